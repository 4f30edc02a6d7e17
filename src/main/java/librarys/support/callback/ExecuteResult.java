/*
 * Reports how a request ended, by handler id: success carries the parsed response, while failure,
 * no data, timeout and no connection carry the request.
 */
package librarys.support.callback;

import librarys.http.request.BaseRequest;
import librarys.http.response.BaseResponse;

/** A request's outcome, by request type. */
public interface ExecuteResult {
	void onSuccess(int handlerId, BaseResponse<?> bundleData);

	void onFailure(int handlerId, BaseRequest bundleData);

	void onNoData(int handlerId, BaseRequest bundleData);

	void onTimeout(int handlerId, BaseRequest bundleData);

	void unConnected(int handlerId, BaseRequest bundleData);
}
