/*
 * Wraps a DOWNLOAD_SETTINGS call whose only input is a hash string, set through the constructor or
 * through withHash. build turns the builder into a message without using the PoGoApi. setResponse
 * stores the parsed DownloadSettingsResponse for getResponse.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Networking.Requests.Messages.DownloadSettingsMessageOuterClass;
import POGOProtos.Networking.Requests.RequestTypeOuterClass;
import POGOProtos.Networking.Responses.DownloadSettingsResponseOuterClass;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class DownloadSettings implements ServerRequest {

    private DownloadSettingsMessageOuterClass.DownloadSettingsMessage.Builder builder;
    private DownloadSettingsResponseOuterClass.DownloadSettingsResponse response;

    /**
     * Equivalent to new DownloadSettings().withHash(hash); both put the hash into a fresh builder.
     */
    public DownloadSettings(String hash) {
        this(DownloadSettingsMessageOuterClass.DownloadSettingsMessage.newBuilder()
        .setHash(hash));
    }

    private DownloadSettings(DownloadSettingsMessageOuterClass.DownloadSettingsMessage.Builder builder) {
        this.builder = builder;
    }

    public DownloadSettings() {
        this.builder = DownloadSettingsMessageOuterClass.DownloadSettingsMessage.newBuilder();
    }

    /**
     * Replaces any hash set earlier, including one from the constructor; the last call before
     * build decides what is sent.
     */
    public DownloadSettings withHash(String value) {
        this.builder.setHash(value);
        return this;
    }

    @Override
    public void setResponse(ByteString response) {
        try {
            // If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
            this.response = DownloadSettingsResponseOuterClass.DownloadSettingsResponse.parseFrom(response);
        } catch (Exception e) { throw new IllegalArgumentException(e); }
    }

    @Override
    public DownloadSettingsResponseOuterClass.DownloadSettingsResponse getResponse() {
        // Returns what the last successful setResponse stored, or null if none has run.
        return response;
    }

    /**
     * build may be called more than once; each call takes a snapshot of the hash the builder holds
     * at that moment.
     */
    @Override
    public GeneratedMessage build(PoGoApi poGoApi) {
        return builder.build();
    }

    @Override
    public RequestTypeOuterClass.RequestType getRequestType() {
        return RequestTypeOuterClass.RequestType.DOWNLOAD_SETTINGS;
    }

    @Override
    public DownloadSettingsMessageOuterClass.DownloadSettingsMessage.Builder getBuilder() {
        return builder;
    }

}
