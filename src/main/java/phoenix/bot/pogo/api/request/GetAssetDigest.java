/*
 * Builds the protobuf request that describes the client (locale, app version, device model and
 * maker, and platform) when asking the server for an asset digest, and parses the reply into a
 * typed response. Each field comes from the six-argument constructor or from a with-method. build
 * sends the builder exactly as filled and does not read the PoGoApi. setResponse stores the parsed
 * reply, and getResponse returns it.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Enums.PlatformOuterClass;
import POGOProtos.Networking.Requests.Messages.GetAssetDigestMessageOuterClass;
import POGOProtos.Networking.Requests.RequestTypeOuterClass;
import POGOProtos.Networking.Responses.GetAssetDigestResponseOuterClass;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class GetAssetDigest implements ServerRequest {

    /**
     * Live builder shared by the with-methods, getBuilder and build. A change made through any of
     * them shows up in the next build.
     */
    private GetAssetDigestMessageOuterClass.GetAssetDigestMessage.Builder builder;
    /**
     * Null until setResponse parses a reply successfully.
     */
    private GetAssetDigestResponseOuterClass.GetAssetDigestResponse response;

    /**
     * Sets all six fields in one chain, in argument order. A null locale, deviceModel or
     * deviceManufacturer makes the protobuf string setter throw NullPointerException.
     */
    public GetAssetDigest(String locale, int appVersion, String deviceModel, int platformValue, String deviceManufacturer, PlatformOuterClass.Platform platform) {
        this(GetAssetDigestMessageOuterClass.GetAssetDigestMessage.newBuilder().setLocale(locale).setAppVersion(appVersion).setDeviceModel(deviceModel).setPlatformValue(platformValue).setDeviceManufacturer(deviceManufacturer).setPlatform(platform));
    }

    private GetAssetDigest(GetAssetDigestMessageOuterClass.GetAssetDigestMessage.Builder builder) {
        this.builder = builder;
    }

    /**
     * Empty builder: every field stays unset until a with-method or getBuilder fills it.
     */
    public GetAssetDigest() {
        this.builder = GetAssetDigestMessageOuterClass.GetAssetDigestMessage.newBuilder();
    }

    /**
     * Like the other String setters here, it throws NullPointerException for null, because
     * protobuf's generated setters reject null strings.
     */
    public GetAssetDigest withLocale(String locale) {
        this.builder.setLocale(locale);
        return this;
    }

    /**
     * Stores the int as given, with no range check in this class.
     */
    public GetAssetDigest withAppVersion(int appVersion) {
        this.builder.setAppVersion(appVersion);
        return this;
    }

    public GetAssetDigest withDeviceModel(String deviceModel) {
        this.builder.setDeviceModel(deviceModel);
        return this;
    }

    public GetAssetDigest withPlatformValue(int platformValue) {
        this.builder.setPlatformValue(platformValue);
        return this;
    }

    public GetAssetDigest withDeviceManufacturer(String deviceManufacturer) {
        this.builder.setDeviceManufacturer(deviceManufacturer);
        return this;
    }

    public GetAssetDigest withPlatform(PlatformOuterClass.Platform platform) {
        this.builder.setPlatform(platform);
        return this;
    }



    /**
     * If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
     */
    @Override
    public void setResponse(ByteString byteString) {
        try {
            response = POGOProtos.Networking.Responses.GetAssetDigestResponseOuterClass.GetAssetDigestResponse.parseFrom(byteString);
        }catch (Exception e){
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public GetAssetDigestResponseOuterClass.GetAssetDigestResponse getResponse() {
        return response;
    }

    @Override
    public GeneratedMessage build(PoGoApi api) {
        // The api argument is unused, so the request depends only on values already placed in the
        // builder.
        return builder.build();
    }

    @Override
    public RequestTypeOuterClass.RequestType getRequestType() {
        return RequestTypeOuterClass.RequestType.GET_ASSET_DIGEST;
    }

    @Override
    public GetAssetDigestMessageOuterClass.GetAssetDigestMessage.Builder getBuilder() {
        return builder;
    }
}
