/*
 * Sets no fields on its message. The public constructor hands a new empty builder to the private
 * one, build(PoGoApi) ignores the api and builds that builder unchanged, and setResponse parses
 * the reply bytes into a CollectDailyBonusResponse. getResponse yields that object, or null before
 * any successful parse.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Networking.Requests.Messages.CollectDailyBonusMessageOuterClass.CollectDailyBonusMessage;
import POGOProtos.Networking.Requests.Messages.CollectDailyBonusMessageOuterClass.CollectDailyBonusMessage.Builder;
import POGOProtos.Networking.Requests.RequestTypeOuterClass.RequestType;
import POGOProtos.Networking.Responses.CollectDailyBonusResponseOuterClass.CollectDailyBonusResponse;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class CollectDailyBonus implements ServerRequest{
	private Builder builder;
	private CollectDailyBonusResponse response;
	
	public CollectDailyBonus(){
		this(CollectDailyBonusMessage.newBuilder());
	}

	private CollectDailyBonus(Builder builder) {
		this.builder = builder;
	}
	
	/**
	 * If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
	 */
	@Override
	public void setResponse(ByteString response){
		try {
			this.response = CollectDailyBonusResponse.parseFrom(response);
		} catch (Exception e) { throw new IllegalArgumentException(e); }
	}

	@Override
	public CollectDailyBonusResponse getResponse() {
		return this.response;
	}

	@Override
	public GeneratedMessage build(PoGoApi poGoApi) {
		// Can be called more than once; each call builds a separate immutable message.
		return this.builder.build();
	}

	@Override
	public RequestType getRequestType() {
		return RequestType.COLLECT_DAILY_BONUS;
	}

	@Override
	public Builder getBuilder() {
		// The caller gets the live builder, the only route for putting fields into this message
		// before build.
		return this.builder;
	}
}
