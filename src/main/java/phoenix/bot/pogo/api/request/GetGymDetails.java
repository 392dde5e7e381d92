/*
 * Builds the protobuf request for one gym's details and parses the reply into a typed response.
 * The caller supplies the gym id, client version string and gym coordinates through a constructor
 * or with-methods. build adds the player's coordinates from the PoGoApi, so the message carries
 * both the gym's and the player's location. setResponse stores the parsed reply, and getResponse
 * returns it.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Networking.Requests.Messages.GetGymDetailsMessageOuterClass;
import POGOProtos.Networking.Requests.RequestTypeOuterClass;
import POGOProtos.Networking.Responses.GetGymDetailsResponseOuterClass;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class GetGymDetails implements ServerRequest {

    /**
     * Live builder shared by the with-methods, getBuilder and build. Gym fields persist across
     * builds, while the player fields are rewritten each time.
     */
    private GetGymDetailsMessageOuterClass.GetGymDetailsMessage.Builder builder;
    /**
     * Null until setResponse has parsed a reply.
     */
    private GetGymDetailsResponseOuterClass.GetGymDetailsResponse response;

    /**
     * Sets gym id, client version and gym coordinates. A null gymId or clientVersion throws
     * NullPointerException from the protobuf setter.
     */
    public GetGymDetails(String gymId, String clientVersion, double gymLongitude, double gymLatitude) {
        this(GetGymDetailsMessageOuterClass.GetGymDetailsMessage.newBuilder().setGymId(gymId).setClientVersion(clientVersion).setGymLongitude(gymLongitude).setGymLatitude(gymLatitude));
    }

    private GetGymDetails(GetGymDetailsMessageOuterClass.GetGymDetailsMessage.Builder builder) {
        this.builder = builder;
    }

    /**
     * Empty builder: gym id, client version and gym coordinates stay unset unless filled before
     * build.
     */
    public GetGymDetails() {
        this.builder = GetGymDetailsMessageOuterClass.GetGymDetailsMessage.newBuilder();
    }

    public GetGymDetails withGymId(String gymId) {
        this.builder.setGymId(gymId);
        return this;
    }

    public GetGymDetails withClientVersion(String clientVersion) {
        this.builder.setClientVersion(clientVersion);
        return this;
    }

    public GetGymDetails withGymLongitude(double gymLongitude) {
        this.builder.setGymLongitude(gymLongitude);
        return this;
    }

    public GetGymDetails withGymLatitude(double gymLatitude) {
        this.builder.setGymLatitude(gymLatitude);
        return this;
    }

    /**
     * Overwritten in build by the api's longitude, so the value lasts only until the next build.
     */
    public GetGymDetails withPlayerLongitude(double playerLongitude) {
        this.builder.setPlayerLongitude(playerLongitude);
        return this;
    }

    /**
     * Overwritten in build by the api's latitude, in the same way as withPlayerLongitude.
     */
    public GetGymDetails withPlayerLatitude(double playerLatitude) {
        this.builder.setPlayerLatitude(playerLatitude);
        return this;
    }



    /**
     * If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
     */
    @Override
    public void setResponse(ByteString byteString) {
        try {
            response = POGOProtos.Networking.Responses.GetGymDetailsResponseOuterClass.GetGymDetailsResponse.parseFrom(byteString);
        }catch (Exception e){
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public GetGymDetailsResponseOuterClass.GetGymDetailsResponse getResponse() {
        return response;
    }

    @Override
    public GeneratedMessage build(PoGoApi api) {
        // Only the player pair comes from the api; the gym pair stays as set. For example, gym
        // 48.85/2.35 with an api at 48.86/2.36 sends both pairs.
        builder.setPlayerLatitude(api.getLatitude());
        builder.setPlayerLongitude(api.getLongitude());
        return builder.build();
    }

    @Override
    public RequestTypeOuterClass.RequestType getRequestType() {
        return RequestTypeOuterClass.RequestType.GET_GYM_DETAILS;
    }

    @Override
    public GetGymDetailsMessageOuterClass.GetGymDetailsMessage.Builder getBuilder() {
        return builder;
    }
}
