/*
 * Screen that shows a membership card's explanation text. onCreate reads the "card_set_id" extra
 * and requests the text through McNetController.getManual, tagged with this activity. The callback
 * puts the returned string into the info text view, and onDestroy cancels any request still
 * pending under the same tag.
 */
package com.evdazo.f3.android.corea.personalcentre.mc;

import android.os.Bundle;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.evdazo.f3.android.corea.entity.Response4Java;
import com.evdazo.f3.android.corea.manager.HttpManager;
import com.evdazo.f3.android.corea.ui.UI;
import com.evdazo.f3.android.util.EasyToast;
import com.evdazo.f3.android.util.LogManager;
import com.evdazo.f3.android.util.NetUtils;
import com.evdazo.f3.android.util.PreferencesManager;
import com.evdazo.f3.ec690821.android.R;

public class MemberShipCartManualInfoUI extends UI {

	private PreferencesManager	mPreferencesManager;
	private TextView mInfoTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.framework_usercentre_membership_manual);
		super.onCreate(savedInstanceState);
		mPreferencesManager = new PreferencesManager(this);
		mInfoTv = findViewById(R.id.info_tv);
		getManual();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Uses this activity as the tag, which matches getManual, so a late response cannot reach
		// a finished screen.
		McNetController.destroyAllTask(this);
	}

	private String getCardSetId() {
		// Returns null when the extra is missing, and that value goes straight into the request.
		return getIntent().getStringExtra("card_set_id");
	}

	/**
	 * 获取会员卡说明
	 */
	private void getManual() {
		McNetController.getManual(getCardSetId(), mGetManualCallback, this);
	}

	private HttpManager.ResultCallback<Response4Java<String>> mGetManualCallback = new HttpManager.ResultCallback<Response4Java<String>>() {

		@Override
		public void onError(Request request, Exception e) {

			// An error is shown to the user only when the device has no network. Any other failure
			// is silent.
			if (!NetUtils.isNetworkAvailable(MemberShipCartManualInfoUI.this)) {
				EasyToast.showShort(R.string.global_failed_network);
			}
		}

		@Override
		public void onResponse(Response4Java<String> response) {
			// The server message is toasted before the success check, so it appears on both
			// success and failure.
			EasyToast.showShort(MemberShipCartManualInfoUI.this, response.getMessage());
			if (response.success()) {
				// The response data is shown as plain text, exactly as received.
				mInfoTv.setText(response.getData());
				LogManager.d("UI--->getManual success.");
			} else {
				LogManager.d("UI--->getManual fail");
			}
		}
	};
}
