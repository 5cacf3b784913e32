package streams;

import pool.BufferPool;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/**
 * A buffered stream whose buffer is borrowed from a BufferPool and given back on close. While a
 * mark is set, the buffer keeps every byte read since the mark, growing up to the mark limit.
 */
public class PooledBufferedInputStream extends FilterInputStream {
    private final BufferPool pool;
    private byte[] buf;
    private int count;
    private int pos;
    private int markpos = -1;
    private int marklimit;

    public PooledBufferedInputStream(InputStream in, BufferPool pool) {
        super(in);
        this.pool = pool;
        this.buf = pool.get(64 * 1024);
    }

    private byte[] buffer() throws IOException {
        if (buf == null) {
            throw new IOException("Stream closed");
        }
        return buf;
    }

    /**
     * Reads more bytes into the buffer once all buffered bytes are used. Returns false at the end
     * of the stream.
     */
    private boolean fill() throws IOException {
        byte[] buffer = buffer();
        if (markpos < 0 || pos - markpos >= marklimit) {
            // No mark to keep: start over at the front of the buffer.
            markpos = -1;
            pos = 0;
            count = 0;
        } else if (count == buffer.length) {
            if (markpos > 0) {
                // Drop the bytes before the mark.
                System.arraycopy(buffer, markpos, buffer, 0, count - markpos);
                pos -= markpos;
                count -= markpos;
                markpos = 0;
            } else {
                // Everything since the mark is still needed: move to a bigger buffer.
                byte[] bigger = pool.get((int) Math.min(buffer.length * 2L, marklimit));
                System.arraycopy(buffer, 0, bigger, 0, count);
                pool.put(buffer);
                buf = buffer = bigger;
            }
        }
        int n = in.read(buffer, count, buffer.length - count);
        if (n > 0) {
            count += n;
        }
        return n > 0;
    }

    @Override
    public synchronized int read() throws IOException {
        buffer();
        if (pos >= count && !fill()) {
            return -1;
        }
        return buf[pos++] & 0xff;
    }

    @Override
    public synchronized int read(byte[] b, int off, int len) throws IOException {
        Objects.checkFromIndexSize(off, len, b.length);
        buffer();
        if (len == 0) {
            return 0;
        }
        if (pos >= count && !fill()) {
            return -1;
        }
        int n = Math.min(len, count - pos);
        System.arraycopy(buf, pos, b, off, n);
        pos += n;
        return n;
    }

    @Override
    public synchronized long skip(long n) throws IOException {
        buffer();
        if (n <= 0) {
            return 0;
        }
        if (pos >= count) {
            if (markpos < 0) {
                return in.skip(n);
            }
            if (!fill()) {
                return 0;
            }
        }
        long skipped = Math.min(n, count - pos);
        pos += (int) skipped;
        return skipped;
    }

    @Override
    public synchronized int available() throws IOException {
        buffer();
        int buffered = count - pos;
        int rest = in.available();
        return buffered > Integer.MAX_VALUE - rest ? Integer.MAX_VALUE : buffered + rest;
    }

    @Override
    public synchronized void mark(int readlimit) {
        marklimit = readlimit;
        markpos = pos;
    }

    @Override
    public synchronized void reset() throws IOException {
        buffer();
        if (markpos < 0) {
            throw new IOException("Mark has been invalidated.");
        }
        pos = markpos;
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    /**
     * Gives the buffer back to the pool and closes the wrapped stream.
     */
    @Override
    public synchronized void close() throws IOException {
        if (buf != null) {
            pool.put(buf);
            buf = null;
        }
        in.close();
    }
}
