/*
 * A collapsible form section for confidential property details. Tapping its header button shows or
 * hides the body and swaps the button image. It also has two date buttons that open a date picker
 * and write the chosen date onto the button as yyyy-MM-dd. The registration date starts at today
 * and the expiry date starts at today plus 15 days. The XML attribute set is obtained and
 * released, but no values are read from it.
 */
package kr.co.selmevik.sejongtong.realty.customview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Calendar;

import kr.co.selmevik.sejongtong.R;

public class customViewRealtySecretInfo extends LinearLayout {
    /**
     * This is the body container that the header button shows and hides. It is looked up after the
     * layout is added.
     */
    private LinearLayout bodyAreaLL;
    public customViewRealtySecretInfo(Context context) {
        super(context);
        initView();
    }

    public customViewRealtySecretInfo(Context c, AttributeSet attrs) {
        super(c, attrs);
        initView();
        // The one-argument constructor skips attribute reading because it has no attribute set.
        getAttrs(attrs);
    }

    public customViewRealtySecretInfo(Context c, AttributeSet attrs, int defStyle) {
        super(c, attrs, defStyle);
        initView();
        getAttrs(attrs, defStyle);
    }

    private void initView() {
        String inflaterService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(inflaterService);
        // The layout is inflated with attachToRoot false and then added explicitly. The
        // findViewById calls below only work after addView.
        View v = li.inflate(R.layout.custom_view_realty_secret_info, this, false);
        addView(v);

        bodyAreaLL = findViewById(R.id.body_ll);
        Button areaOpenBtn = (Button) findViewById(R.id.area_secret_btn);
        if(areaOpenBtn != null){
            areaOpenBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The image is chosen from the state before the toggle: an open body switches
                    // the button to the open image because the body is about to hide.
                    if(bodyAreaLL.getVisibility() == View.VISIBLE){
                        view.setBackgroundResource(R.drawable.btn_maemul_open); //열기 이미지로 변경
                    } else {
                        view.setBackgroundResource(R.drawable.btn_maemul_close); //닫기 이미지로 변경
                    }
                    // GONE is used rather than INVISIBLE, so a collapsed body takes no space.
                    bodyAreaLL.setVisibility(bodyAreaLL.getVisibility() == View.VISIBLE?View.GONE:View.VISIBLE);
                }
            });
        }

        Button datePickBtn1 = (Button) findViewById(R.id.spinner_day_reg_btn);
        if(datePickBtn1 != null){
            datePickBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The clicked button is kept so the callback can write the chosen date back
                    // onto it.
                    final Button datePickBtnFinal = (Button) view;
                    Calendar c = Calendar.getInstance();
                    DatePickerDialog myDate = new DatePickerDialog(view.getContext(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                            // DatePicker months start at zero, so index 2 becomes "03", and
                            // padding gives a fixed width such as 0007-03-09.
                            String dt = String.format("%04d-%02d-%02d", i, i1+1, i2);
                            datePickBtnFinal.setText(dt);
                        }
                    }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                    myDate.show();
                }

            });
        }

        Button datePickBtn2 = (Button) findViewById(R.id.spinner_day_expire_btn);
        if(datePickBtn2 != null){
            datePickBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Button datePickBtnFinal = (Button) view;
                    Calendar c = Calendar.getInstance();
                    //15일 더하기
                    c.add(Calendar.DATE, 15);
                    // The picker opens 15 days ahead. Calendar.add rolls over into the next month
                    // or year, so day 20 of a 30-day month opens on day 5 of the next month.
                    DatePickerDialog myDate = new DatePickerDialog(view.getContext(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                            String dt = String.format("%04d-%02d-%02d", i, i1+1, i2);
                            datePickBtnFinal.setText(dt);
                        }
                    }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                    myDate.show();
                }

            });
        }
    }

    private void getAttrs(AttributeSet attrs) {
        TypedArray typeArray = getContext().obtainStyledAttributes(attrs, R.styleable.view_custom_realty_secret_info, 0, 0);
        setTypeArray(typeArray);
    }
    private void getAttrs(AttributeSet attrs, int defStyle) {
        TypedArray typeArray = getContext().obtainStyledAttributes(attrs, R.styleable.view_custom_realty_secret_info, defStyle, 0);
        setTypeArray(typeArray);
    }

    private void setTypeArray(TypedArray typedArray){
        // recycle returns the array to the system pool. The array must not be used after this
        // call.
        typedArray.recycle();
    }
}
