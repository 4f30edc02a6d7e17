/*
 * Gives each platform verification page one method, which posts a module's fields to the platform
 * base URL plus that page's name. The base URL is resolved once in the constructor, so every call
 * on one instance goes to the same host. JsonPareser turns the returned text into reply objects.
 */
package com.priraren.plat.request;

import android.content.Context;

import com.priraren.plat.module.request.BaseRequestMoudle;
import com.priraren.plat.module.request.PhoneMailVfMoudle;
import com.priraren.plat.module.request.PlatRequestModule;
import com.talnora.core.http.HttpRequest;
import com.talnora.core.tools.EfunResourceUtil;

import librarys.security.DESCoder;
import librarys.utils.SaveInstance;

/** The verification calls: each posts its module's fields to the platform and returns the reply as it came. */
public class RequstImpl2 {
	private String mUrl;

	/**
	 * The lookup key comes from the "epd_key_platform" string resource passed through
	 * DESCoder.deCode, and SaveInstance maps that key to the URL kept for all calls.
	 */
	public RequstImpl2(Context context) {
		mUrl = SaveInstance.get().getPlatUrlByKey(context,
				DESCoder.deCode(context, EfunResourceUtil.findStringIdByName(context, "epd_key_platform")));
	}

	private String post(String method, BaseRequestMoudle module) {
		// The page name is appended with no separator, so mUrl must already end where a page name
		// can follow, e.g. mUrl + "user_bindPhone.shtml".
		return HttpRequest.post(mUrl + method, module.buildPostMapInField());
	}

	public String acquireAreaData(BaseRequestMoudle module) {
		return post("user_areaCodes.shtml", module);
	}

	public String getMemberDetail(PlatRequestModule module) {
		return post("member_detail.shtml", module);
	}

	public String acquireVfCodeToMail(PhoneMailVfMoudle module) {
		return post("user_sendEmailCode.shtml", module);
	}

	public String acquireVfCodeToPhone(PhoneMailVfMoudle module) {
		return post("user_sendPhoneCode.shtml", module);
	}

	public String receiveAward(PhoneMailVfMoudle module) {
		return post("member_get_gift.shtml", module);
	}

	/**
	 * The bind, rebind and verify pages each have a mail method and a phone method that differ
	 * only in the page posted to.
	 */
	public String user_verifyEmail(PhoneMailVfMoudle module) {
		return post("user_verifyEmail.shtml", module);
	}

	public String user_rebindMail(PhoneMailVfMoudle module) {
		return post("user_rebindEmail.shtml", module);
	}

	public String sendVfCodeToServerByMail(PhoneMailVfMoudle module) {
		return post("user_bindEmail.shtml", module);
	}

	public String user_verifyPhone(PhoneMailVfMoudle module) {
		return post("user_verifyPhone.shtml", module);
	}

	public String user_rebindPhone(PhoneMailVfMoudle module) {
		return post("user_rebindPhone.shtml", module);
	}

	public String sendVfCodeToServerByPhone(PhoneMailVfMoudle module) {
		return post("user_bindPhone.shtml", module);
	}
}
