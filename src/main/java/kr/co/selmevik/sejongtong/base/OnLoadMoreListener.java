/*
 * Callback contract the adapter invokes when scrolling nears the list end.
 */
package kr.co.selmevik.sejongtong.base;

public interface OnLoadMoreListener {
    void onLoadMore();
}
