/*
 * A callback that receives a menu name and a search value for theme links from the banner click
 * handlers.
 */
package kr.co.selmevik.sejongtong.home;

public interface LinkMenuEventListener {
    void onLinkMenuSelectEvent(String menuName, String searchValue);
}
