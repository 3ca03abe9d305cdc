/*
 * Builds a category menu of two rows and five columns. The constructor inflates the menu layout
 * and adds it to the parent layout passed in, not to this view. Each ImageView found through a
 * generated id name is tagged with a "title@code" string from getMenuTagName. Its click handler
 * splits that tag into TITLE and MENUSEQ extras and opens CouponListV2QueryActivity. The parent
 * must be non-null, because initView adds to it during construction.
 */
package kr.co.selmevik.sejongtong.coupon;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.data.HomeLayoutData;

public class CustomViewTypeMenu extends LinearLayout implements View.OnClickListener {

    private HomeLayoutData mLayoutData = null;
    private Context mContext = null;
    /**
     * Parent layout that receives the inflated menu view.
     */
    private LinearLayout mLayout = null;

    public CustomViewTypeMenu(Context context, LinearLayout parent, HomeLayoutData data) {
        super(context);
        mContext = context;
        mLayout = parent;
        mLayoutData = data;

        initView();
    }

    private void initView(){
        String tag_name;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false and the result goes into mLayout, so this LinearLayout itself gets
        // no children.
        View v = inflater.inflate(R.layout.coupon_n_event_custom_view_layout_type_menu, this, false);

        mLayout.addView(v);

        for (int j = 0; j < 2; ++j) {
            for (int k = 0; k < 5; ++k) {
                // Names run from category_menu_11 to category_menu_25; for example, j=1, k=3 gives
                // "category_menu_24".
                tag_name = String.format("category_menu_%d%d", j + 1, k + 1);
                ImageView im = v.findViewById(mContext.getResources().getIdentifier(tag_name, "id",
                        mContext.getPackageName()));

                // A position with no matching ImageView in the layout is skipped, so it gets no
                // tag and no click handler.
                if (im != null) {
                    im.setTag(getMenuTagName(j, k));
                    im.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // For example, "음식점@C101" gives TITLE "음식점" and MENUSEQ "C101". The
                            // length checks mean an empty tag or one without "@" does not index
                            // past the array.
                            String[] tag_name = ((String) view.getTag()).split("@");
                            Intent intent = new Intent(mContext.getApplicationContext(), CouponListV2QueryActivity.class);
                            if(tag_name.length > 0)
                                intent.putExtra("TITLE", tag_name[0]);
                            if(tag_name.length > 1)
                                intent.putExtra("MENUSEQ", tag_name[1]);
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when mContext is
                            // not an Activity context.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    /**
     * Maps row x (0–1) and column y (0–4) to a tag: row 0 holds codes C101–C105 and row 1 holds
     * C106–C110. Any other pair returns "", and that empty tag yields an empty TITLE and no
     * MENUSEQ.
     */
    private String getMenuTagName(int x, int y) {
        String result = "";
        switch (x) {
            case 0:
                switch (y){
                    case 0:
                        result = "음식점@C101";
                        break;
                    case 1:
                        result = "생활편의@C102";
                        break;
                    case 2:
                        result = "뷰티미용@C103";
                        break;
                    case 3:
                        result = "취미오락학습@C104";
                        break;
                    case 4:
                        result = "자동차@C105";
                        break;
                    default:
                        break;
                }
                break;
            case 1:
                switch (y) {
                    case 0:
                        result = "패션잡화@C106";
                        break;
                    case 1:
                        result = "휴대폰가전@C107";
                        break;
                    case 2:
                        result = "가구침구@C108";
                        break;
                    case 3:
                        result = "헬스건강@C109";
                        break;
                    case 4:
                        result = "여행숙박@C110";
                        break;
                    default:
                        break;
                }
                break;
        }
        return result;
    }
}
