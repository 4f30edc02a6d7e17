/*
 * Routes the SDK pages' requests for login, registration, account binding and passwords to server
 * commands that run asynchronously, and handles the replies. sdkRequest records the request and
 * asks for phone and storage permissions for the request types that need them. It then hands off
 * to repeatSdkRequest, which refreshes the shared state (login URLs, cached ad parameters,
 * language) and dispatches on the request type to a private helper. Each helper builds a command
 * with the localized progress message, the language and both URLs, and runs it through
 * EfunCommandExecute on the Activity; its callback parses the reply into LoginParameters. For
 * logins and registrations, code "1000" (and "1006" for third-party logins) leads to
 * onFinishLogin, which stores the session and notifies the listener. Password and bind replies
 * with "1000" only call sdkNotifyChange, and other codes show the server's message.
 */
package com.talnora.os.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.PermissionUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.os.control.Controls;
import com.talnora.os.control.EfunLoginUtil;
import com.talnora.os.control.SdkManager;
import com.talnora.os.login.entrance.EfunLoginPlatform;
import com.talnora.os.ui.PageContainer;
import com.talnora.os.ui.fragment.BaseFragment;
import com.talnora.os.ui.fragment.BindAccountFragment;
import com.talnora.os.ui.fragment.EfunIndexFragment;
import com.talnora.os.ui.fragment.IndexFragment;
import com.talnora.os.util.EfunHelper;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.execute.EfunBindCmd;
import com.talnora.platform.login.comm.execute.EfunChangePasswordCmd;
import com.talnora.platform.login.comm.execute.EfunForgetPasswordCmd;
import com.talnora.platform.login.comm.execute.EfunGetVerificationCodeByPhoneCmd;
import com.talnora.platform.login.comm.execute.EfunThirdPlatLoginOrRegCmd2;
import com.talnora.platform.login.comm.execute.EfunUserLoginCmd;
import com.talnora.platform.login.comm.execute.EfunUserRegisterCmd;

/**
 * Concrete SdkManager whose instance fields are refreshed on every repeatSdkRequest and then read
 * by the command builders and their callbacks. It also uses the inherited tempContext and
 * tempRequest, so the state of one request stays until the next request overwrites it.
 */
public class SdkListener extends SdkManager {
    /**
     * Ad parameters are loaded from Efun.db only while the field is empty, so once a non-empty
     * value is read it is reused for every later request on this object.
     */
    private String advertisersName;
    private String partnerName;
    /**
     * Both URLs start as empty strings, so commands get a non-null URL even when no UrlBean
     * exists; they change only when EfunDynamicUrl returns a bean.
     */
    private String preferredUrl = "";
    private String sparedUrl = "";
    /**
     * paramLanguage keeps the case given by Controls and is sent to the server through
     * setLanguage; language is its lowercase form and is used only as a prefix for resource names.
     */
    private String paramLanguage;
    private String language;

    /**
     * Compared with Controls.instance().getUserSwitchEnable() in every login and register
     * callback; because it is public, static and not final, assigning it changes that check
     * everywhere.
     */
    public static int USERSWITCHENABLE = 1;// 开启多账号切换功能

    /**
     * Always returns null; this class supplies no clause text.
     */
    @Override
    public String sdkClauseContent(Context context) {
        return null;
    }


    @Override
    public void sdkRequest(Context context, Request request) {
        // Saved before the permission check, so they hold the latest request even when the request
        // stops there; efunLogin's callback reads tempRequest later to choose the login type.
        tempContext = context;
        tempRequest = request;
        int requestType = request.getRequestType();
        // Writes a marker into a static PageContainer field that all callers share: 30 for MAC
        // login, 31 for MAC bind, and 0 for every other type. It is set before the permission
        // result is known.
        switch (requestType) {
            case Request.REQUEST_LOGIN_MAC:
                PageContainer.request_permission_function = 30;
                break;
            case Request.REQUEST_BIND_MAC:
                PageContainer.request_permission_function = 31;
                break;
            default:
                PageContainer.request_permission_function = 0;
                break;
        }
        EfunLogUtil.logI("requestType=" + requestType);
        //未获得所需权限时，不继续请求
        boolean reqResult = true;
        // The listed types skip the permission request; every other type, including MAC login and
        // bind, account login, registration and the password requests, must obtain phone and
        // storage permissions first.
        switch (requestType) {
            case Request.REQUEST_ACTIVITY_DESTROY:
            case Request.REQUEST_BACK:
            case Request.REQUEST_LOGIN_FACEBOOK:
            case Request.REQUEST_LOGIN_GOOGLE:
            case Request.REQUEST_BIND_FACEBOOK:
            case Request.REQUEST_BIND_GOOGLE:
            case Request.REQUEST_LOGIN_VK:
            case Request.REQUEST_BIND_TWITTER:
            case Request.REQUEST_LOGIN_TWITTER:
            case Request.REQUEST_BIND_VK:
            case Request.REQUEST_PHONE_REGISTER:
            case Request.REQUEST_PHONE_LOGIN:
            case Request.REQUEST_PHONE_RESET_PWD:
            case Request.REQUEST_PHONE_RETRIEVE_PWD:
            case Request.REQUEST_PHONE_GET_VERFICATION_CODE:
                //这些请求不需要申请权限
                break;
            default:
                //申请电话和存储权限
                EfunLogUtil.logI("***************************** requestType ***********************\u300b" + requestType);
                // context must be an Activity here, or the cast throws; 21 is the request code
                // passed along. A false result drops the request at this point, and
                // repeatSdkRequest is not reached.
                reqResult = PermissionUtil.requestPermissions_PHONE_STORAGE((Activity) context, 21);
                break;
        }
        if (!reqResult) {
            return;
        }
        // Runs only when the permissions are granted or the type is exempt.
        repeatSdkRequest(context, request);
    }

