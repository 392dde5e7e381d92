/*
 * Wraps one mutable protobuf builder for an add-fort-modifier call. Callers fill fields through
 * the constructor or the chained with-methods, then build(PoGoApi) copies the api's latitude and
 * longitude into the builder and produces the message. The reply bytes come back through
 * setResponse, after which getResponse returns the parsed object. getBuilder hands out the same
 * builder, so any change made through it also reaches the next build.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Inventory.Item.ItemIdOuterClass.ItemId;
import POGOProtos.Networking.Requests.Messages.AddFortModifierMessageOuterClass.AddFortModifierMessage;
import POGOProtos.Networking.Requests.Messages.AddFortModifierMessageOuterClass.AddFortModifierMessage.Builder;
import POGOProtos.Networking.Requests.RequestTypeOuterClass.RequestType;
import POGOProtos.Networking.Responses.AddFortModifierResponseOuterClass.AddFortModifierResponse;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class AddFortModifier implements ServerRequest{
	/**
	 * Single builder shared by the with-methods, getBuilder and build; it is only assigned in the
	 * constructors, so edits accumulate on it.
	 */
	private AddFortModifierMessage.Builder builder;
	/**
	 * Stays null until setResponse parses a payload successfully.
	 */
	private AddFortModifierResponse response;

	public AddFortModifier(ItemId modifierType, String fortId, int modifierTypeValue) {
		this(AddFortModifierMessage.newBuilder()
				.setModifierType(modifierType)
				.setFortId(fortId)
				.setModifierTypeValue(modifierTypeValue));
	}

	/**
	 * Adopts a builder already filled by the public constructor, so that constructor can chain all
	 * its setters in one expression.
	 */
	private AddFortModifier(Builder builder) {
		this.builder = builder;
	}
	
	public AddFortModifier() {
		this.builder = AddFortModifierMessage.newBuilder();
	}
   
	public AddFortModifier withModifierType(ItemId modifierType) {
		this.builder.setModifierType(modifierType);
		return this;
	}
	
	public AddFortModifier withFortId(String fortId) {
		this.builder.setFortId(fortId);
		return this;
	}
	
	public AddFortModifier withModifierTypeValue(int modifierTypeValue) {
		this.builder.setModifierTypeValue(modifierTypeValue);
		return this;
	}
	
	/**
	 * A position set here is overwritten by build, which copies the api's latitude and longitude
	 * into the builder.
	 */
	public AddFortModifier withPlayerLongitude(double playerLongitude) {
		this.builder.setPlayerLongitude(playerLongitude);
		return this;
	}
	
	public AddFortModifier withPlayerLatitude(double playerLatitude) {
		this.builder.setPlayerLatitude(playerLatitude);
		return this;
	}
	
	@Override
	public void setResponse(ByteString response) {
		// If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
		try {
			this.response = AddFortModifierResponse.parseFrom(response);
		} catch (Exception e) { throw new IllegalArgumentException(e); }
	}

	@Override
	public AddFortModifierResponse getResponse() {
		return this.response;
	}
	
	@Override
	public GeneratedMessage build(PoGoApi poGoApi) {
		this.builder.setPlayerLatitude(poGoApi.getLatitude());
		this.builder.setPlayerLongitude(poGoApi.getLongitude());
		return this.builder.build();
	}
	
	@Override
	public RequestType getRequestType() {
		return RequestType.ADD_FORT_MODIFIER;
	}
	
	@Override
	public AddFortModifierMessage.Builder getBuilder() {
		return this.builder;
	}
}
