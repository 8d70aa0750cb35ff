/*
 * Lets the user attach a fiscal process to each reference row. A click in the button column calls
 * action, which opens a finder over the process DAO and stores the chosen process on the row.
 * getValueAt then reads columns 1 to 3 from that process, so they stay empty until one is picked.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model;

import com.touchcomp.basementor.model.vo.DocumentosRefProcessosPR;
import com.touchcomp.basementor.model.vo.ProcessoFiscal;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

/**
 * Table model for fiscal process references: columns 1 to 3 show the linked process and column 4
 * is the search button.
 */
public class DocRefNFProcFiscalTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public DocRefNFProcFiscalTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only column 4, the search column, is editable; the process fields change only through
        // action.
        return columnIndex == 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
            case 1:
                return Long.class;
            case 4:
                return ContatoButton.class;
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        DocumentosRefProcessosPR g = (DocumentosRefProcessosPR) getObject(rowIndex);
        // A reference may have no process yet; each process column then returns null instead of
        // failing.
        ProcessoFiscal p = g.getProcessoFiscal();
        switch (columnIndex) {
            case 0:
                return g.getIdentificador();
            case 1:
                return p != null ? p.getIdentificador() : null;
            case 2:
                return p != null ? p.getDescricao() : null;
            case 3:
                // Column 3 shows whatever text the process's toString gives.
                return p != null ? p.toString() : null;
            default:
                // Column 4, the search column, carries no row data and returns null.
                return null;
        }
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public void action(JTable table, int row, int column) {
        DocumentosRefProcessosPR g = (DocumentosRefProcessosPR) getObject(row);
        // findOne returns the chosen process. A null result leaves the row's current process
        // unchanged.
        ProcessoFiscal p = (ProcessoFiscal) FinderFrame.findOne(DAOFactory.getInstance().getProcessoFiscalDAO());
        if (p != null) {
            g.setProcessoFiscal(p);
        }
    }
}
