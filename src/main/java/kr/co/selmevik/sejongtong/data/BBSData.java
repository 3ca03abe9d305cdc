/*
 * Holds one bulletin-board post and summaries of neighbouring posts. Most setters store values as
 * given. The three date setters are different: each parses a "yyyy-MM-dd HH:mm:ss" string (a 'T'
 * separator is also accepted) and stores either a Korean relative-time label or a dotted date,
 * computed against the device clock at the moment of the call. The prev and next fields hold
 * BBSDataConnect objects, a smaller inner type with a subject, counts, a notice flag and the same
 * relative-date logic.
 */
package kr.co.selmevik.sejongtong.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BBSData {
    private int iContentsSeq;                           //컨텐츠 번호                                
    private int iBoardMstSeq;                           //게시판 순번                                
    private String cForewordCode;                       //말머리 코드
    private String vcForewordDesc;                      //말머리 설명
    private int iWriterSeq;                             //등록자 Seq
    private String vcWriterName;                        //등록자 이름
    private String vcSubject;                           //게시물 제목
    private String txtContentHtml;                      //게시물 내용(HTML)
    private String txtContentText;                      //게시물 내용 (Text)
    private int iReadCount;                             //조회수
    /**
     * Boxed Boolean, unlike the boolean in BBSDataConnect, so getNotice returns null until
     * setNotice is called.
     */
    private Boolean bNotice;                            //공지 여부
    private String vcPhoto;
    private String vcMoblieNo;                          //핸드폰번호
    /**
     * dtRegDate and dtModDate hold display labels produced by the date setters, not the raw
     * timestamps.
     */
    private String dtRegDate;
    private String dtModDate;
    private String vcSnsProfileUrl;                     //SNS 프로파일
    
    private BBSDataConnect prev;
    private BBSDataConnect next;
    
    /**
     * Non-static inner class, so instances must be created through a BBSData object, as in
     * post.new BBSDataConnect().
     */
    public class BBSDataConnect{
        private int iContentsSeq;                           //컨텐츠 번호                             
        private int iBoardMstSeq;                           //게시판 순번                             
        private String vcSubject;                           //게시물 제목                             
        private int iReadCount;                             //조회수                             
        private boolean bNotice;                            //공지 여부   
        private String dtRegDate;
        
        public void setContentsSeq(int iSeq){
            iContentsSeq = iSeq;
        }
        public int getContentsSeq() {
            return iContentsSeq;
        }
        public void setBoardMstSeq(int iSeq){
            iBoardMstSeq = iSeq;
        }
        public int getBoardMstSeq() {
            return iBoardMstSeq;
        }
        public void setSubject(String vcText){
            vcSubject = vcText;
        }
        public String getSubject() {
            return vcSubject;
        }
        
        public void setReadCount(int iCount){
            iReadCount = iCount;
        }
        public int getReadCount() {
            return iReadCount;
        }
        /**
         * Plain decimal text with no grouping separators, so 12345 becomes "12345".
         */
        public String getReadCountString() {
            return String.format("%d", iReadCount);
        }
        public void setNotice(boolean bCheck){
            bNotice = bCheck;
        }
        public boolean getNotice() {
            return bNotice;
        }
        
        /**
         * Same relative-time conversion as the outer setRegDate, written to this object's
         * dtRegDate. The label is fixed when the method is called and does not age afterwards.
         */
        public void setRegDate(String dateString){
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            
            Calendar regCal = Calendar.getInstance();
            try {
                Date regDate = sdFormat.parse(dateString.replace("T", " "));
                regCal.setTime(regDate);
                
                long diffMtime = Math.max(0, cal.getTimeInMillis() - regCal.getTimeInMillis()); 
                long day = diffMtime / (24*60*60*1000);
                long hour = ( diffMtime - (day*24*60*60*1000)) / (60*60*1000) ;
                long minute = ( diffMtime - ((day*24*60*60*1000)+(hour*60*60*1000)) ) / (60*1000 ); 
                
                if ( day < 1 ){
                    if ( hour == 0) {
                        if ( minute == 0) {
                            dtRegDate = String.format("방금 전");
                        } else {
                            dtRegDate = String.format("%d분 전", minute);    
                        }
                    } else {
                        dtRegDate = String.format("%d시간 전", hour);
                    }
                } else if ( day < 5 ){
                    dtRegDate = String.format("%d일 전", day);
                } else {
                    dtRegDate = String.format("%4d.%2d.%2d.", regCal.get(Calendar.YEAR), regCal.get(Calendar.MONTH)+1, regCal.get(Calendar.DAY_OF_MONTH));
                }
            } catch (ParseException e) {
                // A parse failure only prints the stack trace; dtRegDate keeps its previous value,
                // which is null if it was never set.
                e.printStackTrace();
            }
        }
        public String getRegDate() {
            return dtRegDate;
        }
    };
    

    public void setContentsSeq(int iSeq){
        iContentsSeq = iSeq;
    }
    public int getContentsSeq() {
        return iContentsSeq;
    }
    public void setBoardMstSeq(int iSeq){
        iBoardMstSeq = iSeq;
    }
    public int getBoardMstSeq() {
        return iBoardMstSeq;
    }
    public void setForewordCode(String vcText){
        cForewordCode = vcText;
    }
    public String getForewordCode() {
        return cForewordCode;
    }
    public void setForewordDesc(String vcText){
        vcForewordDesc = vcText;
    }
    public String getForewordDesc() {
        return vcForewordDesc;
    }
    public void setWriterSeq(int iSeq){
        iWriterSeq = iSeq;
    }
    public int getWriterSeq() {
        return iWriterSeq;
    }
    public void setWriterName(String vcText){
        vcWriterName = vcText;
    }
    public String getWriterName() {
        return vcWriterName;
    }
    public void setSubject(String vcText){
        vcSubject = vcText;
    }
    public String getSubject() {
        return vcSubject;
    }
    public void setContentHtml(String vcText){
        txtContentHtml = vcText;
    }
    public String getContentHtml() {
        return txtContentHtml;
    }
    public void setContentText(String vcText){
        txtContentText = vcText;
    }
    public String getContentText() {
        return txtContentText;
    }
    
    public void setReadCount(int iCount){
        iReadCount = iCount;
    }
    public int getReadCount() {
        return iReadCount;
    }
    public String getReadCountString() {
        return String.format("%d", iReadCount);
    }
    public void setNotice(Boolean bCheck){
        bNotice = bCheck;
    }
    public Boolean getNotice() {
        return bNotice;
    }
    
    public void setPhoto(String vcText){
        vcPhoto = vcText;
    }
    public String getPhoto() {
        return vcPhoto;
    }
    
    
    public void setMoblieNo(String vcText){
        vcMoblieNo = vcText;
    }
    /**
     * Never returns null: an unset or null number reads as an empty string.
     */
    public String getMoblieNo() {
        if(vcMoblieNo == null) {
            return "";
        }
        return vcMoblieNo;
    }

    /**
     * Only ParseException is caught, so a null dateString throws NullPointerException from
     * replace. Replacing 'T' with a space lets ISO-style text match the space pattern, and
     * parse(String) stops after the seconds, so trailing text such as fractional seconds is
     * ignored.
     */
    public void setRegDate(String dateString){
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar regCal = Calendar.getInstance();
        try {
            // The text is read as local time in the default time zone.
            Date regDate = sdFormat.parse(dateString.replace("T", " "));
            regCal.setTime(regDate);
            
            // A timestamp ahead of the device clock is treated as no elapsed time, so it is
            // shown as "방금 전".
            long diffMtime = Math.max(0, cal.getTimeInMillis() - regCal.getTimeInMillis()); 
            // Splits the elapsed milliseconds into whole days, then the remaining hours, then the
            // remaining minutes. Example: 90,061,000 ms gives day 1, hour 1, minute 1; 3,720,000
            // ms gives day 0, hour 1, minute 2.
            long day = diffMtime / (24*60*60*1000);
            long hour = ( diffMtime - (day*24*60*60*1000)) / (60*60*1000) ;
            long minute = ( diffMtime - ((day*24*60*60*1000)+(hour*60*60*1000)) ) / (60*1000 ); 
            // Under one day, the hour count wins when it is non-zero, so 62 minutes becomes "1시간
            // 전". Under 60 seconds the label is "방금 전", 1 to 4 days shows the day count, and 5
            // days or more switches to the absolute date.
            if ( day < 1 ){
                if ( hour == 0) {
                    if ( minute == 0) {
                        dtRegDate = String.format("방금 전");
                    } else {
                        dtRegDate = String.format("%d분 전", minute);    
                    }
                } else {
                    dtRegDate = String.format("%d시간 전", hour);
                }
            } else if ( day < 5 ){
                dtRegDate = String.format("%d일 전", day);
            } else {
                // Calendar months are zero-based, hence the +1. %2d pads month and day with a
                // leading space rather than a zero, so month 3 prints as " 3".
                dtRegDate = String.format("%4d.%2d.%2d.", regCal.get(Calendar.YEAR), regCal.get(Calendar.MONTH)+1, regCal.get(Calendar.DAY_OF_MONTH));
            }
            
        } catch (ParseException e) {
            // A parse failure only prints the stack trace; dtRegDate keeps its previous value,
            // which is null if it was never set.
            e.printStackTrace();
        }

    }
    public String getRegDate() {
        return dtRegDate;
    }
    /**
     * Same conversion as setRegDate, but the result goes to dtModDate. The three date setters
     * share no code, so a change to the labels has to be made in each of them.
     */
    public void setModDate(String dateString){
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar regCal = Calendar.getInstance();
        try {
            Date regDate = sdFormat.parse(dateString.replace("T", " "));
            regCal.setTime(regDate);
            
            long diffMtime = Math.max(0, cal.getTimeInMillis() - regCal.getTimeInMillis()); 
            long day = diffMtime / (24*60*60*1000);
            long hour = ( diffMtime - (day*24*60*60*1000)) / (60*60*1000) ;
            long minute = ( diffMtime - ((day*24*60*60*1000)+(hour*60*60*1000)) ) / (60*1000 ); 
            if ( day < 1 ){
                if ( hour == 0) {
                    if ( minute == 0) {
                        dtModDate = String.format("방금 전");
                    } else {
                        dtModDate = String.format("%d분 전", minute);    
                    }
                } else {
                    dtModDate = String.format("%d시간 전", hour);
                }
            } else if ( day < 5 ){
                dtModDate = String.format("%d일 전", day);
            } else {
                dtModDate = String.format("%4d.%2d.%2d.", regCal.get(Calendar.YEAR), regCal.get(Calendar.MONTH)+1, regCal.get(Calendar.DAY_OF_MONTH));
            }
            
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }
    public String getModDate() {
        return dtModDate;
    }
    
    public void setSnsProfileUrl(String vcText){
        vcSnsProfileUrl = vcText;
    }
    public String getSnsProfileUrl() {
        return vcSnsProfileUrl;
    }
    
    /**
     * setPrev and setNext keep the given reference itself, so later changes to that BBSDataConnect
     * show through getPrev and getNext; null is accepted.
     */
    public void setPrev(BBSDataConnect data){
        prev = data;
    }
    public BBSDataConnect getPrev() {
        return prev;
    }
    public void setNext(BBSDataConnect data){
        next = data;
    }
    public BBSDataConnect getNext() {
        return next;
    }
};
