/*
 * Wraps an ENCOUNTER_TUTORIAL_COMPLETE call whose message holds one Pokémon id field, which can be
 * set either as an enum or as its raw int value. The constructors and with-methods fill a builder,
 * and build freezes it into a message without reading the PoGoApi. setResponse parses the reply
 * into an EncounterTutorialCompleteResponse for getResponse.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Enums.PokemonIdOuterClass;
import POGOProtos.Networking.Requests.Messages.EncounterTutorialCompleteMessageOuterClass;
import POGOProtos.Networking.Requests.RequestTypeOuterClass;
import POGOProtos.Networking.Responses.EncounterTutorialCompleteResponseOuterClass;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class EncounterTutorialComplete implements ServerRequest {

    private EncounterTutorialCompleteMessageOuterClass.EncounterTutorialCompleteMessage.Builder builder;
    /**
     * Null until a reply has been parsed.
     */
    private EncounterTutorialCompleteResponseOuterClass.EncounterTutorialCompleteResponse response;

    /**
     * The value setter runs last, so pokemonIdValue decides the id sent and the pokemonId argument
     * is overwritten. For example, an enum whose number is 1 passed with pokemonIdValue 4 builds a
     * message carrying 4.
     */
    public EncounterTutorialComplete(PokemonIdOuterClass.PokemonId pokemonId, int pokemonIdValue) {
        this(EncounterTutorialCompleteMessageOuterClass.EncounterTutorialCompleteMessage.newBuilder()
        .setPokemonId(pokemonId)
        .setPokemonIdValue(pokemonIdValue));
    }

    private EncounterTutorialComplete(EncounterTutorialCompleteMessageOuterClass.EncounterTutorialCompleteMessage.Builder builder) {
        this.builder = builder;
    }

    public EncounterTutorialComplete() {
        this.builder = EncounterTutorialCompleteMessageOuterClass.EncounterTutorialCompleteMessage.newBuilder();
    }

    /**
     * Writes the same field as withPokemonIdValue; the later of the two calls wins.
     */
    public EncounterTutorialComplete withPokemonId(PokemonIdOuterClass.PokemonId value) {
        this.builder.setPokemonId(value);
        return this;
    }

    public EncounterTutorialComplete withPokemonIdValue(int value) {
        this.builder.setPokemonIdValue(value);
        return this;
    }

    @Override
    public void setResponse(ByteString response) {
        try {
            // If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
            this.response = EncounterTutorialCompleteResponseOuterClass.EncounterTutorialCompleteResponse.parseFrom(response);
        } catch (Exception e) { throw new IllegalArgumentException(e); }
    }

    @Override
    public EncounterTutorialCompleteResponseOuterClass.EncounterTutorialCompleteResponse getResponse() {
        return response;
    }

    @Override
    public GeneratedMessage build(PoGoApi poGoApi) {
        return builder.build();
    }

    @Override
    public RequestTypeOuterClass.RequestType getRequestType() {
        return RequestTypeOuterClass.RequestType.ENCOUNTER_TUTORIAL_COMPLETE;
    }

    /**
     * Returns the live builder, not a copy, so edits made through it change later builds.
     */
    @Override
    public EncounterTutorialCompleteMessageOuterClass.EncounterTutorialCompleteMessage.Builder getBuilder() {
        return builder;
    }

}
