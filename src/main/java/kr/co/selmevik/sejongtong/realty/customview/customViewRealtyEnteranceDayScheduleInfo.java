/*
 * Builds a collapsible entrance-schedule section. Every constructor inflates a fixed layout into
 * this LinearLayout and wires its toggle button, which hides or shows the body area and swaps the
 * button's open/close image. Constructors given attributes then obtain the styled attribute array
 * and release it without reading any values.
 */
package kr.co.selmevik.sejongtong.realty.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import kr.co.selmevik.sejongtong.R;

public class customViewRealtyEnteranceDayScheduleInfo extends LinearLayout {

    private LinearLayout bodyAreaLL;

    //cutom view를 소스코드로 inflate할때 호출
    public customViewRealtyEnteranceDayScheduleInfo(Context context) {
        super(context);
        initView();
    }


    //custom view를 xml에 포함하여 inflate할때 호출
    public customViewRealtyEnteranceDayScheduleInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

        //extract values from xml attributes
        getAttrs(attrs);

    }

    public customViewRealtyEnteranceDayScheduleInfo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        initView();

        //extract values from xml attributes
        getAttrs(attrs, defStyle);
    }

    //prepare view
    private void initView() {
        //build layout
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated unattached and then added explicitly, so body_ll and the button are found among
        // this view's descendants.
        View view = inflater.inflate(R.layout.custom_view_realty_enterance_day_schedule, this, false);
        addView(view);
        bodyAreaLL = (LinearLayout) findViewById(R.id.body_ll);

        final Button btn = (Button) findViewById(R.id.area_open_close_btn);
        if (btn != null) {
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picks the image from the current state: a visible body is being closed, so
                    // the button shows the open image.
                    if (bodyAreaLL.getVisibility() == View.VISIBLE) {
                        btn.setBackgroundResource(R.drawable.btn_maemul_open);
                    } else {
                        btn.setBackgroundResource(R.drawable.btn_maemul_close);
                    }
                    bodyAreaLL.setVisibility(bodyAreaLL.getVisibility() == View.VISIBLE ? GONE : VISIBLE);
                }
            });
        }
    }

    //read attributes from XML
    private void getAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext()
                .obtainStyledAttributes(attrs, R.styleable.view_custom_realty_enterance_info,
                        0, 0);

        setTypeArray(typedArray);
    }

    private void getAttrs(AttributeSet attrs, int defStyle) {
        // defStyle serves as the default style for values missing from the tag, though none are
        // read.
        TypedArray typedArray = getContext()
                .obtainStyledAttributes(attrs, R.styleable.view_custom_realty_enterance_info,
                        defStyle, 0);

        setTypeArray(typedArray);
    }

    /**
     * Releases the array, which is required once for each obtainStyledAttributes call.
     */
    private void setTypeArray(TypedArray typedArray) {
        typedArray.recycle();
    }
}
