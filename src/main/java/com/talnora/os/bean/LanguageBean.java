/*
 * Turns a JSON configuration text into a flat table of display strings and an ordered list of item
 * codes. parse builds both collections from scratch and reads the "sdk" object. It hands that
 * object to a row of private setters, each copying one string under a key identical to its JSON
 * key. It then walks the "skus" array, collecting each element's "sku" value. Callers run parse
 * first and read the results through getValueMaps and getSkusList; a later parse swaps in new
 * collections instead of adding to the old ones.
 */
package com.talnora.os.bean;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both collections are created only inside parse, not by a constructor, so a fresh instance
 * exposes nulls until parse has run at least far enough to assign them.
 */
public class LanguageBean {
	/**
	 * Maps each key to its text; a key whose JSON entry is missing still appears here, mapped to
	 * the empty string that optString returns.
	 */
	private HashMap<String, String> valueMaps;
	/**
	 * Item codes in the order of the "skus" array; duplicates are kept as they come.
	 */
	private ArrayList<String> skusList;
	
	/**
	 * Returns the live list, not a copy, so a caller's changes show up in this bean; null before
	 * parse.
	 */
	public ArrayList<String> getSkusList() {
    	return skusList;
    }
	
	/**
	 * Also the live field: the map a caller holds stays the same object until the next parse
	 * replaces it.
	 */
	public HashMap<String, String> getValueMaps(){
		return valueMaps;
	}
	
	
	/**
	 * Throws JSONException when content is not JSON object text, or when a "skus" element is not
	 * an object; by then the collections are already replaced and may be partly filled. Example:
	 * {"sdk":{"title_login":"X"},"skus":[{"sku":"a"},{"sku":"a"},{}]} gives title_login mapped to
	 * "X", every other key mapped to "", and skusList [a, a, ""].
	 */
	public LanguageBean parse(String content) throws JSONException{
		// Fresh collections on every call, so keys from an earlier parse never linger, and maps or
		// lists handed out earlier keep their old contents.
		valueMaps = new HashMap<String, String>();
		skusList = new ArrayList<String>();
		// optJSONObject and optJSONArray below return null instead of throwing when a key is
		// absent or of the wrong type, and the setters and the length test use the results
		// directly, so content needs both an "sdk" object and a "skus" array.
		JSONObject configjson = new JSONObject(content);

		// ------------------------------------------------------------------------------------------
		JSONObject sdkjson = configjson.optJSONObject("sdk");

		// 第三方
		setButton_facebook(sdkjson);// facebook
		// The setters may run in any order: each writes its own key, and no two share one.
		setButton_mac(sdkjson);// MAC'登录
		setButton_for_more_account(sdkjson);// 注册更多账号

		// 变量
		setButton_login_btn(sdkjson);// "登录"
		setButton_register_text_1(sdkjson);// "立即注册"
		setButton_register_text_2(sdkjson);// "已有账号"
		setButton_register_btn(sdkjson);// "注 册"
		setButton_reset_pwd_btn(sdkjson);// "重置密码"
		setButton_retrieve_pwd_btn(sdkjson);// "找回密码"
		setButton_bind_account_btn(sdkjson);// "绑定"
		setButton_bind_mac_btn(sdkjson);// "绑定"
		setButton_bind_fb_btn(sdkjson);// "绑定"

		// A key present in the JSON but named by no setter called here is ignored, so each new
		// text needs a setter and a call in this list.
		setTitle_login(sdkjson);// "登录"
		setTitle_register(sdkjson);// "注册"
		setTitle_reset_pwd(sdkjson);// "重置密码"
		setTitle_retrieve_pwd(sdkjson);// "找回密码"
		setTitle_bind_account(sdkjson);// "绑定"

		setHint_account(sdkjson);// 请输入账号
		setHint_password(sdkjson);// 请输入密码
		setHint_old_password(sdkjson);// 请输入旧密码
		setHint_cnew_password(sdkjson);// 请输入新密码
		setHint_confirn_password(sdkjson);// 请再次输入密码
		setHint_email(sdkjson);// 注册邮箱(必填)
		setHint_forget_email(sdkjson);// 注册邮箱
		setHint_email_address(sdkjson);// 算了吧，给我换个找回密码的邮箱吧
		setHint_new_password(sdkjson);// 请输入新密码
		setHint_confirm_new_password(sdkjson);// 请再次输入新密码

		setProgress_msg(sdkjson);// 登录SDK中
		setNotify_internet_time_out(sdkjson);// 网络超时
		setToast_empty_account(sdkjson);// 请输入账号
		setToast_empty_password(sdkjson);// 请输入密码
		setToast_empty_confirm_password(sdkjson);// 请再次输入密码
		setToast_empty_old_password(sdkjson);// 请输入旧密码
		setToast_empty_new_password(sdkjson);// 请输入新密码
		setToast_empty_confirm_new_password(sdkjson);// 请再次输入新密码
		setToast_empty_email(sdkjson);// 请输入邮箱
		setToast_frond_behind_password_different(sdkjson);// 前后密码不一致
		setToast_login_format_error(sdkjson);// 密码格式不正确,密码为6-15位,由英文字母大小写和数字组成
		setToast_email_match(sdkjson);// 邮箱请按*****@***.***格式填写
		setToast_bind_facebook_user_other_account(sdkjson);// 该账号绑定了":"的Facebook账号
		setToast_bind_facebook_user_this_account_title(sdkjson);// 该Facebook的账号绑定了别的游戏账号
		// These four keys are camel case, unlike the rest, and lookups must use that exact case
		// because HashMap keys are case-sensitive.
		setEfunGoogleServerError(sdkjson);//供货商连线错误
		setEfunGoogleBuyFailError(sdkjson);//购买失败
		setEfunGoogleStoreError(sdkjson);//指定供应商不存在
		setEfunGooglePlaySelectNothing(sdkjson);//无商品
		
		setEfun_invite_message(sdkjson);//邀请好友内容
		setFacebook(sdkjson);//facebook链接
		setEfun_invite_fans(sdkjson);//脸书分享连结标题
		setEfun_invite_prize(sdkjson);//当前月份标题
		setEfun_invite_prize_1(sdkjson);//无提示词
		setEfun_invite_check(sdkjson);//查看标题
		setEfun_invite_friendlist(sdkjson);//邀请好友标题
		setEfun_invited_count(sdkjson);//已邀请好友数
		setEfun_invite_send_request(sdkjson);//立即邀请Text
		setEfun_invite_condition(sdkjson);//邀请模块名称
		setEfun_invite_title(sdkjson);//邀请好友Text
		setEfun_over50_notic(sdkjson);//次数已满id
		setEfun_over_cycletimes_notic1(sdkjson);//次数已满id1
		setEfun_over_cycletimes_notic2(sdkjson);//次数已满id2
		setEfun_fb_canceled(sdkjson);//取消载入脸书
		setEfun_fb_error(sdkjson);//脸书发送失败
		setEfun_repeat_notic(sdkjson);//重复邀请
		setEfun_nofriend_notic(sdkjson);//无好友
		setEfun_invite_fail(sdkjson);//邀请失败
		setEfun_FB_login_fail(sdkjson);//facebook连接出错
		setEfun_loading_friendlist(sdkjson);//加载好友
		setEfun_not_select_notic(sdkjson);//未选择
		setEfun_invite_success(sdkjson);//邀请成功
		setEfun_reward_success(sdkjson);//领奖成功
		setEfun_reward_fail(sdkjson);//领奖失败
		setEfun_reward_condition_not_reach(sdkjson);//未达到领奖条件

		// ---------------------------------------------------------------------------------
		JSONArray SKUJson = configjson.optJSONArray("skus");
		// The test only skips the loop; an empty array leaves skusList empty either way.
		if (SKUJson.length() > 0) {
			// 从维护的物品SKU号中获取每一个SKU号
			// 并将SKU号值放入到一个数组里。
			for (int count = 0; count < SKUJson.length(); count++) {
				// getJSONObject throws JSONException if an element is a string or number instead
				// of an object, ending parse with skusList holding only the codes read so far.
				JSONObject object_Sku = SKUJson.getJSONObject(count);
				// optString yields "" when an element has no "sku", so after a full pass the list
				// length equals the array length.
				skusList.add(object_Sku.optString("sku"));
			}
		}

		// Returning this lets a caller write new LanguageBean().parse(text).getValueMaps() in one
		// expression.
		return this;
	}
	
