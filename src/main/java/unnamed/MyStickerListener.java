/*
 * Callback contract for changes to a single sticker and for per-pack events keyed by pack id. The
 * update and download events also carry progress and total counts.
 */
package unnamed;

import jp.quatenex.line.s40.database.dao.model.MyStickerDto;

public interface MyStickerListener
{
    public abstract void onStickerChanged(MyStickerDto sticker, boolean flag);

    public abstract void onPackRemoved(long packId);

    public abstract void onPackUpdated(long packId, long progress, long total);

    public abstract void onPackDownloaded(long packId, long progress, long total);

    public abstract void onPackStatusChanged(long packId, int status);

    public abstract void onPackSelected(long packId);

    public abstract void onPackDeleted(long packId);
}
