/*
 * Shows DocumentosRefNFTerceirosPR rows as a seven-column table. Columns 1 to 4 are read from the
 * linked NotaFiscalTerceiros, column 5 holds the NF-e key and column 6 is a button. The button
 * opens a finder on third-party notes; a pick links the note and copies its key into column 5. The
 * key can be typed by hand until a note is linked and is read-only afterwards. No tax
 * recalculation happens here, since the model keeps no reference to a frame.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model;

import com.touchcomp.basementor.model.vo.DocumentosRefNFTerceirosPR;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

public class DocRefNFTerceirosTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static final TLogger logger = TLogger.get(DocRefNFTerceirosTableModel.class);

    public DocRefNFTerceirosTableModel(List objects) {
        super(objects);
    }

    /**
     * Besides the button in column 6, the key in column 5 is the only editable cell, and only
     * while no NotaFiscalTerceiros is linked. For example, a fresh row accepts a typed key, but
     * after a pick the key comes from the note and is locked.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        DocumentosRefNFTerceirosPR g = (DocumentosRefNFTerceirosPR) getObject(rowIndex);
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
                return g.getNotaFiscalTerceiros() == null;
            case 6:
                return true;
            default:
                return false;
        }
    }

    /**
     * Column 2 is Integer for the note number and column 3 is Date; column 6 is the button column
     * and has no value.
     */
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
            default:
                return Object.class;
        }
    }

    /**
     * Columns 1 to 4 are null while no note is linked. Column 4 returns the supplier billing unit
     * object itself, not its text. Column 5 is the row's key, either typed or copied by action.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        DocumentosRefNFTerceirosPR g = (DocumentosRefNFTerceirosPR) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return g.getIdentificador();
            case 1:
                if (g.getNotaFiscalTerceiros() != null) {
                    return g.getNotaFiscalTerceiros().getSerie();
                } else {
                    return null;
                }
            case 2:
                if (g.getNotaFiscalTerceiros() != null) {
                    return g.getNotaFiscalTerceiros().getNumeroNota();
                } else {
                    return null;
                }
            case 3:
                if (g.getNotaFiscalTerceiros() != null) {
                    return g.getNotaFiscalTerceiros().getDataEmissao();
                } else {
                    return null;
                }
            case 4:
                if (g.getNotaFiscalTerceiros() != null) {
                    return g.getNotaFiscalTerceiros().getUnidadeFatFornecedor();
                } else {
                    return null;
                }
            case 5:
                return g.getChaveNFe();
            case 6:
                return null;
        }
        return null;
    }

    /**
     * Only column 5 is stored, matching isCellEditable; any other column's value is dropped.
     */
    public void setValueAt(Object aValue, int row, int column) {
        DocumentosRefNFTerceirosPR g = (DocumentosRefNFTerceirosPR) getObject(row);
        switch (column) {
            case 5:
                g.setChaveNFe((String) (aValue));
                break;

        }
    }

    public int getColumnCount() {
        return 7;
    }

    /**
     * The column index is not checked; column 6 is the only button. The pick is stored even when
     * null, which unlinks the note while keeping the earlier key. Only a non-null pick replaces
     * the key with the note's NF-e key.
     */
    public void action(JTable table, int row, int column) {
        DocumentosRefNFTerceirosPR g = (DocumentosRefNFTerceirosPR) getObject(row);
        NotaFiscalTerceiros nf = (NotaFiscalTerceiros) FinderFrame.findOne(DAOFactory.getInstance().getDAONotaFiscalTerceiros());
        g.setNotaFiscalTerceiros(nf);
        if (nf != null) {
            g.setChaveNFe(nf.getChaveNFE());
        }
    }
}
