/*
 * Runs the wrapped request in execute, which CommendExecute calls off the UI thread, and stores
 * the ResponseProxy; callBack then hands this object to the callback, which reads the result
 * through getResponse.
 */
package librarys.http.task;

import librarys.http.RequestProxy;
import librarys.http.ResponseProxy;
import librarys.http.dao.RequestDao;

/** Runs one request proxy through a RequestDao of its own and keeps the response. */
public class CommendImpl implements Commend {
	private RequestProxy mProxy;
	private CommendCallBack mCallback;
	private ResponseProxy mResponse;

	public CommendImpl(RequestProxy proxy) {
		this.mProxy = proxy;
	}

	public void setCallback(CommendCallBack callback) {
		this.mCallback = callback;
	}

	@Override
	public void execute() {
		mResponse = new RequestDao(mProxy.getContext()).request(mProxy);
	}

	@Override
	public void callBack() {
		// Without a callback the response is still kept, but no one is told.
		if (mCallback != null) {
			mCallback.cmdCallBack(this);
		}
	}

	@Override
	public ResponseProxy getResponse() {
		return mResponse;
	}
}
