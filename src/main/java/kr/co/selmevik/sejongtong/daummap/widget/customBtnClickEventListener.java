/*
 * Callback reporting which custom button action fired as a string tag; MapViewRotate sends
 * "rotateControlHide".
 */
package kr.co.selmevik.sejongtong.daummap.widget;

public interface customBtnClickEventListener {
    void onCustomBtnClickEvent(String btnTag);
}
