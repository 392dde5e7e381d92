/*
 * Checks that each request wrapper builds the protobuf message for its request type, copies its
 * constructor and with... arguments into the matching fields, and parses a reply into its own
 * response type. Each build goes through the built helper or a direct build call on the shared
 * PoGoApi, whose position placePlayer sets before each test. Fields that carry the player position
 * are compared with that PoGoApi, while fort and gym positions are compared with the constructor
 * arguments. The last four tests pin down when the position is read, how an enum setter and its
 * number setter share one field, and what a malformed reply leaves behind.
 */
package phoenix.bot.pogo.api.request;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import POGOProtos.Data.Battle.BattleActionOuterClass.BattleAction;
import POGOProtos.Data.Player.ContactSettingsOuterClass.ContactSettings;
import POGOProtos.Data.Player.PlayerAvatarOuterClass.PlayerAvatar;
import POGOProtos.Enums.BadgeTypeOuterClass.BadgeType;
import POGOProtos.Enums.PlatformOuterClass.Platform;
import POGOProtos.Enums.PokemonIdOuterClass.PokemonId;
import POGOProtos.Enums.TeamColorOuterClass.TeamColor;
import POGOProtos.Enums.TutorialStateOuterClass.TutorialState;
import POGOProtos.Inventory.Item.ItemIdOuterClass.ItemId;
import POGOProtos.Networking.Requests.Messages.AddFortModifierMessageOuterClass.AddFortModifierMessage;
import POGOProtos.Networking.Requests.Messages.AttackGymMessageOuterClass.AttackGymMessage;
import POGOProtos.Networking.Requests.Messages.CatchPokemonMessageOuterClass.CatchPokemonMessage;
import POGOProtos.Networking.Requests.Messages.CheckChallenge.CheckChallengeMessage;
import POGOProtos.Networking.Requests.Messages.CheckCodenameAvailableMessageOuterClass.CheckCodenameAvailableMessage;
import POGOProtos.Networking.Requests.Messages.ClaimCodenameMessageOuterClass.ClaimCodenameMessage;
import POGOProtos.Networking.Requests.Messages.DiskEncounterMessageOuterClass.DiskEncounterMessage;
import POGOProtos.Networking.Requests.Messages.DownloadRemoteConfigVersionMessageOuterClass.DownloadRemoteConfigVersionMessage;
import POGOProtos.Networking.Requests.Messages.DownloadSettingsMessageOuterClass.DownloadSettingsMessage;
import POGOProtos.Networking.Requests.Messages.EncounterMessageOuterClass.EncounterMessage;
import POGOProtos.Networking.Requests.Messages.EncounterTutorialCompleteMessageOuterClass.EncounterTutorialCompleteMessage;
import POGOProtos.Networking.Requests.Messages.EquipBadgeMessageOuterClass.EquipBadgeMessage;
import POGOProtos.Networking.Requests.Messages.EvolvePokemonMessageOuterClass.EvolvePokemonMessage;
import POGOProtos.Networking.Requests.Messages.FortDeployPokemonMessageOuterClass.FortDeployPokemonMessage;
import POGOProtos.Networking.Requests.Messages.FortDetailsMessageOuterClass.FortDetailsMessage;
import POGOProtos.Networking.Requests.Messages.FortRecallPokemonMessageOuterClass.FortRecallPokemonMessage;
import POGOProtos.Networking.Requests.Messages.FortSearchMessageOuterClass.FortSearchMessage;
import POGOProtos.Networking.Requests.Messages.GetAssetDigestMessageOuterClass.GetAssetDigestMessage;
import POGOProtos.Networking.Requests.Messages.GetDownloadUrlsMessageOuterClass.GetDownloadUrlsMessage;
import POGOProtos.Networking.Requests.Messages.GetGymDetailsMessageOuterClass.GetGymDetailsMessage;
import POGOProtos.Networking.Requests.Messages.GetIncensePokemonMessageOuterClass.GetIncensePokemonMessage;
import POGOProtos.Networking.Requests.Messages.GetInventoryMessageOuterClass.GetInventoryMessage;
import POGOProtos.Networking.Requests.Messages.GetMapObjectsMessageOuterClass.GetMapObjectsMessage;
import POGOProtos.Networking.Requests.Messages.GetPlayerMessageOuterClass.GetPlayerMessage;
import POGOProtos.Networking.Requests.Messages.GetPlayerProfileMessageOuterClass.GetPlayerProfileMessage;
import POGOProtos.Networking.Requests.Messages.IncenseEncounterMessageOuterClass.IncenseEncounterMessage;
import POGOProtos.Networking.Requests.Messages.LevelUpRewardsMessageOuterClass.LevelUpRewardsMessage;
import POGOProtos.Networking.Requests.Messages.MarkTutorialCompleteMessageOuterClass.MarkTutorialCompleteMessage;
import POGOProtos.Networking.Requests.Messages.NicknamePokemonMessageOuterClass.NicknamePokemonMessage;
import POGOProtos.Networking.Requests.Messages.PlayerUpdateMessageOuterClass.PlayerUpdateMessage;
import POGOProtos.Networking.Requests.Messages.RecycleInventoryItemMessageOuterClass.RecycleInventoryItemMessage;
import POGOProtos.Networking.Requests.Messages.RegisterBackgroundDeviceMessageOuterClass.RegisterBackgroundDeviceMessage;
import POGOProtos.Networking.Requests.Messages.ReleasePokemonMessageOuterClass.ReleasePokemonMessage;
import POGOProtos.Networking.Requests.Messages.SetAvatarMessageOuterClass.SetAvatarMessage;
import POGOProtos.Networking.Requests.Messages.SetBuddyPokemon.SetBuddyPokemonMessage;
import POGOProtos.Networking.Requests.Messages.SetContactSettingsMessageOuterClass.SetContactSettingsMessage;
import POGOProtos.Networking.Requests.Messages.SetFavoritePokemonMessageOuterClass.SetFavoritePokemonMessage;
import POGOProtos.Networking.Requests.Messages.SetPlayerTeamMessageOuterClass.SetPlayerTeamMessage;
import POGOProtos.Networking.Requests.Messages.StartGymBattleMessageOuterClass.StartGymBattleMessage;
import POGOProtos.Networking.Requests.Messages.UpgradePokemonMessageOuterClass.UpgradePokemonMessage;
import POGOProtos.Networking.Requests.Messages.UseIncenseMessageOuterClass.UseIncenseMessage;
import POGOProtos.Networking.Requests.Messages.UseItemCaptureMessageOuterClass.UseItemCaptureMessage;
import POGOProtos.Networking.Requests.Messages.UseItemEggIncubatorMessageOuterClass.UseItemEggIncubatorMessage;
import POGOProtos.Networking.Requests.Messages.UseItemGymMessageOuterClass.UseItemGymMessage;
import POGOProtos.Networking.Requests.Messages.UseItemPotionMessageOuterClass.UseItemPotionMessage;
import POGOProtos.Networking.Requests.Messages.UseItemReviveMessageOuterClass.UseItemReviveMessage;
import POGOProtos.Networking.Requests.Messages.UseItemXpBoostMessageOuterClass.UseItemXpBoostMessage;
import POGOProtos.Networking.Requests.Messages.GetPlayerMessageOuterClass.GetPlayerMessage.PlayerLocale;
import POGOProtos.Networking.Requests.RequestTypeOuterClass.RequestType;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

