/*
 * Wraps an EQUIP_BADGE call whose message carries one badge type. The badge type can be set as an
 * enum or as a raw int, through paired constructor arguments and with-methods. The builder
 * collects the value, and build freezes it into a message without reading the PoGoApi. setResponse
 * parses the reply into an EquipBadgeResponse, which getResponse returns.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Enums.BadgeTypeOuterClass;
import POGOProtos.Networking.Requests.Messages.EquipBadgeMessageOuterClass;
import POGOProtos.Networking.Requests.RequestTypeOuterClass;
import POGOProtos.Networking.Responses.EquipBadgeResponseOuterClass;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class EquipBadge implements ServerRequest {

    private EquipBadgeMessageOuterClass.EquipBadgeMessage.Builder builder;
    /**
     * Null until setResponse succeeds.
     */
    private EquipBadgeResponseOuterClass.EquipBadgeResponse response;

    /**
     * setBadgeTypeValue runs after setBadgeType on the same enum field, so badgeTypeValue wins.
     * For example, a badgeType whose number is 2 passed with badgeTypeValue 5 builds a message
     * carrying 5.
     */
    public EquipBadge(BadgeTypeOuterClass.BadgeType badgeType, int badgeTypeValue) {
        this(EquipBadgeMessageOuterClass.EquipBadgeMessage.newBuilder()
        .setBadgeType(badgeType)
        .setBadgeTypeValue(badgeTypeValue));
    }

    private EquipBadge(EquipBadgeMessageOuterClass.EquipBadgeMessage.Builder builder) {
        this.builder = builder;
    }

    /**
     * Starts from an empty builder, so a badge type that is never set is sent as the field's
     * protobuf default.
     */
    public EquipBadge() {
        this.builder = EquipBadgeMessageOuterClass.EquipBadgeMessage.newBuilder();
    }

    /**
     * Shares its field with withBadgeTypeValue; whichever runs last sets the badge type sent.
     */
    public EquipBadge withBadgeType(BadgeTypeOuterClass.BadgeType value) {
        this.builder.setBadgeType(value);
        return this;
    }

    public EquipBadge withBadgeTypeValue(int value) {
        this.builder.setBadgeTypeValue(value);
        return this;
    }

    @Override
    public void setResponse(ByteString response) {
        try {
            // If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
            this.response = EquipBadgeResponseOuterClass.EquipBadgeResponse.parseFrom(response);
        } catch (Exception e) { throw new IllegalArgumentException(e); }
    }

    @Override
    public EquipBadgeResponseOuterClass.EquipBadgeResponse getResponse() {
        return response;
    }

    /**
     * Builds from the builder's current state each time, so a with-call made after one build
     * affects only later builds.
     */
    @Override
    public GeneratedMessage build(PoGoApi poGoApi) {
        return builder.build();
    }

    @Override
    public RequestTypeOuterClass.RequestType getRequestType() {
        return RequestTypeOuterClass.RequestType.EQUIP_BADGE;
    }

    @Override
    public EquipBadgeMessageOuterClass.EquipBadgeMessage.Builder getBuilder() {
        return builder;
    }

}
