/*
 * Shows a list of DocumentosRefNFCePR rows as a seven-column Swing table. Columns 1 to 4 are read
 * from the row's linked NFCe, column 5 holds the access key and column 6 is a button. Pressing the
 * button opens a finder on NFCe records. Picking one links it to the row and copies its key into
 * column 5. If the model was built with the owning frame, the pick also calls that frame's
 * recalcularImpostosNotaPropria. The key can be typed by hand until an NFCe is linked, and is
 * read-only after that.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model;

import com.touchcomp.basementor.model.vo.DocumentosRefNFCePR;
import com.touchcomp.basementor.model.vo.NFCe;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.GrupoDocRefenciadosNFPropriaFrame;
import mentor.gui.frame.framework.finder.FinderFrame;

public class DocRefNFCeTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static final TLogger logger = TLogger.get(DocRefNFCeTableModel.class);
    /**
     * Owning frame, set only by the two-argument constructor; when it is null, linking an NFCe
     * still fills the row but no recalculation runs.
     */
    private GrupoDocRefenciadosNFPropriaFrame grupoDocReferenciadosNFPropriaFrame;

    public DocRefNFCeTableModel(List objects) {
        super(objects);
    }

    public DocRefNFCeTableModel(List objects, GrupoDocRefenciadosNFPropriaFrame grupo) {
        super(objects);
        this.grupoDocReferenciadosNFPropriaFrame = grupo;
    }

    /**
     * Only the key column (5) and the button column (6) can be edited, and the key only while no
     * NFCe is linked. For example, a new row accepts a typed key, but once the finder links a note
     * the key comes from that note and is locked.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        DocumentosRefNFCePR g = (DocumentosRefNFCePR) getObject(rowIndex);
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
                return g.getNfce() == null;
            case 6:
                return true;
            default:
                return false;
        }
    }

    /**
     * Column 2 is Long because it carries the NFCe number; column 6 reports ContatoButton while
     * getValueAt returns null for it.
     */
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Long.class;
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
     * Columns 1 to 4 are null until an NFCe is linked. Column 4 also needs the note's billing unit
     * and shows it through toString. Column 5 is the row's own key, either typed or copied by
     * action.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        DocumentosRefNFCePR g = (DocumentosRefNFCePR) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return g.getIdentificador();
            case 1:
                if (g.getNfce() != null) {
                    return g.getNfce().getSerie();
                } else {
                    return null;
                }
            case 2:
                if (g.getNfce() != null) {
                    return g.getNfce().getNumero();
                } else {
                    return null;
                }
            case 3:
                if (g.getNfce() != null) {
                    return g.getNfce().getDataEmissao();
                } else {
                    return null;
                }
            case 4:
                if (g.getNfce() != null && g.getNfce().getUnidadeFatCliente() != null) {
                    return g.getNfce().getUnidadeFatCliente().toString();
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
     * Only column 5 is written back, matching the one data column isCellEditable allows; values
     * for any other column are dropped.
     */
    public void setValueAt(Object aValue, int row, int column) {
        DocumentosRefNFCePR g = (DocumentosRefNFCePR) getObject(row);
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
     * The column index is not checked, so any button column is handled the same way; column 6 is
     * the only one here. The finder result is stored even when it is null, which unlinks the NFCe
     * but keeps the old key. Only a non-null pick overwrites the key and triggers recalculation.
     */
    public void action(JTable table, int row, int column) {

        DocumentosRefNFCePR g = (DocumentosRefNFCePR) getObject(row);
        NFCe nf = (NFCe) FinderFrame.findOne(DAOFactory.getInstance().getDAONFCe());
        g.setNfce(nf);
        if (nf != null) {
            g.setChaveNFe(nf.getChaveNFCe());
            recalcularImpostosNotaPropria();
        }
    }

    /**
     * Forwards to the owning frame when one was given; after the one-argument constructor this
     * does nothing.
     */
    private void recalcularImpostosNotaPropria() {
        if (grupoDocReferenciadosNFPropriaFrame != null) {
            grupoDocReferenciadosNFPropriaFrame.recalcularImpostosNotaPropria();
        }
    }
}
