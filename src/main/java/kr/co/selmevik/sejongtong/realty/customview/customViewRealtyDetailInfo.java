/*
 * Builds a collapsible detail section by inflating a fixed layout into this LinearLayout and
 * wiring three buttons found in it. A toggle button hides or shows the body area and swaps its own
 * open/close image. A second button opens a single-choice month list and a third opens a date
 * picker, each writing the choice back onto its own button. Every constructor calls initView
 * before reading XML attributes, and a button absent from the layout is left unwired.
 */
package kr.co.selmevik.sejongtong.realty.customview;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Calendar;

import kr.co.selmevik.sejongtong.R;

public class customViewRealtyDetailInfo extends LinearLayout {

    private LinearLayout bodyAreaLL;

    //cutom view를 소스코드로 inflate할때 호출
    public customViewRealtyDetailInfo(Context context) {
        super(context);
        initView();
    }


    //custom view를 xml에 포함하여 inflate할때 호출
    public customViewRealtyDetailInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

        //extract values from xml attributes
        getAttrs(attrs);

    }

    public customViewRealtyDetailInfo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        initView();

        //extract values from xml attributes
        getAttrs(attrs, defStyle);
    }

    //prepare view
    private void initView() {
        //build layout
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching and then added explicitly, so the layout's root becomes a
        // child of this view and findViewById can reach its buttons.
        View view = inflater.inflate(R.layout.custom_view_realty_detail_info, this, false);
        addView(view);
        bodyAreaLL = (LinearLayout) findViewById(R.id.body_ll);

        final Button btn = (Button) findViewById(R.id.area_open_close_btn);
        if (btn != null) {
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The image is chosen from the state before the toggle: a visible body is
                    // about to close, so the button gets the open image.
                    if (bodyAreaLL.getVisibility() == View.VISIBLE) {
                        btn.setBackgroundResource(R.drawable.btn_maemul_open);
                    } else {
                        btn.setBackgroundResource(R.drawable.btn_maemul_close);
                    }
                    bodyAreaLL.setVisibility(bodyAreaLL.getVisibility() == View.VISIBLE ? GONE : VISIBLE);
                }
            });
        }

        final Button spinnerDayBeforeBtn = (Button) findViewById(R.id.spinner_day_before_btn);
        if (spinnerDayBeforeBtn != null) {
            spinnerDayBeforeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] mItems = {"1개월 이내", "2개월 이내", "3개월 이내", "4개월 이내", "5개월 이내", "6개월 이내"};
                    AlertDialog.Builder ab = new AlertDialog.Builder(v.getContext());
                    ab.setTitle("입주가능일 선택")
                            .setSingleChoiceItems(mItems, 0, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // which is 0-based, so the first entry stores "1" and the last
                                    // "6"; the month count is kept both as the button text and as
                                    // its tag.
                                    spinnerDayBeforeBtn.setText(String.valueOf(which + 1));
                                    spinnerDayBeforeBtn.setTag(String.valueOf(which + 1));
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("취소", null)
                            .create()
                            .show();
                }
            });
        }

        final Button spinnerDayAfterBtn = (Button) findViewById(R.id.spinner_day_after_btn);
        if (spinnerDayAfterBtn != null) {
            spinnerDayAfterBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker starts on the current date.
                    Calendar c = Calendar.getInstance();
                    DatePickerDialog datePickerDialog = new DatePickerDialog(v.getContext(), new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                    // DatePicker months are 0-based, so 1 is added: month index 0
                                    // prints as 01, and the day prints with two digits.
                                    spinnerDayAfterBtn.setText(String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth));
                                }
                            }, c.get(Calendar.YEAR),
                            c.get(Calendar.MONTH),
                            c.get(Calendar.DATE));
                    datePickerDialog.show();
                }
            });
        }

    }

    //read attributes from XML
    private void getAttrs(AttributeSet attrs) {
        // With no default style, attribute values come only from the XML tag and the theme.
        TypedArray typedArray = getContext()
                .obtainStyledAttributes(attrs, R.styleable.view_custom_realty_detail_info,
                        0, 0);

        setTypeArray(typedArray);
    }

    /**
     * Same lookup, except defStyle supplies defaults for attributes the tag leaves unset.
     */
    private void getAttrs(AttributeSet attrs, int defStyle) {
        TypedArray typedArray = getContext()
                .obtainStyledAttributes(attrs, R.styleable.view_custom_realty_detail_info,
                        defStyle, 0);

        setTypeArray(typedArray);
    }

    /**
     * No attribute values are read; the array is only released, which must happen once for each
     * obtainStyledAttributes call.
     */
    private void setTypeArray(TypedArray typedArray) {
        typedArray.recycle();
    }
}