/**
 * Drives the request wrappers as a caller does: a PoGoApi with a position, a request made with its
 * constructor and with... methods, build, its request type and the server's reply.
 */
class RequestsTest {
	/**
	 * The player position differs from every fort and gym position used below, so a build that
	 * wrote the fort position into the player fields, or the reverse, fails an assertion.
	 */
	private static final double LAT = 51.5074;
	private static final double LNG = -0.1278;
	/**
	 * The same reply bytes are fed to all 56 request types in eachRequestReadsItsOwnReply, so
	 * every response type must parse them and give them back unchanged.
	 */
	private static final ByteString REPLY = ByteString.copyFrom(new byte[] {0x08, 0x01});

	/**
	 * JUnit Jupiter makes a new test instance for each test method by default, so each test gets
	 * its own PoGoApi; placePlayer still resets it, and
	 * playerPositionIsReadFromTheApiAtEachBuildOnly moves it.
	 */
	private final PoGoApi api = new PoGoApi();

	@BeforeEach
	void placePlayer() {
		// Runs before every test, so every player position assertion can expect LAT and LNG unless
		// the test itself moves the player.
		api.setLatitude(LAT);
		api.setLongitude(LNG);
	}

	/**
	 * The cast is unchecked because of erasure: a wrong type argument surfaces as a
	 * ClassCastException where the caller assigns the result, not inside this method.
	 */
	@SuppressWarnings("unchecked")
	private <T extends GeneratedMessage> T built(ServerRequest request, RequestType type) {
		// The request type is compared before build, so a wrapper that returns the right message
		// but reports the wrong type fails here.
		assertEquals(type, request.getRequestType());
		// The position is passed in at build time, which is why later setLatitude calls change
		// what a request already constructed sends.
		return (T) request.build(api);
	}

