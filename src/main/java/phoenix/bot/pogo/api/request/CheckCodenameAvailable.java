/*
 * Asks about one codename. The name goes into a mutable protobuf builder through the constructor
 * or withCodename, build(PoGoApi) turns that builder into the outgoing message without reading the
 * api, and setResponse parses the returned bytes into a CheckCodenameAvailableResponse kept for
 * getResponse.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Networking.Requests.Messages.CheckCodenameAvailableMessageOuterClass.CheckCodenameAvailableMessage;
import POGOProtos.Networking.Requests.Messages.CheckCodenameAvailableMessageOuterClass.CheckCodenameAvailableMessage.Builder;
import POGOProtos.Networking.Requests.RequestTypeOuterClass.RequestType;
import POGOProtos.Networking.Responses.CheckCodenameAvailableResponseOuterClass.CheckCodenameAvailableResponse;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class CheckCodenameAvailable implements ServerRequest{
	private Builder builder;
	private CheckCodenameAvailableResponse response;
	
	public CheckCodenameAvailable(String codename) {
		this(CheckCodenameAvailableMessage.newBuilder()
				.setCodename(codename));
	}

	private CheckCodenameAvailable(Builder builder) {
		this.builder = builder;
	}
	
	/**
	 * The codename stays unset, at the builder's default, unless withCodename is called before
	 * build.
	 */
	public CheckCodenameAvailable() {
		this.builder = CheckCodenameAvailableMessage.newBuilder();
	}
   
	/**
	 * Replaces any codename set earlier, including one from the constructor; a null codename makes
	 * the protobuf setter throw NullPointerException.
	 */
	public CheckCodenameAvailable withCodename(String codename) {
		this.builder.setCodename(codename);
		return this;
	}

	/**
	 * If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
	 */
	@Override
	public void setResponse(ByteString response) {
		try {
			this.response = CheckCodenameAvailableResponse.parseFrom(response);
		} catch (Exception e) { throw new IllegalArgumentException(e); }
	}

	@Override
	public CheckCodenameAvailableResponse getResponse() {
		return this.response;
	}

	@Override
	public GeneratedMessage build(PoGoApi poGoApi) {
		return this.builder.build();
	}

	@Override
	public RequestType getRequestType() {
		return RequestType.CHECK_CODENAME_AVAILABLE;
	}

	/**
	 * Exposes the live builder, so edits made through it affect every later build.
	 */
	@Override
	public Builder getBuilder() {
		return this.builder;
	}

}
