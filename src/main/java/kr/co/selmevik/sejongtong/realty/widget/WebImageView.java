package kr.co.selmevik.sejongtong.realty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * ImageView that loads its picture with Glide, either from a file on the device or from a URL.
 */
public class WebImageView extends ImageView {

	public WebImageView(Context context) {
		super(context);
	}

	public WebImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * isLocalFile true reads url as a path on the device, for example a photo saved under the
	 * app's files directory; false loads it as a web address. A new call replaces the request of
	 * the previous one, so a recycled grid cell shows only its latest picture.
	 */
	public void setImageUrl(boolean isLocalFile, String url) {
		if (isLocalFile) {
			Glide.with(getContext()).load(new File(url)).into(this);
		} else {
			Glide.with(getContext()).load(url).into(this);
		}
	}
}