	/**
	 * Used for requests that carry no data: the message must exist under the expected name and
	 * still serialize to nothing.
	 */
	private void assertBuiltEmpty(ServerRequest request, RequestType type) {
		GeneratedMessage message = built(request, type);
		// The protobuf type name must be the wrapper's simple name plus Message; for example Echo
		// must build a message whose descriptor is named EchoMessage.
		assertEquals(request.getClass().getSimpleName() + "Message", message.getDescriptorForType().getName());
		// In protobuf a message whose fields all hold default values serializes to zero bytes, so
		// any field set to a non-default value would make this fail.
		assertTrue(message.toByteString().isEmpty());
	}

	/**
	 * Expected position first, then the values read from the message; the comparison is exact with
	 * no tolerance, since the values are passed through without arithmetic.
	 */
	private static void assertAt(double latitude, double longitude, double sentLatitude, double sentLongitude) {
		assertEquals(latitude, sentLatitude);
		assertEquals(longitude, sentLongitude);
	}

	@Test
	void catching() {
		// Encounter takes the spawn point id, then the encounter id; the player position comes
		// from the PoGoApi, not from any argument.
		EncounterMessage encounter = built(new Encounter("spawn-1", 11L), RequestType.ENCOUNTER);
		assertEquals("spawn-1", encounter.getSpawnPointId());
		assertEquals(11L, encounter.getEncounterId());
		assertAt(LAT, LNG, encounter.getPlayerLatitude(), encounter.getPlayerLongitude());
		DiskEncounterMessage disk = built(new DiskEncounter(12L, "fort-1"), RequestType.DISK_ENCOUNTER);
		assertEquals(12L, disk.getEncounterId());
		assertEquals("fort-1", disk.getFortId());
		assertAt(LAT, LNG, disk.getPlayerLatitude(), disk.getPlayerLongitude());
		IncenseEncounterMessage lured = built(new IncenseEncounter(13L, "cell-1"), RequestType.INCENSE_ENCOUNTER);
		assertEquals(13L, lured.getEncounterId());
		assertEquals("cell-1", lured.getEncounterLocation());
		// GetIncensePokemon has no arguments here, yet its message still carries the player
		// position read from the PoGoApi at build.
		GetIncensePokemonMessage incensePokemon = built(new GetIncensePokemon(), RequestType.GET_INCENSE_POKEMON);
		assertAt(LAT, LNG, incensePokemon.getPlayerLatitude(), incensePokemon.getPlayerLongitude());
		UseItemCaptureMessage capture = built(new UseItemCapture("spawn-1", 11L, 0, ItemId.POKE_BALL), RequestType.USE_ITEM_CAPTURE);
		assertEquals("spawn-1", capture.getSpawnPointId());
		assertEquals(11L, capture.getEncounterId());
		assertEquals(ItemId.POKE_BALL, capture.getItemId());
		// Argument order as checked: a leading number, spawn point, ball, spin modifier, hit flag,
		// encounter id, hit position and reticle size.
		CatchPokemonMessage throwBall = built(new CatchPokemon(0, "spawn-1", ItemId.POKE_BALL, 0.85, true, 11L, 1.0, 1.95), RequestType.CATCH_POKEMON);
		assertEquals("spawn-1", throwBall.getSpawnPointId());
		assertEquals(ItemId.POKE_BALL, throwBall.getPokeball());
		assertEquals(0.85, throwBall.getSpinModifier());
		assertTrue(throwBall.getHitPokemon());
		assertEquals(11L, throwBall.getEncounterId());
		assertEquals(1.0, throwBall.getNormalizedHitPosition());
		assertEquals(1.95, throwBall.getNormalizedReticleSize());
		// Requests without constructor data are filled with chained with... calls; each returns
		// the request, so the chain can be passed straight to built.
		UseIncenseMessage incense = built(new UseIncense().withIncenseType(ItemId.INCENSE), RequestType.USE_INCENSE);
		assertEquals(ItemId.INCENSE, incense.getIncenseType());
	}

