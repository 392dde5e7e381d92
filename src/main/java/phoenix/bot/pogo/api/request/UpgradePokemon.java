/*
 * Wraps an upgrade request for a single pokemon id as a ServerRequest. The id goes into a protobuf
 * builder through the constructor or withPokemonId, and build produces the message without reading
 * its PoGoApi argument. setResponse parses the reply bytes into the typed response that
 * getResponse hands back. The no-argument constructor leaves the id at the protobuf default of
 * zero until withPokemonId sets it.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Networking.Requests.Messages.UpgradePokemonMessageOuterClass;
import POGOProtos.Networking.Requests.RequestTypeOuterClass;
import POGOProtos.Networking.Responses.UpgradePokemonResponseOuterClass;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class UpgradePokemon implements ServerRequest {
    private UpgradePokemonMessageOuterClass.UpgradePokemonMessage.Builder builder;
    /**
     * Stays null until setResponse has parsed a reply.
     */
    private UpgradePokemonResponseOuterClass.UpgradePokemonResponse response;

    
    public UpgradePokemon(long pokemonId) {
        // Builds the builder inline and delegates to the private constructor, which only stores
        // it.
        this(UpgradePokemonMessageOuterClass.UpgradePokemonMessage.newBuilder().setPokemonId(pokemonId));
    }

    private UpgradePokemon(UpgradePokemonMessageOuterClass.UpgradePokemonMessage.Builder builder) {
        this.builder = builder;
    }

    public UpgradePokemon() {
        this.builder = UpgradePokemonMessageOuterClass.UpgradePokemonMessage.newBuilder();
    }
    /**
     * Overwrites any earlier id; the last call wins.
     */
    public UpgradePokemon withPokemonId(long pokemonId) {
           this.builder.setPokemonId(pokemonId);
           return this;
    }
    
    /**
     * If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
     */
    @Override
    public void setResponse(ByteString response) {
      try {
            this.response = UpgradePokemonResponseOuterClass.UpgradePokemonResponse.parseFrom(response);
        } catch (Exception e) { throw new IllegalArgumentException(e); }
    }
    @Override
    public UpgradePokemonResponseOuterClass.UpgradePokemonResponse getResponse() {
        return this.response;
    }

    @Override
    public GeneratedMessage build(PoGoApi poGoApi) {
        // poGoApi is ignored here, so the message reflects only the builder's current fields.
        return this.builder.build();
    }
    @Override
    public RequestTypeOuterClass.RequestType getRequestType() {
        return RequestTypeOuterClass.RequestType.UPGRADE_POKEMON;
    }
    /**
     * The live builder; changes made through it alter every later build.
     */
    public UpgradePokemonMessageOuterClass.UpgradePokemonMessage.Builder getBuilder() {
        return this.builder;
    }
}
