package librarys.entity.person;

import java.io.Serializable;

/** One item of a list from the utils reply: its key and its shown value. */
public class ItemInfo implements Serializable {
	private String key;
	private String value;


	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
