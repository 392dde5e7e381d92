/*
 * Wraps a capture-item request that ties an item to one encounter through a spawn point id and an
 * encounter id. The values collect in a protobuf builder, either from the four-argument
 * constructor or from chained with-methods. build returns the message without reading the PoGoApi.
 * After the exchange, setResponse parses the reply bytes and getResponse returns the parsed
 * response, or null if nothing has been parsed yet. Unset fields keep protobuf defaults: an empty
 * string or zero.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Inventory.Item.ItemIdOuterClass;
import POGOProtos.Networking.Requests.Messages.UseItemCaptureMessageOuterClass;
import POGOProtos.Networking.Requests.RequestTypeOuterClass;
import POGOProtos.Networking.Responses.UseItemCaptureResponseOuterClass;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class UseItemCapture implements ServerRequest {

    private UseItemCaptureMessageOuterClass.UseItemCaptureMessage.Builder builder;
    private UseItemCaptureResponseOuterClass.UseItemCaptureResponse response;

    public UseItemCapture(String spawnPointId,long encounterId,int itemIdValue,ItemIdOuterClass.ItemId itemId) {
        // setItemIdValue and setItemId write one field, and setItemId runs last, so the enum wins.
        // For example, the int 3 paired with an enum numbered 1 sends 1, and the itemIdValue
        // argument has no effect.
        this(UseItemCaptureMessageOuterClass.UseItemCaptureMessage.newBuilder()
               .setSpawnPointId(spawnPointId)
               .setEncounterId(encounterId)
               .setItemIdValue(itemIdValue)
               .setItemId(itemId));
    }

    private UseItemCapture(UseItemCaptureMessageOuterClass.UseItemCaptureMessage.Builder builder) {
        this.builder = builder;
    }

    public UseItemCapture() {
        this.builder = UseItemCaptureMessageOuterClass.UseItemCaptureMessage.newBuilder();
    }
    public UseItemCapture withSpawnPointId(String spawnPointId) {
        this.builder.setSpawnPointId(spawnPointId);
        return this;
    }
    public UseItemCapture withEncounterId(long encounterId) {
        this.builder.setEncounterId(encounterId);
        return this;
    }
    /**
     * Shares its field with withItemId; whichever was called last decides the item.
     */
    public UseItemCapture withItemIdValue(int itemIdValue) {
        this.builder.setItemIdValue(itemIdValue);
        return this;
    }
    public UseItemCapture withItemId(ItemIdOuterClass.ItemId itemId) {
        this.builder.setItemId(itemId);
        return this;
    }

    /**
     * If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
     */
    public void setResponse(ByteString response) {
        try {
            this.response = UseItemCaptureResponseOuterClass.UseItemCaptureResponse.parseFrom(response);
        } catch (Exception e) { throw new IllegalArgumentException(e); }
    }

    @Override
    public UseItemCaptureResponseOuterClass.UseItemCaptureResponse getResponse() {
        return this.response;
    }

    @Override
    public GeneratedMessage build(PoGoApi poGoApi) {
        // Sends the builder's current state; poGoApi is not read.
        return this.builder.build();
    }

    @Override
    public RequestTypeOuterClass.RequestType getRequestType() {
       return RequestTypeOuterClass.RequestType.USE_ITEM_CAPTURE;
    }

    /**
     * The live builder; edits made through it reach the next build.
     */
    @Override
    public UseItemCaptureMessageOuterClass.UseItemCaptureMessage.Builder getBuilder() {
        return this.builder;
    }

}
