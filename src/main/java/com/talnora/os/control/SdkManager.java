/*
 * Base for request handlers. Subclasses implement sdkRequest, repeatSdkRequest and
 * sdkClauseContent, and results flow back through an Observable Response. Request and Response
 * each record their most recently constructed instance in a static field, and sdkNotifyChange uses
 * these to push a code, the request type and the request values to the response's observers.
 * tempContext and tempRequest hold what startSdkRequest replays through repeatSdkRequest, and the
 * login listener is kept statically too, so all of these are shared by every instance.
 */
package com.talnora.os.control;

import android.content.Context;

import com.talnora.os.uicallback.RequestCallBack;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;

import java.util.Observable;

public abstract class SdkManager {

	protected static Context tempContext;
	protected static Request tempRequest;

	public abstract void sdkRequest(Context context, Request request);

	public abstract void repeatSdkRequest(Context context, Request request);

	public abstract String sdkClauseContent(Context context);

	private static Request mRequest;
	private static Response mResponse;

	public void sdkNotifyChange(String code) {
		// Does nothing until both a Request and a Response have been constructed. The code is set
		// first so observers notified inside setStatus already see it; the status becomes the
		// request type.
		if (mResponse != null && mRequest != null) {
			mResponse.setCode(code);
			mResponse.setStatus(mRequest.getRequestType(),
					mRequest.getContentValues());

		}
	}
	
	private static OnEfunLoginListener mEfunLoginListener;

	
	public static OnEfunLoginListener getEfunLoginListener() {
		return mEfunLoginListener;
	}

	public static void setEfunLoginListener(
			OnEfunLoginListener efunLoginListener) {
		mEfunLoginListener = efunLoginListener;
	}

	public void startSdkRequest() {
		// Replays whatever tempContext and tempRequest hold; this class never assigns them, so
		// both are null until set elsewhere.
		repeatSdkRequest(tempContext, tempRequest);
	}

	public static class Request {

		private RequestCallBack requestCallBack;
		private int requestType;
		private String[] contentValues;
		private String language;

		public static final int REQUEST_LOGIN_EFUN = 1;
		public static final int REQUEST_LOGIN_MAC = 2;
		public static final int REQUEST_LOGIN_FACEBOOK = 3;
		public static final int REQUEST_LOGIN_GOOGLE = 5;
		public static final int REQUEST_LOGIN_TWITTER = 6;
		public static final int REQUEST_LOGIN_VK = 15;
		public static final int REQUEST_REGISTER = 7;
		public static final int REQUEST_RESET_PASSWORD = 8;
		public static final int REQUEST_RETRIEVE_PASSWORD = 9;
		public static final int REQUEST_BIND_MAC = 10;
		public static final int REQUEST_BIND_FACEBOOK = 11;
		public static final int REQUEST_BACK = 12;
		public static final int REQUEST_BIND_TWITTER = 13;
		public static final int REQUEST_BIND_GOOGLE = 14;
		public static final int REQUEST_BIND_VK = 16;
		public static final int REQUEST_ACTIVITY_DESTROY = 20;// Activity 销毁
		public static final int REQUEST_PHONE_LOGIN = 21;// 手机和邮箱共用登录接口
		public static final int REQUEST_PHONE_REGISTER = 22;// 手机号注册
		public static final int REQUEST_PHONE_BIND = 23;// 手机绑定
		public static final int REQUEST_PHONE_RETRIEVE_PWD = 24;// 手机找回密码
		public static final int REQUEST_PHONE_RESET_PWD = 25;// 手机重置密码
		public static final int REQUEST_PHONE_GET_VERFICATION_CODE = 26;// 获取手机验证码
		public static final int REQUEST_GET_VERCODE_BITMAP =27;//获取验证码bitmap
		public Request() {
			// Each new Request replaces the one sdkNotifyChange reads.
			mRequest = this;
		}

		public void setRequestCallBack(RequestCallBack requestCallBack) {
			this.requestCallBack = requestCallBack;
		}

		public RequestCallBack getRequestCallBack() {
			return requestCallBack;
		}

		public Request setRequestType(int requestType) {
			this.requestType = requestType;
			return this;
		}

		public int getRequestType() {
			return requestType;
		}

		public Request setContentValues(String[] contentValues) {
			this.contentValues = contentValues;
			return this;
		}

		public String[] getContentValues() {
			return contentValues;
		}

		public String getLanguage() {
			return language;
		}

	}

	public static class Response extends Observable {
		/**
		 * Stays -1 until the first setStatus call.
		 */
		private int status = -1;
		private String code;
		private String[] inputs;

		public Response newstance() {
			return this;
		}

		public Response() {
			// Each new Response replaces the one sdkNotifyChange updates, so observers registered
			// on an older Response stop receiving changes.
			mResponse = this;
		}

		public int getStatus() {
			return status;
		}

		public String getCode() {
			return code;
		}

		public String[] getInputs() {
			return inputs;
		}

		public void setStatus(int status, String[] inputs) {
			this.status = status;
			this.inputs = inputs;
			// notifyObservers informs nobody unless setChanged was called first.
			setChanged();
			notifyObservers();
		}

		public void setCode(String code) {
			this.code = code;
		}

	}

}
