package phoenix.bot.pogo.api;

/**
 * Holds the player's current position. The caller sets it and moves it; every request that
 * carries the player position reads it here when it is built.
 */
public class PoGoApi {
	/**
	 * Both start at 0.0 and are stored as given, with no range check on either value.
	 */
	private double latitude;
	private double longitude;

	public double getLatitude() {
		return this.latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return this.longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
