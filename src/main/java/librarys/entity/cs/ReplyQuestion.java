/*
 * Holds one player question as read from a reply; only readStatus and checkToDelete can be
 * changed, so a screen can mark a question read or picked for deletion in place.
 */
package librarys.entity.cs;

import java.io.Serializable;

/** A question the player asked; readStatus "0" while it has a reply not yet read, replyStatus "9" once closed. */
public class ReplyQuestion implements Serializable {
	private String tgppid;
	private String questionTitle;
	private String theQuestions;
	private String img;
	private String replyStatus;
	private String readStatus;
	private String createTime;
	/**
	 * Starts false and changes only through its setter, marking a question picked for deletion in
	 * the list.
	 */
	private boolean checkToDelete;


	public String getTgppid() {
		return tgppid;
	}

	public String getQuestionTitle() {
		return questionTitle;
	}

	public String getTheQuestions() {
		return theQuestions;
	}

	public String getImg() {
		return img;
	}

	public String getReplyStatus() {
		return replyStatus;
	}

	public String getReadStatus() {
		return readStatus;
	}

	public void setReadStatus(String readStatus) {
		this.readStatus = readStatus;
	}

	public String getCreateTime() {
		return createTime;
	}

	public boolean isCheckToDelete() {
		return checkToDelete;
	}

	public void setCheckToDelete(boolean checkToDelete) {
		this.checkToDelete = checkToDelete;
	}
}
