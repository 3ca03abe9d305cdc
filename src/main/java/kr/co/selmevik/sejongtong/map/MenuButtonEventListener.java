/*
 * Callback through which a menu button click hands over a message string.
 */
package kr.co.selmevik.sejongtong.map;

public interface MenuButtonEventListener {
    abstract public void onMenuButtonClickEvent( String message );
}
