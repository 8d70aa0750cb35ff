/*
 * Shows DocumentosRefNFPropriaPR rows as a seven-column table. Columns 1 to 4 are read from the
 * linked NotaFiscalPropria, column 5 is the NF-e key and column 6 is a button. The button runs a
 * finder over NotaFiscalPropria records; a pick links the note and copies its key. When the model
 * holds the owning frame, the pick also asks that frame to recalculate taxes. The key can be typed
 * by hand only while no note is linked.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model;

import com.touchcomp.basementor.model.vo.DocumentosRefNFPropriaPR;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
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

public class DocRefNFPropriaTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static final TLogger logger = TLogger.get(DocRefNFPropriaTableModel.class);
    /**
     * Owning frame, given only through the two-argument constructor; when it is null, picks still
     * fill the row but skip the tax recalculation.
     */
    private GrupoDocRefenciadosNFPropriaFrame grupoDocReferenciadosNFPropriaFrame;

    public DocRefNFPropriaTableModel(List objects) {
        super(objects);
    }

    public DocRefNFPropriaTableModel(List objects, GrupoDocRefenciadosNFPropriaFrame grupo) {
        super(objects);
        this.grupoDocReferenciadosNFPropriaFrame = grupo;
    }

    /**
     * Only column 5 (key) and column 6 (button) accept edits, and the key only while
     * getNotaFiscalPropria is null. For example, a row linked through the finder shows the note's
     * key but will not let it be retyped.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        DocumentosRefNFPropriaPR g = (DocumentosRefNFPropriaPR) getObject(rowIndex);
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
                return g.getNotaFiscalPropria() == null;
            case 6:
                return true;
            default:
                return false;
        }
    }

    /**
     * Column 2 is Integer because it shows the note number; column 6 is the button and has no
     * value.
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
     * Columns 1 to 4 are null until a note is linked. Column 4 calls toString on the note's client
     * billing unit, so a linked note needs one. Column 5 returns the row's key, whether typed or
     * copied.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        DocumentosRefNFPropriaPR g = (DocumentosRefNFPropriaPR) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return g.getIdentificador();
            case 1:
                if (g.getNotaFiscalPropria() != null) {
                    return g.getNotaFiscalPropria().getSerie();
                } else {
                    return null;
                }
            case 2:
                if (g.getNotaFiscalPropria() != null) {
                    return g.getNotaFiscalPropria().getNumeroNota();
                } else {
                    return null;
                }
            case 3:
                if (g.getNotaFiscalPropria() != null) {
                    return g.getNotaFiscalPropria().getDataEmissaoNota();
                } else {
                    return null;
                }
            case 4:
                if (g.getNotaFiscalPropria() != null) {
                    return g.getNotaFiscalPropria().getUnidadeFatCliente().toString();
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
     * Column 5 is the only one written back, in line with isCellEditable.
     */
    public void setValueAt(Object aValue, int row, int column) {
        DocumentosRefNFPropriaPR g = (DocumentosRefNFPropriaPR) getObject(row);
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
     * The column is not checked; column 6 is the only button. The finder result is stored even
     * when null, which unlinks the note but leaves the previous key. A non-null pick copies the
     * note's key and then triggers recalculation.
     */
    public void action(JTable table, int row, int column) {
        DocumentosRefNFPropriaPR g = (DocumentosRefNFPropriaPR) getObject(row);
        NotaFiscalPropria nf = (NotaFiscalPropria) FinderFrame.findOne(DAOFactory.getInstance().getDAONotaFiscalPropria());
        g.setNotaFiscalPropria(nf);
        if (nf != null) {
            g.setChaveNFe(nf.getChaveNFE());
            recalcularImpostosNotaPropria();
        }
    }

    /**
     * Forwards to the owning frame if present; after the one-argument constructor it does nothing.
     */
    private void recalcularImpostosNotaPropria() {
        if (grupoDocReferenciadosNFPropriaFrame != null) {
            grupoDocReferenciadosNFPropriaFrame.recalcularImpostosNotaPropria();
        }
    }
}
