/*
 * Supplies ViewPager pages that each show one slide image. instantiateItem inflates an item layout
 * and loads the item's image path, appended to a fixed server prefix, through Glide. A tap on the
 * image opens PicViewActivity with that image's comment and full URL. The page view itself is the
 * page key, so isViewFromObject and destroyItem work on that view directly.
 */
package kr.co.selmevik.sejongtong.delivery;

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

public class DeliveryFoodSlideImagesAdapter extends PagerAdapter {

    private Context context;
    private List<SlideImageItem> IMAGES;
    private LayoutInflater inflater;

    public DeliveryFoodSlideImagesAdapter(Context context, List<SlideImageItem> imagelist) {
        this.context = context;
        this.IMAGES = imagelist;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The page count follows the list given to the constructor. That list is held by
        // reference, so its current size is what the pager sees.
        return IMAGES.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View myImageLayout = inflater.inflate(R.layout.store_slide_images_item, view, false);
        ImageView myImage = myImageLayout.findViewById(R.id.image);
        if (myImage != null) {
            Glide.with(context).load("http://app.example" + IMAGES.get(position).getImageURL()).into(myImage);
            // The position is stored as a tag so the click handler can look the tapped item up
            // again from the view alone.
            myImage.setTag(position);
            myImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    Intent intent = new Intent(context.getApplicationContext(), PicViewActivity.class);
                    intent.putExtra("TITLE", IMAGES.get(index).getComment());
                    intent.putExtra("URL", "http://app.example" + IMAGES.get(index).getImageURL());
                    // This flag is needed because the activity may be started from a context that
                    // is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }
        // The returned layout is the key that isViewFromObject compares against and that
        // destroyItem later removes from the container.
        view.addView(myImageLayout, 0);
        return myImageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // No pager state is saved, so restoreState has nothing to read and does nothing.
        return null;
    }
}
