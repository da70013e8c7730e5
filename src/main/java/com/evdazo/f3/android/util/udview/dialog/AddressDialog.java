/*
 * Shows a city picker in a dialog docked to the bottom of the screen at full width. Each
 * constructor builds the view through init. Whenever the picker reports a selection, the dialog
 * passes the province, city and area ids and the picker's city string to the registered
 * ISelectedListener.
 */
package com.evdazo.f3.android.util.udview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.evdazo.f3.android.util.udview.addresspicker.CityPicker;
import com.evdazo.f3.ec690821.android.R;

public class AddressDialog extends Dialog {
	private CityPicker mCityPicker;
	private ISelectedListener mListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Tapping outside the window dismisses the dialog as a cancel.
		setCanceledOnTouchOutside(true);
	}

	public void setISelectedListener(ISelectedListener mListener) {

		this.mListener = mListener;
	}

	public interface ISelectedListener {
		public void onSelected(String province, String city, String area, String strAdd);

	}


	public AddressDialog(Context ctx) {
		super(ctx);
		init(ctx);
	}

	public AddressDialog(Context ctx, int theme) {
		super(ctx, theme);
		init(ctx);
	}

	protected AddressDialog(Context ctx, boolean cancelable,
							DialogInterface.OnCancelListener cancelListener) {
		super(ctx, cancelable, cancelListener);
		init(ctx);
	}

	private void init(Context c) {
		View view = getLayoutInflater().inflate(R.layout.pop_address_picker, null);
		mCityPicker = view.findViewById(R.id.address_picker);
		mCityPicker.setOnSelectingListener(new CityPicker.OnSelectingListener() {
			@Override
			public void selected(boolean selected) {
				// This runs on every picker selection whatever the flag says, so a listener must
				// be set before the user picks.
				mListener.onSelected(mCityPicker.getProvinceId(), mCityPicker.getCityId(), mCityPicker.getAreaId(), mCityPicker.getCity_string());
			}

		});
		setContentView(view);
		setCancelable(true);
		// The window spans the screen width and is only as tall as the picker, and the next line
		// anchors it to the bottom edge.
		getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.BOTTOM);
	}

	/**
	 * Hands out the picker's own confirm view; the dialog itself attaches no click handling to it.
	 */
	public TextView getCommitAddressTextView() {
		return mCityPicker.getCommitAddressTextView();
	}	
	
	public TextView getCancelAddressTextView() {
		return mCityPicker.getCancelAddressTextView();
	}

}
