/*
 * Lays out six columns, indexed 0 to 5 as in ItemOrdemCompraTableModel, and gives the fiscal model
 * column a combo box editor. The editor's choices are rebuilt from the row's item each time
 * editing starts, and the value picked there reaches the table model's setValueAt for column 5.
 */
package mentor.gui.frame.suprimentos.ordemcompra.editfornecedor.model;

import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

/**
 * Columns of ItemOrdemCompraTableModel; the fiscal model is chosen among those that apply to the
 * row's product bought from the order's supplier unit under the item's operation nature.
 */
public class ItemOrdemCompraColumnModel extends StandardColumnModel {

    public ItemOrdemCompraColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id. Produto"));
        addColumn(criaColuna(1, 10, true, "Cód. Auxiliar"));
        addColumn(criaColuna(2, 35, true, "Produto"));
        addColumn(criaColuna(3, 10, true, "Quantidade"));
        addColumn(criaColuna(4, 10, true, "Valor Unitário"));
        TableColumn t = criaColuna(5, 25, true, "Modelo Fiscal");
        t.setCellEditor(new DefaultCellEditor(new ContatoComboBox()) {
            @Override
            public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
                JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
                // The view row is converted to the model index, so the right item is found when
                // the table is sorted or filtered.
                ItemOrdemCompra i = (ItemOrdemCompra) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
                try {
                    HelperModeloFiscal helper = ConfApplicationContext.getBean(HelperModeloFiscal.class);
                    // The list comes from HelperModeloFiscal for the product, the supplier of the
                    // order's billing unit, the item's operation nature and the logged company;
                    // the cell's current value is then selected in it.
                    combo.setModel(new DefaultComboBoxModel(helper.getModelosFiscais(i.getProduto(),
                            i.getOrdemCompra().getUnidadeFatFornecedor().getFornecedor(), i.getNaturezaOperacao(),
                            StaticObjects.getLogedEmpresa()).toArray()));
                    combo.setSelectedItem(value);
                } catch (ExceptionObjNotFound ex) {
                    // When the lookup finds nothing, the error is shown and the combo opens empty,
                    // so no fiscal model can be chosen for that row.
                    DialogsHelper.showError(ex.getMessage());
                    combo.setModel(new DefaultComboBoxModel());
                }
                return combo;
            }
        });
        addColumn(t);
    }
}
