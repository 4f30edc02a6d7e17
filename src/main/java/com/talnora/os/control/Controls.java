/*
 * Holds login UI and session state in one process-wide object reached through instance(), which is
 * created on first use and then shared by every caller. It keeps references to the current
 * Activity and Context, the Facebook proxy, the Google sign-in helper and the Twitter button. It
 * also keeps orientation and screen heights, refresh and exit flags, and per-provider value
 * arrays. Almost every member is a plain accessor that stores or returns a field as given.
 * getVerifyArea is the exception, because it warns with a toast when no Area has been set. State
 * written by one screen is what later reads see, so the order of set and get calls between callers
 * decides the values.
 */
package com.talnora.os.control;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.WindowManager;
import android.widget.Toast;

import com.talnora.google.GoogleSignIn;
import com.talnora.os.bean.LanguageBean;
import com.talnora.os.ui.view.base.EfunTwitterButton;
import com.talnora.platform.login.comm.utils.Area;
import com.facebook.efun.EfunFacebookProxy;

public class Controls {
  private Activity activity;
  private Context context;
  /**
   * This is a boxed Integer, so getStatus returns null until setStatus is called.
   */
  private Integer status;
  private String verCode;
  private boolean leftOfEditText;    //editText内容框对齐方式
  private boolean isPortrait;
  private boolean isRefresh = false;
  private boolean isServiceShare;
  private EfunFacebookProxy efunFacebookProxy;
  private GoogleSignIn googleSignIn;
  private boolean backPageContainerActivtiy = false; //正在退出activity
  /**
   * Defaults to 0, the same value as NOT_RESPONSE_FROM_SERVER; the setter accepts any int, not
   * only the three constants below.
   */
  private int isShowPhoneLoginFromServer;
  //复选框设置语言
  private LanguageBean mLanguageBean;
  /**
   * Setters for these arrays store the caller's array reference, so later writes to that array are
   * visible through the matching getter.
   */
  private String twValues[];
  private String values[];
  private String macValues[];
  private String googleValues[];
  public String[] getGoogleVlues() {
    return googleValues;
  }

  public void setGoogleVlues(String[] googleVlues) {
    this.googleValues = googleVlues;
  }

  public String[] getMacvalues() {
    return macValues;
  }

  public void setMacvalues(String[] macvalues) {
    this.macValues = macvalues;
  }

  public String[] getValues() {
    return values;
  }

  public void setValues(String[] values) {
    this.values = values;
  }

  public String[] getTwvalues() {
    return twValues;
  }

  public void setTwvalues(String[] twvalues) {
    this.twValues = twvalues;
  }

  public LanguageBean getLanguageBean() {
    return mLanguageBean;
  }

  public void setLanguageBean(LanguageBean languageBean) {
    this.mLanguageBean = languageBean;
  }

  /**
   * Starts as an empty string rather than null, so getAssignLanguage returns null only if null is
   * explicitly set.
   */
  private String assignLanguage = "";

  public String getAssignLanguage() {
    return assignLanguage;
  }

  public void setAssignLanguage(String assignLanguage) {
    this.assignLanguage = assignLanguage;
  }

  private Area verifyArea;

  /**
   * 0 驳回帐号跳转请求，也就是没有处理跳转
   * 1 驳回到手机登陆
   * 2 不驳回到手机登陆
   *
   */
  public static final int NOT_RESPONSE_FROM_SERVER = 0;
  public static final int SHOW_PHONE_FROM_SERVER = 1;
  public static final int NOT_SHOW_PHONE_FROM_SERVER = 2;

  public boolean getTextViewColor() {
    return isTextViewColor;
  }

  public void setTextViewColor(boolean isTextViewColor) {
    this.isTextViewColor = isTextViewColor;
  }
  /**
   * Declared after its accessors but initialised to false, so getTextViewColor returns false until
   * set.
   */
  private  boolean isTextViewColor = false;

  private WindowManager windowManager;

  public WindowManager getWindowManager() {
    return windowManager;
  }

  public void setWindowManager(WindowManager windowManager) {
    this.windowManager = windowManager;
  }

  /**
   * Shared instance, created lazily by instance() and never cleared in this class.
   */
  private static Controls control;

  public static Controls instance(){
    // The first call creates the object; every later call returns that same object, so all state
    // below is shared across callers.
    if(control == null){
      control = new Controls();
    }
    return control;
  }

  public Activity getActivity() {
    return activity;
  }

  public void setActivity(Activity activity) {
    this.activity = activity;
  }

  public Context getContext() {
    return context;
  }

  public void setContext(Context context) {
    this.context = context;
  }

  public Integer getStatus() {
    return status;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }

  public String getVerCode() {
    return verCode;
  }

  public void setVerCode(String verCode) {
    this.verCode = verCode;
  }

  public Bitmap getVerCodeBitmap() {
    return verCodeBitmap;
  }

  public void setVerCodeBitmap(Bitmap verCodeBitmap) {
    this.verCodeBitmap = verCodeBitmap;
  }

  /**
   * Kept until replaced by setVerCodeBitmap; this class never recycles or clears it.
   */
  private Bitmap verCodeBitmap;

  /**
   * 0 默认
   * 1 不显示
   */
  private int userSwitchEnable;

  public int getLandscapeHeight() {
    return landscapeHeight;
  }

  public void setLandscapeHeight(int landscapeHeight) {
    this.landscapeHeight = landscapeHeight;
  }

  public int getPortraitHeight() {
    return portraitHeight;
  }

