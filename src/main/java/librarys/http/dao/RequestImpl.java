/*
 * Sends the platform's HTTP calls and wraps each reply in a typed response object. The constructor
 * works out several base URLs once. It reads them from values held by SaveInstance, using keys
 * taken from string resources passed through DESCoder.deCode, and it keeps a region prefix for the
 * CDN path. Every POST method runs the same steps: decode its endpoint name from a resource into
 * the shared mMethod field, reject it through checkMethod unless it ends in ".shtml", build
 * parameters from the given BaseRequest, post to one of the base URLs, and hand the raw reply text
 * to a new response object for parsing. The single GET call reads a config file from the CDN and
 * can return null.
 */
package librarys.http.dao;

import android.content.Context;
import android.util.Log;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.http.HttpRequest;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;

import java.util.Map;

import librarys.http.request.ActivityExtensionDownloadRequest;
import librarys.http.request.ActivityExtensionGiftRequest;
import librarys.http.request.BaseRequest;
import librarys.http.request.CsAskRequest;
import librarys.http.request.CsReplyCountsRequest;
import librarys.http.request.CsReplyDeleteRequest;
import librarys.http.request.CsReplyDetailRequest;
import librarys.http.request.CsReplyListRequest;
import librarys.http.request.CsReplyQuestionRequest;
import librarys.http.request.FloatingRequest;
import librarys.http.request.GameDetailRequest;
import librarys.http.request.GameInfosRequest;
import librarys.http.request.GameRequest;
import librarys.http.request.GetGiftSerialRequest;
import librarys.http.request.GiftOwnedRequest;
import librarys.http.request.GiftRequest;
import librarys.http.request.MemberDetailRequest;
import librarys.http.request.MemberGetGiftRequest;
import librarys.http.request.MemberGetRewardRequest;
import librarys.http.request.MemberRequest;
import librarys.http.request.MemberUpdateRequest;
import librarys.http.request.NoticesTasksRequest;
import librarys.http.request.PicShotSubmitRequest;
import librarys.http.request.ProblemRequest;
import librarys.http.request.SummaryRequest;
import librarys.http.request.UtilsRequest;
import librarys.http.response.ActivityExtensionDownloadResponse;
import librarys.http.response.ActivityExtensionGiftResponse;
import librarys.http.response.BaseResponse;
import librarys.http.response.CsAskResponse;
import librarys.http.response.CsReplyCountsResponse;
import librarys.http.response.CsReplyDeleteResponse;
import librarys.http.response.CsReplyDetailResponse;
import librarys.http.response.CsReplyQuestionResponse;
import librarys.http.response.CsReplyResponse;
import librarys.http.response.FloatingResponse;
import librarys.http.response.GameDetailResponse;
import librarys.http.response.GameInfosResponse;
import librarys.http.response.GameResponse;
import librarys.http.response.GetGiftSerialResponse;
import librarys.http.response.GiftOwnedResponse;
import librarys.http.response.GiftResponse;
import librarys.http.response.MemberDetailResponse;
import librarys.http.response.MemberGetGiftResponse;
import librarys.http.response.MemberGetRewardResponse;
import librarys.http.response.MemberResponse;
import librarys.http.response.MemberUpdateResponse;
import librarys.http.response.NoticesTasksResponse;
import librarys.http.response.PicShotSubmitResponse;
import librarys.http.response.PlatformConfigInfosResponse;
import librarys.http.response.ProblemResponse;
import librarys.http.response.SummaryResponse;
import librarys.http.response.UtilsResponse;
import librarys.security.DESCoder;
import librarys.utils.SaveInstance;

/**
 * Implements Request with one method per endpoint. The methods differ only in four things: the
 * resource name, the request class, the response class and the base URL they send to.
 */
public class RequestImpl implements Request {

	/**
	 * Base URL for most endpoints. The endpoint name is joined to it with no separator, so the
	 * stored value must end exactly where the endpoint path begins.
	 */
	protected String mUrl;

