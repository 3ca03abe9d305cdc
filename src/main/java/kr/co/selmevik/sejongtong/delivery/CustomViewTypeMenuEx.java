/*
 * Builds a grid of category icons and adds it to a LinearLayout supplied by the caller, not to
 * this view. The constructor picks the grid from menuType: 1 inflates layout A and scans 2 rows by
 * 4 columns, 2 inflates layout B and scans 3 by 4, and any other value builds nothing. Each icon
 * is found by the resource name category_menu_<row><col> and tagged with a kind!name!link string
 * from getMenuTagName_A or getMenuTagName_B. On click, kind 1 goes to TongUtilClass.linkURLParser
 * and kind 2 goes to the listener's onLinkMenuSelectEvent; other kinds do nothing.
 */
package kr.co.selmevik.sejongtong.delivery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.home.LinkMenuEventListener;

public class CustomViewTypeMenuEx extends LinearLayout implements View.OnClickListener {

    private Context context = null;
    private LinearLayout parentView = null;
    private LinkMenuEventListener linkMenuEventListener = null;

    private int menuType;

    /**
     * Fields are set before building because the click handlers read linkMenuEventListener at
     * click time. Kind 1 clicks pass it on even when null, while kind 2 clicks skip when it is
     * null.
     */
    public CustomViewTypeMenuEx(Context context, LinearLayout parentView, int menuType, LinkMenuEventListener linkerListener)

    {
        super(context);
        this.context = context;
        this.parentView = parentView;
        this.menuType = menuType;
        linkMenuEventListener = linkerListener;
        if (menuType == 1) {
            initView_menuType_A();
        }
        else if (menuType == 2) {
            initView_menuType_B();
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        }
    }

    private void initView_menuType_A() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with this as parent only for layout params, without attaching, then added to
        // parentView, so the grid lives in the caller's layout.
        final View view = inflater.inflate(R.layout.food_custom_view_layout_type_menu_a, this, false);
        parentView.addView(view);