	/**
	 * Each private setter below copies one value from the "sdk" object into valueMaps under the
	 * same literal it reads, so renaming a key means editing both literals together.
	 */
	private void setEfun_reward_condition_not_reach(JSONObject jsonObject) {
		valueMaps.put("efun_reward_condition_not_reach", jsonObject.optString("efun_reward_condition_not_reach"));
	}

	private void setEfun_invite_success(JSONObject jsonObject) {
		valueMaps.put("efun_invite_success", jsonObject.optString("efun_invite_success"));
	}

	private void setEfun_not_select_notic(JSONObject jsonObject) {
		valueMaps.put("efun_not_select_notic", jsonObject.optString("efun_not_select_notic"));
	}

	private void setEfun_loading_friendlist(JSONObject jsonObject) {
		valueMaps.put("efun_loading_friendlist", jsonObject.optString("efun_loading_friendlist"));
	}

	/**
	 * The mixed case in this key has to be matched exactly by callers looking it up.
	 */
	private void setEfun_FB_login_fail(JSONObject jsonObject) {
		valueMaps.put("efun_FB_login_fail", jsonObject.optString("efun_FB_login_fail"));
	}

	private void setEfun_invite_fail(JSONObject jsonObject) {
		valueMaps.put("efun_invite_fail", jsonObject.optString("efun_invite_fail"));
	}

