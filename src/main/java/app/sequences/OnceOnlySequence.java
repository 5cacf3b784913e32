package app.sequences;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Wraps a sequence so that it can be iterated only once.
 */
final class OnceOnlySequence<T> implements Sequence<T> {
    private final AtomicReference<Sequence<T>> sequenceRef;

    OnceOnlySequence(Sequence<T> sequence) {
        this.sequenceRef = new AtomicReference<>(sequence);
    }

    /**
     * Throws IllegalStateException when called a second time.
     */
    @Override
    public Iterator<T> iterator() {
        Sequence<T> sequence = sequenceRef.getAndSet(null);
        if (sequence == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        return sequence.iterator();
    }
}
