/*
 * Wraps a request that puts an incubator item to use on one pokemon. Here the item id is a string,
 * not the item enum used elsewhere. The pokemon id and the item id sit in a protobuf builder, set
 * by the two-argument constructor or by the with-methods. build emits the message without reading
 * the PoGoApi. setResponse stores the parsed reply for getResponse.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Networking.Requests.Messages.UseItemEggIncubatorMessageOuterClass;
import POGOProtos.Networking.Requests.RequestTypeOuterClass;
import POGOProtos.Networking.Responses.UseItemEggIncubatorResponseOuterClass;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class UseItemEggIncubator implements ServerRequest {

    private UseItemEggIncubatorMessageOuterClass.UseItemEggIncubatorMessage.Builder builder;
    /**
     * Null until a reply has been parsed successfully.
     */
    private UseItemEggIncubatorResponseOuterClass.UseItemEggIncubatorResponse response;

    public UseItemEggIncubator(long pokemonId,String itemId) {
        // Fills a new builder and passes it to the private constructor, which only keeps the
        // reference.
        this(UseItemEggIncubatorMessageOuterClass.UseItemEggIncubatorMessage.newBuilder()
               .setPokemonId(pokemonId)
               .setItemId(itemId));
    }

    private UseItemEggIncubator(UseItemEggIncubatorMessageOuterClass.UseItemEggIncubatorMessage.Builder builder) {
        this.builder = builder;
    }

    /**
     * Both fields start at protobuf defaults, zero and empty string, until the with-methods set
     * them.
     */
    public UseItemEggIncubator() {
        this.builder = UseItemEggIncubatorMessageOuterClass.UseItemEggIncubatorMessage.newBuilder();
    }
    public UseItemEggIncubator withPokemonId(long pokemonId) {
        this.builder.setPokemonId(pokemonId);
        return this;
    }
    /**
     * Replaces any earlier string; the last call wins.
     */
    public UseItemEggIncubator withItemId(String itemId) {
        this.builder.setItemId(itemId);
        return this;
    }
    /**
     * If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
     */
    public void setResponse(ByteString response) {
        try {
            this.response = UseItemEggIncubatorResponseOuterClass.UseItemEggIncubatorResponse.parseFrom(response);
        } catch (Exception e) { throw new IllegalArgumentException(e); }
    }

    @Override
    public UseItemEggIncubatorResponseOuterClass.UseItemEggIncubatorResponse getResponse() {
        return this.response;
    }

    @Override
    public GeneratedMessage build(PoGoApi poGoApi) {
        // poGoApi is unused, so the coordinates play no part in this message.
        return this.builder.build();
    }

    @Override
    public RequestTypeOuterClass.RequestType getRequestType() {
       return RequestTypeOuterClass.RequestType.USE_ITEM_EGG_INCUBATOR;
    }

    /**
     * Returns the same builder instance that build reads from.
     */
    @Override
    public UseItemEggIncubatorMessageOuterClass.UseItemEggIncubatorMessage.Builder getBuilder() {
        return this.builder;
    }

}
