/*
 * Robolectric test that AddressDialog reports the province, city and area ids plus the joined name
 * to its listener as the pickers move.
 */
package com.evdazo.f3.android.util.udview.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.NumberPicker;

import com.evdazo.f3.ec690821.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddressDialogTest {

	private String selected;

	private void choose(NumberPicker picker, int value) {
		// NumberPicker.setValue does not notify its OnValueChangeListener, so the test calls the
		// registered listener itself, as a scroll would.
		int old = picker.getValue();
		picker.setValue(value);
		shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
	}

	@Test
	public void selectionsReachTheListener() {
		AddressDialog dialog = new AddressDialog(Robolectric.setupActivity(Activity.class));
		dialog.setISelectedListener((province, city, area, text) -> selected = province + "/" + city + "/" + area + "/" + text);
		dialog.show();
		// Showing the dialog reports nothing; only a picker change does.
		assertNull(selected);
		assertEquals("确定", dialog.getCommitAddressTextView().getText().toString());
		assertEquals("取消", dialog.getCancelAddressTextView().getText().toString());

		NumberPicker city = (NumberPicker) dialog.findViewById(R.id.city_picker);
		choose((NumberPicker) dialog.findViewById(R.id.province_picker), 2);
		// Province index 2 brings its first city and first area with it.
		assertEquals("440000/440100/440104/广东省广州市越秀区", selected);
		assertArrayEquals(new String[] { "广州市", "深圳市" }, city.getDisplayedValues());
		choose(city, 1);
		assertEquals("440000/440300/440304/广东省深圳市福田区", selected);
		// A max value of 2 means 深圳市 has three areas.
		assertEquals(2, ((NumberPicker) dialog.findViewById(R.id.area_picker)).getMaxValue());
	}
}
