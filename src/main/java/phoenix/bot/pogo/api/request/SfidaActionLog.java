/*
 * Wraps an action-log request that has no fields to fill through this class, and stores the
 * decoded server reply. The builder starts empty and can be changed only through getBuilder. build
 * ignores its PoGoApi argument and returns the builder's current contents, and setResponse parses
 * the reply that getResponse then returns.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Networking.Requests.Messages.SfidaActionLogMessageOuterClass;
import POGOProtos.Networking.Requests.RequestTypeOuterClass;
import POGOProtos.Networking.Responses.SfidaActionLogResponseOuterClass;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

@SuppressWarnings("unused")
public class SfidaActionLog implements ServerRequest {

    private SfidaActionLogMessageOuterClass.SfidaActionLogMessage.Builder builder;
    private SfidaActionLogResponseOuterClass.SfidaActionLogResponse response;

    /**
     * There are no with-methods here, so any fields must be set on the builder returned by
     * getBuilder.
     */
    public SfidaActionLog() {
        this(SfidaActionLogMessageOuterClass.SfidaActionLogMessage.newBuilder());
    }

    private SfidaActionLog(SfidaActionLogMessageOuterClass.SfidaActionLogMessage.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void setResponse(ByteString response) {
        try {
            // If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
            this.response = SfidaActionLogResponseOuterClass.SfidaActionLogResponse.parseFrom(response);
        } catch (Exception e) { throw new IllegalArgumentException(e); }
    }

    @Override
    public SfidaActionLogResponseOuterClass.SfidaActionLogResponse getResponse() {
        return this.response;
    }

    @Override
    public GeneratedMessage build(PoGoApi poGoApi) {
        // With the builder untouched, this sends a message that has every field at its default.
        return this.builder.build();
    }

    @Override
    public RequestTypeOuterClass.RequestType getRequestType() {
        return RequestTypeOuterClass.RequestType.SFIDA_ACTION_LOG;
    }

    @Override
    public SfidaActionLogMessageOuterClass.SfidaActionLogMessage.Builder getBuilder() {
        // Callers that edit this builder change what the next build produces.
        return builder;
    }
}
