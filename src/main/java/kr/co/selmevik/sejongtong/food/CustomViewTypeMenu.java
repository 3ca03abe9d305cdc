/*
 * Builds a 4-by-3 grid of food category icons. The layout is inflated and added to the supplied
 * parent, and each icon found by a generated id gets a string tag from getMenuTagName. A click
 * listener on each icon parses that tag to decide the action. A tag has the form
 * kind!label!payload: kind 1 hands the label and payload to TongUtilClass.linkURLParser, kind 2
 * splits the payload on '@' and reports the two parts to the LinkMenuEventListener, and kind 0
 * does nothing. All of this happens once, inside the constructor, so the fields must be set before
 * initView runs.
 */
package kr.co.selmevik.sejongtong.food;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.HomeLayoutData;
import kr.co.selmevik.sejongtong.home.LinkMenuEventListener;

public class CustomViewTypeMenu extends LinearLayout implements View.OnClickListener {
    private HomeLayoutData layoutData = null;
    private Context        context    = null;
    /**
     * May be null; kind-2 clicks then do nothing, while kind-1 clicks still pass it on to
     * linkURLParser.
     */
    private LinkMenuEventListener linkMenuEventListener = null;
    /**
     * Receives the inflated layout; the icons are added there rather than into this view.
     */
    private LinearLayout   parentView = null;

    public CustomViewTypeMenu(Context context, LinearLayout parentView, HomeLayoutData layoutData, LinkMenuEventListener linkMenuEventListener) {
        super(context);

        // The fields are assigned before initView because it reads context, parentView and the
        // listener.
        this.context               = context;
        this.parentView            = parentView;
        this.layoutData            = layoutData;
        this.linkMenuEventListener = linkMenuEventListener;

        // 뷰 초기화
        initView();
    }

    private void initView() {
        LayoutInflater inflater  = (LayoutInflater) getContext().getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false, so this only supplies layout parameters; the result is attached
        // to parentView on the next line.
        View           childView = inflater.inflate(R.layout.food_custom_view_layout_type_menu, this, false);
        parentView.addView(childView);

        // Rows 0-3 and columns 0-2 match the cases in getMenuTagName, so every icon found gets a
        // non-empty tag.
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 3; j++) {
                // Ids are 1-based: row index 1, column index 2 gives category_menu_23, which is
                // resolved by name at runtime.
                String    viewId    = String.format("category_menu_%d%d", i+1, j+1);
                ImageView imageView = (ImageView) childView.findViewById(context.getResources().getIdentifier(viewId, "id", context.getPackageName()));
                // Ids absent from the layout resolve to no view and are skipped.
                if (imageView != null) {
                    imageView.setTag(getMenuTagName(i, j));
                    imageView.setOnClickListener( new ImageView.OnClickListener() {
                                                      @Override
                                                      public void onClick(View view) {
                                                          // Example: "2!주점!배달맛집@주점" splits into ["2", "주점",
                                                          // "배달맛집@주점"]; a label must not contain '!' or the
                                                          // fields shift.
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
                                                                  // For the tag above this gives "배달맛집" and "주점";
                                                                  // every kind-2 payload here contains an '@', which
                                                                  // tagSub[1] requires.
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
     * Maps a grid position (row, column) to its click tag. Kind-1 payloads are passed through
     * unparsed, so their '@'-separated fields are left to linkURLParser. Positions outside the
     * switch yield an empty string, which a click splits into [""] and then ignores.
     */
    private String getMenuTagName(int posX, int posY) {
        String tag = "";

        switch (posX) {
            case 0:
                switch(posY) {
                    case 0: // 치킨
                        tag = "1!치킨!배달맛집목록@배달 > 배달 > 치킨@246@치킨@@";
                        break;
                    case 1: // 중국집
                        tag = "1!중국집!배달맛집목록@배달 > 배달 > 중국음식@248@중국음식@@";
                        break;
                    case 2: // 피자
                        tag = "1!피자!배달맛집목록@배달 > 배달 > 피자@247@피자@@";
                        break;
                }
                break;
            case 1:
                switch(posY) {
                    case 0: // 분식한식
                        tag = "1!분식한식!배달맛집목록@배달 > 배달 > 한식,분식@251@한식,분식@@";
                        break;
                    case 1: // 족발보쌈
                        tag = "1!족발보쌈!배달맛집목록@배달 > 배달 > 족발,보쌈@249@배달족발,배달보쌈@@";
                        break;
                    case 2: // 회.돈가스.일식
                        tag = "1!회.돈가스.일식!배달맛집목록@배달 > 배달 > 돈가스@250@돈가스@@";
                        break;
                }
                break;
            case 2:
                switch(posY) {
                    case 0: // 도시락
                        tag = "1!도시락!배달맛집목록@배달 > 배달 > 도시락@252@도시락@@";
                        break;
                    case 1: // 소문난집
                        tag = "2!소문난집!배달맛집@소문난맛집";
                        break;
                    case 2: // 음식점
                        tag = "2!음식점!배달맛집@음식점";
                        break;
                }
                break;
            case 3:
                switch(posY) {
                    case 0: // 주점
                        tag = "2!주점!배달맛집@주점";
                        break;
                    case 1: // 카페
                        tag = "2!카페!배달맛집@카페";
                        break;
                    case 2: // 뷔페
                        tag = "2!뷔페!배달맛집@뷔페";
                        break;
                }
                break;
        }

        return tag;
    }
}
