package com.raldenia.doctor.bean;

/**
 * A notice of MessageListApi: a project put on or taken off sale. sendTime is
 * "yyyy-MM-dd HH:mm:ss"; isReaded 0 is unread.
 */
public class MessageBean {
	private String title;
	private String subTitle;
	/**
	 * In the fixed-width "yyyy-MM-dd HH:mm:ss" form, comparing two of these strings as text orders
	 * them by time.
	 */
	private String sendTime;
	/**
	 * 0 is unread; no other value is tested in this class.
	 */
	private int isReaded;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public int getIsReaded() {
		return isReaded;
	}

	public void setIsReaded(int isReaded) {
		this.isReaded = isReaded;
	}
}
