/*
 * Builds a home-screen content block of type D from a HomeLayoutData and adds it to the given
 * parent layout. The block has a title line, up to two linked image cards and an optional more
 * button. The constructor stores its fields and then calls initView, which inflates the layout,
 * fills it and attaches click listeners. Those listeners read the same fields later. Each tap goes
 * to TongUtilClass.linkURLParser with the slot's link data, the tag "메인컨텐츠:D", a label of "1/2",
 * "2/2" or "더보기", and the stored LinkMenuEventListener.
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

public class CustomViewTypeD extends LinearLayout implements View.OnClickListener
{
    private final static String TAG = CustomViewTypeD.class.getSimpleName();

    private HomeLayoutData layoutData = null;
    private Context context = null;
    private LinkMenuEventListener linkMenuEventListener = null;

    private LinearLayout parentView = null;

    private String screenName;

    /**
     * screenName is a string resource id resolved once into text; the inflated layout goes into
     * parentView, not into this view.
     */
    public CustomViewTypeD(Context context, LinearLayout parentView, HomeLayoutData layoutData, LinkMenuEventListener linkMenuEventListener, int screenName)
    {
        super(context);

        this.context = context;
        this.parentView = parentView;
        this.layoutData = layoutData;
        this.linkMenuEventListener = linkMenuEventListener;
        this.screenName = context.getString(screenName);

        initView();
    }

    private void initView()
    {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // this serves only as the root for layout params, because attachToRoot is false; the next
        // line attaches the tree to parentView.
        View view = inflater.inflate(R.layout.home_custom_view_layout_type_d, CustomViewTypeD.this, false);
        parentView.addView(view);

        TextView titleView = view.findViewById(R.id.type_d_title);
        if (titleView != null)
            titleView.setText(Html.fromHtml(layoutData.getTitle() + " " + layoutData.getSubTitle()));

        LinearLayout imgLlCol1 = view.findViewById(R.id.type_d_item_1_ll);

        // Unlike type C, visibility is gated by the photo path, not the title, so a card without a
        // photo is hidden even if it has a title.
        if(layoutData.getPhoto1().length() > 0) {
            ImageView typeDItemImg1View = view.findViewById(R.id.type_d_item_1_img);
            TextView typeDItemText1View = view.findViewById(R.id.type_d_item_1_text_1);
            TextView typeDItemText2View = view.findViewById(R.id.type_d_item_1_text_2);

            // Both texts are set only when the image view exists; the card container still gets
            // its click listener either way.
            if (typeDItemImg1View != null) {
                String photoPath = "http://content-server.example" + layoutData.getPhoto1();
                Glide.with(context).load(photoPath).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).diskCacheStrategy(DiskCacheStrategy.NONE).into(typeDItemImg1View);

                if (typeDItemText1View != null)
                    typeDItemText1View.setText(Html.fromHtml(layoutData.getTitle1()));
                if (typeDItemText2View != null)
                    typeDItemText2View.setText(Html.fromHtml(layoutData.getSubTitle1()));
            }

            imgLlCol1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (layoutData.getLinkUrl1().length() > 0) {
                        // The item title can be empty here while the card is shown, in which case
                        // the block title is used for the link call.
                        String title = layoutData.getTitle1().length() == 0 ? layoutData.getTitle() : layoutData.getTitle1();
                        // The link type is parsed with Integer.parseInt at tap time, so a
                        // non-numeric value throws then, not during setup.
                        TongUtilClass.linkURLParser(context, Integer.parseInt(layoutData.getLinkUrlType1()), true, screenName, "메인컨텐츠:D", title, layoutData.getLinkUrl1(), "1/2", linkMenuEventListener);
                    }
                }
            });
        }
        else {
            // The container is null-checked only on this hide path; the click listener setup above
            // assumes it exists.
            if(imgLlCol1 != null)
                imgLlCol1.setVisibility(View.GONE);
        }
        LinearLayout imgLlCol2 = view.findViewById(R.id.type_d_item_2_ll);

        // Second card, same rules as the first, using the photo 2, title 2 and link 2 fields and
        // the label "2/2".
        if(layoutData.getPhoto2().length() > 0) {
            ImageView typeDItemImg2View = view.findViewById(R.id.type_d_item_2_img);
            TextView typeDItemText3View = view.findViewById(R.id.type_d_item_2_text_1);
            TextView typeDItemText4View = view.findViewById(R.id.type_d_item_2_text_2);

            if (typeDItemImg2View != null) {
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
                }).diskCacheStrategy(DiskCacheStrategy.NONE).into(typeDItemImg2View);

                if (typeDItemText3View != null)
                    typeDItemText3View.setText(Html.fromHtml(layoutData.getTitle2()));
                if (typeDItemText4View != null)
                    typeDItemText4View.setText(Html.fromHtml(layoutData.getSubTitle2()));
            }
            imgLlCol2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (layoutData.getLinkUrl2().length() > 0) {
                        String title = layoutData.getTitle2().length() == 0 ? layoutData.getTitle() : layoutData.getTitle2();
                        TongUtilClass.linkURLParser(context, Integer.parseInt(layoutData.getLinkUrlType2()), true, screenName, "메인컨텐츠:D", title, layoutData.getLinkUrl2(), "2/2", linkMenuEventListener);
                    }
                }
            });
        }else {
            if(imgLlCol2 != null)
                imgLlCol2.setVisibility(View.GONE);
        }
        ImageView moreBtn = view.findViewById(R.id.type_more_btn);
        if(moreBtn != null)
        {
            // With moreYN false the button is GONE; otherwise a tap follows the block-level link
            // only when that link is non-empty.
            if(layoutData.getMoreYN()) {
                moreBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        if (layoutData.getLinkUrl().length() > 0)
                        {
                            // Sends the block title and link with the label "더보기" so the target
                            // can tell the more button apart from the numbered cards.
                            TongUtilClass.linkURLParser(context, Integer.parseInt(layoutData.getLinkUrlType()), true, screenName, "메인컨텐츠:D", layoutData.getTitle(), layoutData.getLinkUrl(),"더보기", linkMenuEventListener);
                        }
                    }
                });
            }
            else
            {
                moreBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        // Has no cases, so a click routed here is ignored; every tap in this block is handled by
        // the anonymous listeners from initView.
        switch (v.getId())
        {
            default:
                break;
        }
    }

}
