/*
 * Cell editor for the fiscal-model column of a table of return items. Each time editing starts, it
 * rebuilds the combo's choices from HelperModeloFiscal for the row's product, the return's
 * operation nature, the logged company and a billing unit taken from the shared Params, then
 * selects the item's current model. The Params object is held, not copied, so later changes to it
 * show up at the next edit.
 */
package mentor.gui.frame.fiscal.devolucaovendas1.model;

import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItem;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.VODevolucaoComprasVendas;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

/**
 * Offers the fiscal models that apply to the row's product under the return's operation nature,
 * for its customer (else its supplier).
 */
public class ComboModeloFiscalVODocumentoItemModeloFiscalEditor extends DefaultCellEditor {

    private static final TLogger logger = TLogger.get(ComboModeloFiscalVODocumentoItemModeloFiscalEditor.class);
    private final VODevolucaoComprasVendas.Params params;

    public ComboModeloFiscalVODocumentoItemModeloFiscalEditor(JComboBox comboBox, VODevolucaoComprasVendas.Params params) {
        super(comboBox);
        this.params = params;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // The view row is converted to a model index, so sorting or filtering does not pick the
        // wrong item. The table has to be a ContatoTable whose objects are VODocumentoItem.
        VODocumentoItem item = (VODocumentoItem) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
        combo.setModel(getModelosFiscais(item));
        combo.setSelectedItem(item.getModeloFiscal());
        return combo;
    }

    private DefaultComboBoxModel getModelosFiscais(VODocumentoItem item) {
        try {
            HelperModeloFiscal helper = Context.get(HelperModeloFiscal.class);
            List<ModeloFiscal> modelos;
            // The customer's billing unit is used when set; otherwise the supplier's unit is
            // passed, even if it is null as well.
            if (params.getUnidadeFatCliente() != null) {
                modelos = helper.getModelosFiscais(item.getProduto(), params.getUnidadeFatCliente(), params.getNaturezaOperacao(),
                        StaticObjects.getLogedEmpresa());
            } else {
                modelos = helper.getModelosFiscais(item.getProduto(), params.getUnidadeFatFornecedor(), params.getNaturezaOperacao(),
                        StaticObjects.getLogedEmpresa());
            }
            return new DefaultComboBoxModel(modelos.toArray());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            return new DefaultComboBoxModel();
        }
    }
}
