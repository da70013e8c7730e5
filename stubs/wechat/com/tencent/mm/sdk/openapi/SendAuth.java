/*
 * Stand-in for the WeChat SDK (a sign-in and share service that is not rebuilt here): only what
 * WXEntryActivity calls. See WXAPIFactory for how a result Intent becomes onResp.
 */
package com.tencent.mm.sdk.openapi;

public class SendAuth {

	public static class Resp extends BaseResp {

		public String token;

		@Override
		public int getType() {
			return WXAPIFactory.TYPE_LOGIN;
		}
	}
}
