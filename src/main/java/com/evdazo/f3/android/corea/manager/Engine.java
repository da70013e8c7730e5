/*
 * Static device helpers that read the phone's device id and open a URL in a viewer activity.
 */
package com.evdazo.f3.android.corea.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

public class Engine {

	public static String getIMEI(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			// Without the phone-state permission, getDeviceId throws SecurityException; both that
			// and a null id become an empty string.
			return imei == null ? "" : imei;
		} catch (SecurityException e) {
			return "";
		}
	}

	public static void viewUrl(Context context, String url, String title) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.putExtra("title", title);
		// Starting an activity from a non-Activity context, such as the Application, needs
		// FLAG_ACTIVITY_NEW_TASK, or the platform throws.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
