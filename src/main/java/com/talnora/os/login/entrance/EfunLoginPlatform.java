/*
 * Entry point for a game to drive login, account settings, a floating role view and logout. init
 * turns on the login switches and text colour in Controls. login reads the stored login status to
 * choose between automatic login and the panel, then startLogin sets up Controls and the listener
 * and opens PageContainer. accountSetting opens the same container with platform login type 10001,
 * and logout resets the stored type and status and sets the type back to 0. setLoginParams keeps
 * the platform credentials in static fields and also writes them to Efun.db.
 */
package com.talnora.os.login.entrance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.control.Controls;
import com.talnora.os.control.EfunLoginUtil;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.PageContainer;
import com.talnora.os.ui.view.widow.EfunWindowView;
import com.talnora.os.uicallback.EfunUICallBack;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.talnora.vk.util.VKManager;

/**
 * 提供给游戏调用的接口类
 * 
 *
 */
public class EfunLoginPlatform {

    private static EfunLoginPlatform efunLoginPlatform;
    // 游戏角色名
    private String roleName;
    //第三方用户ID  
    public static String plat_uid;
    //用户名  
    public static String plat_userName;
    //时间戳
    public static String plat_timeStamp;
    //签名
    public static String plat_sign;
    //登录类型
    public static String plat_loginType;

    private EfunLoginPlatform(){}

    /**
     * 获取单例对象
     * 
     * @return EfunLoginPlatform
     */
    public static EfunLoginPlatform getInstance() {
        // Lazy singleton; the private constructor leaves this as the only way to get an instance.
        if (efunLoginPlatform == null) {
            efunLoginPlatform = new EfunLoginPlatform();
        }
        return efunLoginPlatform;
    }

    /**
     * 初始化
     * 
     * @param context
     * @param appId
     * @param appKey
     */
    public void init(Context context, String appId, String appKey) {     
        EfunLogUtil.logI("*************************** sea-new-ui 3.9.0 **************************");
        EfunLogUtil.logI("*1、增加统一开关控制 2、twitter登陆多了一层封装\n 3、增加手机注册登陆 4、增加首次默认登录功能*");
        EfunLogUtil.logI("*********************************************************************");
        EfunLoginUtil.getInstance().initLoginSwitch(context);
        Controls.instance().setTextViewColor(true);
    }

    /**
     * 旧的调用接口
     * 
     * @param context
     * @param listener
     */
    @Deprecated
    public void login(Context context, OnEfunLoginListener listener) {
        EfunLogUtil.logI("=====> 调用旧登录接口");
        login(context, null, listener);
    }

    /**
     * 注：通过面板打开SDK，autoLoginType传null;
     * 如需默认登录，请传入对应的登录方式
     * @param context
     * @param autoLoginType 不同的登陆方式 传参规则
     * @param listener
     */
    public void login(Context context, String autoLoginType, OnEfunLoginListener listener) {
        EfunLogUtil.logI("=====> 调用新登录接口：autoLoginType =" + autoLoginType);
        // 根据当前登录状态决定是否自动登录
        int loginStatus = EfunLoginUtil.getInstance().getLoginStatus(context);
        switch (loginStatus) {
        case EfunLoginUtil.FIRST_LOGIN:
            if (TextUtils.isEmpty(autoLoginType)) {
                // 面板方式打开SDK ，autoLoginType为null
                EfunLoginUtil.getInstance().setAutoLogin(false);
                startLogin(context, listener);
            } else {
                // 自动登陆方式打开SDK
                EfunLoginUtil.getInstance().setAutoLogin(true);
                // The requested type is stored under LOGIN_TYPE_KEY, the same key logout blanks.
                EfunDatabase.saveSimpleInfo(context, "Efun.db", "LOGIN_TYPE_KEY", autoLoginType);
                startLogin(context, listener);
            }
            break;
        case EfunLoginUtil.ALREADY_LOGIN:
            EfunLoginUtil.getInstance().setAutoLogin(true);// 进入默认登录
            startLogin(context, listener);
            break;
        case EfunLoginUtil.ALREADY_LOGINOUT:
            EfunLoginUtil.getInstance().setAutoLogin(false);
            startLogin(context, listener);
            break;
        default:
            // 默认为面板登录
            EfunLoginUtil.getInstance().setAutoLogin(false);
            startLogin(context, listener);
            break;
        }
    }

