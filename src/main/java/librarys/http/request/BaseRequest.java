package librarys.http.request;

import android.content.Context;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * A request bean: its subclasses' fields are the POST keys and values. The request type picks
 * the endpoint in RequestDao.
 */
public abstract class BaseRequest implements Serializable {
	private int reqType;

	public BaseRequest() {
	}

	public BaseRequest(Context context) {
	}

	public int getReqType() {
		return reqType;
	}

	public void setReqType(int reqType) {
		this.reqType = reqType;
	}

	/**
	 * The POST values: the String and int fields of the given class and its superclasses up to
	 * BaseRequest (whose own fields are not sent), null values and serialVersionUID left out.
	 */
	public Map<String, String> buildPostParamsAfter6(Class<?> cls) {
		Map<String, String> map = new HashMap<String, String>();
		while (cls != null && cls != BaseRequest.class) {
			Field[] fields = cls.getDeclaredFields();
			Field.setAccessible(fields, true);
			for (Field field : fields) {
				if (field.getName().equals("serialVersionUID")) {
					continue;
				}
				try {
					Object value = field.get(this);
					if (value != null && (field.getType() == String.class || field.getType() == int.class)) {
						map.put(field.getName(), String.valueOf(value));
					}
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
			cls = cls.getSuperclass();
		}
		return map;
	}
}
