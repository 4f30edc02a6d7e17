package librarys.http.task;

import librarys.http.ResponseProxy;

/** One request run: execute() off the UI thread, then callBack() on it. */
public interface Commend {
	void execute();

	void callBack();

	ResponseProxy getResponse();
}
