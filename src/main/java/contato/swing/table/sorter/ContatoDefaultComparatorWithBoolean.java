package contato.swing.table.sorter;

import java.util.Comparator;

/**
 * Orders the values of a column: false before true, numbers, dates and texts by their natural
 * order, other values by their text; empty cells first.
 */
public class ContatoDefaultComparatorWithBoolean implements Comparator<Object> {

    private static final ContatoDefaultComparatorWithBoolean INSTANCE = new ContatoDefaultComparatorWithBoolean();

    public static ContatoDefaultComparatorWithBoolean getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object o1, Object o2) {
        if (o1 == null || o2 == null) {
            return o1 == o2 ? 0 : (o1 == null ? -1 : 1);
        }
        if (o1 instanceof Number && o2 instanceof Number) {
            return Double.compare(((Number) o1).doubleValue(), ((Number) o2).doubleValue());
        }
        if (o1 instanceof Comparable && o1.getClass().isInstance(o2)) {
            return ((Comparable) o1).compareTo(o2);
        }
        return o1.toString().compareToIgnoreCase(o2.toString());
    }
}