	@Test
	void pokestops() {
		// FortDetails takes the longitude before the latitude: the arguments -0.1 and 51.4 come
		// out as latitude 51.4 and longitude -0.1.
		FortDetailsMessage details = built(new FortDetails(-0.1, 51.4, "fort-1"), RequestType.FORT_DETAILS);
		assertAt(51.4, -0.1, details.getLatitude(), details.getLongitude());
		assertEquals("fort-1", details.getFortId());
		// FortSearch uses the same longitude-then-latitude order for the fort and takes the player
		// position from the PoGoApi, so one message holds two different positions.
		FortSearchMessage search = built(new FortSearch(-0.1, 51.4, "fort-1"), RequestType.FORT_SEARCH);
		assertAt(51.4, -0.1, search.getFortLatitude(), search.getFortLongitude());
		assertEquals("fort-1", search.getFortId());
		assertAt(LAT, LNG, search.getPlayerLatitude(), search.getPlayerLongitude());
		AddFortModifierMessage lure = built(new AddFortModifier().withFortId("fort-1").withModifierType(ItemId.LURE), RequestType.ADD_FORT_MODIFIER);
		assertEquals("fort-1", lure.getFortId());
		assertEquals(ItemId.LURE, lure.getModifierType());
		assertAt(LAT, LNG, lure.getPlayerLatitude(), lure.getPlayerLongitude());
	}

	@Test
	void gyms() {
		// GetGymDetails takes the gym id, the client version string, then longitude -0.2 before
		// latitude 51.3.
		GetGymDetailsMessage details = built(new GetGymDetails("gym-1", "0.1.0", -0.2, 51.3), RequestType.GET_GYM_DETAILS);
		assertEquals("gym-1", details.getGymId());
		assertEquals("0.1.0", details.getClientVersion());
		assertAt(51.3, -0.2, details.getGymLatitude(), details.getGymLongitude());
		assertAt(LAT, LNG, details.getPlayerLatitude(), details.getPlayerLongitude());
		FortDeployPokemonMessage deploy = built(new FortDeployPokemon(21L, "gym-1"), RequestType.FORT_DEPLOY_POKEMON);
		assertEquals(21L, deploy.getPokemonId());
		assertEquals("gym-1", deploy.getFortId());
		assertAt(LAT, LNG, deploy.getPlayerLatitude(), deploy.getPlayerLongitude());
		FortRecallPokemonMessage recall = built(new FortRecallPokemon(22L, "gym-1"), RequestType.FORT_RECALL_POKEMON);
		assertEquals(22L, recall.getPokemonId());
		assertEquals("gym-1", recall.getFortId());
		assertAt(LAT, LNG, recall.getPlayerLatitude(), recall.getPlayerLongitude());
		// Each withAttackingPokemonIds call appends one id, so two calls give the list 24, 25 in
		// call order.
		StartGymBattleMessage start = built(new StartGymBattle("gym-1", 23L).withAttackingPokemonIds(24L).withAttackingPokemonIds(25L), RequestType.START_GYM_BATTLE);
		assertEquals("gym-1", start.getGymId());
		assertEquals(23L, start.getDefendingPokemonId());
		assertEquals(List.of(24L, 25L), start.getAttackingPokemonIdsList());
		assertAt(LAT, LNG, start.getPlayerLatitude(), start.getPlayerLongitude());
		BattleAction action = BattleAction.getDefaultInstance();
		// The action passed to the constructor only sets the last retrieved action: two
		// withAttackActions calls give a count of 2, not 3.
		AttackGymMessage attack = built(new AttackGym("battle-1", "gym-1", action).withAttackActions(action).withAttackActions(action), RequestType.ATTACK_GYM);
		assertEquals("battle-1", attack.getBattleId());
		assertEquals("gym-1", attack.getGymId());
		// Setting a message field marks it present even when the value is a default instance, so
		// hasLastRetrievedAction holds.
		assertTrue(attack.hasLastRetrievedAction());
		assertEquals(2, attack.getAttackActionsCount());
		assertAt(LAT, LNG, attack.getPlayerLatitude(), attack.getPlayerLongitude());
		UseItemGymMessage potion = built(new UseItemGym("gym-1", 0, ItemId.POTION), RequestType.USE_ITEM_GYM);
		assertEquals("gym-1", potion.getGymId());
		assertEquals(ItemId.POTION, potion.getItemId());
		assertAt(LAT, LNG, potion.getPlayerLatitude(), potion.getPlayerLongitude());
		assertBuiltEmpty(new CollectDailyDefenderBonus(), RequestType.COLLECT_DAILY_DEFENDER_BONUS);
	}

