/*
 * Combo editor for the formulation column of the planning item table. Each time editing starts, it
 * asks the grade formula service for the active formulas of the edited item's grade color and
 * rebuilds the combo from them. The choices therefore follow the row being edited rather than
 * staying fixed for the column.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.tableeditor;

import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSLinProd;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.gradeformulaproduto.ServiceGradeFormulaProdutoImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

/**
 * Editor de célula que permite a seleção da Formula da produção para o Item da Grade Cor
 * 
 *
 */
public class FormulaGradeCorTableCellEditor extends DefaultCellEditor {
    
    private TLogger logger = TLogger.get(this.getClass());
    
    public FormulaGradeCorTableCellEditor(JComboBox comboBox) {
        super(comboBox);
    }
    
    @Override 
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        
        JComboBox combo =  (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // Row objects must be ItemPlanProducaoOSLinProd held in a ContatoTable; the grade color is
        // reached through the item's planning item.
        ItemPlanProducaoOSLinProd it = (ItemPlanProducaoOSLinProd) ((ContatoTable) table).getObject(row);
        combo.setModel(getModel(it));
        // Selects after the model swap, so the current formula stays shown when it is in the new
        // list.
        combo.setSelectedItem(value);
        return combo;
    }        

    private ComboBoxModel getModel(ItemPlanProducaoOSLinProd it) {        
        try {
            // A row whose planning item or grade color is missing throws here and lands in the
            // catch below.
            List grades = ((ServiceGradeFormulaProdutoImpl) Context.get(ServiceGradeFormulaProdutoImpl.class)).getGradesFormulasAtivos(it.getItemPlanejamentoProducao().getGradeCor());
            return new DefaultComboBoxModel(grades.toArray());
        } catch (Exception ex) {
            // On any error the failure is logged and the editor opens with an empty list.
            logger.error(ex.getClass(), ex);
            return new DefaultComboBoxModel();
        }
    }
    
}
