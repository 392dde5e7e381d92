/*
 * Builds a background-device registration request that carries a device type and a device id as
 * strings, and keeps the decoded server reply. Values come either from the two-argument
 * constructor or from chained with-calls after the empty constructor. Both paths fill the same
 * builder, which getBuilder also exposes. build ignores its PoGoApi argument and snapshots the
 * builder, so it can be called again after edits. getResponse returns null until setResponse has
 * parsed a reply.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Networking.Requests.Messages.RegisterBackgroundDeviceMessageOuterClass;
import POGOProtos.Networking.Requests.RequestTypeOuterClass;
import POGOProtos.Networking.Responses.RegisterBackgroundDeviceResponseOuterClass;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

@SuppressWarnings("unused")
public class RegisterBackgroundDevice implements ServerRequest {

    private RegisterBackgroundDeviceMessageOuterClass.RegisterBackgroundDeviceMessage.Builder builder;
    private RegisterBackgroundDeviceResponseOuterClass.RegisterBackgroundDeviceResponse response;

    /**
     * Generated protobuf string setters throw NullPointerException on null, so both arguments must
     * be non-null.
     */
    public RegisterBackgroundDevice(String deviceType, String deviceId) {
        this(RegisterBackgroundDeviceMessageOuterClass.RegisterBackgroundDeviceMessage.newBuilder()
                .setDeviceType(deviceType)
                .setDeviceId(deviceId));
    }

    private RegisterBackgroundDevice(RegisterBackgroundDeviceMessageOuterClass.RegisterBackgroundDeviceMessage.Builder builder) {
        this.builder = builder;
    }

    /**
     * Both strings stay unset until withDeviceType and withDeviceId are called.
     */
    public RegisterBackgroundDevice() {
        this.builder = RegisterBackgroundDeviceMessageOuterClass.RegisterBackgroundDeviceMessage.newBuilder();
    }

    public RegisterBackgroundDevice withDeviceType(String deviceType) {
        builder.setDeviceType(deviceType);
        return this;
    }

    public RegisterBackgroundDevice withDeviceId(String deviceId) {
        builder.setDeviceId(deviceId);
        return this;
    }

    @Override
    public void setResponse(ByteString response) {
        // If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
        try {
            this.response = RegisterBackgroundDeviceResponseOuterClass.RegisterBackgroundDeviceResponse.parseFrom(response);
        } catch (Exception e) { throw new IllegalArgumentException(e); }
    }

    @Override
    public RegisterBackgroundDeviceResponseOuterClass.RegisterBackgroundDeviceResponse getResponse() {
        return this.response;
    }

    @Override
    public GeneratedMessage build(PoGoApi poGoApi) {
        // The PoGoApi is not consulted, so the message depends only on what was put into the
        // builder.
        return this.builder.build();
    }

    @Override
    public RequestTypeOuterClass.RequestType getRequestType() {
        return RequestTypeOuterClass.RequestType.REGISTER_BACKGROUND_DEVICE;
    }

    @Override
    public RegisterBackgroundDeviceMessageOuterClass.RegisterBackgroundDeviceMessage.Builder getBuilder() {
        return builder;
    }
}
