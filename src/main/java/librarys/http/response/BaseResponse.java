package librarys.http.response;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.Collection;

import librarys.http.request.BaseRequest;

/**
 * A reply parsed for the screens. efunCode: 1 parsed (the reply's own "code" is in the data),
 * -1 not parseable, 0 no reply while the network is up, 2 no network.
 */
public abstract class BaseResponse<T> {
	private Context context;
	private BaseRequest requestBean;
	private int efunCode;
	private T data;
	private PageInfo pageInfo = new PageInfo();

	/** The screens' data from the reply's JSON. */
	protected abstract T paresData(JSONObject json) throws Exception;

	/** The data of a reply that is plain text (pares with isText true). */
	protected T paresText(String info) {
		return null;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void pares(BaseRequest request, String info, boolean isText) {
		requestBean = request;
		if (TextUtils.isEmpty(info)) {
			efunCode = isConnected() ? 0 : 2;
			return;
		}
		try {
			if (isText) {
				data = paresText(info);
			} else {
				JSONObject json = new JSONObject(info);
				pageInfo = new PageInfo(json.optInt("pageIndex"), json.optInt("totalPage"));
				data = paresData(json);
			}
			efunCode = 1;
		} catch (Exception e) {
			efunCode = -1;
		}
	}

	private boolean isConnected() {
		if (context == null) {
			return true;
		}
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return manager == null || (info != null && info.isConnected());
	}

	public BaseRequest getRequestBean() {
		return requestBean;
	}

	public int getEfunCode() {
		return efunCode;
	}

	/** True when the reply parsed but holds nothing: no data or an empty list. */
	public boolean isHasNoData() {
		return data == null || (data instanceof Collection && ((Collection<?>) data).isEmpty());
	}

	public T getData() {
		return data;
	}

	public PageInfo getPageInfo() {
		return pageInfo;
	}
}
