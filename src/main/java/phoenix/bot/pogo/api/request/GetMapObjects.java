/*
 * Wraps a map-objects query behind ServerRequest. Cell ids and since-timestamps are appended to
 * repeated builder fields, and build stamps the API's current position before producing the
 * message. setResponse parses the reply for getResponse. The builder persists across build calls,
 * so one instance keeps its accumulated lists.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Networking.Requests.Messages.GetMapObjectsMessageOuterClass.GetMapObjectsMessage;
import POGOProtos.Networking.Requests.RequestTypeOuterClass.RequestType;
import POGOProtos.Networking.Responses.GetMapObjectsResponseOuterClass.GetMapObjectsResponse;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class GetMapObjects implements ServerRequest {
    private GetMapObjectsMessage.Builder builder;
    private GetMapObjectsResponse response;

    public GetMapObjects() {
        this(GetMapObjectsMessage.newBuilder());
    }

    private GetMapObjects(GetMapObjectsMessage.Builder builder) {
        this.builder = builder;
    }

    public GetMapObjects withLongitude(double longitude) {
        builder.setLongitude(longitude);
        return this;
    }

    public GetMapObjects withLatitude(double latitude) {
        builder.setLatitude(latitude);
        return this;
    }

    /**
     * Appends rather than replaces, so each call adds one cell id, and calling it twice with the
     * same id puts that id in the list twice.
     */
    public GetMapObjects withCellId(long addCellId) {
        builder.addCellId(addCellId);
        return this;
    }

    /**
     * Appends to the repeated timestamp field in the same way, so entries line up with cell ids
     * only if both are added in matching order.
     */
    public GetMapObjects withSinceTimestampMs(long addSinceTimestampMs) {
        builder.addSinceTimestampMs(addSinceTimestampMs);
        return this;
    }

    public void setResponse(ByteString response) {
        try {
            this.response = GetMapObjectsResponse.parseFrom(response);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }

    }

    public GetMapObjectsResponse getResponse() {
        return response;
    }

    /**
     * Values from withLatitude and withLongitude are overwritten here by the PoGoApi position, so
     * only that position ends up in the built message.
     */
    public GeneratedMessage build(PoGoApi poGoApi) {
        builder.setLatitude(poGoApi.getLatitude());
        builder.setLongitude(poGoApi.getLongitude());

        return builder.build();
    }

    public RequestType getRequestType() {
        return RequestType.GET_MAP_OBJECTS;
    }

    @Override
    public GetMapObjectsMessage.Builder getBuilder() {
        return builder;
    }
}