        for (int i=0; i<2; i++)
        {
            for (int k=0; k<4; k++)
            {
                // Builds 1-based names; for example i=1, k=2 gives category_menu_23, and the id is
                // resolved by that name at run time.
                String resIDStr = String.format("category_menu_%d%d",i+1,k+1);
                int resID = context.getResources().getIdentifier(resIDStr,"id", context.getPackageName());
                ImageView imageView = view.findViewById(resID);
                // A cell missing from the layout yields no view and is skipped, so a layout may
                // hold fewer icons than the loop scans.
                if ( imageView != null)
                {
                    imageView.setTag(getMenuTagName_A(i,k));
                    imageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The tag is split on "!" only, so the third part keeps its
                            // "@"-separated fields intact. An empty tag splits to one empty part,
                            // matches no kind, and the click does nothing.
                            String[] tagStr = ((String)v.getTag()).split("!");
                            if (tagStr[0].equals("0") == false)
                            {
                                if ( tagStr[0].equals("1") )
                                {
                                    // The name and the full link info go to linkURLParser together
                                    // with the fixed arguments 1, true, two fixed labels and an
                                    // empty string.
                                    TongUtilClass.linkURLParser(v.getContext(), 1,
                                            true,
                                            "배달홈",
                                            "아이콘메뉴",
                                            tagStr[1], tagStr[2], "",
                                            linkMenuEventListener );
                                }
                                else if ( tagStr[0].equals( "2"))
                                {
                                    if ( linkMenuEventListener != null )
                                    {
                                        // Example: the tag "2!구이!맛집@구이" gives link info "맛집@구이",
                                        // so the listener receives ("맛집", "구이").
                                        String[] versusTag = tagStr[2].split("@");
                                        linkMenuEventListener.onLinkMenuSelectEvent(versusTag[0], versusTag[1]);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    private void initView_menuType_B() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.food_custom_view_layout_type_menu_b, this, false);
        parentView.addView(view);

        // Layout B has three rows; the click handling below is the same as for layout A.
        for (int i=0; i<3; i++)
        {
            for (int k=0; k<4; k++)
            {
                String resIDStr = String.format("category_menu_%d%d",i+1,k+1);
                int resID = context.getResources().getIdentifier(resIDStr,"id", context.getPackageName());
                ImageView imageView = view.findViewById(resID);
                if ( imageView != null)
                {
                    imageView.setTag(getMenuTagName_B(i,k));
                    imageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Same parsing as for layout A; getMenuTagName_B only returns kind 2
                            // tags, so clicks here end at the listener.
                            String[] tagStr = ((String)v.getTag()).split("!");
                            if (tagStr[0].equals("0") == false)
                            {
                                if ( tagStr[0].equals("1") )
                                {
                                    TongUtilClass.linkURLParser(v.getContext(), 1,
                                            true, "배달홈", "아이콘메뉴",
                                            tagStr[1], tagStr[2], "", linkMenuEventListener);
                                }
                                else if ( tagStr[0].equals( "2"))
                                {
                                    if ( linkMenuEventListener != null )
                                    {
                                        String[] versusTag = tagStr[2].split("@");
                                        linkMenuEventListener.onLinkMenuSelectEvent(versusTag[0], versusTag[1]);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /* 태그 형식: 종류!이름!링크정보
       1: linkURLParser 로 연결
       2: 카테고리 선택 이벤트
    */
    private String getMenuTagName_A(int row, int col) {
        // Starts empty, so any row or column outside the grid returns an empty tag, which the
        // click handler ignores. Kind 1 link info holds several "@"-separated fields, which are
        // passed whole to linkURLParser.
        String retVersus = "";

        switch(row) {
        case 0:
            switch (col) {
            case 0:     // 치킨
                retVersus = "1!치킨!배달목록@배달음식 > 치킨@2841@치킨배달@@@2@531@0@2841";
                break;
            case 1:     // 중국집
                retVersus = "1!중국집!배달목록@배달음식 > 중국집@1220@중국음식@@@2@531@0@1220";
                break;
            case 2:     // 피자
                retVersus = "1!피자!배달목록@배달음식 > 피자@1221@피자배달@@@2@531@0@1221";
                break;
            case 3:     // 분식한식
                retVersus = "1!분식한식!배달목록@배달음식 > 분식.한식@1222@분식배달,한식배달@@@2@531@0@1222";
                break;
            }
            break;
        case 1:
            switch (col) {
                case 0:     // 족발보쌈
                    retVersus = "1!족발보쌈!배달목록@배달음식 > 족발.보쌈@1223@배달족발,배달보쌈@@@2@531@0@1223";
                    break;
                case 1:     // 회일식돈가스
                    retVersus = "1!회.돈가스.일식!배달목록@배달음식 > 회.일식.돈가스@1224@돈가스배달,회배달,일식배달@@@2@531@0@1224";
                    break;
                case 2:     // 도시락
                    retVersus = "1!도시락!배달목록@배달음식 > 도시락@1225@도시락배달@@@2@531@0@1225";
                    break;
                case 3:     // 기타배달음식
                    retVersus = "1!기타배달음식!배달목록@배달음식 > 기타배달음식@1226@기타배달음식@@@2@531@0@1226";
                    break;
            }
            break;
        }
        return retVersus;
    }

    /**
     * Every tag here is kind 2 with link info "맛집@<category>", so the listener always gets the
     * same first value and the category second.
     */
    private String getMenuTagName_B(int row, int col) {
        String retVersus = "";

        switch(row) {
        case 0:
            switch (col) {
            case 0:     // 찌개,찜,탕
                retVersus = "2!찌개.찜.탕!맛집@찌개.찜.탕";
                break;
            case 1:     // 구이
                retVersus = "2!구이!맛집@구이";
                break;
            case 2:     // 일식,회
                retVersus = "2!일식.회!맛집@일식.회";
                break;
            case 3:     // 조리볶음
                retVersus = "2!조리볶음!맛집@조리볶음";
                break;
            }
            break;
        case 1:
            switch (col) {
            case 0:     // 국수
                retVersus = "2!국수.면!맛집@국수.면";
                break;
            case 1:     // 분식한식
                retVersus = "2!분식.한식!맛집@분식.한식";
                break;
            case 2:     // 양식
                retVersus = "2!양식!맛집@양식";
                break;
            case 3:     // 중식
                retVersus = "2!중식!맛집@중식";
                break;
            }
            break;
        case 2:
            switch (col) {
            case 0:     // 주점
                retVersus = "2!주점!맛집@주점";
                break;
            case 1:     // 카페
                retVersus = "2!카페!맛집@카페";
                break;
            case 2:     // 뷔페
                retVersus = "2!뷔페!맛집@뷔페";
                break;
            case 3:     // 소문난집
                // The name 소문난집 differs from the category 소문난맛집; only the text after "@" reaches
                // the listener.
                retVersus = "2!소문난집!맛집@소문난맛집";
                break;
            }
            break;
        }
        return retVersus;
    }
}
