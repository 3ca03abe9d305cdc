package kr.co.selmevik.sejongtong.base;

import java.io.IOException;
import java.util.ArrayList;
import kr.co.selmevik.sejongtong.data.AddrData;
import kr.co.selmevik.sejongtong.data.FtpServerConfigData;
import kr.co.selmevik.sejongtong.data.GPoint;
import kr.co.selmevik.sejongtong.data.HBCodeData;
import kr.co.selmevik.sejongtong.data.JibunResultData;
import kr.co.selmevik.sejongtong.data.PNU2Area;
import kr.co.selmevik.sejongtong.data.RealtyFastRegisterData;
import kr.co.selmevik.sejongtong.data.TM2Addr;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

// Private methods that read XML responses with a pull parser.
public class XMLParserFactory {
	
	/**
	 * -1 stands for "not yet read". Each loop starts with it, so its first pass skips the tag
	 * checks and calls parser.next(). Full-document parses set it back to -1 when they finish.
	 */
	private int eventType = -1;
	
	private final XmlPullParser parser = factory.newPullParser();
	
	/**
	 * Returns the X/Y of the last "Table" element, or null if there is none. "X" or "Y" before any
	 * "Table" throws NullPointerException, and non-numeric text throws NumberFormatException.
	 */
	private GPoint parseGetAddrCodeToCenterXY() throws XmlPullParserException, IOException {
		GPoint value = null;
		
		while(eventType != XmlPullParser.END_DOCUMENT) {
			if(eventType == XmlPullParser.START_TAG) {
				String tag_name = parser.getName();
				
				if(tag_name.equals("Table")) {
					value = new GPoint();
				} else if(tag_name.equals("Code") || tag_name.equals("Name")) {
					// ignored tags
				} else if(tag_name.equals("X")) {
					// nextText() leaves the parser on the matching END_TAG, so the parser.next()
					// below moves past this element.
					value.setX(Double.parseDouble(parser.nextText()));
				} else if(tag_name.equals("Y")) {
					value.setY(Double.parseDouble(parser.nextText()));
				}
			}
			
			eventType = parser.next();
		}
		
		// Resets the shared cursor so the next parse on this parser starts again from "not yet
		// read".
		eventType = -1;
		return value;
	}
	
	/**
	 * Same rule as above but with XPOS/YPOS. Tags listed below are recognised only to be ignored.
	 */
	private GPoint parseGetPNUInfo() throws XmlPullParserException, IOException {
		GPoint value = null;
		
		while(eventType != XmlPullParser.END_DOCUMENT) {
			if(eventType == XmlPullParser.START_TAG) {
				String tag_name = parser.getName();
				
				if(tag_name.equals("Table")) {
					value = new GPoint();
				} else if(tag_name.equals("ID")
						|| tag_name.equals("PNU") 
						|| tag_name.equals("BEMD") 
						|| tag_name.equals("JIMOKCD") 
						|| tag_name.equals("JIMOKTEXT") 
						|| tag_name.equals("MNNO") 
						|| tag_name.equals("SLNO") 
						|| tag_name.equals("SAN") 
						|| tag_name.equals("JIBUNTEXT")) {
					// ignored tags
				} else if(tag_name.equals("XPOS")) {
					value.setX(Double.parseDouble(parser.nextText()));
				} else if(tag_name.equals("YPOS")) {
					value.setY(Double.parseDouble(parser.nextText()));
				}
			}
			
			eventType = parser.next();
		}
		
		eventType = -1;
		return value;
	}
	
