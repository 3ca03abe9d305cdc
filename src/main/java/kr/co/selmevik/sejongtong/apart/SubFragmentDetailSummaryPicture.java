/*
 * Shows in a list the complex pictures of photo type 104, 105 or 106. setParam copies the matching
 * pictures into pictureList. onCreateView sets up an empty RecyclerView and posts a 100 ms delayed
 * message. When that message arrives, handler attaches a SummaryPictureListDataAdapter over that
 * list. setParam has to run before the message is handled, or the adapter is given a null list.
 */
package kr.co.selmevik.sejongtong.apart;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.data.ApartData;

public class SubFragmentDetailSummaryPicture extends Fragment {

    private static final String TAG = SubFragmentDetailSummaryPicture.class.getSimpleName();

    private View pageView = null;

    private ApartData apartData = null;
    private ArrayList<ApartData.ApartPictureData> pictureList = null;

    /**
     * Retaining the instance keeps the fields set by setParam across configuration changes.
     */
    public SubFragmentDetailSummaryPicture() {
        setRetainInstance(true);
    }
    /**
     * This is a void method rather than a constructor, so it sets retain-instance only when
     * called.
     */
    public void SubFragmentDetailSummaryPicture() {
        setRetainInstance(true);
    }

    public void setParam(ApartData _data) {

        apartData = _data;

        pictureList = new ArrayList<>();

        // For source types 101, 104 and 106 the list gets two entries, kept in source order.
        for( int i = 0; i < _data.pictureDataList.size(); i++ ) {

            ApartData.ApartPictureData data = _data.pictureDataList.get(i);

            if( data.getPhotoType().equals("104") ||
                data.getPhotoType().equals("105") ||
                data.getPhotoType().equals("106") ) {

                // Copies only the file name, type and apartment code. Width and height stay as a
                // new ApartPictureData holds them, and the adapter's 4096-pixel size check reads
                // those values.
                ApartData.ApartPictureData _data2 = _data.new ApartPictureData();

                _data2.setPhotoLFileName(_data.pictureDataList.get(i).getPhotoLFileName());
                _data2.setPhotoType(_data.pictureDataList.get(i).getPhotoType());
                _data2.setApartCode(_data.pictureDataList.get(i).getApartCode());

                pictureList.add(_data2);
            }
        }
    }

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private SummaryPictureListDataAdapter mAdapter;
    private LinearLayout mLinearLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.sub_fragment_apt_detail_summary_picture, null);

        mRecyclerView = (RecyclerView) v.findViewById(R.id.apt_detail_picture_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        // The list stays empty until handler sets the adapter on the JOB_1 message.
        mAdapter = null;
        mRecyclerView.setAdapter(mAdapter);

        // 어댑터 설정을 잠시 늦춤
        new Handler( ).postDelayed( new Runnable( ) {

            @Override
            public void run() {

                handler.sendEmptyMessage( JOB_1 );
            }
        }, 100 );

        return v;
    }

    public final int JOB_1 = 10;

    public final Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            switch( msg.what ) {

                case JOB_1:

                    // The three-argument constructor leaves the office info null, so opened
                    // pictures carry no banner extras.
                    mAdapter = new SummaryPictureListDataAdapter(getActivity(), pictureList, mRecyclerView);
                    mRecyclerView.setAdapter(mAdapter);

                    mAdapter.notifyDataSetChanged();

                    return false;

                default:

                    break;

            }

            return true;
        }
    });
}
