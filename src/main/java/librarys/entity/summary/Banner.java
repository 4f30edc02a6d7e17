package librarys.entity.summary;

import java.io.Serializable;

/** A banner of the summary tab: its picture and the page it opens. */
public class Banner implements Serializable {
	private String pic;
	private String url;

	public String getPic() {
		return pic;
	}

	public String getUrl() {
		return url;
	}
}
