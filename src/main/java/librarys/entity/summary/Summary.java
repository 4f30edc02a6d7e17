package librarys.entity.summary;

import java.io.Serializable;

/**
 * One item of the summary tab: a news, event, guide or notice entry. A notice (noticeId) is
 * another game's: title is the game's name, content and icon its text and picture, url its
 * download page and time the end of its gift.
 */
public class Summary implements Serializable {
	private String title;
	private String url;
	private String time;
	private String noticeId;
	private String content;
	private String icon;

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getTime() {
		return time;
	}

	public String getNoticeId() {
		return noticeId;
	}

	public String getContent() {
		return content;
	}

	public String getIcon() {
		return icon;
	}
}
