/*
 * Wraps a nickname change behind ServerRequest. The builder holds the target's pokemonId and the
 * new nickname, and build produces the message while ignoring its PoGoApi argument. setResponse
 * parses the reply for getResponse.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Networking.Requests.Messages.NicknamePokemonMessageOuterClass.NicknamePokemonMessage;
import POGOProtos.Networking.Requests.RequestTypeOuterClass.RequestType;
import POGOProtos.Networking.Responses.NicknamePokemonResponseOuterClass.NicknamePokemonResponse;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class NicknamePokemon implements ServerRequest {
    private NicknamePokemonMessage.Builder builder;
    private NicknamePokemonResponse response;

    /**
     * Sets both fields at once, and a null nickname makes the protobuf string setter throw
     * immediately.
     */
    public NicknamePokemon(long pokemonId, String nickname) {
        this(NicknamePokemonMessage.newBuilder().setPokemonId(pokemonId).setNickname(nickname));
    }

    private NicknamePokemon(NicknamePokemonMessage.Builder builder) {
        this.builder = builder;
    }

    /**
     * Both fields stay at protobuf defaults until withPokemonId and withNickname set them.
     */
    public NicknamePokemon() {
        builder = NicknamePokemonMessage.newBuilder();
    }

    public NicknamePokemon withPokemonId(long pokemonId) {
        builder.setPokemonId(pokemonId);
        return this;
    }

    public NicknamePokemon withNickname(String nickname) {
        builder.setNickname(nickname);
        return this;
    }

    public void setResponse(ByteString response) {
        try {
            // Parse errors become IllegalArgumentException with the cause attached, and
            // getResponse returns null until a parse succeeds.
            this.response = NicknamePokemonResponse.parseFrom(response);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }

    }

    public NicknamePokemonResponse getResponse() {
        return response;
    }

    /**
     * Builds from the current builder contents, so later with-calls change what the next build
     * sends.
     */
    public GeneratedMessage build(PoGoApi poGoApi) {
        return builder.build();
    }

    public RequestType getRequestType() {
        return RequestType.NICKNAME_POKEMON;
    }

    @Override
    public NicknamePokemonMessage.Builder getBuilder() {
        return builder;
    }
}
