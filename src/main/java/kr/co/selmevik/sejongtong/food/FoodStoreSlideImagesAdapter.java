/*
 * Supplies the pages of a ViewPager image slider from a list of SlideImageItem entries. Each page
 * is inflated from store_slide_images_item. Its image is loaded with Glide from a fixed host
 * prefix joined to the item's image path, and tapping the image opens PicViewActivity with the
 * item's comment and the same full path. The inflated page view is also the page key, so
 * destroyItem and isViewFromObject work on it directly. No pager state is saved or restored.
 */
package kr.co.selmevik.sejongtong.food;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.common.PicViewActivity;
import kr.co.selmevik.sejongtong.data.SlideImageItem;

public class FoodStoreSlideImagesAdapter extends PagerAdapter {
    private Context context;
    /**
     * The list is held by reference, as assigned in the constructor. getCount and the click
     * handler both read it live.
     */
    private List<SlideImageItem> IMAGES;
    private LayoutInflater inflater;

    public FoodStoreSlideImagesAdapter(Context context, List<SlideImageItem> images) {
        this.context = context;
        this.IMAGES=images;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return IMAGES.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.store_slide_images_item, view, false);

        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);

        if(imageView!=null) {
            Glide.with(context)
                    .load("http://images.example" + IMAGES.get(position).getImageURL())
                    .into(imageView);
            // The page index is kept on the view so the shared click code can find its item; the
            // tag comes back as an Integer and is unboxed by the cast.
            imageView.setTag(position);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int)v.getTag();

                    Intent intent = new Intent(context.getApplicationContext(), PicViewActivity.class);
                    intent.putExtra("TITLE", IMAGES.get(pos).getComment());
                    intent.putExtra("URL", "http://images.example"+IMAGES.get(pos).getImageURL());
                    // Starting an activity from a context that is not an Activity requires a
                    // new-task flag, and the adapter's context may be any Context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }
        view.addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so a view matches a key only
        // when they are the same view.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
