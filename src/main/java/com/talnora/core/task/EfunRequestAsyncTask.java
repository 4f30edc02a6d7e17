package com.talnora.core.task;

import android.os.AsyncTask;

/** An AsyncTask of the SDK: doInBackground runs off the UI thread, onPostExecute on it. */
public abstract class EfunRequestAsyncTask extends AsyncTask<String, Integer, String> {

    public void asyncExcute() {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
