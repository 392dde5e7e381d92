/*
 * Wraps an ENCOUNTER call keyed by a spawn point id and an encounter id, set through the
 * constructor or the with-methods. build copies the API's current latitude and longitude into the
 * builder before freezing it into a message. The position sent is therefore the one at build time,
 * not at construction time. setResponse then parses the reply into an EncounterResponse for
 * getResponse.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Networking.Requests.Messages.EncounterMessageOuterClass;
import POGOProtos.Networking.Requests.RequestTypeOuterClass;
import POGOProtos.Networking.Responses.EncounterResponseOuterClass;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class Encounter implements ServerRequest {

    private EncounterMessageOuterClass.EncounterMessage.Builder builder;
    /**
     * Null until setResponse stores a parsed reply.
     */
    private EncounterResponseOuterClass.EncounterResponse response;

    /**
     * Same as calling withSpawnPointId and withEncounterId on an empty request.
     */
    public Encounter(String spawnPointId, long encounterId) {
        this(EncounterMessageOuterClass.EncounterMessage.newBuilder()
        .setSpawnPointId(spawnPointId)
        .setEncounterId(encounterId));
    }

    private Encounter(EncounterMessageOuterClass.EncounterMessage.Builder builder) {
        this.builder = builder;
    }

    public Encounter() {
        this.builder = EncounterMessageOuterClass.EncounterMessage.newBuilder();
    }

    public Encounter withSpawnPointId(String value) {
        this.builder.setSpawnPointId(value);
        return this;
    }

    public Encounter withEncounterId(long value) {
        this.builder.setEncounterId(value);
        return this;
    }

    /**
     * The value set here, like the one from withPlayerLatitude, lasts only until build runs.
     */
    public Encounter withPlayerLongitude(double value) {
        this.builder.setPlayerLongitude(value);
        return this;
    }

    public Encounter withPlayerLatitude(double value) {
        this.builder.setPlayerLatitude(value);
        return this;
    }

    @Override
    public void setResponse(ByteString response) {
        try {
            // If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
            this.response = EncounterResponseOuterClass.EncounterResponse.parseFrom(response);
        } catch (Exception e) { throw new IllegalArgumentException(e); }
    }

    @Override
    public EncounterResponseOuterClass.EncounterResponse getResponse() {
        return response;
    }

    @Override
    public GeneratedMessage build(PoGoApi poGoApi) {
        // the player position is always taken from the API's current location
        builder.setPlayerLatitude(poGoApi.getLatitude());
        builder.setPlayerLongitude(poGoApi.getLongitude());
        // The coordinates stay written into the builder, so after build returns, getBuilder shows
        // the last position used.
        return builder.build();
    }

    @Override
    public RequestTypeOuterClass.RequestType getRequestType() {
        return RequestTypeOuterClass.RequestType.ENCOUNTER;
    }

    @Override
    public EncounterMessageOuterClass.EncounterMessage.Builder getBuilder() {
        return builder;
    }

}
