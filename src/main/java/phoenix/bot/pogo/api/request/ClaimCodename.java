/*
 * Carries one codename in a mutable protobuf builder, set by the constructor or withCodename.
 * build(PoGoApi) builds the message without reading the api, and setResponse parses the reply into
 * a ClaimCodenameResponse for getResponse.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Networking.Requests.Messages.ClaimCodenameMessageOuterClass.ClaimCodenameMessage;
import POGOProtos.Networking.Requests.Messages.ClaimCodenameMessageOuterClass.ClaimCodenameMessage.Builder;
import POGOProtos.Networking.Requests.RequestTypeOuterClass.RequestType;
import POGOProtos.Networking.Responses.ClaimCodenameResponseOuterClass.ClaimCodenameResponse;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class ClaimCodename implements ServerRequest{
	private Builder builder;
	private ClaimCodenameResponse response;
	
	/**
	 * A null codename fails here with NullPointerException from the protobuf setter, before any
	 * request is made.
	 */
	public ClaimCodename(String codename){
		this(ClaimCodenameMessage.newBuilder()
				.setCodename(codename));
	}

	private ClaimCodename(Builder builder) {
		this.builder = builder;
	}
	
	public ClaimCodename() {
		this.builder = ClaimCodenameMessage.newBuilder();
	}
   
	public ClaimCodename withCodename(String codename){
		this.builder.setCodename(codename);
		return this;
	}

	/**
	 * If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
	 */
	@Override
	public void setResponse(ByteString response) {
		try {
			this.response = ClaimCodenameResponse.parseFrom(response);
		} catch (Exception e) { throw new IllegalArgumentException(e); }
	}

	@Override
	public ClaimCodenameResponse getResponse() {
		return this.response;
	}

	@Override
	public GeneratedMessage build(PoGoApi poGoApi) {
		// Each call builds a new message from the builder's current fields, so the request can be
		// rebuilt after withCodename changes it.
		return this.builder.build();
	}

	@Override
	public RequestType getRequestType() {
		return RequestType.CLAIM_CODENAME;
	}

	@Override
	public Builder getBuilder() {
		return this.builder;
	}
}
