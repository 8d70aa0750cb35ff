/*
 * Shows DocumentosRefMod1APR rows as a nine-column table. A row can be filled in two ways. One is
 * to type series, number, date and model, and pick the issuer with the person finder behind column
 * 6. The other is to press column 8 and pick a NotaFiscalTerceiros, whose date, issuer, model,
 * number and series are then copied into the row. Once a third-party note is linked, every
 * hand-filled column is locked, so the copied values cannot drift from the note.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model;

import com.touchcomp.basementor.model.vo.DocumentosRefMod1APR;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.tools.DateUtil;

public class DocRefNFMod1aTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static final TLogger logger = TLogger.get(DocRefNFMod1aTableModel.class);

    public DocRefNFMod1aTableModel(List objects) {
        super(objects);
    }

    /**
     * Columns 1, 2, 3, 6 and 7 are editable only while no NotaFiscalTerceiros is linked. Column 8
     * always is, so a different note can be picked at any time. For example, after a pick through
     * column 8, that button is the only editable cell left, and the issuer finder in column 6 is
     * disabled too.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        DocumentosRefMod1APR g = (DocumentosRefMod1APR) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return g.getNotaTerceiros() == null;
            case 2:
                return g.getNotaTerceiros() == null;
            case 3:
                return g.getNotaTerceiros() == null;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return g.getNotaTerceiros() == null;
            case 7:
                return g.getNotaTerceiros() == null;
            case 8:
                return true;
            default:
                return false;
        }
    }

    /**
     * Column 3 is declared Date; setValueAt expects the edited value as a String and converts it.
     * Columns 6 and 8 are buttons and carry no value.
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
            case 7:
                return String.class;
            case 8:
                return ContatoButton.class;
            default:
                return Object.class;
        }
    }

    /**
     * Columns 4 and 5 are null while there is no issuer. The state abbreviation in column 5 is
     * reached through the issuer's address, city and UF, so an issuer needs all of those set.
     * Column 7 returns the ModeloDocFiscal object itself, the same type setValueAt casts back to.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        DocumentosRefMod1APR g = (DocumentosRefMod1APR) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return g.getIdentificador();
            case 1:
                return g.getSerie();
            case 2:
                return g.getNumero();
            case 3:
                return g.getDataEmissao();
            case 4:
                if (g.getEmissor() != null) {
                    return g.getEmissor().getNome();
                } else {
                    return null;
                }
            case 5:
                if (g.getEmissor() != null) {
                    return g.getEmissor().getEndereco().getCidade().getUf().getSigla();
                } else {
                    return null;
                }
            case 6:
                return null;
            case 7:
                return g.getModeloDocFiscal();

            case 8:
                return null;
        }
        return null;
    }

    /**
     * Writes only columns 1, 2, 3 and 7, the typed fields. Column 3 is parsed from text by
     * DateUtil.strToDate. The issuer and the linked note change only through action.
     */
    public void setValueAt(Object aValue, int row, int column) {
        DocumentosRefMod1APR g = (DocumentosRefMod1APR) getObject(row);
        switch (column) {
            case 1:
                g.setSerie((String) (aValue));
                break;
            case 2:
                g.setNumero((Integer) (aValue));
                break;
            case 3:
                g.setDataEmissao(DateUtil.strToDate((String) aValue));
                break;
            case 7:
                g.setModeloDocFiscal((ModeloDocFiscal) aValue);
                break;
        }
    }

    public int getColumnCount() {
        return 9;
    }

    /**
     * Column 6 replaces the issuer with the person finder's result, storing null as well. Column 8
     * changes the row only when a note is picked. The issuer is then taken from the note's
     * supplier billing unit, through its supplier, to that supplier's person. Other column values
     * are ignored.
     */
    public void action(JTable table, int row, int column) {
        if (column == 6) {
            DocumentosRefMod1APR g = (DocumentosRefMod1APR) getObject(row);
            Pessoa nf = (Pessoa) FinderFrame.findOne(DAOFactory.getInstance().getDAOPessoa());
            g.setEmissor(nf);
        } else if (column == 8) {
            DocumentosRefMod1APR g = (DocumentosRefMod1APR) getObject(row);
            NotaFiscalTerceiros nf = (NotaFiscalTerceiros) FinderFrame.findOne(DAOFactory.getInstance().getDAONotaFiscalTerceiros());
            if (nf != null) {
                // The note's issue date is stored as the issue date.
                g.setDataEmissao(nf.getDataEmissao());
                g.setEmissor(nf.getUnidadeFatFornecedor().getFornecedor().getPessoa());
                g.setModeloDocFiscal(nf.getModeloDocFiscal());
                g.setNotaTerceiros(nf);
                g.setNumero(nf.getNumeroNota());
                g.setSerie(nf.getSerie());
            }

        }

    }
}
