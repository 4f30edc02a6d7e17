package librarys.utils;

/** Text checks. */
public class TextToolUtils {

	/** True when the text is longer than min and at most max characters. */
	public static boolean isStringLimited(String text, int min, int max) {
		return text != null && text.length() > min && text.length() <= max;
	}
}
