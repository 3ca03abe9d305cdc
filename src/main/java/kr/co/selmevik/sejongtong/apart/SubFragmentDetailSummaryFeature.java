/*
 * Shows the summary-feature page: onCreateView logs the call, inflates the layout into pageView
 * and passes it to initLayout before returning it. setParam only keeps a reference to the given
 * ApartData.
 */
package kr.co.selmevik.sejongtong.apart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.data.ApartData;

public class SubFragmentDetailSummaryFeature extends Fragment {

    private static final String TAG = SubFragmentDetailSummaryFeature.class.getSimpleName();
    private View pageView = null;

    private ApartData apartData = null;

    public SubFragmentDetailSummaryFeature() {

        SLog.d(TAG + "- SubFragmentDetailSummaryFeature() called");

    }

    public void setParam(ApartData _data) {

        apartData = _data;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        SLog.d(TAG + "- onCreateView called");

        // Inflated without a parent, so the layout parameters on the XML root are not applied at
        // this point.
        pageView = inflater.inflate(R.layout.sub_fragment_apt_detail_summary_feature, null);

        initLayout(pageView);

        return pageView;
    }

    private void initLayout(View v) {

    }
}
