/*
 * Presents rental time entries as a five-column Swing table. Columns 0 and 1 edit the start and
 * end hours, and column 4 edits the total value. Column 3 shows the operator's name read-only.
 * Column 2 holds a button whose click opens a person finder, and the chosen person becomes the
 * row's operator.
 */
package mentor.gui.frame.manutencaoativos.gestaoordemservico.apontamentolocacaoequipamento.model;

import com.touchcomp.basementor.model.vo.ItemApontamentoLocacao;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreDAOFactory;

/**
 * Rental time entries (ItemApontamentoLocacao): start and end hours, operator and total value;
 * the button of column 2 picks the operator.
 */
public class ApontamentoLocacaoTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public ApontamentoLocacaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every column but 3 is editable, column 2 included, so the operator name changes only
        // through action.
        return columnIndex != 3;
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
            case 1:
                return Date.class;
            case 4:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Column 2 carries no data of its own and reads as null. An item with no operator yet
        // shows an empty cell in column 3 instead of failing.
        ItemApontamentoLocacao item = (ItemApontamentoLocacao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return item.getHoraInicial();
            case 1:
                return item.getHoraFinal();
            case 3:
                return item.getOperador() != null ? item.getOperador().getNome() : null;
            case 4:
                return item.getValorTotal();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // The casts expect the column editors to deliver a Date or a Double; any other type fails
        // with ClassCastException. Columns 2 and 3 are ignored here.
        ItemApontamentoLocacao item = (ItemApontamentoLocacao) getObject(row);
        switch (column) {
            case 0:
                item.setHoraInicial((Date) aValue);
                break;
            case 1:
                item.setHoraFinal((Date) aValue);
                break;
            case 4:
                item.setValorTotal((Double) aValue);
                break;
            default:
                break;
        }
    }

    @Override
    public void action(JTable table, int row, int column) {
        // Runs when the button column is clicked and searches persons through the finder. A null
        // result leaves the row as it was.
        Pessoa operador = (Pessoa) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOPessoa());
        if (operador != null) {
            ((ItemApontamentoLocacao) getObject(row)).setOperador(operador);
            // Repaints just this row so that column 3 shows the new operator's name.
            fireTableRowsUpdated(row, row);
        }
    }
}
