package app.sequences;

import checks.NullChecks;

import java.util.Iterator;

abstract class SequenceHelpers extends SequenceHelpersBase {
    public static Sequence sequenceFromIterator(final Iterator it) {
        NullChecks.checkNotNullParameter(it, "<this>");
        // The sequence hands out the same iterator on every call, so a second pass finds it
        // already consumed.
        return constrainOnce(new Sequence() {
            @Override
            public Iterator iterator() {
                return it;
            }
        });
    }

    public static final Sequence constrainOnce(Sequence sequence) {
        NullChecks.checkNotNullParameter(sequence, "<this>");
        // A sequence that is already an OnceOnlySequence is returned as is instead of being
        // wrapped again.
        return sequence instanceof OnceOnlySequence ? sequence : new OnceOnlySequence(sequence);
    }
}
