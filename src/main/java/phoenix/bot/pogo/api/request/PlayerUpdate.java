/*
 * Wraps one player-position update as a protobuf request: a mutable builder holds latitude and
 * longitude, build turns it into the message to send, and setResponse decodes the server's reply
 * for getResponse. Coordinates set through withLatitude or withLongitude last only until build
 * runs, because build first copies the position held by its PoGoApi argument into the builder.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Networking.Requests.Messages.PlayerUpdateMessageOuterClass;
import POGOProtos.Networking.Requests.RequestTypeOuterClass;
import POGOProtos.Networking.Responses.PlayerUpdateResponseOuterClass;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

@SuppressWarnings("unused")
public class PlayerUpdate implements ServerRequest {

    /**
     * Also handed out by getBuilder, so edits made through it reach the next build.
     */
    private PlayerUpdateMessageOuterClass.PlayerUpdateMessage.Builder builder;
    /**
     * Stays null until a setResponse call parses successfully.
     */
    private PlayerUpdateResponseOuterClass.PlayerUpdateResponse response;

    public PlayerUpdate(){
        this(PlayerUpdateMessageOuterClass.PlayerUpdateMessage.newBuilder());
    }

    private PlayerUpdate(PlayerUpdateMessageOuterClass.PlayerUpdateMessage.Builder builder){
        this.builder = builder;
    }

    /**
     * The value set here is replaced at build time by the PoGoApi's longitude.
     */
    public PlayerUpdate withLongitude(double longitude) {
        builder.setLongitude(longitude);
        return this;
    }

    public PlayerUpdate withLatitude(double latitude) {
        builder.setLatitude(latitude);
        return this;
    }

    @Override
    public void setResponse(ByteString response) {
        // If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
        try {
            this.response = PlayerUpdateResponseOuterClass.PlayerUpdateResponse.parseFrom(response);
        } catch (Exception e) { throw new IllegalArgumentException(e); }
    }

    @Override
    public PlayerUpdateResponseOuterClass.PlayerUpdateResponse getResponse() {
        return this.response;
    }

    @Override
    public GeneratedMessage build(PoGoApi poGoApi) {
        // Overwrites any chained coordinates. For example, withLatitude(10) followed by build with
        // an API at latitude 20 sends 20.
        builder.setLatitude(poGoApi.getLatitude());
        builder.setLongitude(poGoApi.getLongitude());
        // The builder stays usable after build, so the same object can be built again with a newer
        // position.
        return builder.build();
    }

    @Override
    public RequestTypeOuterClass.RequestType getRequestType() {
        return RequestTypeOuterClass.RequestType.PLAYER_UPDATE;
    }

    @Override
    public PlayerUpdateMessageOuterClass.PlayerUpdateMessage.Builder getBuilder() {
        return builder;
    }
}
