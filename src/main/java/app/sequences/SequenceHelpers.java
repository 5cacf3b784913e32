/*
 * Turns an Iterator into a Sequence that can be iterated only once. The anonymous Sequence returns
 * the same iterator on every call, and constrainOnce wraps it in Kotlin's ConstrainedOnceSequence,
 * which throws on a second iteration.
 */
package app.sequences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.Sequence;

import java.util.Iterator;

abstract class SequenceHelpers extends SequenceHelpersBase {
    public static Sequence sequenceFromIterator(final Iterator it) {
        Intrinsics.checkNotNullParameter(it, "<this>");
        // The wrapper matters because the iterator is shared, so a second pass would otherwise see
        // an iterator that is already used up.
        return constrainOnce(new Sequence() {
            @Override
            public Iterator iterator() {
                return it;
            }
        });
    }

    public static final Sequence constrainOnce(Sequence sequence) {
        Intrinsics.checkNotNullParameter(sequence, "<this>");
        // A sequence that is already a ConstrainedOnceSequence is returned as is instead of being
        // wrapped again.
        return sequence instanceof ConstrainedOnceSequence ? sequence : new ConstrainedOnceSequence(sequence);
    }
}
