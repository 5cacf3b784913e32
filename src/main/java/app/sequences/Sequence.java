package app.sequences;

import java.util.Iterator;

/**
 * A source of elements that is read through an iterator.
 */
public interface Sequence<T> {
    Iterator<T> iterator();
}
