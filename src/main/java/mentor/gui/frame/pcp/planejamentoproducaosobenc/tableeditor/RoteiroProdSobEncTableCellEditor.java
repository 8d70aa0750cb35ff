/*
 * Provides a combo-box cell editor that lists the active production routes for the row being
 * edited. Each time editing starts, it reads the row's planning item and looks up routes for that
 * item's grid/colour entry through the route service, obtained from the application context. The
 * PCP options decide whether the lookup is also limited to the logged-in company. If the lookup
 * fails, the combo is left empty.
 */
package mentor.gui.frame.pcp.planejamentoproducaosobenc.tableeditor;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSSobEnc;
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

public class RoteiroProdSobEncTableCellEditor extends DefaultCellEditor {
    
    private TLogger logger = TLogger.get(this.getClass());

    public RoteiroProdSobEncTableCellEditor(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        ItemPlanProducaoOSSobEnc it = (ItemPlanProducaoOSSobEnc) ((ContatoTable) table).getObject(row);
        combo.setModel(getModel(it));
        combo.setSelectedItem(value);
        return combo;
    }

    /**
     * The company filter applies only when the PCP option equals 1. In any other case null is
     * passed instead of a company. Any exception, including missing options or a missing planning
     * item, is logged and yields an empty model.
     */
    private ComboBoxModel getModel(ItemPlanProducaoOSSobEnc it) {
        try {
            Empresa empresa = null;
            if (StaticObjects.getOpcoesPCP().getFiltrarRoteiroProducaoPorEmpresa().equals((short) 1)) {
                empresa = StaticObjects.getLogedEmpresa();
            }
            List roteiros = ((ServiceRoteiroProducaoImpl) Context.get(ServiceRoteiroProducaoImpl.class)).findRoteirosProdAtivosEntidade(it.getItemPlanejamentoProducao().getGradeCor(), empresa);
            return new DefaultComboBoxModel(roteiros.toArray());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            return new DefaultComboBoxModel();
        }
    }

}