    @Override
    public void repeatSdkRequest(Context context, Request request) {
        // When no UrlBean is available, the URLs from the previous request (or the initial empty
        // strings) stay in use.
        UrlBean urlBean = EfunDynamicUrl.getUrlBean(context);
        if (urlBean != null) {
            preferredUrl = urlBean.getEfunLoginPreferredUrl();
            sparedUrl = urlBean.getEfunLoginSpareUrl();
        }

        //获取广告参数
        if (TextUtils.isEmpty(advertisersName))
            advertisersName = EfunDatabase.getSimpleString(context, "Efun.db", "ADS_ADVERTISERS_NAME");

        if (TextUtils.isEmpty(partnerName))
            partnerName = EfunDatabase.getSimpleString(context, "Efun.db", "ADS_PARTNER_NAME");


        // getAssignLanguage must not return null, because toLowerCase is called on it. For
        // example, "zh_TW" gives paramLanguage "zh_TW" and language "zh_tw", so the progress
        // message is looked up as "zh_tw_progress_msg".
        paramLanguage = Controls.instance().getAssignLanguage();
        language = paramLanguage.toLowerCase();


        // The layout of the array depends on the request type, as read in each case below; an
        // array shorter than its case expects throws an index exception. Types with no case here
        // (such as REQUEST_ACTIVITY_DESTROY) only get the refresh above.
        String[] params = request.getContentValues();

        switch (request.getRequestType()) {
            //efun
            case Request.REQUEST_LOGIN_EFUN: {
                // params[0] is the account name and params[1] the password; both go to efunLogin,
                // which records the type "efun" because tempRequest is not a phone login.
                loginWithEfun(context, params[0], params[1]);
                break;
            }
            //start mac login
            case Request.REQUEST_LOGIN_MAC: {
                // MAC login reads no params; the device's MAC address serves as the token.
                loginWithMac(context);
                break;
            }
            //facebook
            case Request.REQUEST_LOGIN_FACEBOOK: {
                // For the third-party logins, params[0] carries the platform access token and
                // nothing else is read.
                String accessToken = params[0];
                loginWithFacebook(context, accessToken);
                break;
            }
            //google
            case Request.REQUEST_LOGIN_GOOGLE: {
                String accessToken = params[0];
                loginWithGoolge(context, accessToken);
                break;
            }
            //twitter
            case Request.REQUEST_LOGIN_TWITTER: {
                String accessToken = params[0];
                loginWithTwitter(context, accessToken);
                break;
            }
            //用户注册
            case Request.REQUEST_REGISTER: {
                // Layout: name, email, password, verification code at indices 0 to 3.
                String userName = params[0];
                String email = params[1];
                String password = params[2];
                String code = params[3];
                register(context, userName, email, password, code);
                break;
            }
            //重置密码
            case Request.REQUEST_RESET_PASSWORD: {
                String oldPsw = params[0];
                String newPsw = params[1];
                String confirmNewPsw = params[2];
                resetPassword(context, oldPsw, newPsw, confirmNewPsw);
                break;
            }
            //找回密码
            case Request.REQUEST_RETRIEVE_PASSWORD: {
                // Layout: name at params[0], email at params[1].
                String userName = params[0];
                String email = params[1];
                retrievePassword(context, userName, email);
                break;
            }
            //绑定mac
            case Request.REQUEST_BIND_MAC: {
                String userName = params[0];
                String password = params[1];
                String email = params[2];
                String code = params[3];
                // The bind token is the local MAC address rather than an array element, so MAC
                // binding reads only indices 0 to 3.
                String macAddressOrToken = EfunLocalUtil.getLocalMacAddress(context);
                bindAccount(context, "mac", macAddressOrToken, userName, password, email, code);
                break;
            }
            //绑定facebook
            case Request.REQUEST_BIND_FACEBOOK: {
                String userName = params[0];
                String password = params[1];
                String email = params[2];
                String code = params[3];
                // Third-party binds read the platform token from params[4]; the bind type string
                // ("fb", "twitter", "google" or "vk") is fixed per case.
                String macAddressOrToken = params[4];
                bindAccount(context, "fb", macAddressOrToken, userName, password, email, code);
                break;
            }
            case Request.REQUEST_BACK: {
                // Back produces a result with code "1101" and calls sdkNotifyChange(null) before
                // the listener. The listener is notified only when one is set, unlike in
                // onFinishLogin.
                LoginParameters result = new LoginParameters();
                result.setCode("1101");
                sdkNotifyChange(null);
                if (getEfunLoginListener() != null)
                    getEfunLoginListener().onFinishLoginProcess(result);
                break;
            }
            //绑定twitter
            case Request.REQUEST_BIND_TWITTER: {
                String userName = params[0];
                String password = params[1];
                String email = params[2];
                String code = params[3];
                String macAddressOrToken = params[4];
                bindAccount(context, "twitter", macAddressOrToken, userName, password, email, code);
                break;
            }
            //绑定google
            case Request.REQUEST_BIND_GOOGLE: {
                String userName = params[0];
                String password = params[1];
                String email = params[2];
                String code = params[3];
                String macAddressOrToken = params[4];
                bindAccount(context, "google", macAddressOrToken, userName, password, email, code);
                break;
            }
            case Request.REQUEST_LOGIN_VK: {
                String accessToken = params[0];
                loginWithVK(context, accessToken);
                break;
            }
            case Request.REQUEST_BIND_VK: {
                String userName = params[0];
                String password = params[1];
                String email = params[2];
                String code = params[3];
                String macAddressOrToken = params[4];
                bindAccount(context, "vk", macAddressOrToken, userName, password, email, code);
                break;
            }
            case Request.REQUEST_PHONE_LOGIN: {
                // Country code and number are joined with a hyphen, e.g. "1" and "5550100" become
                // "1-5550100", which is then passed as the login name.
                String countryCode = params[0];
                String phone = params[1];
                String password = params[2];
                loginWithPhone(context, countryCode + "-" + phone, password);
                break;
            }
            case Request.REQUEST_PHONE_REGISTER: {
                // Layout: country code, phone, SMS code, password; note that password comes after
                // the code here.
                String countryCode = params[0];
                String phone = params[1];
                String code = params[2];
                String password = params[3];
                phoneRegister(context, countryCode + "-" + phone, password, code, advertisersName, partnerName, "android");
                break;
            }
            case Request.REQUEST_PHONE_RETRIEVE_PWD: {
                String countryCode = params[0];
                String phone = params[1];
                String code = params[2];
                efunPhoneRetrievePassword(context, countryCode + "-" + phone, code);
                break;
            }
            case Request.REQUEST_PHONE_RESET_PWD: {
                // Unlike the other phone cases, the phone value is passed as given, with no
                // country code joined in front.
                String phone = params[0];
                String oldPwd = params[1];
                String newPwd = params[2];
                efunResetPassword(context, phone, oldPwd, newPwd);
                break;
            }
            case Request.REQUEST_PHONE_GET_VERFICATION_CODE: {
                String countryCode = params[0];
                String phone = params[1];
                efunPhoneGetVerificationCode(context, countryCode + "-" + phone);
                break;
            }
        }
    }


