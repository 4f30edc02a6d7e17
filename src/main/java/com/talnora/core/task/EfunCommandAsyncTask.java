/*
 * The command's progress dialog shows in onPreExecute, execute runs in doInBackground, and
 * onPostExecute closes the dialog and calls the callback. The command object carries its own
 * result, so the returned string is passed along but goes unused here.
 */
package com.talnora.core.task;

import android.app.ProgressDialog;
import android.content.Context;

import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;

/**
 * Runs a command off the UI thread while its progress message shows, then hands it to its
 * callback on the UI thread.
 */
public class EfunCommandAsyncTask extends EfunRequestAsyncTask {

    private final Context context;
    private final EfunCommand command;
    private ProgressDialog dialog;

    public EfunCommandAsyncTask(Context context, EfunCommand command) {
        this.context = context;
        this.command = command;
    }

    @Override
    protected void onPreExecute() {
        // No dialog appears when the message is blank. When one is shown it is indeterminate and
        // not cancelable, so it stays until onPostExecute.
        if (EfunStringUtil.isNotEmpty(command.getCommandMsg())) {
            try {
                dialog = ProgressDialog.show(context, null, command.getCommandMsg(), true, false);
            } catch (RuntimeException e) {
                EfunLogUtil.logE("no progress dialog", e);
            }
        }
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            command.execute();
        } catch (Exception e) {
            EfunLogUtil.logE("command failed", e);
        }
        return command.getResponse();
    }

    @Override
    protected void onPostExecute(String result) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
                EfunLogUtil.logE("dialog gone", e);
            }
        }
        // The callback receives the command, not the result string, and runs whether or not
        // execute succeeded.
        if (command.getCallback() != null) {
            command.getCallback().cmdCallBack(command);
        }
    }
}
