/*
 * Builds the protobuf request that asks for download URLs for a list of asset ids, and parses the
 * reply into a typed response. Ids are collected one at a time by withAssetId into a repeated
 * field of a single builder. build sends the collected list without reading the PoGoApi.
 * setResponse stores the parsed reply, and getResponse returns it.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Networking.Requests.Messages.GetDownloadUrlsMessageOuterClass;
import POGOProtos.Networking.Requests.RequestTypeOuterClass;
import POGOProtos.Networking.Responses.GetDownloadUrlsResponseOuterClass;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class GetDownloadUrls implements ServerRequest {

    /**
     * Builder holding the asset id list; it starts empty.
     */
    private GetDownloadUrlsMessageOuterClass.GetDownloadUrlsMessage.Builder builder;
    /**
     * Null until setResponse parses a reply successfully.
     */
    private GetDownloadUrlsResponseOuterClass.GetDownloadUrlsResponse response;

    public GetDownloadUrls() {
        this(GetDownloadUrlsMessageOuterClass.GetDownloadUrlsMessage.newBuilder());
    }

    private GetDownloadUrls(GetDownloadUrlsMessageOuterClass.GetDownloadUrlsMessage.Builder builder) {
        this.builder = builder;
    }

    /**
     * Appends rather than replaces, so repeated calls grow the list and duplicates are kept. For
     * example, ids "a", "b", "a" are sent as three entries. A null id throws NullPointerException
     * from the protobuf adder.
     */
    public GetDownloadUrls withAssetId(String assetId) {
        this.builder.addAssetId(assetId);
        return this;
    }



    /**
     * If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
     */
    @Override
    public void setResponse(ByteString byteString) {
        try {
            response = POGOProtos.Networking.Responses.GetDownloadUrlsResponseOuterClass.GetDownloadUrlsResponse.parseFrom(byteString);
        }catch (Exception e){
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public GetDownloadUrlsResponseOuterClass.GetDownloadUrlsResponse getResponse() {
        return response;
    }

    @Override
    public GeneratedMessage build(PoGoApi api) {
        // With no withAssetId calls, the message carries an empty id list.
        return builder.build();
    }

    @Override
    public RequestTypeOuterClass.RequestType getRequestType() {
        return RequestTypeOuterClass.RequestType.GET_DOWNLOAD_URLS;
    }

    @Override
    public GetDownloadUrlsMessageOuterClass.GetDownloadUrlsMessage.Builder getBuilder() {
        return builder;
    }
}
