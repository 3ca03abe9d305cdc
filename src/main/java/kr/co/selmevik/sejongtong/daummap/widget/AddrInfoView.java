/*
 * A LinearLayout that inflates the map info layout and switches between three panels: the info
 * box, the coordinate edit box and the sub info box. The up/down buttons and the show/hide methods
 * change their visibility, mostly at the end of slide animations, with the up/down tags recording
 * the current direction. The info buttons only forward to an iMapVewButtonsEventListener, which
 * must be set before they are clicked. A TextWatcher keeps the coordinate text between 1 and 100
 * and turns it into moveRange and coordRegFlag, which callers read through getMoveRange and
 * getCoordRegState.
 */
package kr.co.selmevik.sejongtong.daummap.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.daummap.iMapVewButtonsEventListener;

/**
 * 지가, 실거래가 정보 조회시 정보를 묶어서 보여주기 위한 커스텀 View
 */
public class AddrInfoView extends LinearLayout implements View.OnClickListener {

    private final Context context; //부모 Activity의 Context

    private RelativeLayout infoBoxRl, coordEditRl, subInfoBoxRl;

    // info 애니메이션객체-----------------------
    private Animation infoDownAni, infoUpAni, jijukInfoUpAni, jijukInfoDownAni;
    // 지적지번 관련 부분--------------------------
    private ImageButton upDownButton, jijukUpDownBtn; // 위에서 아래방향 토글에 따라 이미지 바꾸기 위해
    // 좌표관련 부분------------------------------
    private TextView coordEdit;
    private RelativeLayout parentRl;
    private iMapVewButtonsEventListener mveListener;
    // 버튼 토글역활 배열
    private final boolean[] btnToggle = new boolean[5];

    /**
     * True only when the coordinate text is a digit string the user entered within 1..100; empty,
     * replaced or clamped input leaves it false.
     */
    private boolean coordRegFlag = false;
    /**
     * Step size taken from the coordinate text; it is 1 for empty text and never above 100.
     */
    private int moveRange = 1;

    public AddrInfoView(Context context) {
        super(context);
        this.context = context;
        initLayout();
    }

    public AddrInfoView(Context context, AttributeSet attrs) { //layout.xml에서 추가되며 생성될 때
        super(context, attrs);
        this.context = context;
        initLayout();
    }

    /**
     * Both up/down buttons keep their state in the view tag, "up" or "down", and switch the tag
     * and the image together so the next click takes the other branch.
     */
    @Override
    public void onClick(View v) {
        int vId = v.getId();

        if (vId == R.id.coord_up_btn) {
            showCoordEditBox();
        } else if (vId == R.id.jijuk_updown_btn) {//서브 인포박스 업다운 버튼
            if (v.getTag().equals("up")) {
                v.setTag("down");
                v.setBackgroundResource(R.drawable.jijuk_btn_up);
            } else {
                v.setTag("up");
                v.setBackgroundResource(R.drawable.jijuk_btn_down);
            }
            toggleShowJijukBox();
        } else if (vId == R.id.updown_btn) {
            if (v.getTag().equals("up")) {
                v.setTag("down");
                v.setBackgroundResource(R.drawable.jijuk_btn_up);
                // Only the "up" to "down" change closes the coordinate box and toggles the sub
                // box; the reverse change only flips tag and image.
                hiddenCoordEditBox();
                toggleShowJijukBox();
            } else {
                v.setTag("up");
                v.setBackgroundResource(R.drawable.jijuk_btn_down);
            }
        } else if (vId == R.id.btn_each_landval) {
            // Every info button calls mveListener directly, so a click before
            // setOnButtonsEventListener reaches a null listener.
            mveListener.landValEvent();
        } else if (vId == R.id.btn_landplan) {
            mveListener.landplanEvent();
        } else if (vId == R.id.btn_total_info) {
            mveListener.realtyTotalInfoEvent();
        } else if (vId == R.id.btn_johou_val) {
            mveListener.joinHouseValueEvent();
        } else if (vId == R.id.btn_prisch_apt) {
            mveListener.priceApartmentEvent();
        } else if (vId == R.id.btn_prisch_mulhou) {
            mveListener.priceMutiHouseEvent();
        } else if (vId == R.id.btn_prisch_dethou) {
            mveListener.priceSingleHouseEvent();
        }
    }

