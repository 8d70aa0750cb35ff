/*
 * Adapts a list of two-element object arrays to a Swing table. Element 0 holds an
 * ItemCompFreteRemDest whose freight component description fills column 0. Element 1 holds a Short
 * flag that column 1 shows and edits as a checkbox. Edits are written back into the array itself,
 * so the rows of the caller's list change in place. As a button-column listener, it opens a finder
 * to pick a freight calculation table for the row's first element.
 */
package mentor.gui.frame.cadastros.transportes.remetentedestinatario.model;

import com.touchcomp.basementor.model.vo.ItemCompFreteRemDest;
import com.touchcomp.basementor.model.vo.TabelaCalculoFrete;
import com.touchcomp.basementor.model.vo.ValorTpConjTranspCompFrete;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreDAOFactory;

public class ItemCompFreteRemDestTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static TLogger logger = TLogger.get(ItemCompFreteRemDestTableModel.class);

    public ItemCompFreteRemDestTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only column 1, the flag checkbox, is editable; the fetched row is not consulted when
        // deciding.
        Object[] vo = (Object[]) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        // Six columns are reported, but getValueAt supplies values only for columns 0 and 1; every
        // other column reads as null.
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object[] vo = (Object[]) getObject(rowIndex);
        ItemCompFreteRemDest i = (ItemCompFreteRemDest) vo[0];
        switch (columnIndex) {
            case 0:
                // A null description is shown as an empty string rather than null.
                if (i.getComponenteFrete().getDescricao() != null) {
                    return i.getComponenteFrete().getDescricao();
                } else {
                    return "";
                }
            case 1:
                // Only a stored value of exactly 1 counts as checked; null, 0 or any other short
                // shows as unchecked.
                Short a = (Short) vo[1];
                if (a != null && a == (short) 1) {
                    return true;
                } else {
                    return false;
                }

        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Object[] vo = (Object[]) getObject(row);
        ItemCompFreteRemDest i = (ItemCompFreteRemDest) vo[0];
        switch (column) {
            case 1:
                // Stores the checkbox state back as a Short, true as 1 and false as 0, which is
                // the form getValueAt reads.
                vo[1] = (Boolean) aValue ? (short) 1 : (short) 0;
                break;

        }
    }

    /**
     * Button-column callback: lets the user pick a freight calculation table in a finder and
     * assigns the result to the row's first element.
     */
    public void action(JTable table, int row, int column) {
        Object[] vo = (Object[]) getObject(row);
        ValorTpConjTranspCompFrete i = (ValorTpConjTranspCompFrete) vo[0];
        i.setTabelaCalculoFrete((TabelaCalculoFrete) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOTabelaCalculoFrete()));
    }

}
