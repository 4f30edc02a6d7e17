/*
 * Sends a RequestProxy to the RequestImpl method that matches its request type code. The returned
 * response bean is stored in a single ResponseProxy owned by this DAO. Every call returns that
 * same instance, so each request overwrites the bean left by the previous one.
 */
package librarys.http.dao;

import android.content.Context;

import librarys.http.RequestProxy;
import librarys.http.ResponseProxy;
import librarys.http.request.BaseRequest;

public class RequestDao implements RequestCallback {
	private RequestImpl mImpl;
	protected ResponseProxy mResponse;

	public RequestDao(Context context) {
		mImpl = new RequestImpl(context);
		mResponse = new ResponseProxy();
	}

	@Override
	public ResponseProxy request(RequestProxy proxy) {
		// The bean is read once and passed unchanged to whichever RequestImpl method the type
		// selects.
		BaseRequest bean = proxy.getRequestBean();
		// The integer type code picks the call. For example, a bean whose getReqType returns 7
		// goes to utilsList, and one returning 711 goes to submitPic.
		switch (proxy.getRequestBean().getReqType()) {
		case 51:
			mResponse.setBaseResponseBean(mImpl.csReplyList(bean));
			break;
		case 52:
			mResponse.setBaseResponseBean(mImpl.CsAsk(bean));
			break;
		case 56:
			mResponse.setBaseResponseBean(mImpl.CsReplyCheckCounts(bean));
			break;
		// Codes 55 and 58 both go to CsReplyDeleteQs.
		case 55:
			mResponse.setBaseResponseBean(mImpl.CsReplyDeleteQs(bean));
			break;
		case 58:
			mResponse.setBaseResponseBean(mImpl.CsReplyDeleteQs(bean));
			break;
		case 53:
			mResponse.setBaseResponseBean(mImpl.CsReplyDetail(bean));
			break;
		case 54:
			mResponse.setBaseResponseBean(mImpl.CsReplyQuestion(bean));
			break;
		case 9:
			mResponse.setBaseResponseBean(mImpl.floatControl(bean));
			break;
		case 21:
			mResponse.setBaseResponseBean(mImpl.gameDetail(bean));
			break;
		case 2:
			mResponse.setBaseResponseBean(mImpl.gameList(bean));
			break;
		case 8:
			mResponse.setBaseResponseBean(mImpl.gameInfos(bean));
			break;
		case 42:
			mResponse.setBaseResponseBean(mImpl.giftGetGift(bean));
			break;
		case 41:
			mResponse.setBaseResponseBean(mImpl.giftOwnedList(bean));
			break;
		case 4:
			mResponse.setBaseResponseBean(mImpl.giftList(bean));
			break;
		case 6:
			mResponse.setBaseResponseBean(mImpl.member(bean));
			break;
		case 61:
			mResponse.setBaseResponseBean(mImpl.memberDetail(bean));
			break;
		case 63:
			mResponse.setBaseResponseBean(mImpl.memberGetGift(bean));
			break;
		case 64:
			mResponse.setBaseResponseBean(mImpl.memberGetReward(bean));
			break;
		case 62:
			mResponse.setBaseResponseBean(mImpl.memberUpdate(bean));
			break;
		case 3:
			mResponse.setBaseResponseBean(mImpl.problemList(bean));
			break;
		case 1:
			mResponse.setBaseResponseBean(mImpl.summary(bean));
			break;
		case 7:
			mResponse.setBaseResponseBean(mImpl.utilsList(bean));
			break;
		case 711:
			mResponse.setBaseResponseBean(mImpl.submitPic(bean));
			break;
		case 92:
			mResponse.setBaseResponseBean(mImpl.actExtensionDownload(bean));
			break;
		case 93:
			mResponse.setBaseResponseBean(mImpl.actNoticesGetGift(bean));
			break;
		case 94:
			mResponse.setBaseResponseBean(mImpl.getPlatformConfigInfosOfText(bean));
			break;
		case 91:
			mResponse.setBaseResponseBean(mImpl.platformNotice(bean));
			break;
		// An unmatched type code sets no bean, so the returned proxy still carries whatever bean
		// an earlier call stored.
		default:
			break;
		}

		// Callers receive the shared field rather than a fresh object, so a later request on this
		// DAO changes what they hold.
		return mResponse;
	}
}
