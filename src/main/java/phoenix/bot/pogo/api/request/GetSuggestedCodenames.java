/*
 * Wraps a request for suggested codenames behind ServerRequest. No message fields are set here, so
 * build just emits the empty builder's message. setResponse parses the server's reply into the
 * response that getResponse returns.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Networking.Requests.Messages.GetSuggestedCodenamesMessageOuterClass.GetSuggestedCodenamesMessage;
import POGOProtos.Networking.Requests.RequestTypeOuterClass.RequestType;
import POGOProtos.Networking.Responses.GetSuggestedCodenamesResponseOuterClass.GetSuggestedCodenamesResponse;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class GetSuggestedCodenames implements ServerRequest {
    private GetSuggestedCodenamesMessage.Builder builder;
    private GetSuggestedCodenamesResponse response;

    /**
     * The builder starts empty and the class has no with-methods, so any field would have to be
     * set through getBuilder.
     */
    public GetSuggestedCodenames() {
        this(GetSuggestedCodenamesMessage.newBuilder());
    }

    private GetSuggestedCodenames(GetSuggestedCodenamesMessage.Builder builder) {
        this.builder = builder;
    }

    public void setResponse(ByteString response) {
        try {
            // A failed parse becomes an IllegalArgumentException carrying the original cause, and
            // the stored response stays as it was.
            this.response = GetSuggestedCodenamesResponse.parseFrom(response);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }

    }

    public GetSuggestedCodenamesResponse getResponse() {
        return response;
    }

    public GeneratedMessage build(PoGoApi poGoApi) {
        return builder.build();
    }

    public RequestType getRequestType() {
        return RequestType.GET_SUGGESTED_CODENAMES;
    }

    @Override
    public GetSuggestedCodenamesMessage.Builder getBuilder() {
        return builder;
    }
}
