/*
 * Adapts a list of ItemParamNomeclaturaProdutoXML rows to a Swing table. Each row shows read-only
 * data from the linked product next to editable fields: description, unit, conversion factor, two
 * barcodes and three flags. The flags are stored as short 1 or 0 on the row object and shown as
 * Boolean checkboxes. Choosing a unit also copies the conversion factor from the product's
 * matching active unit entry, which the user can then overwrite.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.paramnomeclaturaprodutoxml.model;

import com.touchcomp.basementor.model.vo.ItemParamNomeclaturaProdutoXML;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoComboBox;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemParamNomeclaturaProdutoXMLTableModel extends StandardTableModel {

    public ItemParamNomeclaturaProdutoXMLTableModel(List objects) {
        super(objects);
    }

    /**
     * Each index returns the class the table uses to pick a renderer and editor. Column 4 reports
     * ContatoComboBox even though getValueAt returns a UnidadeMedida there. Columns 8 to 10 are
     * Boolean, so they render as checkboxes.
     */
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return ContatoComboBox.class;
            case 5:
                return Double.class;
            case 6:
                return String.class;
            case 7:
                return String.class;
            case 8:
                return Boolean.class;
            case 9:
                return Boolean.class;
            case 10:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        ItemParamNomeclaturaProdutoXML vo = (ItemParamNomeclaturaProdutoXML) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return true;
            case 4:
                return true;
            case 5:
                return true;
            case 6:
                return true;
            case 7:
                return true;
            case 8:
                return true;
            case 9:
                return true;
            case 10:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 10;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemParamNomeclaturaProdutoXML vo = (ItemParamNomeclaturaProdutoXML) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getCodigoAuxiliar();
            case 2:
                // Joins the product name and its unit's sigla with " - ", for example "Parafuso"
                // and "UN" become "Parafuso - UN". This needs both the product and its unit set;
                // otherwise it throws a NullPointerException.
                return vo.getProduto().getNome() + " - " + vo.getProduto().getUnidadeMedida().getSigla();
            case 3:
                return vo.getDescricao();
            case 4:
                return vo.getUnidadeMedida();
            case 5:
                return vo.getFatorConversao();
            case 6:
                return vo.getCodigoBarrasEan();
            case 7:
                return vo.getCodigoBarrasEanTrib();
            case 8:
                // Only a stored value equal to 1 shows as checked, and 0 shows unchecked. Column 9
                // applies the same rule to the tributada flag.
                if (ToolMethods.isEquals(vo.getUtilizaConversaoQtdeComercial(), (short) 1)) {
                    return true;
                }
                return false;
            case 9:
                if (ToolMethods.isEquals(vo.getUtilizaConversaoQtdeTributada(), (short) 1)) {
                    return true;
                }
                return false;
            case 10:
                // Uses the same 1-means-checked rule as columns 8 and 9, written as a single
                // expression.
                return ToolMethods.isEquals(vo.getConcatInfAddProduto(), (short) 1);
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemParamNomeclaturaProdutoXML vo = ((ItemParamNomeclaturaProdutoXML) getObject(row));
        switch (column) {
            case 3:
                vo.setDescricao((String) aValue);
                break;
            case 4:
                vo.setUnidadeMedida((UnidadeMedida) aValue);
                if (vo.getUnidadeMedida() != null) {
                    // Takes the first active entry of the product's unit list whose unit equals
                    // the chosen one and copies its factor. For example, an active "CX" entry with
                    // factor 12 sets the factor to 12. If no entry matches, or the unit is cleared
                    // to null, the previous factor stays.
                    for (ItemUnidadeMedida i : (List<ItemUnidadeMedida>) vo.getProduto().getItemUnidadeMedida()){
                        // equals is called on each entry's own unit, so every entry in the
                        // product's list must have a unit set.
                        if (i.getUnidadeMedida().equals(vo.getUnidadeMedida()) && ToolMethods.isAffirmative(i.getAtivo())){
                            vo.setFatorConversao(i.getFatorConversao());
                            break;
                        }
                    }
                }

                break;
            case 5:
                // A manual edit replaces whatever factor the unit selection filled in.
                vo.setFatorConversao((Double) aValue);
                break;
            case 6:
                vo.setCodigoBarrasEan((String) aValue);
                break;
            case 7:
                vo.setCodigoBarrasEanTrib((String) aValue);
                break;
            case 8: {
                // The value is unboxed, so a null would throw. true stores 1 and false stores 0,
                // which matches the test in getValueAt.
                Boolean utilizaComercial = (Boolean) aValue;
                if (utilizaComercial) {
                    vo.setUtilizaConversaoQtdeComercial((short) 1);
                } else {
                    vo.setUtilizaConversaoQtdeComercial((short) 0);
                }
                break;
            }
            case 9: {
                Boolean utilizaTributada = (Boolean) aValue;
                if (utilizaTributada) {
                    vo.setUtilizaConversaoQtdeTributada((short) 1);
                } else {
                    vo.setUtilizaConversaoQtdeTributada((short) 0);
                }
                break;
            }
            case 10: {
                Boolean concatInfAdd = (Boolean) aValue;
                if (concatInfAdd) {
                    vo.setConcatInfAddProduto((short) 1);
                } else {
                    vo.setConcatInfAddProduto((short) 0);
                }
                break;
            }
        }
    }
}