  public void setPortraitHeight(int portraitHeight) {
    this.portraitHeight = portraitHeight;
  }

  /**
   * Both heights stay 0 until their setters are called; nothing here derives one from the other or
   * from isPortrait.
   */
  private int portraitHeight;
  private int landscapeHeight;

  //当前登录方式
  private int platformLoginType;
  /**
   * 0 - 显示
   * 1 - 不显示
   */
  public int getUserSwitchEnable() {
    return userSwitchEnable;
  }

  public void setUserSwitchEnable(int userSwitchEnable) {
    this.userSwitchEnable = userSwitchEnable;
  }

  public int getPlatformLoginType() {
    return platformLoginType;
  }

  public void setPlatformLoginType(int platformLoginType) {
    this.platformLoginType = platformLoginType;
  }

  public String[] getThirdLoginBtnGone() {
    return thirdLoginBtnGone;
  }

  public void setThirdLoginBtnGone(String[] thirdLoginBtnGone) {
    this.thirdLoginBtnGone = thirdLoginBtnGone;
  }

  public EfunTwitterButton getTwitterLoginButton() {
    return twitterLoginButton;
  }

  public void setTwitterLoginButton(EfunTwitterButton twitterLoginButton) {
    this.twitterLoginButton = twitterLoginButton;
  }

  private String[] thirdLoginBtnGone;

  public GoogleSignIn getGoogleSignIn() {
    return googleSignIn;
  }

  public void setGoogleSignIn(GoogleSignIn googleSignIn) {
    this.googleSignIn = googleSignIn;
  }

  private EfunTwitterButton twitterLoginButton;

  public boolean isServiceShare() {
    return isServiceShare;
  }

  public void setServiceShare(boolean isServiceShare) {
    this.isServiceShare = isServiceShare;
  }

  public EfunFacebookProxy getEfunFacebookProxy() {
    return efunFacebookProxy;
  }

  public void setEfunFacebookProxy(EfunFacebookProxy efunFacebookProxy) {
    this.efunFacebookProxy = efunFacebookProxy;
  }

  public boolean isObtainFacebookUser() {
    return isObtainFacebookUser;
  }

  public void setObtainFacebookUser(boolean isObtainFacebookUser) {
    this.isObtainFacebookUser = isObtainFacebookUser;
  }

  public boolean isObtainTwitter() {
    return isObtainTwitter;
  }

  public void setObtainTwitter(boolean isObtainTwitter) {
    this.isObtainTwitter = isObtainTwitter;
  }

  /**
   * Both flags default to false and only change through their setters.
   */
  private boolean isObtainFacebookUser;
  private boolean isObtainTwitter;

  public Area getVerifyArea(Context context) {
    // A missing Area is not treated as an error: a long toast is shown on the given context, and
    // null is still returned, so callers must handle null.
    if (verifyArea == null) {
      Toast.makeText(context, "请设置Area的值", Toast.LENGTH_LONG).show();
    }
    return verifyArea;
  }

  public void setVerifyArea(Area verifyArea) {
    this.verifyArea = verifyArea;
  }

  public boolean getShowGoogleRecommend(){
    return isShowGoogleRecommend;
  }
  public void setShowGoogleRecommend(boolean showGoogleRecommend){
    this.isShowGoogleRecommend = showGoogleRecommend;
  }
  /**
   * Defaults to false, so the recommendation flag is off until setShowGoogleRecommend(true) is
   * called.
   */
  private  boolean isShowGoogleRecommend = false;

  public boolean isTwitterfirst() {
    return isTwitterfirst;
  }

  public void setTwitterfirst(boolean twitterfirst) {
    isTwitterfirst = twitterfirst;
  }

  /**
   * Unlike the other boolean flags here, this one defaults to true.
   */
  private boolean isTwitterfirst = true;



  public boolean isMacLoginBackLogin() {
    return macLoginBackLogin;
  }

  public void setMacLoginBackLogin(boolean macLoginBackLogin) {
    this.macLoginBackLogin = macLoginBackLogin;
  }

  /**
   * Defaults to false and changes only through setMacLoginBackLogin.
   */
  private boolean macLoginBackLogin = false;

  public boolean isPortrait() {
    return isPortrait;
  }

  public void setPortrait(boolean portrait) {
    isPortrait = portrait;
  }

  public boolean isRefresh() {
    return isRefresh;
  }

  public void setRefresh(boolean refresh) {
    isRefresh = refresh;
  }

  /**
   * Starts false; it is meant to be set while the container activity is exiting.
   */
  public boolean isBackPageContainerActivtiy() {
    return backPageContainerActivtiy;
  }

  public void setBackPageContainerActivtiy(boolean backPageContainerActivtiy) {
    this.backPageContainerActivtiy = backPageContainerActivtiy;
  }

  /**
   * Despite the is prefix this returns an int, which callers compare with NOT_RESPONSE_FROM_SERVER
   * (0), SHOW_PHONE_FROM_SERVER (1) and NOT_SHOW_PHONE_FROM_SERVER (2).
   */
  public int isShowPhoneLoginFromServer() {
    return isShowPhoneLoginFromServer;
  }

  public void setShowPhoneLoginFromServer(int showPhoneLoginFromServer) {
    isShowPhoneLoginFromServer = showPhoneLoginFromServer;
  }

  /**
   * Defaults to false and is read as the alignment choice for edit text content.
   */
  public boolean isLeftOfEditText() {
    return leftOfEditText;
  }

  public void setLeftOfEditText(boolean leftOfEditText) {
    this.leftOfEditText = leftOfEditText;
  }
}
