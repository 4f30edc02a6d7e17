/*
 * Holds the login configuration for the efun account and the Facebook, Google, Twitter, VK and mac
 * channels, and answers whether each channel's login or register is allowed. The configuration
 * comes from one of two sources. The first is a JSON result given to efunJsonForLoginParas, which
 * fills the per-channel beans and order numbers. The second is a switch bean from initLoginSwitch
 * or getLoginBean, which initThirdOrder reads into the order fields. When neither gives data,
 * default orders come from string resources. The order fields are only ever assigned here, never
 * cleared, so each later call overwrites just the channels it finds.
 */
package com.talnora.os.control;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.bean.EfunLoginBean;
import com.talnora.os.bean.FacebookLoginBean;
import com.talnora.os.bean.GoogleLoginBean;
import com.talnora.os.bean.MacLoginBean;
import com.talnora.os.bean.TwitterBean;
import com.talnora.os.bean.VKLoginBean;
import com.talnora.platform.login.comm.bean.SwitchLoginBean;
import com.talnora.platform.login.comm.bean.SwitchParameters;
import com.talnora.platform.login.comm.callback.OnEfunSwitchCallBack;
import com.talnora.platform.login.comm.utils.EfunSwitchHelper;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EfunLoginUtil {
	private EfunLoginBean efunLoginBean = new EfunLoginBean();
	private FacebookLoginBean facebookLoginBean = new FacebookLoginBean();
	private MacLoginBean macLoginBean = new MacLoginBean();
	private VKLoginBean vkLoginBean = new VKLoginBean();
	private GoogleLoginBean googleLoginBean = new GoogleLoginBean();
	private TwitterBean twitterBean = new TwitterBean();
	/**
	 * Set by the private constructor, so it holds the first instance built through getInstance.
	 */
	public static EfunLoginUtil efunLoginUtil;
	private SwitchLoginBean loginBean;
	
	/**
	 * Display order per third-party channel; null until initThirdOrder, efunJsonForLoginParas or
	 * setDefaultLogin assigns it.
	 */
	public Integer googleOrder;
	public Integer fbOrder;
	public Integer twitterOrder;
	public Integer vkOrder;
	public Integer phoneOrder;
	public int[] orderSort = null;
	public static final int FIRST_LOGIN = 0;
	public static final int ALREADY_LOGIN = 1;
	public static final int ALREADY_LOGINOUT = 2;
	/**
	 * Set to "efun" by both default-order paths (an empty result in efunJsonForLoginParas, and
	 * setDefaultLogin); otherwise left null by this class.
	 */
	public String isValuation =null;

	public static EfunLoginUtil getInstance() {
		// Reuses the stored instance if there is one; otherwise the private constructor records
		// the new object in efunLoginUtil, so later calls get that same object.
		return efunLoginUtil != null ? efunLoginUtil : new EfunLoginUtil();
	}

	private EfunLoginUtil() {
		efunLoginUtil = this;
	}
	
	/**
	 * Must run only after loginBean is set, as both getLoginBean and initLoginSwitch ensure; a
	 * null loginBean throws NullPointerException on the first line. Each of google, fb, twitter
	 * and vk is a JSON string whose "order" is parsed as an integer. fb, twitter and vk also need
	 * their credential (application id, twitter_API_KEY, efun_vk_app_id) to be non-empty, so a
	 * channel without one keeps its previous order. Example: fb = {"order":"2"} with an
	 * application id present sets fbOrder to 2.
	 */
	private void initThirdOrder(Context context){
		String google = loginBean.getGoogle();
		String fb = loginBean.getFb();
		String twitter = loginBean.getTwitter();
		String vk = loginBean.getVk();
		try {
			// Raw data must be valid JSON. A JSONException here or in any later parse jumps to the
			// catch, skipping the phone and user-switch steps, while orders already assigned keep
			// their new values.
			JSONObject rawData = new JSONObject(loginBean.getRawdata());
			String userSwitchEnable = rawData.optString("userSwitchEnable", "");
			if(!TextUtils.isEmpty(google)){
				String orderStr = new JSONObject(google).optString("order");
				if(!TextUtils.isEmpty(orderStr)){
					googleOrder = Integer.parseInt(orderStr);
				}
			}
			if(!TextUtils.isEmpty(fb)){
				String orderStr = new JSONObject(fb).optString("order");
				if(!TextUtils.isEmpty(orderStr) && !TextUtils.isEmpty(EfunResConfiguration.getApplicationId(context))){
					fbOrder = Integer.parseInt(orderStr);					
				}
			}
			if(!TextUtils.isEmpty(twitter)){
				String orderStr = new JSONObject(twitter).optString("order");
				String twitter_app_id = EfunResourceUtil
						.findStringByName(context, "twitter_API_KEY");
				if(!TextUtils.isEmpty(orderStr) && !TextUtils.isEmpty(twitter_app_id)){
					twitterOrder = Integer.parseInt(orderStr);				
				}
			}
			if(!TextUtils.isEmpty(vk)){
				String orderStr = new JSONObject(vk).optString("order");
				String vk_app_id = EfunResourceUtil.findStringByName(context, "efun_vk_app_id");
				if(!TextUtils.isEmpty(orderStr) && !TextUtils.isEmpty(vk_app_id)){
					vkOrder = Integer.parseInt(orderStr);
				}
			}
			String phonelogin = rawData.optString("phonelogin", "");
			// Phone login is marked hidden first, so it stays hidden unless the phonelogin entry
			// below carries a non-empty order.
			Controls.instance().setShowPhoneLoginFromServer(Controls.NOT_SHOW_PHONE_FROM_SERVER);
			if(!TextUtils.isEmpty(phonelogin)){
				String orderStr = new JSONObject(phonelogin).optString("order");
				if(!TextUtils.isEmpty(orderStr)){
					phoneOrder = Integer.parseInt(orderStr);	
					Controls.instance().setShowPhoneLoginFromServer(Controls.SHOW_PHONE_FROM_SERVER);
				}
			}
			// Boolean.parseBoolean is true only for "true" in any letter case, so values such as
			// "1" or "yes" end at 0, the same as a missing key.
			if (!TextUtils.isEmpty(userSwitchEnable)) {
				if (Boolean.parseBoolean(userSwitchEnable)) {
					// 同时存在（更换）开关打开
					Controls.instance().setUserSwitchEnable(1);
				} else {
					// 同时存在（更换）开关关闭
					Controls.instance().setUserSwitchEnable(0);
				}
			}else{
				Controls.instance().setUserSwitchEnable(0);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Runs even after a JSONException, showing whichever orders were reached.
		EfunLogUtil.logI("phoneOrder="+ phoneOrder +" ,googleOrder="+googleOrder
				+" ,fbOrder="+fbOrder+",twitterOrder="+twitterOrder+" ,vkOrder="
				+vkOrder+",userSwitchEnable="+Controls.instance().getUserSwitchEnable());
	}

	private boolean isAutoLogin;
	/**
	 * Last raw string given to efunJsonForLoginParas, returned unchanged by getResult.
	 */
	private String result;

	/**
	 * Reads a JSON object keyed by channel name (twitter, mac, vk, fb, google, efun). For each
	 * object present, it copies the appPlatform, packageName and version strings of its login and
	 * register objects into that channel's bean, and its "order" into the matching order field.
	 * mac keeps its order inside macLoginBean, and efun has no order. An empty or null result
	 * instead applies the defaults Facebook 1 and Google 2, plus Twitter 3 and VK 5 only when
	 * their resource keys exist.
	 */
	public void efunJsonForLoginParas(Context context,String result,long lastime) {

		try {
			// Stored before parsing, so getResult returns it even when parsing fails.
			this.result = result;
			if (!TextUtils.isEmpty(result)) {
				JSONObject loginjson = new JSONObject(result);
				JSONObject twitterObject = loginjson.optJSONObject("twitter");
				if (twitterObject != null) {

					// optString gives "" for a missing key, so an absent order leaves twitterOrder
					// untouched. A non-numeric order makes parseInt throw NumberFormatException,
					// which the JSONException catch below does not handle.
					if (twitterObject.optString("order") != null&& !twitterObject.optString("order").equals("")) {
						twitterOrder = Integer.parseInt(twitterObject.optString("order"));
					}
					
					// 判断twitter的Login是否为空
					if (twitterObject.optJSONObject("login") != null) {
						JSONObject twitterObject_login = twitterObject.getJSONObject("login");
						twitterBean.setTwitterLoginAppplatfrom(twitterObject_login.optString("appPlatform"));
						twitterBean.setTwitterLoginPackageName(twitterObject_login.optString("packageName"));
						twitterBean.setTwitterLoginVersion(twitterObject_login.optString("version"));
					}

					// 判断twitter的Register是否为空
					if (twitterObject.optJSONObject("register") != null) {
						JSONObject twitterObject_register = twitterObject.optJSONObject("register");
						twitterBean.setTwitterRegisterAppplatfrom(twitterObject_register.optString("appPlatform"));
						twitterBean.setTwitterRegisterPackageName(twitterObject_register.optString("packageName"));
						twitterBean.setTwitterRegisterVersion(twitterObject_register.optString("version"));
					}

				}
				// 判断mac是否为空
				if (loginjson.optJSONObject("mac") != null) {
					JSONObject macObject = loginjson.optJSONObject("mac");
					// 判断mac的Login是否为空
					if (macObject.optJSONObject("login") != null) {
						JSONObject macObject_login = macObject.optJSONObject("login");
						macLoginBean.setMacLoginAppplatfrom(macObject_login.optString("appPlatform", ""));
						macLoginBean.setMacLoginPackageName(macObject_login.optString("packageName"));
						macLoginBean.setMacLoginVersion(macObject_login.optString("version"));

						// The mac order is kept as a string in the bean rather than an Integer
						// field, and is read only when a login object is present.
						macLoginBean.setMacOrder(macObject.optString("order"));
					}

					// 判断mac的Register是否为空
					if (macObject.optJSONObject("register") != null) {
						JSONObject macObject_register = macObject.getJSONObject("register");
						macLoginBean.setMacRegisterAppplatfrom(macObject_register.optString("appPlatform", ""));
						macLoginBean.setMacRegisterPackageName(macObject_register.optString("packageName", ""));
						macLoginBean.setMacRegisterVersion(macObject_register.optString("version", ""));
					}
				}

				
				// 判断vk是否为空
				if (loginjson.optJSONObject("vk") != null) {
					JSONObject vkObject =loginjson.optJSONObject("vk");
					
					if (vkObject.optString("order") != null&& !vkObject.optString("order").equals("")) {
						vkOrder = Integer.parseInt(vkObject.optString("order"));
					}

					// 判断vk的Login是否为空
					if (vkObject.optJSONObject("login") != null) {
						JSONObject vkObject_login = vkObject.optJSONObject("login");
						vkLoginBean.setVKLoginAppplatfrom(vkObject_login.optString("appPlatform", ""));
						vkLoginBean.setVKLoginPackageName(vkObject_login.optString("packageName", ""));
						vkLoginBean.setVKLoginVersion(vkObject_login.optString("version", ""));
					}

					// 判断vk的Register是否为空
					if (vkObject.optJSONObject("register") != null) {
						JSONObject vkObject_register = vkObject.getJSONObject("register");
						vkLoginBean.setVKRegisterAppplatfrom(vkObject_register.optString("appPlatform", ""));
						vkLoginBean.setVKRegisterPackageName(vkObject_register.optString("packageName", ""));
						vkLoginBean.setVKRegisterVersion(vkObject_register.optString("version", ""));
					}
				}
				
				
				
				// 判断fb是否为空
				if (loginjson.optJSONObject("fb") != null) {
					JSONObject fbObject =loginjson.getJSONObject("fb");

					
					if (fbObject.optString("order") != null&& !fbObject.optString("order").equals("")) {
						fbOrder = Integer.parseInt(fbObject.optString("order"));
					}

					// 判断fb的Login是否为空
					if (fbObject.optJSONObject("login") != null) {
						JSONObject fbObject_login =fbObject.optJSONObject("login");
						facebookLoginBean.setFacebookLoginAppplatfrom(fbObject_login.optString("appPlatform", ""));
						facebookLoginBean.setFacebookLoginPackageName(fbObject_login.optString("packageName", ""));
						facebookLoginBean.setFacebookLoginVersion(fbObject_login.optString("version", ""));
					}

					// 判断fb的Register是否为空
					if (fbObject.optJSONObject("register") != null) {
						JSONObject fbObject_register =fbObject.optJSONObject("register");
						facebookLoginBean.setFacebookRegisterAppplatfrom(fbObject_register.optString("appPlatform", ""));
						facebookLoginBean.setFacebookRegisterPackageName(fbObject_register.optString("packageName", ""));
						facebookLoginBean.setFacebookRegisterVersion(fbObject_register.optString("version", ""));
					}
				}
				
				
				
				// 判断google是否为空
				if (loginjson.optJSONObject("google") != null) {
					JSONObject googleObject = loginjson.optJSONObject("google");

					if (googleObject.optString("order") != null&& !googleObject.optString("order").equals("")) {
						googleOrder = Integer.parseInt(googleObject.optString("order"));
					}

					// 判断google的Login是否为空
					if (googleObject.optJSONObject("login") != null) {
						JSONObject googleOb_login = googleObject.optJSONObject("login");
						googleLoginBean.setGoogleLoginAppplatfrom(googleOb_login.optString("appPlatform"));
						googleLoginBean.setGoogleLoginPackageName(googleOb_login.optString("packageName"));
						googleLoginBean.setGoogleLoginVersion(googleOb_login.optString("version"));
					}

					// 判断google的Register是否为空
					if (googleObject.optJSONObject("register") != null) {
						JSONObject googleOb_register =googleObject.optJSONObject("register");
						googleLoginBean.setGoogleRegisterAppplatfrom(googleOb_register.optString("appPlatform"));
						googleLoginBean.setGoogleRegisterPackageName(googleOb_register.optString("packageName"));
						googleLoginBean.setGoogleRegisterVersion(googleOb_register.optString("version"));
					}
				}
				
				
				
				// 判断efun是否为空
				if (loginjson.optJSONObject("efun") != null) {
					JSONObject efunObject =loginjson.getJSONObject("efun");
					// 判断efun的Login是否为空
					if (efunObject.optJSONObject("login") != null) {
						JSONObject efunObject_login = efunObject.optJSONObject("login");
						efunLoginBean.setEfunLoginAppplatfrom(efunObject_login.optString("appPlatform"));
						efunLoginBean.setEfunLoginPackageName(efunObject_login.optString("packageName"));
						efunLoginBean.setEfunLoginVersion(efunObject_login.optString("version"));
					}

					// 判断efun的Register是否为空
					if (efunObject.optJSONObject("register") != null) {
						JSONObject efunObject_register =efunObject.optJSONObject("register");
						efunLoginBean.setEfunRegisterAppplatfrom(efunObject_register.optString("appPlatform"));
						efunLoginBean.setEfunRegisterPackageName(efunObject_register.optString("packageName"));
						efunLoginBean.setEfunRegisterVersion(efunObject_register.optString("version"));
					}
				}

				
				
				
			} else {
				// Empty input means no server configuration. Here fbOrder and googleOrder are set
				// without any resource check, unlike in setDefaultLogin.
				isValuation = "efun";
				// 默认排序
				fbOrder = 1;
				googleOrder = 2;
				String twitter_app_id = EfunResourceUtil.findStringByName(context, "twitter_API_KEY");
				if (!TextUtils.isEmpty(twitter_app_id)) {
					twitterOrder = 3;
				}
				String vk_app_id = EfunResourceUtil.findStringByName(context, "efun_vk_app_id");
				if (!TextUtils.isEmpty(vk_app_id)) {
					// VK gets 5 on this path but 4 in setDefaultLogin.
					vkOrder = 5;
				}
				
			}


		} catch (JSONException e) {
			// Malformed input stops parsing at the failing key; beans and orders filled before
			// that point keep their values.
			e.printStackTrace();
		}
	}

	public String getResult() {
		return result;
	}

	/**
	 * Treats str as a '|'-separated list and reports whether substr equals one element exactly; a
	 * null or blank str or substr gives false. Elements are not trimmed, so "android|ios" contains
	 * "ios" but "android| ios" does not, and "io" never matches "ios".
	 */
	private boolean isContains(String str, String substr) {
		if (str == null || "".equals(str.trim())) {
			return false;
		}
		if (substr == null || "".equals(substr.trim())) {
			return false;
		}
		// The pipe is escaped because split takes a regular expression, where a bare | matches the
		// empty string and would split between every character.
		String[] strs = str.split("\\|");
		if (strs != null && strs.length > 0) {
			List<String> list = Arrays.asList(strs);
			if (list != null && list.contains(substr)) {
				return true;
			}
		}
		return false;
	}

	// EFun
	public boolean isLoginOpen(String appPlatform, String version,
							   String packageName) {
		// Bean fields act as block lists. The result is false as soon as the caller's appPlatform,
		// version or packageName appears in the matching efun login list, and true otherwise,
		// including when no configuration was ever loaded. Example: a login appPlatform list
		// "ios|web" with appPlatform "web" returns false.
		boolean flag = true;
		if (isContains(efunLoginBean.getEfunLoginAppplatfrom(), appPlatform)) {
			flag = false;
		} else if (isContains(efunLoginBean.getEfunLoginVersion(), version)) {
			flag = false;
		} else if (isContains(efunLoginBean.getEfunLoginPackageName(),
				packageName)) {
			flag = false;
		}

		return flag;
	}

	public boolean isRegisterOpen(String appPlatform, String version,
								  String packageName) {
		// Same block-list check against the efun register lists.
		boolean flag = true;
		if (isContains(efunLoginBean.getEfunRegisterAppplatfrom(), appPlatform)) {
			flag = false;
		} else if (isContains(efunLoginBean.getEfunRegisterVersion(), version)) {
			flag = false;
		} else if (isContains(efunLoginBean.getEfunRegisterPackageName(),
				packageName)) {
			flag = false;
		}

		return flag;
	}

	// Facebook
	public boolean isFbLoginOpen(String appPlatform, String version,
								 String packageName) {
		// Same block-list check against the Facebook login lists.
		boolean flag = true;

		if (isContains(facebookLoginBean.getFacebookLoginAppplatfrom(),
				appPlatform)) {
			flag = false;
		} else if (isContains(facebookLoginBean.getFacebookLoginVersion(),
				version)) {
			flag = false;
		} else if (isContains(facebookLoginBean.getFacebookLoginPackageName(),
				packageName)) {
			flag = false;
		}
		return flag;
	}

	public boolean isFbRegister(String appPlatform, String version,
								String packageName) {
		// Same block-list check against the Facebook register lists.
		boolean flag = true;
		if (isContains(facebookLoginBean.getFacebookRegisterAppplatfrom(),
				appPlatform)) {
			flag = false;
		} else if (isContains(facebookLoginBean.getFacebookRegisterVersion(),
				version)) {
			flag = false;
		} else if (isContains(facebookLoginBean.getFacebookRegisterPackageName(),
				packageName)) {
			flag = false;
		}
		return flag;
	}

	// VK
	public boolean isVKLogin(String appPlatform, String version,
							 String packageName) {
		// Checks platform, then package name, then version. The order differs from the efun and
		// Facebook checks, but the result cannot, since any single match blocks.
		boolean flag = true;
		if (isContains(vkLoginBean.getVKLoginAppplatfrom(), appPlatform)) {
			flag = false;
		} else if (isContains(vkLoginBean.getVKLoginPackageName(), packageName)) {
			flag = false;
		} else if (isContains(vkLoginBean.getVKLoginVersion(), version)) {
			flag = false;
		}
		return flag;
	}

	public boolean isVKRegister(String appPlatform, String version,
								String packageName) {
		// So a value blocked for Google registration also blocks VK registration, whatever the VK
		// register lists hold.
		boolean flag = true;
		// 使用google的注册配置判断
		if (isContains(googleLoginBean.getGoogleRegisterAppplatfrom(),
				appPlatform)) {
			flag = false;
		} else if (isContains(googleLoginBean.getGoogleRegisterPackageName(),
				packageName)) {
			flag = false;
		} else if (isContains(googleLoginBean.getGoogleRegisterVersion(),
				version)) {
			flag = false;
		}

		return flag;
	}

	// Google
	public boolean isGoogleLogin(String appPlatform, String version,
								 String packageName) {
		// Same block-list check against the Google login lists.
		boolean flag = true;
		if (isContains(googleLoginBean.getGoogleLoginAppplatfrom(), appPlatform)) {
			flag = false;
		} else if (isContains(googleLoginBean.getGoogleLoginPackageName(),
				packageName)) {
			flag = false;
		} else if (isContains(googleLoginBean.getGoogleLoginVersion(), version)) {
			flag = false;
		}

		return flag;
	}

	public boolean isGoogleRegister(String appPlatform, String version,
									String packageName) {
		// Same block-list check against the Google register lists; isVKRegister gives the same
		// answer for the same inputs.
		boolean flag = true;
		if (isContains(googleLoginBean.getGoogleRegisterAppplatfrom(),
				appPlatform)) {
			flag = false;
		} else if (isContains(googleLoginBean.getGoogleRegisterPackageName(),
				packageName)) {
			flag = false;
		} else if (isContains(googleLoginBean.getGoogleRegisterVersion(),
				version)) {
			flag = false;
		}

		return flag;
	}

	// Mac
	public boolean isMacLogin(String appPlatform, String version,
							  String packageName) {
		// Same block-list check against the mac login lists.
		boolean flag = true;
		if (isContains(macLoginBean.getMacLoginAppplatfrom(), appPlatform)) {
			flag = false;
		} else if (isContains(macLoginBean.getMacLoginPackageName(), packageName)) {
			flag = false;
		} else if (isContains(macLoginBean.getMacLoginVersion(), version)) {
			flag = false;
		}
		return flag;
	}

	public boolean isMacRegister(String appPlatform, String version,
								 String packageName) {
		// Same block-list check against the mac register lists.
		boolean flag = true;
		if (isContains(macLoginBean.getMacRegisterAppplatfrom(), appPlatform)) {
			flag = false;
		} else if (isContains(macLoginBean.getMacRegisterPackageName(),
				packageName)) {
			flag = false;
		} else if (isContains(macLoginBean.getMacRegisterVersion(), version)) {
			flag = false;
		}
		return flag;
	}

	// twitter
	public boolean isTwitterLogin(String appPlatform, String version,
								  String packageName) {
		// Same block-list check against the Twitter login lists.
		boolean flag = true;
		if (isContains(twitterBean.getTwitterLoginAppplatfrom(), appPlatform)) {
			flag = false;
		} else if (isContains(twitterBean.getTwitterLoginPackageName(),
				packageName)) {
			flag = false;
		} else if (isContains(twitterBean.getTwitterLoginVersion(), version)) {
			flag = false;
		}
		return flag;
	}

	public boolean isTwitterRegister(String appPlatform, String version,
									 String packageName) {
		// Same block-list check against the Twitter register lists.
		boolean flag = true;
		if (isContains(twitterBean.getTwitterRegisterAppplatfrom(), appPlatform)) {
			flag = false;
		} else if (isContains(twitterBean.getTwitterRegisterPackageName(),
				packageName)) {
			flag = false;
		} else if (isContains(twitterBean.getTwitterRegisterVersion(), version)) {
			flag = false;
		}
		return flag;
	}

	public void setLoginStatus(Context context, int num) {
		// Paired with getLoginStatus; both must keep the same store name "Efun.db" and key
		// "already_loginout" to read back what is written.
		EfunDatabase.saveSimpleInteger(context, "Efun.db", "already_loginout", num);
	}

	public int getLoginStatus(Context context) {
		return EfunDatabase.getSimpleInteger(context, "Efun.db", "already_loginout");
	}

	public boolean isAutoLogin() {
		return isAutoLogin;
	}

	public void setAutoLogin(boolean isAutoLogin) {
		this.isAutoLogin = isAutoLogin;
	}
	
	/**
	 * Returns the cached switch bean, possibly null. A bean is built from the JSON saved under
	 * "login" in Efun.db only when that JSON holds a non-empty "login" string and no bean is
	 * cached yet.
	 */
	public SwitchLoginBean getLoginBean(Context context){
		String storedSwitch = EfunDatabase.getSimpleString(context, "Efun.db", "login");
		if (!TextUtils.isEmpty(storedSwitch)) {

			JSONObject res;
			try {
				res = new JSONObject(storedSwitch);
				String loginStr = res.optString("login");
				EfunLogUtil.logI("-->loginStr=" + loginStr);

				// The null check makes the stored JSON a one-time source. Once a bean exists,
				// including one set by initLoginSwitch, it is returned without re-reading the
				// store or re-running initThirdOrder.
				if (!TextUtils.isEmpty(loginStr) && loginBean == null) {
					loginBean = new SwitchLoginBean(loginStr);
					if (loginBean != null && !TextUtils.isEmpty(loginBean.getCode())) {
						if ("1000".equals(loginBean.getCode())) {
							// 成功
							initThirdOrder(context);
						}
					}

				}
			} catch (JSONException e) {
				// A corrupt stored string is only logged; the cached bean, possibly null, is still
				// returned.
				Log.i("efun", "getLoginBean==>json解析异常："+e.getMessage());
				e.printStackTrace();
			}

		}
		return loginBean;
	}
	
	/**
	 * Requests the "login" switch from EfunSwitchHelper. When the callback runs, it replaces any
	 * cached loginBean, even with null. A bean with code "1000" feeds initThirdOrder, which needs
	 * loginBean assigned first. Anything else falls back to setDefaultLogin.
	 */
	public void initLoginSwitch(final Context context){
		EfunSwitchHelper.switchInitByTypeNames(context, "login",
				new OnEfunSwitchCallBack() {

					@Override
					public void switchCallBack(SwitchParameters switchParameters) {
						loginBean = switchParameters.getSwitchLoginBean();
						if(loginBean != null && !TextUtils.isEmpty(loginBean.getCode())
								&& "1000".equals(loginBean.getCode())){
							//成功
							initThirdOrder(context);
						}else{
							//失败
							setDefaultLogin(context);
						}
					}
				});
	}
	
	public void setDefaultLogin(Context context) {
		// Marks phone login as having had no server response, then assigns default orders from
		// string resources. Facebook gets 1 if efunFBApplicationId is set, Google gets 2 only if
		// efun_show_google_login is "Y" in any case, Twitter gets 3 if twitter_API_KEY is set, and
		// VK gets 4 if efun_vk_app_id is set. Channels whose resource is missing keep any order
		// they already had.
		Controls.instance().setShowPhoneLoginFromServer(Controls.NOT_RESPONSE_FROM_SERVER);
		// 默认排序
		isValuation = "efun";
		String fb_app_id = EfunResourceUtil.findStringByName(context,
				"efunFBApplicationId");
		if (!TextUtils.isEmpty(fb_app_id)) {
			fbOrder = 1;
		}
		String google_show_status = EfunResourceUtil
				.findStringByName(context, "efun_show_google_login");
		if ("Y".equalsIgnoreCase(google_show_status)) {
			googleOrder = 2;
		}
		String twitter_app_id = EfunResourceUtil.findStringByName(context,
				"twitter_API_KEY");
		if (!TextUtils.isEmpty(twitter_app_id)) {
			twitterOrder = 3;
		}

		String vk_app_id = EfunResourceUtil.findStringByName(context,
				"efun_vk_app_id");
		if (!TextUtils.isEmpty(vk_app_id)) {
			vkOrder = 4;
		}
	}
	/**
	 * Bubble sort, ascending and in place. Each outer pass carries the largest remaining value to
	 * the end, so the inner bound shrinks by i. Example: {3,1,2} becomes {1,3,2} and then {1,2,3}
	 * within the first pass. An empty array is left unchanged; a null array throws
	 * NullPointerException.
	 */
	public static void sort(int[] a) {  
        for (int i = 0; i < a.length; i++) {  
            for (int j = 0; j < a.length - i - 1; j++) {  
                if (a[j] > a[j + 1]) {  
                    int temp = a[j];  
                    a[j] = a[j + 1];  
                    a[j + 1] = temp;  
  
                }  
            }  
        }  
    }  
}
