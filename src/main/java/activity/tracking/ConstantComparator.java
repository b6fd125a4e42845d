package activity.tracking;

import java.util.Comparator;

/**
 * Treats all elements as equal.
 */
public final class ConstantComparator implements Comparator {
    @Override
    public final int compare(Object obj1, Object obj2) {
        // Every pair is equal, so a stable sort keeps the input order.
        return 0;
    }
}
