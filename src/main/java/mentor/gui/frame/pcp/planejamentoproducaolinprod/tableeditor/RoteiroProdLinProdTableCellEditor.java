/*
 * Combo editor for the roteiro column of the planning item table, rebuilt on each edit from the
 * active roteiros of the edited item's grade color. A PCP option decides whether the search is
 * narrowed to the logged company. The resulting list replaces the combo model before the current
 * value is reselected, and a failed lookup yields an empty list.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.tableeditor;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSLinProd;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.roteiroproducao.ServiceRoteiroProducaoImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import mentor.service.StaticObjects;

/**
 * Editor de célula que permite a seleção dos Roteiros
 * 
 *
 */
public class RoteiroProdLinProdTableCellEditor extends DefaultCellEditor {
    
    private TLogger logger = TLogger.get(this.getClass());
    
    public RoteiroProdLinProdTableCellEditor(JComboBox comboBox) {
        super(comboBox);
    }
    
    @Override 
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        
        JComboBox combo =  (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // The row object, not the cell value, decides which roteiros are listed, so every row must
        // be an ItemPlanProducaoOSLinProd.
        ItemPlanProducaoOSLinProd it = (ItemPlanProducaoOSLinProd) ((ContatoTable) table).getObject(row);
        combo.setModel(getModel(it));
        // Reselecting after setModel keeps the current roteiro shown when it is among the new
        // choices.
        combo.setSelectedItem(value);
        return combo;
    }        

    private ComboBoxModel getModel(ItemPlanProducaoOSLinProd it) {        
        try {
            Empresa empresa = null;
            // Only an option value of 1 passes the logged company; otherwise the service receives
            // null as the company.
            if (StaticObjects.getOpcoesPCP().getFiltrarRoteiroProducaoPorEmpresa().equals((short) 1)) {
                empresa = StaticObjects.getLogedEmpresa();
            }
            // Reads the grade color through the planning item, so a row without one throws here
            // and falls into the catch.
            List roteiros = ((ServiceRoteiroProducaoImpl) Context.get(ServiceRoteiroProducaoImpl.class)).findRoteirosProdAtivosEntidade(it.getItemPlanejamentoProducao().getGradeCor(), empresa);
            return new DefaultComboBoxModel(roteiros.toArray());
        } catch (Exception ex) {
            // The error is logged and an empty model is returned, so the cell can still be edited
            // with no choices.
            logger.error(ex.getClass(), ex);
            return new DefaultComboBoxModel();
        }
    }
    
}
