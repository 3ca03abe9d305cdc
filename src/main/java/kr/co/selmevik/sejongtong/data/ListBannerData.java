/*
 * Holds banner, popup and menu lists that outside code fills, and chooses which popup a screen
 * position should show. The constructor fixes today's date as yyyyMMdd. initPreference then binds
 * the default shared preferences. setLastPopupDate stores that date for each popup sequence, and
 * getPopupData reads it back to skip popups already recorded today. Menu lookups scan
 * fragmentMenuList for the first item whose type and category name both match. Popups also carry
 * an in-memory used flag that getPopupData sets on the item it returns.
 */
package kr.co.selmevik.sejongtong.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class ListBannerData {
	public ArrayList<ListBannerDataItem> listBannerList = null;
	public ArrayList<ListBannerDataItem> mapBannerList = null;
	public ArrayList<PopupDataItem> popupDataList = null;
	public ArrayList<FragmentMenuItem> fragmentMenuList = null;
	public String smsDesc = "";
	/**
	 * Null until initPreference runs; while it is null, getPopupData skips the stored-date check
	 * and setLastPopupDate writes nothing, without any error.
	 */
	private SharedPreferences pref = null;
	/**
	 * Computed once in the constructor, so an instance that lives past midnight still compares and
	 * stores the day it was created.
	 */
	private String currentDate;
	
	public ListBannerData()
	{ 
		listBannerList = new ArrayList<ListBannerDataItem>();
		popupDataList = new ArrayList<PopupDataItem>();
		mapBannerList = new ArrayList<ListBannerDataItem>();
		fragmentMenuList = new ArrayList<FragmentMenuItem>();		
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		currentDate = dateFormat.format(cal.getTime());
	}
	
	/**
	 * Call this before getPopupData or setLastPopupDate, or the once-per-day rule is not applied.
	 */
	public void initPreference(Context context) {
		pref = PreferenceManager.getDefaultSharedPreferences(context);
	} 
	
	public ArrayList<FragmentMenuItem> getFragmentMenuList() {
		return fragmentMenuList;
	}
	
	/**
	 * Returns true only when the first item matching both type and category has a login flag equal
	 * to "1". Later items with the same type and category are never consulted, and no match gives
	 * false.
	 */
	public Boolean isFragmentMenuLoginService(String type, String categoryName) {
		for (int i = 0; i < fragmentMenuList.size(); i++) {
			if ((fragmentMenuList.get(i).getType().equals(type) == true) &&
				(fragmentMenuList.get(i).getCategoryName().equals(categoryName) == true)) {
				return fragmentMenuList.get(i).getLoginYN().equals("1") ? true : false;
			}
		} 
		return false;
	}
	
	/**
	 * Same first-match lookup as isFragmentMenuLoginService, but it reads the charge flag instead
	 * of the login flag.
	 */
	public Boolean isFragmentMenuChargeService(String type, String categoryName) {
		for (int i = 0; i < fragmentMenuList.size(); i++) {
			if ((fragmentMenuList.get(i).getType().equals(type) == true) &&
				(fragmentMenuList.get(i).getCategoryName().equals(categoryName) == true)) {
				return fragmentMenuList.get(i).getChargeYN().equals("1") ? true : false;
			}
		} 
		return false;
	}
	
	/**
	 * For ordinary positions, returns the first popup at that position that has no record for
	 * today and is still unused, and marks it used. It returns null when none qualifies. For the
	 * exit position, both checks are ignored and one matching popup is picked at random.
	 */
	public PopupDataItem getPopupData(String posType) {
		if (posType.equals("프로그램종료") == false) {
			//특정 위치의 팝업창들 중에서 노출되어야 할 것이 있는지 검토
			for (int index = 0; index < popupDataList.size(); index++) {
				if (posType.equals(popupDataList.get(index).getPosType()) == true) {
					//해당 위치의 팝업에 대해서 오늘 날짜에 노출된 적이 요청한 것이 없는지 확인
					if (pref != null) { 
						// The key is built from the popup sequence, for example
						// "last_popup_date_7" for sequence 7, which is the same key that
						// setLastPopupDate writes.
						String savedDate = pref.getString(String.format("last_popup_date_%d",popupDataList.get(index).getPopupSeq()), null);
						if (savedDate != null) {
							// Only a date equal to currentDate blocks the popup; a missing key or
							// a date from another day lets it through to the used check.
							if (savedDate.equals(currentDate) == true) continue;
						}
					}
					// A popup already returned once by this instance is skipped, so repeated calls
					// for one position step through its unused popups in list order.
					if (popupDataList.get(index).getUsed() == false) {
						popupDataList.get(index).setUsed(true);
						return popupDataList.get(index);
					}
				}
			}
			return null;
		}
		else {
			//프로그램 종료시에는 무조건 임의의 팝업 하나만을 보여주어야 하므로 우선 해당 위치의 팝업창들의 위치를 알아낸 후
			String indexList = "";
			// Collects list indices of the matches as comma-separated text; for example, matches
			// at 0, 2 and 5 give "0,2,5".
			for (int i = 0; i < popupDataList.size(); i++) {
				if (posType.equals(popupDataList.get(i).getPosType()) == true) {
					if (indexList.length() == 0)
						indexList = String.format("%d", i);
					else
						indexList += String.format(",%d",  i);
				}
			} 
			//특정 위치의 팝업창을 임의로 선택하여 보여주도록 한다.
			if (indexList.length() > 0) {
				Random rand = new Random();
				String[] indexArray = indexList.split(",");
				// The bound is the number of matches, so with three matches nextInt yields 0 to 2,
				// and that picks an entry of indexArray, which is then parsed back to a list
				// index. The used flag and stored dates are neither read nor changed here.
				int rundomSelection = rand.nextInt(indexArray.length);
				PopupDataItem item = popupDataList.get(Integer.parseInt(indexArray[rundomSelection]));
				return item;		
			}
			else {
				return null;
			}
		}
	}
	
	/**
	 * getPopupData never calls this, so the caller records a shown popup here; commit writes
	 * synchronously under the same key that getPopupData reads.
	 */
	public void setLastPopupDate(int popupSeq) {
		if (pref != null) {
			String popupName = String.format("last_popup_date_%d", popupSeq);
			SharedPreferences.Editor editor = pref.edit();
			editor.putString(popupName, currentDate);
			editor.commit();
		}
	}
	
	/**
	 * A non-static inner class, so each item is created through a ListBannerData instance.
	 */
	public class ListBannerDataItem {
		private String cListType;	//리스트 타입
		private int iLevel;			//레벨
		private int iMenuSeq;		//메뉴일련번호
		private String vcMenuNm;	//메뉴명
		private String vcImageDir;	//이미지 디렉토리
		private String vcImageFile;	//이미지이름
		private int iImageWidth;	//이미지 설치 가로 길이
		private int iImageHeight;	//이미지 설치 세로 길이
		private String vcLinkUrl;	//링크 URL
		private String cLinkUrlType;//링크URL 타입
		
		public String getListType() {
			return cListType;
		}
		public void setListType(String cListType) {
			this.cListType = cListType;
		}
		public int getLevel() {
			return iLevel;
		}
		public void setLevel(int iLevel) {
			this.iLevel = iLevel;
		}
		public int getMenuSeq() {
			return iMenuSeq;
		}
		public void setMenuSeq(int iMenuSeq) {
			this.iMenuSeq = iMenuSeq;
		}
		public String getMenuNm() {
			return vcMenuNm;
		}
		public void setMenuNm(String vcMenuNm) {
			this.vcMenuNm = vcMenuNm;
		}
		public String getImageDir() {
			return vcImageDir;
		}
		public void setImageDir(String vcImageDir) {
			this.vcImageDir = vcImageDir;
		}
		public String getImageFile() {
			return vcImageFile;
		}
		public void setImageFile(String vcImageFile) {
			this.vcImageFile = vcImageFile;
		}
		public int getImageWidth() {
			return iImageWidth;
		}
		public void setImageWidth(int iImageWidth) {
			this.iImageWidth = iImageWidth;
		}
		public int getImageHeight() {
			return iImageHeight;
		}
		public void setImageHeight(int iImageHeight) {
			this.iImageHeight = iImageHeight;
		}
		public String getLinkUrl() {
			return vcLinkUrl;
		}
		public void setLinkUrl(String vcLinkUrl) {
			this.vcLinkUrl = vcLinkUrl;
		}
		public String getLinkUrlType() {
			return cLinkUrlType;
		}
		public void setLinkUrlType(String cLinkUrlType) {
			this.cLinkUrlType = cLinkUrlType;
		}
	}
	
	/**
	 * A non-static inner class whose used flag starts false and is set by getPopupData on the item
	 * it returns.
	 */
	public class PopupDataItem {
        private int     iPopupSeq;       //팝업시퀀스
        private String  vcPosType;       //적용 위치
        private String  cPopupType;      //팝업 타입
        private String  vcTitle;		 //팝업타이틀
        private String  vcImageDir;      //팝업 이미지 디렉토리
        private String  vcImageFile;     //팝업 이미지 파일
        private int     iImageWidth;     //팝업 크기(가로)
        private int     iImageHeight;    //팝업 크기(세로)
        private String  vcLinkUrl;       //링크 URL
        private String  cLinkUrlType;    //링크URL 타입
        private Boolean bUsed = false;

		public int getPopupSeq() {
			return iPopupSeq;
		}
		public void setPopupSeq(int iPopupSeq) {
			this.iPopupSeq = iPopupSeq;
		}
		public String getPosType() {
			return vcPosType;
		}
		public void setPosType(String vcPosType) {
			this.vcPosType = vcPosType;
		}
		public String getPopupType() {
			return cPopupType;
		}
		public void setPopupType(String cPopupType) {
			this.cPopupType = cPopupType;
		}
		public String getTitle() {
			return vcTitle;
		}
		public void setTitle(String vcTitle) {
			this.vcTitle = vcTitle;
		}
		public String getImageDir() {
			return vcImageDir;
		}
		public void setImageDir(String vcImageDir) {
			this.vcImageDir = vcImageDir;
		}
		public String getImageFile() {
			return vcImageFile;
		}
		public void setImageFile(String vcImageFile) {
			this.vcImageFile = vcImageFile;
		}
		public int getImageWidth() {
			return iImageWidth;
		}
		public void setImageWidth(int iImageWidth) {
			this.iImageWidth = iImageWidth;
		}
		public int getImageHeight() {
			return iImageHeight;
		}
		public void setImageHeight(int iImageHeight) {
			this.iImageHeight = iImageHeight;
		}
		public String getLinkUrl() {
			return vcLinkUrl;
		}
		public void setLinkUrl(String vcLinkUrl) {
			this.vcLinkUrl = vcLinkUrl;
		}
		public String getLinkUrlType() {
			return cLinkUrlType;
		}
		public void setLinkUrlType(String cLinkUrlType) {
			this.cLinkUrlType = cLinkUrlType;
		}
		public Boolean getUsed() {
			return bUsed;
		}
		public void setUsed(Boolean bUsed) {
			this.bUsed = bUsed;
		}
 
	}
	
	/**
	 * One menu entry that the login and charge lookups match by type and category name; haveRole
	 * decides whether an account may see it.
	 */
	public class FragmentMenuItem {
		private String cType;
		private String vcCategoryName;
		private String cLoginYN;
		private String cChargeYN;
		private String vcRole;  		//role 정보 : 해당 role이 있다면 메뉴를 보여줍니다.
		public String getType() {
			return cType;
		}
		public void setType(String cType) {
			this.cType = cType;
		}
		public String getCategoryName() {
			return vcCategoryName;
		}
		public void setCategoryName(String vcCategoryName) {
			this.vcCategoryName = vcCategoryName;
		}
		public String getLoginYN() {
			return cLoginYN;
		}
		public void setLoginYN(String cLoginYN) {
			this.cLoginYN = cLoginYN;
		}
		public String getChargeYN() {
			return cChargeYN;
		}
		public void setChargeYN(String cChargeYN) {
			this.cChargeYN = cChargeYN;
		}
		public String getRole() {
			return vcRole;
		}
		//현재 로그인한 계정 정보가 해당 role을 가지고 있는지 알아보고 그렇다면 메뉴를 보여줍니다.
		//role이 지정되지 않은 메뉴는 모든 계정에 보여줍니다.
		public Boolean haveRole(String accountRole) { 
			Boolean bResult = vcRole.length() == 0;
			if (!bResult) {
				if (vcRole.contains(",")) {
					String[] splitRole = vcRole.split(",");
					for (int index = 0; index < splitRole.length; index++) {
						if (splitRole[index].equals(accountRole)) {
							bResult = true;
							break;
						}
					}
				}
				else if (vcRole.equals(accountRole)) {
					bResult = true;
				}
			}
			return bResult;
		}
		public void setRole(String vcRole) {
			this.vcRole = vcRole;
		}   
	}
}
