package librarys.entity.person;

import java.io.Serializable;

/** The reply to a reward claim: code, message and the points given. */
public class GetRewardResult implements Serializable {
	private String code;
	private String message;
	private Reward result = new Reward();

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public Reward getResult() {
		return result;
	}

	/** The points a reward gives. */
	public static class Reward implements Serializable {
		private int points;

		public int getPoints() {
			return points;
		}
	}
}
