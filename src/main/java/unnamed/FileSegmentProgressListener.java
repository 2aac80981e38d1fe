/*
 * Progress listener that maps progress within one segment onto the whole transfer: it adds a fixed
 * offset and reports against a fixed total, ignoring the segment's own max; for example, offset
 * 1000, total 5000 and progress 200 reports 1200 of 5000.
 */
package unnamed;

final class FileSegmentProgressListener implements ProgressListener2 {
    private final ProgressListener2 listener;
    private final int offset;
    private final int total;

    FileSegmentProgressListener(RemoteFileAccessor accessor, ProgressListener2 listener, int offset, int total) {
        this.listener = listener;
        this.offset = offset;
        this.total = total;
    }

    public final void onProgress(long progress, long max) {
        if (this.listener != null) {
            this.listener.onProgress((long) this.offset + progress, (long) this.total);
        }
    }
}
