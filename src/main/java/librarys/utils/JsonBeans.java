package librarys.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;

/**
 * Fills the platform's beans from a reply: each field takes the JSON value of its own name
 * (String, int, long, boolean, a bean, or an ArrayList of beans); absent keys leave it as it is.
 */
public class JsonBeans {

	public static <T> T fill(T bean, JSONObject json) {
		if (json == null) {
			return bean;
		}
		try {
			for (Field f : bean.getClass().getDeclaredFields()) {
				String name = f.getName();
				if (Modifier.isStatic(f.getModifiers()) || !json.has(name) || json.isNull(name)) {
					continue;
				}
				f.setAccessible(true);
				Class<?> type = f.getType();
				if (type == String.class) {
					f.set(bean, json.optString(name));
				} else if (type == int.class) {
					f.setInt(bean, json.optInt(name));
				} else if (type == long.class) {
					f.setLong(bean, json.optLong(name));
				} else if (type == boolean.class) {
					f.setBoolean(bean, json.optBoolean(name));
				} else if (type == ArrayList.class) {
					Class<?> item = (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
					f.set(bean, list(json.optJSONArray(name), item));
				} else if (json.optJSONObject(name) != null) {
					f.set(bean, fill(type.getDeclaredConstructor().newInstance(), json.optJSONObject(name)));
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return bean;
	}

	/** One bean per object of the array, in order; an absent array gives an empty list. */
	public static <T> ArrayList<T> list(JSONArray array, Class<T> cls) {
		ArrayList<T> list = new ArrayList<T>();
		if (array == null) {
			return list;
		}
		try {
			for (int i = 0; i < array.length(); i++) {
				list.add(fill(cls.getDeclaredConstructor().newInstance(), array.optJSONObject(i)));
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return list;
	}
}