	/**
	 * Endpoint name of the call in progress. Every request method overwrites it before using it,
	 * so after a call it holds only the name from the latest call.
	 */
	protected String mMethod;

	/**
	 * Used by the request methods to look up resources and to attach to each response before
	 * parsing.
	 */
	protected Context mContext;

	/**
	 * Base URLs for the game endpoints (gameInfos, floatControl), for image upload (submitPic) and
	 * for actExtensionDownload. mCDNUrl stays null when no area prefix is set.
	 */
	protected String mGameUrl;
	protected String mImgUpLoadUrl;
	protected String mFbUrl;
	protected String mCDNUrl;
	/**
	 * Value of "area" from the platform parameters. It chooses which region-specific
	 * "_epd_path_cdn" and "_epd_path_platform_type" resources are read.
	 */
	protected String prefix;


	/**
	 * Works out all base URLs once, so the platform parameters in SaveInstance must be loaded
	 * before the first instance is built. The lookups here use the constructor argument, which is
	 * why the field can be assigned last.
	 */
	public RequestImpl(Context mContext) {
		super();

		// A non-String "area" value would throw ClassCastException at this cast. A missing value
		// leaves prefix null, which later turns the CDN call into a null return.
		String area = (String) SaveInstance.get().getPlatParamMaps().get("area");
		Log.e("efun","prefix:"+area);
		this.prefix = area;

		// Each base URL takes two steps: a resource name becomes a key through DESCoder.deCode,
		// then SaveInstance maps that key to a URL. The same key variable is reused for all four
		// lookups.
		String key = DESCoder.deCode(mContext, EfunResourceUtil.findStringIdByName(mContext, "epd_key_platform"));
		mUrl = SaveInstance.get().getPlatUrlByKey(mContext, key);
		 key = DESCoder.deCode(mContext, EfunResourceUtil.findStringIdByName(mContext, "epd_key_game"));
		 mGameUrl = SaveInstance.get().getPlatUrlByKey(mContext, key);

		key = DESCoder.deCode(mContext, EfunResourceUtil.findStringIdByName(mContext, "epd_key_img_upload"));
		mImgUpLoadUrl = SaveInstance.get().getPlatUrlByKey(mContext,key);

		key = DESCoder.deCode(mContext, EfunResourceUtil.findStringIdByName(mContext, "epd_key_fb"));
		mFbUrl = SaveInstance.get().getPlatUrlByKey(mContext,key);

		// Without a prefix no CDN URL is resolved, so mCDNUrl stays null and
		// getPlatformConfigInfosOfText returns early without sending a request.
		if (!EfunStringUtil.isEmpty(prefix)) {
			// The resource name is the prefix followed by "_epd_path_cdn", so each area value
			// reads its own resource.
			mCDNUrl = EfunResourceUtil.findStringByName(mContext,prefix+ "_epd_path_cdn");
		}


		this.mContext = mContext;
	}

	/**
	 * 发送消息
	 */
	@Override
	public BaseResponse<?> CsAsk( BaseRequest mRequest) {
		// Endpoint names are kept as string resources and decoded on every call. The same
		// decode-then-check pair opens every POST method below.
		this.mMethod =  DESCoder.deCode(mContext, EfunResourceUtil.findStringIdByName(mContext, "epd_method_cs_ask"));
		// The check runs before any network traffic, so a name that fails the ".shtml" test aborts
		// the call before anything is sent.
		checkMethod(mMethod);

		// The concrete request class is passed so the parameters are built for that type. Each
		// method pairs its own request class with its own response class.
		Map<String, String> params = mRequest.buildPostParamsAfter6(CsAskRequest.class);

		// The reply text is the return value, so this method waits for the server before parsing.
		String info = HttpRequest.post(mUrl + mMethod, params);

		CsAskResponse mResponse = new CsAskResponse();

		mResponse.setContext(mContext);

		// The third argument is false for every POST endpoint; only the CDN config call passes
		// true.
		mResponse.pares(mRequest, info, false);

		return mResponse;
	}

