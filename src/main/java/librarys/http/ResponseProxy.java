package librarys.http;

import java.util.Observable;

import librarys.http.response.BaseResponse;

/** Holds a request's parsed reply; a status change (the request type) tells its observers. */
public class ResponseProxy extends Observable {
	private BaseResponse<?> mBaseResponseBean;

	public ResponseProxy() {
	}

	public void setBaseResponseBean(BaseResponse<?> bean) {
		this.mBaseResponseBean = bean;
	}

	public BaseResponse<?> getBaseResponseBean() {
		return mBaseResponseBean;
	}

	public void setStatus(int status) {
		setChanged();
		notifyObservers(status);
	}
}
