/*
 * Wraps an inventory fetch behind ServerRequest. The builder holds the item-been-seen value and
 * the last timestamp, and build produces the message without reading its PoGoApi argument.
 * setResponse parses the returned bytes into the stored response that getResponse reads.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Networking.Requests.Messages.GetInventoryMessageOuterClass.GetInventoryMessage;
import POGOProtos.Networking.Requests.RequestTypeOuterClass.RequestType;
import POGOProtos.Networking.Responses.GetInventoryResponseOuterClass.GetInventoryResponse;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class GetInventory implements ServerRequest {
    private GetInventoryMessage.Builder builder;
    private GetInventoryResponse response;

    public GetInventory(int itemBeenSeen, long lastTimestampMs) {
        this(GetInventoryMessage.newBuilder().setItemBeenSeen(itemBeenSeen).setLastTimestampMs(lastTimestampMs));
    }

    private GetInventory(GetInventoryMessage.Builder builder) {
        this.builder = builder;
    }

    /**
     * Leaves both fields at their protobuf defaults until the with-methods fill them, unlike the
     * two-argument constructor, which sets both at once.
     */
    public GetInventory() {
        builder = GetInventoryMessage.newBuilder();
    }

    public GetInventory withItemBeenSeen(int itemBeenSeen) {
        builder.setItemBeenSeen(itemBeenSeen);
        return this;
    }

    public GetInventory withLastTimestampMs(long lastTimestampMs) {
        builder.setLastTimestampMs(lastTimestampMs);
        return this;
    }

    public void setResponse(ByteString response) {
        try {
            // Any parse failure is rethrown unchecked as IllegalArgumentException. The previous
            // response survives, since the field is assigned only after a successful parse.
            this.response = GetInventoryResponse.parseFrom(response);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }

    }

    public GetInventoryResponse getResponse() {
        return response;
    }

    public GeneratedMessage build(PoGoApi poGoApi) {
        return builder.build();
    }

    public RequestType getRequestType() {
        return RequestType.GET_INVENTORY;
    }

    @Override
    public GetInventoryMessage.Builder getBuilder() {
        return builder;
    }
}
