/*
 * Carries one community board category entry with its board number, key and value, board type,
 * comment flag and contact details, and passes between Android components as a Parcelable. A
 * parcel is read back strictly in sequence, so writeToParcel and readFromParcel handle fields in
 * the same order and with the same types. CREATOR rebuilds instances through the Parcel
 * constructor.
 */
package kr.co.selmevik.sejongtong.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CommunityCategoryData implements Parcelable
{
	private Integer boardNo;
	private String keyData;
	private String valueData;
	private String boardType;
	private Boolean bCommentYN;
	private String vcMemberSeq;
	private String vcCompanyNm;
	private String vcGPhone;
	private String vcAddr;
	private String vcAddrDesc;
	private String vcDesc;
	private String cBoardCategoryType;
	
	public Integer getBoardNo()
	{
		return this.boardNo;
	}
	
	public void setBoardNo(Integer value)
	{
		this.boardNo = value;
	}
	
	public String getKeyData()
	{
		return this.keyData;
	}
	
	public void setKeyData(String keyData)
	{
		this.keyData = keyData;
	}
	
	public String getValueData()
	{
		return this.valueData;
	}
	
	public void setValueData(String valueData)
	{
		this.valueData = valueData;
	}
	
	public String getBoardType()
	{
		return this.boardType;
	}
	
	public void setBoardType(String value)
	{
		this.boardType = value;
	}
	
	public Boolean getCommentYN()
	{
		return this.bCommentYN;
	}
	
	/**
	 * Stores true only when value is exactly "1"; any other string gives false, and a null value
	 * throws.
	 */
	public void setCommentYN(String value)
	{
		this.bCommentYN = value.equals("1");
	}

	public String getMemberSeq()
	{
		return this.vcMemberSeq;
	}
	
	public void setMemberSeq(String value)
	{
		this.vcMemberSeq = value;
	}
	
	public String getCompanyNm()
	{
		return this.vcCompanyNm;
	}
	
	public void setCompanyNm(String value)
	{
		this.vcCompanyNm = value;
	}
	
	public String getGPhone()
	{
		return this.vcGPhone;
	}
	
	public void setGPhone(String value)
	{
		this.vcGPhone = value;
	}
	
	public String getAddr()
	{
		return this.vcAddr;
	}
	
	public void setAddr(String value)
	{
		this.vcAddr = value;
	}
	
	public String getAddrDesc()
	{
		return this.vcAddrDesc;
	}
	
	public void setAddrDesc(String value)
	{
		this.vcAddrDesc = value;
	}
	
	public String getDesc()
	{
		return this.vcDesc;
	}
	
	public void setDesc(String value)
	{
		this.vcDesc = value;
	}
	
	public String getBoardCategoryType()
	{
		return this.cBoardCategoryType;
	}
	
	public void setBoardCategoryType(String value)
	{
		this.cBoardCategoryType = value;
	}
	
	public CommunityCategoryData()
	{
	}

	public CommunityCategoryData(Parcel parcelData)
	{
		readFromParcel(parcelData);
	}
	
	@Override
	public void writeToParcel(Parcel parcelData, int flags)
	{
		// boardNo and bCommentYN are unboxed here, so both must be set before writing; the flag is
		// written as 1 or 0.
		parcelData.writeInt(this.boardNo);
		parcelData.writeString(this.keyData);
		parcelData.writeString(this.valueData);
		parcelData.writeString(this.boardType);
		parcelData.writeInt(this.bCommentYN == true ? 1 : 0);
		parcelData.writeString(this.vcMemberSeq);
		parcelData.writeString(this.vcCompanyNm);
		parcelData.writeString(this.vcGPhone);
		parcelData.writeString(this.vcAddr);
		parcelData.writeString(this.vcAddrDesc);
		parcelData.writeString(this.vcDesc);
	}

	private void readFromParcel(Parcel parcelData)
	{
		// Reads the eleven values back in the exact order writeToParcel wrote them, so a new field
		// must take the same position on both sides.
		this.boardNo = parcelData.readInt();
		this.keyData = parcelData.readString();
		this.valueData = parcelData.readString();
		this.boardType = parcelData.readString();

		this.bCommentYN = parcelData.readInt() == 1 ? true : false;
		this.vcMemberSeq = parcelData.readString();
		this.vcCompanyNm = parcelData.readString();
		this.vcGPhone = parcelData.readString();
		this.vcAddr = parcelData.readString();
		this.vcAddrDesc = parcelData.readString();
		this.vcDesc = parcelData.readString();
	}

	@Override
	public int describeContents()
	{
		// Returns no content flags, since only plain values are written and no file descriptors.
		return 0;
	}

	/**
	 * Android looks up this public static field to unmarshal the class; newArray supplies typed
	 * arrays of the requested size.
	 */
	static public final Parcelable.Creator<CommunityCategoryData> CREATOR = new Creator<CommunityCategoryData>()
	{
		@Override
		public CommunityCategoryData createFromParcel(Parcel parcelData)
		{
			return new CommunityCategoryData(parcelData);
		}

		@Override
		public CommunityCategoryData[] newArray(int size)
		{
			return new CommunityCategoryData[size];
		}
	};
}
