package librarys.entity.game;

import java.io.Serializable;

/**
 * A game of the platform's game list (name, description, pictures, download count) and its
 * detail (version, size and the download, website and fans-page links).
 */
public class Game implements Serializable {
	private String gameCode;
	private String gameName;
	private String version;
	private String packageSize;
	private String smallpic;
	private String bigpic;
	private String description;
	private String downloadCount = "";
	private String download;
	private String website;
	private String fansPage;

	public String getGameCode() {
		return gameCode;
	}

	public String getGameName() {
		return gameName;
	}

	public String getVersion() {
		return version;
	}

	public String getPackageSize() {
		return packageSize;
	}

	public String getSmallpic() {
		return smallpic;
	}

	public String getBigpic() {
		return bigpic;
	}

	public String getDescription() {
		return description;
	}

	public String getDownloadCount() {
		return downloadCount;
	}

	public String getDownload() {
		return download;
	}

	public String getWebsite() {
		return website;
	}

	public String getFansPage() {
		return fansPage;
	}
}