	@Test
	void pokemonCare() {
		// The explicit type argument is needed because the result is used in a chained call, where
		// nothing on the left gives Java a target type to infer.
		assertEquals(31L, this.<EvolvePokemonMessage>built(new EvolvePokemon(31L), RequestType.EVOLVE_POKEMON).getPokemonId());
		assertEquals(32L, this.<UpgradePokemonMessage>built(new UpgradePokemon(32L), RequestType.UPGRADE_POKEMON).getPokemonId());
		assertEquals(33L, this.<ReleasePokemonMessage>built(new ReleasePokemon(33L), RequestType.RELEASE_POKEMON).getPokemonId());
		NicknamePokemonMessage nickname = built(new NicknamePokemon(34L, "Sparky"), RequestType.NICKNAME_POKEMON);
		assertEquals(34L, nickname.getPokemonId());
		assertEquals("Sparky", nickname.getNickname());
		SetFavoritePokemonMessage favorite = built(new SetFavoritePokemon(35L, true), RequestType.SET_FAVORITE_POKEMON);
		assertEquals(35L, favorite.getPokemonId());
		assertTrue(favorite.getIsFavorite());
		assertEquals(36L, this.<SetBuddyPokemonMessage>built(new SetBuddyPokemon(36L), RequestType.SET_BUDDY_POKEMON).getPokemonId());
		assertBuiltEmpty(new GetBuddyWalked(), RequestType.GET_BUDDY_WALKED);
		UseItemPotionMessage potion = built(new UseItemPotion(37L, 0, ItemId.POTION), RequestType.USE_ITEM_POTION);
		assertEquals(37L, potion.getPokemonId());
		assertEquals(ItemId.POTION, potion.getItemId());
		UseItemReviveMessage revive = built(new UseItemRevive(38L, 0, ItemId.REVIVE), RequestType.USE_ITEM_REVIVE);
		assertEquals(38L, revive.getPokemonId());
		assertEquals(ItemId.REVIVE, revive.getItemId());
	}

	@Test
	void itemsAndRewards() {
		// GetInventory takes the item-seen count first and the last timestamp in milliseconds
		// second.
		GetInventoryMessage inventory = built(new GetInventory(3, 1500L), RequestType.GET_INVENTORY);
		assertEquals(3, inventory.getItemBeenSeen());
		assertEquals(1500L, inventory.getLastTimestampMs());
		RecycleInventoryItemMessage recycle = built(new RecycleInventoryItem(10, 0, ItemId.POKE_BALL), RequestType.RECYCLE_INVENTORY_ITEM);
		assertEquals(10, recycle.getCount());
		assertEquals(ItemId.POKE_BALL, recycle.getItemId());
		assertEquals(ItemId.LUCKY_EGG, this.<UseItemXpBoostMessage>built(new UseItemXpBoost(0, ItemId.LUCKY_EGG), RequestType.USE_ITEM_XP_BOOST).getItemId());
		// For the incubator request the Pokemon id is a number and the item id is a string, unlike
		// the ItemId enum used by the other item requests.
		UseItemEggIncubatorMessage incubator = built(new UseItemEggIncubator(41L, "incubator-1"), RequestType.USE_ITEM_EGG_INCUBATOR);
		assertEquals(41L, incubator.getPokemonId());
		assertEquals("incubator-1", incubator.getItemId());
		assertBuiltEmpty(new GetHatchedEggs(), RequestType.GET_HATCHED_EGGS);
		assertEquals(5, this.<LevelUpRewardsMessage>built(new LevelUpRewards(5), RequestType.LEVEL_UP_REWARDS).getLevel());
		assertBuiltEmpty(new CollectDailyBonus(), RequestType.COLLECT_DAILY_BONUS);
		assertBuiltEmpty(new CheckAwardedBadges(), RequestType.CHECK_AWARDED_BADGES);
		assertEquals(BadgeType.BADGE_TRAVEL, this.<EquipBadgeMessage>built(new EquipBadge().withBadgeType(BadgeType.BADGE_TRAVEL), RequestType.EQUIP_BADGE).getBadgeType());
	}

