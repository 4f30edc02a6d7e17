package librarys.entity.cs;

import java.io.Serializable;

/** One message of a question's thread; replyRole is "cs" or "player". */
public class ReplyDetail implements Serializable {
	private String replyRole;
	private String replyTime;
	private String content;
	private String img;


	public String getReplyRole() {
		return replyRole;
	}

	public String getReplyTime() {
		return replyTime;
	}

	public String getContent() {
		return content;
	}

	public String getImg() {
		return img;
	}
}
