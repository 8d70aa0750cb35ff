/*
 * Edits the list of own-issued invoices (NotaFiscalPropria) that an order references, one
 * DocumentosRefNFPropriaPed per row. Columns 1–4 mirror the linked invoice and are empty while
 * none is linked. Column 5 holds the NFe access key and column 6 is a button. The button runs
 * action, which opens a finder, links the chosen invoice and copies its key. The key can be typed
 * by hand only while no invoice is linked, because once one is linked the key comes from that
 * invoice.
 */
package mentor.gui.frame.vendas.pedido_1.pedidomodel;

import com.touchcomp.basementor.model.vo.DocumentosRefNFPropriaPed;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

public class DocRefNFPropriaTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static final TLogger logger = TLogger.get(DocRefNFPropriaTableModel.class);

    public DocRefNFPropriaTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        DocumentosRefNFPropriaPed g = (DocumentosRefNFPropriaPed) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                // This locks manual key entry as soon as an invoice has been linked through the
                // button.
                return g.getNotaFiscalPropria() == null;
            case 6:
                // The button column must be editable so that clicks reach action.
                return true;
        }
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Integer.class;
            case 3:
                return Date.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return ContatoButton.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        DocumentosRefNFPropriaPed g = (DocumentosRefNFPropriaPed) getObject(rowIndex);
        switch (columnIndex) {
            case 0: {
                return g.getIdentificador();
            }
            case 1: {
                // Series, number, issue date and billing unit all come from the linked invoice.
                // Each of these returns null when the row has none.
                if (g.getNotaFiscalPropria() != null) {
                    return g.getNotaFiscalPropria().getSerie();
                }
                return null;
            }
            case 2: {
                if (g.getNotaFiscalPropria() != null) {
                    return g.getNotaFiscalPropria().getNumeroNota();
                }
                return null;
            }
            case 3: {
                if (g.getNotaFiscalPropria() != null) {
                    return g.getNotaFiscalPropria().getDataEmissaoNota();
                }
                return null;
            }
            case 4: {
                if (g.getNotaFiscalPropria() != null) {
                    return g.getNotaFiscalPropria().getUnidadeFatCliente().toString();
                }
                return null;
            }
            case 5: {
                // The key is stored on the row itself, so a hand-typed key still shows when no
                // invoice is linked.
                return g.getChaveNFe();
            }
            case 6: {
                // The button column carries no value; only the click in action matters.
                return null;
            }
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        DocumentosRefNFPropriaPed g = (DocumentosRefNFPropriaPed) getObject(row);
        switch (column) {
            case 5:
                // Only the key column is writable. Writes to any other column are ignored.
                g.setChaveNFe((String) aValue);
                break;
        }
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public void action(JTable table, int row, int column) {
        // The column is not checked, so any call to action opens the finder for this row.
        DocumentosRefNFPropriaPed g = (DocumentosRefNFPropriaPed) getObject(row);
        NotaFiscalPropria nf = (NotaFiscalPropria) FinderFrame.findOne(DAOFactory.getInstance().getDAONotaFiscalPropria());
        // The finder's result replaces the link even when it is null. The key is overwritten only
        // when an invoice was actually chosen, so a null result keeps the previous key.
        g.setNotaFiscalPropria(nf);
        if (nf != null) {
            g.setChaveNFe(nf.getChaveNFE());
        }
    }
}
