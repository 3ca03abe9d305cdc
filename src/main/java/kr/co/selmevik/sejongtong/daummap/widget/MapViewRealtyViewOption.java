/*
 * Option panel with a single image button. A tap on it is passed as the string
 * "realtyOptBtnClicked" to the listener set through setCustomBtnClickEventListener. init only
 * keeps the given iMapView reference.
 */
package kr.co.selmevik.sejongtong.daummap.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.daummap.iMapView;

public class MapViewRealtyViewOption extends LinearLayout implements View.OnClickListener {
    Handler handler = new Handler(); // 핸들러 생성

    private final Context context;

    private RelativeLayout parentRL;
    private ImageView ivOptBtn;

    private int angle = 0;

    private iMapView mMapView = null;

    private final int viewDPSize = 150;//뷰가 기본으로 가질 사이즈

    /**
     * Stores the map view; passing null leaves the field null.
     */
    public void init(iMapView mapView)
    {
        this.mMapView = mapView;
        if( this.mMapView != null ) {
        }
    }

    /**
     * Null until a listener is set; taps before that do nothing.
     */
    private customBtnClickEventListener customBtnClickEvent = null;
    public void setCustomBtnClickEventListener( customBtnClickEventListener listener ){
        customBtnClickEvent = listener;
    }

    public MapViewRealtyViewOption(Context context) {
        super(context);
        this.context = context;
        initLayout();
    }

    public MapViewRealtyViewOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout();
    }

    private void initLayout() {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so match-parent parameters are set before adding.
        parentRL = (RelativeLayout) inflater.inflate(R.layout.map_view_realty_display_option_wiget, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        parentRL.setLayoutParams(params);
        addView(parentRL);
        initButton();
    }

    private void initButton() {
        this.ivOptBtn = (ImageView)parentRL.findViewById(R.id.iv_opt_btn);
        // The image view gets its own listener rather than this class's onClick, so taps go only
        // to the custom listener.
        this.ivOptBtn.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View view) {
                if( customBtnClickEvent !=null ){
                    customBtnClickEvent.onCustomBtnClickEvent("realtyOptBtnClicked");   // 버튼 클릭이벤를 이벤트핸들러로 넘겨준다.
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
