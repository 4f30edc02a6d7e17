/*
 * Serializable bean that groups four lists of Summary items and one list of Banner items. Every
 * list is created empty when the object is built, so a getter returns a non-null list until a
 * setter replaces it. Setters store the given reference as is, including null.
 */
package librarys.entity.summary;

import java.io.Serializable;
import java.util.ArrayList;

public class SummaryAllData implements Serializable {
	private ArrayList<Summary> noticeList = new ArrayList<Summary>();
	private ArrayList<Summary> guideList = new ArrayList<Summary>();
	private ArrayList<Summary> newsList = new ArrayList<Summary>();
	private ArrayList<Summary> eventList = new ArrayList<Summary>();
	private ArrayList<Banner> banners = new ArrayList<Banner>();

	public ArrayList<Banner> getBanners() {
		return banners;
	}

	public ArrayList<Summary> getEventList() {
		return eventList;
	}

	public ArrayList<Summary> getGuideList() {
		return guideList;
	}

	public ArrayList<Summary> getNewsList() {
		return newsList;
	}

	public ArrayList<Summary> getNoticeList() {
		return noticeList;
	}

	/**
	 * The parameter name differs from the field, but the whole banner list is replaced rather than
	 * added to.
	 */
	public void setBanners(ArrayList<Banner> banner) {
		this.banners = banner;
	}

	public void setEventList(ArrayList<Summary> eventList) {
		this.eventList = eventList;
	}

	public void setGuideList(ArrayList<Summary> guideList) {
		this.guideList = guideList;
	}

	public void setNewsList(ArrayList<Summary> newsList) {
		this.newsList = newsList;
	}

	public void setNoticeList(ArrayList<Summary> noticeList) {
		this.noticeList = noticeList;
	}

}
