/*
 * Wraps a request that sends a contact-settings message to the server, and keeps the parsed reply.
 * The settings are given once through the constructor or through withContactSettings after the
 * empty constructor; the latest call replaces the whole nested message. build ignores the PoGoApi
 * passed in and freezes the builder's current state. setResponse decodes the server bytes into the
 * response exposed by getResponse, which stays null until then.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Data.Player.ContactSettingsOuterClass;
import POGOProtos.Networking.Requests.Messages.SetContactSettingsMessageOuterClass;
import POGOProtos.Networking.Requests.RequestTypeOuterClass;
import POGOProtos.Networking.Responses.SetContactSettingsResponseOuterClass;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

@SuppressWarnings("unused")
public class SetContactSettings implements ServerRequest {

    private SetContactSettingsMessageOuterClass.SetContactSettingsMessage.Builder builder;
    private SetContactSettingsResponseOuterClass.SetContactSettingsResponse response;

    /**
     * The settings message must be non-null, because generated protobuf setters throw
     * NullPointerException on null.
     */
    public SetContactSettings(ContactSettingsOuterClass.ContactSettings contactSettings) {
        this(SetContactSettingsMessageOuterClass.SetContactSettingsMessage.newBuilder()
                .setContactSettings(contactSettings));
    }

    private SetContactSettings(SetContactSettingsMessageOuterClass.SetContactSettingsMessage.Builder builder) {
        this.builder = builder;
    }

    /**
     * The contact settings stay unset until withContactSettings is called.
     */
    public SetContactSettings() {
        this.builder = SetContactSettingsMessageOuterClass.SetContactSettingsMessage.newBuilder();
    }

    public SetContactSettings withContactSettings(ContactSettingsOuterClass.ContactSettings contactSettings) {
        builder.setContactSettings(contactSettings);
        return this;
    }

    @Override
    public void setResponse(ByteString response) {
        try {
            // If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
            this.response = SetContactSettingsResponseOuterClass.SetContactSettingsResponse.parseFrom(response);
        } catch (Exception e) { throw new IllegalArgumentException(e); }
    }

    @Override
    public SetContactSettingsResponseOuterClass.SetContactSettingsResponse getResponse() {
        return this.response;
    }

    @Override
    public GeneratedMessage build(PoGoApi poGoApi) {
        // Snapshot of the builder; edits made through getBuilder after this call do not change the
        // returned message.
        return this.builder.build();
    }

    @Override
    public RequestTypeOuterClass.RequestType getRequestType() {
        return RequestTypeOuterClass.RequestType.SET_CONTACT_SETTINGS;
    }

    @Override
    public SetContactSettingsMessageOuterClass.SetContactSettingsMessage.Builder getBuilder() {
        return builder;
    }
}
