/*
 * One page of the rolling banner pager: an image that opens the banner's link in WebViewActivity
 * when tapped. instantiateWithArgs packs the item's title, link and image URL into the argument
 * Bundle. onCreate reads them back into fields, and onCreateView inflates the page and loads the
 * image with Glide. Because the values travel as arguments, a fragment recreated by the framework
 * gets them back without the HomeItem.
 */
package kr.co.selmevik.sejongtong.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.common.WebViewActivity;

public class TongViewPagerItemFragment extends Fragment {

    private static final String BUNDLE_KEY_TITLE = "bundle_key_title";
    private static final String BULDLE_KEY_IMAGE_URL = "bundle_key_image_url";
    private static final String BUNDLE_KEY_LINK_URL = "bundle_key_link_url";

    /**
     * mContext is static, so every instance shares the context from the latest instantiateWithArgs
     * call. It is null until that method runs in this process.
     */
    private static Context mContext = null;


    public static TongViewPagerItemFragment instantiateWithArgs(Context context, HomeItem item) {
        // Fragment.instantiate builds the instance through its public no-argument constructor, the
        // same way the framework recreates fragments.
        TongViewPagerItemFragment fragment = (TongViewPagerItemFragment) instantiate(context, TongViewPagerItemFragment.class.getName());

        Bundle args = new Bundle();
        mContext = context;
        args.putString(BUNDLE_KEY_TITLE, item.getComment());
        args.putString(BUNDLE_KEY_LINK_URL, item.getLinkURL());
        // The title comes from the item's comment, and the image path is appended to a fixed host
        // prefix.
        args.putString(BULDLE_KEY_IMAGE_URL, "http://cdn.example" + item.getImageURL());

        fragment.setArguments(args);

        return fragment;
    }

    private String mTitle;
    private String mLinkURL;
    private String mImageURL;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initArguments();
    }

    private void initArguments() {
        final Bundle args = getArguments();

        // Without arguments, as for an instance not made by instantiateWithArgs, the fields stay
        // null, and the image load and the click then use null values.
        if (args != null) {
            mTitle = args.getString(BUNDLE_KEY_TITLE);
            mLinkURL = args.getString(BUNDLE_KEY_LINK_URL);
            mImageURL = args.getString(BULDLE_KEY_IMAGE_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View page = inflater.inflate(R.layout.home_rolling_slide_images_item, container, false);

        initViews(page);

        return page;
    }

    private void initViews(View page) {
        initText(page);
        initImage(page);

    }

    private void initText(View page) {
    }

    private void initImage(View page) {
        ImageView imageView = (ImageView) page.findViewById(R.id.image);
        if (imageView != null) {
            // Glide ties the request to this fragment's context and fills the view asynchronously.
            Glide.with(getContext()).load(mImageURL).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The TITLE and URL extras carry the values read in initArguments.
                    Intent intent = new Intent(v.getContext().getApplicationContext(), WebViewActivity.class);
                    intent.putExtra("TITLE", mTitle);
                    intent.putExtra("URL", mLinkURL);
                    // NEW_TASK lets startActivity succeed when the view's context is not an
                    // Activity context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    v.getContext().startActivity(intent);
                }
            });
        }
    }
}
