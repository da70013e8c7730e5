/*
 * Screen that reuses the manual layout's single text view to show how many shops the member's card
 * covers. onCreate reads the "member_id" extra and calls McNetController.getShops tagged with this
 * activity. The callback writes the total count into the text view, and onDestroy cancels pending
 * requests by the same tag.
 */
package com.evdazo.f3.android.corea.personalcentre.mc;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.evdazo.f3.android.corea.entity.Response4Java;
import com.evdazo.f3.android.corea.manager.HttpManager;
import com.evdazo.f3.android.corea.personalcentre.mc.bean.ShopBean;
import com.evdazo.f3.android.corea.ui.UI;
import com.evdazo.f3.android.util.EasyToast;
import com.evdazo.f3.android.util.LogManager;
import com.evdazo.f3.android.util.NetUtils;
import com.evdazo.f3.android.util.PreferencesManager;
import com.evdazo.f3.ec690821.android.R;

public class MemberShipCartShopsUI extends UI {

	private PreferencesManager	mPreferencesManager;
	private TextView mInfoTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Shares its layout with MemberShipCartManualInfoUI. Only the info_tv view is used here.
		setContentView(R.layout.framework_usercentre_membership_manual);
		super.onCreate(savedInstanceState);
		mPreferencesManager = new PreferencesManager(this);
		mInfoTv = findViewById(R.id.info_tv);
		getShopsFromServer();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels getShops if the screen closes before the reply arrives. The tag matches the one
		// passed in getShopsFromServer.
		McNetController.destroyAllTask(this);
	}

	@Override
	public void onClick(View v) {
		// Only delegates to the base class, so clicks behave as they do in UI.
		super.onClick(v);
	}

	private String getMemberId() {
		// This id is later sent as "cardSetId" by getShops. It is null when the extra is missing.
		return getIntent().getStringExtra("member_id");
	}
	
	private void getShopsFromServer() {
		McNetController.getShops(getMemberId(), mGetShopsCallback, this);
	}

	private HttpManager.ResultCallback<Response4Java<ShopBean>> mGetShopsCallback = new HttpManager.ResultCallback<Response4Java<ShopBean>>() {

		@Override
		public void onError(Request request, Exception e) {

			// The toast appears only when the device is offline. Other errors show nothing.
			if (!NetUtils.isNetworkAvailable(MemberShipCartShopsUI.this)) {
				EasyToast.showShort(R.string.global_failed_network);
			}
		}

		@Override
		public void onResponse(Response4Java<ShopBean> response) {
			// The server message is shown whether or not the call succeeded.
			EasyToast.showShort(MemberShipCartShopsUI.this, response.getMessage());
			if (response.success()) {
				// Shows the server's total count rather than the number of shops in this first
				// page of up to ten. For example, a total of 3 displays "店铺数量为:3".
				mInfoTv.setText("店铺数量为:" + response.getData().getTotalCount());
				LogManager.d("UI--->getShopsFromServer success.");
			} else {
				LogManager.d("UI--->getShopsFromServer fail");
			}
		}
	};
}
