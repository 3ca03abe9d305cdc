/*
 * Adds one row of six icon buttons to the home screen, each opening a fixed link. initView
 * inflates the menu layout into the parent, finds each icon by an id name built from its row and
 * column, tags it with a link string from getMenuTagName, and passes that tag to linkURLParser on
 * click.
 */
package kr.co.selmevik.sejongtong.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.HomeLayoutData;

public class CustomViewTypeMenu extends LinearLayout implements View.OnClickListener {
    private static final String TAG = CustomViewTypeMenu.class.getSimpleName();

    private HomeLayoutData layoutData = null;
    private Context context = null;

    private LinkMenuEventListener linkMenuEventListener = null;
    private LinearLayout parentView = null;

    public CustomViewTypeMenu(Context context, LinearLayout parentView, HomeLayoutData layoutData, LinkMenuEventListener linkMenuEventListener) {
        super(context);

        this.context = context;
        this.parentView = parentView;
        this.layoutData = layoutData;
        this.linkMenuEventListener = linkMenuEventListener;

        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // These bounds must match the layout ids, which run from category_menu_11 to
        // category_menu_16.
        int nRow = 1;
        int nColumn = 6;

        String viewName;
        View thisView = inflater.inflate(R.layout.home_custom_view_layout_type_menu, this, false);
        parentView.addView(thisView);

        for (int r=0; r<nRow; r++) {
            for (int c=0; c<nColumn; c++) {
                ImageView iv;
                viewName = String.format("category_menu_%d%d", r+1, c+1);

                // Ids are resolved by name at run time; if no view is found, that icon gets no tag
                // or click handler.
                iv = thisView.findViewById(context.getResources().getIdentifier(viewName, "id", context.getPackageName()));

                if (iv != null) {
                    iv.setTag(getMenuTagName(r, c));

                    iv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reading the tag back from the clicked view lets the same listener
                            // code serve every icon.
                            String tag = (String)view.getTag();

                            // Link type 1 with screen HOME and section label ICON메뉴; the tag is
                            // passed as the link URL.
                            TongUtilClass.linkURLParser(context, 1, true, "HOME", "ICON메뉴", "", tag, "", linkMenuEventListener);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Only row 0, columns 0 to 5, have links; any other position returns the empty string.
     * Example: r=0, c=2 gives 맛집테마@맛집홈 for category_menu_13.
     */
    private String getMenuTagName(int r, int c) {
        String menuTagName = "";

        if (r == 0) {
            if (c == 0) {
                menuTagName = "게시판목록@할인정보";
            } else if (c == 1) {
                menuTagName = "배달테마@배달홈";
            } else if (c == 2) {
                menuTagName = "맛집테마@맛집홈";
            } else if (c == 3) {
                menuTagName = "생활정보테마@생활홈";
            } else if (c == 4) {
                menuTagName = "아파트/매물테마@생활권,동";
            } else if (c == 5) {
                menuTagName = "상가정보테마@생활권,동";
            }
        }

        return menuTagName;
    }

}
