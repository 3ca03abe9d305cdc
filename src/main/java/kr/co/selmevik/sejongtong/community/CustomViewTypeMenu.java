/*
 * Builds a grid of category menu images. It inflates a layout into the given parent view, then
 * looks up image views named category_menu_11 through category_menu_25 by resource name. Each view
 * found gets a "label@code" tag and a click listener. A click splits the tag and starts
 * CommunityBBSListQueryActivity with TITLE and MENUSEQ extras.
 */
package kr.co.selmevik.sejongtong.community;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.data.HomeLayoutData;

public class CustomViewTypeMenu extends LinearLayout implements View.OnClickListener {

    private HomeLayoutData layoutData = null;
    private Context context = null;
    private LinearLayout parentView = null;

    public CustomViewTypeMenu(Context context, LinearLayout parentView, HomeLayoutData layoutData) {
        super(context);

        this.context = context;
        this.parentView = parentView;
        this.layoutData = layoutData;

        initView();
    }


    private void initView() {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root with attachToRoot false only supplies layout parameters. The
        // inflated view is then added to parentView, so the menu appears in the parent rather than
        // inside this LinearLayout.
        View v = inflater.inflate(R.layout.community_custom_view_layout_type_menu, this, false);

        parentView.addView(v);

        // 카테고리 메뉴 리스너 추가
        addMenuOnClickEvent(v);

    }

    private void addMenuOnClickEvent(View v) {

        // Row i and column j give the name category_menu_{i+1}{j+1}; for example, i=1, j=3 gives
        // category_menu_24. A name with no matching view yields null, and that cell is skipped.
        for (int i=0; i< 2; i++) {
            for (int j=0; j< 5; j++) {

                String resName = String.format("category_menu_%d%d", i+1, j+1);
                ImageView menuImg = v.findViewById(context.getResources().getIdentifier(resName, "id", context.getPackageName()));
                if (menuImg != null) {

                    menuImg.setTag(getMenuTagName(i, j));
                    menuImg.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {

                            // A tag such as the one for row 0, column 1 splits into a title and
                            // "C102". split always returns at least one element, so TITLE is
                            // always set, and MENUSEQ only when an "@" is present.
                            String[] tempValue = view.getTag().toString().split("@");

                            Intent nextIntent = new Intent(context.getApplicationContext(), CommunityBBSListQueryActivity.class);
                            if (tempValue.length > 0)
                                nextIntent.putExtra("TITLE", tempValue[0]);

                            if (tempValue.length > 1)
                                nextIntent.putExtra("MENUSEQ", tempValue[1]);

                            // The stored context need not be an Activity, and starting an activity
                            // from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                            nextIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(nextIntent);
                        }
                    });

                }
            }
        }

    }

    @Override
    public void onClick(View v) {

        switch(v.getId()) {
            case R.id.category_menu_11:
                break;

            case R.id.category_menu_12:
                break;

            case R.id.category_menu_13:
                break;
            case R.id.category_menu_14:
                break;
            case R.id.category_menu_15:
                break;
            case R.id.category_menu_21:
                break;
            case R.id.category_menu_22:
                break;
            case R.id.category_menu_23:
                break;

            case R.id.category_menu_24:
                break;
        }
    }

    /**
     * Row 0 maps columns 0–4 to codes C101–C105, and row 1 maps them to C106–C110. Any other row
     * or column returns the empty string, which the click listener turns into an empty TITLE and
     * no MENUSEQ.
     */
    private String getMenuTagName(int rowIdx, int colIdx) {

        String resText = "";

        switch (rowIdx) {
            case 0:
                if (colIdx == 0)
                    resText = "음식점@C101";
                else if (colIdx == 1)
                    resText = "생활편의@C102";
                else if (colIdx == 2)
                    resText = "뷰티미용@C103";
                else if (colIdx == 3)
                    resText = "취미오락학습@C104";
                else if (colIdx == 4)
                    resText = "자동차@C105";
                break;

            case 1:
                if (colIdx == 0)
                    resText = "패션잡화@C106";
                else if (colIdx == 1)
                    resText = "휴대폰가전@C107";
                else if (colIdx == 2)
                    resText = "가구침구@C108";
                else if (colIdx == 3)
                    resText = "헬스건강@C109";
                else if (colIdx == 4)
                    resText = "여행숙박@C110";
                break;
        }

        return resText;
    }
}
