/*
 * Collects the fields of an attack-gym call in one mutable protobuf builder and turns the server's
 * reply bytes into an AttackGymResponse through setResponse. build(PoGoApi) copies the api's
 * current latitude and longitude over the builder and produces the message. The with-methods,
 * edits through getBuilder and build all act on that same builder, so build sends whatever was set
 * before it.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Data.Battle.BattleActionOuterClass.BattleAction;
import POGOProtos.Networking.Requests.Messages.AttackGymMessageOuterClass.AttackGymMessage;
import POGOProtos.Networking.Requests.Messages.AttackGymMessageOuterClass.AttackGymMessage.Builder;
import POGOProtos.Networking.Requests.RequestTypeOuterClass.RequestType;
import POGOProtos.Networking.Responses.AttackGymResponseOuterClass.AttackGymResponse;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class AttackGym implements ServerRequest{
	private AttackGymMessage.Builder builder;
	private AttackGymResponse response;
	
	/**
	 * The action list starts empty here; withAttackActions must be called to add any.
	 */
	public AttackGym(String battleId, String gymId, BattleAction lastRetrievedAction){
		this(AttackGymMessage.newBuilder()
				.setBattleId(battleId)
				.setGymId(gymId)
				.setLastRetrievedAction(lastRetrievedAction));
	}

	private AttackGym(Builder builder) {
		this.builder = builder;
	}
	
	public AttackGym() {
		this.builder = AttackGymMessage.newBuilder();
	}
	
	public AttackGym withBattleId(String battleId){
		this.builder.setBattleId(battleId);
		return this;
	}
	
	public AttackGym withGymId(String gymId){
		this.builder.setGymId(gymId);
		return this;
	}
	
	/**
	 * Appends rather than replaces: each call adds one more action to the repeated list, so
	 * calling it twice with the same action sends it twice.
	 */
	public AttackGym withAttackActions(BattleAction addAttackActions){
		this.builder.addAttackActions(addAttackActions);
		return this;
	}
	
	public AttackGym withPlayerLongitude(double playerLongitude){
		this.builder.setPlayerLongitude(playerLongitude);
		return this;
	}
	
	public AttackGym withPlayerLatitude(double playerLatitude){
		this.builder.setPlayerLatitude(playerLatitude);
		return this;
	}
	
	public AttackGym withLastRetrievedAction(BattleAction lastRetrievedAction){
		this.builder.setLastRetrievedAction(lastRetrievedAction);
		return this;
	}
   
	/**
	 * If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
	 */
	@Override
	public void setResponse(ByteString response) {
		try {
			this.response = AttackGymResponse.parseFrom(response);
		} catch (Exception e) { throw new IllegalArgumentException(e); }
	}

	@Override
	public AttackGymResponse getResponse() {
		return this.response;
	}
	
	@Override
	public GeneratedMessage build(PoGoApi poGoApi) {
		// Runs on every build, so any withPlayerLatitude or withPlayerLongitude value is replaced
		// by the api's position.
		this.builder.setPlayerLatitude(poGoApi.getLatitude());
		this.builder.setPlayerLongitude(poGoApi.getLongitude());
		return this.builder.build();
	}
	
	@Override
	public RequestType getRequestType() {
		return RequestType.ATTACK_GYM;
	}

	@Override
	public AttackGymMessage.Builder getBuilder() {
		return this.builder;
	}
}