	private void setEfun_nofriend_notic(JSONObject jsonObject) {
		valueMaps.put("efun_nofriend_notic", jsonObject.optString("efun_nofriend_notic"));
	}

	private void setEfun_repeat_notic(JSONObject jsonObject) {
		valueMaps.put("efun_repeat_notic", jsonObject.optString("efun_repeat_notic"));
	}

	private void setEfun_fb_error(JSONObject jsonObject) {
		valueMaps.put("efun_fb_error", jsonObject.optString("efun_fb_error"));
	}

	private void setEfun_fb_canceled(JSONObject jsonObject) {
		valueMaps.put("efun_fb_canceled", jsonObject.optString("efun_fb_canceled"));
	}

	/**
	 * The notic1 and notic2 keys are filled independently; if the JSON lacks one, only that entry
	 * becomes empty.
	 */
	private void setEfun_over_cycletimes_notic2(JSONObject jsonObject) {
		valueMaps.put("efun_over_cycletimes_notic2", jsonObject.optString("efun_over_cycletimes_notic2"));
	}

	private void setEfun_over_cycletimes_notic1(JSONObject jsonObject) {
		valueMaps.put("efun_over_cycletimes_notic1", jsonObject.optString("efun_over_cycletimes_notic1"));
	}

	private void setEfun_over50_notic(JSONObject jsonObject) {
		valueMaps.put("efun_over50_notic", jsonObject.optString("efun_over50_notic"));
	}

	private void setEfun_invite_title(JSONObject jsonObject) {
		valueMaps.put("efun_invite_title", jsonObject.optString("efun_invite_title"));
	}

	private void setEfun_invite_condition(JSONObject jsonObject) {
		valueMaps.put("efun_invite_condition", jsonObject.optString("efun_invite_condition"));
	}

	private void setEfun_invite_send_request(JSONObject jsonObject) {
		valueMaps.put("efun_invite_send_request", jsonObject.optString("efun_invite_send_request"));
	}

	private void setEfun_invited_count(JSONObject jsonObject) {
		valueMaps.put("efun_invited_count", jsonObject.optString("efun_invited_count"));
	}

	private void setEfun_invite_friendlist(JSONObject jsonObject) {
		valueMaps.put("efun_invite_friendlist", jsonObject.optString("efun_invite_friendlist"));
	}

	private void setEfun_invite_check(JSONObject jsonObject) {
		valueMaps.put("efun_invite_check", jsonObject.optString("efun_invite_check"));
	}

	private void setEfun_invite_prize_1(JSONObject jsonObject) {
		valueMaps.put("efun_invite_prize_1", jsonObject.optString("efun_invite_prize_1"));
	}

	private void setEfun_invite_prize(JSONObject jsonObject) {
		valueMaps.put("efun_invite_prize", jsonObject.optString("efun_invite_prize"));
	}

	private void setEfun_invite_fans(JSONObject jsonObject) {
		valueMaps.put("efun_invite_fans", jsonObject.optString("efun_invite_fans"));
	}

	/**
	 * This key has no prefix, unlike its neighbours, and callers look it up as the bare word.
	 */
	private void setFacebook(JSONObject jsonObject) {
		valueMaps.put("facebook", jsonObject.optString("facebook"));
	}

	private void setEfun_invite_message(JSONObject jsonObject) {
		valueMaps.put("efun_invite_message", jsonObject.optString("efun_invite_message"));
	}

