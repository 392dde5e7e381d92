/*
 * Wraps a potion request aimed at one pokemon, given as a pokemon id plus the item as an enum or a
 * raw int. The values collect in a protobuf builder, and build returns the message without reading
 * the PoGoApi. setResponse turns the reply bytes into a typed response that getResponse returns,
 * null before any reply. The no-argument constructor starts from defaults, zero ids and the enum's
 * zero value, for the with-methods to fill.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Inventory.Item.ItemIdOuterClass;
import POGOProtos.Networking.Requests.Messages.UseItemPotionMessageOuterClass;
import POGOProtos.Networking.Requests.RequestTypeOuterClass;
import POGOProtos.Networking.Responses.UseItemPotionResponseOuterClass;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class UseItemPotion implements ServerRequest {
    private UseItemPotionMessageOuterClass.UseItemPotionMessage.Builder builder;
    /**
     * Null until a reply has been parsed successfully.
     */
    private UseItemPotionResponseOuterClass.UseItemPotionResponse response;


    public UseItemPotion(long pokemonId,int itemIdValue,ItemIdOuterClass.ItemId itemId) {
            // setItemIdValue and setItemId target one field and setItemId runs last, so for
            // example the int 5 with an enum numbered 2 sends 2.
            this(UseItemPotionMessageOuterClass.UseItemPotionMessage.newBuilder().setPokemonId(pokemonId).setItemIdValue(itemIdValue).setItemId(itemId));
    }

    private UseItemPotion(UseItemPotionMessageOuterClass.UseItemPotionMessage.Builder builder) {
        this.builder = builder;
    }
    public UseItemPotion() {
        this.builder = UseItemPotionMessageOuterClass.UseItemPotionMessage.newBuilder();
    }
    public UseItemPotion withPokemonId(long pokemonId) {
           this.builder.setPokemonId(pokemonId);
           return this;
    }

    /**
     * Overwrites the item set by withItemId, and is overwritten by it in turn if that is called
     * later.
     */
    public UseItemPotion withItemIdValue(int itemIdValue) {
       this.builder.setItemIdValue(itemIdValue);
       return this;
    }
    public UseItemPotion withItemId(ItemIdOuterClass.ItemId itemId) {
        this.builder.setItemId(itemId);
        return this;
    }
    /**
     * If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
     */
    @Override
    public void setResponse(ByteString response) {
      try {
            this.response = UseItemPotionResponseOuterClass.UseItemPotionResponse.parseFrom(response);
        } catch (Exception e) { throw new IllegalArgumentException(e); }  
    }
    @Override
    public UseItemPotionResponseOuterClass.UseItemPotionResponse getResponse() {
        return this.response;
    }

    @Override
    public GeneratedMessage build(PoGoApi poGoApi) {
        // poGoApi is ignored; only the builder's fields go into the message.
        return this.builder.build();
    }
    @Override
    public RequestTypeOuterClass.RequestType getRequestType() {
        return RequestTypeOuterClass.RequestType.USE_ITEM_POTION;
    }
    /**
     * The live builder; changes made through it affect every later build.
     */
    public UseItemPotionMessageOuterClass.UseItemPotionMessage.Builder getBuilder() {
        return this.builder;
    }
}
