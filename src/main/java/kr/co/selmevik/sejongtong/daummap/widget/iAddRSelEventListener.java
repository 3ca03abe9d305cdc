/*
 * Callback delivering a pair of address strings, preAddr and addr, on a click.
 */
package kr.co.selmevik.sejongtong.daummap.widget;

public interface iAddRSelEventListener {
    void onClickAddrListener (String preAddr, String addr);
}
