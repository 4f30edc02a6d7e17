package librarys.entity.game;

import java.io.Serializable;

/** A game of the platform's game list. */
public class Game implements Serializable {
	private String gameCode;
	private String gameName;
	private String version;
	private String packageSize;
	private String smallpic;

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
}
