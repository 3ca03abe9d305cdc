/*
 * Callback reporting which spinner, by id, changed and what it now selects.
 */
package kr.co.selmevik.sejongtong.realty.customview;

public interface spinnerItemSelChangeEventListener {
    void onItemSelChangeEvent(final String spinnerId, final String selItem);
}
