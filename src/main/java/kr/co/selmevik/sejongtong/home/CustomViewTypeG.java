/*
 * Builds a home-screen block of up to two tappable cover images and an optional more button, all
 * driven by one HomeLayoutData record. The constructor stores the parent, data, listener and
 * resolved screen name, then calls initView, which inflates the layout into the supplied parent
 * instead of into this view. A slot with a non-empty photo path is loaded with Glide and sends
 * taps to TongUtilClass.linkURLParser; a slot with an empty path is hidden. Listeners call
 * layoutData's getters at tap time, not at build time.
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
import com.bumptech.glide.request.target.Target;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.HomeLayoutData;

public class CustomViewTypeG extends LinearLayout implements View.OnClickListener{
	
	private static final String TAG = CustomViewTypeG.class.getSimpleName();
	/**
	 * Read by every click listener when it fires, so it must stay non-null for the life of the
	 * inflated views.
	 */
	private HomeLayoutData layoutData = null;
	private Context context = null;
	private LinkMenuEventListener linkMenuEventListener = null;
	private LinearLayout parentView = null;
    /**
     * Resolved from a string resource id in the constructor and passed to each linkURLParser call.
     */
    private String screenName = "";


	/**
	 * Building and attaching the content happens inside the constructor, so the parent must be
	 * able to take a child by then.
	 */
	public CustomViewTypeG(Context context, LinearLayout _parent, HomeLayoutData _homelayoutdata, LinkMenuEventListener event, int screenName) {
		super(context);
		this.context = this.getContext();
		this.parentView = _parent;
		this.layoutData = _homelayoutdata;
		this.linkMenuEventListener = event;
		this.screenName = context.getString(screenName);
		initView();
	}

	private void initView() {
		View view = null;
		// Passing this as root with attachToRoot false only lets the inflater create layout
		// params; the result is added to parentView, so this instance itself holds no children.
		view = ((LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.home_custom_view_layout_type_g, this, false);
		parentView.addView(view);

		ImageView homeHotCoverImg = (ImageView) view.findViewById(R.id.type_f_img_1);
		// An empty photo path hides the slot; a null path would throw NullPointerException here.
		if(layoutData.getPhoto1().length()>0){
			// The relative path is appended to a fixed host prefix, and DiskCacheStrategy.NONE
			// keeps the image out of Glide's disk cache.
			Glide.with(context).load("http://content.example"+ layoutData.getPhoto1())
					.listener(new RequestListener<Drawable>() {
						// Returning false from both callbacks leaves Glide's default handling in
						// place, so it still sets the loaded or error drawable on the target.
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
					.into(homeHotCoverImg);
			// A tap does nothing when the slot has no link URL.
			homeHotCoverImg.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// 상세 페이지 링크 띄우기 ...
					if(layoutData.getLinkUrl1().length()>0){
						// An empty item title falls back to the section title: getTitle1() "" and
						// getTitle() "Notice" gives "Notice".
						String clickedTitle = layoutData.getTitle1().length() == 0 ? layoutData.getTitle() : layoutData.getTitle1();
						// parseInt throws NumberFormatException if the link type is not a decimal
						// integer; "1/2" reports item 1 of this two-image block.
						TongUtilClass.linkURLParser(context, Integer.parseInt(layoutData.getLinkUrlType1()), true, screenName, "메인컨텐츠:G", clickedTitle, layoutData.getLinkUrl1(), "1/2", linkMenuEventListener);
					}
				}
			});
		}else{
			homeHotCoverImg.setVisibility(View.GONE);
		}

		// The local is reused for slot 2; listeners read layoutData, not this variable.
		homeHotCoverImg = (ImageView) view.findViewById(R.id.type_f_img_2);
		if(layoutData.getPhoto2().length()>0){
			Glide.with(context).load("http://content.example"+ layoutData.getPhoto2())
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
					.into(homeHotCoverImg);
			homeHotCoverImg.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// 상세 페이지 링크 띄우기 ...
					if(layoutData.getLinkUrl2().length()>0){
						String clickedTitle = layoutData.getTitle2().length() == 0 ? layoutData.getTitle() : layoutData.getTitle2();
						TongUtilClass.linkURLParser(context, Integer.parseInt(layoutData.getLinkUrlType2()), true, screenName, "메인컨텐츠:G", clickedTitle, layoutData.getLinkUrl2(), "2/2", linkMenuEventListener);
					}
				}
			});
		}else{
			homeHotCoverImg.setVisibility(View.GONE);
		}
        //more button
        ImageView type_more_btn = (ImageView)view.findViewById(R.id.type_more_btn);
		// The null check lets a layout without a more button inflate without failing.
		if(type_more_btn != null) {
			// When true, the button uses the section-level link type, URL and title instead of an
			// item's.
			if(layoutData.getMoreYN()){
				type_more_btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						TongUtilClass.linkURLParser(context, 
                            Integer.parseInt(layoutData.getLinkUrlType()), 
                            true, 
                            screenName, 
                            "메인컨텐츠:G", 
                            layoutData.getTitle(), 
                            layoutData.getLinkUrl(), 
                            "더보기", 
                            linkMenuEventListener);
					}
				});
			}else{
				type_more_btn.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){

			default:
				break;
		}

	}

}
