package librarys.support.callback;

/** Asked for the next page of a list. */
public interface OnPagingListener {
	void onPaging();
}