    private void initLayout() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        parentRl = (RelativeLayout) inflater.inflate(R.layout.map_addr_info_layout, null);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                             ViewGroup.LayoutParams.MATCH_PARENT);
        parentRl.setLayoutParams(params);
        addView(parentRl);

        // initButton runs first because it looks up the boxes that the animation end handlers
        // later change.
        initButton();
        initAnim();
    }

    private void initAnim() {
        infoUpAni = AnimationUtils.loadAnimation(context, R.anim.info_up_ani);
        infoUpAni.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The coordinate box is left INVISIBLE while it slides in and becomes VISIBLE only
                // when the slide ends.
                coordEditRl.setVisibility(View.VISIBLE);
            }
        });

        infoDownAni = AnimationUtils.loadAnimation(context, R.anim.info_down_ani);
        infoDownAni.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Closing the coordinate box brings the info box back, swapping the two panels
                // once the slide ends.
                coordEditRl.setVisibility(View.GONE);
                infoBoxRl.setVisibility(View.VISIBLE);
            }
        });

        //지적 애니메이션 정보
        jijukInfoDownAni = AnimationUtils.loadAnimation(context, R.anim.info_down_ani);
        jijukInfoDownAni.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                subInfoBoxRl.setVisibility(View.GONE);
            }
        });

        jijukInfoUpAni = AnimationUtils.loadAnimation(context, R.anim.info_up_ani);
        jijukInfoUpAni.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                subInfoBoxRl.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initButton() {
        coordEditRl = (RelativeLayout) parentRl.findViewById(R.id.map_coordedit_box);

        ImageButton coordUpBtn = (ImageButton) parentRl.findViewById(R.id.coord_up_btn);
        jijukUpDownBtn = (ImageButton) parentRl.findViewById(R.id.jijuk_updown_btn);

        coordEdit = (TextView) parentRl.findViewById(R.id.coord_edit);
        coordEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the coordinate text opens a number pad that writes into this TextView,
                // which triggers the watcher below.
                NumberPadDialog npd = new NumberPadDialog(context, R.style.Theme_TransparentBackground);
                npd.setCoordText(coordEdit);
                npd.show();
            }
        });

        upDownButton = (ImageButton) parentRl.findViewById(R.id.updown_btn);

        // 배열 초기화
        int cnt = 5;
        // Pre-decrement counts cnt from 4 down to 0, so all five slots are cleared.
        while (--cnt >= 0) {
            btnToggle[cnt] = false;
        }

        infoBoxRl = (RelativeLayout) parentRl.findViewById(R.id.map_info_box);
        subInfoBoxRl = (RelativeLayout) parentRl.findViewById(R.id.sub_info_box);

        // infoBox 영역 터치시 뒷 배경 이벤트 안일어 나게 한다
        infoBoxRl.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        jijukUpDownBtn.setOnClickListener(this);
        upDownButton.setOnClickListener(this);
        coordUpBtn.setOnClickListener(this);

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the view text again, not the Editable argument, so the check follows what
                // the field shows now.
                CharSequence cs = coordEdit.getText();

                if (TextUtils.isEmpty(cs)) {
                    moveRange = 1;
                    coordRegFlag = false;
                } else {
                    // DIGIT 인지 여부 확인하여 DIGIT이 아니면 1로 수정한다
                    boolean isOk = TextUtils.isDigitsOnly(cs);

                    if (!isOk) {
                        // setText runs this watcher again while inside it: "abc" makes the nested
                        // pass see "1" and set coordRegFlag true, then this pass resumes and sets
                        // moveRange 1 and the flag back to false.
                        coordEdit.setText("1");
                        moveRange = Integer.valueOf("1");
                        coordRegFlag = false;
                        return;
                    }

                    // 100 이상인 경우 100으로 수정한다.
                    int num = Integer.valueOf(cs.toString());
                    // "250" is replaced with "100"; the nested pass sets the flag true, then this
                    // pass sets moveRange to 100 and the flag to false, so a clamped value is
                    // never flagged as entered.
                    if (num > 100) {
                        coordEdit.setText("100");
                        moveRange = Integer.valueOf("100");
                        coordRegFlag = false;
                    } else {
                        coordRegFlag = true;
                        moveRange = Integer.valueOf(cs.toString());
                    }
                }
            }
        };

        coordEdit.addTextChangedListener(watcher);

        //지적지번쪽 info버튼 모음
        ImageButton eachLandValBtn = (ImageButton) findViewById(R.id.btn_each_landval);
        ImageButton landplanBtn = (ImageButton) findViewById(R.id.btn_landplan);
        ImageButton landTotalInfoBtn = (ImageButton) findViewById(R.id.btn_total_info);

        //주택쪽 info버튼모음
        ImageButton johohouseValBtn = (ImageButton) findViewById(R.id.btn_johou_val);
        ImageButton priceApartmentBtn = (ImageButton) findViewById(R.id.btn_prisch_apt);
        ImageButton priceMuliHouseBtn = (ImageButton) findViewById(R.id.btn_prisch_mulhou);
        ImageButton priceSingleHouseBtn = (ImageButton) findViewById(R.id.btn_prisch_dethou);

        //info Click Event ---
        eachLandValBtn.setOnClickListener(this);
        landplanBtn.setOnClickListener(this);
        landTotalInfoBtn.setOnClickListener(this);
        johohouseValBtn.setOnClickListener(this);
        priceApartmentBtn.setOnClickListener(this);
        priceMuliHouseBtn.setOnClickListener(this);
        priceSingleHouseBtn.setOnClickListener(this);
    }

    public boolean getCoordRegState() {
        return coordRegFlag;
    }

    public int getMoveRange() {
        return moveRange;
    }

    public void setToggleClickable() {
        ImageButton vidvBtn = (ImageButton) parentRl.findViewById(R.id.v_idv_btn);
        // Each call switches the button between clickable and not clickable, so calls must come in
        // pairs to restore it.
        vidvBtn.setClickable(!vidvBtn.isClickable());
    }

    /**
     * 정보창 보이기
     */
    public void showInfoBox() {
        // No info box is shown while the coordinate box is on screen.
        if (coordEditRl.isShown()) {
            return;
        }
        Animation popupAni = AnimationUtils.loadAnimation(context, R.anim.info_up_ani);
        // The animation is only attached, not started; the box turns VISIBLE in onAnimationEnd, so
        // it stays hidden until that animation finishes.
        infoBoxRl.setAnimation(popupAni);
        popupAni.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                infoBoxRl.setVisibility(View.VISIBLE);
            }
        });
    }

    public void hiddenInfoBox() {
        // Does nothing unless the box is VISIBLE, so repeated calls do not run the hide animation
        // again.
        if (infoBoxRl.getVisibility() == View.VISIBLE) {
            Animation hideAni = AnimationUtils.loadAnimation(context, R.anim.info_down_ani);
            infoBoxRl.setAnimation(hideAni);
            hideAni.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    infoBoxRl.setVisibility(View.GONE);
                }
            });
        }
    }

    public void showCoordEditBox() {
        // The info box disappears at once, and the coordinate box is INVISIBLE rather than GONE so
        // it keeps its layout space during the slide that infoUpAni's end handler completes.
        infoBoxRl.setVisibility(View.GONE);
        coordEditRl.setVisibility(View.INVISIBLE);
        coordEditRl.setAnimation(infoUpAni);
        infoUpAni.start();
        // Sets the tag to "up" so the next press of upDownButton closes this box through onClick.
        upDownButton.setTag("up");
        upDownButton.setBackgroundResource(R.drawable.jijuk_btn_down);
    }

    public void toggleShowJijukBox() { //지적지번 박스
        // isShown also checks every ancestor, so a sub box inside a hidden parent counts as not
        // shown and is set VISIBLE.
        if (subInfoBoxRl.isShown()) {
            subInfoBoxRl.setVisibility(GONE);
        } else {
            subInfoBoxRl.setVisibility(VISIBLE);
        }
    }


    public String getJijukUpDownBtnTag() {
        // Gives "up" or "down" as last set in onClick, or whatever tag the layout gave the button
        // before any click.
        return (String) jijukUpDownBtn.getTag();
    }

    public void hiddenCoordEditBox() {
        // The info box keeps its space while hidden; infoDownAni's end handler makes it VISIBLE
        // again and removes the coordinate box.
        infoBoxRl.setVisibility(View.INVISIBLE);
        coordEditRl.setAnimation(infoDownAni);
        infoDownAni.start();
    }

    public boolean isShowInfoBox() {
        // Both checks use isShown, so they are false whenever this widget or any parent is hidden,
        // even if the box itself is VISIBLE.
        return infoBoxRl.isShown();
    }

    public boolean isShowCoordEditBox() {
        return coordEditRl.isShown();
    }

    public void setOnButtonsEventListener(iMapVewButtonsEventListener listener) {
        this.mveListener = listener;
    }

    public void rewind() {
        // Puts the panels back to the info-box state at once, with no animation and without
        // touching the up/down tags.
        coordEditRl.setVisibility(View.GONE);
        infoBoxRl.setVisibility(View.VISIBLE);
    }
}
