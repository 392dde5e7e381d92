/*
 * Wraps a request that picks the player's team, and keeps the decoded reply. The team can be given
 * as an enum constant or as its raw number, but both write one protobuf field, so the value set
 * last is the one sent. build snapshots the builder without using its PoGoApi argument, and
 * setResponse fills what getResponse returns.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Enums.TeamColorOuterClass;
import POGOProtos.Networking.Requests.Messages.SetPlayerTeamMessageOuterClass;
import POGOProtos.Networking.Requests.RequestTypeOuterClass;
import POGOProtos.Networking.Responses.SetPlayerTeamResponseOuterClass;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

@SuppressWarnings("unused")
public class SetPlayerTeam implements ServerRequest {

    private SetPlayerTeamMessageOuterClass.SetPlayerTeamMessage.Builder builder;
    private SetPlayerTeamResponseOuterClass.SetPlayerTeamResponse response;

    /**
     * setTeamValue runs after setTeam, so the number wins. For example, constructing with any team
     * and teamValue 2 sends 2 and discards the team argument.
     */
    public SetPlayerTeam(TeamColorOuterClass.TeamColor team, int teamValue) {
        this(SetPlayerTeamMessageOuterClass.SetPlayerTeamMessage.newBuilder()
                .setTeam(team)
                .setTeamValue(teamValue));
    }

    private SetPlayerTeam(SetPlayerTeamMessageOuterClass.SetPlayerTeamMessage.Builder builder) {
        this.builder = builder;
    }

    public SetPlayerTeam() {
        this.builder = SetPlayerTeamMessageOuterClass.SetPlayerTeamMessage.newBuilder();
    }

    /**
     * Overwrites any number set earlier through withTeamValue.
     */
    public SetPlayerTeam withTeam(TeamColorOuterClass.TeamColor team) {
        builder.setTeam(team);
        return this;
    }

    /**
     * Overwrites any constant set earlier through withTeam.
     */
    public SetPlayerTeam withTeamValue(int teamValue) {
        builder.setTeamValue(teamValue);
        return this;
    }

    @Override
    public void setResponse(ByteString response) {
        try {
            // If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
            this.response = SetPlayerTeamResponseOuterClass.SetPlayerTeamResponse.parseFrom(response);
        } catch (Exception e) { throw new IllegalArgumentException(e); }
    }

    @Override
    public SetPlayerTeamResponseOuterClass.SetPlayerTeamResponse getResponse() {
        return this.response;
    }

    @Override
    public GeneratedMessage build(PoGoApi poGoApi) {
        // Whatever the team field holds now is sent, whether it was last set as a constant or as a
        // number.
        return this.builder.build();
    }

    @Override
    public RequestTypeOuterClass.RequestType getRequestType() {
        return RequestTypeOuterClass.RequestType.SET_PLAYER_TEAM;
    }

    @Override
    public SetPlayerTeamMessageOuterClass.SetPlayerTeamMessage.Builder getBuilder() {
        return builder;
    }
}
