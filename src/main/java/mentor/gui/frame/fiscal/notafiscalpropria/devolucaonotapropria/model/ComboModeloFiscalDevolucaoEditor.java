/*
 * For each edited row, builds a fresh combo model whose choices come from HelperModeloFiscal. The
 * lookup uses the row item's product, its note's customer billing unit and operation nature, and
 * the logged-in company. If the lookup throws ExceptionObjNotFound, an error dialog is shown and
 * the combo opens with no choices.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.devolucaonotapropria.model;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

/**
 * Cell editor whose combo lists the fiscal models valid for the returned item of the edited row
 * (a map holding the item under "itemNotaPropria"), for the return note's customer and nature.
 */
public class ComboModeloFiscalDevolucaoEditor extends DefaultCellEditor {

    private static final TLogger logger = TLogger.get(ComboModeloFiscalDevolucaoEditor.class);

    public ComboModeloFiscalDevolucaoEditor(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // The superclass prepares the shared combo first; the model is then replaced on every
        // edit, so the choices always follow the row being edited.
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // The view row is converted to a model row so that sorting or filtering still picks the
        // right map. The table must be a ContatoTable whose rows are HashMaps.
        HashMap h = (HashMap) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
        combo.setModel(getModelModelosFiscais((ItemNotaFiscalPropria) h.get("itemNotaPropria")));
        return combo;
    }

    private DefaultComboBoxModel getModelModelosFiscais(ItemNotaFiscalPropria item) {
        try {
            // The item and its note must be non-null. Only ExceptionObjNotFound is caught below,
            // so any other failure propagates to the table.
            List dados = Context.get(HelperModeloFiscal.class).getModelosFiscais(item.getProduto(),
                    item.getNotaFiscalPropria().getUnidadeFatCliente(), item.getNotaFiscalPropria().getNaturezaOperacao(),
                    StaticObjects.getLogedEmpresa());
            // The combo shows the models in the order the helper returns them.
            return new DefaultComboBoxModel(dados.toArray());
        } catch (ExceptionObjNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            // An empty model leaves nothing to select after the error dialog closes.
            return new DefaultComboBoxModel();
        }
    }
}
