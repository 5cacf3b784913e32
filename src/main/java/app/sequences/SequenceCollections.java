/*
 * Copies a Kotlin Sequence into Java collections. toCollection drains the sequence's iterator into
 * a caller-given destination, toMutableList runs it with a new ArrayList, and toList passes that
 * list through ListHelpers.readOnlyList.
 */
package app.sequences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

import collections.ListHelpers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

abstract class SequenceCollections extends SequenceCollectionsBase {
    /**
     * Elements are added in iteration order, and the same destination object is returned. An empty
     * sequence leaves the destination unchanged.
     */
    public static final Collection toCollection(Sequence sequence, Collection collection) {
        Intrinsics.checkNotNullParameter(sequence, "<this>");
        Intrinsics.checkNotNullParameter(collection, "destination");
        Iterator<Object> it = sequence.iterator();
        while (it.hasNext()) {
            collection.add(it.next());
        }
        return collection;
    }

    public static List toList(Sequence sequence) {
        Intrinsics.checkNotNullParameter(sequence, "<this>");
        return ListHelpers.readOnlyList(toMutableList(sequence));
    }

    public static final List toMutableList(Sequence sequence) {
        Intrinsics.checkNotNullParameter(sequence, "<this>");
        return (List) toCollection(sequence, new ArrayList());
    }
}
