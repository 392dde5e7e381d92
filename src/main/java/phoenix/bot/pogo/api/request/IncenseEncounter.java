/*
 * Wraps the request that opens an incense encounter behind ServerRequest. The builder holds the
 * encounter id and the location string, and build produces the message without reading its PoGoApi
 * argument. setResponse parses the reply for getResponse.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Networking.Requests.Messages.IncenseEncounterMessageOuterClass.IncenseEncounterMessage;
import POGOProtos.Networking.Requests.RequestTypeOuterClass.RequestType;
import POGOProtos.Networking.Responses.IncenseEncounterResponseOuterClass.IncenseEncounterResponse;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class IncenseEncounter implements ServerRequest {
    private IncenseEncounterMessage.Builder builder;
    private IncenseEncounterResponse response;

    /**
     * Sets both identifying fields at once. The location string is passed through as given, and a
     * null one makes the protobuf setter throw.
     */
    public IncenseEncounter(long encounterId, String encounterLocation) {
        this(IncenseEncounterMessage.newBuilder().setEncounterId(encounterId).setEncounterLocation(encounterLocation));
    }

    private IncenseEncounter(IncenseEncounterMessage.Builder builder) {
        this.builder = builder;
    }

    /**
     * Starts with both fields at protobuf defaults, so withEncounterId and withEncounterLocation
     * need to fill them before build.
     */
    public IncenseEncounter() {
        builder = IncenseEncounterMessage.newBuilder();
    }

    public IncenseEncounter withEncounterId(long encounterId) {
        builder.setEncounterId(encounterId);
        return this;
    }

    public IncenseEncounter withEncounterLocation(String encounterLocation) {
        builder.setEncounterLocation(encounterLocation);
        return this;
    }

    public void setResponse(ByteString response) {
        // Any parse exception is wrapped in IllegalArgumentException, so callers handle a single
        // unchecked type.
        try {
            this.response = IncenseEncounterResponse.parseFrom(response);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }

    }

    public IncenseEncounterResponse getResponse() {
        return response;
    }

    public GeneratedMessage build(PoGoApi poGoApi) {
        return builder.build();
    }

    public RequestType getRequestType() {
        return RequestType.INCENSE_ENCOUNTER;
    }

    @Override
    public IncenseEncounterMessage.Builder getBuilder() {
        return builder;
    }
}
