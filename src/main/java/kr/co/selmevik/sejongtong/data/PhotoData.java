/*
 * Describes one photo attached to a listing: its server identifiers and link, local state flags,
 * storage names, a thumbnail file name and an in-memory bitmap. It implements Parcelable so it can
 * be passed between Android components, but only locSellNo, fileNo and photoLink travel in the
 * parcel. An instance rebuilt through CREATOR has every flag false and all other fields null.
 */
package kr.co.selmevik.sejongtong.data;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class PhotoData implements Parcelable
{
	private String locSellNo;
	private String fileNo;
	private String photoLink;

	private boolean isLocalFile;	// 로컬 파일 추가
	private boolean isDeleted;		// 삭제된 파일 등록

	private boolean isDeleteReq;		// 삭제 요청
	private boolean isSelected;

	private boolean isSaved;		// 서버에서 정상적으로 등록된 파일
	private boolean checked;

	private String 	vcVirtualFullPathName;	// 실제 물리적으로 저장되는 파일명
	private String 	vcGuidName;				// 파일 저장Path

	private String localThumbNameFileName;

	/**
	 * Held only in memory: writeToParcel does not write it, so a bitmap set here is lost when the
	 * object is parcelled.
	 */
	private Bitmap bitmapResources;


	public
	PhotoData()
	{
		isLocalFile = false;	// 로컬 파일 추가
		isDeleted = false;		// 삭제된 파일 등록
		isDeleteReq = false;	// 삭제 여부 추가
		
		checked = false;
		isSelected = false;
		isSaved = false;
		isDeleteReq = false;
	}



	/**
	 * Used by CREATOR; flags are reset, then the three strings are read in the same order
	 * writeToParcel wrote them.
	 */
	public PhotoData(Parcel in)
	{
		isLocalFile = false;	// 로컬 파일 추가
		isDeleted = false;		// 삭제된 파일 등록
		isDeleteReq = false;	// 삭제 여부 추가

		isSaved = false;
		bitmapResources = null;
		
		readFromParcel(in);
	}




	public boolean getIsLocalFile()
	{
		return isLocalFile;
	}
	
	public void setIsLocalFile(boolean isLocalFile)
	{
		this.isLocalFile = isLocalFile;
	}

	public boolean getIsSaved()
	{
		return isSaved;
	}

	public void setIsSaved(boolean isSaved)
	{
		this.isSaved = isSaved;
	}
	
	public boolean getIsDeleteReq()
	{
		return isDeleteReq;
	}
	
	public void setIsDeleteReq(boolean isDeleteReq)
	{
		this.isDeleteReq = isDeleteReq;
	}
	
	public boolean getIsDeleted()
	{
		return isDeleted;
	}

	public void setIsDeleted(boolean isDeleted)
	{
		this.isDeleted = isDeleted;
	}
	
	
	public String getLocSellNo()
	{
		return locSellNo;
	}
	
	public void setLocSellNo(String locSellNo)
	{
		this.locSellNo = locSellNo;
	}


	public String getFileNo()
	{
		return fileNo;
	}
	
	public void setFileNo(String fileNo)
	{
		this.fileNo = fileNo;
	}


	public void setPhotoLink(String photoLink)
	{
		this.photoLink = photoLink;
	}

	public String getPhotoLink()
	{
		return photoLink;
	}


	public String getVcVirtualFullPathName()
	{
		return vcVirtualFullPathName;
	}

	public void setVcVirtualFullPathName(String vcVirtualFullPathName)
	{
		this.vcVirtualFullPathName = vcVirtualFullPathName;
	}

	public String getVcGuidName()
	{
		return vcGuidName;
	}

	public void setVcGuidName(String vcGuidName)
	{
		this.vcGuidName = vcGuidName;
	}



	@Override
	public int describeContents()
	{
		// 0 means the parcelled content holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The write order here must match the read order in readFromParcel, since Parcel values
		// are read back by position, not by name.
		dest.writeString(locSellNo);
		dest.writeString(fileNo);
		dest.writeString(photoLink);
	}


	/**
	 * Android's Parcelable mechanism looks up this public static CREATOR field to rebuild
	 * instances and arrays.
	 */
	public static final Creator<PhotoData> CREATOR = new Creator<PhotoData>()
	{

		@Override
		public PhotoData[] newArray(int size)
		{
			return new PhotoData[size];
		}

		@Override
		public PhotoData createFromParcel(Parcel in)
		{

			return new PhotoData(in);
		}
	};

	public void readFromParcel(Parcel in)
	{
		// Public, so calling it on an existing instance overwrites only these three fields and
		// leaves the flags and bitmap as they were.
		locSellNo = in.readString();
		fileNo = in.readString();
		photoLink = in.readString();
	}



	public boolean isChecked()
	{
		return checked;
	}
	public void setChecked(boolean checked)
	{
		this.checked = checked;
	}	



	public String getLocalThumbNameFileName()
	{
		return localThumbNameFileName;
	}

	public void setLocalThumbNameFileName(String localThumbNameFileName)
	{
		this.localThumbNameFileName = localThumbNameFileName;
	}		


	public Bitmap getBitmapResources()
	{
		return bitmapResources;
	}
	public void setBitmapResources(Bitmap bitmapResources)
	{
		this.bitmapResources = bitmapResources;
	}	

	
	public boolean getIsSelected() {
		return isSelected;
	}
	
	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	



}