	private void setEfunGooglePlaySelectNothing(JSONObject jsonObject) {
		valueMaps.put("efunGooglePlaySelectNothing", jsonObject.optString("efunGooglePlaySelectNothing"));
	}

	private void setEfunGoogleStoreError(JSONObject jsonObject) {
		valueMaps.put("efunGoogleStoreError", jsonObject.optString("efunGoogleStoreError"));
	}

	private void setEfunGoogleBuyFailError(JSONObject jsonObject) {
		valueMaps.put("efunGoogleBuyFailError", jsonObject.optString("efunGoogleBuyFailError"));
	}

	private void setEfunGoogleServerError(JSONObject jsonObject) {
		valueMaps.put("efunGoogleServerError", jsonObject.optString("efunGoogleServerError"));
	}

	private void setEfun_reward_fail(JSONObject jsonObject) {
		valueMaps.put("efun_reward_fail", jsonObject.optString("efun_reward_fail"));
	}

	private void setEfun_reward_success(JSONObject jsonObject) {
		valueMaps.put("efun_reward_success", jsonObject.optString("efun_reward_success"));
	}

	private void setTitle_bind_account(JSONObject jsonObject) {
		valueMaps.put("title_bind_account", jsonObject.optString("title_bind_account"));
	}

	/**
	 * The put spans two lines but still uses one literal twice; keep both copies equal when
	 * editing.
	 */
	private void setToast_bind_facebook_user_this_account_title(JSONObject jsonObject) {
		valueMaps.put("toast_bind_facebook_user_this_account_title",
				jsonObject.optString("toast_bind_facebook_user_this_account_title"));
	}

	private void setToast_bind_facebook_user_other_account(JSONObject jsonObject) {
		valueMaps.put("toast_bind_facebook_user_other_account",
				jsonObject.optString("toast_bind_facebook_user_other_account"));
	}

	private void setToast_email_match(JSONObject jsonObject) {
		valueMaps.put("toast_email_match", jsonObject.optString("toast_email_match"));
	}

	private void setToast_login_format_error(JSONObject jsonObject) {
		valueMaps.put("toast_login_format_error", jsonObject.optString("toast_login_format_error"));
	}

	private void setToast_frond_behind_password_different(JSONObject jsonObject) {
		valueMaps.put("toast_frond_behind_password_different",
				jsonObject.optString("toast_frond_behind_password_different"));
	}

	private void setToast_empty_email(JSONObject jsonObject) {
		valueMaps.put("toast_empty_email", jsonObject.optString("toast_empty_email"));
	}

	private void setToast_empty_confirm_new_password(JSONObject jsonObject) {
		valueMaps.put("toast_empty_confirm_new_password", jsonObject.optString("toast_empty_confirm_new_password"));
	}

	private void setToast_empty_new_password(JSONObject jsonObject) {
		valueMaps.put("toast_empty_new_password", jsonObject.optString("toast_empty_new_password"));
	}

	private void setToast_empty_old_password(JSONObject jsonObject) {
		valueMaps.put("toast_empty_old_password", jsonObject.optString("toast_empty_old_password"));
	}

	private void setToast_empty_confirm_password(JSONObject jsonObject) {
		valueMaps.put("toast_empty_confirm_password", jsonObject.optString("toast_empty_confirm_password"));
	}

	private void setToast_empty_password(JSONObject jsonObject) {
		valueMaps.put("toast_empty_password", jsonObject.optString("toast_empty_password"));
	}

	private void setToast_empty_account(JSONObject jsonObject) {
		valueMaps.put("toast_empty_account", jsonObject.optString("toast_empty_account"));
	}

	/**
	 * A number or boolean in the JSON is stored as its text form, because optString converts
	 * non-string values.
	 */
	private void setNotify_internet_time_out(JSONObject jsonObject) {
		valueMaps.put("notify_internet_time_out", jsonObject.optString("notify_internet_time_out"));
	}

	private void setProgress_msg(JSONObject jsonObject) {
		valueMaps.put("progress_msg", jsonObject.optString("progress_msg"));
	}

	private void setHint_confirm_new_password(JSONObject jsonObject) {
		valueMaps.put("hint_confirm_new_password", jsonObject.optString("hint_confirm_new_password"));
	}

