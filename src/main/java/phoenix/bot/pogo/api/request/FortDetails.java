/*
 * Builds the protobuf request for the details of one fort, given its id and coordinates, and
 * parses the server's reply into a typed response. build sends the builder's fields exactly as the
 * constructors and with-methods left them. It reads nothing from the PoGoApi it receives. Reply
 * bytes go through setResponse, and getResponse returns the parsed result.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Networking.Requests.Messages.FortDetailsMessageOuterClass;
import POGOProtos.Networking.Requests.RequestTypeOuterClass;
import POGOProtos.Networking.Responses.FortDetailsResponseOuterClass;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class FortDetails implements ServerRequest {

    /**
     * Live builder shared by the with-methods, getBuilder and build. Edits through any of them
     * change what the next build sends.
     */
    private FortDetailsMessageOuterClass.FortDetailsMessage.Builder builder;
    /**
     * Null until setResponse has parsed a reply.
     */
    private FortDetailsResponseOuterClass.FortDetailsResponse response;

    /**
     * Sets all three fields at once. A null fortId makes the protobuf string setter throw
     * NullPointerException.
     */
    public FortDetails(double longitude, double latitude, String fortId) {
        this(FortDetailsMessageOuterClass.FortDetailsMessage.newBuilder().setLongitude(longitude).setLatitude(latitude).setFortId(fortId));
    }

    private FortDetails(FortDetailsMessageOuterClass.FortDetailsMessage.Builder builder) {
        this.builder = builder;
    }

    /**
     * Empty builder: fort id and coordinates stay unset unless a with-method or getBuilder fills
     * them before build.
     */
    public FortDetails() {
        this.builder = FortDetailsMessageOuterClass.FortDetailsMessage.newBuilder();
    }

    public FortDetails withLongitude(double longitude) {
        this.builder.setLongitude(longitude);
        return this;
    }

    public FortDetails withLatitude(double latitude) {
        this.builder.setLatitude(latitude);
        return this;
    }

    public FortDetails withFortId(String fortId) {
        this.builder.setFortId(fortId);
        return this;
    }



    /**
     * If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
     */
    @Override
    public void setResponse(ByteString byteString) {
        try {
            response = POGOProtos.Networking.Responses.FortDetailsResponseOuterClass.FortDetailsResponse.parseFrom(byteString);
        }catch (Exception e){
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public FortDetailsResponseOuterClass.FortDetailsResponse getResponse() {
        return response;
    }

    @Override
    public GeneratedMessage build(PoGoApi api) {
        // The api argument is ignored, so the coordinates sent are the fort's as given by the
        // caller, not the player's.
        return builder.build();
    }

    @Override
    public RequestTypeOuterClass.RequestType getRequestType() {
        return RequestTypeOuterClass.RequestType.FORT_DETAILS;
    }

    @Override
    public FortDetailsMessageOuterClass.FortDetailsMessage.Builder getBuilder() {
        return builder;
    }
}
