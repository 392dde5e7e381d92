/*
 * Describes a request to recycle a count of one inventory item as a protobuf message, and decodes
 * the server's reply. The three-argument constructor fills count, item id value and item id in one
 * step. The no-argument one starts empty and relies on the with-methods, which return this so
 * calls can chain. build freezes the current builder contents into the message without reading its
 * PoGoApi argument. setResponse parses the reply bytes into the response that getResponse returns.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Inventory.Item.ItemIdOuterClass;
import POGOProtos.Networking.Requests.Messages.RecycleInventoryItemMessageOuterClass;
import POGOProtos.Networking.Requests.RequestTypeOuterClass;
import POGOProtos.Networking.Responses.RecycleInventoryItemResponseOuterClass;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

@SuppressWarnings("unused")
public class RecycleInventoryItem implements ServerRequest {

    private RecycleInventoryItemMessageOuterClass.RecycleInventoryItemMessage.Builder builder;
    private RecycleInventoryItemResponseOuterClass.RecycleInventoryItemResponse response;

    /**
     * In protobuf-generated builders, setItemIdValue and setItemId write the same enum field, as a
     * raw number and as a constant. Because setItemId runs last here, the itemId argument decides
     * what is sent and itemIdValue is overwritten.
     */
    public RecycleInventoryItem(int count, int itemIdValue, ItemIdOuterClass.ItemId itemId) {
        this(RecycleInventoryItemMessageOuterClass.RecycleInventoryItemMessage.newBuilder()
                .setCount(count)
                .setItemIdValue(itemIdValue)
                .setItemId(itemId));
    }

    private RecycleInventoryItem(RecycleInventoryItemMessageOuterClass.RecycleInventoryItemMessage.Builder builder) {
        this.builder = builder;
    }

    /**
     * Count and item start at protobuf defaults until the with-methods set them.
     */
    public RecycleInventoryItem() {
        this.builder = RecycleInventoryItemMessageOuterClass.RecycleInventoryItemMessage.newBuilder();
    }

    public RecycleInventoryItem withCount(int count) {
        builder.setCount(count);
        return this;
    }

    /**
     * Shares its field with withItemId, so whichever of the two is called last is what build
     * sends.
     */
    public RecycleInventoryItem withItemIdValue(int itemIdValue) {
        builder.setItemIdValue(itemIdValue);
        return this;
    }

    public RecycleInventoryItem withItemId(ItemIdOuterClass.ItemId itemId) {
        builder.setItemId(itemId);
        return this;
    }

    @Override
    public void setResponse(ByteString response) {
        // If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
        try {
            this.response = RecycleInventoryItemResponseOuterClass.RecycleInventoryItemResponse.parseFrom(response);
        } catch (Exception e) { throw new IllegalArgumentException(e); }
    }

    @Override
    public RecycleInventoryItemResponseOuterClass.RecycleInventoryItemResponse getResponse() {
        return this.response;
    }

    @Override
    public GeneratedMessage build(PoGoApi poGoApi) {
        // Takes a snapshot of the builder, so later with-calls change only messages built
        // afterwards.
        return this.builder.build();
    }

    @Override
    public RequestTypeOuterClass.RequestType getRequestType() {
        return RequestTypeOuterClass.RequestType.RECYCLE_INVENTORY_ITEM;
    }

    @Override
    public RecycleInventoryItemMessageOuterClass.RecycleInventoryItemMessage.Builder getBuilder() {
        return builder;
    }
}
