/*
 * Base task for the verification requests. When showProgress is true it shows an indeterminate
 * progress dialog before the work, one that an outside touch does not close, and dismisses it
 * after. It also hands callbacks the current member. Subclasses override doInBackground; the
 * default returns null.
 */
package com.priraren.plat.request;

import android.app.ProgressDialog;

import com.talnora.app.FragmentContainerManager;
import com.talnora.core.task.EfunRequestAsyncTask;

import librarys.entity.member.Member;

public class PlatRequestAsyncTask extends EfunRequestAsyncTask {
    private ProgressDialog progressDialog;
    private boolean showProgress = true;

    FragmentContainerManager activity;
    ProgressDialog dialog;

    public PlatRequestAsyncTask(FragmentContainerManager activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        return null;
    }

    public Member getMember() {
        // The member comes from the activity's user info map under KEY_BEAN_MEMBER; an absent
        // entry yields null.
        return (Member) activity.getUserInfoConfigMap().get("KEY_BEAN_MEMBER");
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // dialog stays null when progress was turned off, hence the check.
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (showProgress) {
            dialog = new ProgressDialog(activity);
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Returns this so it can be chained. It only has an effect if called before onPreExecute runs.
     */
    public PlatRequestAsyncTask setShowProgress(boolean show) {
        this.showProgress = show;
        return this;
    }
}
