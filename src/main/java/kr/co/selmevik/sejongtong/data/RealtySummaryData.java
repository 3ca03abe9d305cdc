/*
 * Holds one row of a listing summary as plain fields; each numeric setter takes an Integer and
 * unboxes it into an int field.
 */
package kr.co.selmevik.sejongtong.data;

/**
 * Listing counts for one item type: the total, and the counts per trade type 101 to 104.
 */
public class RealtySummaryData
{
	/**
	 * All numeric fields start at 0, so a count that was never set reads as 0.
	 */
	private int itemCode;
	private String itemName;
	private int amount;
	private int ty101Count;
	private int ty102Count;
	private int ty103Count;
	private int ty104Count;

	public int getItemCode() {
		return itemCode;
	}
	/**
	 * Because of unboxing, a null argument throws NullPointerException here and in every other
	 * Integer setter.
	 */
	public void setItemCode(Integer itemCode) {
		this.itemCode = itemCode;
	}
	public String getItemName() {
		return itemName;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	public int getAmount() {
		return amount;
	}
	public void setAmount(Integer amount) {
		this.amount = amount;
	}
	public int getTy101Count() {
		return ty101Count;
	}
	public void setTy101Count(Integer ty101Count) {
		this.ty101Count = ty101Count;
	}
	public int getTy102Count() {
		return ty102Count;
	}
	public void setTy102Count(Integer ty102Count) {
		this.ty102Count = ty102Count;
	}
	public int getTy103Count() {
		return ty103Count;
	}
	public void setTy103Count(Integer ty103Count) {
		this.ty103Count = ty103Count;
	}
	public int getTy104Count() {
		return ty104Count;
	}
	public void setTy104Count(Integer ty104Count) {
		this.ty104Count = ty104Count;
	}
}
