/*
 * Wraps an ECHO call. The class sets no message fields itself. build turns the builder into a
 * message without reading the PoGoApi, and setResponse keeps the parsed EchoResponse for
 * getResponse.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Networking.Requests.Messages.EchoMessageOuterClass;
import POGOProtos.Networking.Requests.RequestTypeOuterClass;
import POGOProtos.Networking.Responses.EchoResponseOuterClass;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class Echo implements ServerRequest {

    private EchoMessageOuterClass.EchoMessage.Builder builder;
    /**
     * Remains null until setResponse parses a reply.
     */
    private EchoResponseOuterClass.EchoResponse response;

    /**
     * The only public constructor; it passes a fresh, empty builder to the private one.
     */
    public Echo() {
        this(EchoMessageOuterClass.EchoMessage.newBuilder());
    }

    private Echo(EchoMessageOuterClass.EchoMessage.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void setResponse(ByteString response) {
        try {
            // If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
            this.response = EchoResponseOuterClass.EchoResponse.parseFrom(response);
        } catch (Exception e) { throw new IllegalArgumentException(e); }
    }

    @Override
    public EchoResponseOuterClass.EchoResponse getResponse() {
        return response;
    }

    @Override
    public GeneratedMessage build(PoGoApi poGoApi) {
        return builder.build();
    }

    @Override
    public RequestTypeOuterClass.RequestType getRequestType() {
        return RequestTypeOuterClass.RequestType.ECHO;
    }

    /**
     * Exposes the live builder, the only way to put content into the message before build.
     */
    @Override
    public EchoMessageOuterClass.EchoMessage.Builder getBuilder() {
        return builder;
    }

}
