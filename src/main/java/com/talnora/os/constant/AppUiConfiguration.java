/*
 * Reads app-wide settings that are stored as Android string resources. Each method finds the
 * resource ID by name through EfunResourceUtil, then resolves it with the context's resources. The
 * methods keep no state and do not depend on each other. The partner and pay-from values fall back
 * to "efun" when the resource is empty, and the enable flag becomes true whenever the resource
 * holds any text.
 */
package com.talnora.os.constant;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * 读取App公用参数配置信息（字符串资源）
 */
public class AppUiConfiguration {
  public static String getTwitterId(Context context) {
    return context.getResources().getString(
        EfunResourceUtil.findStringIdByName(context, "twitterId"));
  }

  public static String getTwitterSecret(Context context) {
    return context.getResources().getString(
        EfunResourceUtil.findStringIdByName(context, "twitterSecret"));
  }

  public static String getPrefixName(Context context) {
    return context.getResources().getString(EfunResourceUtil.findStringIdByName(context, "efunPrefixName"));
  }

  public static String getChannelAdvertiser(Context context) {
    return context.getResources().getString(
        EfunResourceUtil.findStringIdByName(context, "efunChannelAdvertiser"));
  }

  public static String getChannelPartner(Context context) {
    String channelDistributor = context.getResources().getString(
        EfunResourceUtil.findStringIdByName(context, "efunChannelPartner"));
    // If the resource string is empty, "efun" is returned instead, so callers always get a
    // non-empty partner value.
    return TextUtils.isEmpty(channelDistributor) ? "efun" : channelDistributor;
  }

  public static String getChannelPayFrom(Context context) {
    String channelDistributor = context.getResources().getString(
        EfunResourceUtil.findStringIdByName(context, "efunChannelPayForm"));
    // This uses the same fallback as the partner value: an empty resource yields "efun".
    return TextUtils.isEmpty(channelDistributor) ? "efun" : channelDistributor;
  }

  public static boolean getChannelEnable(Context context) {
    String channelEnable = context.getResources().getString(
        EfunResourceUtil.findStringIdByName(context, "efunChannelEnable"));
    // Only an empty string gives false; any text at all, even "false" or "0", returns true.
    return TextUtils.isEmpty(channelEnable) ? false : true;
  }

}
