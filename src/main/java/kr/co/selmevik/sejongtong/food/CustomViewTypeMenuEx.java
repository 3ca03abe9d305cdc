/*
 * Builds one of two food category icon grids, chosen by menuType: 1 inflates a 2-by-4 layout whose
 * tags come from getMenuTagName_A, 2 inflates a 3-by-4 layout tagged by getMenuTagName_B, and any
 * other value adds nothing. Both builders attach the inflated layout to the supplied parent, look
 * up each icon by a generated id, store a kind!label!payload tag on it and install the same click
 * parser. Kind-1 tags go to TongUtilClass.linkURLParser with the label and raw payload, kind-2
 * tags are split on '@' and reported to the LinkMenuEventListener, and kind 0 does nothing. Grid
 * building happens once, inside the constructor.
 */
package kr.co.selmevik.sejongtong.food;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.home.LinkMenuEventListener;

public class CustomViewTypeMenuEx extends LinearLayout implements View.OnClickListener {
    private Context        context    = null;
    /**
     * May be null; kind-2 clicks are then ignored, while kind-1 clicks still pass it to
     * linkURLParser.
     */
    private LinkMenuEventListener linkMenuEventListener = null;
    private LinearLayout   parentView = null;

    /**
     * Only 1 and 2 select a grid; the value is stored but not read again after construction.
     */
    private int            menuType   = 0;

    public CustomViewTypeMenuEx(Context context, LinearLayout parentView, int menuType, LinkMenuEventListener linkMenuEventListener) {
        super(context);

        // The fields are set first because both builders read context, parentView and the
        // listener.
        this.context               = context;
        this.parentView            = parentView;
        this.menuType              = menuType;
        this.linkMenuEventListener = linkMenuEventListener;

        // 뷰 초기화
        if (menuType == 1) {
            initView_menuType_A();
        }
        else if (menuType == 2) {
            initView_menuType_B();
        }
    }

