/*
 * Sends a check-challenge message whose only field set here is debugRequest, given either to the
 * constructor or through withDebugRequest. build(PoGoApi) does not use the api; it builds the
 * shared builder as it stands. setResponse later stores the parsed CheckChallengeResponse.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Networking.Requests.Messages.CheckChallenge.CheckChallengeMessage;
import POGOProtos.Networking.Requests.Messages.CheckChallenge.CheckChallengeMessage.Builder;
import POGOProtos.Networking.Requests.RequestTypeOuterClass.RequestType;
import POGOProtos.Networking.Responses.CheckChallengeResponseOuterClass.CheckChallengeResponse;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class CheckChallenge implements ServerRequest{
	private Builder builder;
	private CheckChallengeResponse response;
	
	public CheckChallenge(boolean debugRequest) {
		this(CheckChallengeMessage.newBuilder()
				.setDebugRequest(debugRequest));
	}

	private CheckChallenge(Builder builder) {
		this.builder = builder;
	}
	
	/**
	 * Leaves debugRequest at the builder's default, false for a protobuf bool, until
	 * withDebugRequest sets it.
	 */
	public CheckChallenge() {
		this.builder = CheckChallengeMessage.newBuilder();
	}
	
	public CheckChallenge withDebugRequest(boolean debugRequest) {
		this.builder.setDebugRequest(debugRequest);
		return this;
	}

	/**
	 * If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
	 */
	@Override
	public void setResponse(ByteString response) {
		try {
			this.response = CheckChallengeResponse.parseFrom(response);
		} catch (Exception e) { throw new IllegalArgumentException(e); }
	}

	@Override
	public CheckChallengeResponse getResponse() {
		// Returns null if no reply has been parsed yet, including after a failed setResponse on a
		// fresh instance.
		return this.response;
	}

	@Override
	public GeneratedMessage build(PoGoApi poGoApi) {
		return this.builder.build();
	}

	@Override
	public RequestType getRequestType() {
		return RequestType.CHECK_CHALLENGE;
	}

	@Override
	public Builder getBuilder() {
		return this.builder;
	}
}
