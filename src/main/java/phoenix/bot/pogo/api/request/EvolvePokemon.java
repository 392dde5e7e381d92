/*
 * Wraps an EVOLVE_POKEMON call identified by one long id, given to the constructor or to
 * withPokemonId. build freezes the builder into a message without reading the PoGoApi. setResponse
 * parses the server reply into an EvolvePokemonResponse for getResponse.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Networking.Requests.Messages.EvolvePokemonMessageOuterClass;
import POGOProtos.Networking.Requests.RequestTypeOuterClass;
import POGOProtos.Networking.Responses.EvolvePokemonResponseOuterClass;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class EvolvePokemon implements ServerRequest {

    private EvolvePokemonMessageOuterClass.EvolvePokemonMessage.Builder builder;
    /**
     * Null until a reply has been parsed successfully.
     */
    private EvolvePokemonResponseOuterClass.EvolvePokemonResponse response;

    /**
     * Equivalent to new EvolvePokemon().withPokemonId(pokemonId).
     */
    public EvolvePokemon(long pokemonId) {
        this(EvolvePokemonMessageOuterClass.EvolvePokemonMessage.newBuilder()
        .setPokemonId(pokemonId));
    }

    private EvolvePokemon(EvolvePokemonMessageOuterClass.EvolvePokemonMessage.Builder builder) {
        this.builder = builder;
    }

    public EvolvePokemon() {
        this.builder = EvolvePokemonMessageOuterClass.EvolvePokemonMessage.newBuilder();
    }

    /**
     * Overwrites any id from the constructor; the id present when build runs is the one sent.
     */
    public EvolvePokemon withPokemonId(long value) {
        this.builder.setPokemonId(value);
        return this;
    }

    /**
     * Each successful call replaces the stored reply, so getResponse reflects only the most recent
     * parse.
     */
    @Override
    public void setResponse(ByteString response) {
        try {
            // If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
            this.response = EvolvePokemonResponseOuterClass.EvolvePokemonResponse.parseFrom(response);
        } catch (Exception e) { throw new IllegalArgumentException(e); }
    }

    @Override
    public EvolvePokemonResponseOuterClass.EvolvePokemonResponse getResponse() {
        return response;
    }

    @Override
    public GeneratedMessage build(PoGoApi poGoApi) {
        return builder.build();
    }

    @Override
    public RequestTypeOuterClass.RequestType getRequestType() {
        return RequestTypeOuterClass.RequestType.EVOLVE_POKEMON;
    }

    /**
     * Returns the same builder that build reads, so edits made through it reach the next message
     * built.
     */
    @Override
    public EvolvePokemonMessageOuterClass.EvolvePokemonMessage.Builder getBuilder() {
        return builder;
    }

}
