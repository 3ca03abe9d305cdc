/*
 * Lets the user choose which realty classes show on the map. It uses checkboxes checkbox_101 to
 * checkbox_120 plus checkbox_901, each saved in SharedPreferences under its own view name. On
 * start the boxes are restored from preferences, and the check-all and uncheck-all buttons change
 * only the views. Confirm writes every box back and returns updated=true with a selected string;
 * cancel returns updated=false with RESULT_CANCELED and writes nothing.
 */
package kr.co.selmevik.sejongtong.daummap;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.common.TongUtilClass;

public class MapRealtyDisplayOptionConfig extends AppCompatActivity implements View.OnClickListener {

	private SharedPreferences pref;
	private Context context = null;
	/**
	 * Built by checkBoxStateDBUpdate(true): the names of checked classes, each followed by ';', or
	 * "selectedAll" when every box found is checked.
	 */
	private String retStrSelectedRealtyClass = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		pref = getSharedPreferences("ilmsoft", 0);

		initLayout();
		checkBoxStateDBUpdate(false);
	}

	/**
	 * Sets all boxes to one state without touching preferences; the change is kept only if confirm
	 * is then pressed.
	 */
	private void checkBoxStateUpdate(Boolean enable) {

		final String packageName = MapRealtyDisplayOptionConfig.this.getPackageName();
		for (int i = 101; i < 121; i++) {

			String resIdCheckBox = String.format("checkbox_%d", i);
			CheckBox cb = (CheckBox) findViewById(TongUtilClass.getResourceId(context, resIdCheckBox, "id", packageName));
			if (cb != null) {
				cb.setChecked(enable);
			}
		}
		CheckBox cb = (CheckBox) findViewById(R.id.checkbox_901);
		if (cb != null) {
			cb.setChecked(enable);
		}
	}

	/**
	 * In read mode (false) it restores each box from preferences; in write mode (true) it stores
	 * each box and rebuilds retStrSelectedRealtyClass. A box whose view is not found is skipped in
	 * both modes.
	 */
	private void checkBoxStateDBUpdate(Boolean writeFlag) {
		boolean allSelected = true;
		SharedPreferences.Editor prefedit = null;

		if(writeFlag) prefedit = pref.edit(); // write

		final String packageName = MapRealtyDisplayOptionConfig.this.getPackageName();

		retStrSelectedRealtyClass = "";
		for (int i=101; i<121; i++) {
			String resID = String.format("checkbox_%d", i);
			CheckBox cb = (CheckBox) findViewById(TongUtilClass.getResourceId(context, resID, "id", packageName));
			if (cb != null) {
				String rclassStr = convertRealtyClassCodeToName(i) + ";";

				// A checked box stores its class name plus ';' and appends it to the result; an
				// unchecked one stores "" and marks the set as not all selected.
				if(writeFlag) {
					if (cb.isChecked()) {
						// check flags
						prefedit.putString(resID, rclassStr);
						retStrSelectedRealtyClass += rclassStr;
					} else {
						// uncheck flags
						prefedit.putString(resID, "");
						allSelected = false;
					}
				} else {
					// The default "init" is non-empty, so a key never saved reads as checked and a
					// first run shows everything selected. Only a stored empty string unchecks a
					// box.
					boolean res = pref.getString(resID, "init").length() > 0 ? true : false;
					cb.setChecked(res);
				}
			}
		}

		// 기타 옵션 901
		CheckBox cb = (CheckBox) findViewById(R.id.checkbox_901);
		if (cb != null) {
			if(writeFlag) {
				String rclassStr = convertRealtyClassCodeToName(901) + ";";
				if (cb.isChecked()) {
					// check flags
					prefedit.putString("checkbox_901", rclassStr);
					retStrSelectedRealtyClass += rclassStr;
				} else {
					// uncheck flags
					prefedit.putString("checkbox_901", "");
					allSelected = false;
				}
			} else {
				boolean res = pref.getString("checkbox_901", "init").length() > 0 ? true : false;
				cb.setChecked(res);
			}
		}

		// commit writes synchronously, so preferences are saved before confirm builds its result
		// intent.
		if(writeFlag)
			prefedit.commit();

		// Example: if only boxes 101 and 117 are checked, the result is "아파트;오피스텔;". If every
		// found box is checked, the list is replaced by "selectedAll".
		if(allSelected)
			retStrSelectedRealtyClass = "selectedAll";
	}

	private void initLayout() {

		setContentView(R.layout.map_view_realty_display_config);

		ImageButton checkall_btn = (ImageButton) findViewById(R.id.cus_checkall_btn);
		checkall_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkBoxStateUpdate(true);
			}
		});

		ImageButton uncheckall_btn = (ImageButton) findViewById(R.id.cus_uncheckall_btn);
		uncheckall_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkBoxStateUpdate(false);
			}
		});

		Button confirm_btn = (Button) findViewById(R.id.confirm_btn);
		confirm_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saving first fills retStrSelectedRealtyClass, which then becomes the selected
				// extra.
				checkBoxStateDBUpdate(true);
				Intent intent = new Intent();
				intent.putExtra("updated", true);
				intent.putExtra("selected", retStrSelectedRealtyClass);

				setResult(RESULT_OK, intent);
				finish();
			}
		});

		Button cancel_btn = (Button) findViewById(R.id.cancel_btn);
		cancel_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("updated", false);
				setResult(RESULT_CANCELED, intent);
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			default :
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Maps codes 101 to 120 and 901 to the class names that are stored and returned; any other
	 * code yields an empty string.
	 */
	private String convertRealtyClassCodeToName(int rHouseClassCode) {
		if(rHouseClassCode == 101)
			return "아파트";
		if(rHouseClassCode == 102)
			return "아파트분양권";
		if(rHouseClassCode == 103)
			return "재건축";
		if(rHouseClassCode == 104)
			return "주상복합";
		if(rHouseClassCode == 105)
			return "주상복합분양권";
		if(rHouseClassCode == 106)
			return "단독/다가구";
		if(rHouseClassCode == 107)
			return "전원/농가주택";
		if(rHouseClassCode == 108)
			return "상가주택";
		if(rHouseClassCode == 109)
			return "빌라/연립/다세대";
		if(rHouseClassCode == 110)
			return "상가점포";
		if(rHouseClassCode == 111)
			return "사무실";
		if(rHouseClassCode == 112)
			return "빌딩/건물";
		if(rHouseClassCode == 113)
			return "상가건물";
		if(rHouseClassCode == 114)
			return "숙박/콘도";
		if(rHouseClassCode == 115)
			return "공장/창고";
		if(rHouseClassCode == 116)
			return "토지/임야";
		if(rHouseClassCode == 117)
			return "오피스텔";
		if(rHouseClassCode == 118)
			return "오피스텔분양권";
		if(rHouseClassCode == 119)
			return "원룸/투룸/쓰리룸";
		if(rHouseClassCode == 120)
			return "재개발";
		if(rHouseClassCode == 901)
			return "기타";

		return "";
	}

}
