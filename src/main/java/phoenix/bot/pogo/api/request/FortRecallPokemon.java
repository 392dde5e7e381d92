/*
 * Builds the protobuf request that asks the server to recall one Pokemon, chosen by id, from one
 * fort, and parses the reply into a typed response. The constructors and with-methods fill a
 * single message builder. build then writes the player position from the PoGoApi into it and
 * produces an immutable message. setResponse stores the parsed reply, and getResponse returns it.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Networking.Requests.Messages.FortRecallPokemonMessageOuterClass;
import POGOProtos.Networking.Requests.RequestTypeOuterClass;
import POGOProtos.Networking.Responses.FortRecallPokemonResponseOuterClass;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class FortRecallPokemon implements ServerRequest {

    /**
     * Live builder shared by the with-methods, getBuilder and build. Because it is reused, a
     * second build carries every field set so far, plus a fresh player position.
     */
    private FortRecallPokemonMessageOuterClass.FortRecallPokemonMessage.Builder builder;
    /**
     * Null until setResponse parses a reply successfully.
     */
    private FortRecallPokemonResponseOuterClass.FortRecallPokemonResponse response;

    /**
     * Pre-fills pokemon id and fort id, and a null fortId throws NullPointerException from the
     * protobuf setter. Player position is left for build.
     */
    public FortRecallPokemon(long pokemonId, String fortId) {
        this(FortRecallPokemonMessageOuterClass.FortRecallPokemonMessage.newBuilder().setPokemonId(pokemonId).setFortId(fortId));
    }

    private FortRecallPokemon(FortRecallPokemonMessageOuterClass.FortRecallPokemonMessage.Builder builder) {
        this.builder = builder;
    }

    /**
     * Empty builder: pokemon id and fort id stay unset unless filled before build.
     */
    public FortRecallPokemon() {
        this.builder = FortRecallPokemonMessageOuterClass.FortRecallPokemonMessage.newBuilder();
    }

    public FortRecallPokemon withPokemonId(long pokemonId) {
        this.builder.setPokemonId(pokemonId);
        return this;
    }

    public FortRecallPokemon withFortId(String fortId) {
        this.builder.setFortId(fortId);
        return this;
    }

    /**
     * Overwritten in build by the api's longitude, so the value survives only until the next build
     * call.
     */
    public FortRecallPokemon withPlayerLongitude(double playerLongitude) {
        this.builder.setPlayerLongitude(playerLongitude);
        return this;
    }

    public FortRecallPokemon withPlayerLatitude(double playerLatitude) {
        this.builder.setPlayerLatitude(playerLatitude);
        return this;
    }



    /**
     * If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
     */
    @Override
    public void setResponse(ByteString byteString) {
        try {
            response = POGOProtos.Networking.Responses.FortRecallPokemonResponseOuterClass.FortRecallPokemonResponse.parseFrom(byteString);
        }catch (Exception e){
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public FortRecallPokemonResponseOuterClass.FortRecallPokemonResponse getResponse() {
        return response;
    }

    @Override
    public GeneratedMessage build(PoGoApi api) {
        // Both player coordinates come from the api at build time. For example, an api at 51.5 and
        // -0.1 produces a message with those values, whatever the with-methods set earlier.
        builder.setPlayerLatitude(api.getLatitude());
        builder.setPlayerLongitude(api.getLongitude());
        return builder.build();
    }

    @Override
    public RequestTypeOuterClass.RequestType getRequestType() {
        return RequestTypeOuterClass.RequestType.FORT_RECALL_POKEMON;
    }

    @Override
    public FortRecallPokemonMessageOuterClass.FortRecallPokemonMessage.Builder getBuilder() {
        return builder;
    }
}
