/*
 * Drives member phone and email verification: loading area codes, checking whether the bind gift
 * was taken, requesting a code, submitting it and claiming the gift. Each method starts a
 * PlatRequestAsyncTask. Its doInBackground calls RequstImpl2 and returns the raw response, and its
 * onPostExecute parses it, updates views or the member, toasts and may push the next fragment. All
 * of them share one PlatDataModule, so sendVfCodeToServer depends on the addresses stored by a
 * successful code request. bind_rebind_change picks the flow: 3 checks the current address, 2
 * rebinds, and any other value is a first bind.
 */
package com.priraren.plat.request;

import android.text.TextUtils;
import android.view.View;

import com.priraren.plat.module.PlatDataModule;
import com.priraren.plat.module.reponse.BaseResponseModule;
import com.priraren.plat.module.reponse.PlatResponseList;
import com.priraren.plat.module.reponse.VfFinishResponseModule;
import com.priraren.plat.module.request.BaseRequestMoudle;
import com.priraren.plat.module.request.PhoneMailVfMoudle;
import com.priraren.plat.module.request.PlatRequestModule;
import com.priraren.plat.utils.JsonPareser;
import com.talnora.app.FragmentContainerManager;
import com.talnora.app.support.constant.PlatformConfig;
import com.talnora.app.support.module.person.PersionPhoneVfFragment;
import com.talnora.app.support.module.person.PersionSendVfCodeFragment;
import com.talnora.app.support.module.person.PersionVfFinishFragment;
import com.talnora.app.support.utils.L;
import com.talnora.core.tools.EfunLocalUtil;

import librarys.utils.ToastUtils;

public class PhoneMailVfRqeust {
	private PlatDataModule platDataModule;
	FragmentContainerManager activity;
	RequstImpl2 requstImpl2;

	public PhoneMailVfRqeust(FragmentContainerManager activity, PlatDataModule platDataModule) {
		this.activity = activity;
		this.platDataModule = platDataModule;
		requstImpl2 = new RequstImpl2(activity);
	}

