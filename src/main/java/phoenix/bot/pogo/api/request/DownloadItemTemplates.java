/*
 * Wraps a DOWNLOAD_ITEM_TEMPLATES call that carries no parameters of its own. build turns the
 * message builder into a message without reading the PoGoApi it is given. setResponse parses the
 * server's reply into a DownloadItemTemplatesResponse, which getResponse then returns.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Networking.Requests.Messages.DownloadItemTemplatesMessageOuterClass;
import POGOProtos.Networking.Requests.RequestTypeOuterClass;
import POGOProtos.Networking.Responses.DownloadItemTemplatesResponseOuterClass;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class DownloadItemTemplates implements ServerRequest {

    private DownloadItemTemplatesMessageOuterClass.DownloadItemTemplatesMessage.Builder builder;
    /**
     * Null until the first setResponse call that parses successfully.
     */
    private DownloadItemTemplatesResponseOuterClass.DownloadItemTemplatesResponse response;

    /**
     * There are no with-methods, so the message holds only what callers put into the builder
     * through getBuilder, or nothing if they add none.
     */
    public DownloadItemTemplates() {
        this(DownloadItemTemplatesMessageOuterClass.DownloadItemTemplatesMessage.newBuilder());
    }

    private DownloadItemTemplates(DownloadItemTemplatesMessageOuterClass.DownloadItemTemplatesMessage.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void setResponse(ByteString response) {
        try {
            // A failed parse throws IllegalArgumentException and leaves response unchanged; an
            // empty ByteString parses to a default instance rather than failing.
            this.response = DownloadItemTemplatesResponseOuterClass.DownloadItemTemplatesResponse.parseFrom(response);
        } catch (Exception e) { throw new IllegalArgumentException(e); }
    }

    @Override
    public DownloadItemTemplatesResponseOuterClass.DownloadItemTemplatesResponse getResponse() {
        return response;
    }

    /**
     * Each call returns a new immutable message from the same builder; later edits through
     * getBuilder show up only in messages built after them.
     */
    @Override
    public GeneratedMessage build(PoGoApi poGoApi) {
        return builder.build();
    }

    @Override
    public RequestTypeOuterClass.RequestType getRequestType() {
        return RequestTypeOuterClass.RequestType.DOWNLOAD_ITEM_TEMPLATES;
    }

    @Override
    public DownloadItemTemplatesMessageOuterClass.DownloadItemTemplatesMessage.Builder getBuilder() {
        return builder;
    }

}