	@Test
	void playerAndTutorial() {
		// A default PlayerLocale still counts as set, so the check is for presence of the field
		// rather than for its content.
		assertTrue(this.<GetPlayerMessage>built(new GetPlayer(PlayerLocale.getDefaultInstance()), RequestType.GET_PLAYER).hasPlayerLocale());
		assertEquals("Ash", this.<GetPlayerProfileMessage>built(new GetPlayerProfile("Ash"), RequestType.GET_PLAYER_PROFILE).getPlayerName());
		assertTrue(this.<SetAvatarMessage>built(new SetAvatar(PlayerAvatar.getDefaultInstance()), RequestType.SET_AVATAR).hasPlayerAvatar());
		assertEquals(TeamColor.BLUE, this.<SetPlayerTeamMessage>built(new SetPlayerTeam().withTeam(TeamColor.BLUE), RequestType.SET_PLAYER_TEAM).getTeam());
		assertTrue(this.<SetContactSettingsMessage>built(new SetContactSettings(ContactSettings.getDefaultInstance()), RequestType.SET_CONTACT_SETTINGS).hasContactSettings());
		// For a repeated enum field the enum setter and the number setter both append:
		// AVATAR_SELECTION and then 7 give two entries, unlike the single fields in
		// enumFieldAndItsNumberAreOneFieldAndTheLaterCallDecides.
		MarkTutorialCompleteMessage tutorial = built(new MarkTutorialComplete(true, false).withTutorialsCompleted(TutorialState.AVATAR_SELECTION).withTutorialsCompletedValue(7), RequestType.MARK_TUTORIAL_COMPLETE);
		assertTrue(tutorial.getSendPushNotifications());
		assertFalse(tutorial.getSendMarketingEmails());
		assertEquals(List.of(TutorialState.AVATAR_SELECTION_VALUE, 7), tutorial.getTutorialsCompletedValueList());
		assertEquals(PokemonId.PIKACHU, this.<EncounterTutorialCompleteMessage>built(new EncounterTutorialComplete().withPokemonId(PokemonId.PIKACHU), RequestType.ENCOUNTER_TUTORIAL_COMPLETE).getPokemonId());
		assertEquals("AshK", this.<CheckCodenameAvailableMessage>built(new CheckCodenameAvailable("AshK"), RequestType.CHECK_CODENAME_AVAILABLE).getCodename());
		assertEquals("AshK", this.<ClaimCodenameMessage>built(new ClaimCodename("AshK"), RequestType.CLAIM_CODENAME).getCodename());
		assertBuiltEmpty(new GetSuggestedCodenames(), RequestType.GET_SUGGESTED_CODENAMES);
	}

	@Test
	void mapAndMovement() {
		// withCellId and withSinceTimestampMs append to two separate lists; interleaving them as
		// here pairs cell 101 with 0 and cell 102 with 900 by position.
		GetMapObjectsMessage map = built(new GetMapObjects().withCellId(101L).withSinceTimestampMs(0L).withCellId(102L).withSinceTimestampMs(900L), RequestType.GET_MAP_OBJECTS);
		assertEquals(List.of(101L, 102L), map.getCellIdList());
		assertEquals(List.of(0L, 900L), map.getSinceTimestampMsList());
		assertAt(LAT, LNG, map.getLatitude(), map.getLongitude());
		// PlayerUpdate built with no position of its own still sends the PoGoApi position.
		PlayerUpdateMessage update = built(new PlayerUpdate(), RequestType.PLAYER_UPDATE);
		assertAt(LAT, LNG, update.getLatitude(), update.getLongitude());
	}

