/*
 * Builds the info bubble shown over a map marker for an apartment or a shop, entirely in code. A
 * half-transparent rounded box holds a 300dp-wide title row, a yellow divider, a thumbnail beside
 * body text, and a bottom row of up to two 40dp-tall buttons; a small triangular Nub view is
 * placed under the box. Each constructor wires the same tree to its own data type: a dial button
 * that opens the record's link tag, and a detail button that checks login and paid-service state
 * before starting the matching detail activity. After construction the caller fills the text and
 * image through setTitle, setBody and setThumbnailImage, and can play transitionIn to pop the
 * bubble open.
 */
package kr.co.selmevik.sejongtong.map;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.apart.ApartDetailActivity;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.CallOutListDataApart;
import kr.co.selmevik.sejongtong.data.CallOutListDataStore;
import kr.co.selmevik.sejongtong.sanga.ShopDetailActivity;

public class TongCalloutView extends RelativeLayout {
	/**
	 * Created by either constructor and later filled by the public setters, so the setters only
	 * work on an instance built through one of the two constructors.
	 */
	private TextView title;
	private TextView subtitle;
	private ImageView thumbnale;
	/**
	 * Kept for the detail button's click handler, which reaches the application object through it,
	 * and for Glide when the thumbnail loads.
	 */
	private Context bContext = null;
	/**
	 * Set to 1 by the apartment constructor and 2 by the shop constructor.
	 */
	private int dataType;
	/**
	 * Apartment variant: the link tag decides whether the dial button appears, and the detail
	 * button opens ApartDetailActivity with the apartment name and code.
	 */
	public TongCalloutView(Context context, final CallOutListDataApart.CallOutDataApart data) {
		super(context);
		dataType = 1;
		bContext = context;
		
		LinearLayout layout = new LinearLayout(context);
		// 0x80000000 is black at alpha 0x80 (128 of 255), so the map stays partly visible through
		// the box.
		GradientDrawable contentDrawable = new GradientDrawable();
		contentDrawable.setColor(0x80000000);
        contentDrawable.setCornerRadius(getDIP(context, 4));
        layout.setBackground(contentDrawable);
        // The box needs an ID so the nub's BELOW rule can point at it.
        layout.setId(R.id.callout_nub_id);
        int padding = (int) TongUtilClass.convertDpToPixel(5,context);
        layout.setPadding(padding, padding, padding, padding);
        addView(layout, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
		
        Nub nub = new Nub(context);
        RelativeLayout.LayoutParams nubParam = new RelativeLayout.LayoutParams( 
        		RelativeLayout.LayoutParams.WRAP_CONTENT,
        		RelativeLayout.LayoutParams.WRAP_CONTENT);
        // With BELOW and CENTER_IN_PARENT together, the nub sits directly under the box and is
        // centred horizontally, so it points down at the marker.
        nubParam.addRule(RelativeLayout.BELOW, layout.getId());
        nubParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(nub, nubParam);
        
        LinearLayout cLayout = new LinearLayout(context);
        cLayout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(cLayout, new RelativeLayout.LayoutParams( 
        		RelativeLayout.LayoutParams.WRAP_CONTENT,
        		RelativeLayout.LayoutParams.WRAP_CONTENT));
        // Fixed width in pixels for the title row; for example, at density 2.0 this is 600px, so
        // the bubble is 300dp wide plus padding whatever the title length.
        int cLayoutWidth = getDIP(context, 300);
        
        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT,
        		LinearLayout.LayoutParams.WRAP_CONTENT);
        // Overrides the MATCH_PARENT from the constructor, because the wrap-content parent gives
        // MATCH_PARENT no fixed width to fill.
        titleLayoutParams.width = cLayoutWidth;
        cLayout.addView(titleLayout,titleLayoutParams);
        
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTypeface(null, Typeface.BOLD);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        // Weight 1 lets the title take all spare width in the row, which pushes the 15dp icon to
        // the right end.
        titleLayout.addView(title,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,1.0f));
        
