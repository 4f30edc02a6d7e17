/*
 * Base of the request models: six common fields and a reflective builder that turns a request
 * object's String and int fields into a name-to-value map for posting. Subclasses add fields that
 * buildPostMapInField picks up by name with no extra code. copryBaseFieldValue carries the common
 * fields from one request to another.
 */
package com.priraren.plat.module.request;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import librarys.http.request.BaseRequest;

/**
 * 
 *         注意，这里如果新添加了字段的话，一定注意是否在buildPostMapInField的情况
 * 
 */
public class BaseRequestMoudle extends BaseRequest {

	private String uid = "";
	private String sign = "";

	private String timestamp = "";
	private String platform = "";
	private String language = "";
	private String gameCode = "";

	/**
	 * 构造传递给后台的参数
	 */
	public Map<String, String> buildPostMapInField() {
		Map<String, String> map = new HashMap<String, String>();
		Class cls = this.getClass();
		while (true) {
			// Climbs from the runtime class through its superclasses and stops at BaseRequest, the
			// superclass of this class, so subclass and base fields are read and BaseRequest's are
			// not. A subclass field with the same name as a base field loses its map entry to the
			// base value, which is read later.
			if (cls != null && cls != BaseRequestMoudle.class.getSuperclass()) {
				Field f[] = cls.getDeclaredFields();
				// Lifts access checks so the private fields at each level can be read with get.
				Field.setAccessible(f, true);
				for (int i = 0; i < f.length; i++) {
					if (!f[i].getName().equals("serialVersionUID")) {
						try {
							if (f[i].get(this) != null) {
								Object object = f[i].get(this);
								// Only String and int fields reach the map, keyed by the Java
								// field name, so renaming a field renames the posted parameter. An
								// int 5 is sent as "5". Null values and other types are left out.
								if (f[i].getType() == String.class) {
									map.put(f[i].getName(), (String) object);
								} else if (f[i].getType() == int.class) {
									map.put(f[i].getName(), String.valueOf(object));
								}
							}
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						}
					}
				}
				cls = cls.getSuperclass();
			} else {
				break;
			}

		}

		return map;
	}

	/**
	 * Copies only the six base fields of from into to, and returns to. It does not read this, and
	 * subclass fields are not copied.
	 */
	public BaseRequestMoudle copryBaseFieldValue(BaseRequestMoudle from, BaseRequestMoudle to) {
		to.setTimestamp(from.getTimestamp());
		to.setUid(from.getUid());
		to.setGameCode(from.getGameCode());
		to.setSign(from.getSign());
		to.setPlatform(from.getPlatform());
		to.setLanguage(from.getLanguage());

		return to;
	}

	public String getGameCode() {
		return gameCode;
	}

	public String getLanguage() {
		return language;
	}

	public String getPlatform() {
		return platform;
	}

	public String getSign() {
		return sign;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getUid() {
		return uid;
	}

	public void setGameCode(String gameCode) {
		this.gameCode = gameCode;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
