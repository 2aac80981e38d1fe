package unnamed;

import java.util.Date;

/**
 * A notice board entry. Equality and hashing use seq only.
 */
public final class Document
{
    /**
     * The "empty" defaults let equals and hashCode run before setSeq. A null seq makes them throw.
     */
    private String documentId = "empty";
    private String seq = "empty";
    private String originalDocId;
    private String userNick;
    private String title;
    private String contentSnippet;
    private String contents;
    private long createTime;
    private String createTimeText = null;
    private long modifyTime;
    private boolean unread;

    /**
     * Copies every field but clears the cached date text, so it is rebuilt from the new
     * createTime.
     */
    public final void copyFrom(Document paramDocument)
    {
        this.documentId = paramDocument.documentId;
        this.seq = paramDocument.seq;
        this.originalDocId = paramDocument.originalDocId;
        this.userNick = paramDocument.userNick;
        this.title = paramDocument.title;
        this.contentSnippet = paramDocument.contentSnippet;
        this.contents = paramDocument.contents;
        this.createTime = paramDocument.createTime;
        this.modifyTime = paramDocument.modifyTime;
        this.unread = paramDocument.unread;
        this.createTimeText = null;
    }

    public final String getDocumentId()
    {
        return this.documentId;
    }

    public final void setDocumentId(String paramString)
    {
        this.documentId = paramString;
    }

    public final void setSeq(String paramString)
    {
        this.seq = paramString;
    }

    public final void setOriginalDocId(String paramString)
    {
        this.originalDocId = paramString;
    }

    public final void setUserNick(String paramString)
    {
        this.userNick = paramString;
    }

    public final String getTitle()
    {
        return this.title;
    }

    public final void setTitle(String paramString)
    {
        this.title = paramString;
    }

    public final void setContentSnippet(String paramString)
    {
        this.contentSnippet = paramString;
    }

    public final long getCreateTime()
    {
        return this.createTime;
    }

    /**
     * Formatted once and cached. setCreateTime and copyFrom reset the cache.
     */
    public final String getCreateTimeText()
    {
        if (this.createTimeText != null)
        {
            return this.createTimeText;
        }
        this.createTimeText = CommonUtils
                .formatRelativeDate(
                        new Date(this.createTime),
                        "");

        return this.createTimeText;
    }

    public final void setCreateTime(long paramLong)
    {
        this.createTime = paramLong;
        this.createTimeText = null;
    }

    public final void setModifyTime(long paramLong)
    {
        this.modifyTime = paramLong;
    }

    public final String getContents()
    {
        return this.contents;
    }

    public final void setContents(String paramString)
    {
        this.contents = paramString;
    }

    public final void setUnread(boolean paramBoolean)
    {
        this.unread = paramBoolean;
    }

    public final boolean isUnread()
    {
        return this.unread;
    }

    public final String toString()
    {
        return "DocumentID: " + this.documentId + "\n" + "Seq: " + this.seq
                + "\n" + "OriginalDocID: " + this.originalDocId + "\n"
                + "UserNick: " + this.userNick + "\n" + "Title: " + this.title
                + "\n" + "ContentSnippet: " + this.contentSnippet + "\n"
                + "CreateTime: " + this.createTime + "\n" + "ModifyTime: "
                + this.modifyTime + "\n" + "Contents: " + this.contents;
    }

    /**
     * Only seq is compared. The argument is cast unchecked, so a non-Document throws
     * ClassCastException.
     */
    public final boolean equals(Object paramObject)
    {
        Document localDocument = (Document)paramObject;
        return this.seq.equals(localDocument.seq);
    }

    /**
     * Uses seq so that it agrees with equals.
     */
    public final int hashCode()
    {
        return this.seq.hashCode();
    }
}
