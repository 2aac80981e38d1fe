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
     * The three int arguments are ignored. totalCount and lastPage start at 0 and are set only
     * through the setters.
     */
    public NoticeListResult(ResultCode paramResultCode, int paramInt1, int paramInt2, int paramInt3)
    {
        this.result = paramResultCode;
        this.totalCount = 0;
        this.lastPage = 0;
    }

    public final ResultCode getResult()
    {
        return this.result;
    }

    public final void setResult(ResultCode paramInt)
    {
        this.result = paramInt;
    }

    public final int getTotalCount()
    {
        return this.totalCount;
    }

    public final void setTotalCount(int paramInt)
    {
        this.totalCount = paramInt;
    }

    public final int getLastPage()
    {
        return this.lastPage;
    }

    public final void setLastPage(int paramInt)
    {
        this.lastPage = paramInt;
    }
}