    /**
     * Requests a verification code for a phone number already joined as "countrycode-number".
     */
    private void efunPhoneGetVerificationCode(final Context context, String phone) {
        EfunGetVerificationCodeByPhoneCmd cmd = new EfunGetVerificationCodeByPhoneCmd(context, phone);
        // Uses the language-prefixed progress message when a language is set and the plain
        // "progress_msg" resource otherwise; the same choice is repeated in every command builder
        // below.
        cmd.setCommandMsg(!TextUtils.isEmpty(language) ?
                EfunResourceUtil.findStringByName(context, language + "_progress_msg") :
                EfunResourceUtil.findStringByName(context, "progress_msg"));
        cmd.setLanguage(paramLanguage);
        cmd.setPreferredUrl(preferredUrl);
        cmd.setSparedUrl(sparedUrl);
        cmd.setCallback(new EfunCommandCallBack() {
            @Override
            public void cmdCallBack(EfunCommand command) {
                try {
                    // A null parse result or an empty code counts as a system error, which shows
                    // the timeout toast and may leave auto-login.
                    LoginParameters params = EfunHelper
                            .StrToLoginParameters(command.getResponse());
                    if (params == null
                            || "".equals(params.getCode())) {
                        showToastSysError(context);
                        return;
                    }
                    String code = params.getCode();
                    final String message = params.getMessage();
                    // The server's message is shown for every non-empty code; "1000" only adds a
                    // log line and starts nothing else.
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    if ("1000".equals(code)) {
                        EfunLogUtil.logI("獲取驗證碼成功");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        EfunCommandExecute.getInstance().asynExecute((Activity) context,
                cmd);
    }

    /**
     * Forget-password by phone: the name and email arguments are empty strings, and the phone and
     * SMS code carry the request.
     */
    private void efunPhoneRetrievePassword(final Context context, String phone, String code) {
        EfunForgetPasswordCmd cmd = new EfunForgetPasswordCmd(context, "", "", phone, code);
        cmd.setCommandMsg(!TextUtils.isEmpty(language) ?
                EfunResourceUtil.findStringByName(context, language + "_progress_msg") :
                EfunResourceUtil.findStringByName(context, "progress_msg"));
        cmd.setLanguage(paramLanguage);
        cmd.setPreferredUrl(preferredUrl);
        cmd.setSparedUrl(sparedUrl);
        cmd.setCallback(new EfunCommandCallBack() {
            @Override
            public void cmdCallBack(EfunCommand command) {
                try {
                    LoginParameters params = EfunHelper
                            .StrToLoginParameters(command.getResponse());
                    if (params == null
                            || "".equals(params.getCode())) {
                        showToastSysError(context);
                        return;
                    }
                    String code = params.getCode();
                    final String message = params.getMessage();
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    // Only code "1000" notifies the SDK; the toast has already been shown for any
                    // code.
                    if ("1000".equals(code)) {
                        sdkNotifyChange(code);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        EfunCommandExecute.getInstance().asynExecute((Activity) context,
                cmd);
    }

    private void efunResetPassword(final Context context, String phone, String oldPwd, String newPwd) {

        // The phone value is mapped through EfunHelper.getUserName before it is used as the
        // account name for the password change.
        EfunChangePasswordCmd cmd = new EfunChangePasswordCmd(context, EfunHelper.getUserName(context, phone), oldPwd, newPwd);
        cmd.setCommandMsg(!TextUtils.isEmpty(language) ?
                EfunResourceUtil.findStringByName(context, language + "_progress_msg") :
                EfunResourceUtil.findStringByName(context, "progress_msg"));
        cmd.setLanguage(paramLanguage);
        cmd.setPreferredUrl(preferredUrl);
        cmd.setSparedUrl(sparedUrl);
        cmd.setCallback(new EfunCommandCallBack() {
            @Override
            public void cmdCallBack(EfunCommand command) {
                try {
                    LoginParameters params = EfunHelper
                            .StrToLoginParameters(command.getResponse());
                    if (params == null
                            || "".equals(params.getCode())) {
                        showToastSysError(context);
                        return;
                    }
                    String code = params.getCode();
                    final String message = params.getMessage();
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    // Only "1000" triggers sdkNotifyChange; the callback never calls
                    // onFinishLogin, so a password change does not alter the login state.
                    if ("1000".equals(code)) {
                        sdkNotifyChange(code);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        EfunCommandExecute.getInstance().asynExecute((Activity) context,
                cmd);
    }

    private void loginWithMac(final Context context) {
        // The MAC address read at call time is the token, and the type "mac" selects the dedicated
        // branch in the callback.
        final String accessToken = EfunLocalUtil.getLocalMacAddress(context);
        efunThirdPlatformLoginOrReg(context, accessToken, advertisersName, partnerName, "android", "mac");
    }

    private void loginWithFacebook(final Context context, String accessToken) {
        // Each third-party wrapper passes the cached ad parameters, platform "android" and its own
        // type string; only the type string differs between them.
        efunThirdPlatformLoginOrReg(context, accessToken, advertisersName, partnerName, "android", "fb");
    }

    private void loginWithGoolge(final Context context, final String accessToken) {
        efunThirdPlatformLoginOrReg(context, accessToken, advertisersName, partnerName, "android", "google");
    }

    private void loginWithTwitter(Context context, String accessToken) {
        efunThirdPlatformLoginOrReg(context, accessToken, advertisersName, partnerName, "android", "twitter");
    }

    private void loginWithVK(Context context, String accessToken) {
        efunThirdPlatformLoginOrReg(context, accessToken, advertisersName, partnerName, "android", "vk");
    }

    private void loginWithEfun(final Context context, String user, String password) {
        // Account and phone logins share efunLogin; which of the two was used is decided later
        // from tempRequest, not from an argument.
        efunLogin(context, user, password, advertisersName, partnerName);
    }

    private void loginWithPhone(final Context context, String user, String password) {
        efunLogin(context, user, password, advertisersName, partnerName);
    }

    private void register(final Context context, String userName, String email, String password, String code) {
        efunRegister(context, userName, email, password, code, advertisersName, partnerName, "android");
    }


    private void retrievePassword(Context context, String userName, String email) {
        efunRetrievePassword(context, userName, email);
    }

    private void resetPassword(Context context, String oldPsw, String newPsw, String confirmNewPsw) {
        efunResetPassword(context, oldPsw, newPsw, confirmNewPsw);
    }

    private void bindAccount(Context context, String bindType, String macAddressOrToken, String userName, String password, String email, String code) {
        // Reorders the arguments for efunBindMacOrAccount, adding platform "android" and the
        // cached ad parameters.
        efunBindMacOrAccount(context, macAddressOrToken, userName, password, code, bindType, "android", advertisersName, partnerName);
    }

    private void efunBindMacOrAccount(final Context context, String macAddressOrToken, final String userName,
                                      final String password, final String code, String type, String platform, String advertisersName, String partnerName) {
        // Both the token and the user name pass through EfunHelper.getUserName before they are
        // sent.
        final EfunBindCmd efunBindCmd = new EfunBindCmd(context, EfunHelper.getUserName(context, macAddressOrToken),
                EfunHelper.getUserName(context, userName), password, code,
                type, platform, advertisersName, partnerName);

        efunBindCmd.setCommandMsg(!TextUtils.isEmpty(language) ?
                EfunResourceUtil.findStringByName(context, language + "_progress_msg") :
                EfunResourceUtil.findStringByName(context, "progress_msg"));
        efunBindCmd.setLanguage(paramLanguage);
        efunBindCmd.setPreferredUrl(preferredUrl);
        efunBindCmd.setSparedUrl(sparedUrl);
        efunBindCmd.setCallback(new EfunCommandCallBack() {
            @Override
            public void cmdCallBack(EfunCommand command) {
                try {
                    LoginParameters params = EfunHelper.StrToLoginParameters(command.getResponse());
                    if (params == null || "".equals(params.getCode())) {
                        showToastSysError(context);
                        return;
                    }
                    String code = params.getCode();
                    String message = params.getMessage();

                    // On "1000" the unmapped user name and password are written to Efun.db before
                    // sdkNotifyChange, so readers notified by that call see the new values. The
                    // toast after this block shows the message for every code.
                    if ("1000".equals(code)) {
                        EfunDatabase.saveSimpleInfo(context, "Efun.db", "LOGIN_USERNAME", userName);
                        EfunDatabase.saveSimpleInfo(context, "Efun.db", "LOGIN_PASSWORD", password);
                        sdkNotifyChange(code);
                    }
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        EfunCommandExecute.getInstance().asynExecute(
                (Activity) context, efunBindCmd);
    }


    private void efunThirdPlatformLoginOrReg(final Context context, final String token,
                                             String adsAdvertisersName, String businessID, String platform, final String plateformType) {

        // The business IDs are read from Efun.db on each call instead of being cached like the ad
        // parameters.
        final String loginAppIds = EfunDatabase.getSimpleString(context, "Efun.db", "EFUN_APP_BUSINESS_IDS");
        EfunThirdPlatLoginOrRegCmd2 efunThirdPlatLoginOrRegCmd = new EfunThirdPlatLoginOrRegCmd2(context,
                token, adsAdvertisersName, businessID,
                platform, plateformType, loginAppIds);
        efunThirdPlatLoginOrRegCmd.setCommandMsg(!TextUtils.isEmpty(language) ?
                EfunResourceUtil.findStringByName(context, language + "_progress_msg") :
                EfunResourceUtil.findStringByName(context, "progress_msg"));
        efunThirdPlatLoginOrRegCmd.setLanguage(paramLanguage);
        efunThirdPlatLoginOrRegCmd.setPreferredUrl(preferredUrl);
        efunThirdPlatLoginOrRegCmd.setSparedUrl(sparedUrl);
        efunThirdPlatLoginOrRegCmd.setCallback(new EfunCommandCallBack() {
            @Override
            public void cmdCallBack(EfunCommand command) {
                try {
                    final LoginParameters params = EfunHelper.StrToLoginParameters(command.getResponse());
                    // MAC logins take a separate branch that always returns, so the generic
                    // handling below runs only for the other platform types.
                    if (plateformType.equals("mac")) {
                        if (params != null && !TextUtils.isEmpty(params.getCode())) {
                            final String code = params.getCode();
                            String message = params.getMessage();
                            // "1000" and "1006" are handled alike for MAC logins; "1010" and any
                            // other code take the branches further down.
                            if ("1000".equals(code)
                                    || "1006".equals(code)) {
                                // When a session already exists, the user must choose between
                                // continuing with the MAC login and binding an account, instead of
                                // the MAC login finishing at once.
                                if (Controls.instance().getStatus() == EfunLoginUtil.ALREADY_LOGIN) {
                                    String macStr = EfunResourceUtil.findStringByName(context, language
                                            + "_button_mac");
                                    String bindStr = EfunResourceUtil.findStringByName(context, language
                                            + "_button_bind_mac_btn");
                                    String bindAccount = EfunResourceUtil.findStringByName(context, language
                                            + "_toast_bind_account");
                                    AlertDialog.Builder builder = new AlertDialog.Builder(
                                            context);
                                    // The dialog cannot be cancelled, so the flow continues only
                                    // through one of its two buttons.
                                    builder.setCancelable(false);
                                    builder.setMessage(bindAccount);
                                    builder.setNeutralButton(macStr,
                                            new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {
                                                    dialog.dismiss();
                                                    // The neutral button finishes the login exactly as
                                                    // the path without a dialog would, but without the
                                                    // role-view step.
                                                    onFinishLogin(context,
                                                            params, code, token, plateformType);
                                                }
                                            }).setPositiveButton(bindStr,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    // context must be a PageContainer here; the bind
                                                    // page is added with the tag "BIND".
                                                    dialog.dismiss();
                                                    ((PageContainer) context)
                                                            .addFragment(new BindAccountFragment(), "BIND");
                                                }
                                            });
                                    builder.create().show();
                                } else {
                                    // With account switching on, a non-empty role string from
                                    // getShowRole for this user ID is shown before the login
                                    // completes; an empty one shows nothing.
                                    if (USERSWITCHENABLE == Controls.instance().getUserSwitchEnable()) {//如果开启多账号切换功能
                                        String showRole = EfunLoginPlatform.getInstance().getShowRole(context, "" + params.getUserId());
                                        if (!TextUtils.isEmpty(showRole)) {
                                            //展示“我的账号”，“角色”标签
                                            EfunLoginPlatform.getInstance().setRoleName(showRole);
                                            EfunLoginPlatform.getInstance().showRoleView();
                                        }
                                    }
                                    onFinishLogin(context,
                                            params, code, token, plateformType);
                                }
                            } else if ("1010".equals(code)) {
                                // "1010" sets the MAC-login-back flag in Controls and opens the
                                // bind page; onFinishLogin is not called, so the login state is
                                // unchanged.
                                Controls.instance()
                                        .setMacLoginBackLogin(true);
                                ((PageContainer) context)
                                        .addFragment(new BindAccountFragment(), "BIND");
                            } else {
                                Toast.makeText(context, message,
                                        Toast.LENGTH_LONG).show();
                                //检查自动登陆设置
                                //检查是否是自动登录，自动登陆失败则关闭为自动登陆功能，显示登陆界面
                                if (EfunLoginUtil.getInstance().isAutoLogin()) {
                                    // A failed auto-login switches auto-login off and shows an
                                    // index page chosen by getFragmentAfterLoginFail; context must
                                    // be a PageContainer for this cast.
                                    EfunLoginUtil.getInstance().setAutoLogin(false);
                                    ((PageContainer) context).addFragment(getFragmentAfterLoginFail(context), "INDEX");
                                }
                            }
                        } else {
                            showToastSysError(context);
                        }
                        return;
                    }
                    // Non-MAC types: the same null or empty-code guard as the MAC branch, then
                    // success on "1000" or "1006" with no already-logged-in dialog and no "1010"
                    // case.
                    if (params == null
                            || TextUtils.isEmpty(params.getCode())) {
                        showToastSysError(context);
                        return;
                    }
                    String code = params.getCode();
                    String message = params.getMessage();
                    if ("1000".equals(code)
                            || "1006".equals(code)) {
                        if (USERSWITCHENABLE == Controls.instance().getUserSwitchEnable()) {//如果开启多账号切换功能
                            String showRole = EfunLoginPlatform.getInstance().getShowRole(context, "" + params.getUserId());
                            if (!TextUtils.isEmpty(showRole)) {
                                //展示“我的账号”，“角色”标签
                                EfunLoginPlatform.getInstance().setRoleName(showRole);
                                EfunLoginPlatform.getInstance().showRoleView();
                            }
                        }
                        // The token, not a user name, is passed as the name to onFinishLogin,
                        // which maps it through EfunHelper.getUserName.
                        onFinishLogin(context, params, code, token, plateformType);
                    } else {
                        Toast.makeText(context, message,
                                Toast.LENGTH_LONG).show();
                        //检查自动登陆设置
                        //检查是否是自动登录，自动登陆失败则关闭为自动登陆功能，显示登陆界面
                        if (EfunLoginUtil.getInstance().isAutoLogin()) {
                            EfunLoginUtil.getInstance().setAutoLogin(false);
                            ((PageContainer) context).addFragment(getFragmentAfterLoginFail(context), "INDEX");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        EfunCommandExecute.getInstance().asynExecute((Activity) context,
                efunThirdPlatLoginOrRegCmd);
    }

    /**
     * 容错，显示Fragment
     */
    public Fragment getFragmentAfterLoginFail(Context context) {
        BaseFragment fragment;
        // The server's answer decides whether the index page offers phone login. Only when the
        // server has not answered does the local resource decide, and any unknown value falls back
        // to EfunIndexFragment.
        switch (Controls.instance().isShowPhoneLoginFromServer()) {
            case Controls.NOT_RESPONSE_FROM_SERVER:
                // The resource is trimmed and compared without case, so " y " becomes "y" and
                // selects IndexFragment; "N" or any other text selects EfunIndexFragment.
                String viewStyle = EfunResourceUtil.findStringByName(context, "efun_show_phone_login").trim();
                if (viewStyle.equalsIgnoreCase("Y")) {
                    fragment = new IndexFragment();
                } else {
                    fragment = new EfunIndexFragment();
                }
                break;
            case Controls.SHOW_PHONE_FROM_SERVER:
                fragment = new IndexFragment();
                break;
            case Controls.NOT_SHOW_PHONE_FROM_SERVER:
                fragment = new EfunIndexFragment();
                break;
            default:
                fragment = new EfunIndexFragment();
                break;
        }
        // A new fragment is created on every call, so each fallback adds a fresh page.
        return fragment;
    }

    private void efunLogin(final Context context, final String user, final String password,
                           String adsAdvertisersName, String businessID) {
        EfunUserLoginCmd efunUserLoginCmd = new EfunUserLoginCmd(context,
                EfunHelper.getUserName(context, user), password, adsAdvertisersName, businessID);
        efunUserLoginCmd.setCommandMsg(!TextUtils.isEmpty(language) ?
                EfunResourceUtil.findStringByName(context, language + "_progress_msg") :
                EfunResourceUtil.findStringByName(context, "progress_msg"));
        efunUserLoginCmd.setLanguage(paramLanguage);
        efunUserLoginCmd.setPreferredUrl(preferredUrl);
        efunUserLoginCmd.setSparedUrl(sparedUrl);
        efunUserLoginCmd.setCallback(new EfunCommandCallBack() {
            @Override
            public void cmdCallBack(EfunCommand command) {
                try {
                    LoginParameters params = EfunHelper.StrToLoginParameters(command.getResponse());
                    // This guard also rejects a null code, which the other callbacks do not check
                    // for explicitly.
                    if (params == null || params.getCode() == null
                            || "".equals(params.getCode())) {
                        showToastSysError(context);
                        return;
                    }
                    String code = params.getCode();
                    String message = params.getMessage();
                    // Only "1000" counts here; "1006", which third-party logins accept, falls into
                    // the failure branch.
                    if ("1000".equals(code)) {
                        if (USERSWITCHENABLE == Controls.instance().getUserSwitchEnable()) {//如果开启多账号切换功能
                            String showRole = EfunLoginPlatform.getInstance().getShowRole(context, "" + params.getUserId());
                            if (!TextUtils.isEmpty(showRole)) {
                                //展示“我的账号”，“角色”标签
                                EfunLoginPlatform.getInstance().setRoleName(showRole);
                                EfunLoginPlatform.getInstance().showRoleView();
                            }
                        }
                        // 21: 手机号登录
                        if (tempRequest.getRequestType() == Request.REQUEST_PHONE_LOGIN) {
                            // tempRequest is read when the reply arrives, not when the command was
                            // built, so a request made in the meantime decides whether "phone" or
                            // "efun" is recorded.
                            onFinishLogin(context, params, code, user, "phone");
                        } else {
                            onFinishLogin(context, params, code, user, "efun");
                        }
                    } else {
                        // On failure the message is shown, and an auto-login attempt is dropped in
                        // favour of the index page.
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        //检查自动登陆设置
                        //检查是否是自动登录，自动登陆失败则关闭为自动登陆功能，显示登陆界面
                        if (EfunLoginUtil.getInstance().isAutoLogin()) {
                            EfunLoginUtil.getInstance().setAutoLogin(false);
                            ((PageContainer) context).addFragment(getFragmentAfterLoginFail(context), "INDEX");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        EfunCommandExecute.getInstance().asynExecute(
                (Activity) context, efunUserLoginCmd);
    }


    private void efunRegister(final Context context, final String userName,
                              String email, String password, String verifyCode, String adsAdvertisersName, String businessID, String platForm) {
        // Only the name, password and verification code go into the command, together with the ad
        // parameters and platform.
        EfunUserRegisterCmd efunRegisterCmd = new EfunUserRegisterCmd(context,
                userName, password, verifyCode, adsAdvertisersName, businessID, platForm);
        efunRegisterCmd.setCommandMsg(!TextUtils.isEmpty(language) ?
                EfunResourceUtil.findStringByName(context, language + "_progress_msg") :
                EfunResourceUtil.findStringByName(context, "progress_msg"));
        efunRegisterCmd.setLanguage(paramLanguage);
        efunRegisterCmd.setPreferredUrl(preferredUrl);
        efunRegisterCmd.setSparedUrl(sparedUrl);
        efunRegisterCmd.setCallback(new EfunCommandCallBack() {
            @Override
            public void cmdCallBack(EfunCommand command) {
                try {
                    LoginParameters params = EfunHelper
                            .StrToLoginParameters(command.getResponse());
                    if (params == null
                            || "".equals(params.getCode())) {
                        showToastSysError(context);
                        return;
                    }
                    String code = params.getCode();
                    String message = params.getMessage();
                    if ("1000".equals(code)) {
                        if (USERSWITCHENABLE == Controls.instance().getUserSwitchEnable()) {//如果开启多账号切换功能
                            String showRole = EfunLoginPlatform.getInstance().getShowRole(context, "" + params.getUserId());
                            if (!TextUtils.isEmpty(showRole)) {
                                //展示“我的账号”，“角色”标签
                                EfunLoginPlatform.getInstance().setRoleName(showRole);
                                EfunLoginPlatform.getInstance().showRoleView();
                            }
                        }
                        // A successful registration logs the user in at once, with login type
                        // "efun".
                        onFinishLogin(context, params, code, userName, "efun");
                    } else {
                        // Unlike the login callbacks, a failed registration only shows the message
                        // and leaves the auto-login setting unchanged.
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        EfunCommandExecute.getInstance().asynExecute((Activity) context, efunRegisterCmd);
    }

    /**
     * 手机号注册
     */
    private void phoneRegister(final Context context, final String phone,
                               String password, String code, String adsAdvertisersName, String businessID, String platForm) {
        // Phone registration: the user name and the verification code slot are empty strings, and
        // the joined phone number and SMS code go in the trailing arguments.
        EfunUserRegisterCmd efunRegisterCmd = new EfunUserRegisterCmd(context,
                "", password, "", adsAdvertisersName, businessID, platForm, phone, code);
        efunRegisterCmd.setCommandMsg(!TextUtils.isEmpty(language) ?
                EfunResourceUtil.findStringByName(context, language + "_progress_msg") :
                EfunResourceUtil.findStringByName(context, "progress_msg"));
        efunRegisterCmd.setLanguage(paramLanguage);
        efunRegisterCmd.setPreferredUrl(preferredUrl);
        efunRegisterCmd.setSparedUrl(sparedUrl);
        efunRegisterCmd.setCallback(new EfunCommandCallBack() {
            @Override
            public void cmdCallBack(EfunCommand command) {
                try {
                    LoginParameters params = EfunHelper
                            .StrToLoginParameters(command.getResponse());
                    if (params == null
                            || "".equals(params.getCode())) {
                        showToastSysError(context);
                        return;
                    }
                    String code = params.getCode();
                    String message = params.getMessage();
                    if ("1000".equals(code)) {
                        if (USERSWITCHENABLE == Controls.instance().getUserSwitchEnable()) {//如果开启多账号切换功能
                            String showRole = EfunLoginPlatform.getInstance().getShowRole(context, "" + params.getUserId());
                            if (!TextUtils.isEmpty(showRole)) {
                                //展示“我的账号”，“角色”标签
                                EfunLoginPlatform.getInstance().setRoleName(showRole);
                                EfunLoginPlatform.getInstance().showRoleView();
                            }
                        }
                        // The joined phone number is passed as the name, and the login type is
                        // recorded as "phone".
                        onFinishLogin(context, params, code, phone, "phone");
                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        EfunCommandExecute.getInstance().asynExecute((Activity) context,
                efunRegisterCmd);
    }

    private void efunRetrievePassword(final Context context, String userName,
                                      String mailAddress) {
        // The user name is mapped through EfunHelper.getUserName; the email address is passed
        // unchanged.
        EfunForgetPasswordCmd efunForgetPasswordCmd = new EfunForgetPasswordCmd(
                context, EfunHelper.getUserName(context, userName),
                mailAddress);
        efunForgetPasswordCmd.setCommandMsg(!TextUtils.isEmpty(language) ?
                EfunResourceUtil.findStringByName(context, language + "_progress_msg") :
                EfunResourceUtil.findStringByName(context, "progress_msg"));
        efunForgetPasswordCmd.setLanguage(paramLanguage);
        efunForgetPasswordCmd.setPreferredUrl(preferredUrl);
        efunForgetPasswordCmd.setSparedUrl(sparedUrl);
        efunForgetPasswordCmd.setCallback(new EfunCommandCallBack() {
            @Override
            public void cmdCallBack(EfunCommand command) {
                try {
                    LoginParameters params = EfunHelper
                            .StrToLoginParameters(command.getResponse());
                    if (params == null
                            || "".equals(params.getCode())) {
                        showToastSysError(context);
                        return;
                    }
                    String code = params.getCode();
                    String message = params.getMessage();
                    // "1000" notifies the SDK first; the server's message is then shown for every
                    // code.
                    if ("1000".equals(code)) {
                        sdkNotifyChange(code);
                    }
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        EfunCommandExecute.getInstance().asynExecute((Activity) context,
                efunForgetPasswordCmd);
    }


    /**
     * 出现异常时显示的Toast
     */
    private void showToastSysError(Context context) {
        // Shows the localized timeout text, falling back to the unprefixed resource when no
        // language is set. Every callback calls this for a missing reply or code.
        Toast.makeText(context, !TextUtils.isEmpty(language) ?
                EfunResourceUtil.findStringByName(context, language + "_notify_internet_time_out") :
                EfunResourceUtil.findStringByName(context, "notify_internet_time_out"), Toast.LENGTH_SHORT).show();
        //检查自动登陆设置
        //检查是否是自动登录，自动登陆失败则关闭为自动登陆功能，显示登陆界面
        if (EfunLoginUtil.getInstance().isAutoLogin()) {
            // As in the failure branches, an auto-login attempt is switched off and an index page
            // is added; context must be a PageContainer in that case.
            EfunLoginUtil.getInstance().setAutoLogin(false);
            ((PageContainer) context).addFragment(getFragmentAfterLoginFail(context), "INDEX");
        }
    }

    /**
     * 统一登录后处理
     */
    private void onFinishLogin(Context context, LoginParameters params, String code, String userName, String accountLoginType) {
        // The type ("mac", "fb", "efun", "phone" and so on) is stored before anything else, so it
        // is already saved when the listener and sdkNotifyChange run.
        EfunDatabase.saveSimpleInfo(context, "Efun.db", "LOGIN_TYPE_KEY", accountLoginType);
        String uName = EfunHelper.getUserName(context, userName);
        // The empty-string concatenation turns the timestamp and user ID into strings, and a null
        // object becomes the text "null".
        String time = params.getTimestamp() + "";
        String sign = params.getSign();
        String userId = params.getUserId() + "";
        EfunLoginPlatform.getInstance().setLoginParams(context, userId, uName, time, sign, accountLoginType);
        // The status is set to ALREADY_LOGIN before the listener runs; a later MAC login checks
        // this status and shows the bind-or-continue dialog.
        EfunLoginUtil.getInstance().setLoginStatus(context, EfunLoginUtil.ALREADY_LOGIN);
        // The listener is called without a null check, so one must be registered before any login
        // can finish.
        getEfunLoginListener().onFinishLoginProcess(params);
        sdkNotifyChange(code);
    }
}
