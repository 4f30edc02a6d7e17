package librarys.http.web;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;

/**
 * The store page's address for the player (map key KEY_BEAN_PAY): the host, then the player's
 * values as the query.
 */
public class StoreAddress implements Serializable {
	private transient String host = "";
	private String uid;
	private String sign;
	private String timestamp;
	private String gameCode;
	private String serverCode;
	private String roleId;
	private String platform;
	private String language;

	public StoreAddress(String uid, String sign, String timestamp, String gameCode, String serverCode,
			String roleId, String platform, String language) {
		this.uid = uid;
		this.sign = sign;
		this.timestamp = timestamp;
		this.gameCode = gameCode;
		this.serverCode = serverCode;
		this.roleId = roleId;
		this.platform = platform;
		this.language = language;
	}

	public void setHost(String host) {
		this.host = host;
	}

	/** The host followed by name=value for each String field of cls that is set, joined by "&". */
	public String buildAddress(Class<?> cls) {
		StringBuilder query = new StringBuilder();
		for (Field field : cls.getDeclaredFields()) {
			if (Modifier.isTransient(field.getModifiers()) || Modifier.isStatic(field.getModifiers())
					|| field.getType() != String.class) {
				continue;
			}
			try {
				field.setAccessible(true);
				Object value = field.get(this);
				if (value != null) {
					query.append(query.length() == 0 ? "" : "&").append(field.getName()).append('=')
							.append(URLEncoder.encode((String) value, "UTF-8"));
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return host + query;
	}
}