	/**
	 * Same flow as CsAsk against mUrl, using the reply-count request and response classes.
	 */
	@Override
	public BaseResponse<?> CsReplyCheckCounts( BaseRequest mRequest) {
		this.mMethod =  DESCoder.deCode(mContext, EfunResourceUtil.findStringIdByName(mContext, "epd_method_cs_reply_check_counts"));
		checkMethod(mMethod);

		Map<String, String> params = mRequest.buildPostParamsAfter6(CsReplyCountsRequest.class);

		String info = HttpRequest.post(mUrl + mMethod, params);

		CsReplyCountsResponse mResponse = new CsReplyCountsResponse();

		mResponse.setContext(mContext);

		mResponse.pares(mRequest, info, false);

		return mResponse;
	}

	/**
	 * Same POST flow against mUrl, built from CsReplyDeleteRequest.
	 */
	@Override
	public BaseResponse<?> CsReplyDeleteQs( BaseRequest mRequest) {
		this.mMethod =  DESCoder.deCode(mContext, EfunResourceUtil.findStringIdByName(mContext, "epd_method_cs_reply_delete"));
		checkMethod(mMethod);

		Map<String, String> params = mRequest.buildPostParamsAfter6(CsReplyDeleteRequest.class);

		String info = HttpRequest.post(mUrl + mMethod, params);

		CsReplyDeleteResponse mResponse = new CsReplyDeleteResponse();

		mResponse.setContext(mContext);

		mResponse.pares(mRequest, info, false);

		return mResponse;
	}

	/**
	 * Same POST flow against mUrl, returning a CsReplyDetailResponse.
	 */
	@Override
	public BaseResponse<?> CsReplyDetail( BaseRequest mRequest) {
		this.mMethod =  DESCoder.deCode(mContext, EfunResourceUtil.findStringIdByName(mContext, "epd_method_cs_reply_detail"));
		checkMethod(mMethod);

		Map<String, String> params = mRequest.buildPostParamsAfter6(CsReplyDetailRequest.class);

		String info = HttpRequest.post(mUrl + mMethod, params);

		CsReplyDetailResponse mResponse = new CsReplyDetailResponse();

		mResponse.setContext(mContext);

		mResponse.pares(mRequest, info, false);

		return mResponse;
	}

	/**
	 * Same POST flow against mUrl, returning a CsReplyQuestionResponse.
	 */
	@Override
	public BaseResponse<?> CsReplyQuestion( BaseRequest mRequest) {
		this.mMethod =  DESCoder.deCode(mContext, EfunResourceUtil.findStringIdByName(mContext, "epd_method_cs_reply_question"));
		checkMethod(mMethod);

		Map<String, String> params = mRequest.buildPostParamsAfter6(CsReplyQuestionRequest.class);

		String info = HttpRequest.post(mUrl + mMethod, params);

		CsReplyQuestionResponse mResponse = new CsReplyQuestionResponse();

		mResponse.setContext(mContext);

		mResponse.pares(mRequest, info, false);

		return mResponse;
	}

	@Override
	public BaseResponse<?> actExtensionDownload(BaseRequest mRequest) {
		this.mMethod = DESCoder.deCode(mContext,
				EfunResourceUtil.findStringIdByName(mContext, "epd_method_notice_down_statis"));
		checkMethod(mMethod);

		Map<String, String> params = mRequest.buildPostParamsAfter6(ActivityExtensionDownloadRequest.class);

		// Unlike the methods around it, this one posts to mFbUrl rather than mUrl.
		String info = HttpRequest.post(mFbUrl + mMethod, params);


		ActivityExtensionDownloadResponse mResponse = new ActivityExtensionDownloadResponse();

		mResponse.setContext(mContext);

		mResponse.pares(mRequest, info, false);
		return mResponse;
	}

