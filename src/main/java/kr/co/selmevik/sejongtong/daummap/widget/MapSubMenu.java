/*
 * Map side menu that switches between a collapsed bar and an expanded bar. initLayout inflates the
 * layout, finds the open and close buttons and the two bars, then loads a slide-out and a
 * slide-back animation. onClick attaches one of them to the expanded bar and starts it; the
 * listener swaps which bar is visible only when the animation ends. setToggleClickable flips six
 * menu buttons between clickable and not.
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

public class MapSubMenu extends LinearLayout implements View.OnClickListener {
    private final Context context;
    private ImageButton menuBtn;
    private ImageButton menuCloseBtn;
    private RelativeLayout menuBarRl;
    private RelativeLayout menuExBarRl;
    private RelativeLayout parentRl;
    private Animation ani;
    private Animation backAni;

    public MapSubMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout();
    }

    public MapSubMenu(Context context) {
        super(context);
        this.context = context;
        initLayout();
    }

    /**
     * The bars are found in initButton before initAnim, and the animation listeners read those
     * fields when an animation ends.
     */
    private void initLayout() {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        parentRl = (RelativeLayout) inflater.inflate(R.layout.map_menu_wiget, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        parentRl.setLayoutParams(params);
        addView(parentRl);
        initButton();
        initAnim();
    }

    private void initAnim() {
        this.ani = AnimationUtils.loadAnimation(this.context, R.anim.map_menu_bar_slide_ani);
        this.ani.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // After the slide-out ends, the expanded bar shows and the collapsed bar hides.
            @Override
            public void onAnimationEnd(Animation animation) {
                menuExBarRl.setVisibility(View.VISIBLE);
                menuBarRl.setVisibility(View.INVISIBLE);
            }
        });

        this.backAni = AnimationUtils.loadAnimation(this.context, R.anim.map_menu_bar_slide_back_ani);
        this.backAni.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // After the slide-back ends, the collapsed bar shows again.
            @Override
            public void onAnimationEnd(Animation animation) {
                menuExBarRl.setVisibility(View.INVISIBLE);
                menuBarRl.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initButton() {
        this.menuBtn = (ImageButton) parentRl.findViewById(R.id.map_left_sub_min_btn);
        this.menuBarRl = (RelativeLayout) parentRl.findViewById(R.id.map_expend_menu1);
        this.menuExBarRl = (RelativeLayout) parentRl.findViewById(R.id.map_expend_menu2);
        this.menuCloseBtn = (ImageButton) parentRl.findViewById(R.id.mn_close_btn);

        this.menuBtn.setOnClickListener(this);
        this.menuCloseBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Both animations run on the expanded bar; any other id is ignored.
        int id = v.getId();
        if (id == R.id.map_left_sub_min_btn) {
            this.menuExBarRl.setAnimation(ani);
            ani.start();
        } else if (id == R.id.mn_close_btn) {
            this.menuExBarRl.setAnimation(backAni);
            backAni.start();
        }
    }

    /**
     * Looks up the six buttons again on each call and inverts each one's flag, so two calls
     * restore the original state. The close button is among them, so while it is off the expanded
     * bar cannot be closed with it; the open button is not among them.
     */
    public void setToggleClickable() {
        ImageButton norBtn = (ImageButton) parentRl.findViewById(R.id.mn_nor_btn);
        ImageButton stlBtn = (ImageButton) parentRl.findViewById(R.id.mn_stl_btn);
        ImageButton landBtn = (ImageButton) parentRl.findViewById(R.id.mn_land_btn);
        ImageButton memoBtn = (ImageButton) parentRl.findViewById(R.id.mn_memo_btn);
        ImageButton memoListBtn = (ImageButton) parentRl.findViewById(R.id.mn_memo_list_btn);
        ImageButton closeBtn = (ImageButton) parentRl.findViewById(R.id.mn_close_btn);
        norBtn.setClickable(!norBtn.isClickable());
        stlBtn.setClickable(!stlBtn.isClickable());
        landBtn.setClickable(!landBtn.isClickable());
        memoBtn.setClickable(!memoBtn.isClickable());
        memoListBtn.setClickable(!memoListBtn.isClickable());
        closeBtn.setClickable(!closeBtn.isClickable());

    }
}
