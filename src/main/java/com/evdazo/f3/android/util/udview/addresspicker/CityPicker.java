/*
 * Three linked NumberPickers for province, city and area, fed from a JSON tree read once in the
 * constructor. Each node has a "name" and an "id"; provinces hold "cities" and cities hold
 * "areas". The pickers display names, and their values are indexes into the current level, so
 * getProvince, getCity and getArea walk the tree from the picker values. Moving a higher picker
 * refills every picker below it at index 0 before the listener is told.
 */
package com.evdazo.f3.android.util.udview.addresspicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evdazo.f3.ec690821.android.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * 省/市/区三级选择器，数据来自 assets/address.json（名称与行政区划代码）。
 */
public class CityPicker extends LinearLayout implements NumberPicker.OnValueChangeListener {

	public interface OnSelectingListener {
		public void selected(boolean selected);
	}

	private NumberPicker mProvincePicker;
	private NumberPicker mCityPicker;
	private NumberPicker mAreaPicker;
	private TextView mCommitTv;
	private TextView mCancelTv;
	private JsonArray mProvinces;
	private OnSelectingListener mListener;

	public CityPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.city_picker, this);
		mProvincePicker = findViewById(R.id.province_picker);
		mCityPicker = findViewById(R.id.city_picker);
		mAreaPicker = findViewById(R.id.area_picker);
		mCommitTv = findViewById(R.id.commit_tv);
		mCancelTv = findViewById(R.id.cancel_tv);
		// A missing or unreadable asset leaves the view unusable, so the constructor throws an
		// IllegalStateException.
		try (Reader reader = new InputStreamReader(context.getAssets().open("address.json"), StandardCharsets.UTF_8)) {
			mProvinces = JsonParser.parseReader(reader).getAsJsonArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		// Order matters: each fill resets its picker to 0, so the city and area lists come from
		// the first province and its first city.
		fill(mProvincePicker, mProvinces);
		fill(mCityPicker, getProvince().getAsJsonArray("cities"));
		fill(mAreaPicker, getCity().getAsJsonArray("areas"));
		mProvincePicker.setOnValueChangedListener(this);
		mCityPicker.setOnValueChangedListener(this);
		mAreaPicker.setOnValueChangedListener(this);
	}

	private static void fill(NumberPicker picker, JsonArray items) {
		String[] names = new String[items.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = items.get(i).getAsJsonObject().get("name").getAsString();
		}
		// Cleared first so the new range is never paired with the previous, possibly shorter, name
		// array. Every level needs at least one entry, or the max value drops below 0.
		picker.setDisplayedValues(null);
		picker.setMinValue(0);
		picker.setMaxValue(names.length - 1);
		picker.setDisplayedValues(names);
		picker.setValue(0);
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// A province change refills the cities at 0 and then, through the next check, the areas. A
		// city change refills only the areas; an area change refills nothing.
		if (picker == mProvincePicker) {
			fill(mCityPicker, getProvince().getAsJsonArray("cities"));
		}
		if (picker != mAreaPicker) {
			fill(mAreaPicker, getCity().getAsJsonArray("areas"));
		}
		// Called on every change, so setOnSelectingListener must run before the user can scroll.
		mListener.selected(true);
	}

	public void setOnSelectingListener(OnSelectingListener listener) {
		mListener = listener;
	}

	private JsonObject getProvince() {
		return mProvinces.get(mProvincePicker.getValue()).getAsJsonObject();
	}

	private JsonObject getCity() {
		return getProvince().getAsJsonArray("cities").get(mCityPicker.getValue()).getAsJsonObject();
	}

	private JsonObject getArea() {
		return getCity().getAsJsonArray("areas").get(mAreaPicker.getValue()).getAsJsonObject();
	}

	public String getProvinceId() {
		return getProvince().get("id").getAsString();
	}

	public String getCityId() {
		return getCity().get("id").getAsString();
	}

	public String getAreaId() {
		return getArea().get("id").getAsString();
	}

	/**
	 * Names are joined without separators, e.g. 广东省 + 深圳市 + 福田区 gives 广东省深圳市福田区.
	 */
	public String getCity_string() {
		return getProvince().get("name").getAsString() + getCity().get("name").getAsString()
				+ getArea().get("name").getAsString();
	}

	public TextView getCommitAddressTextView() {
		return mCommitTv;
	}

	public TextView getCancelAddressTextView() {
		return mCancelTv;
	}
}
