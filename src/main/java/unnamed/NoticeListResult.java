/*
 * Carries the outcome of one list fetch: a ResultCode plus the total item count and the last page
 * number, which NoticeListGetter fills in after a successful parse.
 */
package unnamed;

public final class NoticeListResult
{
    /** Result code */
    private ResultCode result;

    /** Total Item count for BBS */
    private int totalCount;

    /** lastPage number */
    private int lastPage;

    /**
     * Only the result code is used; the three int arguments are ignored and both counts start at
     * 0.
     */
    public NoticeListResult(ResultCode result, int ignored1, int ignored2, int ignored3)
    {
        this.result = result;
        this.totalCount = 0;
        this.lastPage = 0;
    }

    public final ResultCode getResult()
    {
        return this.result;
    }

    public final void setResult(ResultCode result)
    {
        this.result = result;
    }

    public final int getTotalCount()
    {
        return this.totalCount;
    }

    public final void setTotalCount(int totalCount)
    {
        this.totalCount = totalCount;
    }

    public final int getLastPage()
    {
        return this.lastPage;
    }

    public final void setLastPage(int lastPage)
    {
        this.lastPage = lastPage;
    }
}
