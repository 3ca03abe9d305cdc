/*
 * Builds a type B home-screen block from a HomeLayoutData in the same manner as CustomViewTypeA.
 * The constructor stores its inputs, resolves the screen name and calls initView, which inflates
 * the type B layout into the caller's parent container. Entries one and two are image cards, each
 * with a photo loaded by Glide, a title and a subtitle, and they are shown only when their photo
 * path is non-empty. Entries three to five are text rows, shown only when their title is
 * non-empty. Each shown entry and the optional more button send taps to
 * TongUtilClass.linkURLParser with the screen name, a block label and a position string.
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
 * Extends LinearLayout, but its inflated content goes into parentView; the instance keeps the
 * data, context and listener for the click handlers.
 */
public class CustomViewTypeB extends LinearLayout implements View.OnClickListener {
    private static final String TAG = CustomViewTypeB.class.getSimpleName();

    private HomeLayoutData layoutData = null;
    private Context context = null;
    private LinkMenuEventListener linkMenuEventListener = null;
    private LinearLayout parentView = null;
    private String screenName = "";

    /**
     * screenNameArray is resolved once through context.getString, so it must be a string resource
     * id. The fields are assigned before initView, which reads them while building views and
     * wiring listeners.
     */
    public CustomViewTypeB(Context context, LinearLayout parentView, HomeLayoutData data, LinkMenuEventListener linkMenuEventListener, int screenNameArray) {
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
        // attachToRoot is false, so the inflated block is not a child of this view; the next step
        // adds it to parentView, and that is where it is drawn.
        final View v = inflater.inflate(R.layout.home_custom_view_layout_type_b, this, false);

        parentView.addView(v);

        TextView tv = (TextView) v.findViewById(R.id.type_b_title);
        // The title, image and text views are null-checked before use, so a layout that omits one
        // of them still builds.
        if(tv!=null) {
            tv.setText(Html.fromHtml(layoutData.getTitle() + " " + layoutData.getSubTitle()));
        }


        LinearLayout view = v.findViewById(R.id.type_b_item_1_ll);
        ImageView iv = v.findViewById(R.id.type_b_item_1_img);
        TextView tv1 = v.findViewById(R.id.type_b_item_1_text_1);
        TextView tv2 = v.findViewById(R.id.type_b_item_1_text_2);

        // Image cards are gated on the photo path, not on the title. A card with a title but no
        // photo is hidden; a card with a photo but an empty title still shows, with empty text.
        if(layoutData.getPhoto1().length()>0) {
            if (iv != null) {
                // The address is the fixed base string followed directly by the photo value with
                // no separator added, so any leading slash must already be part of the stored
                // photo value.
                String fullUrl = "http://uploads.example";
                fullUrl += layoutData.getPhoto1();
                // DiskCacheStrategy.NONE keeps the image out of Glide's disk cache, so it is
                // fetched from the network again whenever it is not held in memory.
                Glide.with(context)
                        .load(fullUrl)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(iv);
            }

            if(tv1!=null) {
                tv1.setText(Html.fromHtml(layoutData.getTitle1()));
            }

            if(tv2!=null) {
                tv2.setText(Html.fromHtml(layoutData.getSubTitle1()));
            }

            // The whole card container is the tap target, so a tap on the image or on either text
            // opens the same link.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Nothing happens on tap when the link URL is empty. The link type goes
                    // through Integer.parseInt, so a non-numeric type throws NumberFormatException
                    // when the card is tapped.
                    if(layoutData.getLinkUrl1().length()>0) {
                        String mainLabel = layoutData.getTitle1().length()==0 ? layoutData.getTitle() : layoutData.getTitle1();
                        // The positions count all five entries, image cards and text rows
                        // together, so this card is "1/5" and the last text row is "5/5".
                        TongUtilClass.linkURLParser(context, Integer.parseInt(layoutData.getLinkUrlType1()), true, screenName, "메인컨텐츠:B", mainLabel, layoutData.getLinkUrl1(), "1/5", linkMenuEventListener);
                    }
                }
            });
        } else {
            // Hides the whole card, image and both texts together, when there is no photo path.
            if(view != null) view.setVisibility(View.GONE);
        }

        view = v.findViewById(R.id.type_b_item_2_ll);
        iv = v.findViewById(R.id.type_b_item_2_img);
        tv1 = v.findViewById(R.id.type_b_item_2_text_1);
        tv2 = v.findViewById(R.id.type_b_item_2_text_2);

        if(layoutData.getPhoto2().length()>0) {
            if (iv != null) {
                String fullUrl = "http://uploads.example";
                fullUrl += layoutData.getPhoto2();
                Glide.with(context)
                        .load(fullUrl)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(iv);
            }

            if(tv1!=null) {
                tv1.setText(Html.fromHtml(layoutData.getTitle2()));
            }
            if(tv2!=null) {
                tv2.setText(Html.fromHtml(layoutData.getSubTitle2()));
            }

            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(layoutData.getLinkUrl2().length()>0) {
                        String mainLabel = layoutData.getTitle2().length()==0 ? layoutData.getTitle() : layoutData.getTitle2();
                        TongUtilClass.linkURLParser(context, Integer.parseInt(layoutData.getLinkUrlType2()), true, screenName, "메인컨텐츠:B", mainLabel, layoutData.getLinkUrl2(), "2/5", linkMenuEventListener);
                    }
                }
            });
        } else {
            view.setVisibility(View.GONE);
        }

        // Entries three to five have a single text view and no image, and they are gated only on
        // their title.
        view = v.findViewById(R.id.type_b_item_3_ll);
        tv1 = v.findViewById(R.id.type_b_item_3_text);

        if(layoutData.getTitle3().length()>0) {
            if(tv1!=null) {
                tv1.setText(Html.fromHtml(layoutData.getTitle3()));
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(layoutData.getLinkUrl3().length()>0) {
                        String mainLabel = layoutData.getTitle3().length()==0 ? layoutData.getTitle() : layoutData.getTitle3();
                        TongUtilClass.linkURLParser(context, Integer.parseInt(layoutData.getLinkUrlType3()), true, screenName, "메인컨텐츠:B", mainLabel, layoutData.getLinkUrl3(), "3/5", linkMenuEventListener);
                    }
                }
            });
        } else {
            if(view != null) view.setVisibility(View.GONE);

        }

        view = v.findViewById(R.id.type_b_item_4_ll);
        tv1 = v.findViewById(R.id.type_b_item_4_text);

        if(layoutData.getTitle4().length()>0) {
            if(tv1!=null) {
                tv1.setText(Html.fromHtml(layoutData.getTitle4()));
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(layoutData.getLinkUrl4().length()>0) {
                        String mainLabel = layoutData.getTitle4().length()==0 ? layoutData.getTitle() : layoutData.getTitle4();
                        TongUtilClass.linkURLParser(context, Integer.parseInt(layoutData.getLinkUrlType4()), true, screenName, "메인컨텐츠:B", mainLabel, layoutData.getLinkUrl4(), "4/5", linkMenuEventListener);
                    }
                }
            });
        } else {
            if(view != null) view.setVisibility(View.GONE);
        }

        view = v.findViewById(R.id.type_b_item_5_ll);
        tv1 = v.findViewById(R.id.type_b_item_5_text);

        if(layoutData.getTitle5().length()>0) {
            if(tv1!=null) {
                tv1.setText(Html.fromHtml(layoutData.getTitle5()));
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(layoutData.getLinkUrl5().length()>0) {
                        String mainLabel = layoutData.getTitle5().length()==0 ? layoutData.getTitle() : layoutData.getTitle5();
                        TongUtilClass.linkURLParser(context, Integer.parseInt(layoutData.getLinkUrlType5()), true, screenName, "메인컨텐츠:B", mainLabel, layoutData.getLinkUrl5(), "5/5", linkMenuEventListener);
                    }
                }
            });
        } else {
            if(view != null) view.setVisibility(View.GONE);
        }

        // When getMoreYN is false the more button is hidden. Otherwise a tap with a non-empty
        // block link URL opens it, using the block title as the label and a fixed string in place
        // of a position.
        iv = v.findViewById(R.id.type_more_btn);
        if(iv!=null) {
            if(layoutData.getMoreYN()) {
                iv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(layoutData.getLinkUrl().length()>0) {
                            TongUtilClass.linkURLParser(context, Integer.parseInt(layoutData.getLinkUrlType()), true, screenName, "메인컨텐츠:B", layoutData.getTitle(), layoutData.getLinkUrl(), "더보기", linkMenuEventListener);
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
