/*
 * Request wrapper that sets no fields on its message. The public constructor starts an empty
 * builder, build(PoGoApi) ignores the api and builds it as it is, and setResponse parses the reply
 * into a CheckAwardedBadgesResponse that getResponse returns. There are no with-methods, so the
 * only way to change the message is through the builder handed out by getBuilder.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Networking.Requests.Messages.CheckAwardedBadgesMessageOuterClass.CheckAwardedBadgesMessage;
import POGOProtos.Networking.Requests.Messages.CheckAwardedBadgesMessageOuterClass.CheckAwardedBadgesMessage.Builder;
import POGOProtos.Networking.Requests.RequestTypeOuterClass.RequestType;
import POGOProtos.Networking.Responses.CheckAwardedBadgesResponseOuterClass.CheckAwardedBadgesResponse;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class CheckAwardedBadges implements ServerRequest{
	private Builder builder;
	private CheckAwardedBadgesResponse response;
	
	public CheckAwardedBadges(){
		this(CheckAwardedBadgesMessage.newBuilder());
	}

	/**
	 * Kept private; the no-argument constructor is the only public way in, and it always passes a
	 * new builder.
	 */
	private CheckAwardedBadges(Builder builder) {
		this.builder = builder;
	}
	
	/**
	 * If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
	 */
	@Override
	public void setResponse(ByteString response){
		try {
			this.response = CheckAwardedBadgesResponse.parseFrom(response);
		} catch (Exception e) { throw new IllegalArgumentException(e); }
	}

	@Override
	public CheckAwardedBadgesResponse getResponse() {
		return this.response;
	}

	@Override
	public GeneratedMessage build(PoGoApi poGoApi) {
		return this.builder.build();
	}

	@Override
	public RequestType getRequestType() {
		return RequestType.CHECK_AWARDED_BADGES;
	}

	@Override
	public Builder getBuilder() {
		return this.builder;
	}
}
