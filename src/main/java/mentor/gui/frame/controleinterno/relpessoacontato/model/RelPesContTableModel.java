/*
 * Shows contact records (RelPessoaContato) in a read-only grid. getValueAt maps columns 0 to 7 to
 * the identifier, protocol number, origin of the request, expected and actual finish dates,
 * client, user and a finished checkbox. No cell is editable, and setValueAt and action do nothing,
 * so the table only displays rows.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;

public class RelPesContTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static TLogger logger = TLogger.get(RelPesContTableModel.class);

    public RelPesContTableModel(final List objects) {
        super(objects);
    }

    /**
     * The switch has no cases, so every cell reports false.
     */
    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        final RelPessoaContato vo = (RelPessoaContato) getObject(rowIndex);
        switch (columnIndex) {
        }
        return false;
    }

    @Override
    public Class<?> getColumnClass(final int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            case 7:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        final RelPessoaContato vo = (RelPessoaContato) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNrProtocolo();
            case 2:
                return vo.getProcedenciaSolicitacaoContato();
            case 3:
                return vo.getDataPrevFinalizacao();
            case 4:
                return vo.getDataFinalizacao();
            case 5:
                return vo.getClienteContSistemas();
            case 6:
                return vo.getUsuario();
            case 7:
                // A row counts as finished only when the flag is exactly 1; null or any other
                // value shows an unchecked box.
                return (vo.getFinalizado() != null) && (vo.getFinalizado().shortValue() == (short) 1);
        }
        // Columns past 7 return the Class object Object.class, not null.
        return Object.class;
    }

    /**
     * Left empty. Since no cell reports as editable, JTable starts no editor here, so table edits
     * do not reach this method.
     */
    @Override
    public void setValueAt(final Object aValue, final int row, final int column) {
    }

    @Override
    public int getColumnCount() {
        return 10;
    }

    /**
     * Button clicks reported through ContatoButtonColumnListener have no effect.
     */
    @Override
    public void action(final JTable table, final int rowIndex, final int columnIndex) {

    }
}
