/*
 * Shows an apartment's complex layout image above a tabbed pager with one page per dong. setParam
 * stores the data. onCreateView inflates the layout, and initLayout binds the image, progress bar,
 * an empty pager adapter and the tabs. 100 ms later the JOB_1 message loads the first photo of
 * type 102 as a thumbnail and makes a tap open it full size in PicViewActivity. The same message
 * then adds one SubFragmentDetailLayoutDong tab per entry of layoutDataList.
 */
package kr.co.selmevik.sejongtong.apart;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.common.PicViewActivity;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.ApartData;

public class DetailActivityLayoutFragment extends Fragment {

    private static final String TAG = DetailActivityLayoutFragment.class
            .getSimpleName();

    private View pageView = null;

    private ApartDetailLayoutAdapter adapterApartDetailLayoutPage = null;

    private RecyclerView recyclerView = null;
    private LinearLayoutManager mLayoutManager = null;

    private ViewPager viewPager_detail = null;
    private TabLayout tabLayout_detail = null;

    private ApartData apartData = null;

    /**
     * Receives the thumbnail of the first type-102 photo; hidden when no such photo exists.
     */
    private ImageView iv_image = null;

    /**
     * Full-size address of the chosen photo; set during JOB_1 and read later by the image's click
     * listener, which passes it to the viewer.
     */
    private String layoutDongImageURL = null;

    /**
     * Hidden only when no type-102 photo is found; otherwise its visibility is left as the layout
     * defines it.
     */
    private ProgressBar wait_imageloading_progressbar = null;

    /**
     * Stores the reference only; both the image lookup and the dong tabs read it when JOB_1 is
     * handled.
     */
    public void setParam(ApartData apartData) {
        this.apartData = apartData;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SLog.d(TAG + "- onCreateView called");

        pageView = inflater.inflate(R.layout.fragment_apt_detail_layout_menu, null);
        initLayout(pageView);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(JOB_1);
            }
        }, 100);

        return pageView;
    }

    private void initLayout(View pageView) {
        iv_image = (ImageView)pageView.findViewById(R.id.layoutImg);
        wait_imageloading_progressbar = (ProgressBar)pageView.findViewById(R.id.wait_imageLoading_progress);

        viewPager_detail = (ViewPager)pageView.findViewById(R.id.viewpager_detail);

        // Child fragment manager, since the dong pages are nested inside this fragment.
        adapterApartDetailLayoutPage = new ApartDetailLayoutAdapter(getChildFragmentManager());
        viewPager_detail.setAdapter(adapterApartDetailLayoutPage);

        tabLayout_detail = (TabLayout)pageView.findViewById(R.id.tabs_detail);
        tabLayout_detail.setupWithViewPager(viewPager_detail);
    }

    public final int JOB_1 = 10;
    public final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            boolean result = true;

            switch (msg.what) {
                case JOB_1:
                    // JOB_1 returns false so Handler's own handleMessage also runs; other codes
                    // return true.
                    result = false;

                    // Nothing is filled when setParam was never called, or when the fragment has
                    // left its activity during the delay.
                    if (apartData == null || getContext() == null) break;

                    if (iv_image != null) {
                        boolean isFind = false;

                        int i = 0;
                        // i is declared outside the loop so its final value records the outcome.
                        // It equals the list size only when no photo matched.
                        for (i = 0; i < apartData.pictureDataList.size(); i++) {
                            if (apartData.pictureDataList.get(i).getPhotoType().equals("102")) {// 단지배치도 썸네일 정보
                                layoutDongImageURL = "http://photos.example" + apartData.pictureDataList.get(i).getPhotoLFileName();

                                // Loads a thumbnail name derived from the full address and the
                                // img_thumb_600 string resource. The request goes through the
                                // application context, so Glide does not tie it to this fragment's
                                // lifecycle.
                                Glide.with(getActivity().getApplicationContext()).load(TongUtilClass.getImageThumbName(layoutDongImageURL, getString(R.string.img_thumb_600))).listener(new RequestListener<Drawable>() {
                                    // Both callbacks return false, so Glide applies its default
                                    // handling and sets the result into iv_image itself.
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        return false;
                                    }
                                }).into(iv_image);

                                iv_image.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The viewer gets the full-size address, not the
                                        // thumbnail, plus a title built from a fixed prefix and a
                                        // string resource.
                                        Intent i = new Intent(view.getContext(), PicViewActivity.class);
                                        i.putExtra("TITLE", "단지배치도" + getString(R.string.txt_title_image_viewer));
                                        i.putExtra("URL", layoutDongImageURL);
                                        view.getContext().startActivity(i);
                                    }
                                });

                                isFind = true;
                                // Stops at the first match, so later type-102 photos are ignored
                                // and i keeps the matching index.
                                break;
                            }
                        }

                        // With no match, both this check and the one below hold. An empty picture
                        // list, for example, hides the progress bar and the image.
                        if (isFind == false) {
                            wait_imageloading_progressbar.setVisibility(View.GONE);
                        }

                        if (i >= apartData.pictureDataList.size()) {
                            iv_image.setVisibility(View.GONE);
                        }
                    }

                    // The tabs are filled even when the image view is missing.
                    if(viewPager_detail != null)
                        setupViewPager(viewPager_detail);
                    break;

            }
            return result;
        }
    });

    private void setupViewPager(ViewPager viewPager_detail) {
        if (adapterApartDetailLayoutPage == null) {
            adapterApartDetailLayoutPage = new ApartDetailLayoutAdapter(getChildFragmentManager());
        }

        // 동별로 탭 추가
        for (int i = 0; i < apartData.layoutDataList.size(); i++) {
            // Adds one tab per layoutDataList entry without merging names, so repeated dong names
            // give repeated tabs; the dong name is both tab title and page filter.
            SubFragmentDetailLayoutDong subFragmentDetailLayoutDong = new SubFragmentDetailLayoutDong();
            subFragmentDetailLayoutDong.setParam(apartData, apartData.layoutDataList.get(i).getDongName());
            adapterApartDetailLayoutPage.addFragment(subFragmentDetailLayoutDong, apartData.layoutDataList.get(i).getDongName());
        }
        adapterApartDetailLayoutPage.notifyDataSetChanged();
    }

    /**
     * Keeps page fragments and titles in parallel lists indexed by position; it has no
     * height-measuring step.
     */
    static class ApartDetailLayoutAdapter extends FragmentStatePagerAdapter {

        // 탭 타이틀을 보여주기위한 Arrays
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public ApartDetailLayoutAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }

        // 데이터 변경 시 항목을 항상 다시 만들도록 POSITION_NONE 반환
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE ;
        }
    }
}
