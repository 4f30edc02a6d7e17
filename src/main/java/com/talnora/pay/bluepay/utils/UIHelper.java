/*
 * Builds the payment dialogs from layouts, views, drawables and strings found by resource name.
 * createDetectDialog lists a map as key:value lines inside a fixed-ratio result box.
 * showConfirmDialog shows a message with confirm and cancel buttons and runs the caller's listener
 * after dismissing. Every method reads moneyType from the EfunBluePayEntrance singleton to pick
 * its strings, so that value must be set before these methods are called. As with any Android
 * dialog, they must run on the main thread.
 */
package com.talnora.pay.bluepay.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunScreenUtil;
import com.talnora.pay.bluepay.EfunBluePayEntrance;

import java.util.Iterator;
import java.util.Map;

public class UIHelper {

    /**
     * Sizes the box from the screen, fills it with one black TextView for each map entry, and lets
     * only the sure label close it by touch.
     */
    public static void createDetectDialog(final Activity activity, Map<String, String> entity) {
        String moneyType = EfunBluePayEntrance.getInstance().getMoneyType();

        final boolean port = EfunScreenUtil.getInStance(activity).isPortrait(activity);
        final int pxWidth = EfunScreenUtil.getInStance(activity).getPxWidth();
        final int pxHeight = EfunScreenUtil.getInStance(activity).getPxHeight();

        final AlertDialog mDialog = new AlertDialog.Builder(activity).create();
        LayoutInflater inflater = activity.getLayoutInflater();
        LinearLayout orderDetailView = (LinearLayout) inflater.inflate(EfunResourceUtil.findLayoutIdByName(activity, "e_bluep_result"), null);
        LinearLayout rootLayout = (LinearLayout) orderDetailView.findViewById(EfunResourceUtil.findViewIdByName(activity, "e_bluep_result_rootview"));

        LinearLayout.LayoutParams rootlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Both branches keep a width:height of 1:0.89. In portrait, pxWidth 1080 gives 1080/5*4 =
        // 864 wide and 768 high. In landscape, pxHeight 1080 gives 864 high and 970 wide, because
        // 1.1235955... is 1/0.89. Integer division comes first, so pxWidth 1081 still yields 864.
        if (port) {
            rootlp.width = pxWidth / 5 * 4;
            rootlp.height = (int) (rootlp.width * 0.89);
        } else {
            rootlp.height = pxHeight / 5 * 4;
            rootlp.width = (int) (rootlp.height * 1.1235955056179776);
        }
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setLayoutParams(rootlp);
        rootLayout.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(activity, "e_blue_result_bg"));

        TextView titleTv = (TextView) orderDetailView.findViewById(EfunResourceUtil.findViewIdByName(activity, "e_bluep_result_title"));
        titleTv.setText(EfunParamsBuilder.findStringByName(activity, moneyType, "bluep_result_title"));

        TextView sureTv = (TextView) orderDetailView.findViewById(EfunResourceUtil.findViewIdByName(activity, "e_bluep_result_surestr"));
        sureTv.setText(EfunParamsBuilder.findStringByName(activity, moneyType, "bluep_result_sure"));

        sureTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mDialog.isShowing())
                    mDialog.dismiss();
            }
        });

        LinearLayout contentLayout = (LinearLayout) orderDetailView.findViewById(EfunResourceUtil.findViewIdByName(activity, "e_bluep_result_content"));
        // The cast only holds if the content view's parent in e_bluep_result is a FrameLayout;
        // otherwise it throws ClassCastException. The 15 is raw pixels, not dp.
        FrameLayout.LayoutParams contentParam = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
        contentParam.leftMargin = 15;
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(contentParam);

        // Rows appear in the map's own iteration order: fixed for the LinkedHashMap that
        // getMessageObj builds, unspecified for a HashMap.
        Iterator<String> keys = entity.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = entity.get(key);

            TextView textView = new TextView(activity);
            // Each entry is written to the debug log twice.
            EfunLogUtil.logD("lsy_", "value:" + value);
            textView.setText(key + ":" + value);

            EfunLogUtil.logD("lsy_", key + ":" + value);
            textView.setTextColor(Color.BLACK);
            contentLayout.addView(textView);
        }

        // Touching outside does not close the box, but the back key still can, because
        // cancelability is left at its default.
        mDialog.setCanceledOnTouchOutside(false);
        // The order matters: show creates the window, then setLayout sizes it to rootlp, then
        // setContentView swaps the alert's stock content for the inflated view.
        mDialog.show();
        mDialog.getWindow().setLayout(rootlp.width, rootlp.height);
        mDialog.setContentView(orderDetailView);
    }

    /**
     * In portrait, the box takes 86.3% of screen width and 24.7% of height. For a 1080x1920 screen
     * that is 932x474, which gives paddings of 71 on the left and 28 elsewhere and message margins
     * of 11. In landscape it takes 56.1% and 43.5%.
     */
    public static void showConfirmDialog(Activity activity, String message, View.OnClickListener onClickListener) {

        String moneyType = EfunBluePayEntrance.getInstance().getMoneyType();

        String btnSureText = EfunParamsBuilder.findStringByName(activity, moneyType, "bluep_result_sure");
        String btnCancelText = EfunParamsBuilder.findStringByName(activity, moneyType, "bluep_cancel");

        boolean port = EfunScreenUtil.getInStance(activity).isPortrait(activity);
        int pxWidth = EfunScreenUtil.getInStance(activity).getPxWidth();
        int pxHeight = EfunScreenUtil.getInStance(activity).getPxHeight();

        int width = 0, height = 0;
        if (port) {
            width = (int) (pxWidth * 0.863);
            height = (int) (pxHeight * 0.247);
        } else {
            width = (int) (pxWidth * 0.561);
            height = (int) (pxHeight * 0.435);
        }

        // Uses the e_bluep_dialog style found by name for the dialog theme.
        final AlertDialog dialog = new AlertDialog.Builder(activity, EfunResourceUtil.findStyleIdByName(activity, "e_bluep_dialog")).create();
        LayoutInflater inflater = activity.getLayoutInflater();
        LinearLayout orderDetailView = (LinearLayout) inflater.inflate(EfunResourceUtil.findLayoutIdByName(activity, "e_bluep_confirm"), null);
        LinearLayout.LayoutParams rootlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        orderDetailView.setLayoutParams(rootlp);
        orderDetailView.setOrientation(LinearLayout.VERTICAL);
        orderDetailView.setLayoutParams(rootlp);
        orderDetailView.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(activity, "e_blue_result_bg"));
        orderDetailView.setPadding((int) (height * 0.15), (int) (height * 0.06), (int) (height * 0.06), (int) (height * 0.06));

        TextView tvMessage = (TextView) orderDetailView.findViewById(EfunResourceUtil.findViewIdByName(activity, "e_bluep_confirm_msg"));
        tvMessage.setText(message);
        LinearLayout.LayoutParams msgLayoutParams = (LinearLayout.LayoutParams) tvMessage.getLayoutParams();
        msgLayoutParams.topMargin = (int) (height * 0.025);
        msgLayoutParams.bottomMargin = (int) (height * 0.025);

        TextView tvConfirm = (TextView) orderDetailView.findViewById(EfunResourceUtil.findViewIdByName(activity, "e_bluep_confirm_btnconfirm"));
        TextView tvCancel = (TextView) orderDetailView.findViewById(EfunResourceUtil.findViewIdByName(activity, "e_bluep_confirm_btncancel"));
        tvConfirm.setText(btnSureText);
        tvCancel.setText(btnCancelText);
        tvConfirm.setPadding((int) (height * 0.06), (int) (height * 0.06), (int) (height * 0.06), (int) (height * 0.06));
        tvCancel.setPadding((int) (height * 0.06), (int) (height * 0.06), (int) (height * 0.06), (int) (height * 0.06));
        // The cast assumes the confirm button sits in a RelativeLayout in e_bluep_confirm. Its
        // right margin is 6% of the dialog height.
        RelativeLayout.LayoutParams leftBtnLayoutParams = (RelativeLayout.LayoutParams) tvConfirm.getLayoutParams();
        leftBtnLayoutParams.rightMargin = (int) (height * 0.06);
        // Dismisses first, then passes the clicked view to the caller's listener. With a null
        // listener, confirm only closes the dialog.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
            }
        });
        // Cancel only closes the dialog and never reaches the caller's listener.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Uses the same show, setLayout, setContentView order as createDetectDialog, so the
        // computed width and height apply to the custom view.
        dialog.show();
        dialog.getWindow().setLayout(width, height);
        dialog.setContentView(orderDetailView);
    }

    /**
     * Uses the stock alert layout with a fixed "Tips" title. On API 22 and later it applies the
     * device-default light alert theme. The stock dialog closes itself after either button, so the
     * negative listener needs no body, and the positive listener receives the DialogInterface and
     * which-button index.
     */
    @Deprecated
    public static void showConfirmDialog2(Activity activity, String message, DialogInterface.OnClickListener onClickListener) {
        String moneyType = EfunBluePayEntrance.getInstance().getMoneyType();

        String btnSureText = EfunParamsBuilder.findStringByName(activity, moneyType, "bluep_result_sure");
        String btnCancelText = EfunParamsBuilder.findStringByName(activity, moneyType, "bluep_cancel");

        AlertDialog.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            builder = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(activity);
        }

        if (builder != null) {
            builder.setTitle("Tips");
            builder.setMessage(message);
            builder.setPositiveButton(btnSureText, onClickListener);
            builder.setNegativeButton(btnCancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    //do nothing
                }
            });
            builder.show();
        }
    }
}
