// Stand-in for the ad service's request: it is handed to AdView.loadAd, which loads nothing.
package com.google.ads;

public class AdRequest {
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	/**
	 * Stores nothing here; the library adds the device to the request's test set.
	 */
	public void addTestDevice(String device) {
	}
}
