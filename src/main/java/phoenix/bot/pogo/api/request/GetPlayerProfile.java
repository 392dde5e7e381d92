/*
 * Wraps a profile lookup for a named player behind ServerRequest. The builder holds the player
 * name, and build turns it into the message while ignoring its PoGoApi argument. setResponse
 * parses the reply for getResponse.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Networking.Requests.Messages.GetPlayerProfileMessageOuterClass.GetPlayerProfileMessage;
import POGOProtos.Networking.Requests.RequestTypeOuterClass.RequestType;
import POGOProtos.Networking.Responses.GetPlayerProfileResponseOuterClass.GetPlayerProfileResponse;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class GetPlayerProfile implements ServerRequest {
    private GetPlayerProfileMessage.Builder builder;
    private GetPlayerProfileResponse response;

    /**
     * Protobuf string setters reject null, so passing null fails here rather than when the request
     * is sent.
     */
    public GetPlayerProfile(String playerName) {
        this(GetPlayerProfileMessage.newBuilder().setPlayerName(playerName));
    }

    private GetPlayerProfile(GetPlayerProfileMessage.Builder builder) {
        this.builder = builder;
    }

    /**
     * No name is set here, so withPlayerName has to run before build for the message to carry one.
     */
    public GetPlayerProfile() {
        builder = GetPlayerProfileMessage.newBuilder();
    }

    public GetPlayerProfile withPlayerName(String playerName) {
        builder.setPlayerName(playerName);
        return this;
    }

    public void setResponse(ByteString response) {
        // Parse errors are rethrown as IllegalArgumentException, and getResponse stays null if no
        // parse has succeeded.
        try {
            this.response = GetPlayerProfileResponse.parseFrom(response);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }

    }

    public GetPlayerProfileResponse getResponse() {
        return response;
    }

    public GeneratedMessage build(PoGoApi poGoApi) {
        return builder.build();
    }

    public RequestType getRequestType() {
        return RequestType.GET_PLAYER_PROFILE;
    }

    @Override
    public GetPlayerProfileMessage.Builder getBuilder() {
        return builder;
    }
}
