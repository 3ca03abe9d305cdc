/*
 * A modal number pad: each number button writes its own label into a target TextView and closes
 * the dialog, while the cancel button closes it without writing. The target comes from
 * setCoordText and must be set before a number is pressed, since onClick writes to it directly.
 */
package kr.co.selmevik.sejongtong.daummap.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import kr.co.selmevik.sejongtong.R;

public class NumberPadDialog extends Dialog implements View.OnClickListener {
    private final Context context;
    private TextView tv;
    Dialog dialog;

    /**
     * The context is kept for the layout inflater used in onCreate; the theme styles the dialog
     * window.
     */
    public NumberPadDialog (Context context, int theme) {
        super (context, theme);
        this.context = context;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        // Inflated with no parent and set as the whole dialog content; all twelve buttons share
        // this dialog as their click listener.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View addrLayout = inflater.inflate(R.layout.number_pad_widget, null);

        setContentView(addrLayout);

        Button num_1 = (Button) addrLayout.findViewById(R.id.num_1);
        Button num_2 = (Button) addrLayout.findViewById(R.id.num_2);
        Button num_3 = (Button) addrLayout.findViewById(R.id.num_3);
        Button num_4 = (Button) addrLayout.findViewById(R.id.num_4);
        Button num_5 = (Button) addrLayout.findViewById(R.id.num_5);
        Button num_6 = (Button) addrLayout.findViewById(R.id.num_6);
        Button num_7 = (Button) addrLayout.findViewById(R.id.num_7);
        Button num_8 = (Button) addrLayout.findViewById(R.id.num_8);
        Button num_9 = (Button) addrLayout.findViewById(R.id.num_9);
        Button num_10 = (Button) addrLayout.findViewById(R.id.num_10);
        Button num_20 = (Button) addrLayout.findViewById(R.id.num_20);
        Button num_cancel = (Button) addrLayout.findViewById(R.id.cancel_btn);

        num_1.setOnClickListener(this);
        num_2.setOnClickListener(this);
        num_3.setOnClickListener(this);
        num_4.setOnClickListener(this);
        num_5.setOnClickListener(this);
        num_6.setOnClickListener(this);
        num_7.setOnClickListener(this);
        num_8.setOnClickListener(this);
        num_9.setOnClickListener(this);
        num_10.setOnClickListener(this);
        num_20.setOnClickListener(this);
        num_cancel.setOnClickListener(this);

    }

    /**
     * Replaces any earlier target; only the latest TextView receives the next pressed label.
     */
    public void setCoordText (TextView tv) {
        this.tv = tv;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.cancel_btn) {
            dismiss();
        } else {
            // The button's displayed text is copied as is, so what appears in the target is
            // whatever that button shows.
            tv.setText(((Button)v) .getText().toString());
            dismiss();
        }
    }
}
