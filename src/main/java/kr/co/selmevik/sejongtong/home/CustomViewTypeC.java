/*
 * Builds one home-screen content block of type C from a HomeLayoutData and adds it to a given
 * parent layout. The block has a title line, two group headings and up to four linked cards, two
 * per group, plus an optional more button. Everything is built once, in initView, which the
 * constructor calls after it stores its fields. Those fields are read both there and later inside
 * the click listeners. Each tap on a card or on the more button is passed to
 * TongUtilClass.linkURLParser with that slot's link data, the screen name, the block tag and the
 * given LinkMenuEventListener.
 */
package kr.co.selmevik.sejongtong.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.HomeLayoutData;

/**
 * The inflated layout is added to parentView rather than to this LinearLayout, so callers use this
 * object only for its side effect on the parent.
 */
public class CustomViewTypeC extends LinearLayout implements View.OnClickListener
{
    private final static String TAG = CustomViewTypeC.class.getSimpleName();

    /**
     * Source of every text, photo path and link in the block; the click listeners read it again at
     * tap time, so changes made to it later show up in later clicks.
     */
    private HomeLayoutData layoutData = null;
    private Context context = null;
    /**
     * Handed unchanged to every linkURLParser call from the card and more-button listeners.
     */
    private LinkMenuEventListener linkMenuEventListener = null;

    /**
     * Receives the inflated layout; it must not be null, since initView calls addView on it right
     * away.
     */
    private LinearLayout parentView = null;

    /**
     * Resolved from a string resource id once in the constructor, then passed as the screen name
     * on every link call.
     */
    private String screenName;

    /**
     * The int screenName is a string resource id, not text; context.getString throws if the id
     * does not exist.
     */
    public CustomViewTypeC(Context context, LinearLayout parentView, HomeLayoutData layoutData, LinkMenuEventListener linkMenuEventListener, int screenName)
    {
        super(context);

        this.context = context;
        this.parentView = parentView;
        this.layoutData = layoutData;
        this.linkMenuEventListener = linkMenuEventListener;
        this.screenName = context.getString(screenName);

        // Must run last, because initView and the listeners it creates read the fields assigned
        // above.
        initView();
    }

