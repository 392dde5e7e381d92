/*
 * Builds the protobuf request that asks the server to deploy one Pokemon, chosen by id, to one
 * fort, and turns the server's reply into a typed response. The constructors and with-methods fill
 * a single message builder. build then copies the player position from the PoGoApi into that
 * builder and produces an immutable message from it. setResponse parses the reply bytes, and
 * getResponse returns the parsed result.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Networking.Requests.Messages.FortDeployPokemonMessageOuterClass;
import POGOProtos.Networking.Requests.RequestTypeOuterClass;
import POGOProtos.Networking.Responses.FortDeployPokemonResponseOuterClass;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class FortDeployPokemon implements ServerRequest {

    /**
     * Live builder shared by the with-methods, getBuilder and build. Changes made after a build
     * appear only in messages built later, because protobuf's build returns a separate immutable
     * message.
     */
    private FortDeployPokemonMessageOuterClass.FortDeployPokemonMessage.Builder builder;
    /**
     * Null until setResponse parses a reply successfully.
     */
    private FortDeployPokemonResponseOuterClass.FortDeployPokemonResponse response;

    /**
     * Pre-fills pokemon id and fort id and leaves the player position for build to supply. A null
     * fortId makes the protobuf string setter throw NullPointerException.
     */
    public FortDeployPokemon(long pokemonId, String fortId) {
        this(FortDeployPokemonMessageOuterClass.FortDeployPokemonMessage.newBuilder().setPokemonId(pokemonId).setFortId(fortId));
    }

    private FortDeployPokemon(FortDeployPokemonMessageOuterClass.FortDeployPokemonMessage.Builder builder) {
        this.builder = builder;
    }

    /**
     * Starts from an empty builder, so fields not set through a with-method stay unset.
     */
    public FortDeployPokemon() {
        this.builder = FortDeployPokemonMessageOuterClass.FortDeployPokemonMessage.newBuilder();
    }

    public FortDeployPokemon withPokemonId(long pokemonId) {
        this.builder.setPokemonId(pokemonId);
        return this;
    }

    public FortDeployPokemon withFortId(String fortId) {
        this.builder.setFortId(fortId);
        return this;
    }

    /**
     * Whatever is set here lasts only until build, which overwrites both player coordinates with
     * the position from PoGoApi.
     */
    public FortDeployPokemon withPlayerLongitude(double playerLongitude) {
        this.builder.setPlayerLongitude(playerLongitude);
        return this;
    }

    public FortDeployPokemon withPlayerLatitude(double playerLatitude) {
        this.builder.setPlayerLatitude(playerLatitude);
        return this;
    }



    /**
     * If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
     */
    @Override
    public void setResponse(ByteString byteString) {
        try {
            response = POGOProtos.Networking.Responses.FortDeployPokemonResponseOuterClass.FortDeployPokemonResponse.parseFrom(byteString);
        }catch (Exception e){
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public FortDeployPokemonResponseOuterClass.FortDeployPokemonResponse getResponse() {
        return response;
    }

    @Override
    public GeneratedMessage build(PoGoApi api) {
        // The position is read from the api on each build. For example, an api at latitude 40.0
        // and longitude -74.0 yields a message with those two values, even if withPlayerLatitude
        // set something else.
        builder.setPlayerLatitude(api.getLatitude());
        builder.setPlayerLongitude(api.getLongitude());
        return builder.build();
    }

    @Override
    public RequestTypeOuterClass.RequestType getRequestType() {
        return RequestTypeOuterClass.RequestType.FORT_DEPLOY_POKEMON;
    }

    @Override
    public FortDeployPokemonMessageOuterClass.FortDeployPokemonMessage.Builder getBuilder() {
        return builder;
    }
}
