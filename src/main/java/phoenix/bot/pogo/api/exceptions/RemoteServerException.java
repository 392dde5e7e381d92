/*
 * Checked exception that adds nothing to Exception; its four constructors forward the optional
 * message and cause unchanged, so callers must catch or declare it.
 */
package phoenix.bot.pogo.api.exceptions;

public class RemoteServerException extends Exception {
	public RemoteServerException(){
		super();
	}
	
	public RemoteServerException(String message) {
		 super(message);
	}
	
	public RemoteServerException(Throwable cause) {
		super(cause);
	}
	
	public RemoteServerException(String message, Throwable cause){
		super(message, cause);
	}
}
