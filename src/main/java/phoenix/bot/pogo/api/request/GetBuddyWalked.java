/*
 * Builds the protobuf request for the buddy's walked distance and parses the reply into a typed
 * response. This class sets no fields on the message, so build always sends a message holding
 * whatever the builder's defaults are, unless a caller edits it through getBuilder. setResponse
 * stores the parsed reply, and getResponse returns it.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Networking.Requests.RequestTypeOuterClass;
import POGOProtos.Networking.Responses.GetBuddyWalkedResponseOuterClass;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class GetBuddyWalked implements ServerRequest {

    /**
     * Created empty by the constructor and never changed by this class.
     */
    private POGOProtos.Networking.Requests.Messages.GetBuddyWalked.GetBuddyWalkedMessage.Builder builder;
    /**
     * Null until setResponse parses a reply.
     */
    private GetBuddyWalkedResponseOuterClass.GetBuddyWalkedResponse response;

    /**
     * Only public way in; it hands a fresh builder to the private constructor.
     */
    public GetBuddyWalked() {
        this(POGOProtos.Networking.Requests.Messages.GetBuddyWalked.GetBuddyWalkedMessage.newBuilder());
    }

    private GetBuddyWalked(POGOProtos.Networking.Requests.Messages.GetBuddyWalked.GetBuddyWalkedMessage.Builder builder) {
        this.builder = builder;
    }





    /**
     * If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
     */
    @Override
    public void setResponse(ByteString byteString) {
        try {
            response = POGOProtos.Networking.Responses.GetBuddyWalkedResponseOuterClass.GetBuddyWalkedResponse.parseFrom(byteString);
        }catch (Exception e){
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public GetBuddyWalkedResponseOuterClass.GetBuddyWalkedResponse getResponse() {
        return response;
    }

    @Override
    public GeneratedMessage build(PoGoApi api) {
        // The api argument is unused; the output depends only on the builder's state.
        return builder.build();
    }

    @Override
    public RequestTypeOuterClass.RequestType getRequestType() {
        return RequestTypeOuterClass.RequestType.GET_BUDDY_WALKED;
    }

    @Override
    public POGOProtos.Networking.Requests.Messages.GetBuddyWalked.GetBuddyWalkedMessage.Builder getBuilder() {
        return builder;
    }
}
