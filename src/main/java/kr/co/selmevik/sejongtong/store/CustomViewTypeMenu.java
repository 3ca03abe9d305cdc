/*
 * Builds a two-row by five-column icon menu. The layout is inflated and attached to the given
 * parent rather than to this view. Each icon is found through an ID name built from its row and
 * column, then gets a "type!title!link" tag from getMenuTagName and a click handler that splits
 * the tag. Type "1" goes to TongUtilClass.linkURLParser, type "2" splits the link on "@" and
 * passes both halves to the LinkMenuEventListener, and type "0" does nothing. Every tag
 * getMenuTagName currently produces is type "2".
 */
package kr.co.selmevik.sejongtong.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.HomeLayoutData;
import kr.co.selmevik.sejongtong.home.LinkMenuEventListener;

/**
 * All state comes from the constructor; initView runs once, at the end of construction.
 */
public class CustomViewTypeMenu extends LinearLayout implements View.OnClickListener {

    private HomeLayoutData layoutData = null;
    private LinkMenuEventListener linkMenuEventListener = null;

    private Context context = null;
    private LinearLayout parentView = null;

    public CustomViewTypeMenu(Context context, LinearLayout parentView, HomeLayoutData layoutData, LinkMenuEventListener listener)
    {
        super(context);

        this.context = context;
        this.parentView = parentView;
        this.layoutData = layoutData;
        this.linkMenuEventListener = listener;

        // Must run after the fields are set, since initView reads context, parentView and the
        // listener captured by the click handlers.
        initView();
    }

    private void initView()
    {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        // Passing attachToRoot false uses this view only for layout params; the result is then
        // added to parentView on the next line.
        View view = inflater.inflate(R.layout.store_custom_view_layout_type_menu, this, false);
        parentView.addView(view);

        // i is the row (0..1) and n the column (0..4); both are 0-based here but 1-based in the
        // resource names.
        for (int i=0;i<2;i++)
        {
            for (int n=0;n<5;n++)
            {
                // For example, i=1 and n=2 give the ID name "category_menu_23".
                String imageResName = String.format("category_menu_%d%d", i+1, n+1);

                // getIdentifier returns 0 when no ID has that name; the null check below skips any
                // icon the layout does not contain.
                int resId = context.getResources().getIdentifier(imageResName, "id", context.getPackageName());
                ImageView imageView = (ImageView)view.findViewById(resId);
                if (imageView != null)
                {
                    imageView.setTag(getMenuTagName(i, n));
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String data = (String)view.getTag();
                            // The row 0, column 0 tag splits into ["2", "병원건강", "생활정보@병원건강"], i.e.
                            // type, title and link.
                            String[] sumData = data.split("!");
                            if (sumData[0].equals("0"))
                            {
                                // no action for this tag type
                            }
                            else if (sumData[0].equals("1"))
                            {
                                // Type "1" always passes link type 1 to the parser, with the title
                                // and link taken from the tag.
                                TongUtilClass.linkURLParser(view.getContext(), 1, true, "생활정보홈", "아이콘메뉴", sumData[1], sumData[2], "", linkMenuEventListener);
                            }
                            else if (sumData[0].equals("2"))
                            {
                                // Type "2" depends on the listener; with a null listener the tap
                                // is ignored.
                                if (linkMenuEventListener != null)
                                {

                                    String link = sumData[2];
                                    // The row 0, column 0 link splits into "생활정보" and "병원건강",
                                    // which become the listener's two arguments.
                                    String Keyword[] = link.split("@");
                                    linkMenuEventListener.onLinkMenuSelectEvent(Keyword[0], Keyword[1]);

                                }

                            }


                        }
                    });
                }
            }
        }
    }

    /**
     * Maps a grid cell to its tag string, giving "2!<label>!생활정보@<label>" for rows 0..1 and
     * columns 0..4. Any other cell gives "", which splits to [""] and matches no click branch.
     */
    private String getMenuTagName(int row, int col)
    {
        String result = "";

        switch (row)
        {
            case 0:
                switch (col)
                {
                    case 0:
                        result = "2" + "!" + "병원건강" + "!" + "생활정보" + "@" + "병원건강";
                        break;
                    case 1:
                        result = "2" + "!" + "교육학원" + "!" + "생활정보" + "@" + "교육학원";
                        break;
                    case 2:
                        result = "2" + "!" + "뷰티미용" + "!" + "생활정보" + "@" + "뷰티미용";
                        break;
                    case 3:
                        result = "2" + "!" + "헬스건강" + "!" + "생활정보" + "@" + "헬스건강";
                        break;
                    case 4:
                        result = "2" + "!" + "이사청소" + "!" + "생활정보" + "@" + "이사청소";
                        break;
                    default:
                        result = "";
                        break;
                }
                break;
            case 1:
                switch (col)
                {
                    case 0:
                        result = "2" + "!" + "패션잡화" + "!" + "생활정보" + "@" + "패션잡화";
                        break;
                    case 1:
                        result = "2" + "!" + "식품청과" + "!" + "생활정보" + "@" + "식품청과";
                        break;
                    case 2:
                        result = "2" + "!" + "생활편의" + "!" + "생활정보" + "@" + "생활편의";
                        break;
                    case 3:
                        result = "2" + "!" + "생활용품" + "!" + "생활정보" + "@" + "생활용품";
                        break;
                    case 4:
                        result = "2" + "!" + "취미오락" + "!" + "생활정보" + "@" + "취미오락";
                        break;
                    default:
                        result = "";
                        break;
                }

                break;
        }

        return result;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
    }
}
