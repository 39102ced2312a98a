/*
 * Prints ad-related debug messages to standard output, each prefixed with a fixed tag.
 */
package app.ads;

public class AdLogger {

	public static void log(String msg) {
		System.out.println("Ads Log " + msg);
	}
}
