/*
 * Wraps a revive request for one pokemon, identified by a pokemon id, together with the item as an
 * enum or a raw int. A protobuf builder gathers the fields from the constructor or the
 * with-methods, and build returns the message without reading the PoGoApi. When the reply arrives,
 * setResponse parses it and getResponse returns the result, null beforehand. Unset fields stay at
 * protobuf defaults.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Inventory.Item.ItemIdOuterClass;
import POGOProtos.Networking.Requests.Messages.UseItemReviveMessageOuterClass;
import POGOProtos.Networking.Requests.RequestTypeOuterClass;
import POGOProtos.Networking.Responses.UseItemReviveResponseOuterClass;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class UseItemRevive implements ServerRequest {
    private UseItemReviveMessageOuterClass.UseItemReviveMessage.Builder builder;
    /**
     * Null until setResponse succeeds; each later successful call replaces it.
     */
    private UseItemReviveResponseOuterClass.UseItemReviveResponse response;


    public UseItemRevive(long pokemonId,int itemIdValue,ItemIdOuterClass.ItemId itemId) {
            // The final setItemId overwrites the int written just before it on the same field, so
            // the enum argument is what gets sent.
            this(UseItemReviveMessageOuterClass.UseItemReviveMessage.newBuilder().setPokemonId(pokemonId).setItemIdValue(itemIdValue).setItemId(itemId));
    }

    private UseItemRevive(UseItemReviveMessageOuterClass.UseItemReviveMessage.Builder builder) {
        this.builder = builder;
    }
    public UseItemRevive() {
        this.builder = UseItemReviveMessageOuterClass.UseItemReviveMessage.newBuilder();
    }
    public UseItemRevive withPokemonId(long pokemonId) {
           this.builder.setPokemonId(pokemonId);
           return this;
    }

    /**
     * Shares its field with withItemId; the last of the two calls decides the item.
     */
    public UseItemRevive withItemIdValue(int itemIdValue) {
       this.builder.setItemIdValue(itemIdValue);
       return this;
    }
    public UseItemRevive withItemId(ItemIdOuterClass.ItemId itemId) {
        this.builder.setItemId(itemId);
        return this;
    }
    /**
     * If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
     */
    @Override
    public void setResponse(ByteString response) {
      try {
            this.response = UseItemReviveResponseOuterClass.UseItemReviveResponse.parseFrom(response);
        } catch (Exception e) { throw new IllegalArgumentException(e); }  
    }
    @Override
    public UseItemReviveResponseOuterClass.UseItemReviveResponse getResponse() {
        return this.response;
    }

    @Override
    public GeneratedMessage build(PoGoApi poGoApi) {
        // Builds from the builder as it stands; poGoApi is not read.
        return this.builder.build();
    }
    @Override
    public RequestTypeOuterClass.RequestType getRequestType() {
        return RequestTypeOuterClass.RequestType.USE_ITEM_REVIVE;
    }
    /**
     * Returns the builder itself, not a copy.
     */
    public UseItemReviveMessageOuterClass.UseItemReviveMessage.Builder getBuilder() {
        return this.builder;
    }
}
