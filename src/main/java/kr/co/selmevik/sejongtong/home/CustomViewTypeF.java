/*
 * Builds a home-screen block that shows a single image and an optional more button, and adds it to
 * a LinearLayout supplied by the caller. The constructor stores the data and calls initView.
 * initView inflates the layout, loads the photo with Glide with disk caching off, and wires taps
 * on the image and on the more button to TongUtilClass.linkURLParser with the screen name, the
 * label "메인컨텐츠:F" and a position label.
 */
package kr.co.selmevik.sejongtong.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.HomeLayoutData;

//썸네일에 사진한장만 올리는 화면임
public class CustomViewTypeF extends LinearLayout implements View.OnClickListener {

    private static final String TAG = CustomViewTypeF.class.getSimpleName();

    private HomeLayoutData layoutData = null;
    private Context context = null;

    private LinkMenuEventListener linkMenuEventListener = null;
    private LinearLayout parentView = null;

    private String screenName;

    /**
     * layoutData, the listener and screenName are all set before initView, which reads them at
     * once and again inside its click listeners.
     */
    public CustomViewTypeF(Context context, final LinearLayout linearLayout, HomeLayoutData data, LinkMenuEventListener listener, int screenNameResId) {
        super(context);
        // getContext() returns the context given to super, so this holds the same object as the
        // parameter.
        this.context = getContext();
        parentView = linearLayout;
        layoutData = data;

        linkMenuEventListener = listener;
        screenName = context.getString(screenNameResId);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.home_custom_view_layout_type_f, this, false);
        // The view is added to parentView, not to this view; this is passed to inflate only for
        // layout parameters.
        parentView.addView(convertView);
        ImageView imageView = convertView.findViewById(R.id.type_f_img);
        // With an empty photo path the image is set to GONE and no tap handler is attached, so the
        // block shows at most its more button.
        if (layoutData.getPhoto1().length() > 0) {
            String photoPath = "http://content-images.example" + layoutData.getPhoto1();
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
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);

            // A tap does nothing without a link URL. The title falls back to the block title, and
            // the link type must parse as an integer or the tap throws NumberFormatException.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (layoutData.getLinkUrl1().length() > 0) {
                        String strTitle = (layoutData.getTitle1().length() == 0) ? layoutData.getTitle() : layoutData.getTitle1();
                        TongUtilClass.linkURLParser(context, Integer.parseInt(layoutData.getLinkUrlType1()), true, screenName, "메인컨텐츠:F", strTitle, layoutData.getLinkUrl1(), "1/1", linkMenuEventListener);
                    }
                }
            });
        } else {
            imageView.setVisibility(GONE);
        }

        ImageView moreBtn = convertView.findViewById(R.id.type_more_btn);
        if (moreBtn != null) {
            if (layoutData.getMoreYN()) {
                // Calls linkURLParser on every tap, with the block link, its type parsed as an
                // integer, the block title and the label "더보기".
                moreBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            TongUtilClass.linkURLParser(context, Integer.parseInt(layoutData.getLinkUrlType()), true, screenName, "메인컨텐츠:F", layoutData.getTitle(), layoutData.getLinkUrl(), "더보기", linkMenuEventListener);
                    }
                });
            }
            else {
                moreBtn.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Only reads the view id. Taps on the image and the more button are handled by the anonymous
     * listeners set in initView.
     */
    public void onClick(View v) {
        int id = v.getId();
    }

}
