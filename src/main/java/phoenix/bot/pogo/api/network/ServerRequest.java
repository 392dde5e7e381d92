package phoenix.bot.pogo.api.network;

import POGOProtos.Networking.Requests.RequestTypeOuterClass.RequestType;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;

/**
 * One request to the game server: it builds its message, names its request type and parses the
 * server's reply.
 */
public interface ServerRequest {
	void setResponse(ByteString response);

	GeneratedMessage getResponse();

	/**
	 * Requests that carry the player position take it from poGoApi at this call, not when they are
	 * made.
	 */
	GeneratedMessage build(PoGoApi poGoApi);

	RequestType getRequestType();

	GeneratedMessage.Builder<?> getBuilder();
}
