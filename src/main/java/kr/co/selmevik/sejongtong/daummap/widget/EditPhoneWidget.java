/*
 * Reformats phone input as it is typed: each constructor registers a watcher that runs the text
 * through PhoneNumberUtils.formatNumber, writes it back and keeps the formatted string for the
 * next comparison.
 */
package kr.co.selmevik.sejongtong.daummap.widget;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EditPhoneWidget extends AppCompatEditText {
	/**
	 * Last formatted text; the watcher compares against it so its own setText call is recognised
	 * and skipped.
	 */
	private String result = "";
	private final Context context;

	public EditPhoneWidget(Context context) {
		super(context);
		this.context = context;
		this.addTextChangedListener(watcher);
	}

	public EditPhoneWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.addTextChangedListener(watcher);
	}

	/**
	 * Field initializers run before the constructor bodies, so this watcher already exists when
	 * they register it.
	 */
	private final TextWatcher watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Reformat only when the text differs from the last formatted value, to avoid re-entering endlessly
			if(!s.toString().equals(result)){
				result = PhoneNumberUtils.formatNumber(s.toString());
				EditPhoneWidget.this.setText(result);
				// setText resets the cursor, so it is moved back to the end to let typing continue
				// after the formatted digits.
				EditPhoneWidget.this.setSelection(result.length());
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};
	

}
