// Stand-in for the StartApp SDK's splash settings: kept, never shown.
package com.startapp.android.publish.splash;

public class SplashConfig {

	public enum Theme {
		SKY
	}

	/**
	 * Each setter here drops its argument, where the SDK keeps it.
	 */
	public SplashConfig setTheme(Theme theme) {
		return this;
	}

	public SplashConfig setLogo(int logo) {
		return this;
	}

	public SplashConfig setAppName(String appName) {
		return this;
	}
}
