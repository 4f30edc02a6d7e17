/*
 * Holds the fields of a reply that carries a code and a message: a serial, a url, a count and a
 * total, lists of reply questions and details, and a member's info, each read through a getter.
 */
package librarys.http.response;

import java.util.ArrayList;

import librarys.entity.cs.ReplyDetail;
import librarys.entity.cs.ReplyQuestion;
import librarys.entity.person.MemberInfo;

/** The data of the replies that carry a code and a message with at most a few values. */
public class ResponseData {
	private String code;
	private String message;
	private String serial;
	private String url;
	private int count;
	private int total;
	/**
	 * Starts empty, not null, so getmReplyQuestions can be iterated before anything is put in; the
	 * same holds for mDetails.
	 */
	private ArrayList<ReplyQuestion> mReplyQuestions = new ArrayList<ReplyQuestion>();
	private ArrayList<ReplyDetail> mDetails = new ArrayList<ReplyDetail>();
	private MemberInfo memberInfo;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public String getSerial() {
		return serial;
	}

	public String getUrl() {
		return url;
	}

	public int getCount() {
		return count;
	}

	public int getTotal() {
		return total;
	}

	/**
	 * Returns the list itself, not a copy, so a caller's change to it shows here.
	 */
	public ArrayList<ReplyQuestion> getmReplyQuestions() {
		return mReplyQuestions;
	}

	public ArrayList<ReplyDetail> getmDetails() {
		return mDetails;
	}

	public MemberInfo getMemberInfo() {
		return memberInfo;
	}
}
