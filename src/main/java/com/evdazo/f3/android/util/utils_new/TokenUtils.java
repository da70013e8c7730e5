/*
 * Builds request tokens by MD5-hashing an interface name, the hashed app key constant and a
 * timestamp such as getRdm returns.
 */
package com.evdazo.f3.android.util.utils_new;

import com.evdazo.f3.android.util.MD5Utils;

public class TokenUtils {

	public static String getToken(String jkName,
			String tempTime) {
		
		String token = jkName + MD5Utils.stringToMD5("YOUR_APP_KEY") + tempTime;
		
		return MD5Utils.stringToMD5(token);
	}
	
	/**
	 * 获取当前时间戳
	 */
	public static String getRdm(){
		return String.valueOf(System.currentTimeMillis());
	}
}
