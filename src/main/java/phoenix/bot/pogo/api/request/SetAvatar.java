/*
 * Wraps a request that sends a complete player avatar message to the server, and keeps the decoded
 * reply. The avatar is supplied once through the constructor or later through withPlayerAvatar,
 * and the latest one given replaces the earlier one. build ignores its PoGoApi argument and
 * snapshots the builder. setResponse parses the reply for getResponse, which returns null before
 * that.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Data.Player.PlayerAvatarOuterClass;
import POGOProtos.Networking.Requests.Messages.SetAvatarMessageOuterClass;
import POGOProtos.Networking.Requests.RequestTypeOuterClass;
import POGOProtos.Networking.Responses.SetAvatarResponseOuterClass;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

@SuppressWarnings("unused")
public class SetAvatar implements ServerRequest {

    private SetAvatarMessageOuterClass.SetAvatarMessage.Builder builder;
    private SetAvatarResponseOuterClass.SetAvatarResponse response;

    /**
     * Generated message setters reject null with NullPointerException, so an avatar must be
     * passed.
     */
    public SetAvatar(PlayerAvatarOuterClass.PlayerAvatar playerAvatar) {
        this(SetAvatarMessageOuterClass.SetAvatarMessage.newBuilder()
                .setPlayerAvatar(playerAvatar));
    }

    private SetAvatar(SetAvatarMessageOuterClass.SetAvatarMessage.Builder builder) {
        this.builder = builder;
    }

    /**
     * The avatar field stays unset until withPlayerAvatar is called.
     */
    public SetAvatar() {
        this.builder = SetAvatarMessageOuterClass.SetAvatarMessage.newBuilder();
    }

    /**
     * Replaces the whole avatar message rather than merging its fields.
     */
    public SetAvatar withPlayerAvatar(PlayerAvatarOuterClass.PlayerAvatar playerAvatar) {
        builder.setPlayerAvatar(playerAvatar);
        return this;
    }

    @Override
    public void setResponse(ByteString response) {
        try {
            // If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
            this.response = SetAvatarResponseOuterClass.SetAvatarResponse.parseFrom(response);
        } catch (Exception e) { throw new IllegalArgumentException(e); }
    }

    @Override
    public SetAvatarResponseOuterClass.SetAvatarResponse getResponse() {
        return this.response;
    }

    @Override
    public GeneratedMessage build(PoGoApi poGoApi) {
        return this.builder.build();
    }

    @Override
    public RequestTypeOuterClass.RequestType getRequestType() {
        return RequestTypeOuterClass.RequestType.SET_AVATAR;
    }

    @Override
    public SetAvatarMessageOuterClass.SetAvatarMessage.Builder getBuilder() {
        return builder;
    }
}
