/*
 * Turns a tap on a home banner card into navigation. The adapter binds homeItem and context before
 * any click can arrive. onClick first applies a fixed override for one comment value. It then
 * picks a path from the link type: 0 opens a web view on the link URL. Any other value splits the
 * link URL on "@" into a menu key and values, and the key dispatches to a detail, list or map
 * screen, or to the LinkMenuEventListener for theme keys.
 */
package kr.co.selmevik.sejongtong.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.apart.ApartDetailActivity;
import kr.co.selmevik.sejongtong.apart.ApartListActivity;
import kr.co.selmevik.sejongtong.apart.NaverRealEstateDealListActivity;
import kr.co.selmevik.sejongtong.common.WebViewActivity;
import kr.co.selmevik.sejongtong.food.FoodStoreDetailActivity;
import kr.co.selmevik.sejongtong.food.FoodStoreListQueryActivity;
import kr.co.selmevik.sejongtong.map.SejongMapActivity;
import kr.co.selmevik.sejongtong.sanga.ShopDetailActivity;
import kr.co.selmevik.sejongtong.sanga.ShopListActivity;
import kr.co.selmevik.sejongtong.store.StoreDetailActivity;

public class HomeRecyclerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Both fields are null until the adapter's onBindViewHolder runs, and onClick dereferences
     * them without checks.
     */
    public HomeItem homeItem;
    public Context context;

    public ImageView homeImage;
    /**
     * May be null. Only theme links consult it, and when it is null a theme link click does
     * nothing.
     */
    private LinkMenuEventListener linkMenuEventListener = null;

    public HomeRecyclerHolder(View itemView, LinkMenuEventListener listener) {
        super(itemView);
        // The listener is set on the whole card view, so a tap anywhere on the card, not only on
        // the image, triggers onClick.
        itemView.setOnClickListener(this);
        homeImage = (ImageView)itemView.findViewById(R.id.home_image);
        linkMenuEventListener = listener;
    }

    @Override
    public void onClick(View view) {
        // For the comment '알림', the link type and URL are overwritten on the shared HomeItem
        // itself, so the change persists in the adapter's list. Dispatch below then always takes
        // the '@' path with this five-field link. A null comment would throw a
        // NullPointerException here.
        if (homeItem.getComment().equals("알림")) {
            homeItem.setLinkType("1");
            homeItem.setLinkURL("네이버매물@3600081@범지기10단지세종한신휴플러스엘리트파크@가나다부동산@000-0000-0000");
        }

        // A link type of 0 means the link URL is a web address, shown in WebViewActivity with the
        // comment as its title. Every other value is parsed as an '@'-separated link.
        if (homeItem.getLinkType() == 0) {
            Intent dealList = new Intent(context.getApplicationContext(), WebViewActivity.class);
            dealList.putExtra("TITLE", homeItem.getComment());
            dealList.putExtra("URL", homeItem.getLinkURL());
            context.startActivity(dealList);
        }
        else {
            // link format: "<menu>@<value>[@<extra>...]"
            String[]linkTargetValue = homeItem.getLinkURL().split("@");
            // String.split never returns null, so the length test is the real guard. Trailing
            // empty fields are dropped: "key@" yields one element and the click does nothing. A
            // key that matches no branch below is also ignored.
            if (linkTargetValue != null && linkTargetValue.length >= 2) {
                // Detail keys send only the second field as CODE, with an empty TITLE.
                if (linkTargetValue[0].equals("생활정보상세")) {
                Intent dealList = new Intent(context.getApplicationContext(), StoreDetailActivity.class);
                dealList.putExtra("TITLE", "");
                dealList.putExtra("CODE", linkTargetValue[1]);
                context.startActivity(dealList);
            }
                else if (linkTargetValue[0].equals("배달맛집상세")) {
                    Intent dealList = new Intent(context.getApplicationContext(), FoodStoreDetailActivity.class);
                    dealList.putExtra("TITLE", "");
                    dealList.putExtra("CODE", linkTargetValue[1]);
                    context.startActivity(dealList);
            }
                else if (linkTargetValue[0].equals("네이버매물") && linkTargetValue.length >= 3) {
                    Intent dealList = new Intent(context.getApplicationContext(), NaverRealEstateDealListActivity.class);
                    dealList.putExtra("CODE", linkTargetValue[1]);
                    dealList.putExtra("NAME", linkTargetValue[2]);
                    dealList.putExtra("TRADERTITLE", linkTargetValue.length >= 4 ? linkTargetValue[3] : "");
                    dealList.putExtra("TRADERTEL", linkTargetValue.length >= 5 ? linkTargetValue[4] : "");
                    context.startActivity(dealList);
                }
                else if (linkTargetValue[0].equals("아파트상세") || linkTargetValue[0].equals("아파트정보상세")) {
                    Intent dealList = new Intent(context.getApplicationContext(), ApartDetailActivity.class);
                    dealList.putExtra("TITLE", "");
                    dealList.putExtra("CODE", linkTargetValue[1]);
                    context.startActivity(dealList);
                }
                else if (linkTargetValue[0].equals("상가상세") || linkTargetValue[0].equals("상가정보상세")) {
                    Intent dealList = new Intent(context.getApplicationContext(), ShopDetailActivity.class);
                    dealList.putExtra("TITLE", "");
                    dealList.putExtra("CODE", linkTargetValue[1]);
                    context.startActivity(dealList);
                }
                else if (linkTargetValue[0].equals("배달맛집테마") || linkTargetValue[0].equals("생활정보테마") || linkTargetValue[0].equals("아파트정보테마") || linkTargetValue[0].equals("상가정보테마")) {
                    if (linkMenuEventListener != null) {
                        String menuName = linkTargetValue[0].replace("테마", "");
                        linkMenuEventListener.onLinkMenuSelectEvent(menuName, linkTargetValue[1]);
                    }
                }
                else if (linkTargetValue[0].equals("생활정보목록") || linkTargetValue[0].equals("배달맛집목록")) {
                    // This branch and the two list branches below build the Intent from the
                    // clicked view's context. The detail branches use the application context.
                    Intent dealList = new Intent(view.getContext(), FoodStoreListQueryActivity.class);
                    if (linkTargetValue.length == 2) {
                        dealList.putExtra("TITLE", linkTargetValue[1]);
                        dealList.putExtra("NAME", linkTargetValue[1]);
                        dealList.putExtra("MENUSEQ", 0);
                        dealList.putExtra("KEYWORD1", "");
                        dealList.putExtra("KEYWORD2", "");
                        dealList.putExtra("KEYWORD3", "");
                        dealList.putExtra("QUERYTYPE", "상호");
                    }
                    else {
                        dealList.putExtra("TITLE", linkTargetValue[1]);
                        dealList.putExtra("NAME", "");
                        dealList.putExtra("MENUSEQ", linkTargetValue.length >= 3 ? Integer.parseInt(linkTargetValue[2]) : 0);
                        dealList.putExtra("KEYWORD1", linkTargetValue.length >= 4 ? linkTargetValue[3] : "");
                        dealList.putExtra("KEYWORD2", linkTargetValue.length >= 5 ? linkTargetValue[4] : "");
                        dealList.putExtra("KEYWORD3", linkTargetValue.length >= 6 ? linkTargetValue[5] : "");
                        dealList.putExtra("QUERYTYPE", "");
                    }
                    context.startActivity(dealList);
                }
                else if (linkTargetValue[0].equals("아파트목록")) {
                    Intent dealList = new Intent(view.getContext(), ApartListActivity.class);
                    if (linkTargetValue.length == 2) {
                        dealList.putExtra("TITLE", linkTargetValue[1]);
                        dealList.putExtra("NAME", linkTargetValue[1]);
                        dealList.putExtra("MENUSEQ", 0);
                        dealList.putExtra("KEYWORD1", "");
                        dealList.putExtra("KEYWORD2", "");
                        dealList.putExtra("KEYWORD3", "");
                        dealList.putExtra("QUERYTYPE", "상호");
                    }
                    else {
                        dealList.putExtra("TITLE", linkTargetValue[1]);
                        dealList.putExtra("NAME", "");
                        dealList.putExtra("MENUSEQ", linkTargetValue.length >= 3 ? Integer.parseInt(linkTargetValue[2]) : 0);
                        dealList.putExtra("KEYWORD1", linkTargetValue.length >= 4 ? linkTargetValue[3] : "");
                        dealList.putExtra("KEYWORD2", linkTargetValue.length >= 5 ? linkTargetValue[4] : "");
                        dealList.putExtra("KEYWORD3", linkTargetValue.length >= 6 ? linkTargetValue[5] : "");
                        dealList.putExtra("QUERYTYPE", "");
                    }
                    context.startActivity(dealList);
                }
                else if (linkTargetValue[0].equals("상가목록")) {
                    Intent dealList = new Intent(view.getContext(), ShopListActivity.class);
                    if (linkTargetValue.length == 2) {
                        dealList.putExtra("TITLE", linkTargetValue[1]);
                        dealList.putExtra("NAME", linkTargetValue[1]);
                        dealList.putExtra("MENUSEQ", 0);
                        dealList.putExtra("KEYWORD1", "");
                        dealList.putExtra("KEYWORD2", "");
                        dealList.putExtra("KEYWORD3", "");
                        dealList.putExtra("QUERYTYPE", "상호");
                    }
                    else {
                        dealList.putExtra("TITLE", linkTargetValue[1]);
                        dealList.putExtra("NAME", "");
                        dealList.putExtra("MENUSEQ", linkTargetValue.length >= 3 ? Integer.parseInt(linkTargetValue[2]) : 0);
                        dealList.putExtra("KEYWORD1", linkTargetValue.length >= 4 ? linkTargetValue[3] : "");
                        dealList.putExtra("KEYWORD2", linkTargetValue.length >= 5 ? linkTargetValue[4] : "");
                        dealList.putExtra("KEYWORD3", linkTargetValue.length >= 6 ? linkTargetValue[5] : "");
                        dealList.putExtra("QUERYTYPE", "");
                    }
                    context.startActivity(dealList);
                }
                else if (linkTargetValue[0].equals("세종지도")) {
                    Intent map = new Intent(context.getApplicationContext(), SejongMapActivity.class);
                    if (linkTargetValue.length >= 2) {
                        map.putExtra("TITLE", linkTargetValue[1]);
                    }
                    if (linkTargetValue.length >= 4) {
                        if (linkTargetValue[2].trim().length() > 0) {
                            map.putExtra("XPOS", Float.parseFloat(linkTargetValue[2]));
                        }
                        if (linkTargetValue[3].trim().length() > 0) {
                            map.putExtra("YPOS", Float.parseFloat(linkTargetValue[3]));
                        }
                    }
                    // This is the only branch that adds NEW_TASK. startActivity needs that flag
                    // when the calling context is not an Activity.
                    map.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(map);
                }
            }
        }
    }
}
