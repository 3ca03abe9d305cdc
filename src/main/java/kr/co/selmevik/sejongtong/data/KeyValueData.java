/*
 * Carries one key string and one value string between Android components as a Parcelable. The
 * Parcel constructor rebuilds an instance by reading both strings back in the order that
 * writeToParcel wrote them.
 */
package kr.co.selmevik.sejongtong.data;

import android.os.Parcel;
import android.os.Parcelable;

public class KeyValueData implements Parcelable {
	private String KeyData;
	private String ValueData;
	
	
	public String getKeyData() {
		return KeyData;
	}
	public void setKeyData(String keyData) {
		KeyData = keyData;
	}
	public String getValueData() {
		return ValueData;
	}
	public void setValueData(String valueData) {
		ValueData = valueData;
	}
	
	public KeyValueData() {
		
	}
	
	public KeyValueData(Parcel src) {
		readFromParcel(src);
	}
	
	/**
	 * The Creator is a raw type, so createFromParcel returns Object and the receiver must cast the
	 * result to KeyValueData.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() 
	{

		@Override
		public Object createFromParcel(Parcel source) {
			return new KeyValueData(source);
		}

		@Override
		public Object[] newArray(int size) {
			return new KeyValueData[size];
		}


	};

	@Override	
	public int describeContents() {
		return 0;
	}

	/**
	 * The key is written before the value; readFromParcel reads in the same order, and changing
	 * one order without the other would swap the two fields.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(KeyData);	
		dest.writeString(ValueData);		
	}
	
	private void readFromParcel(Parcel src) {
		KeyData = src.readString();
		ValueData = src.readString();
	}
}
