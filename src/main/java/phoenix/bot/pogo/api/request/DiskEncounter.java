/*
 * Wraps one DISK_ENCOUNTER call as a ServerRequest. Callers fill a protobuf message builder
 * through the constructors and with-methods. build(PoGoApi) copies the API's current latitude and
 * longitude into that builder and freezes it into a message. setResponse later parses the server's
 * reply into a DiskEncounterResponse, which getResponse returns. The builder is the only state
 * shared between these steps and stays live after build, so the same object can be edited and
 * built again.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Networking.Requests.Messages.DiskEncounterMessageOuterClass;
import POGOProtos.Networking.Requests.RequestTypeOuterClass;
import POGOProtos.Networking.Responses.DiskEncounterResponseOuterClass;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class DiskEncounter implements ServerRequest {

    /**
     * This mutable builder lives as long as the object; the with-methods, getBuilder and build all
     * act on this one instance.
     */
    private DiskEncounterMessageOuterClass.DiskEncounterMessage.Builder builder;
    /**
     * Stays null until setResponse parses a reply, so getResponse returns null before then.
     */
    private DiskEncounterResponseOuterClass.DiskEncounterResponse response;

    /**
     * For example, new DiskEncounter(7L, id) fills the same fields as new
     * DiskEncounter().withEncounterId(7L).withFortId(id).
     */
    public DiskEncounter(long encounterId, String fortId) {
        this(DiskEncounterMessageOuterClass.DiskEncounterMessage.newBuilder()
        .setEncounterId(encounterId)
        .setFortId(fortId));
    }

    private DiskEncounter(DiskEncounterMessageOuterClass.DiskEncounterMessage.Builder builder) {
        this.builder = builder;
    }

    public DiskEncounter() {
        this.builder = DiskEncounterMessageOuterClass.DiskEncounterMessage.newBuilder();
    }

    public DiskEncounter withEncounterId(long value) {
        this.builder.setEncounterId(value);
        return this;
    }

    public DiskEncounter withFortId(String value) {
        this.builder.setFortId(value);
        return this;
    }

    /**
     * The longitude set here, like the latitude from withPlayerLatitude, lasts only until build
     * runs and writes new coordinates.
     */
    public DiskEncounter withPlayerLongitude(double value) {
        this.builder.setPlayerLongitude(value);
        return this;
    }

    public DiskEncounter withPlayerLatitude(double value) {
        this.builder.setPlayerLatitude(value);
        return this;
    }

    @Override
    public void setResponse(ByteString response) {
        try {
            // If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
            this.response = DiskEncounterResponseOuterClass.DiskEncounterResponse.parseFrom(response);
        } catch (Exception e) { throw new IllegalArgumentException(e); }
    }

    @Override
    public DiskEncounterResponseOuterClass.DiskEncounterResponse getResponse() {
        return response;
    }

    @Override
    public GeneratedMessage build(PoGoApi poGoApi) {
        // the player position is always taken from the API's current location
        builder.setPlayerLatitude(poGoApi.getLatitude());
        builder.setPlayerLongitude(poGoApi.getLongitude());
        return builder.build();
    }

    @Override
    public RequestTypeOuterClass.RequestType getRequestType() {
        return RequestTypeOuterClass.RequestType.DISK_ENCOUNTER;
    }

    @Override
    public DiskEncounterMessageOuterClass.DiskEncounterMessage.Builder getBuilder() {
        return builder;
    }

}
