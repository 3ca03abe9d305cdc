/*
 * Shows one shop floor's plan: a vacancy line and a size line as colored HTML text, a floor-plan
 * image and a list of that floor's shop units. The caller passes the summary numbers with
 * setFloorData and adds units with setHoByFloorData before the view is created, since onCreateView
 * renders everything once through showShopDetailPhanHo. The image is fetched with Glide while a
 * progress bar is visible, and tapping it opens PicViewActivity with the photo path.
 */
package kr.co.selmevik.sejongtong.sanga;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.common.PicViewActivity;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.ShopData;

/**
 * 상가시설용 평면계획 페이지
 */
public class SubFragmentShopDetailPlanHo extends Fragment {
    private static final String TAG = SubFragmentShopDetailPlanHo.class.getSimpleName();

    private View pageView = null;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager = null;
    private ShopHoByFloorListDataAdapter mAdapter;
    private ImageView iv_image = null;
    private TextView tv_info1 = null;
    private TextView tv_info2 = null;

    private ArrayList<ShopData.HoByFloorData> mHoByFloorDataList = new ArrayList<>();

    /**
     * Values set by setFloorData: vacancy count, vacant unit text, number of shops, floor area in
     * square metres and the plan image path.
     */
    private int iEmptyCnt = 0;
    private String vcEmptyHo = "";
    private int siShopNo = 0;
    private float fFloorAreaMeter = 0;
    private String vcPhoto = "";

    /**
     * Stays visible until the image request finishes or fails, or until no image is to be loaded.
     */
    private ProgressBar wait_imageloading_progressbar = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageView = inflater.inflate(R.layout.sanga_sub_fragment_shop_detail_planho,null);

        try {
            initLayout(pageView);
            // Rendering happens only here, so floor data and units must already be set before the
            // view is created.
            showShopDetailPhanHo();
        } catch (Exception e) {
            Toast.makeText(getActivity(), TAG + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return pageView;
    }

    // 초기화
    private void initLayout(View view) {
        iv_image = (ImageView) view.findViewById(R.id.iv_image);
        tv_info1 = (TextView) view.findViewById(R.id.tv_info1);
        tv_info2 = (TextView) view.findViewById(R.id.tv_info2);
        // The progress bar is found without a cast because findViewById is generic here.
        wait_imageloading_progressbar = view.findViewById(R.id.wait_imageLoading_progress);

        // 아이템 리스트 생성
        mRecyclerView = (RecyclerView) view.findViewById(R.id.hobyfloor_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The unit list reuses ShopHoByFloorListDataAdapter over mHoByFloorDataList.
        mAdapter = new ShopHoByFloorListDataAdapter(getActivity(), mHoByFloorDataList, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setNestedScrollingEnabled(false); // 상하 스크롤 막기
    }

    /**
     * Only stores values; vcEmptyHo and vcPhoto must be non-null because showShopDetailPhanHo
     * calls length and equals on them.
     */
    public void setFloorData(int iEmptyCnt, String vcEmptyHo, int siShopNo, float fFloorAreaMeter, String vcPhoto) {
        this.iEmptyCnt = iEmptyCnt;
        this.vcEmptyHo = vcEmptyHo;
        this.siShopNo = siShopNo;
        this.fFloorAreaMeter = fFloorAreaMeter;
        this.vcPhoto = vcPhoto;
    }

    /**
     * Appends one unit without any null or duplicate check.
     */
    public void setHoByFloorData( ShopData.HoByFloorData hoByFloorData) {
        mHoByFloorDataList.add(hoByFloorData);
    }

    public void showShopDetailPhanHo() {

        // A non-empty vcEmptyHo loses its last character, so for example "101,102," shows as
        // "101,102", and an empty value shows as blank.
        String strEmptyHo = String.format("공실 : <FONT color=#296A8E>%,d</FONT>&nbsp;&nbsp;&nbsp;&nbsp;호수 : <FONT color=#296A8E>%s</FONT>", iEmptyCnt, this.vcEmptyHo.length() > 0 ? this.vcEmptyHo.substring(0, vcEmptyHo.length() - 1) : "");
        // Html.fromHtml turns the FONT tags into colored spans and the four &nbsp; entities into
        // spaces.
        tv_info1.setText(Html.fromHtml(strEmptyHo));
        // Pyeong is square metres times 0.3025, so 100 m² shows as "100.00㎡(30.25평)".
        String strShopInfo = String.format("규모 : <FONT color=#296A8E>점포수 %,d개</FONT>&nbsp;&nbsp;&nbsp;&nbsp;면적 : <FONT color=#296A8E>%,.2f㎡(%,.2f평)</FONT>", siShopNo, fFloorAreaMeter, fFloorAreaMeter * 0.3025 );
        tv_info2.setText(Html.fromHtml(strShopInfo));

        // 상가 면적도
        if( !vcPhoto.equals("")) {
            // 상가 면적도 이미지 가져오기
            Glide.with(getActivity().getApplicationContext())
                    .load("http://images.example" + TongUtilClass.getImageThumbName(vcPhoto, getActivity().getApplicationContext().getString(R.string.img_thumb_600)))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                                    boolean isFirstResource) {
                            wait_imageloading_progressbar.setVisibility(View.GONE); // 로딩바 지우기
                            // Returning false lets Glide continue its normal failure handling
                            // after the progress bar is hidden.
                            return false;
                        }
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            wait_imageloading_progressbar.setVisibility(View.GONE); // 로딩바 지우기
                            // Returning false lets Glide put the loaded drawable into iv_image
                            // itself.
                            return false;
                        }
                    })
                    .into(iv_image);

            SLog.w( "http://images.example" + TongUtilClass.getImageThumbName(vcPhoto, getActivity().getApplicationContext().getString(R.string.img_thumb_600)));
        }
        else{
            // With no plan image no request is made, so the progress bar is hidden here instead.
            wait_imageloading_progressbar.setVisibility(View.GONE); // 로딩바 지우기
        }
        // The listener is attached whether or not an image was requested.
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentPicViewActivity = new Intent(view.getContext(), PicViewActivity.class);
                String strTitle = "평면도" + view.getContext().getString(R.string.txt_title_image_viewer);
                intentPicViewActivity.putExtra("TITLE", strTitle);
                // The viewer receives vcPhoto as it is, while the inline image loads the thumbnail
                // name built from vcPhoto and the img_thumb_600 string.
                intentPicViewActivity.putExtra("URL", "http://images.example" + vcPhoto);
                view.getContext().startActivity(intentPicViewActivity);
            }
        });

        // The adapter is refreshed only when at least one unit was added.
        if( mHoByFloorDataList.size() > 0) {
            if (mAdapter != null) {
                mAdapter.setLoaded();
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
