package collections;

import java.util.Collections;
import java.util.List;

public abstract class ListHelpers {
    /**
     * Returns a read-only view of the given list.
     */
    public static List readOnlyList(List list) {
        // Changes to the list show through this view; calling add or set on the view throws
        // UnsupportedOperationException.
        return Collections.unmodifiableList(list);
    }
}
