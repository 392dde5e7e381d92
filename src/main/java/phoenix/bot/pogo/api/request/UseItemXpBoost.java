/*
 * Wraps a request that uses an experience-boost item. The request carries only the item, given as
 * an enum or as its raw int value, held in a protobuf builder. build returns the message without
 * reading the PoGoApi. setResponse parses the reply bytes into the typed response that getResponse
 * returns, null before any parse.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Inventory.Item.ItemIdOuterClass;
import POGOProtos.Networking.Requests.Messages.UseItemXpBoostMessageOuterClass;
import POGOProtos.Networking.Requests.RequestTypeOuterClass;
import POGOProtos.Networking.Responses.UseItemXpBoostResponseOuterClass;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class UseItemXpBoost implements ServerRequest {
    private UseItemXpBoostMessageOuterClass.UseItemXpBoostMessage.Builder builder;
    /**
     * Null until a reply has been parsed successfully.
     */
    private UseItemXpBoostResponseOuterClass.UseItemXpBoostResponse response;

    
    public UseItemXpBoost(int itemIdValue, ItemIdOuterClass.ItemId itemId) {
       // Both setters write the same field and setItemId runs second, so the enum wins. For
       // example, the int 4 with an enum numbered 1 sends 1.
       this(UseItemXpBoostMessageOuterClass.UseItemXpBoostMessage.newBuilder()
                .setItemIdValue(itemIdValue)
                .setItemId(itemId));
    }

    private UseItemXpBoost(UseItemXpBoostMessageOuterClass.UseItemXpBoostMessage.Builder builder) {
            this.builder = builder;
    }
    public UseItemXpBoost() {
        this.builder = UseItemXpBoostMessageOuterClass.UseItemXpBoostMessage.newBuilder();
    }    
    /**
     * Later calls to withItemId replace this value, and vice versa.
     */
    public UseItemXpBoost withItemIdValue(int itemIdValue) {
           this.builder.setItemIdValue(itemIdValue);
           return this;
    }
    public UseItemXpBoost withItemId(ItemIdOuterClass.ItemId itemId) {
           this.builder.setItemId(itemId);
           return this;
    }
    /**
     * If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
     */
    public void setResponse(ByteString response) {
        try {
          this.response = UseItemXpBoostResponseOuterClass.UseItemXpBoostResponse.parseFrom(response);
      } catch (Exception e) { throw new IllegalArgumentException(e); }}
    public UseItemXpBoostResponseOuterClass.UseItemXpBoostResponse getResponse() {
        return this.response;
    }
    /**
     * poGoApi is unused; the message holds only the item field.
     */
    public GeneratedMessage build(PoGoApi poGoApi) {
        return this.builder.build();
    }
    public RequestTypeOuterClass.RequestType getRequestType() {
        return RequestTypeOuterClass.RequestType.USE_ITEM_XP_BOOST;
    }
    /**
     * The live builder; edits made through it show up in the next build.
     */
    public UseItemXpBoostMessageOuterClass.UseItemXpBoostMessage.Builder getBuilder() {
        return this.builder;
    }
    
}
