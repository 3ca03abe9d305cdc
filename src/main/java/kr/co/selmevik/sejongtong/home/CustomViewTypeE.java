/*
 * Builds a home-screen block of up to five image cards with a heading and an optional more button,
 * and adds it to a LinearLayout supplied by the caller. The constructor picks the data to show.
 * When the random flag is set, it copies the block-level fields into a new HomeLayoutData and
 * reorders the five items; otherwise it uses the caller's object as is. It then calls initView,
 * which inflates the layout, fills each card from the matching numbered getters and hides cards
 * that have no photo. Taps on cards and on the more button go to TongUtilClass.linkURLParser with
 * the screen name, the label "메인컨텐츠:E" and a position label.
 */
package kr.co.selmevik.sejongtong.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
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

import java.util.Random;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.HomeLayoutData;

//이미지 5개 표출
public class CustomViewTypeE extends LinearLayout implements View.OnClickListener {

    private static final String TAG = CustomViewTypeE.class.getSimpleName();

    /**
     * Data the views are filled from. It is either the reordered copy built in the constructor or
     * the caller's own object, because no copy is made when the random flag is off.
     */
    private HomeLayoutData layoutData = null;
    /**
     * Context used for Glide loads and passed to linkURLParser on each tap.
     */
    private Context context = null;

    /**
     * Passed unchanged to every linkURLParser call; this class itself never invokes it.
     */
    private LinkMenuEventListener linkMenuEventListener = null;
    /**
     * Container that receives the inflated layout. The inflated view is attached here, not to this
     * LinearLayout itself.
     */
    private LinearLayout parentView = null;

    /**
     * Resolved once from a string resource id in the constructor and sent as the screen name with
     * every tap.
     */
    private String screenName;

    /**
     * The screen name is resolved before any data is chosen. initView must run last because it
     * reads layoutData at once and its click listeners read layoutData and linkMenuEventListener
     * later.
     */
    public CustomViewTypeE(Context context, final LinearLayout linearLayout, HomeLayoutData data, LinkMenuEventListener listener, int screenNameResId) {
        super(context);
        this.context = context;
        parentView = linearLayout;
        screenName = context.getString(screenNameResId);

        // Random mode builds a fresh object, so the caller's data keeps its original order.
        if (data.getRandomYN()) {
            layoutData = new HomeLayoutData();
            // randomPort[j] holds the source index of the item shown at position j.
            int[] randomPort = new int[5];
            int rand;
            int cnt = 0;

            Random random = new Random();

            // Block-level fields are copied unchanged. Only the five per-item field sets are
            // reordered below.
            layoutData.setType(data.getType());
            layoutData.setTitle(data.getTitle());
            layoutData.setTitle6(data.getTitle6());
            layoutData.setSubTitle(data.getSubTitle());
            layoutData.setMoreYN(data.getMoreYN());
            layoutData.setLinkUrl(data.getLinkUrl());
            layoutData.setLinkUrlType(data.getLinkUrlType());
            layoutData.setRandomYN(data.getRandomYN());
            layoutData.setGroupNm1(data.getGroupNm1());
            layoutData.setGroupNm2(data.getGroupNm2());

            // cnt is the number of items with a non-empty link URL, from 0 to 5. The shuffle below
            // draws only from source indices 0 to cnt-1.
            for (int i=0; i<5; i++) {
                if (data.getLinkUrlWithIndex(i).length() > 0) cnt++;
            }

            // shuffle the items that have a link; the rest keep their position
            for (int j=0; j<5; j++) {
                Boolean bRandom;
                do {
                    bRandom = true;
                    // For the first cnt positions, a random index in 0..cnt-1 is drawn and redrawn
                    // until it differs from every earlier pick, which yields a permutation of
                    // 0..cnt-1. The loop always ends because at position j only j of the cnt
                    // values are taken. Example with cnt=3: picks 2, then 2 again (rejected), then
                    // 0, then 1, so randomPort becomes {2,0,1,3,4}.
                    if (j < cnt) {
                        rand = random.nextInt(cnt);
                        randomPort[j] = rand;
                        for (int i=0; i<j; i++) {
                            if (randomPort[j] == randomPort[i]) {
                                bRandom = false;
                                break;
                            }
                        }
                    } else {
                        // Positions from cnt onward map to themselves, so with cnt=0 the order
                        // does not change at all.
                        randomPort[j] = j;
                    }

                } while (!bRandom);

                // All six per-item fields are read from the same source index, so a card's photo,
                // texts, link and link type move together.
                layoutData.setPhotoWithIndex(j, data.getPhotoWithIndex(randomPort[j]));
                layoutData.setTitleWithIndex(j, data.getTitleWithIndex(randomPort[j]));
                layoutData.setSubTitleWithIndex(j, data.getSubTitleWithIndex(randomPort[j]));
                layoutData.setDescWithIndex(j, data.getDescWithIndex(randomPort[j]));
                layoutData.setLinkUrlWithIndex(j, data.getLinkUrlWithIndex(randomPort[j]));
                layoutData.setLinkUrlTypeWithIndex(j, data.getLinkUrlTypeWithIndex(randomPort[j]));
            }
        } else {
            // Non-random mode shares the caller's object. The click listeners read it at tap time,
            // so they see later changes made to it.
            layoutData = data;
        }

        linkMenuEventListener = listener;
        initView();
    }

