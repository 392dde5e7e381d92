/*
 * Wraps a request to release one Pokémon, identified by a 64-bit id, as a protobuf message, and
 * stores the parsed server reply. The id comes from the one-argument constructor or from
 * withPokemonId after the empty constructor. build snapshots the builder without using the PoGoApi
 * passed in. getResponse stays null until setResponse succeeds.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Networking.Requests.Messages.ReleasePokemonMessageOuterClass;
import POGOProtos.Networking.Requests.RequestTypeOuterClass;
import POGOProtos.Networking.Responses.ReleasePokemonResponseOuterClass;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

@SuppressWarnings("unused")
public class ReleasePokemon implements ServerRequest {

    private ReleasePokemonMessageOuterClass.ReleasePokemonMessage.Builder builder;
    private ReleasePokemonResponseOuterClass.ReleasePokemonResponse response;

    /**
     * The id is a long, so the full 64-bit value is carried without narrowing.
     */
    public ReleasePokemon(long pokemonId) {
        this(ReleasePokemonMessageOuterClass.ReleasePokemonMessage.newBuilder()
                .setPokemonId(pokemonId));
    }

    private ReleasePokemon(ReleasePokemonMessageOuterClass.ReleasePokemonMessage.Builder builder) {
        this.builder = builder;
    }

    /**
     * Without a later withPokemonId call, the id is left at the protobuf default of zero.
     */
    public ReleasePokemon() {
        this.builder = ReleasePokemonMessageOuterClass.ReleasePokemonMessage.newBuilder();
    }

    public ReleasePokemon withPokemonId(long pokemonId) {
        builder.setPokemonId(pokemonId);
        return this;
    }

    @Override
    public void setResponse(ByteString response) {
        // If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
        try {
            this.response = ReleasePokemonResponseOuterClass.ReleasePokemonResponse.parseFrom(response);
        } catch (Exception e) { throw new IllegalArgumentException(e); }
    }

    @Override
    public ReleasePokemonResponseOuterClass.ReleasePokemonResponse getResponse() {
        return this.response;
    }

    @Override
    public GeneratedMessage build(PoGoApi poGoApi) {
        // Each call returns a new immutable message built from the builder's current id.
        return this.builder.build();
    }

    @Override
    public RequestTypeOuterClass.RequestType getRequestType() {
        return RequestTypeOuterClass.RequestType.RELEASE_POKEMON;
    }

    @Override
    public ReleasePokemonMessageOuterClass.ReleasePokemonMessage.Builder getBuilder() {
        return builder;
    }
}
