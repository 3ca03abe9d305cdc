/*
 * A collapsible form section for a property's surroundings, inflated from its own layout. A header
 * button toggles the body between shown and gone and swaps its image to match. The XML attributes
 * are obtained and released without reading any values.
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

public class customViewRealtySurroundInfo extends LinearLayout {
    private LinearLayout bodyAreaLL;
    public customViewRealtySurroundInfo(Context context) {
        super(context);
        initView();
    }

    public customViewRealtySurroundInfo(Context c, AttributeSet attrs) {
        super(c, attrs);
        initView();
        getAttrs(attrs);
    }

    public customViewRealtySurroundInfo(Context c, AttributeSet attrs, int defStyle) {
        super(c, attrs, defStyle);
        initView();
        getAttrs(attrs, defStyle);
    }

    private void initView() {
        String inflaterService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(inflaterService);
        // The layout is inflated without attaching it and then added by hand, so the view lookups
        // below can find its children.
        View v = li.inflate(R.layout.custom_view_realty_surround_info, this, false);
        addView(v);

        bodyAreaLL = findViewById(R.id.body_ll);
        Button areaOpenBtn = (Button) findViewById(R.id.area_open_close_btn);
        if(areaOpenBtn != null){
            areaOpenBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The image is picked before the visibility flips: a visible body gets the
                    // open image because it is about to collapse.
                    if(bodyAreaLL.getVisibility() == View.VISIBLE){
                        view.setBackgroundResource(R.drawable.btn_maemul_open); //열기 이미지로 변경
                    } else {
                        view.setBackgroundResource(R.drawable.btn_maemul_close); //닫기 이미지로 변경
                    }
                    bodyAreaLL.setVisibility(bodyAreaLL.getVisibility() == View.VISIBLE?View.GONE:View.VISIBLE);
                }
            });
        }
    }

    private void getAttrs(AttributeSet attrs) {
        TypedArray typeArray = getContext().obtainStyledAttributes(attrs, R.styleable.view_custom_realty_surround_info, 0, 0);
        setTypeArray(typeArray);
    }
    private void getAttrs(AttributeSet attrs, int defStyle) {
        TypedArray typeArray = getContext().obtainStyledAttributes(attrs, R.styleable.view_custom_realty_surround_info, defStyle, 0);
        setTypeArray(typeArray);
    }

    private void setTypeArray(TypedArray typedArray){
        // The TypedArray is released right away and must not be read after this call.
        typedArray.recycle();
    }
}
