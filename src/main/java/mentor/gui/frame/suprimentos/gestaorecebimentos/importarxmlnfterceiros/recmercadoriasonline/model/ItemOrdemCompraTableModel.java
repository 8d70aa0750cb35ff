/*
 * Serves rows of purchase-order grade items to a table. Each row is a HashMap holding
 * "gradeItemOrdemCompra", "qtdRecepionada" and "itemUnidadeMedida". getValueAt reads most columns
 * through the GradeItemOrdemCompra and its order item and product. The quantity to receive and the
 * chosen unit come from the map itself, and setValueAt writes only those two map entries back.
 * Column indexes match ItemOrdemCompraColumnModel, and getColumnCount fixes the total at 14.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.model;

import com.touchcomp.basementor.model.vo.GradeItemOrdemCompra;
import com.touchcomp.basementor.model.vo.GradeItemRecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoComboBox;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemOrdemCompraTableModel extends StandardTableModel {

    public ItemOrdemCompraTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return Long.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                return Double.class;
            case 10:
                return Double.class;
            case 11:
                return ContatoComboBox.class;
            case 12:
                return String.class;
            case 13:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemOrdemCompra vo;
        Double qtdeARecepcionar;
        ItemUnidadeMedida itemUnidMedida;
        HashMap h = (HashMap) getObject(rowIndex);
        vo = (GradeItemOrdemCompra) h.get("gradeItemOrdemCompra");
        // The key spelling must match the one setValueAt writes under, or edits to column 10 would
        // never be read back.
        qtdeARecepcionar = (Double) h.get("qtdRecepionada");
        itemUnidMedida = (ItemUnidadeMedida) h.get("itemUnidadeMedida");
        switch (columnIndex) {
            case 0:
                return vo.getItemOrdemCompra().getOrdemCompra().getIdentificador();
            case 1:
                return vo.getItemOrdemCompra().getIdentificador();
            case 2:
                return vo.getItemOrdemCompra().getProduto().getIdentificador();
            case 3:
                return vo.getItemOrdemCompra().getProduto().getCodigoAuxiliar();
            case 4:
                return vo.getItemOrdemCompra().getProduto().getNome();
            case 5:
                return vo.getItemOrdemCompra().getProduto().getUnidadeMedida().getSigla();
            case 6:
                // The Grade column shows the colour name of the grade's GradeCor.
                return vo.getGradeCor().getCor().getNome();
            case 7:
                return vo.getItemOrdemCompra().getValorUnitario();
            case 8:
                return vo.getQuantidade();
            case 9:
                // The balance is recomputed on every read, not stored, so it reflects the
                // reception list as it is at that moment.
                return getSaldoItem(vo);
            case 10:
                return qtdeARecepcionar;
            case 11: {
                // A unit chosen in the editor and stored in the map takes precedence. Until one is
                // chosen, the order item's own unit is shown.
                if (ToolMethods.isNotNull(itemUnidMedida)) {
                    return itemUnidMedida;
                }
                return vo.getItemOrdemCompra().getItemUnidadeMedida();
            }
            case 12:
                return vo.getItemOrdemCompra().getNaturezaOperacao();
            case 13:
                return vo.getItemOrdemCompra().getModeloFiscal();
            default:
                return null;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the quantity to receive (10) and the conversion unit (11) can be edited. The fiscal
        // columns 12 and 13 fall to the default case and stay read-only.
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
                return false;
            case 6:
                return false;
            case 7:
                return false;
            case 8:
                return false;
            case 9:
                return false;
            case 10:
                return true;
            case 11:
                return true;
            default:
                return false;
        }
    }

    /**
     * Reports 14 columns, so indexes 12 and 13 in the column model match the model columns that
     * getValueAt handles.
     */
    @Override
    public int getColumnCount() {
        return 14;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap h;
        h = (HashMap) getObject(row);
        switch (column) {
            case 10:
                // The value is stored as the editor delivers it. getValueAt later casts it to
                // Double, so the column 10 editor has to supply a Double.
                h.put("qtdRecepionada", aValue);
                break;
            case 11: {
                ItemUnidadeMedida item = (ItemUnidadeMedida) aValue;
                // A null selection is ignored, so clearing the combo keeps the previously chosen
                // unit instead of reverting to the order item's unit.
                if (item != null) {
                    h.put("itemUnidadeMedida", item);
                }
            }

            break;
        }
    }

    /**
     * Subtracts the sum of all reception quantities from the grade quantity. For example, quantity
     * 100 with receptions of 30 and 20 gives 100 - 50 = 50. An empty reception collection returns
     * the full quantity.
     */
    private Double getSaldoItem(GradeItemOrdemCompra vo) {
        Double qtdeRecepcao = 0.0;
        for (Object o : vo.getGradeItemRecepcaoMercadorias()) {
            GradeItemRecepcaoMercadorias i = (GradeItemRecepcaoMercadorias) o;
            qtdeRecepcao = qtdeRecepcao + i.getQuantidade();
        }
        return vo.getQuantidade() - qtdeRecepcao;

    }
}