	public void acquireAreaData() {
		new PlatRequestAsyncTask(activity) {
			// Filled from the parsed response in doInBackground and read back in onPostExecute.
			PlatResponseList areaList;

			@Override
			protected String doInBackground(String... params) {
				// Only platform and language are set; the other common fields stay empty.
				BaseRequestMoudle requestMoudle = new BaseRequestMoudle();
				requestMoudle.setPlatform(platDataModule.getVfRequestMoudle().getPlatform());
				requestMoudle.setLanguage(platDataModule.getVfRequestMoudle().getLanguage());
				L.d("efun_pf_platform:" + requestMoudle.getPlatform());
				String response = requstImpl2.acquireAreaData(requestMoudle);
				areaList = JsonPareser.paresAreaCodeSelectData(response);
				return response;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);

				// A null parse result shows nothing. A failed result still replaces the stored
				// list, possibly with null, before the toast.
				if (areaList != null) {
					platDataModule.setAreaCodeSelectDataResponseModules(areaList.getResponseModules());

					if (!areaList.isOk() || areaList.getResponseModules() == null) {
						ToastUtils.toast(activity, areaList.getMessage());
					}
				}

			}

		}.asyncExcute();
	}

	/**
	 * 根据会员详情显示领取礼物的入口或已领取提示
	 * 
	 * @param tipTextView
	 * @param hasGetGiftTip
	 */
	public void acquireMemberDetailData(final View tipTextView, final View hasGetGiftTip) {
		new PlatRequestAsyncTask(activity) {

			@Override
			protected String doInBackground(String... params) {
				// Copies the six common fields from the shared request, then adds the package
				// version constant and the app's version name.
				PlatRequestModule platRequestModule = new PlatRequestModule();
				platRequestModule.setLanguage(platDataModule.getVfRequestMoudle().getLanguage());
				platRequestModule.setUid(platDataModule.getVfRequestMoudle().getUid());
				platRequestModule.setGameCode(platDataModule.getVfRequestMoudle().getGameCode());
				platRequestModule.setPlatform(platDataModule.getVfRequestMoudle().getPlatform());

				platRequestModule.setSign(platDataModule.getVfRequestMoudle().getSign());
				platRequestModule.setTimestamp(platDataModule.getVfRequestMoudle().getTimestamp());
				platRequestModule.setPackageVersion(PlatformConfig.Version.PACKAGE_VERSION);
				platRequestModule.setGameVersion(EfunLocalUtil.getVersionName(activity));

				return requstImpl2.getMemberDetail(platRequestModule);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				BaseResponseModule response = new BaseResponseModule();

				response.setRawResponse(result);
				if (response.isOk() && response.getResultJsonObject() != null) {
					// optBoolean gives false when the key is missing, so a missing flag shows the
					// claim entry. Otherwise the already-taken tip is shown, if one was passed.
					if (!response.getResultJsonObject().optBoolean("isGetBindPhoneGift")) {
						tipTextView.setVisibility(View.VISIBLE);
					} else {
						if (hasGetGiftTip != null) {
							hasGetGiftTip.setVisibility(View.VISIBLE);
						}
					}
				} else {
					ToastUtils.toast(activity, response.getMessage());
				}

			}

		}.asyncExcute();
	}

	/**
	 * 获取验证码
	 * 
	 * @param phoneNumberOrMail
	 * @param bind_rebind_change
	 */
	public void acquireVfCodeFromServer(String phoneNumberOrMail, int bind_rebind_change) {
		// Not a resend, so on success the address pair shifts.
		acquireVfCodeFromServer(phoneNumberOrMail, bind_rebind_change, false);
	}

	/**
	 * 重新发送获取验证码
	 * 
	 * @param phoneNumberOrMail
	 * @param bind_rebind_change
	 * @param isResend
	 */
	public void acquireVfCodeFromServer(final String phoneNumberOrMail, final int bind_rebind_change, final boolean isResend) {
		new PlatRequestAsyncTask(activity) {

			@Override
			protected String doInBackground(String... params) {

				// The selected entry's value goes into the shared request before each code
				// request, for email as well as phone.
				if (platDataModule.getSelectDataResponseModule() != null) {
					platDataModule.getVfRequestMoudle().setAreaCode(platDataModule.getSelectDataResponseModule().getValue());
				}

				// Only the field for the current mode is overwritten; the other keeps whatever it
				// held.
				if (platDataModule.isVfMail()) {
					platDataModule.getVfRequestMoudle().setEmail(phoneNumberOrMail);
				} else {
					platDataModule.getVfRequestMoudle().setPhone(phoneNumberOrMail);
				}

				return platDataModule.isVfMail() ? requstImpl2.acquireVfCodeToMail(platDataModule.getVfRequestMoudle()) : requstImpl2.acquireVfCodeToPhone(platDataModule.getVfRequestMoudle());
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// An empty response ends the callback with no toast.
				if (!TextUtils.isEmpty(result)) {

					BaseResponseModule module = new BaseResponseModule();
					module.setRawResponse(result);
					if (module.isOk()) {
						// The order matters: the old newPhone_Mail must be saved before it is
						// replaced. A resend goes to the same address and keeps the pair.
						if (!isResend) {
							platDataModule.setPhone_Mail(platDataModule.getNewPhone_Mail());
						}
						platDataModule.setNewPhone_Mail(phoneNumberOrMail);
						if (isResend) {
							ToastUtils.toast(activity, module.getMessage());
						} else {
							PersionSendVfCodeFragment persionSendVfCodeFragment = new PersionSendVfCodeFragment();
							// Only 2 and 3 are passed on; any other value leaves the fragment's
							// own default.
							if (bind_rebind_change == 2) {
								persionSendVfCodeFragment.setBind_rebing_change_statue(2);
							} else if (bind_rebind_change == 3) {
								persionSendVfCodeFragment.setBind_rebing_change_statue(3);
							}
							activity.addFragmentNotToBackStack(persionSendVfCodeFragment, "PERSION_PHONE_VF_CODE_FRAGMENT");
						}
					} else {
						ToastUtils.toast(activity, module.getMessage());
					}

				}

			}

		}.asyncExcute();

	}

	/**
	 * Claims the gift with the shared request as it stands. On success it hides the claim entry,
	 * toasts and reveals the taken tip. Unlike in acquireMemberDetailData, hasGetGiftTip is used
	 * here without a null check.
	 */
	public void receiveAward(final View receiveAwardTextView, final View hasGetGiftTip) {
		new PlatRequestAsyncTask(activity) {

			@Override
			protected String doInBackground(String... params) {

				return requstImpl2.receiveAward(platDataModule.getVfRequestMoudle());
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);

				BaseResponseModule module = new BaseResponseModule();

				module.setRawResponse(result);

				if (module.isOk()) {
					receiveAwardTextView.setVisibility(View.GONE);
					ToastUtils.toast(activity, module.getMessage());
					hasGetGiftTip.setVisibility(View.VISIBLE);
				} else {
					ToastUtils.toast(activity, module.getMessage());
				}

			}

		}.asyncExcute();
	}

	/**
	 * 发送的验证码给后台
	 * 
	 * @param vCode
	 * @param bind_rebind_change
	 */
	public void sendVfCodeToServer(String vCode, final int bind_rebind_change) {

		final PhoneMailVfMoudle userPhoneMailVfMoudle = platDataModule.getVfRequestMoudle();
		// The code is set on the calling thread, before the task starts.
		userPhoneMailVfMoudle.setVcode(vCode); // 设置验证码
		new PlatRequestAsyncTask(activity) {

			@Override
			protected String doInBackground(String... params) {
				String response = "";
				if (platDataModule.isVfMail()) { // 邮箱激活验证
					if (bind_rebind_change == 3) {// 原邮箱验证
						// Posts the shared request as left by the code request, with email holding
						// the address typed there.
						response = requstImpl2.user_verifyEmail(userPhoneMailVfMoudle);
					} else if (bind_rebind_change == 2) { // 重新绑定
						// email carries the older address and validEmail the latest, the same
						// pairing the phone branch uses.
						userPhoneMailVfMoudle.setEmail(platDataModule.getPhone_Mail());
						userPhoneMailVfMoudle.setValidEmail(platDataModule.getNewPhone_Mail());
						response = requstImpl2.user_rebindMail(userPhoneMailVfMoudle);
					} else {
						// A first email bind sends the latest address as validEmail. email keeps
						// the value set by the code request.
						userPhoneMailVfMoudle.setValidEmail(platDataModule.getNewPhone_Mail());
						response = requstImpl2.sendVfCodeToServerByMail(userPhoneMailVfMoudle);
					}
				} else {

					if (bind_rebind_change == 3) {// 原手机号验证
						response = requstImpl2.user_verifyPhone(userPhoneMailVfMoudle);
					} else if (bind_rebind_change == 2) { // 重新绑定
						userPhoneMailVfMoudle.setNewPhone(platDataModule.getNewPhone_Mail());
						// phone carries the old number (shifted into phone_Mail), newPhone the new one.
						userPhoneMailVfMoudle.setPhone(platDataModule.getPhone_Mail());
						response = requstImpl2.user_rebindPhone(userPhoneMailVfMoudle);
					} else { // 第一次绑定
						// Posts the request as left by the code request, with phone holding the
						// latest number.
						response = requstImpl2.sendVfCodeToServerByPhone(userPhoneMailVfMoudle);
					}
				}

				return response;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);

				// Stored even on failure, replacing any earlier result.
				VfFinishResponseModule response = JsonPareser.paresSendVfCodeToServer(result);
				platDataModule.setVfFinishResponseModule(response);
				if (response.isOk()) {
					// After the current address is checked, the flow moves to a rebind screen in
					// state 2 rather than the finish screen, and no member field changes. The
					// return also skips the toast below.
					if (bind_rebind_change == 3) {// 跳转到手机输入验证码重新绑定
						PersionPhoneVfFragment persionPhoneVfFragment = new PersionPhoneVfFragment();
						persionPhoneVfFragment.setBind_rebing_change_statue(2);
						activity.addFragmentNotToBackStack(persionPhoneVfFragment, "PERSION_PHONE_VF_FRAGMENT" + bind_rebind_change);
						return;
					}

					if (platDataModule.isVfMail()) { // 邮箱激活
						// 激活成功
						// 必须先判断
						if (!(getMember().memberIsBindEmail())) {
							// 未绑定过邮箱 ，设置用户可用余额增加一次
							getMember().setGoldValue(getMember().getGoldValue() + 30);
						}
						// Marks the member as email-bound and takes the email from the server
						// response, not from what was typed.
						getMember().setBindEmail("1");
						getMember().setEmail(response.getEmail());
					} else {
						getMember().setIsAuthPhone("1");
						getMember().setPhone(response.getPhone());
						// The member takes the phone from the response and the area code from the
						// selected entry.
						getMember().setAreaCode(platDataModule.getSelectDataResponseModule().getValue());
					}
					PersionVfFinishFragment persionVfFinishFragment = new PersionVfFinishFragment();
					activity.addFragmentNotToBackStack(persionVfFinishFragment, "PERSION_PHONE_VF_FINISH_FRAGMENT");

				}
				// Any non-empty message is toasted, on success and failure alike.
				if (!TextUtils.isEmpty(response.getMessage())) {

					ToastUtils.toast(activity, response.getMessage());
				}

			}

		}.asyncExcute();
	}

}
