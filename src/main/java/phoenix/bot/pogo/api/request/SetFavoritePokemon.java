/*
 * Wraps a request that marks or unmarks one Pokémon, identified by a 64-bit id, as a favorite, and
 * stores the decoded reply. The two-argument constructor fills both fields; the empty constructor
 * relies on the chained with-methods. build snapshots the builder without reading its PoGoApi
 * argument. getResponse returns null until setResponse has parsed a reply.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Networking.Requests.Messages.SetFavoritePokemonMessageOuterClass;
import POGOProtos.Networking.Requests.RequestTypeOuterClass;
import POGOProtos.Networking.Responses.SetFavoritePokemonResponseOuterClass;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

@SuppressWarnings("unused")
public class SetFavoritePokemon implements ServerRequest {

    private SetFavoritePokemonMessageOuterClass.SetFavoritePokemonMessage.Builder builder;
    private SetFavoritePokemonResponseOuterClass.SetFavoritePokemonResponse response;

    /**
     * Passing false for isFavorite requests removing the mark, and sends the same value as leaving
     * the field at its default.
     */
    public SetFavoritePokemon(long pokemonId, boolean isFavorite) {
        this(SetFavoritePokemonMessageOuterClass.SetFavoritePokemonMessage.newBuilder()
                .setPokemonId(pokemonId)
                .setIsFavorite(isFavorite));
    }

    private SetFavoritePokemon(SetFavoritePokemonMessageOuterClass.SetFavoritePokemonMessage.Builder builder) {
        this.builder = builder;
    }

    /**
     * With no further calls, both the id and the flag keep protobuf defaults: zero and false.
     */
    public SetFavoritePokemon() {
        this.builder = SetFavoritePokemonMessageOuterClass.SetFavoritePokemonMessage.newBuilder();
    }

    public SetFavoritePokemon withPokemonId(long pokemonId) {
        builder.setPokemonId(pokemonId);
        return this;
    }

    /**
     * Only the last call counts, so withIsFavorite(true).withIsFavorite(false) sends false.
     */
    public SetFavoritePokemon withIsFavorite(boolean isFavorite) {
        builder.setIsFavorite(isFavorite);
        return this;
    }

    @Override
    public void setResponse(ByteString response) {
        try {
            // If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
            this.response = SetFavoritePokemonResponseOuterClass.SetFavoritePokemonResponse.parseFrom(response);
        } catch (Exception e) { throw new IllegalArgumentException(e); }
    }

    @Override
    public SetFavoritePokemonResponseOuterClass.SetFavoritePokemonResponse getResponse() {
        return this.response;
    }

    @Override
    public GeneratedMessage build(PoGoApi poGoApi) {
        // Each call produces an independent message from the builder's current id and flag.
        return this.builder.build();
    }

    @Override
    public RequestTypeOuterClass.RequestType getRequestType() {
        return RequestTypeOuterClass.RequestType.SET_FAVORITE_POKEMON;
    }

    @Override
    public SetFavoritePokemonMessageOuterClass.SetFavoritePokemonMessage.Builder getBuilder() {
        return builder;
    }
}
