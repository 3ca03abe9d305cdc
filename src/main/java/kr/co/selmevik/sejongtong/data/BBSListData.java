/*
 * Holds one page of bulletin-board posts as a total count plus a list of post items. Most item
 * setters just store raw values. The registration and modification date setters are different:
 * they parse a timestamp string and store a relative Korean label, so the matching getters never
 * return the input text. Callers fill arrayList with items created through an outer instance,
 * since BBSListItem is an inner class, and set the count separately; nothing here ties the count
 * to the list size.
 */
package kr.co.selmevik.sejongtong.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class BBSListData {
    /**
     * Total post count set through setCount; it is kept apart from arrayList, and nothing here
     * makes the two agree.
     */
    private int totalCount;

    /**
     * One post row. As a non-static inner class it must be created as outerInstance.new
     * BBSListItem(). dtRegDate and dtModDate hold display labels, not the timestamps passed to
     * their setters.
     */
    public class BBSListItem {
        private long Rownum;
        private String iType;
        private int iContentsSeq;
        private int iBoardMstSeq;
        private String cForewordCode;
        private String vcForewordDesc;
        private int iWriterSeq;
        private String vcWriterName;
        private String vcSubject;
        private String txtContentHtml;
        private String txtContentText;
        private int iReadCount;
        private boolean bNotice;
        private String dtRegDate;
        private String dtModDate;
        private int Comment_Cnt;
        private String vcMobileNo;
        private String vcSnsProfileUrl;
        private String vcPhoto;


        public void setRownum(long	nValue){	Rownum	= nValue;	}
        public long getRownum(){	return Rownum;	}

        public void setType(String	nValue){	iType	= nValue;	}
        public String getType(){	return iType;	}

        public void setContentsSeq(int	nValue){	iContentsSeq	= nValue;	}
        public int getContentsSeq(){	return iContentsSeq;	}

        public void setBoardMstSeq(int	nValue){	iBoardMstSeq	= nValue;	}
        public int getBoardMstSeq(){	return iBoardMstSeq;	}

        public void setForewordCode(String	nValue){	cForewordCode	= nValue;	}
        public String getForewordCode(){	return cForewordCode;	}

        public void setForewordDesc(String	nValue){	vcForewordDesc	= nValue;	}
        public String getForewordDesc(){	return vcForewordDesc;	}

        public void setWriterSeq(int	nValue){	iWriterSeq	= nValue;	}
        public int getWriterSeq(){	return iWriterSeq;	}

        public void setWriterName(String	nValue){	vcWriterName	= nValue;	}
        public String getWriterName(){	return vcWriterName;	}

        public void setSubject(String	nValue){	vcSubject	= nValue;	}
        public String getSubject(){	return vcSubject;	}

        public void setContentHtml(String	nValue){	txtContentHtml	= nValue;	}
        public String getContentHtml(){	return txtContentHtml;	}

        public void setContentText(String	nValue){	txtContentText	= nValue;	}
        public String getContentText(){	return txtContentText;	}

        /**
         * Returns the plain-text body with every leading newline removed; a null body yields an
         * empty string. Six newlines are prepended first, so the loop always has at least one
         * character to scan. Example: body "\n\nabc" becomes eight leading newlines plus "abc",
         * nDelPos reaches 8, and "abc" is returned. Only '\n' is stripped, so a leading '\r' or
         * space stops the scan.
         */
        public String getContentTextPreHoleLineRemove() {

            // 추출할 본문의 필요 없는 앞에 "\n" 지우기
            String	txtText = "\n\n\n\n\n\n" + (txtContentText == null ? "" : txtContentText);
            int	nDelPos	= 0;
            txtText.substring(0, 1);
            // Counts consecutive '\n' characters from the start and stops at the first other
            // character. A body made only of newlines gives nDelPos equal to the length, so the
            // result is empty.
            for(int i = 0; i < txtText.length(); i++){
                String	txtChar = txtText.substring(i, i + 1);
                if(txtChar.equals("\n")){
                    nDelPos += 1;
                    continue;
                }
                break;
            }
            return	txtText.substring(nDelPos);

        }

        public void setReadCount(int	nValue){	iReadCount	= nValue;	}
        public int getReadCount(){	return iReadCount;	}
        public String getReadCountString(){	return	String.format("%d", iReadCount);	}

        public void setNotice(boolean	nValue){	bNotice	= nValue;	}
        public boolean getNotice(){	return bNotice;	}

        /**
         * Turns a timestamp into a relative label measured against the current clock. Under a
         * minute gives "방금 전", under an hour gives minutes, under a day gives hours, one to four
         * whole days gives days, and five or more days gives the calendar date. nValue must not be
         * null, because replace is called on it before the try block.
         */
        public void setRegDate(String	nValue){
            final long	MILLISECS_PER_DAY		= (60 * 60 * 24 * 1000);
            final long	MILLISECS_PER_HOUR	= (60 * 60 * 1000);
            final long	MILLISECS_PER_MINUTE	= (60 * 1000);

            long	milliseconds;
            long	nDay;
            long nHour;
            long nMinute;


            Calendar	currentCalendar	= Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar	checkCalendar	= Calendar.getInstance();
            // Replaces 'T' with a space so ISO-style text such as "yyyy-MM-ddTHH:mm:ss" matches
            // the pattern. DateFormat.parse reads from the start and ignores trailing text such as
            // fractional seconds.
            nValue = nValue.replace("T", " ");
            try
            {
                checkCalendar.setTime(simpleDateFormat.parse(nValue));
                // Parsing uses the default time zone. A timestamp in the future clamps to zero and
                // so shows as "방금 전".
                milliseconds	= Math.max(0, currentCalendar.getTimeInMillis() - checkCalendar.getTimeInMillis());

                // Worked example: a gap of 3,700,000 ms gives nDay 0 and nHour 1, so the label is
                // "1시간 전". A gap of 90,000 ms gives nHour 0 and nMinute 1, so the label is "1분 전".
                nDay	= milliseconds / MILLISECS_PER_DAY;
                milliseconds	= milliseconds % MILLISECS_PER_DAY;
                if(nDay < 1)
                {
                    nHour = milliseconds / MILLISECS_PER_HOUR;
                    milliseconds	= milliseconds % MILLISECS_PER_HOUR;
                    if(nHour == 0)
                    {
                        nMinute = milliseconds / MILLISECS_PER_MINUTE;
                        if(nMinute == 0)
                        {
                            dtRegDate	= String.format("방금 전");
                        }
                        else
                        {
                            dtRegDate	= String.format("%d분 전", nMinute);
                        }
                    }
                    else
                    {
                        dtRegDate	= String.format("%d시간 전", nHour);
                    }
                }
                else if(nDay < 5)
                {
                    dtRegDate	= String.format("%d일 전", nDay);
                }
                else
                {
                    // Calendar months are zero-based, hence the +1. %2d pads with a space, so
                    // month 3 renders as " 3" rather than "03".
                    dtRegDate	= String.format("%4d.%2d.%2d.", checkCalendar.get(Calendar.YEAR), checkCalendar.get(Calendar.MONTH) + 1, checkCalendar.get(Calendar.DATE));
                }
            }
            catch (ParseException e)
            {
                // On a parse failure the stack trace is printed and dtRegDate keeps its earlier
                // value, which is null if it was never set.
                e.printStackTrace();
            }
        }

        public String getRegDate(){	return dtRegDate;	}

        /**
         * Same conversion as setRegDate, written into dtModDate; keep the two methods in step when
         * changing either.
         */
        public void setModDate(String	nValue){
            final long	MILLISECS_PER_DAY		= (60 * 60 * 24 * 1000);
            final long	MILLISECS_PER_HOUR	= (60 * 60 * 1000);
            final long	MILLISECS_PER_MINUTE	= (60 * 1000);

            long	milliseconds;
            long	nDay;
            long nHour;
            long nMinute;


            Calendar	currentCalendar	= Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar	checkCalendar	= Calendar.getInstance();
            nValue = nValue.replace("T", " ");
            try
            {
                checkCalendar.setTime(simpleDateFormat.parse(nValue));
                milliseconds	= Math.max(0, currentCalendar.getTimeInMillis() - checkCalendar.getTimeInMillis());

                nDay	= milliseconds / MILLISECS_PER_DAY;
                milliseconds	= milliseconds % MILLISECS_PER_DAY;
                if(nDay < 1)
                {
                    nHour = milliseconds / MILLISECS_PER_HOUR;
                    milliseconds	= milliseconds % MILLISECS_PER_HOUR;
                    if(nHour == 0)
                    {
                        nMinute = milliseconds / MILLISECS_PER_MINUTE;
                        if(nMinute == 0)
                        {
                            dtModDate	= String.format("방금 전");
                        }
                        else
                        {
                            dtModDate	= String.format("%d분 전", nMinute);
                        }
                    }
                    else
                    {
                        dtModDate	= String.format("%d시간 전", nHour);
                    }
                }
                else if(nDay < 5)
                {
                    dtModDate	= String.format("%d일 전", nDay);
                }
                else
                {
                    dtModDate	= String.format("%4d.%2d.%2d.", checkCalendar.get(Calendar.YEAR), checkCalendar.get(Calendar.MONTH) + 1, checkCalendar.get(Calendar.DATE));
                }
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }

        }
        public String getModDate(){	return dtModDate;	}

        public void setComment_Cnt(int	nValue){	Comment_Cnt	= nValue;	}
        public int getComment_Cnt(){	return Comment_Cnt;	}
        public String getComment_CntString(){	return	String.format("%d", Comment_Cnt);	}

        public String getMobileNo(){	return vcMobileNo;	}
        public void setMobileNo(String nValue){ vcMobileNo = nValue;	}

        public void setSnsProfileUrl(String	nValue){	vcSnsProfileUrl	= nValue;	}
        public String getSnsProfileUrl(){	return vcSnsProfileUrl;	}

        public void setPhoto(String	nValue){	vcPhoto	= nValue;	}
        public String getPhoto(){	return vcPhoto;	}
        /**
         * Lower-cases the whole photo path, then replaces every ".jpg" with "_thumb_540.jpg"; for
         * example "Img/A.JPG" becomes "img/a_thumb_540.jpg". A path without ".jpg" comes back only
         * lower-cased. vcPhoto must be set first, since it is dereferenced.
         */
        public String getPhotoThumb(){	return	vcPhoto.toLowerCase().replace(".jpg", "_thumb_540.jpg");	}
    }

    /**
     * Items of the current page, filled directly by callers; this class neither clears nor bounds
     * the list.
     */
    public ArrayList<BBSListItem> arrayList	= new ArrayList<BBSListItem>();

    /**
     * Returns totalCount, not the number of items in arrayList.
     */
    public int getCount(){	return totalCount;	}
    public void setCount(int	nValue){	totalCount	= nValue;	}
}
