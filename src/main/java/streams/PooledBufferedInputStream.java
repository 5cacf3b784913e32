package streams;

import pool.BufferPool;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A buffered stream whose buffer is borrowed from a BufferPool and given back on close.
 */
public class PooledBufferedInputStream extends BufferedInputStream {
    private final BufferPool pool;

    public PooledBufferedInputStream(InputStream in, BufferPool pool) {
        super(in);
        this.pool = pool;
        this.buf = pool.get(64 * 1024);
    }

    /**
     * Closes the wrapped stream and gives the buffer back to the pool.
     */
    @Override
    public void close() throws IOException {
        byte[] buffer = buf;
        super.close();
        if (buffer != null) {
            pool.put(buffer);
        }
    }
}
