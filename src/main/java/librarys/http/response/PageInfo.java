package librarys.http.response;

/** The paging of a list reply: the index of the page sent (counted from 1) and the page count. */
public class PageInfo {
	private int pageIndex;
	private int totalPage;

	public PageInfo() {
	}

	public PageInfo(int pageIndex, int totalPage) {
		this.pageIndex = pageIndex;
		this.totalPage = totalPage;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public int getTotalPage() {
		return totalPage;
	}
}
