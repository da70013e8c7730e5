/*
 * Receives WeChat SDK callbacks for this app's login and share requests. onCreate creates the API
 * with the key from PreferencesManager. Both onCreate and onNewIntent hand the launching intent to
 * handleIntent, which calls onResp. onResp broadcasts the login code or records which share target
 * succeeded, then closes the activity.
 */
package com.evdazo.f3.ec690821.android.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.evdazo.f3.android.corea.ui.UI;
import com.evdazo.f3.android.util.EasyToast;
import com.evdazo.f3.android.util.PreferencesManager;

public class WXEntryActivity extends UI implements IWXAPIEventHandler {

    private IWXAPI api;
	private PreferencesManager manager;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		manager = new PreferencesManager(this);
		
		api = WXAPIFactory.createWXAPI(this, manager.getWeixinKey(), true);
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Keeps getIntent in step with the newest launch before the SDK parses it.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		
	}

	/***
	 * 回调为登录或分享的结果：
	 * 0-成功，登录时广播授权码，分享时记录分享状态（微信/微信朋友圈）并提示；
	 * 其他-直接finish。
	 */
	@Override
	public void onResp(BaseResp resp) {
		
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			{
				// 类型1为登录授权
				if(resp.getType()==1){
					String code = ((SendAuth.Resp) resp).token;
					
					Intent intent = new Intent("weixin_oathLogin");
					// Limits the login broadcast to receivers inside this app.
					intent.setPackage(getPackageName());
					intent.putExtra("WeChatLogin", true);
					intent.putExtra("WeChatCode", code);
					sendBroadcast(intent);
					finish();
				}else{
					// Both flags are cleared first so only one ends up set: the circle flag when
					// the current WeChat type is -1, and the chat flag otherwise.
					manager.setWeiXinShareStatue(false);
					manager.setWeiXinCircleShareStatue(false);
					if (manager.getCurWeChatType() == -1) {
						manager.setWeiXinCircleShareStatue(true);
					}else{					
						manager.setWeiXinShareStatue(true);
					}
					
					Intent intent = new Intent("weixin_share");
					// The broadcast is sticky, so a receiver registered after this activity
					// finishes still gets the share result.
					sendStickyBroadcast(intent);
					
					EasyToast.showShort("分享成功");
				}
				
			}
			break;
		default:
			break;
		}
		
		// Any non-zero error code skips the switch body and only closes the activity here.
		finish();
	}

}
