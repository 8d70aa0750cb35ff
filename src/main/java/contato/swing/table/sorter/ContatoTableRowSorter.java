package contato.swing.table.sorter;

import java.util.Comparator;

import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * Row sorter of the program's tables.
 */
public class ContatoTableRowSorter extends TableRowSorter<TableModel> {

    public ContatoTableRowSorter(TableModel model) {
        super(model);
    }

    /**
     * Sorts every column with the given comparator.
     */
    public void initComparators(Comparator comparator) {
        for (int column = 0; column < getModel().getColumnCount(); column++) {
            setComparator(column, comparator);
        }
    }
}