	/**
	 * hint_new_password and hint_cnew_password are separate keys, each filled from its own JSON
	 * entry; a JSON with only one of them leaves the other empty.
	 */
	private void setHint_new_password(JSONObject jsonObject) {
		valueMaps.put("hint_new_password", jsonObject.optString("hint_new_password"));
	}

	private void setHint_email_address(JSONObject jsonObject) {
		valueMaps.put("hint_email_address", jsonObject.optString("hint_email_address"));
	}

	private void setHint_forget_email(JSONObject jsonObject) {
		valueMaps.put("hint_forget_email", jsonObject.optString("hint_forget_email"));
	}

	private void setHint_email(JSONObject jsonObject) {
		valueMaps.put("hint_email", jsonObject.optString("hint_email"));
	}

	/**
	 * The key is spelled hint_confirn_password in both places, so the JSON must use that spelling
	 * for its value to arrive.
	 */
	private void setHint_confirn_password(JSONObject jsonObject) {
		valueMaps.put("hint_confirn_password", jsonObject.optString("hint_confirn_password"));
	}

	private void setHint_cnew_password(JSONObject jsonObject) {
		valueMaps.put("hint_cnew_password", jsonObject.optString("hint_cnew_password"));
	}

	private void setHint_old_password(JSONObject jsonObject) {
		valueMaps.put("hint_old_password", jsonObject.optString("hint_old_password"));
	}

	private void setHint_password(JSONObject jsonObject) {
		valueMaps.put("hint_password", jsonObject.optString("hint_password"));
	}

	private void setHint_account(JSONObject jsonObject) {
		valueMaps.put("hint_account", jsonObject.optString("hint_account"));
	}

	private void setTitle_retrieve_pwd(JSONObject jsonObject) {
		valueMaps.put("title_retrieve_pwd", jsonObject.optString("title_retrieve_pwd"));
	}

	private void setTitle_reset_pwd(JSONObject jsonObject) {
		valueMaps.put("title_reset_pwd", jsonObject.optString("title_reset_pwd"));
	}

	private void setTitle_register(JSONObject jsonObject) {
		valueMaps.put("title_register", jsonObject.optString("title_register"));
	}

	private void setTitle_login(JSONObject jsonObject) {
		valueMaps.put("title_login", jsonObject.optString("title_login"));
	}

	private void setButton_bind_fb_btn(JSONObject jsonObject) {
		valueMaps.put("button_bind_fb_btn", jsonObject.optString("button_bind_fb_btn"));
	}

	private void setButton_bind_mac_btn(JSONObject jsonObject) {
		valueMaps.put("button_bind_mac_btn", jsonObject.optString("button_bind_mac_btn"));
	}

	private void setButton_bind_account_btn(JSONObject jsonObject) {
		valueMaps.put("button_bind_account_btn", jsonObject.optString("button_bind_account_btn"));
	}

	private void setButton_retrieve_pwd_btn(JSONObject jsonObject) {
		valueMaps.put("button_retrieve_pwd_btn", jsonObject.optString("button_retrieve_pwd_btn"));
	}

	private void setButton_reset_pwd_btn(JSONObject jsonObject) {
		valueMaps.put("button_reset_pwd_btn", jsonObject.optString("button_reset_pwd_btn"));
	}

	private void setButton_register_btn(JSONObject jsonObject) {
		valueMaps.put("button_register_btn", jsonObject.optString("button_register_btn"));
	}

	private void setButton_register_text_2(JSONObject jsonObject) {
		valueMaps.put("button_register_text_2", jsonObject.optString("button_register_text_2"));
	}

	private void setButton_register_text_1(JSONObject jsonObject) {
		valueMaps.put("button_register_text_1", jsonObject.optString("button_register_text_1"));
	}

	private void setButton_login_btn(JSONObject jsonObject) {
		valueMaps.put("button_login_btn", jsonObject.optString("button_login_btn"));
	}

	private void setButton_for_more_account(JSONObject jsonObject) {
		valueMaps.put("button_for_more_account", jsonObject.optString("button_for_more_account"));
	}

	private void setButton_mac(JSONObject jsonObject) {
		valueMaps.put("button_mac", jsonObject.optString("button_mac"));
	}

	/**
	 * parse calls this setter first, so a null sdkjson surfaces here as a NullPointerException
	 * before any key is stored.
	 */
	private void setButton_facebook(JSONObject jsonObject) {
		valueMaps.put("button_facebook", jsonObject.optString("button_facebook"));
	}
}
