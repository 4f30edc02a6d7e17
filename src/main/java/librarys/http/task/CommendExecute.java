package librarys.http.task;

import android.os.AsyncTask;

/** Runs commands off the UI thread and calls each one back on it. */
public class CommendExecute {
	private static CommendExecute instance;

	public static synchronized CommendExecute getInstance() {
		if (instance == null) {
			instance = new CommendExecute();
		}
		return instance;
	}

	public void asynExecute(final Commend commend) {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				commend.execute();
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				commend.callBack();
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
