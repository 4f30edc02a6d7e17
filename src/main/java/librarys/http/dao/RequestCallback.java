package librarys.http.dao;

import librarys.http.RequestProxy;
import librarys.http.ResponseProxy;

/** Runs a request and hands back its response. */
public interface RequestCallback {
	ResponseProxy request(RequestProxy proxy);
}