	@Test
	void clientStartUp() {
		assertEquals("hash-1", this.<DownloadSettingsMessage>built(new DownloadSettings("hash-1"), RequestType.DOWNLOAD_SETTINGS).getHash());
		assertBuiltEmpty(new DownloadItemTemplates(), RequestType.DOWNLOAD_ITEM_TEMPLATES);
		// DownloadRemoteConfigVersion and GetAssetDigest take the same six arguments in the same
		// order, and both are checked field by field.
		DownloadRemoteConfigVersionMessage config = built(new DownloadRemoteConfigVersion("en_GB", 4500, "Pixel", 0, "Google", Platform.ANDROID), RequestType.DOWNLOAD_REMOTE_CONFIG_VERSION);
		assertEquals("en_GB", config.getLocale());
		assertEquals(4500, config.getAppVersion());
		assertEquals("Pixel", config.getDeviceModel());
		assertEquals("Google", config.getDeviceManufacturer());
		assertEquals(Platform.ANDROID, config.getPlatform());
		GetAssetDigestMessage digest = built(new GetAssetDigest("en_GB", 4500, "Pixel", 0, "Google", Platform.ANDROID), RequestType.GET_ASSET_DIGEST);
		assertEquals("en_GB", digest.getLocale());
		assertEquals(4500, digest.getAppVersion());
		assertEquals("Pixel", digest.getDeviceModel());
		assertEquals("Google", digest.getDeviceManufacturer());
		assertEquals(Platform.ANDROID, digest.getPlatform());
		// Each withAssetId call appends, so the ids come out in call order.
		GetDownloadUrlsMessage urls = built(new GetDownloadUrls().withAssetId("asset-1").withAssetId("asset-2"), RequestType.GET_DOWNLOAD_URLS);
		assertEquals(List.of("asset-1", "asset-2"), urls.getAssetIdList());
		assertBuiltEmpty(new Echo(), RequestType.ECHO);
		assertTrue(this.<CheckChallengeMessage>built(new CheckChallenge(true), RequestType.CHECK_CHALLENGE).getDebugRequest());
		RegisterBackgroundDeviceMessage device = built(new RegisterBackgroundDevice("apple_watch", "device-1"), RequestType.REGISTER_BACKGROUND_DEVICE);
		assertEquals("apple_watch", device.getDeviceType());
		assertEquals("device-1", device.getDeviceId());
		assertBuiltEmpty(new SfidaActionLog(), RequestType.SFIDA_ACTION_LOG);
	}

	@Test
	void eachRequestReadsItsOwnReply() {
		// Every wrapper is made with its no-argument constructor, since only reply parsing is
		// tested and no message is built.
		List<ServerRequest> requests = List.of(new AddFortModifier(), new AttackGym(), new CatchPokemon(), new CheckAwardedBadges(),
				new CheckChallenge(), new CheckCodenameAvailable(), new ClaimCodename(), new CollectDailyBonus(), new CollectDailyDefenderBonus(),
				new DiskEncounter(), new DownloadItemTemplates(), new DownloadRemoteConfigVersion(), new DownloadSettings(), new Echo(),
				new Encounter(), new EncounterTutorialComplete(), new EquipBadge(), new EvolvePokemon(), new FortDeployPokemon(),
				new FortDetails(), new FortRecallPokemon(), new FortSearch(), new GetAssetDigest(), new GetBuddyWalked(), new GetDownloadUrls(),
				new GetGymDetails(), new GetHatchedEggs(), new GetIncensePokemon(), new GetInventory(), new GetMapObjects(), new GetPlayer(),
				new GetPlayerProfile(), new GetSuggestedCodenames(), new IncenseEncounter(), new LevelUpRewards(), new MarkTutorialComplete(),
				new NicknamePokemon(), new PlayerUpdate(), new RecycleInventoryItem(), new RegisterBackgroundDevice(), new ReleasePokemon(),
				new SetAvatar(), new SetBuddyPokemon(), new SetContactSettings(), new SetFavoritePokemon(), new SetPlayerTeam(),
				new SfidaActionLog(), new StartGymBattle(), new UpgradePokemon(), new UseIncense(), new UseItemCapture(),
				new UseItemEggIncubator(), new UseItemGym(), new UseItemPotion(), new UseItemRevive(), new UseItemXpBoost());
		// Guards the list itself: adding or dropping a wrapper here without updating the count
		// fails before the loop runs.
		assertEquals(56, requests.size());
		for (ServerRequest request : requests) {
			request.setResponse(REPLY);
			String name = request.getClass().getSimpleName();
			// The parsed reply must be the wrapper's own response type, named after the wrapper
			// plus Response; the wrapper name is the failure message, so a failure shows which
			// wrapper broke.
			assertEquals(name + "Response", request.getResponse().getDescriptorForType().getName(), name);
			// Serializing the parsed reply must give back the same bytes, so the parse kept every
			// field it read.
			assertEquals(REPLY, request.getResponse().toByteString(), name);
		}
	}

