/*
 * Builds the protobuf request for searching one fort, given its id and coordinates, and parses the
 * reply into a typed response. The caller supplies the fort's id and location through a
 * constructor or with-methods. build adds the player's location from the PoGoApi, so the message
 * carries two separate coordinate pairs. setResponse keeps the parsed reply for getResponse.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Networking.Requests.Messages.FortSearchMessageOuterClass;
import POGOProtos.Networking.Requests.RequestTypeOuterClass;
import POGOProtos.Networking.Responses.FortSearchResponseOuterClass;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class FortSearch implements ServerRequest{

    /**
     * Live builder shared by the with-methods, getBuilder and build. Fort fields persist across
     * builds, while the player fields are rewritten on each build.
     */
    private FortSearchMessageOuterClass.FortSearchMessage.Builder builder;
    /**
     * Null until setResponse has parsed a reply.
     */
    private FortSearchResponseOuterClass.FortSearchResponse response;

    /**
     * Sets fort longitude, latitude and id. A null fortId throws NullPointerException from the
     * protobuf setter.
     */
    public FortSearch(double fortLongitude, double fortLatitude, String fortId) {
        this(FortSearchMessageOuterClass.FortSearchMessage.newBuilder().setFortLongitude(fortLongitude).setFortLatitude(fortLatitude).setFortId(fortId));
    }

    private FortSearch(FortSearchMessageOuterClass.FortSearchMessage.Builder builder) {
        this.builder = builder;
    }

    /**
     * Empty builder: fort id and fort coordinates stay unset unless filled before build.
     */
    public FortSearch() {
        this.builder = FortSearchMessageOuterClass.FortSearchMessage.newBuilder();
    }

    public FortSearch withFortLongitude(double fortLongitude) {
        this.builder.setFortLongitude(fortLongitude);
        return this;
    }

    public FortSearch withFortLatitude(double fortLatitude) {
        this.builder.setFortLatitude(fortLatitude);
        return this;
    }

    public FortSearch withFortId(String fortId) {
        this.builder.setFortId(fortId);
        return this;
    }

    /**
     * Replaced in build by the api's longitude, so it only matters to code that reads the builder
     * before build runs.
     */
    public FortSearch withPlayerLongitude(double playerLongitude) {
        this.builder.setPlayerLongitude(playerLongitude);
        return this;
    }

    public FortSearch withPlayerLatitude(double playerLatitude) {
        this.builder.setPlayerLatitude(playerLatitude);
        return this;
    }



    /**
     * If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
     */
    @Override
    public void setResponse(ByteString byteString) {
        try {
            response = POGOProtos.Networking.Responses.FortSearchResponseOuterClass.FortSearchResponse.parseFrom(byteString);
        }catch (Exception e){
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public FortSearchResponseOuterClass.FortSearchResponse getResponse() {
        return response;
    }

    @Override
    public GeneratedMessage build(PoGoApi api) {
        // Only the player pair is taken from the api; the fort pair is left as set. For example,
        // fort 10.0/20.0 with an api at 10.001/20.002 sends both pairs unchanged.
        builder.setPlayerLatitude(api.getLatitude());
        builder.setPlayerLongitude(api.getLongitude());
        return builder.build();
    }

    @Override
    public RequestTypeOuterClass.RequestType getRequestType() {
        return RequestTypeOuterClass.RequestType.FORT_SEARCH;
    }

    @Override
    public FortSearchMessageOuterClass.FortSearchMessage.Builder getBuilder() {
        return builder;
    }
}
