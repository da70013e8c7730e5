/*
 * Application that publishes itself as a static Context before loading startup settings through
 * Constants.
 */
package com.evdazo.f3.android.corea.manager;

import android.app.Application;
import android.content.Context;

public class App extends Application {

	public static Context CONTEXT;

	@Override
	public void onCreate() {
		super.onCreate();
		CONTEXT = this;
		Constants.InitValue(this);
	}
}