	@Test
	void playerPositionIsReadFromTheApiAtEachBuildOnly() {
		// The player position set with the with... methods is overwritten at build by the PoGoApi
		// position, so first shows LAT and LNG rather than 1.0 and 2.0.
		FortSearch search = new FortSearch(-0.1, 51.4, "fort-1").withPlayerLatitude(1.0).withPlayerLongitude(2.0);
		FortSearchMessage first = (FortSearchMessage) search.build(api);
		assertAt(LAT, LNG, first.getPlayerLatitude(), first.getPlayerLongitude());
		PlayerUpdate update = new PlayerUpdate().withLatitude(1.0).withLongitude(2.0);
		FortDetails details = new FortDetails(-0.1, 51.4, "fort-1");
		// Moving the player after the requests are made shows the position is read at each build,
		// not captured when the request is constructed.
		api.setLatitude(48.8566);
		api.setLongitude(2.3522);
		// The same FortSearch object built a second time picks up the new position, so one request
		// can be rebuilt after the player moves.
		FortSearchMessage moved = (FortSearchMessage) search.build(api);
		assertAt(48.8566, 2.3522, moved.getPlayerLatitude(), moved.getPlayerLongitude());
		PlayerUpdateMessage movedUpdate = (PlayerUpdateMessage) update.build(api);
		assertAt(48.8566, 2.3522, movedUpdate.getLatitude(), movedUpdate.getLongitude());
		// The fort position comes from the constructor and stays 51.4 and -0.1 even after the
		// player has moved.
		FortDetailsMessage fort = (FortDetailsMessage) details.build(api);
		assertAt(51.4, -0.1, fort.getLatitude(), fort.getLongitude());
	}

	@Test
	void enumFieldAndItsNumberAreOneFieldAndTheLaterCallDecides() {
		// The leading 9 and the later POKE_BALL set the same field, and the enum given later wins.
		CatchPokemonMessage enumLast = (CatchPokemonMessage) new CatchPokemon(9, "spawn-1", ItemId.POKE_BALL, 0, false, 11L, 0, 0).build(api);
		assertEquals(ItemId.POKE_BALL, enumLast.getPokeball());
		// Here the number comes after the enum, so 9 wins and is read back with getTeamValue.
		SetPlayerTeamMessage numberLast = (SetPlayerTeamMessage) new SetPlayerTeam(TeamColor.BLUE, 9).build(api);
		assertEquals(9, numberLast.getTeamValue());
		// Setting the number after the enum leaves 9; calling withItemId again on the same request
		// then makes POTION the value built.
		RecycleInventoryItem recycle = new RecycleInventoryItem().withItemId(ItemId.POKE_BALL).withItemIdValue(9);
		assertEquals(9, ((RecycleInventoryItemMessage) recycle.build(api)).getItemIdValue());
		assertEquals(ItemId.POTION, ((RecycleInventoryItemMessage) recycle.withItemId(ItemId.POTION).build(api)).getItemId());
	}

	@Test
	void malformedReplyIsRejected() {
		// The truncated reply must make setResponse throw IllegalArgumentException.
		ByteString truncated = ByteString.copyFrom(new byte[] {0x08});
		Encounter encounter = new Encounter();
		assertThrows(IllegalArgumentException.class, () -> encounter.setResponse(truncated));
		// A failed parse on a fresh request leaves no response at all.
		assertNull(encounter.getResponse());
		encounter.setResponse(REPLY);
		GeneratedMessage good = encounter.getResponse();
		assertThrows(IllegalArgumentException.class, () -> encounter.setResponse(truncated));
		// A failed parse after a good one keeps the earlier response object itself, not a copy or
		// a partly parsed one.
		assertSame(good, encounter.getResponse());
	}
}
