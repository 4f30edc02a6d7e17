package librarys.http.task;

/** Told on the UI thread when a command has run. */
public interface CommendCallBack {
	void cmdCallBack(Commend commend);
}
