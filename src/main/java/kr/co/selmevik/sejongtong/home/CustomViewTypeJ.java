/*
 * Inflates a home-screen section with up to five image slots and an optional more button, attaches
 * it to the parent it is given, and wires each slot to a link. All content comes from one
 * HomeLayoutData: for slot n, photo n decides whether the image is shown, and link n, link type n
 * and title n drive its click. Every click goes to TongUtilClass.linkURLParser with the screen
 * name resolved from screenType, a section label, the slot's position and the caller's
 * LinkMenuEventListener.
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

public class CustomViewTypeJ extends LinearLayout implements View.OnClickListener {
	private static final String TAG = CustomViewTypeJ.class.getSimpleName();
	private HomeLayoutData layoutData = null;
	private Context context = null;
	private LinkMenuEventListener linkMenuEventListener = null;
	private LinearLayout parentView = null;
	private String screenName;

	public CustomViewTypeJ(Context context, LinearLayout parent, HomeLayoutData layoutData, LinkMenuEventListener linkMenuEventListener, int screenType) {
		super(context);
		// getContext() returns the context just given to super, so this holds the constructor
		// argument.
		this.context = getContext();
		this.parentView = parent;
		this.layoutData = layoutData;
		this.linkMenuEventListener = linkMenuEventListener;
		// screenType is a string resource id; its text is reused as the screen name in every link
		// call.
		this.screenName = context.getString(screenType);
		// Runs last, so every field that the click handlers read is already set.
		this.initView();
	}

	private void initView() {
		// Inflated detached and then added straight to parentView, so this LinearLayout itself
		// gets no children.
		View mainView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.home_custom_view_layout_type_j, this, false);
		this.parentView.addView(mainView);

		// Slots 1 to 5 all follow this pattern, each with its own numbered getters and view id.
		ImageView imageView_1 = (ImageView) mainView.findViewById(R.id.type_f_img_1);
		// An empty photo path hides the slot with GONE, which also removes its space from the
		// layout; a null path would throw NullPointerException here.
		if(layoutData.getPhoto1().length()>0) {
			Glide.with(context).
					load("http://app-server.example" + layoutData.getPhoto1())
					.listener(new RequestListener<Drawable>() {
						@Override
						public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
							// 이미지 로딩 실패 시 처리
							return false;
						}
						@Override
						public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
							// 이미지 로딩 성공 시 처리
							return false;
						}
					}).diskCacheStrategy(DiskCacheStrategy.NONE)
					.into(imageView_1);
			imageView_1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The link is checked at tap time, so a shown image with an empty link does
					// nothing when tapped.
					if (layoutData.getLinkUrl1().length() > 0) {
						// contentPlace gives the slot's position out of five and is passed to
						// linkURLParser with the section label.
						String contentPlace = "1/5";
						// Falls back to the section title when the slot has no title: an empty
						// title1 with section title "Notice" gives "Notice".
						String CMS_ID = layoutData.getTitle1().length() == 0 ? layoutData.getTitle() : layoutData.getTitle1();
						String mainContent = "메인컨텐츠:J";
						// parseInt throws NumberFormatException if link type 1 is not a decimal
						// integer, so the tap fails before the link call.
						int linkUrlType = Integer.parseInt(layoutData.getLinkUrlType1());
						TongUtilClass.linkURLParser(context, linkUrlType, true, screenName, mainContent, CMS_ID, layoutData.getLinkUrl1(), contentPlace, linkMenuEventListener);
					}
				}
			});
		} else {
			imageView_1.setVisibility(View.GONE);
		}

		ImageView imageView_2 = (ImageView) mainView.findViewById(R.id.type_f_img_2);
		// Slot 2 uses the same show-or-hide rule as slot 1, keyed on photo 2.
		if(layoutData.getPhoto2().length()>0) {
			Glide.with(context).
					load("http://app-server.example" + layoutData.getPhoto2())
					.listener(new RequestListener<Drawable>() {
						@Override
						public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
							// 이미지 로딩 실패 시 처리
							return false;
						}
						@Override
						public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
							// 이미지 로딩 성공 시 처리
							return false;
						}
					}).diskCacheStrategy(DiskCacheStrategy.NONE)
					.into(imageView_2);


			imageView_2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (layoutData.getLinkUrl2().length() > 0) {
						// Between the slots, only this position string and the numbered getters
						// differ.
						String contentPlace = "2/5";
						String CMS_ID = layoutData.getTitle2().length() == 0 ? layoutData.getTitle() : layoutData.getTitle2();
						String mainContent = "메인컨텐츠:J";
						int linkUrlType = Integer.parseInt(layoutData.getLinkUrlType2());
						TongUtilClass.linkURLParser(context, linkUrlType, true, screenName, mainContent, CMS_ID, layoutData.getLinkUrl2(), contentPlace, linkMenuEventListener);
					}
				}
			});
		} else {
			// Hidden slots take no space, so the visible images close up in the layout.
			imageView_2.setVisibility(View.GONE);
		}

		ImageView imageView_3 = (ImageView) mainView.findViewById(R.id.type_f_img_3);
		// Slot 3 is decided by photo 3 alone; whether link 3 is empty does not affect whether the
		// image is shown.
		if(layoutData.getPhoto3().length()>0) {
			Glide.with(context).
					load("http://app-server.example" + layoutData.getPhoto3())
					.listener(new RequestListener<Drawable>() {
						@Override
						public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
							// 이미지 로딩 실패 시 처리
							return false;
						}
						@Override
						public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
							// 이미지 로딩 성공 시 처리
							return false;
						}
					}).diskCacheStrategy(DiskCacheStrategy.NONE)
					.into(imageView_3);
			imageView_3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (layoutData.getLinkUrl3().length() > 0) {
						String contentPlace = "3/5";
						// Slot 3's label falls back to the section title in the same way as the
						// other slots.
						String CMS_ID = layoutData.getTitle3().length() == 0 ? layoutData.getTitle() : layoutData.getTitle3();
						String mainContent = "메인컨텐츠:J";
						int linkUrlType = Integer.parseInt(layoutData.getLinkUrlType3());
						TongUtilClass.linkURLParser(context, linkUrlType, true, screenName, mainContent, CMS_ID, layoutData.getLinkUrl3(), contentPlace, linkMenuEventListener);
					}
				}
			});
		} else {
			imageView_3.setVisibility(View.GONE);
		}

		ImageView imageView_4 = (ImageView) mainView.findViewById(R.id.type_f_img_4);
		// Slot 4 follows the same rule, keyed on photo 4.
		if(layoutData.getPhoto4().length()>0) {
			Glide.with(context).
					load("http://app-server.example" + layoutData.getPhoto4())
					.listener(new RequestListener<Drawable>() {
						@Override
						public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
							// 이미지 로딩 실패 시 처리
							return false;
						}
						@Override
						public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
							// 이미지 로딩 성공 시 처리
							return false;
						}
					}).diskCacheStrategy(DiskCacheStrategy.NONE)
					.into(imageView_4);
			imageView_4.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (layoutData.getLinkUrl4().length() > 0) {
						String contentPlace = "4/5";
						String CMS_ID = layoutData.getTitle4().length() == 0 ? layoutData.getTitle() : layoutData.getTitle4();
						String mainContent = "메인컨텐츠:J";
						int linkUrlType = Integer.parseInt(layoutData.getLinkUrlType4());
						TongUtilClass.linkURLParser(context, linkUrlType, true, screenName, mainContent, CMS_ID, layoutData.getLinkUrl4(), contentPlace, linkMenuEventListener);
					}
				}
			});
		} else {
			imageView_4.setVisibility(View.GONE);
		}

		ImageView imageView_5 = (ImageView) mainView.findViewById(R.id.type_f_img_5);
		// Slot 5 is the last image; its position string is "5/5".
		if(layoutData.getPhoto5().length()>0) {
			Glide.with(context).
					load("http://app-server.example" + layoutData.getPhoto5())
					.listener(new RequestListener<Drawable>() {
						@Override
						public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
							// 이미지 로딩 실패 시 처리
							return false;
						}
						@Override
						public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
							// 이미지 로딩 성공 시 처리
							return false;
						}
					}).diskCacheStrategy(DiskCacheStrategy.NONE)
					.into(imageView_5);
			imageView_5.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (layoutData.getLinkUrl5().length() > 0) {
						String contentPlace = "5/5";
						String CMS_ID = layoutData.getTitle5().length() == 0 ? layoutData.getTitle() : layoutData.getTitle5();
						String mainContent = "메인컨텐츠:J";
						// Link type 5 must be numeric, as for the other slots.
						int linkUrlType = Integer.parseInt(layoutData.getLinkUrlType5());
						TongUtilClass.linkURLParser(context, linkUrlType, true, screenName, mainContent, CMS_ID, layoutData.getLinkUrl5(), contentPlace, linkMenuEventListener);
					}
				}
			});
		} else {
			imageView_5.setVisibility(View.GONE);
		}

		ImageView moreBtn = (ImageView) mainView.findViewById(R.id.type_more_btn);
		// The more button may be missing from the inflated layout, and in that case the step is
		// skipped.
		if (moreBtn != null) {
			// When getMoreYN is true the button opens the section-level link; otherwise it is
			// hidden.
			if (layoutData.getMoreYN()) {
				moreBtn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Uses the section's own link type, title and URL rather than a slot's,
						// with "더보기" in place of a slot position.
						TongUtilClass.linkURLParser(context, Integer.parseInt(layoutData.getLinkUrlType()), true, screenName, "메인컨텐츠:J", layoutData.getTitle(), layoutData.getLinkUrl(), "더보기", linkMenuEventListener);
					}
				});
			} else {
				moreBtn.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {

		default:
			break;
		}
	}
}
