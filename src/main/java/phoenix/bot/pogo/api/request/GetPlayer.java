/*
 * Wraps a player-data fetch behind ServerRequest. The builder may carry a PlayerLocale, and build
 * produces the message without using its PoGoApi argument. setResponse parses the reply bytes into
 * the response that getResponse returns, which is null until then.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Networking.Requests.Messages.GetPlayerMessageOuterClass.GetPlayerMessage;
import POGOProtos.Networking.Requests.Messages.GetPlayerMessageOuterClass.GetPlayerMessage.PlayerLocale;
import POGOProtos.Networking.Requests.RequestTypeOuterClass.RequestType;
import POGOProtos.Networking.Responses.GetPlayerResponseOuterClass.GetPlayerResponse;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class GetPlayer implements ServerRequest {
    private GetPlayerMessage.Builder builder;
    private GetPlayerResponse response;

    public GetPlayer(PlayerLocale playerLocale) {
        this(GetPlayerMessage.newBuilder().setPlayerLocale(playerLocale));
    }

    private GetPlayer(GetPlayerMessage.Builder builder) {
        this.builder = builder;
    }

    /**
     * Leaves the locale unset, unlike the one-argument constructor. withPlayerLocale can supply it
     * before build.
     */
    public GetPlayer() {
        builder = GetPlayerMessage.newBuilder();
    }

    public GetPlayer withPlayerLocale(PlayerLocale playerLocale) {
        builder.setPlayerLocale(playerLocale);
        return this;
    }

    public void setResponse(ByteString response) {
        // A malformed reply surfaces as IllegalArgumentException wrapping the parse error, and the
        // earlier response field is left unchanged.
        try {
            this.response = GetPlayerResponse.parseFrom(response);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }

    }

    public GetPlayerResponse getResponse() {
        return response;
    }

    /**
     * Each call builds a fresh message from whatever the builder holds at that moment.
     */
    public GeneratedMessage build(PoGoApi poGoApi) {
        return builder.build();
    }

    public RequestType getRequestType() {
        return RequestType.GET_PLAYER;
    }

    @Override
    public GetPlayerMessage.Builder getBuilder() {
        return builder;
    }
}
