/*
 * Carries an incense-use request whose protobuf builder holds the incense type, given either as an
 * enum or as its raw int value. build returns the message for sending without reading the PoGoApi.
 * Once the server replies, setResponse parses the bytes and getResponse exposes the result, which
 * is null before that. Both constructors that take no builder funnel into the private one, so the
 * builder field is never left unset.
 */
package phoenix.bot.pogo.api.request;

import POGOProtos.Inventory.Item.ItemIdOuterClass;
import POGOProtos.Networking.Requests.Messages.UseIncenseMessageOuterClass;
import POGOProtos.Networking.Requests.RequestTypeOuterClass;
import POGOProtos.Networking.Responses.UseIncenseResponseOuterClass;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import phoenix.bot.pogo.api.PoGoApi;
import phoenix.bot.pogo.api.network.ServerRequest;

public class UseIncense implements ServerRequest {

    private UseIncenseMessageOuterClass.UseIncenseMessage.Builder builder;
    private UseIncenseResponseOuterClass.UseIncenseResponse response;

    public UseIncense(ItemIdOuterClass.ItemId incenseType,int incenseTypeValue) {
        // The enum setter and the Value setter write the same protobuf field, so the later
        // setIncenseTypeValue decides what is stored. For example, an enum numbered 1 passed with
        // the int 2 sends 2.
        this(UseIncenseMessageOuterClass.UseIncenseMessage.newBuilder()
               .setIncenseType(incenseType)
               .setIncenseTypeValue(incenseTypeValue));
    }

    private UseIncense(UseIncenseMessageOuterClass.UseIncenseMessage.Builder builder) {
        this.builder = builder;
    }

    public UseIncense() {
        this(UseIncenseMessageOuterClass.UseIncenseMessage.newBuilder());
    }

    /**
     * Writes the same field as withIncenseTypeValue; whichever of the two ran last decides the
     * type.
     */
    public UseIncense withIncenseType(ItemIdOuterClass.ItemId incenseType) {
        this.builder.setIncenseType(incenseType);
        return this;
    }

    public UseIncense withIncenseTypeValue(int incenseTypeValue) {
        this.builder.setIncenseTypeValue(incenseTypeValue);
        return this;
    }

    /**
     * If parsing fails, this throws IllegalArgumentException and response keeps its earlier value.
     */
    public void setResponse(ByteString response) {
        try {
            this.response = UseIncenseResponseOuterClass.UseIncenseResponse.parseFrom(response);
        } catch (Exception e) { throw new IllegalArgumentException(e); }
    }

    @Override
    public UseIncenseResponseOuterClass.UseIncenseResponse getResponse() {
        return this.response;
    }

    @Override
    public GeneratedMessage build(PoGoApi poGoApi) {
        // poGoApi is not used; the message is built from the builder exactly as it stands.
        return this.builder.build();
    }

    @Override
    public RequestTypeOuterClass.RequestType getRequestType() {
       return RequestTypeOuterClass.RequestType.USE_INCENSE;
    }

    /**
     * Exposes the live builder rather than a copy.
     */
    @Override
    public UseIncenseMessageOuterClass.UseIncenseMessage.Builder getBuilder() {
        return this.builder;
    }

}