	@Override
	public BaseResponse<?> actNoticesGetGift(BaseRequest mRequest) {
		this.mMethod = DESCoder.deCode(mContext,
				EfunResourceUtil.findStringIdByName(mContext, "epd_method_notice_get_gift"));
		checkMethod(mMethod);

		Map<String, String> params = mRequest.buildPostParamsAfter6(ActivityExtensionGiftRequest.class);

		// Posts to mUrl, although its sibling actExtensionDownload uses mFbUrl.
		String info = HttpRequest.post(mUrl + mMethod, params);


		ActivityExtensionGiftResponse mResponse = new ActivityExtensionGiftResponse();

		mResponse.setContext(mContext);

		mResponse.pares(mRequest, info, false);
		return mResponse;
	}

	/**
	 * Guard on decoded endpoint names. For example, "x.shtml" passes and "x.json" throws.
	 * IllegalAccessError is an Error, not an Exception, so a catch block for Exception will not
	 * stop it. A null name throws NullPointerException from endsWith.
	 */
	protected void checkMethod(String method) {
		if (method.endsWith(".shtml")) {

		} else {
			throw new IllegalAccessError("Method Illeagel");
		}
	}

	/**
	 * Same POST flow against mUrl. The request class is CsReplyListRequest, but the response class
	 * is CsReplyResponse.
	 */
	@Override
	public BaseResponse<?> csReplyList( BaseRequest mRequest) {
		this.mMethod =  DESCoder.deCode(mContext, EfunResourceUtil.findStringIdByName(mContext, "epd_method_cs_reply_list"));
		checkMethod(mMethod);

		Map<String, String> params = mRequest.buildPostParamsAfter6(CsReplyListRequest.class);

		String info = HttpRequest.post(mUrl + mMethod, params);

		CsReplyResponse mResponse = new CsReplyResponse();

		mResponse.setContext(mContext);

		mResponse.pares(mRequest, info, false);

		return mResponse;
	}

	@Override
	public BaseResponse<?> floatControl( BaseRequest mRequest) {
		this.mMethod = DESCoder.deCode(mContext,
				EfunResourceUtil.findStringIdByName(mContext, "epd_method_float_control"));
		checkMethod(mMethod);

		Map<String, String> params = mRequest.buildPostParamsAfter6(FloatingRequest.class);

		// Posts to mGameUrl.
		String info = HttpRequest.post(mGameUrl + mMethod, params);
		
		// The raw reply text is stored under the key "INPAY" in "common.db" before parsing. The
		// stored copy is therefore the unparsed server text, written whatever its content.
		EfunDatabase.saveSimpleInfo(mContext, "common.db", "INPAY", info);

		FloatingResponse mResponse = new FloatingResponse();

		mResponse.setContext(mContext);

		mResponse.pares(mRequest, info, false);

		return mResponse;
	}

	@Override
	public BaseResponse<?> gameDetail(BaseRequest mRequest) {
		this.mMethod = DESCoder.deCode(mContext,
				EfunResourceUtil.findStringIdByName(mContext, "epd_method_game_detail"));
		checkMethod(mMethod);

		Map<String, String> params = mRequest.buildPostParamsAfter6(GameDetailRequest.class);

		// Posts to mUrl, while gameInfos below uses mGameUrl.
		String info = HttpRequest.post(mUrl + mMethod, params);

		GameDetailResponse mResponse = new GameDetailResponse();

		mResponse.setContext(mContext);

		mResponse.pares(mRequest, info, false);

		return mResponse;
	}

	@Override
	public BaseResponse<?> gameInfos(BaseRequest mRequest) {
		this.mMethod = DESCoder.deCode(mContext,
				EfunResourceUtil.findStringIdByName(mContext, "epd_method_find_game_info"));
		checkMethod(mMethod);

		Map<String, String> params = mRequest.buildPostParamsAfter6(GameInfosRequest.class);

		// gameInfos posts to mGameUrl, while gameDetail and gameList post to mUrl.
		String info = HttpRequest.post(mGameUrl + mMethod, params);

		GameInfosResponse mResponse = new GameInfosResponse();

		mResponse.setContext(mContext);

		mResponse.pares(mRequest, info, false);

		return mResponse;
	}

