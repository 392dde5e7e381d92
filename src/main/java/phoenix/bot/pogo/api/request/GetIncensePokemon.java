/*
 * Wraps the incense-Pokemon lookup behind ServerRequest. A protobuf message builder collects the
 * player's coordinates, and build turns it into the outgoing message. setResponse then parses the
 * reply bytes, and getResponse returns the result. The builder and the parsed response are the
 * state shared between these steps, so getResponse stays null until setResponse succeeds.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Networking.Requests.Messages.GetIncensePokemonMessageOuterClass.GetIncensePokemonMessage;
import POGOProtos.Networking.Requests.RequestTypeOuterClass.RequestType;
import POGOProtos.Networking.Responses.GetIncensePokemonResponseOuterClass.GetIncensePokemonResponse;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class GetIncensePokemon implements ServerRequest {
    private GetIncensePokemonMessage.Builder builder;
    private GetIncensePokemonResponse response;

    public GetIncensePokemon() {
        this(GetIncensePokemonMessage.newBuilder());
    }

    private GetIncensePokemon(GetIncensePokemonMessage.Builder builder) {
        this.builder = builder;
    }

    public GetIncensePokemon withPlayerLongitude(double playerLongitude) {
        builder.setPlayerLongitude(playerLongitude);
        return this;
    }

    public GetIncensePokemon withPlayerLatitude(double playerLatitude) {
        builder.setPlayerLatitude(playerLatitude);
        return this;
    }

    public void setResponse(ByteString response) {
        try {
            // A malformed reply is rethrown as IllegalArgumentException. The field is assigned
            // only on success, so the earlier response is kept.
            this.response = GetIncensePokemonResponse.parseFrom(response);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }

    }

    public GetIncensePokemonResponse getResponse() {
        return response;
    }

    /**
     * Coordinates set through withPlayerLatitude or withPlayerLongitude are overwritten here by
     * the API's current position, so those setters never change what is built.
     */
    public GeneratedMessage build(PoGoApi poGoApi) {
        builder.setPlayerLatitude(poGoApi.getLatitude());
        builder.setPlayerLongitude(poGoApi.getLongitude());

        return builder.build();
    }

    public RequestType getRequestType() {
        return RequestType.GET_INCENSE_POKEMON;
    }

    @Override
    public GetIncensePokemonMessage.Builder getBuilder() {
        return builder;
    }
}
