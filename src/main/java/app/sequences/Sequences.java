/*
 * Public entry points that forward to the package helpers: asSequence builds a single-use
 * sequence, and toList builds a read-only list.
 */
package app.sequences;

import java.util.Iterator;
import java.util.List;

import kotlin.sequences.Sequence;

public abstract class Sequences extends SequenceCollections {
    public static Sequence asSequence(Iterator it) {
        return SequenceHelpers.sequenceFromIterator(it);
    }

    public static List toList(Sequence sequence) {
        return SequenceCollections.toList(sequence);
    }
}