    /**
     * Inflates the layout and binds the heading, the five cards and the more button, all from
     * layoutData.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated with this as parent only to get layout parameters (attachToRoot is
        // false) and is then added to parentView.
        View convertView = inflater.inflate(R.layout.home_custom_view_layout_type_e, this, false);
        parentView.addView(convertView);

        TextView tvTitle = convertView.findViewById(R.id.type_e_title);
        if (tvTitle != null) {
            // Title and subtitle are joined with a space and parsed as HTML, so markup in either
            // field is rendered rather than shown as text.
            Spanned html = Html.fromHtml(layoutData.getTitle() + " " + layoutData.getSubTitle());
            tvTitle.setText(html);
        }

        // Each of the five cards follows the same pattern. A card is filled only when its photo
        // path is non-empty; otherwise its container is set to GONE so it takes no space. After a
        // shuffle, which cards are hidden follows where the photos moved.
        LinearLayout items = convertView.findViewById(R.id.type_e_item_1_ll);
        if (layoutData.getPhoto1().length() > 0) {
            ImageView itemImage = convertView.findViewById(R.id.type_e_item_1_img);
            TextView itemTitle = convertView.findViewById(R.id.type_e_item_1_text_1);
            TextView itemSubTitle1 = convertView.findViewById(R.id.type_e_item_1_text_2);
            TextView itemSubTitle2 = convertView.findViewById(R.id.type_e_item_1_text_3);

            // The three texts are set inside this check, so they stay unfilled if the image view
            // is missing.
            if (itemImage != null) {

                // The stored photo value is appended to a fixed host prefix with no separator
                // added.
                String photoPath = "http://content-images.example" + layoutData.getPhoto1();
                // Disk caching is turned off, so each bind fetches the image again unless Glide
                // still holds it in its memory cache.
                Glide.with(context).load(photoPath)
                        .listener(new RequestListener<Drawable>() {
                            // Both callbacks return false, which lets Glide go on with its default
                            // handling: it puts the image into the ImageView or applies its
                            // failure handling.
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(itemImage);

                if (itemTitle != null) {
                    itemTitle.setText(Html.fromHtml(layoutData.getTitle1()));
                }

                if (itemSubTitle1 != null) {
                    itemSubTitle1.setText(Html.fromHtml(layoutData.getSubTitle1()));
                }
                if (itemSubTitle2 != null) {
                    itemSubTitle2.setText(Html.fromHtml(layoutData.getDesc1()));
                }
            }

            // A tap does nothing when the card has no link URL. The title sent falls back to the
            // block title when the card title is empty, and "1/5" marks the card's position. The
            // link type string goes through Integer.parseInt, so it must be a decimal integer or
            // the tap throws NumberFormatException.
            items.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (layoutData.getLinkUrl1().length() > 0) {
                        String strTitle = (layoutData.getTitle1().length() == 0) ? layoutData.getTitle() : layoutData.getTitle1();
                        TongUtilClass.linkURLParser(context, Integer.parseInt(layoutData.getLinkUrlType1()), true, screenName, "메인컨텐츠:E", strTitle, layoutData.getLinkUrl1(), "1/5", linkMenuEventListener);
                    }
                }
            });
        } else {
            if (items != null) items.setVisibility(View.GONE);
        }

        // Card 2 repeats card 1 with the second set of getters and the position label "2/5".
        items = convertView.findViewById(R.id.type_e_item_2_ll);
        if (layoutData.getPhoto2().length() > 0) {
            ImageView itemImage = convertView.findViewById(R.id.type_e_item_2_img);
            TextView itemTitle = convertView.findViewById(R.id.type_e_item_2_text_1);
            TextView itemSubTitle1 = convertView.findViewById(R.id.type_e_item_2_text_2);
            TextView itemSubTitle2 = convertView.findViewById(R.id.type_e_item_2_text_3);

            if (itemImage != null) {

                String photoPath = "http://content-images.example" + layoutData.getPhoto2();
                Glide.with(context).load(photoPath)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(itemImage);

                if (itemTitle != null) {
                    itemTitle.setText(Html.fromHtml(layoutData.getTitle2()));
                }

                if (itemSubTitle1 != null) {
                    itemSubTitle1.setText(Html.fromHtml(layoutData.getSubTitle2()));
                }
                if (itemSubTitle2 != null) {
                    itemSubTitle2.setText(Html.fromHtml(layoutData.getDesc2()));
                }
            }

            items.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (layoutData.getLinkUrl2().length() > 0) {
                        String strTitle = (layoutData.getTitle2().length() == 0) ? layoutData.getTitle() : layoutData.getTitle2();
                        TongUtilClass.linkURLParser(context, Integer.parseInt(layoutData.getLinkUrlType2()), true, screenName, "메인컨텐츠:E", strTitle, layoutData.getLinkUrl2(), "2/5", linkMenuEventListener);
                    }
                }
            });
        } else {
            if (items != null) items.setVisibility(View.GONE);
        }

        // Card 3 follows the same pattern with the third getters and the label "3/5".
        items = convertView.findViewById(R.id.type_e_item_3_ll);
        if (layoutData.getPhoto3().length() > 0) {
            ImageView itemImage = convertView.findViewById(R.id.type_e_item_3_img);
            TextView itemTitle = convertView.findViewById(R.id.type_e_item_3_text_1);
            TextView itemSubTitle1 = convertView.findViewById(R.id.type_e_item_3_text_2);
            TextView itemSubTitle2 = convertView.findViewById(R.id.type_e_item_3_text_3);

            if (itemImage != null) {

                String photoPath = "http://content-images.example" + layoutData.getPhoto3();
                Glide.with(context).load(photoPath)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(itemImage);

                if (itemTitle != null) {
                    itemTitle.setText(Html.fromHtml(layoutData.getTitle3()));
                }

                if (itemSubTitle1 != null) {
                    itemSubTitle1.setText(Html.fromHtml(layoutData.getSubTitle3()));
                }
                if (itemSubTitle2 != null) {
                    itemSubTitle2.setText(Html.fromHtml(layoutData.getDesc3()));
                }
            }

            items.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (layoutData.getLinkUrl3().length() > 0) {
                        String strTitle = (layoutData.getTitle3().length() == 0) ? layoutData.getTitle() : layoutData.getTitle3();
                        TongUtilClass.linkURLParser(context, Integer.parseInt(layoutData.getLinkUrlType3()), true, screenName, "메인컨텐츠:E", strTitle, layoutData.getLinkUrl3(), "3/5", linkMenuEventListener);
                    }
                }
            });
        } else {
            if (items != null) items.setVisibility(View.GONE);
        }

        // Card 4 follows the same pattern with the fourth getters and the label "4/5".
        items = convertView.findViewById(R.id.type_e_item_4_ll);
        if (layoutData.getPhoto4().length() > 0) {
            ImageView itemImage = convertView.findViewById(R.id.type_e_item_4_img);
            TextView itemTitle = convertView.findViewById(R.id.type_e_item_4_text_1);
            TextView itemSubTitle1 = convertView.findViewById(R.id.type_e_item_4_text_2);
            TextView itemSubTitle2 = convertView.findViewById(R.id.type_e_item_4_text_3);

            if (itemImage != null) {

                String photoPath = "http://content-images.example" + layoutData.getPhoto4();
                Glide.with(context).load(photoPath)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(itemImage);

                if (itemTitle != null) {
                    itemTitle.setText(Html.fromHtml(layoutData.getTitle4()));
                }

                if (itemSubTitle1 != null) {
                    itemSubTitle1.setText(Html.fromHtml(layoutData.getSubTitle4()));
                }
                if (itemSubTitle2 != null) {
                    itemSubTitle2.setText(Html.fromHtml(layoutData.getDesc4()));
                }
            }

            items.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (layoutData.getLinkUrl4().length() > 0) {
                        String strTitle = (layoutData.getTitle4().length() == 0) ? layoutData.getTitle() : layoutData.getTitle4();
                        TongUtilClass.linkURLParser(context, Integer.parseInt(layoutData.getLinkUrlType4()), true, screenName, "메인컨텐츠:E", strTitle, layoutData.getLinkUrl4(), "4/5", linkMenuEventListener);
                    }
                }
            });
        } else {
            if (items != null) items.setVisibility(View.GONE);
        }

        // Card 5 follows the same pattern with the fifth getters and the label "5/5".
        items = convertView.findViewById(R.id.type_e_item_5_ll);
        if (layoutData.getPhoto5().length() > 0) {
            ImageView itemImage = convertView.findViewById(R.id.type_e_item_5_img);
            TextView itemTitle = convertView.findViewById(R.id.type_e_item_5_text_1);
            TextView itemSubTitle1 = convertView.findViewById(R.id.type_e_item_5_text_2);
            TextView itemSubTitle2 = convertView.findViewById(R.id.type_e_item_5_text_3);

            if (itemImage != null) {

                String photoPath = "http://content-images.example" + layoutData.getPhoto5();
                Glide.with(context).load(photoPath)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(itemImage);

                if (itemTitle != null) {
                    itemTitle.setText(Html.fromHtml(layoutData.getTitle5()));
                }

                if (itemSubTitle1 != null) {
                    itemSubTitle1.setText(Html.fromHtml(layoutData.getSubTitle5()));
                }
                if (itemSubTitle2 != null) {
                    itemSubTitle2.setText(Html.fromHtml(layoutData.getDesc5()));
                }
            }

            items.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (layoutData.getLinkUrl5().length() > 0) {
                        String strTitle = (layoutData.getTitle5().length() == 0) ? layoutData.getTitle() : layoutData.getTitle5();
                        TongUtilClass.linkURLParser(context, Integer.parseInt(layoutData.getLinkUrlType5()), true, screenName, "메인컨텐츠:E", strTitle, layoutData.getLinkUrl5(), "5/5", linkMenuEventListener);
                    }
                }
            });
        } else {
            if (items != null) items.setVisibility(View.GONE);
        }

        // The more button is shown only when the more flag is set. Like the cards, its tap does
        // nothing when the block link URL is empty. Otherwise it opens the block link with the
        // block title and the label "더보기".
        ImageView moreBtn = convertView.findViewById(R.id.type_more_btn);
        if (moreBtn != null) {
            if (layoutData.getMoreYN()) {
                moreBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (layoutData.getLinkUrl().length() > 0) {
                            TongUtilClass.linkURLParser(context, Integer.parseInt(layoutData.getLinkUrlType()), true, screenName, "메인컨텐츠:E", layoutData.getTitle(), layoutData.getLinkUrl(), "더보기", linkMenuEventListener);
                        }
                    }
                });
            }
            else {
                moreBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only reads the view id. Taps on the cards and the more button are handled by the anonymous
     * listeners set in initView.
     */
    public void onClick(View v) {
        int id = v.getId();
    }
}