	@Override
	public BaseResponse<?> gameList(BaseRequest mRequest) {
		this.mMethod = DESCoder.deCode(mContext,
				EfunResourceUtil.findStringIdByName(mContext, "epd_method_game_list"));
		checkMethod(mMethod);

		Map<String, String> params = mRequest.buildPostParamsAfter6(GameRequest.class);

		String info = HttpRequest.post(mUrl + mMethod, params);

		GameResponse mResponse = new GameResponse();

		mResponse.setContext(mContext);

		mResponse.pares(mRequest, info, false);

		return mResponse;
	}

	/**
	 * Reads a text config with GET from the CDN instead of posting. It skips checkMethod, so its
	 * resource name is not held to the ".shtml" suffix.
	 */
	@Override
	public BaseResponse<?> getPlatformConfigInfosOfText(BaseRequest mRequest) {
		this.mMethod = DESCoder.deCode(mContext,
				EfunResourceUtil.findStringIdByName(mContext, "epd_method_text_platform_config_infos"));

		// When the CDN URL, the decoded name or the prefix is empty, the method returns null
		// without sending a request, so callers must handle a null response.
		if (EfunStringUtil.isEmpty(mCDNUrl) || EfunStringUtil.isEmpty(mMethod) || EfunStringUtil.isEmpty(prefix)){
			return null;
		}

		Log.e("efun","prefix:"+prefix);
		// The platform type is a second region-specific resource, picked by the same prefix as
		// mCDNUrl.
		String platformType = EfunResourceUtil.findStringByName(mContext,prefix+"_epd_path_platform_type");
		// The pieces are joined with no separators added. With mCDNUrl "A/", platformType "B" and
		// mMethod "/c.txt", the URL becomes "A/pfconfig/B/c.txt", so any slashes must come from
		// the resources themselves.
		String quPlatformUrl = mCDNUrl + "pfconfig/" + platformType + mMethod;

		// No parameters are sent; the BaseRequest reaches only the parser.
		String info = HttpRequest.get(quPlatformUrl);
		Log.e("efun","platformUrl:"+quPlatformUrl);

		PlatformConfigInfosResponse mResponse = new PlatformConfigInfosResponse();

		mResponse.setContext(mContext);

		// true here, and false for all POST endpoints.
		mResponse.pares(mRequest, info, true);

		return mResponse;
	}

	@Override
	public BaseResponse<?> giftGetGift(BaseRequest mRequest) {
		this.mMethod = DESCoder.deCode(mContext,
				EfunResourceUtil.findStringIdByName(mContext, "epd_method_gift_get_gift"));
		checkMethod(mMethod);

		// The request class is GetGiftSerialRequest, and the reply is parsed into a
		// GetGiftSerialResponse.
		Map<String, String> params = mRequest.buildPostParamsAfter6(GetGiftSerialRequest.class);

		String info = HttpRequest.post(mUrl + mMethod, params);

		GetGiftSerialResponse mResponse = new GetGiftSerialResponse();

		mResponse.setContext(mContext);

		mResponse.pares(mRequest, info, false);

		return mResponse;
	}

	/**
	 * Same POST flow against mUrl, built from GiftRequest.
	 */
	@Override
	public BaseResponse<?> giftList(BaseRequest mRequest) {
		this.mMethod = DESCoder.deCode(mContext,
				EfunResourceUtil.findStringIdByName(mContext, "epd_method_gift_list"));
		checkMethod(mMethod);

		Map<String, String> params = mRequest.buildPostParamsAfter6(GiftRequest.class);

		String info = HttpRequest.post(mUrl + mMethod, params);

		GiftResponse mResponse = new GiftResponse();

		mResponse.setContext(mContext);

		mResponse.pares(mRequest, info, false);

		return mResponse;
	}