	/**
	 * One result, taken from the last "Table". Every field tag must come after "Table", or it
	 * throws NullPointerException.
	 */
	private JibunResultData parseSelectPNU2JijukInfo() throws XmlPullParserException, IOException {
		JibunResultData value = null;
		
		while(eventType != XmlPullParser.END_DOCUMENT) {
			if(eventType == XmlPullParser.START_TAG) {
				String tag_name = parser.getName();
				
				if(tag_name.equals("Table")) {
					value = new JibunResultData();
				} else if(tag_name.equals("PNU")) {
					value.setPnu(parser.nextText());
				} else if(tag_name.equals("dX")) {
					value.setCenterTmX(parser.nextText());
				} else if(tag_name.equals("dY")) {
					value.setCenterTmY(parser.nextText());
				} else if(tag_name.equals("dAREA")) {
					value.setArea(parser.nextText());
				} else if(tag_name.equals("vcADDR")) {
					value.setAddr(parser.nextText());
				} else if(tag_name.equals("vcJIBUN")) {
					value.setJubun(parser.nextText());
				} else if(tag_name.equals("vcPOLYGON")) {
					// Strips the WKT wrapper, for example "POLYGON ((1 2, 3 4))" becomes "1 2, 3
					// 4". Every parenthesis goes, so inner rings run on without separators.
					value.setPolygon(
							parser.nextText()
								.replace("(", "")
								.replace(")", "")
								.replace("POLYGON", "")
								.trim());
				} else if(tag_name.equals("POLYGONS")) {
					// Integer.parseInt does not trim, so padded or empty text throws
					// NumberFormatException.
					value.setPolygoncnt(Integer.parseInt(parser.nextText()));
				} else if(tag_name.equals("VERTICES")) {
					value.setVertices(Integer.parseInt(parser.nextText()));
				} else if(tag_name.equals("VERTICESINFO")) {
					value.setVerticesinfo(parser.nextText());
				}
			}
			
			eventType = parser.next();
		}
		
		eventType = -1;
		return value;
	}
	
	/**
	 * A row is kept only when its VERTICESINFO arrives. A "Table" without one is dropped, and a
	 * second VERTICESINFO in the same table adds the same object again.
	 */
	private ArrayList<PNU2Area> parseSelectPNU2Area() throws XmlPullParserException, IOException {
		ArrayList<PNU2Area> result = new ArrayList<PNU2Area>();
		
		PNU2Area value = null;
		
		while(eventType != XmlPullParser.END_DOCUMENT) {
			if(eventType == XmlPullParser.START_TAG) {
				String tag_name = parser.getName();
				
				if(tag_name.equals("Table")) {
					value = new PNU2Area();
				} else if(tag_name.equals("dX")) {
					value.setdX(parser.nextText());
				} else if(tag_name.equals("dY")) {
					value.setdY(parser.nextText());
				} else if(tag_name.equals("dAREA")) {
					value.setdArea(parser.nextText());
				} else if(tag_name.equals("vcADDR")) {
					value.setVcAddr(parser.nextText());
				} else if(tag_name.equals("vcPOLYGON")) {
					value.setVcPolygon(
							parser.nextText()
								.replace("(", "")
								.replace(")", "")
								.replace("POLYGON", "")
								.trim());
				} else if(tag_name.equals("POLYGONS")) {
					value.setPolygoncnt(Integer.parseInt(parser.nextText()));
				} else if(tag_name.equals("VERTICES")) {
					value.setVertices(Integer.parseInt(parser.nextText()));
				} else if(tag_name.equals("VERTICESINFO")) {
					value.setVerticesinfo(parser.nextText());
					result.add(value);
				}
			}
			
			eventType = parser.next();
		}
		
		eventType = -1;
		return result;
	}
	
	/**
	 * The result is created up front, so it is never null. Missing tags leave fields unset, and
	 * repeated tags keep the last value.
	 */
	private HBCodeData parseSelectTM2Addr_V02() throws XmlPullParserException, IOException {
		HBCodeData value = new HBCodeData();
		
		while(eventType != XmlPullParser.END_DOCUMENT) {
			if(eventType == XmlPullParser.START_TAG) {
				String tag_name = parser.getName();
				
				if(tag_name.equals("SDCD")) {
					value.setSidoCode(parser.nextText());
				} else if(tag_name.equals("SIDO")) {
					value.setSidoName(parser.nextText());
				} else if(tag_name.equals("SGGCD")) {
					value.setSggCode(parser.nextText());
				} else if(tag_name.equals("GUGUN")) {
					value.setSggName(parser.nextText());
				} else if(tag_name.equals("EMDCD")) {
					value.setEmdCode(parser.nextText());
				} else if(tag_name.equals("DONG")) {
					value.setEmdName(parser.nextText());
				} else if(tag_name.equals("BCODE")) {
					value.setBCode(parser.nextText());
				} else if(tag_name.equals("BNAME")) {
					value.setBName(parser.nextText());
				} else if(tag_name.equals("BUNJI")) {
					value.setBunji(parser.nextText());
				} else if(tag_name.equals("PNU")) {
					value.setpNU(parser.nextText());
				}
			}
			
			eventType = parser.next();
		}
		
		eventType = -1;
		return value;
	}
	
