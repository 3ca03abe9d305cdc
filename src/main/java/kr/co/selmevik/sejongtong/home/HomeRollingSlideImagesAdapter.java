/*
 * Supplies ViewPager pages for the rolling banner, one page per HomeItem. Each page is inflated,
 * its image is loaded with Glide from a fixed host prefix plus the item's path, and the page is
 * added to the container. The inflated view is returned as the page key, which isViewFromObject
 * and destroyItem rely on. A tap hands the tapped item's link fields and the listener to
 * TongUtilClass.linkURLParser. No page state is saved or restored.
 */
package kr.co.selmevik.sejongtong.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.common.TongUtilClass;

public class HomeRollingSlideImagesAdapter extends PagerAdapter {
    private Context context;
    /**
     * Indexed by page position. Its size is the page count, so a change to the list needs
     * notifyDataSetChanged before the pager sees it.
     */
    private List<HomeItem> IMAGES;
    private LayoutInflater inflater;

    private LinkMenuEventListener linkMenuEventListener = null;

    public HomeRollingSlideImagesAdapter(Context context, List<HomeItem> IMAGES, LinkMenuEventListener listener) {
        this.context = context;
        this.IMAGES = IMAGES;
        linkMenuEventListener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object passed in is the view returned by instantiateItem, so removing it detaches
        // that page.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return IMAGES.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // attachToRoot is false because the view is added to the container explicitly below.
        View imageLayout = inflater.inflate(R.layout.home_rolling_slide_images_item, view, false);

        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);

        // If the layout has no R.id.image, the page is still added, but it only shows a toast and
        // has no image or click handling.
        if (imageView != null) {
            Glide.with(context).load("http://tong.example" + IMAGES.get(position).getImageURL())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(imageView);

            // The click handler reads the position back from the tag, and then reads the item from
            // IMAGES at click time, not at creation time.
            imageView.setTag(position);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) view.getTag();
                    TongUtilClass.linkURLParser(context, IMAGES.get(position).getLinkType(), true, "HOME", "롤링배너", IMAGES.get(position).getComment(), IMAGES.get(position).getLinkURL(), "", linkMenuEventListener);
                }
            });
        }
        else {
            Toast.makeText(context, "롤링 배너 사진 로딩 실패...", Toast.LENGTH_SHORT).show();
        }

        // A PagerAdapter must add the page view to the container itself. Index 0 puts it first
        // among the container's children.
        view.addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages match only because instantiateItem returns the view itself as the key.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Nullable
    @Override
    public Parcelable saveState() {
        return null;
    }
}
