/*
 * Three-level address bar. Each level is a label button plus a drop-down arrow sharing one touch
 * listener, which swaps pressed and normal backgrounds. All six views send clicks to onClick,
 * which packs the three current labels, a seek type, this view's tag and the mode into an intent
 * for MapAddrSelActivity and starts it. A mode given to setMode applies to every later click.
 */
package kr.co.selmevik.sejongtong.daummap.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.daummap.MapAddrSelActivity;

public class MapAddrMenu extends LinearLayout implements View.OnClickListener {
    private Button addr1Btn;
    private Button addr2Btn;
    private Button addr3Btn;
    private final Context context;
    /**
     * Sent as the "mode" extra; stays 0 until setMode is called.
     */
    private int mode = 0;

    public MapAddrMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout();
    }

    public MapAddrMenu(Context context) {
        super(context);
        this.context = context;
        initLayout();
    }

    private void initLayout() {
        final RelativeLayout parentRl;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the layout parameters are set by hand before the view is
        // added.
        parentRl = (RelativeLayout) inflater.inflate(R.layout.map_addr_menu_layout, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        parentRl.setLayoutParams(params);
        setButtonAction(parentRl);
        addView(parentRl);
    }

    private void setButtonAction(RelativeLayout parentRl) {
        this.addr1Btn = (Button) parentRl.findViewById(R.id.addr1_btn);
        final ImageButton addr1DropBtn = (ImageButton) parentRl.findViewById(R.id.addr1_drop_btn);
        this.addr2Btn = (Button) parentRl.findViewById(R.id.addr2_btn);
        final ImageButton addr2DropBtn = (ImageButton) parentRl.findViewById(R.id.addr2_drop_btn);
        this.addr3Btn = (Button) parentRl.findViewById(R.id.addr3_btn);
        final ImageButton addr3DropBtn = (ImageButton) parentRl.findViewById(R.id.addr3_drop_btn);


        // Returns false so the touch is not consumed and the click listener still fires after the
        // highlight is shown.
        OnTouchListener addr1Touch = new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    addr1Btn.setBackgroundResource(R.drawable.adr_bg1_p);
                    addr1DropBtn.setBackgroundResource(R.drawable.adr_bg2_p);
                } else {
                    addr1Btn.setBackgroundResource(R.drawable.adr_bg1_n);
                    addr1DropBtn.setBackgroundResource(R.drawable.adr_bg2_n);
                }
                return false;
            }

        };

        addr1Btn.setOnTouchListener(addr1Touch);
        addr1DropBtn.setOnTouchListener(addr1Touch);

        OnTouchListener addr2Touch = new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Pressing level 2 also repaints the level-1 arrow with adr_bg2_p2, and the
                    // else branch restores it, so the two segments change together.
                    addr1DropBtn.setBackgroundResource(R.drawable.adr_bg2_p2);
                    addr2Btn.setBackgroundResource(R.drawable.adr_bg1_p);
                    addr2DropBtn.setBackgroundResource(R.drawable.adr_bg2_p);
                } else {
                    addr1DropBtn.setBackgroundResource(R.drawable.adr_bg2_n);
                    addr2Btn.setBackgroundResource(R.drawable.adr_bg1_n);
                    addr2DropBtn.setBackgroundResource(R.drawable.adr_bg2_n);
                }
                return false;
            }

        };

        addr2Btn.setOnTouchListener(addr2Touch);
        addr2DropBtn.setOnTouchListener(addr2Touch);


        OnTouchListener addr3Touch = new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Level 3 does the same to the level-2 arrow.
                    addr2DropBtn.setBackgroundResource(R.drawable.adr_bg2_p2);
                    addr3Btn.setBackgroundResource(R.drawable.adr_bg1_p);
                    addr3DropBtn.setBackgroundResource(R.drawable.adr_bg2_p);
                } else {
                    addr2DropBtn.setBackgroundResource(R.drawable.adr_bg2_n);
                    addr3Btn.setBackgroundResource(R.drawable.adr_bg1_n);
                    addr3DropBtn.setBackgroundResource(R.drawable.adr_bg2_n);
                }

                return false;
            }

        };

        addr3Btn.setOnTouchListener(addr3Touch);
        addr3DropBtn.setOnTouchListener(addr3Touch);

        // Label and arrow of a level share one id check in onClick, so tapping either one does the
        // same thing.
        addr1Btn.setOnClickListener(this);
        addr1DropBtn.setOnClickListener(this);
        addr2Btn.setOnClickListener(this);
        addr2DropBtn.setOnClickListener(this);
        addr3Btn.setOnClickListener(this);
        addr3DropBtn.setOnClickListener(this);
    }

    public void setPnuCode(String str) {
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(this.context, MapAddrSelActivity.class);

        // Snapshot of all three labels in level order, sent whatever level was tapped.
        String[] addrNames = new String[3];
        addrNames[0] = addr1Btn.getText().toString();
        addrNames[1] = addr2Btn.getText().toString();
        addrNames[2] = addr3Btn.getText().toString();
        int id = v.getId();
        // Seek types are "1", "2" and "4" for levels 1 to 3. If level 3 still shows the label
        // "선택", tapping it returns before anything starts; level 1 has no such check.
        if (id == R.id.addr1_btn || id == R.id.addr1_drop_btn) {
            i.putExtra("seekType", "1");
        } else if (id == R.id.addr2_btn || id == R.id.addr2_drop_btn) {
            if(addr2Btn.getText().toString().equals("선택")) return;
            i.putExtra("seekType", "2");
        } else if (id == R.id.addr3_btn || id == R.id.addr3_drop_btn) {
            if(addr3Btn.getText().toString().equals("선택")) return;
            i.putExtra("seekType", "4");
        }

        i.putExtra("addrName", addrNames);
        // The tag is cast to String, so it must be a String or null or this throws
        // ClassCastException.
        i.putExtra("pnu", (String)getTag());
        i.putExtra("pnu", (String)getTag());
        i.putExtra("mode", this.mode);
        // The same three labels are also sent one by one as sido, gugun and dong.
        i.putExtra("sido", addr1Btn.getText().toString());
        i.putExtra("gugun", addr2Btn.getText().toString());
        i.putExtra("dong", addr3Btn.getText().toString());

        i.putExtra("isMapmode", true);


        // If MapAddrSelActivity is already in the task, the activities above it are cleared and it
        // gets this intent instead of a new copy being stacked.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        this.context.startActivity(i);


    }


}
