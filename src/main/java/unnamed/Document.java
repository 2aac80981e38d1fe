/*
 * Mutable record of one notice document, filled by setters or copied wholesale from a parsed
 * instance. The relative creation-time text is computed on first request and cached, and both
 * paths that change createTime clear that cache. Identity rests only on seq, so equals and
 * hashCode treat two documents with the same seq as the same.
 */
package unnamed;

import java.util.Date;

public final class Document
{
    /**
     * Both identifiers start as "empty" rather than null, so equals and hashCode also work on a
     * document that was never filled.
     */
    private String documentId = "empty";
    private String seq = "empty";
    private String originalDocId;
    private String userNick;
    private String title;
    private String contentSnippet;
    private String contents;
    private long createTime;
    /**
     * Cache of the formatRelativeDate output; null means it must be recomputed.
     */
    private String createTimeText = null;
    private long modifyTime;
    private boolean unread;

    /**
     * Copies every stored field except the cached time text. The source object itself is not kept.
     */
    public final void copyFrom(Document source)
    {
        this.documentId = source.documentId;
        this.seq = source.seq;
        this.originalDocId = source.originalDocId;
        this.userNick = source.userNick;
        this.title = source.title;
        this.contentSnippet = source.contentSnippet;
        this.contents = source.contents;
        this.createTime = source.createTime;
        this.modifyTime = source.modifyTime;
        this.unread = source.unread;
        // The cached text is cleared instead of copied, so it is rebuilt from the new createTime.
        this.createTimeText = null;
    }

    public final String getDocumentId()
    {
        return this.documentId;
    }

    public final void setDocumentId(String documentId)
    {
        this.documentId = documentId;
    }

    public final void setSeq(String seq)
    {
        this.seq = seq;
    }

    public final void setOriginalDocId(String originalDocId)
    {
        this.originalDocId = originalDocId;
    }

    public final void setUserNick(String userNick)
    {
        this.userNick = userNick;
    }

    public final String getTitle()
    {
        return this.title;
    }

    public final void setTitle(String title)
    {
        this.title = title;
    }

    public final void setContentSnippet(String contentSnippet)
    {
        this.contentSnippet = contentSnippet;
    }

    public final long getCreateTime()
    {
        return this.createTime;
    }

    /**
     * Formats createTime once through CommonUtils.formatRelativeDate and reuses the result until
     * setCreateTime or copyFrom clears it.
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

    public final void setCreateTime(long createTime)
    {
        this.createTime = createTime;
        this.createTimeText = null;
    }

    public final void setModifyTime(long modifyTime)
    {
        this.modifyTime = modifyTime;
    }

    public final String getContents()
    {
        return this.contents;
    }

    public final void setContents(String contents)
    {
        this.contents = contents;
    }

    public final void setUnread(boolean unread)
    {
        this.unread = unread;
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
     * Compares only seq, so documents with different ids but equal seq count as equal, which
     * matches hashCode.
     */
    public final boolean equals(Object obj)
    {
        return this.seq.equals(((Document)obj).seq);
    }

    public final int hashCode()
    {
        return this.seq.hashCode();
    }
}
