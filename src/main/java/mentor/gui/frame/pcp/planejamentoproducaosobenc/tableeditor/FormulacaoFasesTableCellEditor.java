/*
 * Provides a combo-box cell editor whose choices depend on the row being edited. Each time editing
 * starts, it reads that row's planning item from the ContatoTable and asks the formulation
 * service, obtained from the application context, for the formulations of the item's production
 * route. It then selects the current cell value and installs the new model. If the lookup fails,
 * the combo is left empty.
 */
package mentor.gui.frame.pcp.planejamentoproducaosobenc.tableeditor;

import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSSobEnc;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.formulacaofases.ServiceFormulacaoFasesImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

public class FormulacaoFasesTableCellEditor extends DefaultCellEditor {
    
    private TLogger logger = TLogger.get(this.getClass());

    public FormulacaoFasesTableCellEditor(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        ItemPlanProducaoOSSobEnc it = (ItemPlanProducaoOSSobEnc) ((ContatoTable) table).getObject(row);
        ComboBoxModel model = getModel(it);
        // The current value is selected on the new model before it is installed, so the combo
        // opens showing the cell's existing value.
        model.setSelectedItem(value);
        combo.setModel(model);
        return combo;
    }

    /**
     * The list is fetched anew on every edit, so changes to the row's route show up the next time
     * the cell is edited. Any exception is logged and results in an empty model.
     */
    private ComboBoxModel getModel(ItemPlanProducaoOSSobEnc it) {
        try {
            List aux = ((ServiceFormulacaoFasesImpl) Context.get(ServiceFormulacaoFasesImpl.class)).findFormulacoesByRoteiro(it.getRoteiroProducao());
            return new DefaultComboBoxModel(aux.toArray());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            return new DefaultComboBoxModel();
        }
    }

}
