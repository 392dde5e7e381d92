/*
 * Wraps the request that records finished tutorial steps behind ServerRequest. The builder holds
 * two notification flags and a repeated list of completed tutorial states, and build emits the
 * message without using its PoGoApi argument. setResponse parses the reply for getResponse.
 * Tutorial states can be added either as enum constants or as raw numeric values, and both paths
 * feed the same repeated field.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Enums.TutorialStateOuterClass.TutorialState;
import POGOProtos.Networking.Requests.Messages.MarkTutorialCompleteMessageOuterClass.MarkTutorialCompleteMessage;
import POGOProtos.Networking.Requests.RequestTypeOuterClass.RequestType;
import POGOProtos.Networking.Responses.MarkTutorialCompleteResponseOuterClass.MarkTutorialCompleteResponse;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class MarkTutorialComplete implements ServerRequest {
    private MarkTutorialCompleteMessage.Builder builder;
    private MarkTutorialCompleteResponse response;

    public MarkTutorialComplete(boolean sendPushNotifications, boolean sendMarketingEmails) {
        this(MarkTutorialCompleteMessage.newBuilder().setSendPushNotifications(sendPushNotifications).setSendMarketingEmails(sendMarketingEmails));
    }

    private MarkTutorialComplete(MarkTutorialCompleteMessage.Builder builder) {
        this.builder = builder;
    }

    /**
     * Both flags default to false and the tutorial list starts empty until the with-methods run.
     */
    public MarkTutorialComplete() {
        builder = MarkTutorialCompleteMessage.newBuilder();
    }

    public MarkTutorialComplete withSendPushNotifications(boolean sendPushNotifications) {
        builder.setSendPushNotifications(sendPushNotifications);
        return this;
    }

    public MarkTutorialComplete withSendMarketingEmails(boolean sendMarketingEmails) {
        builder.setSendMarketingEmails(sendMarketingEmails);
        return this;
    }

    /**
     * Appends the raw enum number, which lets through values that TutorialState does not name.
     * Each call adds exactly one entry.
     */
    public MarkTutorialComplete withTutorialsCompletedValue(int addTutorialsCompletedValue) {
        builder.addTutorialsCompletedValue(addTutorialsCompletedValue);
        return this;
    }

    /**
     * Appends one state. Repeated calls with the same state add duplicates rather than merging
     * them.
     */
    public MarkTutorialComplete withTutorialsCompleted(TutorialState addTutorialsCompleted) {
        builder.addTutorialsCompleted(addTutorialsCompleted);
        return this;
    }

    public void setResponse(ByteString response) {
        try {
            // Parse failures surface as IllegalArgumentException and leave the previous response
            // in place.
            this.response = MarkTutorialCompleteResponse.parseFrom(response);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }

    }

    public MarkTutorialCompleteResponse getResponse() {
        return response;
    }

    public GeneratedMessage build(PoGoApi poGoApi) {
        return builder.build();
    }

    public RequestType getRequestType() {
        return RequestType.MARK_TUTORIAL_COMPLETE;
    }

    @Override
    public MarkTutorialCompleteMessage.Builder getBuilder() {
        return builder;
    }
}
