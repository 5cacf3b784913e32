package pool;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

/**
 * A small pool of byte arrays that callers borrow with get and give back with put.
 */
public class BufferPool {
    private static final int MAX_ARRAYS = 8;

    private final Deque<byte[]> arrays = new ArrayDeque<>();

    /**
     * Returns a pooled array of at least size bytes, or a new one if none fits.
     */
    public synchronized byte[] get(int size) {
        for (Iterator<byte[]> it = arrays.iterator(); it.hasNext(); ) {
            byte[] array = it.next();
            if (array.length >= size) {
                it.remove();
                return array;
            }
        }
        return new byte[size];
    }

    /**
     * Gives an array back to the pool. It is dropped when the pool is full.
     */
    public synchronized void put(byte[] array) {
        if (arrays.size() < MAX_ARRAYS) {
            arrays.push(array);
        }
    }
}
