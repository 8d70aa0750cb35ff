/*
 * Shows a list of VersaoRepositorioBI rows in a Swing table, mapping each column index to a field
 * of the version, of its repository, or of the repository's import record. Reads go through
 * getValueAt. Edits go through setValueAt and are written straight back onto the same row objects,
 * with booleans stored as short flags 1/0 and the classification enum stored as its value.
 * isCellEditable, getColumnClass, getValueAt and setValueAt all switch on the same column indexes,
 * so a column moved in one must be moved in all four.
 */
package mentor.gui.frame.businessintelligence.publicarbi.model;

import com.touchcomp.basementor.constants.enums.bi.EnumConstBusinessIntelligenceTipo;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.RepositorioBi;
import com.touchcomp.basementor.model.vo.VersaoRepositorioBI;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CarregarBiTableModel extends StandardTableModel {

    /**
     * getValueAt and setValueAt cast every element of this list to VersaoRepositorioBI, so it may
     * hold only that type.
     */
    public CarregarBiTableModel(final List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        // Columns 7, 9, 10 and 11 are editable, and they are exactly the columns setValueAt
        // writes.
        switch (columnIndex) {
            case 7: {
                return true;
            }
            case 9: {
                return true;
            }
            case 10: {
                return true;
            }
            case 11: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public int getColumnCount() {
        return 10;
    }

    @Override
    public Class<?> getColumnClass(final int columnIndex) {
        // A standard JTable picks renderers and editors from these classes, so the Boolean columns
        // 7 and 11 appear as check boxes.
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Long.class;
            case 4:
                return Long.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            case 7:
                return Boolean.class;
            case 8:
                return String.class;
            case 9:
                return String.class;
            case 10:
                return Long.class;
            case 11:
                return Boolean.class;
            default:
                return Object.class;
        }
    }
    boolean buscarBi = false;

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        final VersaoRepositorioBI vo = (VersaoRepositorioBI) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // Identifier 12 and name "Vendas" display as "12 - Vendas".
                return vo.getIdentificador() + " - " + vo.getRepositorioBI().getNomeBi();
            case 1:
                return vo.getRepositorioBI().getDescricao();
            case 2:
                return vo.getPessoaResponsavel().getNome();
            case 3:
                // Column 3 is the repository's version number, while column 4 below is the number
                // of this particular version.
                return vo.getRepositorioBI().getNumeroVersao();
            case 4:
                return vo.getNumeroVersao();
            case 5:
                return getNodos(vo.getRepositorioBI());
            case 6:
                return vo.getDescricaoAlteracoes();
            case 7:
                // A null flag reads as false, and only the value 1 reads as true.
                return vo.getVersaoBIPadraoCliente() != null && (vo.getVersaoBIPadraoCliente()) == 1;
            case 8:
                return null;
            case 9:
                // Turns the stored classification code back into its enum constant, the reverse of
                // what setValueAt does for column 9.
                return EnumConstBusinessIntelligenceTipo.get(vo.getRepositorioBI().getImportacaoBi().getTipoClassificacaoBI());
            case 10:
                return vo.getRepositorioBI().getImportacaoBi().getNumeroBI();
            case 11:
                // A null flag shows as unticked, the same as 0.
                return vo.getPublicado() != null ? vo.getPublicado() == 1 : false;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(final Object aValue, final int row, final int column) {
        final VersaoRepositorioBI vo = (VersaoRepositorioBI) getObjects().get(row);
        switch (column) {
            case 7: {
                // True stores 1 and false stores 0, the same encoding getValueAt reads for column
                // 7.
                final Boolean padrao = (Boolean) aValue;
                if (padrao) {
                    vo.setVersaoBIPadraoCliente((short) 1);
                } else {
                    vo.setVersaoBIPadraoCliente((short) 0);
                }
                break;
            }
            case 9: {
                final EnumConstBusinessIntelligenceTipo t = (EnumConstBusinessIntelligenceTipo) aValue;
                // A null choice clears the classification; any other choice stores the enum's
                // value.
                if (t != null) {
                    vo.getRepositorioBI().getImportacaoBi().setTipoClassificacaoBI(t.getValue());
                } else {
                    vo.getRepositorioBI().getImportacaoBi().setTipoClassificacaoBI(null);
                }
                break;
            }
            case 10: {
                vo.getRepositorioBI().getImportacaoBi().setNumeroBI((Long) aValue);
                break;
            }
            case 11: {
                final Boolean publicado = (Boolean) aValue;
                // Both null and false store 0.
                if (publicado != null && publicado) {
                    vo.setPublicado((short) 1);
                } else {
                    vo.setPublicado((short) 0);
                }
                break;
            }
        }
    }

    /**
     * Appends each node's toString followed by ";", so nodes A and B give "A;B;".
     */
    private Object getNodos(final RepositorioBi repositorioBI) {
        final StringBuilder sb = new StringBuilder();
        for (final Nodo nodo : repositorioBI.getNodos()) {
            sb.append(nodo.toString());
            sb.append(";");
        }
        return sb.toString();
    }
}