    private void startLogin(Context context, OnEfunLoginListener listener) {
        String googlerecommen = EfunResourceUtil.findStringByName(context, "efunGoogleRecommend");
        // Only a value of "Y", in any case, turns the recommendation on; any other value leaves
        // the flag as it was, without setting it false.
        if (!TextUtils.isEmpty(googlerecommen) && googlerecommen.equalsIgnoreCase("Y")) {
            Controls.instance().setShowGoogleRecommend(true);
        }
        if (!TextUtils.isEmpty(EfunResourceUtil.findStringByName(context, "efun_vk_app_id"))) {
            // The cast means context must be an Activity whenever the VK app id resource is
            // non-empty.
            VKManager.getInstance().init((Activity) context);
        }
        // Context and listener are stored before the activity is started.
        Controls.instance().setContext(context);

        SdkManager.setEfunLoginListener(listener);
        // A default login type is set only when there is no saved login bean and isValuation is
        // empty.
        if (EfunLoginUtil.getInstance().getLoginBean(context) == null
                && TextUtils.isEmpty(EfunLoginUtil.getInstance().isValuation)) {
            // SP对象为空或者没有存储用户类型时（未登录过），则设置成默认登录
            EfunLoginUtil.getInstance().setDefaultLogin(context);
        }
        Intent intent = new Intent(context, PageContainer.class);
        context.startActivity(intent);
    }

    /**
     * 账号设置
     * 
     * @param context
     * @param back
     */
    public void accountSetting(Context context, EfunUICallBack.EfunUiLogoutCallBack back) {
        EfunLogUtil.logI("=====> 调用账号设置接口");
        // Auto login is forced off so the container opens without logging in automatically; 10001
        // is the platform login type used for this entry, while logout sets 0.
        EfunLoginUtil.getInstance().setAutoLogin(false);
        Controls.instance().setContext(context);
        EfunUICallBack.getInstance().setEfunUiLogoutCallBack(back);
        Controls.instance().setPlatformLoginType(10001);
        Intent intent = new Intent(context, PageContainer.class);
        context.startActivity(intent);
    }

    /**
     * 设置游戏角色名
     * 
     * @param name
     */
    public void setRoleName(String name) {
        roleName = name;
    }

    /**
     * 获取游戏角色名
     * 
     * @return
     */
    public String getRoleName() {
        return roleName;
    }

    /**
     * 显示默认角色按钮
     * 
     */
    public void showRoleView() {
        EfunLogUtil.logI("=====> 调用显示角色接口");
        EfunWindowView.getInstances().createView();
    }

    /**
     * 销毁角色View
     * 
     */
    public void onDestory() {
        EfunWindowView.getInstances().onDestroy();
    }

    /**
     * 显示角色
     * 
     * @param key
     * @param value
     */
    public void setShowRoldeParams(Context context, String key, String value) {
        // Stores any key/value pair in Efun.db; getShowRole reads it back by the same key.
        EfunDatabase.saveSimpleInfo(context, "Efun.db", key, value);
    }

    public String getShowRole(Context context, String key) {
        return EfunDatabase.getSimpleString(context, "Efun.db", key);
    }

    /**
     * 保存登录后取得的平台账号参数
     * 
     * @param context
     * @param uid
     * @param userName
     * @param time
     * @param sign
     * @param loginType 登陆方式
     */
    public void setLoginParams(Context context, String uid, String userName, String time, String sign,String loginType) {
        plat_uid = uid;
        plat_userName = userName;
        plat_timeStamp = time; 
        plat_sign = sign;
        plat_loginType = loginType;
        // Saved as uid, sign and time joined by underscores, e.g. uid "u1", sign "s9", time "42"
        // gives "u1_s9_42".
        EfunDatabase.saveSimpleInfo(context, "Efun.db", "efun_login_info", uid +"_" + sign + "_"+ time);
    }

    /**
     * 帐号注销接口调用
     */
    public void logout(Context context, EfunUICallBack.EfunUiLogoutCallBack callBack) {
        EfunLogUtil.logI("=====> 调用账号注销接口");
        // 将自动登陆状态重置为空
        EfunDatabase.saveSimpleInfo(context, "Efun.db", "LOGIN_TYPE_KEY", "");
        EfunLoginUtil.getInstance().setLoginStatus(context, EfunLoginUtil.ALREADY_LOGINOUT);
        Controls.instance().setPlatformLoginType(0);
        // 注销回调
        callBack.callback();
    }

}
