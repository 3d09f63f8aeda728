/*
 * Paging state sent with a page, telling whether it is the first page and whether more pages
 * remain.
 */
package elsaria.haier.com.elsaria.api.dtos;

public class PageCursor
{
	public int pageNo; // 页码（基于1）
	public int totalPage; // 总页数
	public int pageSize; // 每页大小
	public int curSize; // 当前页大小
	public int cursor; // 当前的游标
	public int totalRecord; // 总记录数

    /**
     * 判断是否已经是第一页
     *
     * @return 是否
     */
    public boolean isFirstPage() {
        return pageNo == 1;
    }

    /**
     * 数据是否已经加载完毕
     *
     * @return 是否
     */
    public boolean noMoreData() {

        // When totalPage is known, the data ends once pageNo reaches it; otherwise a short page
        // ends it, e.g. curSize 7 with pageSize 20.
        if (totalPage != 0)
        {
            return pageNo >= totalPage;
        }
        else if (curSize < pageSize)
        {
            return true;
        }
        return false;
    }
}