	/**
	 * Same POST flow against mUrl, built from GiftOwnedRequest.
	 */
	@Override
	public BaseResponse<?> giftOwnedList(BaseRequest mRequest) {
		this.mMethod = DESCoder.deCode(mContext,
				EfunResourceUtil.findStringIdByName(mContext, "epd_method_gift_owned_list"));
		checkMethod(mMethod);

		Map<String, String> params = mRequest.buildPostParamsAfter6(GiftOwnedRequest.class);

		String info = HttpRequest.post(mUrl + mMethod, params);

		GiftOwnedResponse mResponse = new GiftOwnedResponse();

		mResponse.setContext(mContext);

		mResponse.pares(mRequest, info, false);

		return mResponse;
	}

	/**
	 * Same POST flow against mUrl, built from MemberRequest.
	 */
	@Override
	public BaseResponse<?> member(BaseRequest mRequest) {
		this.mMethod = DESCoder.deCode(mContext,
				EfunResourceUtil.findStringIdByName(mContext, "epd_method_member_info"));
		checkMethod(mMethod);

		Map<String, String> params = mRequest.buildPostParamsAfter6(MemberRequest.class);

		String info = HttpRequest.post(mUrl + mMethod, params);

		MemberResponse mResponse = new MemberResponse();

		mResponse.setContext(mContext);

		mResponse.pares(mRequest, info, false);

		return mResponse;
	}

	/**
	 * Same POST flow against mUrl, returning a MemberDetailResponse.
	 */
	@Override
	public BaseResponse<?> memberDetail(BaseRequest mRequest) {
		this.mMethod = DESCoder.deCode(mContext,
				EfunResourceUtil.findStringIdByName(mContext, "epd_method_member_detail"));
		checkMethod(mMethod);

		Map<String, String> params = mRequest.buildPostParamsAfter6(MemberDetailRequest.class);

		String info = HttpRequest.post(mUrl + mMethod, params);

		MemberDetailResponse mResponse = new MemberDetailResponse();

		mResponse.setContext(mContext);

		mResponse.pares(mRequest, info, false);

		return mResponse;
	}

	/**
	 * Same POST flow against mUrl, built from MemberGetGiftRequest.
	 */
	@Override
	public BaseResponse<?> memberGetGift(BaseRequest mRequest) {
		this.mMethod = DESCoder.deCode(mContext,
				EfunResourceUtil.findStringIdByName(mContext, "epd_method_member_get_gift"));
		checkMethod(mMethod);

		Map<String, String> params = mRequest.buildPostParamsAfter6(MemberGetGiftRequest.class);

		String info = HttpRequest.post(mUrl + mMethod, params);

		MemberGetGiftResponse mResponse = new MemberGetGiftResponse();

		mResponse.setContext(mContext);

		mResponse.pares(mRequest, info, false);

		return mResponse;
	}

	/**
	 * Same POST flow against mUrl, built from MemberGetRewardRequest.
	 */
	@Override
	public BaseResponse<?> memberGetReward(BaseRequest mRequest) {
		this.mMethod = DESCoder.deCode(mContext,
				EfunResourceUtil.findStringIdByName(mContext, "epd_method_member_get_reward"));
		checkMethod(mMethod);

		Map<String, String> params = mRequest.buildPostParamsAfter6(MemberGetRewardRequest.class);

		String info = HttpRequest.post(mUrl + mMethod, params);

		MemberGetRewardResponse mResponse = new MemberGetRewardResponse();

		mResponse.setContext(mContext);

		mResponse.pares(mRequest, info, false);

		return mResponse;
	}

	/**
	 * Same POST flow against mUrl, built from MemberUpdateRequest.
	 */
	@Override
	public BaseResponse<?> memberUpdate(BaseRequest mRequest) {
		this.mMethod = DESCoder.deCode(mContext,
				EfunResourceUtil.findStringIdByName(mContext, "epd_method_member_update"));
		checkMethod(mMethod);

		Map<String, String> params = mRequest.buildPostParamsAfter6(MemberUpdateRequest.class);

		String info = HttpRequest.post(mUrl + mMethod, params);

		MemberUpdateResponse mResponse = new MemberUpdateResponse();

		mResponse.setContext(mContext);

		mResponse.pares(mRequest, info, false);

		return mResponse;
	}

