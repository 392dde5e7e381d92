/*
 * Checked exception with no state of its own; each of its four constructors passes message and
 * cause unchanged to Exception.
 */
package phoenix.bot.pogo.api.exceptions;

public class LoginFailedException extends Exception {
	public LoginFailedException(){
		super();
	}
	
	public LoginFailedException(String message) {
		 super(message);
	}
	
	public LoginFailedException(Throwable cause) {
		super(cause);
	}
	
	public LoginFailedException(String message, Throwable cause){
		super(message, cause);
	}
}
