package librarys.entity.cs;

import java.io.Serializable;

/** One question of the FAQ with its answer. */
public class Problem implements Serializable {
	private String question;
	private String answer;


	public String getQuestion() {
		return question;
	}

	public String getAnswer() {
		return answer;
	}
}
