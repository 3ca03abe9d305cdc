/*
 * Builds one home-screen block from a HomeLayoutData. The constructor stores the host context, the
 * parent container, the data and the listener, resolves the screen name from a string resource,
 * then calls initView. initView inflates the type A layout and appends it to the supplied parent
 * container. It fills a combined title and up to five text rows, and wires each shown row and the
 * optional more button to TongUtilClass.linkURLParser. Rows with an empty title are hidden
 * together with their divider line. Each tap passes the same screen name, block label and
 * listener, plus a position string such as "3/5", so the handler can tell which entry was tapped.
 */
package kr.co.selmevik.sejongtong.home;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.HomeLayoutData;

/**
 * A LinearLayout subclass whose inflated content is attached to parentView rather than to itself;
 * the instance mainly carries the state that the click handlers read later.
 */
public class CustomViewTypeA extends LinearLayout implements View.OnClickListener {
    private static final String TAG = CustomViewTypeA.class.getSimpleName();

    /**
     * The click handlers read this only when a row is tapped, so the link URL and type used are
     * whatever the data holds at tap time, not at build time.
     */
    private HomeLayoutData layoutData = null;
    private Context context = null;
    private LinkMenuEventListener linkMenuEventListener = null;
    private LinearLayout parentView = null;
    private String screenName = "";

    /**
     * screenNameArray is passed to context.getString, so it must be a string resource id. The
     * fields must all be set before initView runs, because initView and the listeners it creates
     * read them.
     */
    public CustomViewTypeA(Context context, LinearLayout parentView, HomeLayoutData data, LinkMenuEventListener linkMenuEventListener, int screenNameArray) {
        super(context);
        this.context = context;
        this.parentView = parentView;
        layoutData = data;
        this.linkMenuEventListener = linkMenuEventListener;
        this.screenName = context.getString(screenNameArray);

        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with this as the layout-params parent but with attachToRoot false, then added
        // to parentView on the next step, so the block appears in the caller's container.
        final View v = inflater.inflate(R.layout.home_custom_view_layout_type_a, this, false);

        parentView.addView(v);

        TextView tv = (TextView) v.findViewById(R.id.type_a_title);
        // Title and subtitle are joined with one space and parsed as HTML, so markup in either is
        // rendered; an empty subtitle only leaves a trailing space.
        tv.setText(new SpannableString(Html.fromHtml(layoutData.getTitle() + " " + layoutData.getSubTitle())));

        View line = v.findViewById(R.id.type_a_item_1_line);
        TextView item = (TextView) v.findViewById(R.id.type_a_item_1_text);

        // The five rows all follow the same pattern. A non-empty title shows the row and attaches
        // a click handler; an empty title hides both the text and its divider line. Titles must be
        // non-null, since length() is called on them.
        if(layoutData.getTitle1().length()>0) {
            item.setText(Html.fromHtml(layoutData.getTitle1()));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row that has a title but no link URL is shown and clickable but does
                    // nothing when tapped. The link type string goes through Integer.parseInt, so
                    // a non-numeric value throws NumberFormatException on tap.
                    if(layoutData.getLinkUrl1().length()>0) {
                        String mainLabel = layoutData.getTitle1().length()==0 ? layoutData.getTitle() : layoutData.getTitle1();
                        // "1/5" marks the first of five rows; the other rows pass "2/5" through
                        // "5/5" in the same argument.
                        TongUtilClass.linkURLParser(context, Integer.parseInt(layoutData.getLinkUrlType1()), true, screenName, "메인컨텐츠:A", mainLabel, layoutData.getLinkUrl1(), "1/5", linkMenuEventListener);
                    }
                }
            });
        } else {
            item.setVisibility(GONE);
            line.setVisibility(GONE);
        }

        line = v.findViewById(R.id.type_a_item_2_line);
        item = (TextView) v.findViewById(R.id.type_a_item_2_text);
        if(layoutData.getTitle2().length()>0) {
            item.setText(Html.fromHtml(layoutData.getTitle2()));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(layoutData.getLinkUrl2().length()>0) {
                        String mainLabel = layoutData.getTitle2().length()==0 ? layoutData.getTitle() : layoutData.getTitle2();
                        TongUtilClass.linkURLParser(context, Integer.parseInt(layoutData.getLinkUrlType2()), true, screenName, "메인컨텐츠:A", mainLabel, layoutData.getLinkUrl2(), "2/5", linkMenuEventListener);
                    }
                }
            });
        } else {
            item.setVisibility(GONE);
            line.setVisibility(GONE);
        }

        line = v.findViewById(R.id.type_a_item_3_line);
        item = (TextView) v.findViewById(R.id.type_a_item_3_text);
        if(layoutData.getTitle3().length()>0) {
            item.setText(Html.fromHtml(layoutData.getTitle3()));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(layoutData.getLinkUrl3().length()>0) {
                        String mainLabel = layoutData.getTitle3().length()==0 ? layoutData.getTitle() : layoutData.getTitle3();
                        TongUtilClass.linkURLParser(context, Integer.parseInt(layoutData.getLinkUrlType3()), true, screenName, "메인컨텐츠:A", mainLabel, layoutData.getLinkUrl3(), "3/5", linkMenuEventListener);
                    }
                }
            });
        } else {
            item.setVisibility(GONE);
            line.setVisibility(GONE);
        }

        line = v.findViewById(R.id.type_a_item_4_line);
        item = (TextView) v.findViewById(R.id.type_a_item_4_text);
        if(layoutData.getTitle4().length()>0) {
            item.setText(Html.fromHtml(layoutData.getTitle4()));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(layoutData.getLinkUrl4().length()>0) {
                        String mainLabel = layoutData.getTitle4().length()==0 ? layoutData.getTitle() : layoutData.getTitle4();
                        TongUtilClass.linkURLParser(context, Integer.parseInt(layoutData.getLinkUrlType4()), true, screenName, "메인컨텐츠:A", mainLabel, layoutData.getLinkUrl4(), "4/5", linkMenuEventListener);
                    }
                }
            });
        } else {
            item.setVisibility(GONE);
            line.setVisibility(GONE);
        }

        line = v.findViewById(R.id.type_a_item_5_line);
        item = (TextView) v.findViewById(R.id.type_a_item_5_text);
        if(layoutData.getTitle5().length()>0) {
            item.setText(Html.fromHtml(layoutData.getTitle5()));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(layoutData.getLinkUrl5().length()>0) {
                        String mainLabel = layoutData.getTitle5().length()==0 ? layoutData.getTitle() : layoutData.getTitle5();
                        TongUtilClass.linkURLParser(context, Integer.parseInt(layoutData.getLinkUrlType5()), true, screenName, "메인컨텐츠:A", mainLabel, layoutData.getLinkUrl5(), "5/5", linkMenuEventListener);
                    }
                }
            });
        } else {
            item.setVisibility(GONE);
            line.setVisibility(GONE);
        }

        // The more button is looked up with a null check, so a layout without it still builds.
        // When getMoreYN is false the button is hidden. Otherwise a tap opens the block-level
        // link, using the block title as the label and a fixed string in place of a row position.
        ImageView iv = (ImageView) v.findViewById(R.id.type_more_btn);
        if(iv!=null) {
            if(layoutData.getMoreYN()) {
                iv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(layoutData.getLinkUrl().length()>0) {
                            TongUtilClass.linkURLParser(context, Integer.parseInt(layoutData.getLinkUrlType()), true, screenName, "메인컨텐츠:A", layoutData.getTitle(), layoutData.getLinkUrl(), "더보기", linkMenuEventListener);
                        }
                    }
                });
            } else {
                iv.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }
}
