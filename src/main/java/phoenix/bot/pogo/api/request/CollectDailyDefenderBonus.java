/*
 * Starts from an empty protobuf builder and offers no with-methods, so the message sent is
 * whatever a caller of getBuilder puts into it, or nothing. build(PoGoApi) does not touch the api.
 * setResponse turns the reply bytes into a CollectDailyDefenderBonusResponse, which getResponse
 * returns and which is null until that parse succeeds.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Networking.Requests.Messages.CollectDailyDefenderBonusMessageOuterClass.CollectDailyDefenderBonusMessage;
import POGOProtos.Networking.Requests.Messages.CollectDailyDefenderBonusMessageOuterClass.CollectDailyDefenderBonusMessage.Builder;
import POGOProtos.Networking.Requests.RequestTypeOuterClass.RequestType;
import POGOProtos.Networking.Responses.CollectDailyDefenderBonusResponseOuterClass.CollectDailyDefenderBonusResponse;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class CollectDailyDefenderBonus implements ServerRequest{
	private Builder builder;
	private CollectDailyDefenderBonusResponse response;
	
	public CollectDailyDefenderBonus(){
		this(CollectDailyDefenderBonusMessage.newBuilder());
	}

	/**
	 * Private, so the only public path is the no-argument constructor, which always supplies a
	 * fresh builder.
	 */
	private CollectDailyDefenderBonus(Builder builder) {
		this.builder = builder;
	}
	
	/**
	 * If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
	 */
	@Override
	public void setResponse(ByteString response){
		try {
			this.response = CollectDailyDefenderBonusResponse.parseFrom(response);
		} catch (Exception e) { throw new IllegalArgumentException(e); }
	}

	@Override
	public CollectDailyDefenderBonusResponse getResponse() {
		return this.response;
	}

	@Override
	public GeneratedMessage build(PoGoApi poGoApi) {
		return this.builder.build();
	}

	@Override
	public RequestType getRequestType() {
		// A fixed constant that does not depend on the builder's contents.
		return RequestType.COLLECT_DAILY_DEFENDER_BONUS;
	}

	@Override
	public Builder getBuilder() {
		return this.builder;
	}
}