        ImageView iconDetail = new 	ImageView(context);
        iconDetail.setAdjustViewBounds(true);
        iconDetail.setScaleType(ScaleType.FIT_XY);
        iconDetail.setImageResource(R.drawable.edit_text_init_btn);
        LinearLayout.LayoutParams iconDetailLayoutParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,0.0f);
        iconDetailLayoutParam.width = getDIP(context, 15);
        int profilePadding = (int) TongUtilClass.convertDpToPixel(2,context);
        iconDetailLayoutParam.setMargins(profilePadding, profilePadding, profilePadding, profilePadding);
        titleLayout.addView(iconDetail,iconDetailLayoutParam);
        
        View lineView = new View(context);
        lineView.setBackgroundColor(Color.parseColor("#ffff00"));
        // The divider is 300dp by 1dp, matching the title row width so both edges line up.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
        		(int) TongUtilClass.convertDpToPixel(300,context), 
        		(int) TongUtilClass.convertDpToPixel(1,context),0.0f);
        lineParams.topMargin = (int) TongUtilClass.convertDpToPixel(2,context);
        lineParams.bottomMargin = (int) TongUtilClass.convertDpToPixel(2,context);
        cLayout.addView(lineView,lineParams);
        
        LinearLayout subLayout = new LinearLayout(context);
        subLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams subLayoutParams = new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT,
        		LinearLayout.LayoutParams.WRAP_CONTENT);
        subLayoutParams.topMargin = (int) TongUtilClass.convertDpToPixel(5,context);
        subLayoutParams.bottomMargin = (int) TongUtilClass.convertDpToPixel(5,context);
        cLayout.addView(subLayout,subLayoutParams);
        
        // The thumbnail is 100dp wide; with adjustViewBounds its height follows the loaded image's
        // aspect ratio, and the white background plus 1dp padding show as a thin frame.
        thumbnale = new ImageView(context);
        thumbnale.setAdjustViewBounds(true);
        thumbnale.setScaleType(ImageView.ScaleType.FIT_XY);
        thumbnale.setPadding((int) TongUtilClass.convertDpToPixel(1,context), (int) TongUtilClass.convertDpToPixel(1,context), (int) TongUtilClass.convertDpToPixel(1,context), (int) TongUtilClass.convertDpToPixel(1,context));
        LinearLayout.LayoutParams thumbParams = new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.WRAP_CONTENT,
        		LinearLayout.LayoutParams.WRAP_CONTENT,0.0f);
        thumbParams.width = getDIP(context, 100);
        thumbParams.leftMargin = (int) TongUtilClass.convertDpToPixel(1,context);
        thumbParams.topMargin = (int) TongUtilClass.convertDpToPixel(1,context);
        thumbParams.rightMargin = (int) TongUtilClass.convertDpToPixel(1,context);
        thumbParams.bottomMargin = (int) TongUtilClass.convertDpToPixel(1,context);
        thumbnale.setBackgroundColor(Color.parseColor("#ffffff"));
        subLayout.addView(thumbnale,thumbParams);
        
        subtitle = new TextView(context);
        subtitle.setTextColor(Color.WHITE);
        subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        subtitle.setTypeface(null, Typeface.BOLD);
        // Weight 1 gives the body text whatever width the thumbnail leaves in the row.
        LinearLayout.LayoutParams subTitleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,1.0f);
        subTitleParams.leftMargin = (int) TongUtilClass.convertDpToPixel(5,context);
        subLayout.addView(subtitle,subTitleParams);
        
        LinearLayout iconLayout = new LinearLayout(context);
        iconLayout.setOrientation(LinearLayout.HORIZONTAL);
        cLayout.addView(iconLayout,new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        // The dial button; it keeps its layout slot only when the record has a non-empty link tag.
        ImageButton icon = new ImageButton(context);
        icon.setId(R.id.callout_icon_id);
		icon.setImageResource(R.drawable.bottom_short_dial_btn);
		icon.setScaleType(ImageView.ScaleType.FIT_XY);
		icon.setPadding(0, 0, 0, 0);
		// A null or empty tag hides the button with GONE rather than INVISIBLE, so it takes no
		// space and the detail button can fill the row.
		if( data.getRealEstateLinkTag() != null && 
				data.getRealEstateLinkTag().length() > 0 ) {
			icon.setOnClickListener (new View.OnClickListener() {
		    	@Override
		    	public void onClick(View view) {
		    		// Hands the link tag to the shared URL handler together with the apartment
		    		// name and fixed label strings; the first arguments select the handler's
		    		// behaviour.
		    		TongUtilClass.linkURLParser(view.getContext(),
		    				1,
		    				true,"세종지도", "전화걸기",data.getApartName(),
		    				data.getRealEstateLinkTag(),"아파트",null);
		    	}
		    });
		}
		else {
			icon.setVisibility(View.GONE);
		}
		
		// Both bottom buttons use weight 1, so when both are shown each gets half the row; the 2dp
		// right margin here and the 2dp left margin on the detail button make a 4dp gap.
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		lParams.weight = 1.0f;
		lParams.rightMargin = getDIP(context, 2);
		lParams.height = getDIP(context, 40);
		iconLayout.addView(icon, lParams);
		
		ImageButton iconDetail1 = new 	ImageButton(context);
		iconDetail1.setId(R.id.callout_icon_id);
		iconDetail1.setScaleType(ScaleType.FIT_XY);
		iconDetail1.setPadding(0, 0, 0, 0);
		// The click handler runs the access check at tap time, not at build time, so it sees the
		// current login and payment state.
		iconDetail1.setOnClickListener (new View.OnClickListener() {
	    	@Override
	    	public void onClick(View view) {
	    		// The application object must be a WebServiceCall; any other application class
	    		// makes this cast throw ClassCastException.
	    		WebServiceCall globalV = (WebServiceCall) bContext.getApplicationContext();
	    		Boolean isCanOpen = false;
	    		// The check applies only when the "MapActivity" menu is marked as a charge service
	    		// or a login service; if it is neither, the detail screen opens at once.
	    		if( globalV.getListBannerAndPopup().isFragmentMenuChargeService(
						"1", "MapActivity") || globalV.getListBannerAndPopup().isFragmentMenuLoginService(
	    				"1", "MapActivity")) {
			        // A logged-out user gets the login prompt, and the handler returns without
			        // opening anything or showing the charge alert.
			        if(!globalV.getAccount().isLogin()){
			        	TongUtilClass.needLoginAlert(view.getContext(), -1, null);
			        	return;
			        }
					// Opening is blocked only when the menu is a charge service and the account
					// has not paid; a login-only menu, or a paid account, sets isCanOpen to true.
					if( globalV.getListBannerAndPopup().isFragmentMenuChargeService(
							"1", "MapActivity") && 
							!globalV.getAccount().getPayYN() ) {
					}
					else
						isCanOpen = true;
					
				}
				else
					isCanOpen = true;
	    		
	    		// For example, charge menu plus logged-in unpaid user leaves isCanOpen false and
	    		// shows the charge alert, while the same user after paying reaches this branch.
	    		if( isCanOpen ) {
		    		Intent i = new Intent(view.getContext(),ApartDetailActivity.class);
		    		// The detail activity reads the name and code under these keys, so the keys
		    		// must match what it expects.
		    		i.putExtra("TITLE", data.getApartName());
		    		i.putExtra("CODE", data.getApartCode());
					view.getContext().startActivity(i);
	    		}
		        else
		        	TongUtilClass.chargeServiceAlert(view.getContext());
	    	}
	    });
		LinearLayout.LayoutParams lParams1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		lParams1.weight = 1.0f;
		
		// With a link tag both buttons share the row, so the short image and a 2dp gap are used;
		// without one the dial button is GONE and this button spans the full row, so the long
		// image and no margin are used.
		if( data.getRealEstateLinkTag() != null && 
				data.getRealEstateLinkTag().length() != 0 ) {
			iconDetail1.setImageResource(R.drawable.bottom_short_apart_btn);
			lParams1.leftMargin = getDIP(context, 2);
		} else {
			iconDetail1.setImageResource(R.drawable.bottom_long_apart_btn);
			lParams1.leftMargin = 0;
		}
		iconDetail1.setScaleType(ImageView.ScaleType.FIT_XY);
		iconDetail1.setPadding(0, 0, 0, 0);
		lParams1.height = getDIP(context, 40);
		iconLayout.addView(iconDetail1, lParams1);
	}
	/**
	 * Shop variant with the same layout as the apartment one; it differs in the name and code
	 * getters, the label passed to the URL handler, and ShopDetailActivity as the target.
	 */
	public TongCalloutView(Context context, final CallOutListDataStore.CallOutDataStore data) {
		super(context);
		dataType = 2;
		bContext = context;
		
		LinearLayout layout = new LinearLayout(context);
		GradientDrawable contentDrawable = new GradientDrawable();
		contentDrawable.setColor(0x80000000);
        contentDrawable.setCornerRadius(getDIP(context, 4));
        layout.setBackground(contentDrawable);
        layout.setId(R.id.callout_nub_id);
        int padding = (int) TongUtilClass.convertDpToPixel(5,context);
        layout.setPadding(padding, padding, padding, padding);
        addView(layout, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
		
        Nub nub = new Nub(context);
        RelativeLayout.LayoutParams nubParam = new RelativeLayout.LayoutParams( 
        		RelativeLayout.LayoutParams.WRAP_CONTENT,
        		RelativeLayout.LayoutParams.WRAP_CONTENT);
        nubParam.addRule(RelativeLayout.BELOW, layout.getId());
        nubParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(nub, nubParam);
        
        LinearLayout cLayout = new LinearLayout(context);
        cLayout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(cLayout, new RelativeLayout.LayoutParams( 
        		RelativeLayout.LayoutParams.WRAP_CONTENT,
        		RelativeLayout.LayoutParams.WRAP_CONTENT));
        int cLayoutWidth = getDIP(context, 300);
        
        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT,
        		LinearLayout.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.width = cLayoutWidth;
        cLayout.addView(titleLayout,titleLayoutParams);
        
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTypeface(null, Typeface.BOLD);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        titleLayout.addView(title,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,1.0f));
        
        ImageView iconDetail = new 	ImageView(context);
        iconDetail.setAdjustViewBounds(true);
        iconDetail.setScaleType(ScaleType.FIT_XY);
        iconDetail.setImageResource(R.drawable.edit_text_init_btn);
        LinearLayout.LayoutParams iconDetailLayoutParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,0.0f);
        iconDetailLayoutParam.width = getDIP(context, 15);
        int profilePadding = (int) TongUtilClass.convertDpToPixel(2,context);
        iconDetailLayoutParam.setMargins(profilePadding, profilePadding, profilePadding, profilePadding);
        titleLayout.addView(iconDetail,iconDetailLayoutParam);
        
        View lineView = new View(context);
        lineView.setBackgroundColor(Color.parseColor("#ffff00"));
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
        		(int) TongUtilClass.convertDpToPixel(300,context), 
        		(int) TongUtilClass.convertDpToPixel(1,context),0.0f);
        lineParams.topMargin = (int) TongUtilClass.convertDpToPixel(2,context);
        lineParams.bottomMargin = (int) TongUtilClass.convertDpToPixel(2,context);
        cLayout.addView(lineView,lineParams);
        
        LinearLayout subLayout = new LinearLayout(context);
        subLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams subLayoutParams = new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT,
        		LinearLayout.LayoutParams.WRAP_CONTENT);
        subLayoutParams.topMargin = (int) TongUtilClass.convertDpToPixel(5,context);
        subLayoutParams.bottomMargin = (int) TongUtilClass.convertDpToPixel(5,context);
        cLayout.addView(subLayout,subLayoutParams);
        
        thumbnale = new ImageView(context);
        thumbnale.setAdjustViewBounds(true);
        thumbnale.setScaleType(ScaleType.FIT_XY);
        thumbnale.setPadding((int) TongUtilClass.convertDpToPixel(1,context), (int) TongUtilClass.convertDpToPixel(1,context), (int) TongUtilClass.convertDpToPixel(1,context), (int) TongUtilClass.convertDpToPixel(1,context));
        LinearLayout.LayoutParams thumbParams = new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.WRAP_CONTENT,
        		LinearLayout.LayoutParams.WRAP_CONTENT,0.0f);
        thumbParams.width = getDIP(context, 100);
        thumbParams.leftMargin = (int) TongUtilClass.convertDpToPixel(1,context);
        thumbParams.topMargin = (int) TongUtilClass.convertDpToPixel(1,context);
        thumbParams.rightMargin = (int) TongUtilClass.convertDpToPixel(1,context);
        thumbParams.bottomMargin = (int) TongUtilClass.convertDpToPixel(1,context);
        thumbnale.setBackgroundColor(Color.parseColor("#ffffff"));
        subLayout.addView(thumbnale,thumbParams);
        
        subtitle = new TextView(context);
        subtitle.setTextColor(Color.WHITE);
        subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        subtitle.setTypeface(null, Typeface.BOLD);
        LinearLayout.LayoutParams subTitleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,1.0f);
        subTitleParams.leftMargin = (int) TongUtilClass.convertDpToPixel(5,context);
        subLayout.addView(subtitle,subTitleParams);
        
        LinearLayout iconLayout = new LinearLayout(context);
        iconLayout.setOrientation(LinearLayout.HORIZONTAL);
        cLayout.addView(iconLayout,new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        ImageButton icon = new ImageButton(context);
        icon.setId(R.id.callout_icon_id);
		icon.setImageResource(R.drawable.bottom_short_dial_btn);
		icon.setScaleType(ScaleType.FIT_XY);
		icon.setPadding(0, 0, 0, 0);
		if( data.getRealEstateLinkTag() != null && 
				data.getRealEstateLinkTag().length() > 0 ) {
			icon.setOnClickListener (new View.OnClickListener() {
		    	@Override
		    	public void onClick(View view) {
		    		// Same dial action as the apartment bubble, but passes the shop name and the
		    		// shop label string.
		    		TongUtilClass.linkURLParser(view.getContext(),
		    				1,
		    				true,"세종지도", "전화걸기",data.getShopName(),
		    				data.getRealEstateLinkTag(),"상가",null);
		    	}
		    });
		}
		else {
			icon.setVisibility(View.GONE);
		}
		
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		lParams.weight = 1.0f;
		lParams.rightMargin = getDIP(context, 2);
		lParams.height = getDIP(context, 40);
		iconLayout.addView(icon, lParams);
		
		ImageButton iconDetail1 = new 	ImageButton(context);
		iconDetail1.setId(R.id.callout_icon_id);
		iconDetail1.setScaleType(ScaleType.FIT_XY);
		iconDetail1.setPadding(0, 0, 0, 0);
		// Same login and payment check as the apartment bubble; only the activity started and the
		// extras' source differ.
		iconDetail1.setOnClickListener (new View.OnClickListener() {
	    	@Override
	    	public void onClick(View view) {
	    		WebServiceCall globalV = (WebServiceCall) bContext.getApplicationContext();
	    		Boolean isCanOpen = false;
	    		if( globalV.getListBannerAndPopup().isFragmentMenuChargeService(
						"1", "MapActivity") || globalV.getListBannerAndPopup().isFragmentMenuLoginService(
	    				"1", "MapActivity")) {
			        if(!globalV.getAccount().isLogin()){
			        	TongUtilClass.needLoginAlert(view.getContext(), -1, null);
			        	return;
			        }
					if( globalV.getListBannerAndPopup().isFragmentMenuChargeService(
							"1", "MapActivity") && 
							!globalV.getAccount().getPayYN() ) {
					}
					else
						isCanOpen = true;
					
				}
				else
					isCanOpen = true;
	    		
	    		if( isCanOpen ) {
		    		Intent i = new Intent(view.getContext(),ShopDetailActivity.class);
		    		i.putExtra("TITLE", data.getShopName());
		    		i.putExtra("CODE", data.getShopCode());
		    		view.getContext().startActivity(i);
	    		}
		        else
		        	TongUtilClass.chargeServiceAlert(view.getContext());
	    	}
	    });
		LinearLayout.LayoutParams lParams1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		lParams1.weight = 1.0f;
		
		// Same short or long image choice as the apartment bubble, still using the apartment
		// button drawables.
		if( data.getRealEstateLinkTag() != null && 
				data.getRealEstateLinkTag().length() != 0 ) {
			iconDetail1.setImageResource(R.drawable.bottom_short_apart_btn);
			lParams1.leftMargin = getDIP(context, 2);
		} else {
			iconDetail1.setImageResource(R.drawable.bottom_long_apart_btn);
			lParams1.leftMargin = 0;
		}
		iconDetail1.setScaleType(ImageView.ScaleType.FIT_XY);
		iconDetail1.setPadding(0, 0, 0, 0);
		lParams1.height = getDIP(context, 40);
		iconLayout.addView(iconDetail1, lParams1);
	}
	/**
	 * Converts a dp value to pixels with the screen density, and the int cast truncates; for
	 * example, 15dp at density 1.5 gives 22.5 and returns 22.
	 */
	private static int getDIP(Context context, int pixel){
        Resources r = context.getResources();
        float px = TypedValue.applyDimension(
           TypedValue.COMPLEX_UNIT_DIP, pixel,
        r.getDisplayMetrics()
	    );
        return (int)px;
	}

	/**
	 * Text goes into the title created by the constructor; the view has no title until this is
	 * called.
	 */
	public void setTitle(CharSequence t){
		title.setText(t);  
	}
	public void setBody(CharSequence s){
	    subtitle.setText(s);
	}
	/**
	 * A non-empty code is appended to a fixed base address and loaded as a bitmap into the
	 * thumbnail by Glide, tied to the context saved at construction.
	 */
	public void setThumbnailImage(String code) {
		if( code != null && code.length() > 0 ) {
			String image_url = "http://images.example"+code;
			Glide.with(bContext).asBitmap().load(image_url).into(thumbnale);
		} else {
			// INVISIBLE keeps the 100dp slot, so the body text stays in place when there is no
			// image; this method never sets the thumbnail back to visible.
			thumbnale.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * Plays a pop-in: the bubble grows from nothing while fading in.
	 */
	public void transitionIn() {
		ScaleAnimation scale = new ScaleAnimation(0, 1f, 0, 1f, 
		          Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
		// Tension 1.2 makes the scale overshoot past full size a little and settle back within the
		// 250ms.
		scale.setInterpolator(new OvershootInterpolator(1.2f));
		scale.setDuration(250);//ms
		 
		AlphaAnimation fadeIN = new AlphaAnimation(0.0f, 1.0f );
		fadeIN.setDuration(200);
		// Passing false lets each animation keep its own interpolator and duration, so the fade
		// ends at 200ms while the scale runs to 250ms.
		AnimationSet animations = new AnimationSet(false);
		animations.addAnimation(scale);
		animations.addAnimation(fadeIN);
		startAnimation(animations);
	}
	/**
	 * Draws the downward triangle under the box; it is opaque dark grey while the box above is
	 * half-transparent black.
	 */
	private static class Nub extends View {

		private Paint paint = new Paint();
		private Path path = new Path();

		public Nub(Context context) {
			super(context);

			paint.setStyle(Paint.Style.FILL);
			paint.setColor(0xFF313231);
			paint.setAntiAlias(true);
			// The path starts at the origin, goes to (20dp, 0), then to (10dp, 15dp), and close()
			// joins it back, giving a triangle whose point is at the bottom centre.
			path.lineTo(getDIP(context, 20), 0);
			path.lineTo(getDIP(context, 10), getDIP(context, 15));
			path.close();
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			setMeasuredDimension(
			getDIP(getContext(), 20), getDIP(getContext(), 15));
		}

		@Override
		public void onDraw(Canvas canvas) {
			// Only fills the prebuilt path; the path and paint are built once in the constructor,
			// so nothing is allocated while drawing.
			canvas.drawPath(path, paint);
			super.onDraw(canvas);
		}
	}
}