	/**
	 * The endpoint resource is "epd_method_platform_notices", and it pairs NoticesTasksRequest
	 * with NoticesTasksResponse.
	 */
	@Override
	public BaseResponse<?> platformNotice(BaseRequest mRequest) {
		this.mMethod = DESCoder.deCode(mContext,
				EfunResourceUtil.findStringIdByName(mContext, "epd_method_platform_notices"));
		checkMethod(mMethod);

		Map<String, String> params = mRequest.buildPostParamsAfter6(NoticesTasksRequest.class);

		String info = HttpRequest.post(mUrl + mMethod, params);

		NoticesTasksResponse mResponse = new NoticesTasksResponse();

		mResponse.setContext(mContext);

		mResponse.pares(mRequest, info, false);

		return mResponse;
	}

	/**
	 * Same POST flow against mUrl, built from ProblemRequest.
	 */
	@Override
	public BaseResponse<?> problemList(BaseRequest mRequest) {
		this.mMethod = DESCoder.deCode(mContext,
				EfunResourceUtil.findStringIdByName(mContext, "epd_method_problem_list"));
		checkMethod(mMethod);

		Map<String, String> params = mRequest.buildPostParamsAfter6(ProblemRequest.class);

		String info = HttpRequest.post(mUrl + mMethod, params);

		ProblemResponse mResponse = new ProblemResponse();

		mResponse.setContext(mContext);

		mResponse.pares(mRequest, info, false);

		return mResponse;
	}

	@Override
	public BaseResponse<?> submitPic(BaseRequest mRequest) {
		this.mMethod = DESCoder.deCode(mContext,
				EfunResourceUtil.findStringIdByName(mContext, "epd_method_upload_img"));
		checkMethod(mMethod);

		Map<String, String> params = mRequest.buildPostParamsAfter6(PicShotSubmitRequest.class);

		// The image upload goes to mImgUpLoadUrl, and it is the only post call that passes the
		// extra false argument.
		String info = HttpRequest.post(mImgUpLoadUrl + mMethod, params,false);

		PicShotSubmitResponse mResponse = new PicShotSubmitResponse();

		mResponse.setContext(mContext);

		mResponse.pares(mRequest, info, false);

		return mResponse;
	}

	/**
	 * Same POST flow against mUrl, built from SummaryRequest.
	 */
	@Override
	public BaseResponse<?> summary(BaseRequest mRequest) {
		this.mMethod = DESCoder.deCode(mContext,
				EfunResourceUtil.findStringIdByName(mContext, "epd_method_summary"));
		checkMethod(mMethod);

		Map<String, String> params = mRequest.buildPostParamsAfter6(SummaryRequest.class);

		String info = HttpRequest.post(mUrl + mMethod, params);

		SummaryResponse mResponse = new SummaryResponse();

		mResponse.setContext(mContext);

		mResponse.pares(mRequest, info, false);

		return mResponse;
	}

	/**
	 * Same POST flow against mUrl, built from UtilsRequest and parsed into a UtilsResponse.
	 */
	@Override
	public BaseResponse<?> utilsList(BaseRequest mRequest) {
		this.mMethod = DESCoder.deCode(mContext,
				EfunResourceUtil.findStringIdByName(mContext, "epd_method_utils"));
		checkMethod(mMethod);

		Map<String, String> params = mRequest.buildPostParamsAfter6(UtilsRequest.class);

		String info = HttpRequest.post(mUrl + mMethod, params);

		UtilsResponse mResponse = new UtilsResponse();

		mResponse.setContext(mContext);

		mResponse.pares(mRequest, info, false);

		return mResponse;
	}

}
