/*
 * Wraps a BaseRequest and a Context. execute packs this proxy into a CommendImpl with the caller's
 * callback and passes it to the shared CommendExecute instance to run asynchronously.
 */
package librarys.http;

import android.content.Context;

import librarys.http.request.BaseRequest;
import librarys.http.task.CommendCallBack;
import librarys.http.task.CommendExecute;
import librarys.http.task.CommendImpl;

public class RequestProxy {
	private BaseRequest mReqBean;
	public Context mContext;

	public RequestProxy(Context context) {
		this.mContext = context;
	}

	public void execute(CommendCallBack callBack) {
		CommendImpl commend = new CommendImpl(this);
		commend.setCallback(callBack);
		CommendExecute.getInstance().asynExecute(commend);
	}

	public Context getContext() {
		return mContext;
	}

	public BaseRequest getRequestBean() {
		return mReqBean;
	}

	/**
	 * Returns this so the request bean can be set inside a chained expression.
	 */
	public RequestProxy setRequestBean(BaseRequest bean) {
		this.mReqBean = bean;
		return this;
	}
}
