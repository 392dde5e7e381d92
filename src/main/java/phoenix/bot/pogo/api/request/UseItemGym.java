/*
 * Wraps a request that uses an item at a gym. A protobuf builder holds the gym id and the item,
 * plus player coordinates that build always refreshes from the PoGoApi before producing the
 * message. Values from withPlayerLatitude or withPlayerLongitude are therefore overwritten on
 * every build. setResponse parses the server's reply bytes, and getResponse returns that result,
 * null before any parse.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Inventory.Item.ItemIdOuterClass;
import POGOProtos.Networking.Requests.Messages.UseItemGymMessageOuterClass;
import POGOProtos.Networking.Requests.RequestTypeOuterClass;
import POGOProtos.Networking.Responses.UseItemGymResponseOuterClass;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class UseItemGym implements ServerRequest {
    private UseItemGymMessageOuterClass.UseItemGymMessage.Builder builder;
    /**
     * Null until setResponse parses a reply; a later successful parse replaces it.
     */
    private UseItemGymResponseOuterClass.UseItemGymResponse response;

    public UseItemGym(String gymId,int itemIdValue,ItemIdOuterClass.ItemId itemId) {
            // setItemId is called after setItemIdValue on the same field, so the enum argument
            // decides the item and the int argument is overwritten.
            this(UseItemGymMessageOuterClass.UseItemGymMessage.newBuilder().setGymId(gymId).setItemIdValue(itemIdValue).setItemId(itemId));
    }

    private UseItemGym(UseItemGymMessageOuterClass.UseItemGymMessage.Builder builder) {
        this.builder = builder;
    }

    public UseItemGym() {
        this.builder = UseItemGymMessageOuterClass.UseItemGymMessage.newBuilder();
    }
    public UseItemGym withGymId(String gymId) {
        this.builder.setGymId(gymId);
        return this;
    }
    /**
     * Writes the same field as withItemId; the later of the two calls wins.
     */
    public UseItemGym withItemIdValue(int itemIdValue) {
        this.builder.setItemIdValue(itemIdValue);
        return this;
    }
    public UseItemGym withItemId(ItemIdOuterClass.ItemId itemId) {
        this.builder.setItemId(itemId);
        return this;
    }
    /**
     * Only survives until build, which overwrites the longitude from poGoApi.
     */
    public UseItemGym withPlayerLongitude(double playerLongitude) {
        this.builder.setPlayerLongitude(playerLongitude);
        return this;
    }
    public UseItemGym withPlayerLatitude(double playerLatitude) {
        this.builder.setPlayerLatitude(playerLatitude);
        return this;
    }
    /**
     * If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
     */
    public void setResponse(ByteString response) {
      try {
            this.response = UseItemGymResponseOuterClass.UseItemGymResponse.parseFrom(response);
        } catch (Exception e) { throw new IllegalArgumentException(e); }
    }
    public UseItemGymResponseOuterClass.UseItemGymResponse getResponse() {
        return this.response;
    }
    public GeneratedMessage build(PoGoApi poGoApi) {
        // Coordinates come from poGoApi on each build, so building again after the player moves
        // sends the new position.
        this.builder.setPlayerLatitude(poGoApi.getLatitude());
        this.builder.setPlayerLongitude(poGoApi.getLongitude());
        return this.builder.build();
    }
    public RequestTypeOuterClass.RequestType getRequestType() {
        return RequestTypeOuterClass.RequestType.USE_ITEM_GYM;
    };
    /**
     * Exposes the live builder, including the coordinates written by the last build.
     */
    public UseItemGymMessageOuterClass.UseItemGymMessage.Builder getBuilder() {
        return this.builder;
        
    }
    
}
