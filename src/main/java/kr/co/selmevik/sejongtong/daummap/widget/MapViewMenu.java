/*
 * Bottom view bar that slides between a short bar and an extended bar, on the same plan as the
 * side menu. initLayout inflates the layout, finds the open and close buttons, five option buttons
 * and the two bars, then loads two slide animations. onClick starts the matching animation on the
 * extended bar, and each animation's end listener swaps which bar is visible. setToggleClickable
 * flips only the v_idv_btn button.
 */
package kr.co.selmevik.sejongtong.daummap.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kr.co.selmevik.sejongtong.R;

public class MapViewMenu extends LinearLayout implements View.OnClickListener {
    private final Context context;
    private ImageButton cusBtn;
    private ImageButton idvBTn;
    private ImageButton memoBTn;
    private ImageButton shareBtn;
    private ImageButton bothBtn;
    private RelativeLayout barRl;
    private RelativeLayout extendBarRl;
    private RelativeLayout parentRl;
    private Animation viewAni;
    private Animation viewBackAni;
    /**
     * Five flags, all cleared in initButton.
     */
    private final boolean[] btnToggle = new boolean[5];


    public MapViewMenu(Context context) {
        super(context);
        this.context = context;
        initLayout();
    }

    public MapViewMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout();
    }

    private void initLayout() {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        parentRl = (RelativeLayout) inflater.inflate(R.layout.map_view_bar_wiget, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        parentRl.setLayoutParams(params);
        addView(parentRl);
        initButton();
        initAnim();
    }

    private void initAnim() {
        this.viewAni = AnimationUtils.loadAnimation(this.context, R.anim.bar_slide_ani);
        this.viewAni.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // At the end of the slide-out the extended bar shows and the short bar hides.
            @Override
            public void onAnimationEnd(Animation animation) {
                extendBarRl.setVisibility(View.VISIBLE);
                barRl.setVisibility(View.INVISIBLE);
            }
        });

        this.viewBackAni = AnimationUtils.loadAnimation(this.context, R.anim.bar_slide_back_ani);
        this.viewBackAni.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // At the end of the slide-back the short bar shows again.
            @Override
            public void onAnimationEnd(Animation animation) {
                extendBarRl.setVisibility(View.INVISIBLE);
                barRl.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initButton() {
        this.barRl = (RelativeLayout) parentRl.findViewById(R.id.view_extend1);
        this.extendBarRl = (RelativeLayout) parentRl.findViewById(R.id.view_extend2);
        // The open and close buttons stay local because they are only needed to register the
        // listener.
        ImageButton bottomViewBtn = (ImageButton) parentRl.findViewById(R.id.map_bottom_view_btn);
        ImageButton bottomCloseBtn = (ImageButton) parentRl.findViewById(R.id.v_bottom_close_btn);
        this.idvBTn = (ImageButton) parentRl.findViewById(R.id.v_idv_btn);
        this.shareBtn = (ImageButton) parentRl.findViewById(R.id.v_share_btn);
        this.bothBtn = (ImageButton) parentRl.findViewById(R.id.v_both_btn);
        this.cusBtn = (ImageButton) parentRl.findViewById(R.id.v_cus_btn);
        this.memoBTn = (ImageButton) parentRl.findViewById(R.id.v_memo_btn);

        // The pre-decrement means the loop sees i = 4, 3, 2, 1, 0 and stops when i reaches -1,
        // clearing all five flags to false, which is also Java's default.
        for (int i = 5; --i >= 0; ) {
            btnToggle[i] = false;
        }

        bottomViewBtn.setOnClickListener(this);
        bottomCloseBtn.setOnClickListener(this);

        // The five option buttons also send their clicks to onClick here.
        this.idvBTn.setOnClickListener(this);
        this.shareBtn.setOnClickListener(this);
        this.bothBtn.setOnClickListener(this);
        this.cusBtn.setOnClickListener(this);
        this.memoBTn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both animations are attached to the extended bar; clicks from other ids fall through
        // without effect.
        if (id == R.id.map_bottom_view_btn) {
            extendBarRl.setAnimation(viewAni);
            viewAni.start();
        } else if (id == R.id.v_bottom_close_btn) {
            extendBarRl.setAnimation(viewBackAni);
            viewBackAni.start();
        }
    }

    /**
     * Inverts only the v_idv_btn button's clickable flag, so two calls restore it.
     */
    public void setToggleClickable() {
        ImageButton idv = (ImageButton) parentRl.findViewById(R.id.v_idv_btn);

        idv.setClickable(!idv.isClickable());

    }
}
