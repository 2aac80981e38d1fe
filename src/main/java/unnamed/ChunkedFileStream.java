/*
 * Reads and writes a file through a FileConnection, buffering each direction in an in-memory chunk
 * of about 1 KB. Reads refill an input chunk from the file's input stream. Writes collect in an
 * output chunk that is flushed once it passes 1024 bytes. Logical read and write positions are a
 * seek base plus the bytes moved since, and cachedSize tracks the largest known end. The
 * connection is open in one mode at a time, so alternating reads and writes closes and reopens it.
 * Stream opening, delete and truncate retry up to five times, pausing 100 ms between attempts.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.IllegalModeException;

public final class ChunkedFileStream extends ErrorStats {
    /**
     * Connector URL, also passed to FileUtil.fileSize.
     */
    private String path;
    private FileConnection connection = null;
    private InputStream inputStream = null;
    private OutputStream outputStream = null;
    private ByteArrayInputStream inputChunk = null;
    private ByteArrayOutputStream outputChunk = null;

    /**
     * Connector mode of the current connection, -1 until the first open; asking for a different
     * mode forces a reopen.
     */
    private int openMode = -1;
    /**
     * Only grows through updateSize, unless init is set, which overwrites it even with a smaller
     * value.
     */
    private int cachedSize = 0;
    /**
     * Seek bases; -1 means unset. The next open fills them in: reads start at 0 and writes at the
     * file size.
     */
    private int readSeek = -1;
    private int writeSeek = -1;
    /**
     * Bytes read or written since the matching base was set; each logical position is base plus
     * count.
     */
    private int readChunkBytes = 0;
    private int writeChunkBytes = 0;

    public ChunkedFileStream(String p) {
        this.path = p;
    }

    public final String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[ChunkedFileStream : ");
        sb.append("path=");
        sb.append(this.path);

        sb.append(", size=(");
        sb.append(FileUtil.fileSize(this.path));
        sb.append(", ");
        sb.append(this.getMaxPosition());
        sb.append(")");

        sb.append(", seek=(");
        sb.append(readSeek);
        sb.append(", ");
        sb.append(writeSeek);
        sb.append(")");

        sb.append(", rwSize=");
        sb.append(readChunkBytes);
        sb.append(", ");
        sb.append(writeChunkBytes);

        sb.append(", fileConn=");
        sb.append(connection != null ? "opened" : "null");

        sb.append(", io=");
        sb.append(this.inputStream);
        sb.append(", ");
        sb.append(this.outputStream);

        sb.append(", currentMode=");
        sb.append(this.openMode);

        sb.append(", chunk=(");
        sb.append(this.inputChunk != null ? "chuck_read" : "null");
        sb.append(", ");
        sb.append(this.outputChunk != null ? "chunk_written" : "null");
        sb.append(")");

        sb.append(", total open=");
        sb.append(openCount);
        sb.append("]");

        return sb.toString();
    }

    // private methods
    private void openConnection(int mode, boolean retry) {
        // Reuses an open connection unless retry is set or the mode differs. On reopen it closes
        // both streams first, because they belong to the old connection. openCount is adjusted
        // under this object's monitor.
        try {
            // モードを切り替える場合、一旦閉じる
            if (this.openMode != -1 && this.openMode != mode) {
                retry = true;
            }
            // 接続されている場合は retryに従う
            if (connection != null) {
                if (retry == false) {
                    return; // 既に接続されている
                }

                // retryの場合は一旦切断し、あらためてStreamを作り直す
                if (inputStream != null) {
                    inputStream.close();
                    inputStream = null;
                }
                if (outputStream != null) {
                    outputStream.close();
                    outputStream = null;
                }
                if (connection != null) {
                    connection.close();
                    connection = null;
                    synchronized (this) {
                        openCount--;
                    }
                }
            }
            // ファイル接続を作成する
            synchronized (this) {
                openCount++;
            }
            connection = (FileConnection) Connector.open(path, mode);
            openMode = mode;
            // Opening rereads the real file size with init, so cachedSize can shrink here.
            updateSize((int) FileUtil.fileSize(path), true); // init

            // ファイルサイズを記録する
            if (writeSeek < 0)
                writeSeek = this.getMaxPosition();
            if (readSeek < 0)
                readSeek = 0;
        } catch (IllegalModeException e) {
            Logger.infoTagged("LRS", "ChunkedFileStream open error : " + e
                    + ", this=" + this);
            throw new IoErrorWrapper(e);
        } catch (IOException e) {
            Logger.infoTagged("LRS", "ChunkedFileStream open error : " + e
                    + ", this=" + this);
            throw new IoErrorWrapper(e);
        }
    }

    /**
     * Creates the input stream only if it is absent. The first attempt may reuse the connection;
     * later ones force a reopen because retry is i > 0. After a failure any half-made stream is
     * closed, and the last error is thrown only if all five attempts fail.
     */
    private void openInputStream() {
        IoErrorWrapper exception = null;

        for (int i = 0; i < 5; i++) {
            try {
                if (inputStream == null) {
                    if (readSeek < 0) readSeek = 0;
                    openConnection(Connector.READ, i > 0);
                    inputStream = connection.openInputStream();
                    inputStream.mark(1024);
                    inputStream.reset();
                    // A fresh stream starts at byte 0, so it skips forward past the read position
                    // and any bytes still held in the chunk.
                    int skipTo = readSeek + readChunkBytes
                            + (inputChunk != null ? inputChunk.available() : 0);
                    // Example: readSeek 2048, readChunkBytes 10 and 30 bytes left in the chunk
                    // give a skip of 2088.
                    if (skipTo > 0) {
                        inputStream.skip(skipTo);
                    }
                }
                exception = null;
                break;
            } catch (IoErrorWrapper e) {
                exception = e;
            } catch (IOException e) {
                exception = new IoErrorWrapper(e);
            }

            if (inputStream != null) {
                CommonUtils.closeQuietly(inputStream);
                inputStream = null;
            }

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (exception != null) {
            throw exception;
        }
    }

    /**
     * The stream is opened where the pending output chunk begins: the logical write position minus
     * the bytes still buffered, or the file size when no base is set. A message is logged after
     * each failed attempt.
     */
    private void openOutputStream() {
        IoErrorWrapper exception = null;

        for (int i = 0; i < 5; i++) {
            try {
                if (outputStream == null) {
                    int seekPoint = getWritePosition();
                    if (seekPoint < 0) {
                        seekPoint = this.getMaxPosition();
                    } else if (outputChunk != null) {
                        // Example: write position 1500 with 200 buffered bytes opens at offset
                        // 1300, so the later flush puts those bytes at 1300 to 1499.
                        seekPoint -= outputChunk.size();
                    }
                    openConnection(Connector.WRITE, i > 0);
                    outputStream = connection.openOutputStream(seekPoint);
                }
                exception = null;
                break;
            } catch (IoErrorWrapper e) {
                exception = e;
            } catch (IOException e) {
                exception = new IoErrorWrapper(e);
            }

            Logger.infoTagged("LRS",
                    "ChunkedFileStream openWriteStream error : retry=" + i + ", error=" + exception + ", this=" + this);

            if (outputStream != null) {
                CommonUtils.closeQuietly(outputStream);
                outputStream = null;
            }

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        if (exception != null) {
            throw exception;
        }
    }

    /**
     * Replaces the input chunk with up to 1024 new bytes from the stream. Leftover bytes passed in
     * are placed in front, so a read that spans chunks sees contiguous data.
     */
    private void createInputChunk(byte[] remaining) throws IoErrorWrapper {
        try {
            // input streamからチャンクサイズ分を取得する
            int chunkAllocSize = Math.min(inputStream.available(), 1024);

            // A size of zero or less aborts with a message listing the current positions and
            // sizes.
            if (chunkAllocSize <= 0) {
                StringBuffer sb = new StringBuffer();
                sb.append("Chunk allocation size is invalid. : \r\n");
                sb.append(this.path);
                sb.append(", chunkAllocSize=");
                sb.append(chunkAllocSize);
                sb.append(", size=");
                sb.append(FileUtil.fileSize(this.path));
                sb.append(", currPos=");
                sb.append(getReadPosition());
                sb.append(", seekPos=");
                sb.append(readSeek);
                sb.append(", maxSize=");
                sb.append(this.getMaxPosition());
                sb.append(", remainDataLength=");
                sb.append(remaining != null ? "" + remaining.length : "null");
                throw new IoErrorWrapper(sb.toString());
            }

            byte[] workBuffer = new byte[chunkAllocSize];
            inputStream.read(workBuffer, 0, chunkAllocSize);
            byte[] dataBuffer = workBuffer;

            if (remaining != null) {
                dataBuffer = new byte[remaining.length + workBuffer.length];
                System.arraycopy(remaining, 0, dataBuffer, 0, remaining.length);
                System.arraycopy(workBuffer, 0, dataBuffer, remaining.length, workBuffer.length);
            }

            if (inputChunk != null) {
                inputChunk.close();
            }
            inputChunk = new ByteArrayInputStream(dataBuffer);
        } catch (IOException e) {
            Logger.infoTagged("LRS", "ChunkedFileStream createInputChunkStream error : "
                    + e + ", this=" + this);
            throw new IoErrorWrapper(e);
        }
    }

    // public methods
    public final void read(byte[] src, int offset, int size) {
        // Reads exactly size bytes or throws. While the chunk holds fewer, its leftover is carried
        // into a new chunk with up to 1024 more bytes.
        openInputStream();
        if (inputChunk == null || inputChunk.available() <= 0) {
            this.createInputChunk(null);
        }
        try {
            int availableDataSize = 0;
            // Example: asking for 1500 bytes with 100 buffered grows the chunk to 1124 bytes, then
            // to 2148, and the loop stops.
            while ((availableDataSize = inputChunk.available()) > 0) {
                if (availableDataSize >= size)
                    break;
                byte[] remainData = new byte[availableDataSize];
                inputChunk.read(remainData);
                this.createInputChunk(remainData);
            }
            if (availableDataSize < size) {
                throw new IoErrorWrapper("File stream can not read "
                        + size + " bytes from the file. read pos="
                        + getReadPosition() + ", available=" + availableDataSize + ", path=" + path);
            }

            int readed = inputChunk.read(src, offset, size);
            if (readed < 0) {
                throw new IoErrorWrapper("the end of the chunk input stream has been reached.");
            }

            // Advancing the count moves getReadPosition; reading past the cached end also raises
            // cachedSize.
            readChunkBytes += size;

            updateSize(this.readChunkBytes + this.readSeek, false);
        } catch (IOException e) {
            Logger.infoTagged("LRS", "ChunkedFileStream checkAndCreateInputChunkStream error : "
                    + e + ", this=" + this);

            throw new IoErrorWrapper(e);
        }
    }

    public final void writeBytes(byte[] buffer) {
        write(buffer, 0, buffer.length);
    }

    /**
     * The output stream is opened before the new bytes join the chunk, so its offset is computed
     * from the earlier buffered size. The chunk is flushed as soon as it exceeds 1024 bytes.
     */
    public final void write(byte[] src, int offset, int size) {
        openOutputStream();

        if (outputChunk == null) {
            outputChunk = new ByteArrayOutputStream(1024);
        }
        outputChunk.write(src, offset, size);

        if (outputChunk.size() > 1024) {
            this.flush();
        }

        writeChunkBytes += size;

        // The new write end is offered as a file size, so cachedSize grows as the file is
        // extended.
        updateSize(this.writeChunkBytes + this.writeSeek, false);
    }

    // flush, close, delete & truncate
    private void resetState() {
        // Discards buffered chunks without writing them and unsets both bases. close flushes
        // before calling this; delete and truncate discard on purpose.
        this.inputChunk = null;
        this.outputChunk = null;
        readSeek = -1;
        writeSeek = -1;
        writeChunkBytes = 0;
        readChunkBytes = 0;
    }

    /**
     * The finally block resets positions and releases both streams and the connection even when
     * the flush throws. From there, only a failing connection close is rethrown.
     */
    public final void close() {
        try {
            this.flush();
            if (inputChunk != null) {
                try {
                    inputChunk.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                inputChunk = null;
            }
        } finally {
            this.resetState();

            if (inputStream != null) {
                CommonUtils.closeQuietly(inputStream);
                inputStream = null;
            }
            if (outputStream != null) {
                CommonUtils.closeQuietly(outputStream);
                outputStream = null;
            }
            if (connection != null) {
                synchronized (this) {
                    openCount--;
                }

                try {
                    connection.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    throw new IoErrorWrapper(e);
                }
                connection = null;
            }
        }
    }

    /**
     * Deletes the file if it exists, counting each failed attempt in deleteErrors. Whatever the
     * outcome, it zeroes cachedSize, resets state and closes, and only then reports a failure.
     */
    public final void delete() {
        Exception exception = null;
        for (int i = 0; i < 5; i++) {
            try {
                openConnection(Connector.READ_WRITE, i > 0);

                if (connection.exists()) {
                    connection.delete();
                }
                exception = null; // success
                break;
            } catch (IoErrorWrapper e) {
                deleteErrors++;
                e.printStackTrace();
                exception = e;
            } catch (IOException e) {
                deleteErrors++;
                e.printStackTrace();
                exception = e;
            }

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        updateSize(0, true); // init
        this.resetState();

        this.close();

        if (exception != null) {
            throw new IoErrorWrapper("Failed to delete file : " + this.path);
        }
    }

    /**
     * openOutputStream runs while the chunk is still set, so a newly opened stream starts where
     * the buffered bytes belong; only then is the chunk cleared and written.
     */
    public final void flush() {
        if (outputChunk != null) {
            byte[] buffer = outputChunk.toByteArray();
            int total = outputChunk.size();

            this.openOutputStream();
            outputChunk = null;
            try {
                this.outputStream.write(buffer, 0, total);
                this.outputStream.flush();
            } catch (IOException e) {
                throw new IoErrorWrapper(e);
            }
        }
    }

    /**
     * Empties the file by deleting it and creating it again, with the same retries as delete.
     * Unlike delete, it leaves the read-write connection open, and it resets cachedSize and both
     * positions.
     */
    public final void truncate() {
        Exception exception = null;
        for (int i = 0; i < 5; i++) {
            try {
                openConnection(Connector.READ_WRITE, i > 0);

                if (connection.exists()) {
                    connection.delete();
                }
                connection.create();
                exception = null; // success
                break;
            } catch (IoErrorWrapper e) {
                truncateErrors++;
                e.printStackTrace();
                exception = e;
            } catch (IOException e) {
                truncateErrors++;
                e.printStackTrace();
                exception = e;
            }

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        updateSize(0, true); // init
        this.resetState();

        if (exception != null) {
            throw new IoErrorWrapper("Failed to truncate file : " + this.path);
        }
    }

    /**
     * Counts the bytes left in the input chunk plus what the stream reports beyond them. It opens
     * the input stream first if needed. If the stream throws, only the chunk's count is returned.
     */
    public final int available() {
        int result = 0;

        openInputStream();

        if (inputChunk != null) {
            result += inputChunk.available();
        }
        try {
            result += inputStream.available();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    // setter & getters
    public final int getReadPosition() {
        // Returns -1 while no base is set. Example: readSeek 512 after 40 bytes read gives 552.
        return readSeek < 0 ? -1 : readSeek + readChunkBytes;
    }

    public final int getWritePosition() {
        return writeSeek < 0 ? -1 : writeSeek + writeChunkBytes;
    }

    /**
     * The file is measured again whenever the cache is zero or less, so an empty file is measured
     * on every call.
     */
    public final int getMaxPosition() {
        if (cachedSize <= 0) {
            updateSize((int) FileUtil.fileSize(path), true);
        }
        return cachedSize;
    }

    /**
     * Keeps the larger of the cached and new sizes unless init is set; open, delete and truncate
     * use init to overwrite it.
     */
    private void updateSize(int newSize, boolean init) {
        if (newSize > cachedSize || init) {
            cachedSize = newSize;
        }
    }

    /**
     * Negative positions clamp to 0, and the same position is a no-op. Otherwise the chunk is
     * dropped and the stream closed, so the next read reopens the file and skips to the new base.
     */
    public final void setReadPosition(int position) {
        if (position < 0) {
            position = 0;
        }
        if (getReadPosition() == position)
            return;
        inputChunk = null;
        this.readChunkBytes = 0;
        this.readSeek = position;
        if (inputStream != null) {
            CommonUtils.closeQuietly(inputStream);
            inputStream = null;
        }
    }

    /**
     * A negative position means the end of the file. Pending output is flushed at the old position
     * before the base moves. The stream is then closed, so the next write reopens at the new
     * offset.
     */
    public final void setWritePosition(int position) {
        if (position < 0) {
            position = getMaxPosition();
        }
        if (getWritePosition() == position)
            return;
        flush();
        this.writeChunkBytes = 0;
        this.writeSeek = position;
        if (outputStream != null) {
            CommonUtils.closeQuietly(outputStream);
            outputStream = null;
        }
    }
}
