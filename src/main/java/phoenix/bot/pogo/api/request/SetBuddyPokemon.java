package phoenix.bot.pogo.api.request;

import POGOProtos.Networking.Requests.RequestTypeOuterClass;
import POGOProtos.Networking.Responses.SetBuddyPokemonResponseOuterClass;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

/**
 * Wraps a request to choose a buddy Pokémon by its 64-bit id, and stores the decoded reply. The id
 * is set by the constructor or by withPokemonId. build snapshots the builder, ignoring the
 * PoGoApi, and setResponse fills what getResponse returns.
 */
@SuppressWarnings("unused")
public class SetBuddyPokemon implements ServerRequest {

    /**
     * The request message type is written with its full package name because its outer class has
     * the same simple name as this class, which would otherwise refer to this class.
     */
    private POGOProtos.Networking.Requests.Messages.SetBuddyPokemon.SetBuddyPokemonMessage.Builder builder;
    private SetBuddyPokemonResponseOuterClass.SetBuddyPokemonResponse response;

    public SetBuddyPokemon(long pokemonId) {
        this(POGOProtos.Networking.Requests.Messages.SetBuddyPokemon.SetBuddyPokemonMessage.newBuilder()
                .setPokemonId(pokemonId));
    }

    private SetBuddyPokemon(POGOProtos.Networking.Requests.Messages.SetBuddyPokemon.SetBuddyPokemonMessage.Builder builder) {
        this.builder = builder;
    }

    /**
     * Leaves the id at the protobuf default of zero until withPokemonId sets it.
     */
    public SetBuddyPokemon() {
        this.builder = POGOProtos.Networking.Requests.Messages.SetBuddyPokemon.SetBuddyPokemonMessage.newBuilder();
    }

    public SetBuddyPokemon withPokemonId(long pokemonId) {
        builder.setPokemonId(pokemonId);
        return this;
    }

    @Override
    public void setResponse(ByteString response) {
        try {
            // If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
            this.response = SetBuddyPokemonResponseOuterClass.SetBuddyPokemonResponse.parseFrom(response);
        } catch (Exception e) { throw new IllegalArgumentException(e); }
    }

    @Override
    public SetBuddyPokemonResponseOuterClass.SetBuddyPokemonResponse getResponse() {
        return this.response;
    }

    @Override
    public GeneratedMessage build(PoGoApi poGoApi) {
        // Later withPokemonId calls affect only messages built afterwards.
        return this.builder.build();
    }

    @Override
    public RequestTypeOuterClass.RequestType getRequestType() {
        return RequestTypeOuterClass.RequestType.SET_BUDDY_POKEMON;
    }

    @Override
    public POGOProtos.Networking.Requests.Messages.SetBuddyPokemon.SetBuddyPokemonMessage.Builder getBuilder() {
        return builder;
    }
}
