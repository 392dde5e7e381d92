/*
 * Builds the protobuf request asking which eggs have hatched and parses the reply into a typed
 * response. This class sets no fields on the message, so build sends an empty-by-default builder
 * unless a caller changes it through getBuilder. setResponse stores the parsed reply, and
 * getResponse returns it.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Networking.Requests.Messages.GetHatchedEggsMessageOuterClass;
import POGOProtos.Networking.Requests.RequestTypeOuterClass;
import POGOProtos.Networking.Responses.GetHatchedEggsResponseOuterClass;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class GetHatchedEggs implements ServerRequest{

    /**
     * Created by the constructor and never modified by this class.
     */
    private GetHatchedEggsMessageOuterClass.GetHatchedEggsMessage.Builder builder;
    /**
     * Null until setResponse parses a reply.
     */
    private GetHatchedEggsResponseOuterClass.GetHatchedEggsResponse response;

    /**
     * Only public constructor; it hands a fresh builder to the private one.
     */
    public GetHatchedEggs() {
        this(GetHatchedEggsMessageOuterClass.GetHatchedEggsMessage.newBuilder());
    }

    private GetHatchedEggs(GetHatchedEggsMessageOuterClass.GetHatchedEggsMessage.Builder builder) {
        this.builder = builder;
    }





    /**
     * If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
     */
    @Override
    public void setResponse(ByteString byteString) {
        try {
            response = POGOProtos.Networking.Responses.GetHatchedEggsResponseOuterClass.GetHatchedEggsResponse.parseFrom(byteString);
        }catch (Exception e){
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public GetHatchedEggsResponseOuterClass.GetHatchedEggsResponse getResponse() {
        return response;
    }

    @Override
    public GeneratedMessage build(PoGoApi api) {
        // The api argument is unused; the message depends only on the builder's state.
        return builder.build();
    }

    @Override
    public RequestTypeOuterClass.RequestType getRequestType() {
        return RequestTypeOuterClass.RequestType.GET_HATCHED_EGGS;
    }

    @Override
    public GetHatchedEggsMessageOuterClass.GetHatchedEggsMessage.Builder getBuilder() {
        return builder;
    }
}