	/**
	 * Column1 and Column2 are positional names in the response. They map to bungi and the PNU
	 * code.
	 */
	private TM2Addr parseSelectTM2Addr() throws XmlPullParserException, IOException {
		TM2Addr value = new TM2Addr();
		
		while(eventType != XmlPullParser.END_DOCUMENT) {
			if(eventType == XmlPullParser.START_TAG) {
				String tag_name = parser.getName();
				
				if(tag_name.equals("SIDO")) {
					value.setSido(parser.nextText());
				} else if(tag_name.equals("GUGUN")) {
					value.setGugun(parser.nextText());
				} else if(tag_name.equals("DONG")) {
					value.setDong(parser.nextText());
				} else if(tag_name.equals("Column1")) {
					value.setBungi(parser.nextText());
				} else if(tag_name.equals("Column2")) {
					value.setPnuCode(parser.nextText());
				}
			}
			
			eventType = parser.next();
		}
		
		eventType = -1;
		return value;
	}
	
	/**
	 * A row is added on "Name", so "Code" must come before it inside each "Table1". A "Table1"
	 * with no "Name" is dropped.
	 */
	private ArrayList<AddrData> parseGetCacheMultiDicByCommonCode() throws XmlPullParserException, IOException {
		ArrayList<AddrData> result = new ArrayList<AddrData>();
		
		AddrData value = null;
		
		while(eventType != XmlPullParser.END_DOCUMENT) {
			if(eventType == XmlPullParser.START_TAG) {
				String tag_name = parser.getName();
				
				if(tag_name.equals("Table1")) {
					value = new AddrData();
				} else if(tag_name.equals("Code")) {
					value.setCode(parser.nextText());
				} else if(tag_name.equals("Name")) {
					value.setName(parser.nextText());
					result.add(value);
				}
			}
			
			eventType = parser.next();
		}
		
		eventType = -1;
		return result;
	}
	
	private ArrayList<RealtyFastRegisterData> parseSelectUserCodes() throws XmlPullParserException, IOException {
		ArrayList<RealtyFastRegisterData> result = new ArrayList<RealtyFastRegisterData>();
		
		RealtyFastRegisterData value = null;
		
		// Marks which table block is being read: 1 for "Table", 2 for "Table1", 3 for "Table2".
		// Only rows in "Table2" are collected, and the mark holds until the next table tag.
		int cur_table = 0;
		
		while(eventType != XmlPullParser.END_DOCUMENT) {
			if(eventType == XmlPullParser.START_TAG) {
				String tag_name = parser.getName();
				
				if(tag_name.equals("Table")) {
					cur_table = 1;
				} else if(tag_name.equals("Table1")) {
					cur_table = 2;
				} else if(tag_name.equals("Table2")) {
					cur_table = 3;
				} else {
					if(cur_table == 3) {
						if(tag_name.equals("biSeq")) {
							// "biSeq" opens a record and "vcPrintStr" closes it. Fields outside
							// that span throw NullPointerException or go to the record already
							// added.
							value = new RealtyFastRegisterData();
							value.set_biSeq(parser.nextText());
						} else if(tag_name.equals("iAccountSeq")) {
							value.set_iAccountSeq(parser.nextText());
						} else if(tag_name.equals("cRletATpCd")) {
							value.set_cRletATpCd(parser.nextText());
						} else if(tag_name.equals("cRletBTpCd")) {
							value.set_cRletBTpCd(parser.nextText());
						} else if(tag_name.equals("cRletCTpCd")) {
							value.set_cRletCTpCd(parser.nextText());
						} else if(tag_name.equals("cAreaSidoCd")) {
							value.set_cAreaSidoCd(parser.nextText());
						} else if(tag_name.equals("cAreaSigunguCd")) {
							value.set_cAreaSigunguCd(parser.nextText());
						} else if(tag_name.equals("vcLawSecCd")) {
							value.set_vcLawSecCd(parser.nextText());
						} else if(tag_name.equals("vcAdmSecCd")) {
							value.set_vcAdmSecCd(parser.nextText());
						} else if(tag_name.equals("vcRiSecCd")) {
							value.set_vcRiSecCd(parser.nextText());
						} else if(tag_name.equals("vcComplexCd")) {
							value.set_vcComplexCd(parser.nextText());
						} else if(tag_name.equals("vcComplexNm")) {
							value.set_vcComplexNm(parser.nextText());
						} else if(tag_name.equals("dtRegDate")) {
							// value is skipped
							parser.nextText();
						} else if(tag_name.equals("vcPrintStr")) {
							value.set_vcPrintStr(parser.nextText());
							result.add(value);
						}
					}
				}
			}
			
			eventType = parser.next();
		}
		
		eventType = -1;
		return result;
	}
	
