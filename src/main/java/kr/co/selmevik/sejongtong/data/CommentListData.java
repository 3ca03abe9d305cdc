/*
 * Holds one page of comments: a total count set by the caller and a public list of comment items.
 * Each item stores identifiers, nesting step and level, writer details and text. When its
 * registration and modification timestamps are set, it turns them into display text. Timestamps
 * under a day old become minutes or hours ago, those under five days become days ago, and older
 * ones become a full date and time, all measured against the device clock when the setter runs.
 * getCount returns the stored total, not the list size.
 */
package kr.co.selmevik.sejongtong.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class CommentListData
{
	private int totalCount;
	public ArrayList<CommentListItem> arrayList = new ArrayList<CommentListItem>();

	public class CommentListItem
	{
		private long Rownum;
		
		public void setRownum(long Rownum)
		{
			this.Rownum = Rownum;
		}

		public long getRownum()
		{
			return Rownum;
		}
		
		private int iCommentsSeq;
		
		public void setCommentsSeq(int iCommentsSeq)
		{
			this.iCommentsSeq = iCommentsSeq;
		}
		
		public int getCommentsSeq()
		{
			return iCommentsSeq;
		}

		private int iBoardMstSeq;
		
		public void setBoardMstSeq(int iBoardMstSeq)
		{
			this.iBoardMstSeq = iBoardMstSeq;
		}
		
		public int getBoardMstSeq()
		{
			return iBoardMstSeq;
		}
		
		private int iContentsSeq;
		
		public void setContentsSeq(int iContentsSeq)
		{
			this.iContentsSeq = iContentsSeq;
		}
		
		public int getContentsSeq()
		{
			return iContentsSeq;
		}
		
		private int iStep;
		
		public void setStep(int iStep)
		{
			this.iStep = iStep;
		}
		
		public int getStep()
		{
			return iStep;
		}
		
		private int iLevel;
		
		public void setLevel(int iLevel)
		{
			this.iLevel = iLevel;
		}
		
		public int getLevel()
		{
			return iLevel;
		}
		
		private String vcSnsProfileUrl;
		
		public void setSnsProfileUrl(String vcSnsProfileUrl)
		{
			this.vcSnsProfileUrl = vcSnsProfileUrl;
		}

		public String getSnsProfileUrl()
		{
			return vcSnsProfileUrl;
		}
		
		private int iWriterSeq;
		
		public void setWriterSeq(int iWriterSeq)
		{
			this.iWriterSeq = iWriterSeq;
		}
		
		public int getWriterSeq()
		{
			return iWriterSeq;
		}
		
		private String vcWriterName;
		
		public void setWriterName(String vcWriterName)
		{
			this.vcWriterName = vcWriterName;
		}
		
		public String getWriterName()
		{
			return vcWriterName;
		}
		
		private String txtCommentText;
		
		public void setCommentText(String txtCommentText)
		{
			this.txtCommentText = txtCommentText;
		}
		
		public String getCommentText()
		{
			return txtCommentText;
		}
		
		private String vcWriterMail;
		
		public void setWriterMail(String vcWriterMail)
		{
			this.vcWriterMail = vcWriterMail;
		}
		
		public String getWriterMail()
		{
			return vcWriterMail;
		}
		
		private String dtRegDate;
		
		/**
		 * The stored value is display text, not the input: getRegDate returns the relative or
		 * formatted string built below, or null if parsing never succeeded.
		 */
		public void setRegDate(String dtRegDate)
		{
			/****************************************
			*** 등록일자 직접 포맷으로 변환하기 위해
			*** 	1일 미만 : n분 전 / n시간 전
			*** 	5일 미만 : n일 전
			*** 	5일 이상 : 년월일 시분초 로 변환
			****************************************/
			Calendar calRegister = Calendar.getInstance();
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Calendar date = Calendar.getInstance();

			try
			{
				// A "T" between date and time is replaced with a space so the pattern matches.
				// parse reads from the start of the text, so anything after the seconds is
				// ignored. A null input throws a NullPointerException, which the catch below does
				// not handle.
				date.setTime(format.parse(dtRegDate.replace("T", " ")));
				// Elapsed milliseconds are clamped at zero, so a timestamp later than the device
				// clock reads as under a minute old.
				long cts = Math.max(0, calRegister.getTimeInMillis() - date.getTimeInMillis());

				// For example, 90 minutes elapsed is 5,400,000 ms, giving days 0 and an hour part
				// of 1, so "1시간 전". Forty-five minutes gives hours 0 and minutes 45, so "45분 전",
				// and under one minute gives "방금 전".
				long days = cts / (1000L * 60 * 60 * 24);
				long hours = cts % (1000L * 60 * 60 * 24);
				// In the five-days-or-more branch, Calendar months are zero-based, hence the +1,
				// and %2d pads with spaces rather than zeros, so month 3 prints as " 3".
				if (days < 1)
				{
					long minutes = hours % (1000L * 60 * 60);
					hours = hours / (1000L * 60 * 60);

					if (hours < 1)
					{
						minutes = minutes / (1000L * 60);
						if (minutes == 0)
							this.dtRegDate = String.format("방금 전", hours);
						else
							this.dtRegDate = String.format("%d분 전", minutes);
					}
					else
					{
						this.dtRegDate = String.format("%d시간 전", hours);
					}
				}
				else if (days < 5)
					this.dtRegDate = String.format("%d일 전", days);
				else
					this.dtRegDate = String.format("%4d.%2d.%2d. %2d:%2d:%2d", date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DATE), date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND));
			}
			catch (ParseException e)
			{
				// On a parse failure the field keeps its previous value, which is null for a new
				// item.
				e.printStackTrace();
			}
		}
		
		public String getRegDate()
		{
			return dtRegDate;
		}
		
		private String dtModDate;
		
		/**
		 * Applies the same conversion as setRegDate to the modification time, with the same
		 * clamping, thresholds and failure behaviour; getModDate returns the converted text.
		 */
		public void setModDate(String dtModDate)
		{
			/****************************************
			*** 수정일자 직접 포맷으로 변환하기 위해
			*** 	1일 미만 : n분 전 / n시간 전
			*** 	5일 미만 : n일 전
			*** 	5일 이상 : 년월일 시분초 로 변환
			****************************************/
			Calendar calRegister = Calendar.getInstance();
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Calendar date = Calendar.getInstance();

			try
			{
				date.setTime(format.parse(dtModDate.replace("T", " ")));
				long cts = Math.max(0, calRegister.getTimeInMillis() - date.getTimeInMillis());

				long days = cts / (1000L * 60 * 60 * 24);
				long hours = cts % (1000L * 60 * 60 * 24);
				if (days < 1)
				{
					long minutes = hours % (1000L * 60 * 60);
					hours = hours / (1000L * 60 * 60);

					if (hours < 1)
					{
						minutes = minutes / (1000L * 60);
						if (minutes == 0)
							this.dtModDate = String.format("방금 전", hours);
						else
							this.dtModDate = String.format("%d분 전", minutes);
					}
					else
					{
						this.dtModDate = String.format("%d시간 전", hours);
					}
				}
				else if (days < 5)
					this.dtModDate = String.format("%d일 전", days);
				else
					this.dtModDate = String.format("%4d.%2d.%2d. %2d:%2d:%2d", date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DATE), date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND));
			}
			catch (ParseException e)
			{
				e.printStackTrace();
			}
		}
		
		public String getModDate()
		{
			return dtModDate;
		}
		
		public CommentListItem()
		{
		}
	}
	
	public CommentListData()
	{
	}

	public int getCount()
	{
		return this.totalCount;
	}

	public void setCount(int totalCount)
	{
		this.totalCount = totalCount;
	}
}
