/*
 * Inflates a divider layout and appends it to a given parent layout when constructed; this object
 * itself holds no children.
 */
package kr.co.selmevik.sejongtong.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import kr.co.selmevik.sejongtong.R;

public class CustomViewTypeDivider extends LinearLayout
{
    private LinearLayout parentView = null;
    private Context context = null;

    public CustomViewTypeDivider(Context context, LinearLayout parentView)
    {
        super(context);

        this.context = context;
        this.parentView = parentView;

        initView();
    }

    private void initView()
    {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // this supplies layout params only; attachToRoot is false, so the divider ends up in
        // parentView, which must not be null.
        View view = inflater.inflate(R.layout.home_custom_view_layout_divider, CustomViewTypeDivider.this, false);
        parentView.addView(view);
    }
}
