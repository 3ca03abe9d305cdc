/*
 * Callback contract with one no-argument method per map button event: price, land and realty-info
 * actions.
 */
package kr.co.selmevik.sejongtong.daummap;

public interface iMapVewButtonsEventListener {
    void priceApartmentEvent();
    void priceMutiHouseEvent();
    void priceSingleHouseEvent();
    void landValEvent();
    void landplanEvent();
    void realtyTotalInfoEvent();
    void joinHouseValueEvent();
}
