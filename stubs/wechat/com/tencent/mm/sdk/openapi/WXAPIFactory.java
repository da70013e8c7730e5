/*
 * Stand-in for the WeChat SDK (a sign-in and share service that is not rebuilt here): only what
 * WXEntryActivity calls. handleIntent reads a result from the Intent's extras EXTRA_TYPE (1 login,
 * any other value a share), EXTRA_ERR_CODE and, for a login, EXTRA_TOKEN, and hands it to onResp.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public class WXAPIFactory {

	public static final int TYPE_LOGIN = 1;
	public static final String EXTRA_TYPE = "wx_stand_in_type";
	public static final String EXTRA_ERR_CODE = "wx_stand_in_err_code";
	public static final String EXTRA_TOKEN = "wx_stand_in_token";

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
					return false;
				}
				final int type = intent.getIntExtra(EXTRA_TYPE, 0);
				BaseResp resp;
				if (type == TYPE_LOGIN) {
					SendAuth.Resp auth = new SendAuth.Resp();
					auth.token = intent.getStringExtra(EXTRA_TOKEN);
					resp = auth;
				} else {
					resp = new BaseResp() {
						@Override
						public int getType() {
							return type;
						}
					};
				}
				resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
