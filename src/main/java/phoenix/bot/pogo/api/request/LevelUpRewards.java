/*
 * Wraps a claim of rewards for a given level behind ServerRequest. The builder holds the level
 * number, and build turns it into the message while ignoring its PoGoApi argument. setResponse
 * parses the reply bytes so getResponse can return them.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Networking.Requests.Messages.LevelUpRewardsMessageOuterClass.LevelUpRewardsMessage;
import POGOProtos.Networking.Requests.RequestTypeOuterClass.RequestType;
import POGOProtos.Networking.Responses.LevelUpRewardsResponseOuterClass.LevelUpRewardsResponse;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class LevelUpRewards implements ServerRequest {
    private LevelUpRewardsMessage.Builder builder;
    private LevelUpRewardsResponse response;

    public LevelUpRewards(int level) {
        this(LevelUpRewardsMessage.newBuilder().setLevel(level));
    }

    private LevelUpRewards(LevelUpRewardsMessage.Builder builder) {
        this.builder = builder;
    }

    /**
     * The level stays at its protobuf default of zero until withLevel sets it.
     */
    public LevelUpRewards() {
        builder = LevelUpRewardsMessage.newBuilder();
    }

    public LevelUpRewards withLevel(int level) {
        builder.setLevel(level);
        return this;
    }

    public void setResponse(ByteString response) {
        try {
            // A malformed reply is rethrown as IllegalArgumentException, and the stored response
            // is not replaced.
            this.response = LevelUpRewardsResponse.parseFrom(response);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }

    }

    public LevelUpRewardsResponse getResponse() {
        return response;
    }

    /**
     * The builder is never reset, so repeated builds send the same level.
     */
    public GeneratedMessage build(PoGoApi poGoApi) {
        return builder.build();
    }

    public RequestType getRequestType() {
        return RequestType.LEVEL_UP_REWARDS;
    }

    @Override
    public LevelUpRewardsMessage.Builder getBuilder() {
        return builder;
    }
}