    /**
     * Type A: delivery categories, all with kind-1 tags, so every click goes through
     * linkURLParser.
     */
    private void initView_menuType_A() {
        LayoutInflater inflater  = (LayoutInflater) getContext().getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false; the view is attached to parentView below, not to this layout.
        View           childView = inflater.inflate(R.layout.food_custom_view_layout_type_menu_a, this, false);
        parentView.addView(childView);

        // 2 rows by 4 columns, matching the cases of getMenuTagName_A, so every icon found
        // receives a non-empty tag.
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 4; j++) {
                // Row and column are written 1-based: i=1, j=3 gives category_menu_24.
                String    viewId    = String.format("category_menu_%d%d", i+1, j+1);
                ImageView imageView = (ImageView) childView.findViewById(context.getResources().getIdentifier(viewId, "id", context.getPackageName()));
                // Icons whose id is missing from this layout are skipped.
                if (imageView != null) {
                    imageView.setTag(getMenuTagName_A(i, j));
                    imageView.setOnClickListener( new ImageView.OnClickListener() {
                                                      @Override
                                                      public void onClick(View view) {
                                                          // The tag is split on '!' into kind, label and
                                                          // payload; no label here contains '!', so the three
                                                          // stay aligned.
                                                          String[] tag = ((String)view.getTag()).split("!");
                                                          if (tag[0].equals("0")) {
                                                              // 동작 없음
                                                          }
                                                          else if (tag[0].equals("1")) {
                                                              // 1 링크 URL 처리
                                                              TongUtilClass.linkURLParser( view.getContext(), 1, true, "맛집홈",
                                                                                           "아이콘메뉴",
                                                                                           tag[1],
                                                                                           tag[2], "", linkMenuEventListener );
                                                          }
                                                          else if (tag[0].equals("2")) {
                                                              // 2 메뉴 선택 이벤트
                                                              if (linkMenuEventListener != null) {
                                                                  String[] tagSub = tag[2].split("@");
                                                                  linkMenuEventListener.onLinkMenuSelectEvent( tagSub[0], tagSub[1] );
                                                              }
                                                          }
                                                      }
                                                  }
                    );
                }
            }
        }
    }

    /**
     * Type B: restaurant categories, all with kind-2 tags, so clicks reach the listener and never
     * linkURLParser.
     */
    private void initView_menuType_B() {
        LayoutInflater inflater  = (LayoutInflater) getContext().getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View           childView = inflater.inflate(R.layout.food_custom_view_layout_type_menu_b, this, false);
        parentView.addView(childView);

        // 3 rows by 4 columns, covering every case of getMenuTagName_B; the ids use the same
        // category_menu_NN names as type A but are looked up in the type B layout.
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 4; j++) {
                String    viewId    = String.format("category_menu_%d%d", i+1, j+1);
                ImageView imageView = (ImageView) childView.findViewById(context.getResources().getIdentifier(viewId, "id", context.getPackageName()));
                if (imageView != null) {
                    imageView.setTag(getMenuTagName_B(i, j));
                    imageView.setOnClickListener( new ImageView.OnClickListener() {
                                                      @Override
                                                      public void onClick(View view) {
                                                          String[] tag = ((String)view.getTag()).split("!");
                                                          if (tag[0].equals("0")) {
                                                              // 동작 없음
                                                          }
                                                          else if (tag[0].equals("1")) {
                                                              // 1 링크 URL 처리
                                                              TongUtilClass.linkURLParser( view.getContext(), 1, true, "맛집홈",
                                                                                           "아이콘메뉴",
                                                                                           tag[1],
                                                                                           tag[2], "", linkMenuEventListener );
                                                          }
                                                          else if (tag[0].equals("2")) {
                                                              // 2 메뉴 선택 이벤트
                                                              if (linkMenuEventListener != null) {
                                                                  // Example: "2!구이!맛집@구이" gives the payload "맛집@구이"
                                                                  // and then "맛집" and "구이"; each kind-2 payload here
                                                                  // has one '@', which tagSub[1] needs.
                                                                  String[] tagSub = tag[2].split("@");
                                                                  linkMenuEventListener.onLinkMenuSelectEvent( tagSub[0], tagSub[1] );
                                                              }
                                                          }
                                                      }
                                                  }
                    );
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    /**
     * Tags for the type A grid. Each payload is passed to linkURLParser whole, with its fields
     * separated by '@'; the empty fields between consecutive '@'s stay in the string.
     */
    private String getMenuTagName_A(int posX, int posY) {
        String tag = "";

        switch (posX) {
            case 0:
                switch(posY) {
                    case 0: // 치킨
                        // For this tag the click handler passes the label "치킨" and the payload
                        // "맛집목록@배달음식 > 치킨@246@치킨배달@@@2@531@0@1219".
                        tag = "1!치킨!맛집목록@배달음식 > 치킨@246@치킨배달@@@2@531@0@1219";
                        break;
                    case 1: // 중국집
                        tag = "1!중국집!맛집목록@배달음식 > 중국집@248@중국음식@@@2@531@0@1220";
                        break;
                    case 2: // 피자
                        tag = "1!피자!맛집목록@배달음식 > 피자@247@피자배달@@@2@531@0@1221";
                        break;
                    case 3: // 분식한식
                        tag = "1!분식한식!맛집목록@배달음식 > 분식.한식@251@분식배달,한식배달@@@2@531@0@1222";
                        break;
                }
                break;
            case 1:
                switch(posY) {
                    case 0: // 족발보쌈
                        tag = "1!족발보쌈!맛집목록@배달음식 > 족발.보쌈@249@배달족발,배달보쌈@@@2@531@0@1223";
                        break;
                    case 1: // 회.돈가스.일식
                        tag = "1!회.돈가스.일식!맛집목록@배달음식 > 회.일식.돈가스@250@돈가스배달,회배달,일식배달@@@2@531@0@1224";
                        break;
                    case 2: // 도시락
                        tag = "1!도시락!맛집목록@배달음식 > 도시락@252@도시락배달@@@2@531@0@1225";
                        break;
                    case 3: // 기타배달음식
                        tag = "1!기타배달음식!맛집목록@배달음식 > 기타배달음식@929@기타배달음식@@@2@531@0@1226";
                        break;
                }
                break;
        }

        // Returns "" for positions outside the two rows; a click on such a tag splits to [""] and
        // matches no kind.
        return tag;
    }

    /**
     * Tags for the type B grid; each payload is a first part and the category name, which become
     * the two listener arguments.
     */
    private String getMenuTagName_B(int posX, int posY) {
        String tag = "";

        switch (posX) {
            case 0:
                switch(posY) {
                    case 0: // 찌개.찜.탕
                        tag = "2!찌개.찜.탕!맛집@찌개.찜.탕";
                        break;
                    case 1: // 구이
                        tag = "2!구이!맛집@구이";
                        break;
                    case 2: // 일식.회
                        tag = "2!일식.회!맛집@일식.회";
                        break;
                    case 3: // 조리볶음
                        tag = "2!조리볶음!맛집@조리볶음";
                        break;
                }
                break;
            case 1:
                switch(posY) {
                    case 0: // 국수.면
                        tag = "2!국수.면!맛집@국수.면";
                        break;
                    case 1: // 분식.한식
                        tag = "2!분식.한식!맛집@분식.한식";
                        break;
                    case 2: // 양식
                        tag = "2!양식!맛집@양식";
                        break;
                    case 3: // 중식
                        tag = "2!중식!맛집@중식";
                        break;
                }
                break;
            case 2:
                switch(posY) {
                    case 0: // 주점
                        tag = "2!주점!맛집@주점";
                        break;
                    case 1: // 카페
                        tag = "2!카페!맛집@카페";
                        break;
                    case 2: // 뷔페
                        tag = "2!뷔페!맛집@뷔페";
                        break;
                    case 3: // 소문난맛집
                        tag = "2!소문난맛집!맛집@소문난맛집";
                        break;
                }
                break;
        }

        // Returns "" for positions outside the three rows, which the click handler ignores.
        return tag;
    }
}
