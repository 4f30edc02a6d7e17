package librarys.entity.summary;

import java.io.Serializable;

/** One item of the summary tab: a news, event, guide or notice entry. */
public class Summary implements Serializable {
	private String title;
	private String url;
	private String time;

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getTime() {
		return time;
	}
}
