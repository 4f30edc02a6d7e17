/*
 * Declares one method per platform endpoint. Each takes a BaseRequest and returns a BaseResponse
 * with a wildcard payload, so a caller picks the method for the endpoint it wants and casts the
 * reply's payload to the type that endpoint gives.
 */
package librarys.http.dao;

import librarys.http.request.BaseRequest;
import librarys.http.response.BaseResponse;

/** The platform's endpoints: each sends its request bean and returns the parsed reply. */
public interface Request {
	/**
	 * The parameter is the base type, so the compiler does not tie a bean to its endpoint; callers
	 * must pass the request bean that matches the method.
	 */
	BaseResponse<?> CsAsk(BaseRequest request);
	BaseResponse<?> CsReplyCheckCounts(BaseRequest request);
	BaseResponse<?> CsReplyDeleteQs(BaseRequest request);
	BaseResponse<?> CsReplyDetail(BaseRequest request);
	BaseResponse<?> CsReplyQuestion(BaseRequest request);
	BaseResponse<?> actExtensionDownload(BaseRequest request);
	BaseResponse<?> actNoticesGetGift(BaseRequest request);
	BaseResponse<?> csReplyList(BaseRequest request);
	BaseResponse<?> floatControl(BaseRequest request);
	BaseResponse<?> gameDetail(BaseRequest request);
	BaseResponse<?> gameInfos(BaseRequest request);
	BaseResponse<?> gameList(BaseRequest request);
	BaseResponse<?> getPlatformConfigInfosOfText(BaseRequest request);
	BaseResponse<?> giftGetGift(BaseRequest request);
	BaseResponse<?> giftList(BaseRequest request);
	BaseResponse<?> giftOwnedList(BaseRequest request);
	BaseResponse<?> member(BaseRequest request);
	BaseResponse<?> memberDetail(BaseRequest request);
	BaseResponse<?> memberGetGift(BaseRequest request);
	BaseResponse<?> memberGetReward(BaseRequest request);
	BaseResponse<?> memberUpdate(BaseRequest request);
	BaseResponse<?> platformNotice(BaseRequest request);
	BaseResponse<?> problemList(BaseRequest request);
	BaseResponse<?> submitPic(BaseRequest request);
	BaseResponse<?> summary(BaseRequest request);
	BaseResponse<?> utilsList(BaseRequest request);
}
