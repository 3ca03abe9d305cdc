package kr.co.selmevik.sejongtong.base;

import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import kr.co.selmevik.sejongtong.data.DangiInfoData;
import kr.co.selmevik.sejongtong.data.PhotoData;
import kr.co.selmevik.sejongtong.data.RealtyDetailData;
import kr.co.selmevik.sejongtong.data.RealtySummaryData;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XMLParserFactory {

	private final XmlPullParser parser = factory.newPullParser();
	/**
	 * -1 matches no event, so the first loop pass only calls parser.next() and reads the first
	 * real event.
	 */
	private int eventType = -1;
	
	/**
	 * Reads Table1 rows into summaries, kept in document order. Calls after the first must come
	 * after the parser has a new input.
	 */
	private ArrayList<RealtySummaryData> parseSelectLocalSellSummaryMob() throws XmlPullParserException, IOException {
		ArrayList<RealtySummaryData> list = new ArrayList<RealtySummaryData>();
		
		RealtySummaryData data = null;
		// nextText() stops on the field's END_TAG, and parser.next() below moves past it.
		while (eventType != XmlPullParser.END_DOCUMENT) {
			String current;
			switch (eventType) {
			case XmlPullParser.START_TAG:
				current = parser.getName();
				// Each Table1 starts a new record. A field tag that comes before any Table1 finds
				// data still null and throws a NullPointerException.
				if(current.equals("Table1")) {
					data = new RealtySummaryData();
				} else if(current.equals("cItemCode")) {
					// Integer.valueOf throws NumberFormatException on empty or non-numeric text,
					// and that ends the whole parse.
					data.setItemCode(Integer.valueOf(parser.nextText()));
				} else if(current.equals("vcItemName")) {
					data.setItemName(parser.nextText());
				} else if(current.equals("iTotCount")) {
					data.setAmount(Integer.valueOf(parser.nextText()));
				} else if(current.equals("iTy101Count")) {
					data.setTy101Count(Integer.valueOf(parser.nextText()));
				} else if(current.equals("iTy102Count")) {
					data.setTy102Count(Integer.valueOf(parser.nextText()));
				} else if(current.equals("iTy103Count")) {
					data.setTy103Count(Integer.valueOf(parser.nextText()));
				} else if(current.equals("iTy104Count")) {
					data.setTy104Count(Integer.valueOf(parser.nextText()));
					// A summary is added only when its iTy104Count tag is read, so a Table1
					// without that tag is dropped. Tags after it that come before the next Table1
					// update an object already in the list.
					list.add(data);
				}
				break;
			}
			eventType = parser.next();
		}
		// Resetting to -1 lets the next parse start its loop; left at END_DOCUMENT, a later call
		// would skip the loop and return an empty list.
		eventType = -1;
		return list;
	}
	
	/**
	 * Reads Table, Table1 and Table2 from one response into a map under "detail", "photo" and
	 * "dangiInfo".
	 */
	private HashMap<String, Object> parseSelectSalesInfoMob() throws XmlPullParserException, IOException {
		ArrayList<PhotoData> list = new ArrayList<PhotoData>();
		
		RealtyDetailData data = null;
		DangiInfoData dangiinfo = null;
		PhotoData photo = null;
		
		while (eventType != XmlPullParser.END_DOCUMENT) {
			String current;
			String[] temps;
			switch (eventType) {
			case XmlPullParser.START_TAG:
				current = parser.getName();
				
				// A later Table replaces the earlier detail object, so only the last one is
				// returned.
				if(current.equals("Table")) {
					data = new RealtyDetailData();
				} else if(current.equals("biLocSellNo")) {
					data.setLocSellNo(parser.nextText());
				} else if(current.equals("cRletBTpCd")) {
					data.setRletBTpCode(parser.nextText());
				} else if(current.equals("vcRletBTpCd")) {
					data.setRletBTpName(parser.nextText());
				} else if(current.equals("cRletCTpCd")) {
					data.setRletCTpCode(parser.nextText());
				} else if(current.equals("cTradeTpCd")) {
					data.setTradeTpCode(parser.nextText());
				} else if(current.equals("vcTradeTpCd")) {
					data.setTradeTpName(parser.nextText());
				} else if(current.equals("cAreaSidoCd")) {
					data.setAreaSidoCode(parser.nextText());
				} else if(current.equals("cAreaSigunguCd")) {
					data.setAreaSigunguCode(parser.nextText());
				} else if(current.equals("vcLawSecCd")) {
					data.setLawSecCode(parser.nextText());
				} else if(current.equals("vcFeatureDesc")) {
					data.setFeatureDesc(parser.nextText());
				} else if(current.equals("vcDtlDesc")) {
					data.setDtlDesc(parser.nextText());
				} else if(current.equals("vcAddress")) {
					data.setAddr(parser.nextText());
				} else if(current.equals("vcOpenAddr")) {
					data.setOpenAddr(parser.nextText());
				} else if(current.equals("bPUB_FLAG")) {
					// Only the exact lowercase text "true" counts. Both flag tags and both
					// coordinate pairs below write the same fields, so whichever comes later in
					// the document wins.
					data.setHasCoord(parser.nextText().equals("true"));
				} else if(current.equals("fPUB_X")) {
					data.setTmX(parser.nextText());
				} else if(current.equals("fPUB_Y")) {
					data.setTmY(parser.nextText());
				} else if(current.equals("b_FLAG")) {
					data.setHasCoord(parser.nextText().equals("true"));
				} else if(current.equals("f_X")) {
					data.setTmX(parser.nextText());
				} else if(current.equals("f_Y")) {
					data.setTmY(parser.nextText());
				} else if(current.equals("dtRegDate")){
					data.setRegDate(parser.nextText());
				} else if(current.equals("dtModDate")) {
					data.setModeDate(parser.nextText());
				} else if(current.equals("vcMviDateDesc")) {
					data.setMviDateDesc(parser.nextText());
				} else if(current.equals("vcCompany")) {
					data.setCompany(parser.nextText());
				} else if(current.equals("vcGPhone")) {
					data.setgPhone(parser.nextText());
				} else if(current.equals("vcHPhone")) {
					data.sethPhone(parser.nextText());
				} else if(current.equals("vcSubwayInfo")) {
					data.setSubwayInfo(parser.nextText());
				} else if(current.equals("vcTrafficInfo")) {
					data.setTraffic(parser.nextText());
				} else if(current.equals("vcAmenitiesInfo")) {
					data.setAmenities(parser.nextText());
				} else if(current.equals("vcEducationInfo")) {
					data.setEducation(parser.nextText());
				} else if(current.equals("vcParkInfo")) {
					data.setPark(parser.nextText());
				} else if(current.equals("vcHospitalInfo")) {
					data.setHospital(parser.nextText());
				} else if(current.equals("vcAreaDescription")) {
					data.setAreaDesc(parser.nextText());
				} else if(current.equals("vcAmountDescription")) {
					data.setAmount(parser.nextText());
				} else if(current.equals("vcHouseNameInfo")) {
					data.setHouseNameInfo(parser.nextText());
				} else if(current.equals("vcAddInfo1")) {
					// value is "label@info"
					String add_info_1 = parser.nextText();
					// Empty text skips every setter, so earlier values stay unchanged.
					if(!TextUtils.isEmpty(add_info_1)) {
						// Example: "A@B" gives label "A" and info "B"; "A@B@C" drops "C"; "A@"
						// gives just ["A"] because split removes trailing empty strings; "@" gives
						// an empty array, which clears both values.
						temps = add_info_1.split("@");
						if(temps.length >= 2) {
							data.setAddrLabel1(temps[0]);
							data.setAddrInfo1(temps[1]);
						} else if(temps.length == 1) {
							data.setAddrLabel1(temps[0]);
							data.setAddrInfo1("");
						} else {
							data.setAddrLabel1("");
							data.setAddrInfo1("");
						}
					}
				} else if(current.equals("vcAddInfo2")) {
					String add_info_2 = parser.nextText();
					if(!TextUtils.isEmpty(add_info_2)) {
						temps = add_info_2.split("@");
						if(temps.length >= 2) {
							data.setAddrLabel2(temps[0]);
							data.setAddrInfo2(temps[1]);
						} else if(temps.length == 1) {
							data.setAddrLabel2(temps[0]);
							data.setAddrInfo2("");
						} else {
							data.setAddrLabel2("");
							data.setAddrInfo2("");
						}
					}
				} else if(current.equals("vcAddInfo3")) {
					String add_info_3 = parser.nextText();
					if(!TextUtils.isEmpty(add_info_3)) {
						temps = add_info_3.split("@");
						if(temps.length >= 2) {
							data.setAddrLabel3(temps[0]);
							data.setAddrInfo3(temps[1]);
						} else if(temps.length == 1) {
							data.setAddrLabel3(temps[0]);
							data.setAddrInfo3("");
						} else {
							data.setAddrLabel3("");
							data.setAddrInfo3("");
						}
					}
				} else if(current.equals("vcAddInfo4")) {
					String add_info_4 = parser.nextText();
					if(!TextUtils.isEmpty(add_info_4)) {
						temps = add_info_4.split("@");
						if(temps.length >= 2) {
							data.setAddrLabel4(temps[0]);
							data.setAddrInfo4(temps[1]);
						} else if(temps.length == 1) {
							data.setAddrLabel4(temps[0]);
							data.setAddrInfo4("");
						} else {
							data.setAddrLabel4("");
							data.setAddrInfo4("");
						}
					}
				} else if(current.equals("vcAddInfo5")) {
					String add_info_5 = parser.nextText();
					if(!TextUtils.isEmpty(add_info_5)) {
						temps = add_info_5.split("@");
						if(temps.length >= 2) {
							data.setAddrLabel5(temps[0]);
							data.setAddrInfo5(temps[1]);
						} else if(temps.length == 1) {
							data.setAddrLabel5(temps[0]);
							data.setAddrInfo5("");
						} else {
							data.setAddrLabel5("");
							data.setAddrInfo5("");
						}
					}
				} else if(current.equals("iClientCd")) {
					// Integer.parseInt throws on empty or non-numeric text, as with the summary
					// counts.
					data.setClientCd(Integer.parseInt(parser.nextText()));
				} else if(current.equals("vcClientNm")) {
					data.setClientNm(parser.nextText());
				} else if(current.equals("vcClientPhoneNo1")) {
					data.setClientPhoneNo1(parser.nextText());
				} else if(current.equals("vcClientPhoneNo2")) {
					data.setClientPhoneNo2(parser.nextText());
				} else if(current.equals("iClientCd2")) {
					data.setClientCd2(Integer.parseInt(parser.nextText()));
				} else if(current.equals("vcClientNm2")) {
					data.setClientNm2(parser.nextText());
				} else if(current.equals("vcClientPhoneNo2_1")) {
					data.setClientPhoneNo2_1(parser.nextText());
				} else if(current.equals("vcClientPhoneNo2_2")) {
					data.setClientPhoneNo2_2(parser.nextText());
				} else if(current.equals("dtAppDate")) {
					data.setAppDate(parser.nextText());
				} else if(current.equals("dtExpdate")) {
					data.setExpDate(parser.nextText());
				} else if(current.equals("vcRegisterClosedMemo")) {
					data.setRegisterCloseMemo(parser.nextText());
				} else if(current.equals("vcBrokerClosedMemo")) {
					data.setBrokerClosedMemo(parser.nextText());
				} else if(current.equals("Table1")) {
					photo = new PhotoData();
				} else if(current.equals("biLocSellNo")) {
					photo.setLocSellNo(parser.nextText());
				} else if(current.equals("vcFileNo")) {
					photo.setFileNo(parser.nextText());
				} else if(current.equals("vcGuidName")) {
					photo.setVcGuidName(parser.nextText());
				} else if(current.equals("vcPhotoLink")) {
					photo.setPhotoLink(parser.nextText());
					// A photo is added only when vcPhotoLink is read, so photo entries must end
					// with that tag. A vcPhotoLink before any Table1 throws a
					// NullPointerException.
					list.add(photo);
				} else if(current.equals("Table2")) {
					// Only the last Table2 is returned. Its fields throw a NullPointerException if
					// they come before Table2.
					dangiinfo = new DangiInfoData();
				} else if(current.equals("vcDongCnt")) {
					dangiinfo.setDongCount(parser.nextText());
				} else if(current.equals("vcHouseNo")) {
					dangiinfo.setHouseNo(parser.nextText());
				} else if(current.equals("cBuildMonthly")) {
					dangiinfo.setBuildMonthly(parser.nextText());
				} else if(current.equals("cMoveMonthly")) {
					dangiinfo.setMoveMonthly(parser.nextText());
				} else if(current.equals("vcConstructionName")) {
					dangiinfo.setConstructionName(parser.nextText());
				} else if(current.equals("vcTotalParkingNo")) {
					dangiinfo.setTotalParkNo(parser.nextText());
				} else if(current.equals("vcHeatingType")) {
					dangiinfo.setHeatingType(parser.nextText());
				} else if(current.equals("vcHeatingFuel")) {
					dangiinfo.setHeatingFuel(parser.nextText());
				} else if(current.equals("dFloorAreaRatio")) {
					dangiinfo.setFloorAreaRatio(parser.nextText());
				} else if(current.equals("dCoverageRatio")) {
					dangiinfo.setCoverageRatio(parser.nextText());
				} else if(current.equals("siTopFloor")) {
					dangiinfo.setTopFloor(parser.nextText());
				} else if(current.equals("siLowestFloor")) {
					dangiinfo.setLowestFloor(parser.nextText());
				} else if(current.equals("vcNaverLinkCode")) {
					dangiinfo.setNaverLink(parser.nextText());
				}
				break;
			}
			eventType = parser.next();
		}
		
		eventType = -1;
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		// "detail" or "dangiInfo" maps to null when its table is absent; "photo" is never null and
		// may be empty.
		map.put("detail", data);
		map.put("photo", list);
		map.put("dangiInfo", dangiinfo);
		
		return map;
	}
}
