package kr.co.selmevik.sejongtong.base;

import java.io.IOException;
import java.util.ArrayList;
import kr.co.selmevik.sejongtong.data.BBSData;
import kr.co.selmevik.sejongtong.data.BBSListData;
import kr.co.selmevik.sejongtong.data.CodeNameData;
import kr.co.selmevik.sejongtong.data.CommunityCategoryData;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XMLParserFactory {
	private final XmlPullParser parser = factory.newPullParser();
	/**
	 * Shared cursor state for every parse method. Each method loops from the current value until
	 * END_DOCUMENT and then puts it back to -1, so the next parse does not see END_DOCUMENT and
	 * stop at once.
	 */
	private int eventType = -1;	
	private int parseGetUserExistSNSID() throws XmlPullParserException, IOException
	{
		int iReturn = 0;		
		boolean bResultTable = false;
		boolean bStartTags = false;
		while(eventType != XmlPullParser.END_DOCUMENT) 
		{
			if(eventType == XmlPullParser.START_TAG)
			{
				String name = parser.getName();
				if(name.equals("NewDataSet"))
				{
					bResultTable = true;
				}
				
				// A Table or Table1 tag is only treated as a row once a NewDataSet start tag has
				// been seen. The flag is never cleared, so every later row is read too.
				if(bResultTable && (name.equals("Table") || name.equals("Table1")) )
				{
					bStartTags = true;
					while(bStartTags)
					{
						eventType = parser.next();
						if(eventType == XmlPullParser.START_TAG)
						{
							name = parser.getName();
							if( name.equals("iUserExistYN") ) {
								String str = parser.nextText();
								// Non-numeric text throws NumberFormatException, which is
								// unchecked and not covered by the declared exceptions.
								iReturn = ((null==str) ? 0 : Integer.parseInt(str));
							}
							else if( name.equals("vcLastField") ) {
								String str = parser.nextText();
								// vcLastField is the row terminator. The inner loop has no other
								// exit, so a row without it reads on until the parser throws at
								// the end of input.
								bStartTags = false;
							}
							else{
								// Unknown fields are still consumed with nextText so the cursor
								// moves past their end tag. nextText throws if such an element
								// holds child elements.
								String str = parser.nextText();
							}			                	
						}
					}
				}
			}
			eventType = parser.next();
		}
		// Reset so the next parse method's loop starts instead of stopping on the END_DOCUMENT
		// left here.
		eventType = -1;
		return iReturn;
	}
	private boolean parseAddUserInfo() throws XmlPullParserException, IOException
	{
		boolean bReturn =false;
		boolean bCode = false;
		boolean bResultTable = false;
		
		while(eventType != XmlPullParser.END_DOCUMENT) 
		{
			if(eventType == XmlPullParser.START_TAG)
			{
				String name = parser.getName();
				if(name.equals("NewDataSet"))
				{
					bResultTable = true;
				}
				
				if(bResultTable && (name.equals("Table") || name.equals("Table1")) )
				{
					bCode = true;
					while(bCode)
					{
						eventType = parser.next();
						if(eventType == XmlPullParser.START_TAG)
						{
							name = parser.getName();
							if( name.equals("retCODE") ) {
								String str = parser.nextText();
								// Only the exact code "01" gives true. Any other code, or a row
								// without retCODE, leaves the result false.
								if( str.equals("01") ) //가입성공.
								{
									bReturn = true;
								}
							}
							else if( name.equals("retDESC") ) {
								String str = parser.nextText();
							}
							else if( name.equals("vcLastField") ) {
								String str = parser.nextText();
								bCode = false;
							}
							else {
								String str = parser.nextText();
							}			                	
						}
					}
				}
			}
			eventType = parser.next();
		}
		eventType = -1;
		return bReturn;
	}
	private CodeNameData parseInsertUserBrokerApp() throws XmlPullParserException, IOException
	{
		CodeNameData data = new CodeNameData();
		boolean bResultTable = false;
		boolean bMail = false;
		
		while(eventType != XmlPullParser.END_DOCUMENT) 
		{
			if(eventType == XmlPullParser.START_TAG)
			{
				String name = parser.getName();
				if(name.equals("NewDataSet"))
				{
					bResultTable = true;
				}
				
				if(bResultTable && (name.equals("Table") || name.equals("Table1")) )
				{
					bMail = true;
					while(bMail)
					{
						eventType = parser.next();
						if(eventType == XmlPullParser.START_TAG)
						{
							name = parser.getName();
							if( name.equals("retCODE") )
							{
								String code = parser.nextText();
								data.setCode(code);
							}
							else if( name.equals("retDESC") )
							{
								String value = parser.nextText();
								data.setName(value);
								// In this response retDESC, not vcLastField, closes the row. So
								// retCODE is captured only if it comes before retDESC.
								bMail = false;
							}
							else
							{
								String str = parser.nextText();
							}			                	
						}
					}
				}
			}
			eventType = parser.next();
		}
		
		eventType = -1;
		return data;
	}
	private String parseUploadFile() throws XmlPullParserException, IOException
	{
		String uri = null;
		
		while(eventType != XmlPullParser.END_DOCUMENT) 
		{
			if(eventType == XmlPullParser.START_TAG)
			{
				// On the first start tag, step forward to the named result element and read its
				// text. The outer loop then runs on to END_DOCUMENT without matching anything
				// further.
				do {
					eventType = parser.next();
				}while(!parser.getName().equals("UploadFileResult"));
				uri = parser.nextText();
			}
			eventType = parser.next();
		}
		
		eventType = -1;
		return uri;
	}
	private String parseUploadFileMemberPhoto() throws XmlPullParserException, IOException
	{
		String uri = null;
		
		while(eventType != XmlPullParser.END_DOCUMENT) 
		{
			if(eventType == XmlPullParser.START_TAG)
			{
				do {
					eventType = parser.next();
				}while(!parser.getName().equals("UploadFileMemberPhotoResult"));
				uri = parser.nextText();
			}
			eventType = parser.next();
		}
		
		eventType = -1;
		return uri;
	}
	private boolean parseInsertBoardComments() throws XmlPullParserException, IOException
	{
		boolean result = false;
		
		while(eventType != XmlPullParser.END_DOCUMENT) 
		{
			if(eventType == XmlPullParser.START_TAG)
			{
				do {
					eventType = parser.next();
				}while(!parser.getName().equals("InsertBoardCommentsResult"));
				// Boolean.parseBoolean is true only for "true" in any letter case. Any other text,
				// including empty, gives false.
				result = Boolean.parseBoolean(parser.nextText());
			}
			eventType = parser.next();
		}
		
		eventType = -1;
		return result;
	}
	private int parseInsertBoardContents() throws XmlPullParserException, IOException
	{
		int result = 0;
		
		while(eventType != XmlPullParser.END_DOCUMENT) 
		{
			if(eventType == XmlPullParser.START_TAG)
			{
				do {
					eventType = parser.next();
				}while(!parser.getName().equals("InsertBoardContentsResult"));
				// The result text must be an integer; other text throws NumberFormatException.
				result = Integer.parseInt(parser.nextText());
			}
			eventType = parser.next();
		}
		
		eventType = -1;
		return result;
	}
	private boolean parseUpdateBoardContents() throws XmlPullParserException, IOException
	{
		boolean result = false;
		
		while(eventType != XmlPullParser.END_DOCUMENT) 
		{
			if(eventType == XmlPullParser.START_TAG)
			{
				do {
					eventType = parser.next();
				}while(!parser.getName().equals("UpdateBoardContentsResult"));
				result = Boolean.parseBoolean(parser.nextText());
			}
			eventType = parser.next();
		}
		
		eventType = -1;
		return result;
	}
	private boolean parseUpdateBoardComments() throws XmlPullParserException, IOException
	{
		boolean result = false;
		
		while(eventType != XmlPullParser.END_DOCUMENT) 
		{
			if(eventType == XmlPullParser.START_TAG)
			{
				do {
					eventType = parser.next();
				}while(!parser.getName().equals("UpdateBoardCommentsResult"));
				result = Boolean.parseBoolean(parser.nextText());
			}
			eventType = parser.next();
		}
		
		eventType = -1;
		return result;
	}
	private boolean parseDeleteBoardComments() throws XmlPullParserException, IOException
	{
		boolean result = false;
		
		while(eventType != XmlPullParser.END_DOCUMENT) 
		{
			if(eventType == XmlPullParser.START_TAG)
			{
				do {
					eventType = parser.next();
				}while(!parser.getName().equals("DeleteBoardCommentsResult"));
				result = Boolean.parseBoolean(parser.nextText());
			}
			eventType = parser.next();
		}
		
		eventType = -1;
		return result;
	}
	private boolean parseDeleteBoardContents() throws XmlPullParserException, IOException
	{
		boolean result = false;
		
		while(eventType != XmlPullParser.END_DOCUMENT) 
		{
			if(eventType == XmlPullParser.START_TAG)
			{
				do {
					eventType = parser.next();
				}while(!parser.getName().equals("DeleteBoardContentsResult"));
				result = Boolean.parseBoolean(parser.nextText());
			}
			eventType = parser.next();
		}
		
		eventType = -1;
		return result;
	}
	private boolean parseSendFCMNotification() throws XmlPullParserException, IOException
	{
		// Starts as "" so a response without the result element returns false rather than failing
		// in indexOf.
		String result = "";
		
		while(eventType != XmlPullParser.END_DOCUMENT) 
		{
			if(eventType == XmlPullParser.START_TAG)
			{
				do {
					eventType = parser.next();
				}while(!parser.getName().equals("SendFCMNotificationResult"));
				result = parser.nextText();
			}
			eventType = parser.next();
		}
		
		eventType = -1;
		
		// True when "SUCCESS" appears anywhere in the text, matched case-sensitively.
		return result.indexOf("SUCCESS") < 0 ? false : true;
	}
	private ArrayList<CommunityCategoryData> parseGetBoardForeword() throws XmlPullParserException, IOException
	{
		ArrayList<CommunityCategoryData> aList = new ArrayList<CommunityCategoryData>();
		boolean bResultTable = false;
		boolean bCode = false;
		
		while(eventType != XmlPullParser.END_DOCUMENT)
		{
			if(eventType == XmlPullParser.START_TAG)
			{
				String name = parser.getName();
				if(name.equals("NewDataSet"))
				{
					bResultTable = true;
				}
				
				if(bResultTable && (name.equals("Table") || name.equals("Table1")) )
				{
					// A fresh object for each row. It is added to the list only when vcLastField
					// is reached, so a row cut short is dropped.
					CommunityCategoryData data = new CommunityCategoryData();
					bCode = true;
					while(bCode)
					{
						eventType = parser.next();
						if(eventType == XmlPullParser.START_TAG)
						{
							name = parser.getName();
				            if( name.equals("cForewordCode") )
				            {
				            	String code = parser.nextText();
				            	data.setKeyData(code);
				            }
				            else if( name.equals("vcForewordDesc") )
				            {
				            	String value = parser.nextText();
				            	data.setValueData(value);
				            }
				            else if( name.equals("bAdminYN") )
				            {
				            	// The bAdminYN value is stored through setBoardType.
				            	String code = parser.nextText();
				            	data.setBoardType(code);
				            }
				            else if( name.equals("bCommentYN") )
				            {
				            	String code = parser.nextText();
				            	data.setCommentYN(code);
				            }
				            else if( name.equals("vcLastField") )
				            {
				            	String str = parser.nextText();
				            	aList.add(data);
				            	bCode = false;
				            }
				            else
				            {
				            	String str = parser.nextText();
				            }
						}
					}
				}
			}
			eventType = parser.next();
		}
		eventType = -1;
		return aList;
	}
	private ArrayList<CommunityCategoryData> parseGetBoardForewordInfo() throws XmlPullParserException, IOException
	{
		ArrayList<CommunityCategoryData> aList = new ArrayList<CommunityCategoryData>();
		boolean bResultTable = false;
		boolean bCode = false;
		
		while(eventType != XmlPullParser.END_DOCUMENT)
		{
			if(eventType == XmlPullParser.START_TAG)
			{
				String name = parser.getName();
				if(name.equals("NewDataSet"))
				{
					bResultTable = true;
				}
				
				if(bResultTable && (name.equals("Table") || name.equals("Table1")) )
				{
					CommunityCategoryData data = new CommunityCategoryData();
					bCode = true;
					while(bCode)
					{
						eventType = parser.next();
						if(eventType == XmlPullParser.START_TAG)
						{
							name = parser.getName();
							if( name.equals("iBoardMstSeq") )
							{
								String code = parser.nextText();
								// The sequence text must be an integer or NumberFormatException is
								// thrown.
								data.setBoardNo(Integer.parseInt(code));
							}
				            else if( name.equals("cForewordCode") )
				            {
				            	String code = parser.nextText();
				            	data.setKeyData(code);
				            }
				            else if( name.equals("vcForewordDesc") )
				            {
				            	String value = parser.nextText();
				            	data.setValueData(value);
				            }
				            else if( name.equals("bAdminYN") )
				            {
				            	String code = parser.nextText();
				            	data.setBoardType(code);
				            }
				            else if( name.equals("bCommentYN") )
				            {
				            	String code = parser.nextText();
				            	data.setCommentYN(code);
				            }
				            else if( name.equals("vcMemberSeq") )
				            {
				            	String code = parser.nextText();
				            	data.setMemberSeq(code);
				            }
				            else if( name.equals("vcCompanyNm") )
				            {
				            	String code = parser.nextText();
				            	data.setCompanyNm(code);
				            }
				            else if( name.equals("vcGPhone") )
				            {
				            	String code = parser.nextText();
				            	data.setGPhone(code);
				            }
				            else if( name.equals("vcAddr") )
				            {
				            	String code = parser.nextText();
				            	data.setAddr(code);
				            }
				            else if( name.equals("vcAddrDesc") )
				            {
				            	String code = parser.nextText();
				            	data.setAddrDesc(code);
				            }
				            else if( name.equals("vcDesc") )
				            {
				            	String code = parser.nextText();
				            	data.setDesc(code);
				            }
				            else if( name.equals("cPatten") )
				            {
				            	// The cPatten value is stored as the board category type.
				            	String code = parser.nextText();
				            	data.setBoardCategoryType(code);
				            }
				            else if( name.equals("vcLastField") )
				            {
				            	String str = parser.nextText();
				            	aList.add(data);
				            	bCode = false;
				            }
				            else
				            {
				            	String str = parser.nextText();
				            }
						}
					}
				}
			}
			eventType = parser.next();
		}
		eventType = -1;
		return aList;
	}
	/**
	 * Table carries the total count and each Table1 carries one list row. Rows are appended in
	 * document order.
	 */
	private BBSListData parseGetBoardContentsList() throws XmlPullParserException, IOException
	{
		BBSListData result = new BBSListData();
		boolean bResultTable = false;
		boolean bTable = false, bTable1 = false;
		
		while(eventType != XmlPullParser.END_DOCUMENT)
		{
			if(eventType == XmlPullParser.START_TAG)
			{
				String name = parser.getName();
				if(name.equals("NewDataSet"))
				{
					bResultTable = true;
				}
				
				if(bResultTable && (name.equals("Table") || name.equals("Table1")) )
				{
					name = parser.getName();
					if(name.equals("Table"))
					{
						bTable = true;
						while(bTable)
						{
							eventType = parser.next();
							if(eventType == XmlPullParser.START_TAG)
							{
								name = parser.getName();
								if( name.equals("TOTAL_CNT") )
								{
									String code = parser.nextText();
									result.setCount(Integer.parseInt(code));
									// A zero total returns straight away with an empty list and
									// leaves the rest of the document unread. eventType is reset
									// here because the normal reset at the end is skipped.
									if(result.getCount() == 0) {
										eventType = -1;
										return result;
									}
									// The Table block ends at TOTAL_CNT, not at vcLastField.
									// Fields after it inside Table are passed over by the outer
									// loop.
									bTable = false;									
								}
								else
								{
					            	String str = parser.nextText();									
								}
							}
						}	
					}
					else if(name.equals("Table1"))
					{
						bTable1 = true;
						BBSListData.BBSListItem data = result.new BBSListItem();	
						while(bTable1)
						{
							eventType = parser.next();
							if(eventType == XmlPullParser.START_TAG)
							{
								name = parser.getName();
								if( name.equals("Rownum") ) {
									String str = parser.nextText();
									// Rownum is read as a long, while the other numeric fields are
									// ints.
									data.setRownum(Long.parseLong(str));
								}
								else if( name.equals("iContentsSeq") ) {
									String str = parser.nextText();
									data.setContentsSeq(Integer.parseInt(str));
								}
								else if( name.equals("iBoardMstSeq") ) {
									String str = parser.nextText();
									data.setBoardMstSeq(Integer.parseInt(str));
								}
					            else if( name.equals("cForewordCode") )
					            {
					            	String code = parser.nextText();
					            	data.setForewordCode(code);
					            }
					            else if( name.equals("vcForewordDesc") )
					            {
					            	String str = parser.nextText();
					            	data.setForewordDesc(str);
					            }
								else if( name.equals("iWriterSeq") ) {
									String str = parser.nextText();
									data.setWriterSeq(Integer.parseInt(str));
								}
								else if( name.equals("vcWriterName") ) {
									String str = parser.nextText();
									data.setWriterName(str);
								}
								else if( name.equals("vcSubject") ) {
									String str = parser.nextText();
									data.setSubject(str);
								}
								else if( name.equals("txtContentHtml") ) {
									String str = parser.nextText();
									data.setContentHtml(str);
								}
								else if( name.equals("txtContentText") ) {
									String str = parser.nextText();
									data.setContentText(str);
								}
								else if( name.equals("iReadCount") ) {
									String str = parser.nextText();
									data.setReadCount(Integer.parseInt(str));
								}
								else if( name.equals("bNotice") ) {
									String str = parser.nextText();
									data.setNotice(Boolean.parseBoolean(str));
								}
								else if( name.equals("dtRegDate") ) {
									String str = parser.nextText();
									data.setRegDate(str);
								}
								else if( name.equals("dtModDate") ) {
									String str = parser.nextText();
									data.setModDate(str);
								}
								else if( name.equals("Comment_Cnt") ) {
									String str = parser.nextText();
									data.setComment_Cnt(Integer.parseInt(str));
								}
								else if( name.equals("vcSnsProfileUrl") ) {
									String str = parser.nextText();
									data.setSnsProfileUrl(str);
								}
								else if( name.equals("vcMoblieNo") ) {
									String str = parser.nextText();
									data.setMobileNo(str);
								}
								else if( name.equals("vcPhoto") ) {
									String str = parser.nextText();
									data.setPhoto(str);
								}
								else if( name.equals("vcLastField") ) {
									String str = parser.nextText();
									// Every row from this response is tagged "_content_" before it
									// is stored.
									data.setType("_content_");
									result.arrayList.add(data);
									bTable1 = false;
								}
								else
								{
					            	String str = parser.nextText();									
								}				                	
							}
						}
					}
				}
			}
			eventType = parser.next();
		}
		
		eventType = -1;
		return result;
	}
	private BBSData parseGetBoardContent() throws XmlPullParserException, IOException
	{
		// Stays null unless a NewDataSet start tag is seen, so callers can get null back.
		BBSData result = null;
		boolean bResultTable = false;
		boolean bStartTags = false;
		boolean bPrev = false;
		while(eventType != XmlPullParser.END_DOCUMENT){
			if(eventType == XmlPullParser.START_TAG)
			{
				String name = parser.getName();
				if(name.equals("NewDataSet")) {
					result = new BBSData();
					bResultTable = true;
				}
				
				if(bResultTable && (name.equals("Table") || name.equals("Table1") || name.equals("Table2")))
				{
					if(name.equals("Table") || name.equals("Table1") || name.equals("Table2")) {
						if(name.equals("Table1")) {
							// Table1 sets the previous-link flag. It is never cleared within this
							// call.
							bPrev = true;
						}
						BBSData.BBSDataConnect data = null;
						// Table1 and Table2 fields go into a separate connect object, while Table
						// fields go straight onto the main record (data stays null).
						if(name.equals("Table1") || name.equals("Table2")) {
							data = result.new BBSDataConnect();
						}
						// only the main "Table" block starts the field loop
						if(name.equals("Table")) {
							bStartTags = true;
						}
						
						while(bStartTags) {
							eventType = parser.next();
							if(eventType == XmlPullParser.START_TAG){
								name = parser.getName();
								if( name.equals("iContentsSeq") )
								{
									String code = parser.nextText();
									if(data == null)
									{
										result.setContentsSeq(Integer.parseInt(code));
									}
									else
									{
										data.setContentsSeq(Integer.parseInt(code));
									}
								}
								else if( name.equals("iBoardMstSeq") ) {
									String code = parser.nextText();
									if(data == null)
									{
										result.setBoardMstSeq(Integer.parseInt(code));
									}
									else
									{
										data.setBoardMstSeq(Integer.parseInt(code));
									}
								}
								else if( name.equals("cForewordCode") ) {
									String code = parser.nextText();
									// Foreword, writer, content, photo, mobile number, modified
									// date and profile URL always go to the main record, whichever
									// table they come from.
									result.setForewordCode(code);
								}
								else if( name.equals("vcForewordDesc") ) {
									String code = parser.nextText();
									result.setForewordDesc(code);
								}
								else if( name.equals("iWriterSeq") ) {
									String code = parser.nextText();
									result.setWriterSeq(Integer.parseInt(code));
								}
								else if( name.equals("vcWriterName") ) {
									String code = parser.nextText();
									result.setWriterName(code);
								}
								else if( name.equals("vcSubject") ) {
									String code = parser.nextText();
									if(data == null)
									{
										result.setSubject(code);
									}
									else
									{
										data.setSubject(code);
									}
								}
								else if( name.equals("txtContentHtml") ) {
									String code = parser.nextText();
									result.setContentHtml(code);
								}
								else if( name.equals("txtContentText") ) {
									String code = parser.nextText();
									result.setContentText(code);
								}
								else if( name.equals("iReadCount") ) {
									String code = parser.nextText();
									if(data == null)
									{
										result.setReadCount(Integer.parseInt(code));
									}
									else
									{
										data.setReadCount(Integer.parseInt(code));
									}
								}
								else if( name.equals("bNotice") ) {
									String code = parser.nextText();
									if(data == null)
									{
										result.setNotice(Boolean.parseBoolean(code));
									}
									else
									{
										data.setNotice(Boolean.parseBoolean(code));
									}
								}
								else if( name.equals("vcPhoto") ) {
									String code = parser.nextText();
									result.setPhoto(code);
								}
								else if( name.equals("vcMoblieNo") ) {
									String code = parser.nextText();
									result.setMoblieNo(code);
								}
								else if( name.equals("dtRegDate") ) {
									String code = parser.nextText();
									if(data == null)
									{
										result.setRegDate(code);
									}
									else
									{
										data.setRegDate(code);
									}
								}
								else if( name.equals("dtModDate") ) {
									String code = parser.nextText();
									result.setModDate(code);
								}
								else if( name.equals("vcSnsProfileUrl") ) {
									String code = parser.nextText();
									result.setSnsProfileUrl(code);
								}
								else if( name.equals("vcLastField") ) {
									String str = parser.nextText();
									// A connect object is attached as the previous item when a
									// Table1 has been seen, otherwise as the next item. The main
									// Table row attaches nothing.
									if(data != null) {
										if(bPrev) {
											result.setPrev(data);
										}else {
											result.setNext(data);
										}
									}
									
									bStartTags = false;
								}
								else
								{
					            	String str = parser.nextText();									
								}
							}
						}	
					}
				}
			}
			eventType = parser.next();
		}
		eventType = -1;
		return result;
	}
	
}
