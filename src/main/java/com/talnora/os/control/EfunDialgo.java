package com.talnora.os.control;

import android.app.ProgressDialog;
import android.content.Context;

public class EfunDialgo {
  public static EfunDialgo efunDialgo;
  public static Context mContext;
  ProgressDialog dialog = null;

  private EfunDialgo() {
  }

  public static EfunDialgo getIntance() {
    return (efunDialgo != null) ? efunDialgo : (efunDialgo = new EfunDialgo());
  }

  /**
   * Each call closes the dialog it replaces, so dismiss() leaves none showing. The Back key
   * cancels it, but outside taps don't.
   */
  public void show(Context context) {
    if (dialog != null) {
      dialog.dismiss();
    }
    dialog = new ProgressDialog(context);
    dialog.setMessage("Loading...");
    dialog.setCanceledOnTouchOutside(false);
    dialog.setCancelable(true);
    dialog.show();
  }

  /**
   * Call only after show(). dialog is null until then.
   */
  public void dismiss() {
    dialog.dismiss();
  }
}
