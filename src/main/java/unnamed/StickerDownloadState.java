/*
 * Mutable record of one sticker download: start and end times, progress, and completed and started
 * flags, all set from the constructor arguments.
 */
package unnamed;

final class StickerDownloadState
{

    long startTime;
    long endTime;
    int progress;
    boolean completed;
    boolean started;

    StickerDownloadState(long startTime, long endTime, int progress, boolean completed, boolean started)
    {
        this.startTime = startTime;
        this.endTime = endTime;
        this.progress = progress;
        this.completed = completed;
        // started is taken from the argument passed.
        this.started = started;
    }
}
