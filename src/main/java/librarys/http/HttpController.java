/*
 * Runs one request or an array of RequestProxy instances and collects their ResponseProxy results.
 * Each request completes through a callback that stores its response and attaches the optional
 * StatusObserver. The callback then sets the response status to the request's type code.
 */
package librarys.http;

import android.content.Context;

import librarys.http.task.Commend;
import librarys.http.task.CommendCallBack;
import librarys.utils.StatusObserver;

public class HttpController {
	private Context mContext;
	private RequestProxy[] mRequests;
	private RequestProxy mRequest;
	private ResponseProxy[] mResponses;
	private ResponseProxy mResponse;
	private StatusObserver mObserver;

	public HttpController(Context context) {
		this.mContext = context;
	}

	public HttpController(Context context, RequestProxy request,
			StatusObserver observer) {
		this.mContext = context;
		this.mRequest = request;
		this.mObserver = observer;
	}

	public HttpController(Context context, StatusObserver observer) {
		this.mContext = context;
		this.mObserver = observer;

	}

	public HttpController(Context context, RequestProxy[] requests,
			StatusObserver observer) {
		this.mContext = context;
		this.mRequests = requests;
		this.mObserver = observer;

	}

	public RequestProxy getRequest() {
		return mRequest;
	}

	public RequestProxy[] getRequests() {
		return mRequests;
	}

	public ResponseProxy getResponse() {
		return mResponse;
	}

	/**
	 * This needs the constructor that takes a RequestProxy, otherwise mRequest is null. mResponse
	 * is assigned only inside the callback, so getResponse returns null until then.
	 */
	public void execute() {
		mRequest.execute(new CommendCallBack() {
			@Override
			public void cmdCallBack(Commend commend) {
				mResponse = commend.getResponse();
				// The status is reset to -1 before the observer is attached, so the request type
				// is written only after registration.
				mResponse.setStatus(-1);
				if (mObserver != null) {
					mResponse.addObserver(mObserver);
				}
				mResponse.setStatus(mRequest.getRequestBean().getReqType());
			}
		});
	}

	public void executeAll(RequestProxy requests[]) {
		if (requests != null) {
			mRequests = requests;
		}
		// A null argument falls back to the constructor's array, and this throws if that array is
		// null too. Results are stored by index, so mResponses[i] always pairs with mRequests[i].
		mResponses = new ResponseProxy[mRequests.length];
		for (int i = 0; i < mRequests.length; i++) {
			final int index = i;
			mRequests[i].execute(new CommendCallBack() {
				@Override
				public void cmdCallBack(Commend commend) {
					mResponses[index] = commend.getResponse();
					mResponses[index].setStatus(-1);
					if (mObserver != null) {
						mResponses[index].addObserver(mObserver);
					}
					mResponses[index]
							.setStatus(mRequests[index].getRequestBean()
									.getReqType());

				}
			});
		}
	}
}