    private void initView()
    {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root with attachToRoot false only lets the inflater build layout params
        // for the layout's root; the tree is attached to parentView on the next line.
        View view = inflater.inflate(R.layout.home_custom_view_layout_type_c, CustomViewTypeC.this, false);
        parentView.addView(view);

        TextView titleView = view.findViewById(R.id.type_c_title);
        if (titleView != null)
            titleView.setText(Html.fromHtml(layoutData.getTitle() + " " + layoutData.getSubTitle()));

        TextView groupATitleView = view.findViewById(R.id.type_c_group_a_title);

        if (groupATitleView != null)
        {
            // An empty group name hides its heading instead of leaving a blank line; the getter
            // must not return null, since length() is called on it.
            if (layoutData.getGroupNm1().length() > 0)
                groupATitleView.setText(Html.fromHtml(layoutData.getGroupNm1()));
            else
                groupATitleView.setVisibility(View.GONE);
        }

        TextView groupBTitleView = view.findViewById(R.id.type_c_group_b_title);

        if (groupBTitleView != null)
        {
            if (layoutData.getGroupNm2().length() > 0)
                groupBTitleView.setText(Html.fromHtml(layoutData.getGroupNm2()));
            else
                groupBTitleView.setVisibility(View.GONE);
        }


        /**
         *  A 쪽 그룹 정보
         */
        LinearLayout imgLlGroupA1 = view.findViewById(R.id.type_c_group_a_1_ll);

        // Slot visibility depends on title 1: an empty title hides the whole card container, and a
        // non-empty one fills the card and makes it tappable.
        if(layoutData.getTitle1().length() > 0) {
            ImageView typeCItemImgA1View = view.findViewById(R.id.type_c_group_a_item_1_img);
            TextView typeCItemText1A1View = view.findViewById(R.id.type_c_group_a_item_1_text_1);
            TextView typeCItemText2A1View = view.findViewById(R.id.type_c_group_a_item_1_text_2);
            TextView typeCItemText3A1View = view.findViewById(R.id.type_c_group_a_item_1_text_3);

            if (typeCItemImgA1View != null) {
                // The three texts are set only inside this branch, so a card with a title but no
                // photo path stays visible with its texts unset.
                if (layoutData.getPhoto1().length() > 0) {
                    // The photo value is a path appended directly to the fixed host prefix, so it
                    // must begin with the separator the host needs.
                    String photoPath = "http://content-server.example" + layoutData.getPhoto1();
                    // Both listener callbacks return false, which lets Glide go on with its normal
                    // handling, putting the image or the error result into the target; disk
                    // caching is off, so each load is fetched again rather than read from Glide's
                    // disk cache.
                    Glide.with(context).load(photoPath).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).diskCacheStrategy(DiskCacheStrategy.NONE).into(typeCItemImgA1View);

                    if (typeCItemText1A1View != null)
                        typeCItemText1A1View.setText(Html.fromHtml(layoutData.getTitle1()));
                    if (typeCItemText2A1View != null)
                        typeCItemText2A1View.setText(Html.fromHtml(layoutData.getSubTitle1()));
                    if (typeCItemText3A1View != null)
                        typeCItemText3A1View.setText(Html.fromHtml(layoutData.getDesc1()));

                }
            }
            // The container is looked up without a null check, so the layout must contain it or
            // this call throws.
            imgLlGroupA1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // An empty link makes the card tappable but inert.
                    if (layoutData.getLinkUrl1().length() > 0) {
                        // Falls back to the block title when the item title is empty.
                        String title = layoutData.getTitle1().length() == 0 ? layoutData.getTitle() : layoutData.getTitle1();
                        // The link type string is parsed at tap time, so a non-numeric value
                        // throws NumberFormatException then, not while the block is built; "1/4"
                        // marks the first of the four slots.
                        TongUtilClass.linkURLParser(context, Integer.parseInt(layoutData.getLinkUrlType1()), true, screenName, "메인컨텐츠:C", title, layoutData.getLinkUrl1(), "1/4", linkMenuEventListener);
                    }
                }
            });
        }else{
            // Hiding uses GONE, so the empty card takes no space and the other card in its group
            // can fill the row.
            imgLlGroupA1.setVisibility(View.GONE);
        }

        LinearLayout imgLlGroupA2 = view.findViewById(R.id.type_c_group_a_2_ll);

        // Same steps as slot 1 with the second set of fields and the label "2/4".
        if(layoutData.getTitle2().length() > 0) {
            ImageView typeCItemImgA2View = view.findViewById(R.id.type_c_group_a_item_2_img);
            TextView typeCItemText1A2View = view.findViewById(R.id.type_c_group_a_item_2_text_1);
            TextView typeCItemText2A2View = view.findViewById(R.id.type_c_group_a_item_2_text_2);
            TextView typeCItemText3A2View = view.findViewById(R.id.type_c_group_a_item_2_text_3);

            if (typeCItemImgA2View != null) {
                if (layoutData.getPhoto2().length() > 0) {
                    String photoPath = "http://content-server.example" + layoutData.getPhoto2();
                    Glide.with(context).load(photoPath).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).diskCacheStrategy(DiskCacheStrategy.NONE).into(typeCItemImgA2View);

                    if (typeCItemText1A2View != null)
                        typeCItemText1A2View.setText(Html.fromHtml(layoutData.getTitle2()));
                    if (typeCItemText2A2View != null)
                        typeCItemText2A2View.setText(Html.fromHtml(layoutData.getSubTitle2()));
                    if (typeCItemText3A2View != null)
                        typeCItemText3A2View.setText(Html.fromHtml(layoutData.getDesc2()));
                }
            }

            imgLlGroupA2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (layoutData.getLinkUrl2().length() > 0) {
                        String title = layoutData.getTitle2().length() == 0 ? layoutData.getTitle() : layoutData.getTitle2();
                        TongUtilClass.linkURLParser(context, Integer.parseInt(layoutData.getLinkUrlType2()), true, screenName, "메인컨텐츠:C", title, layoutData.getLinkUrl2(), "2/4", linkMenuEventListener);
                    }
                }
            });
        }else {
            imgLlGroupA2.setVisibility(View.GONE);
        }

        /**
         *  B 쪽 그룹 정보
         */
        LinearLayout imgLlGroupB1 = view.findViewById(R.id.type_c_group_b_1_ll);

        // The B group repeats the A pattern with fields 3 and 4, labeled "3/4" and "4/4".
        if(layoutData.getTitle3().length() > 0) {
            ImageView typeCItemImgB1View = view.findViewById(R.id.type_c_group_b_item_1_img);
            TextView typeCItemText1B1View = view.findViewById(R.id.type_c_group_b_item_1_text_1);
            TextView typeCItemText2B1View = view.findViewById(R.id.type_c_group_b_item_1_text_2);
            TextView typeCItemText3B1View = view.findViewById(R.id.type_c_group_b_item_1_text_3);

            if (typeCItemImgB1View != null) {
                if (layoutData.getPhoto3().length() > 0) {
                    String photoPath = "http://content-server.example" + layoutData.getPhoto3();
                    Glide.with(context).load(photoPath).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).diskCacheStrategy(DiskCacheStrategy.NONE).into(typeCItemImgB1View);

                    if (typeCItemText1B1View != null)
                        typeCItemText1B1View.setText(Html.fromHtml(layoutData.getTitle3()));
                    if (typeCItemText2B1View != null)
                        typeCItemText2B1View.setText(Html.fromHtml(layoutData.getSubTitle3()));
                    if (typeCItemText3B1View != null)
                        typeCItemText3B1View.setText(Html.fromHtml(layoutData.getDesc3()));
                }
            }

            imgLlGroupB1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (layoutData.getLinkUrl3().length() > 0) {
                        String title = layoutData.getTitle3().length() == 0 ? layoutData.getTitle() : layoutData.getTitle3();
                        TongUtilClass.linkURLParser(context, Integer.parseInt(layoutData.getLinkUrlType3()), true, screenName, "메인컨텐츠:C", title, layoutData.getLinkUrl3(), "3/4", linkMenuEventListener);
                    }
                }
            });

        }else{
            imgLlGroupB1.setVisibility(View.GONE);
        }

        LinearLayout imgLlGroupB2 = view.findViewById(R.id.type_c_group_b_2_ll);

        // Last slot, driven by title 4; its link call uses the label "4/4".
        if(layoutData.getTitle4().length() > 0) {
            ImageView typeCItemImgB2View = view.findViewById(R.id.type_c_group_b_item_2_img);
            TextView typeCItemText1B2View = view.findViewById(R.id.type_c_group_b_item_2_text_1);
            TextView typeCItemText2B2View = view.findViewById(R.id.type_c_group_b_item_2_text_2);
            TextView typeCItemText3B2View = view.findViewById(R.id.type_c_group_b_item_2_text_3);

            if (typeCItemImgB2View != null) {
                if (layoutData.getPhoto4().length() > 0) {
                    String photoPath = "http://content-server.example" + layoutData.getPhoto4();
                    Glide.with(context).load(photoPath).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).diskCacheStrategy(DiskCacheStrategy.NONE).into(typeCItemImgB2View);

                    if (typeCItemText1B2View != null)
                        typeCItemText1B2View.setText(Html.fromHtml(layoutData.getTitle4()));
                    if (typeCItemText2B2View != null)
                        typeCItemText2B2View.setText(Html.fromHtml(layoutData.getSubTitle4()));
                    if (typeCItemText3B2View != null)
                        typeCItemText3B2View.setText(Html.fromHtml(layoutData.getDesc4()));
                }
            }

            imgLlGroupB2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (layoutData.getLinkUrl4().length() > 0) {
                        String title = layoutData.getTitle4().length() == 0 ? layoutData.getTitle() : layoutData.getTitle4();
                        TongUtilClass.linkURLParser(context, Integer.parseInt(layoutData.getLinkUrlType4()), true, screenName, "메인컨텐츠:C", title, layoutData.getLinkUrl4(), "4/4", linkMenuEventListener);
                    }
                }
            });
        }else {
            imgLlGroupB2.setVisibility(View.GONE);
        }

        ImageView typeMoreBtnView = view.findViewById(R.id.type_more_btn);

        if (typeMoreBtnView != null)
        {
            // With moreYN false the button is hidden; with true it gets a listener that still does
            // nothing if the block-level link is empty.
            if (layoutData.getMoreYN())
            {
                typeMoreBtnView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        if (layoutData.getLinkUrl().length() > 0)
                        {
                            // Uses the block's own link, type and title, and the label "더보기",
                            // which marks the more button rather than a numbered slot.
                            TongUtilClass.linkURLParser(context, Integer.parseInt(layoutData.getLinkUrlType()), true, screenName, "메인컨텐츠:C", layoutData.getTitle(), layoutData.getLinkUrl(),"더보기", linkMenuEventListener);
                        }
                    }
                });
            }
            else
                typeMoreBtnView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v)
    {
        // This switch has no cases, so any click routed to this method does nothing; taps are
        // handled by the anonymous listeners set in initView.
        switch (v.getId())
        {
            default:
                break;
        }
    }

}
