/*
 * Builds a catch-pokemon message from one mutable protobuf builder and stores the parsed
 * CatchPokemonResponse once reply bytes arrive. Fields come from the eight-argument constructor or
 * the chained with-methods. build(PoGoApi) ignores its argument and just builds, so unlike
 * AddFortModifier and AttackGym no player position is added. A field that is never set keeps the
 * builder's default.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Inventory.Item.ItemIdOuterClass.ItemId;
import POGOProtos.Networking.Requests.Messages.CatchPokemonMessageOuterClass.CatchPokemonMessage;
import POGOProtos.Networking.Requests.Messages.CatchPokemonMessageOuterClass.CatchPokemonMessage.Builder;
import POGOProtos.Networking.Requests.RequestTypeOuterClass.RequestType;
import POGOProtos.Networking.Responses.CatchPokemonResponseOuterClass.CatchPokemonResponse;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class CatchPokemon implements ServerRequest{
	private CatchPokemonMessage.Builder builder;
	private CatchPokemonResponse response;
	
	/**
	 * Protobuf's generated builders map setPokeballValue and setPokeball onto the same enum field,
	 * so in this chain the later setPokeball call decides which ball is sent and pokeballValue is
	 * overwritten.
	 */
	public CatchPokemon(int pokeballValue, String spawnPointId, ItemId pokeball, double spinModifier, boolean hitPokemon, long encounterId, double normalizedHitPosition, double normalizedReticleSize){
		this(CatchPokemonMessage.newBuilder()
				.setPokeballValue(pokeballValue)
				.setSpawnPointId(spawnPointId)
				.setPokeball(pokeball)
				.setSpinModifier(spinModifier)
				.setHitPokemon(hitPokemon)
				.setEncounterId(encounterId)
				.setNormalizedHitPosition(normalizedHitPosition)
				.setNormalizedReticleSize(normalizedReticleSize));
	}

	private CatchPokemon(Builder builder) {
		this.builder = builder;
	}
	
	public CatchPokemon() {
		this.builder = CatchPokemonMessage.newBuilder();
	}
	
	/**
	 * Writes the same field as withPokeball; whichever of the two runs last wins.
	 */
	public CatchPokemon withPokeballValue(int pokeballValue){
		this.builder.setPokeballValue(pokeballValue);
		return this;
	}
	
	/**
	 * A null spawnPointId makes the protobuf setter throw NullPointerException.
	 */
	public CatchPokemon withSpawnPointId(String spawnPointId){
		this.builder.setSpawnPointId(spawnPointId);
		return this;
	}
	
	public CatchPokemon withPokeball(ItemId pokeball){
		this.builder.setPokeball(pokeball);
		return this;
	}
	
	public CatchPokemon withSpinModifier(double spinModifier){
		this.builder.setSpinModifier(spinModifier);
		return this;
	}
	
	public CatchPokemon withHitPokemon(boolean hitPokemon) {
		this.builder.setHitPokemon(hitPokemon);
		return this;
	}
	
	public CatchPokemon withEncounterId(long encounterId) {
		this.builder.setEncounterId(encounterId);
		return this;
	}
	
	public CatchPokemon withNormalizedHitPosition(double normalizedHitPosition) {
		this.builder.setNormalizedHitPosition(normalizedHitPosition);
		return this;
	}
	
	public CatchPokemon withNormalizedReticleSize(double normalizedReticleSize) {
		this.builder.setNormalizedReticleSize(normalizedReticleSize);
		return this;
	}

	/**
	 * If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
	 */
	@Override
	public void setResponse(ByteString response) {
		try {
			this.response = CatchPokemonResponse.parseFrom(response);
		} catch (Exception e) { throw new IllegalArgumentException(e); }
	}

	@Override
	public CatchPokemonResponse getResponse() {
		// Null until setResponse has parsed a reply.
		return this.response;
	}

	/**
	 * The PoGoApi argument is not read; each call builds a fresh immutable message from the
	 * builder's current state, so later with-calls change only later builds.
	 */
	@Override
	public GeneratedMessage build(PoGoApi poGoApi) {
		return this.builder.build();
	}

	@Override
	public RequestType getRequestType() {
		return RequestType.CATCH_POKEMON;
	}

	@Override
	public CatchPokemonMessage.Builder getBuilder() {
		return this.builder;
	}
}