	/**
	 * Returns the trimmed text of the first matching tag, or null if the document ends without
	 * one.
	 */
	private String parseGetGuidFileName() throws XmlPullParserException, IOException {
		while(eventType != XmlPullParser.END_DOCUMENT) {
			if(eventType == XmlPullParser.START_TAG) {
				if(parser.getName().equals("GetGuidFileNameResult")) {
					return parser.nextText().trim();
				}
			}
			
			eventType = parser.next();
		}
		
		return null;
	}
	private boolean parseUploadFile_RStyle() throws XmlPullParserException, IOException {
		while(eventType != XmlPullParser.END_DOCUMENT) {
			if(eventType == XmlPullParser.START_TAG) {
				if(parser.getName().equals("UploadFileResult")) {
					// Success only for the exact text "true" after trimming. "True" and "1" count
					// as false.
					return parser.nextText().trim().equals("true");
				}
			}
			
			eventType = parser.next();
		}
		
		return false;
	}
	
	private boolean parseMakeBackupFile() throws XmlPullParserException, IOException {
		while(eventType != XmlPullParser.END_DOCUMENT) {
			if(eventType == XmlPullParser.START_TAG) {
				if(parser.getName().equals("MakeBackupFileResult")) {
					return parser.nextText().trim().equals("true");
				}
			}
			
			eventType = parser.next();
		}
		
		return false;
	}

	private boolean parseUpdateAttachFileInfo() throws XmlPullParserException, IOException {
		while(eventType != XmlPullParser.END_DOCUMENT) {
			if(eventType == XmlPullParser.START_TAG) {
				if(parser.getName().equals("UpdateAttachFileInfoResult")) {
					// For this result and MakeDirectoryResult, success is the code "0". Any other
					// text, or no tag at all, gives false.
					return parser.nextText().trim().equals("0");
				}
			}
			
			eventType = parser.next();
		}
		
		return false;
	}
	
	private boolean parseMakeDirectory() throws XmlPullParserException, IOException {
		while(eventType != XmlPullParser.END_DOCUMENT) {
			if(eventType == XmlPullParser.START_TAG) {
				if(parser.getName().equals("MakeDirectoryResult")) {
					return parser.nextText().trim().equals("0");
				}
			}
			
			eventType = parser.next();
		}
		
		return false;
	}
	
	/**
	 * Settings come from the last "Table1". Fields that appear before it throw
	 * NullPointerException.
	 */
	private FtpServerConfigData parseGetAttachFileInfo() throws XmlPullParserException, IOException {
		FtpServerConfigData value = null;
		
		while(eventType != XmlPullParser.END_DOCUMENT) {
			if(eventType == XmlPullParser.START_TAG) {
				String tag_name = parser.getName();
				
				if(tag_name.equals("Table1")) {
					value = new FtpServerConfigData();
				} else if(tag_name.equals("FileFTPServer")) {
					value.setServer(parser.nextText());
				} else if(tag_name.equals("FileFTPAccount")) {
					value.setAccount(parser.nextText());
				} else if(tag_name.equals("FileFTPPassword")) {
					value.setPassword(parser.nextText());
				} else if(tag_name.equals("FileFTPActiveMode")) {
					// No trim and case-sensitive: only the exact text "true" enables active mode.
					value.setActiveMode(parser.nextText().equals("true"));
				} else if(tag_name.equals("FileFTPDirectory")) {
					value.setDirectory(parser.nextText());
				} else if(tag_name.equals("FileFilter")) {
					value.setFilter(parser.nextText());
				} else if(tag_name.equals("FileExtension")) {
					value.setExtension(parser.nextText());
				} else if(tag_name.equals("FileMaxSize")) {
					// Empty or non-numeric text throws NumberFormatException.
					value.setFileMaxSize(Integer.valueOf(parser.nextText()));
				}
			}
			
			eventType = parser.next();
		}
		
		eventType = -1;
		return value;
	}
	
	private String parseGetGuidName() throws XmlPullParserException, IOException {
		while(eventType != XmlPullParser.END_DOCUMENT) {
			if(eventType == XmlPullParser.START_TAG) {
				// contains() also matches names that carry this text inside a longer name. Unlike
				// parseGetGuidFileName, the text is returned untrimmed.
				if(parser.getName().contains("GetGuidNameResult")) {
					return parser.nextText();
				}
			}
			
			eventType = parser.next();
		}
		
		eventType = -1;
		return null;
	}
	
	
}
