package kr.co.selmevik.sejongtong.coupon;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import kr.co.selmevik.sejongtong.data.CouponListData;

/**
 * The coupon list of CouponListQueryActivity: the same rows as CouponListV2QueryAdapter's.
 */
public class CouponListQueryAdapter extends CouponListV2QueryAdapter {
    public CouponListQueryAdapter(Context pContext, CouponListData pCouponListItem, RecyclerView recyclerView) {
        super(pContext, pCouponListItem, recyclerView);
    }
}
