/*
 * Dialog that shows one remote image loaded with Universal Image Loader. The layout resource and
 * URL are passed to the constructor, and onCreate inflates the layout, finds the view named
 * photo_img and starts the load. Only the four-argument constructor builds display options with a
 * placeholder and caching.
 */
package com.talnora.app.support.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.talnora.core.tools.EfunResourceUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PhotoDialog extends Dialog {
  private DisplayImageOptions options;
  private ImageView img;
  private Context mContext;
  private String mUrl;
  private int layoutRes;

  public PhotoDialog(Context context) {
    super(context);
    mContext = context;
  }

  public PhotoDialog(Context context, int theme, int resLayout, String url) {
    super(context, theme);
    mContext = context;
    layoutRes = resLayout;
    mUrl = url;
  }

  /**
   * The owner context owns the dialog window, while the separate context is the one used for
   * resource lookups.
   */
  public PhotoDialog(Context owner, int resLayout, Context context, String url) {
    super(owner);
    layoutRes = resLayout;
    mContext = context;
    mUrl = url;
    // The same drawable serves as the placeholder for an empty URI, a failed load and a load in
    // progress. Memory and disk caching let a repeat of the same URL skip the download.
    options = new DisplayImageOptions.Builder()
        .showImageForEmptyUri(
            EfunResourceUtil.findDrawableIdByName(mContext, "efun_pf_game_bg"))
        .showImageOnFail(
            EfunResourceUtil.findDrawableIdByName(mContext, "efun_pf_game_bg"))
        .showImageOnLoading(
            EfunResourceUtil.findDrawableIdByName(mContext, "efun_pf_game_bg"))
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .build();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(layoutRes);
    setCancelable(true);
    // The layoutRes layout must contain a view with the id named photo_img.
    img = (ImageView) findViewById(
        EfunResourceUtil.findViewIdByName(mContext, "photo_img"));
    // ImageLoader must already be initialised elsewhere, or getInstance().displayImage throws
    // IllegalStateException.
    ImageLoader.getInstance().displayImage(mUrl, img, options);
  }

}
