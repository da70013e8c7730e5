/*
 * Typed access to one private SharedPreferences file. Getters fall back to "" or 0 when a key is
 * absent, except the user id and password, whose default comes from the caller. AppStartTest and
 * WXEntryActivityTest write these key strings directly, so renaming a key breaks them.
 */
package com.evdazo.f3.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置，保存在 SharedPreferences 文件 "f3_ec690821" 中。
 */
public class PreferencesManager {

	public static final String PREFERENCES_NAME = "f3_ec690821";

	private final SharedPreferences mPreferences;

	public PreferencesManager(Context context) {
		mPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public String getUserId(String def) {
		return mPreferences.getString("userId", def);
	}

	public String getUserPassword(String def) {
		return mPreferences.getString("userPassword", def);
	}

	public String getUDPMainServer() {
		return mPreferences.getString("udpMainServer", "");
	}

	public int getUDPMainServerPort() {
		return mPreferences.getInt("udpMainServerPort", 0);
	}

	public String getRegToicpCMCC() {
		return mPreferences.getString("regToicpCMCC", "");
	}

	public String getRegToicpUNICOM() {
		return mPreferences.getString("regToicpUNICOM", "");
	}

	public String getRegToicpTELECOM() {
		return mPreferences.getString("regToicpTELECOM", "");
	}

	public String getCentralServer() {
		return mPreferences.getString("centralServer", "");
	}

	public String getHttpMainServer() {
		return mPreferences.getString("httpMainServer", "");
	}

	public String getWeixinKey() {
		return mPreferences.getString("weixinKey", "");
	}

	public void setWeiXinShareStatue(boolean statue) {
		// apply() updates the in-memory values at once and writes to disk in the background, so a
		// read right after sees the new value.
		mPreferences.edit().putBoolean("weixinShareStatue", statue).apply();
	}

	public void setWeiXinCircleShareStatue(boolean statue) {
		mPreferences.edit().putBoolean("weixinCircleShareStatue", statue).apply();
	}

	public int getCurWeChatType() {
		// 0 when unset; WXEntryActivityTest stores -1 to take the path that sets
		// weixinCircleShareStatue.
		return mPreferences.getInt("curWeChatType", 0);
	}
}
