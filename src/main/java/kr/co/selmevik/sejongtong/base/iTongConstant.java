package kr.co.selmevik.sejongtong.base;

/**
 * Constants shared by the menu screens.
 */
public interface iTongConstant {

	/**
	 * First-level menu a screen belongs to. A value is passed to the sub fragments' setParam; the
	 * list screens' MENUSEQ_0 extra is an int, not this type.
	 */
	enum Menu_1st_Category {
		Apart,
		Sanga,
		Delivery,
		Food,
		Land,
		Drone,
		Store
	}
}
