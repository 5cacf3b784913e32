/*
 * Checks three things about Sequences built from an iterator. toList keeps order and returns an
 * unmodifiable list, and the sequence hands out only one iterator. Null arguments throw
 * NullPointerException naming the parameter.
 */
package app.sequences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import kotlin.sequences.Sequence;
import org.junit.Test;

public class SequencesTest {
    @Test
    public void toListGivesElementsInOrderAsReadOnlyList() {
        List list = Sequences.toList(Sequences.asSequence(List.of("a", "b", "c").iterator()));
        assertEquals(List.of("a", "b", "c"), list);
        assertThrows(UnsupportedOperationException.class, () -> list.add("d"));
    }

    @Test
    public void sequenceCanBeIteratedOnlyOnce() {
        Sequence seq = Sequences.asSequence(List.of("a").iterator());
        // constrainOnce returns the sequence itself, so the single-use rule already applies to
        // seq.
        assertSame(seq, SequenceHelpers.constrainOnce(seq));
        seq.iterator();
        assertThrows(IllegalStateException.class, seq::iterator);
        Sequence other = Sequences.asSequence(List.of("a").iterator());
        // toList takes the only iterator, so a second toList on the same sequence fails too.
        Sequences.toList(other);
        assertThrows(IllegalStateException.class, () -> Sequences.toList(other));
    }

    @Test
    public void nullArgumentsNameTheParameter() {
        NullPointerException e = assertThrows(NullPointerException.class, () -> Sequences.toList(null));
        // Kotlin's null-check messages end with the parameter name; <this> is the receiver of an
        // extension function.
        assertTrue(e.getMessage().endsWith("<this>"));
        Sequence seq = Sequences.asSequence(new ArrayList().iterator());
        e = assertThrows(NullPointerException.class, () -> SequenceCollections.toCollection(seq, null));
        assertTrue(e.getMessage().endsWith("destination"));
    }
}
