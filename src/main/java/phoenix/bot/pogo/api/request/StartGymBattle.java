/*
 * Wraps a start-gym-battle protobuf request so it can travel as a ServerRequest. A mutable builder
 * collects the gym id, the defending id and the attacking ids through chained with-methods, and
 * build turns it into the outgoing message. setResponse later parses the reply bytes into a typed
 * response, which getResponse returns. At build time the player coordinates are overwritten from
 * the PoGoApi, so values passed to withPlayerLatitude or withPlayerLongitude never reach the sent
 * message.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Networking.Requests.Messages.StartGymBattleMessageOuterClass;
import POGOProtos.Networking.Requests.RequestTypeOuterClass;
import POGOProtos.Networking.Responses.StartGymBattleResponseOuterClass;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class StartGymBattle implements ServerRequest {

    private StartGymBattleMessageOuterClass.StartGymBattleMessage.Builder builder;
    /**
     * Null until a reply has been parsed; each later successful setResponse replaces it.
     */
    private StartGymBattleResponseOuterClass.StartGymBattleResponse response;

    public StartGymBattle(String gymId,long defendingPokemonId) {
        // The public constructor fills a fresh builder and hands it to the private constructor,
        // which only stores it.
        this(StartGymBattleMessageOuterClass.StartGymBattleMessage.newBuilder()
               .setGymId(gymId)
               .setDefendingPokemonId(defendingPokemonId));
    }
    private StartGymBattle(StartGymBattleMessageOuterClass.StartGymBattleMessage.Builder builder) {
        this.builder = builder;
    }
    public StartGymBattle() {
        this.builder = StartGymBattleMessageOuterClass.StartGymBattleMessage.newBuilder();
    }

    public StartGymBattle withGymId(String gymId) {
        this.builder.setGymId(gymId);
        return this;
    }
    /**
     * Appends rather than replaces: each call adds one id to the repeated attacking list, so two
     * calls with 7 give the list [7, 7].
     */
    public StartGymBattle withAttackingPokemonIds(long addAttackingPokemonIds) {
        this.builder.addAttackingPokemonIds(addAttackingPokemonIds);
        return this;
    }
    public StartGymBattle withDefendingPokemonId(long defendingPokemonId) {
        this.builder.setDefendingPokemonId(defendingPokemonId);
        return this;
    }
    public StartGymBattle withPlayerLongitude(double playerLongitude) {
        this.builder.setPlayerLongitude(playerLongitude);
        return this;
    }
    public StartGymBattle withPlayerLatitude(double playerLatitude) {
        this.builder.setPlayerLatitude(playerLatitude);
        return this;
    }
    /**
     * If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
     */
    public void setResponse(ByteString response) {
        try {
            this.response = StartGymBattleResponseOuterClass.StartGymBattleResponse.parseFrom(response);
        } catch (Exception e) { throw new IllegalArgumentException(e); }
    }
    public StartGymBattleResponseOuterClass.StartGymBattleResponse getResponse() {
        return  this.response;
    }
    @Override
    public GeneratedMessage build(PoGoApi poGoApi) {
        // Read from poGoApi on every build and written over whatever the with-methods set, so
        // repeated builds follow the API's current position.
        this.builder.setPlayerLatitude(poGoApi.getLatitude());
        this.builder.setPlayerLongitude(poGoApi.getLongitude());
        return this.builder.build();
    }


    public RequestTypeOuterClass.RequestType getRequestType() {
        return RequestTypeOuterClass.RequestType.START_GYM_BATTLE;
    };
    /**
     * Returns the live builder, not a copy, so edits made through it show up in the next build.
     */
    public StartGymBattleMessageOuterClass.StartGymBattleMessage.Builder getBuilder() {
         return this.builder;
    }
}
