/*
 * Wraps a DOWNLOAD_REMOTE_CONFIG_VERSION call that describes the client: locale, app version,
 * device model and maker, and platform. Callers either pass all of these to the long constructor
 * or start empty and chain with-methods. build freezes the builder into a message without reading
 * the PoGoApi. setResponse parses the reply into a DownloadRemoteConfigVersionResponse for
 * getResponse.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Enums.PlatformOuterClass;
import POGOProtos.Networking.Requests.Messages.DownloadRemoteConfigVersionMessageOuterClass;
import POGOProtos.Networking.Requests.RequestTypeOuterClass;
import POGOProtos.Networking.Responses.DownloadRemoteConfigVersionResponseOuterClass;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class DownloadRemoteConfigVersion implements ServerRequest {

    private DownloadRemoteConfigVersionMessageOuterClass.DownloadRemoteConfigVersionMessage.Builder builder;
    /**
     * Null until a reply has been parsed.
     */
    private DownloadRemoteConfigVersionResponseOuterClass.DownloadRemoteConfigVersionResponse response;

    public DownloadRemoteConfigVersion(String locale,
      int appVersion, String deviceModel,
      int platformValue, String manufacturer,
        PlatformOuterClass.Platform platform) {
        // setPlatform runs after setPlatformValue and writes the same enum field, so platformValue
        // is overwritten and has no effect on the built message. Null strings are rejected by the
        // protobuf setters with a NullPointerException.
        this(DownloadRemoteConfigVersionMessageOuterClass.DownloadRemoteConfigVersionMessage.newBuilder()
        .setLocale(locale)
        .setAppVersion(appVersion)
        .setDeviceModel(deviceModel)
        .setPlatformValue(platformValue)
        .setDeviceManufacturer(manufacturer)
        .setPlatform(platform));
    }

    /**
     * The public field-setting constructor fills a builder and hands it here to be stored.
     */
    private DownloadRemoteConfigVersion(DownloadRemoteConfigVersionMessageOuterClass.DownloadRemoteConfigVersionMessage.Builder builder) {
        this.builder = builder;
    }

    /**
     * Starts with every field at its protobuf default, so any field left unset is sent with that
     * default.
     */
    public DownloadRemoteConfigVersion() {
        this.builder = DownloadRemoteConfigVersionMessageOuterClass.DownloadRemoteConfigVersionMessage.newBuilder();
    }

    public DownloadRemoteConfigVersion withLocale(String value) {
        this.builder.setLocale(value);
        return this;
    }

    public DownloadRemoteConfigVersion withAppVersion(int value) {
        this.builder.setAppVersion(value);
        return this;
    }

    public DownloadRemoteConfigVersion withDeviceModel(String value) {
        this.builder.setDeviceModel(value);
        return this;
    }

    /**
     * Writes the same field as withPlatform, and whichever of the two runs last decides the
     * platform in the built message. For example, withPlatform followed by withPlatformValue(3)
     * leaves 3; the reverse order leaves the enum's number.
     */
    public DownloadRemoteConfigVersion withPlatformValue(int value) {
        this.builder.setPlatformValue(value);
        return this;
    }

    public DownloadRemoteConfigVersion withDeviceManufacturer(String value) {
        this.builder.setDeviceManufacturer(value);
        return this;
    }

    public DownloadRemoteConfigVersion withPlatform(PlatformOuterClass.Platform value) {
        this.builder.setPlatform(value);
        return this;
    }

    /**
     * Wrapping the checked parse exception lets callers treat a bad reply as an unchecked
     * IllegalArgumentException.
     */
    @Override
    public void setResponse(ByteString response) {
        try {
            // If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
            this.response = DownloadRemoteConfigVersionResponseOuterClass.DownloadRemoteConfigVersionResponse.parseFrom(response);
        } catch (Exception e) { throw new IllegalArgumentException(e); }
    }

    @Override
    public DownloadRemoteConfigVersionResponseOuterClass.DownloadRemoteConfigVersionResponse getResponse() {
        return response;
    }

    @Override
    public GeneratedMessage build(PoGoApi poGoApi) {
        return builder.build();
    }

    @Override
    public RequestTypeOuterClass.RequestType getRequestType() {
        return RequestTypeOuterClass.RequestType.DOWNLOAD_REMOTE_CONFIG_VERSION;
    }

    /**
     * Returns the live builder rather than a copy, so changes made through it alter every later
     * build of this request.
     */
    @Override
    public DownloadRemoteConfigVersionMessageOuterClass.DownloadRemoteConfigVersionMessage.Builder getBuilder() {
        return builder;
    }

}
