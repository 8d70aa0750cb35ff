/*
 * Lets a table cell be edited with a combo box that lists the requisition natures allowed for the
 * row's item. Each time editing starts, it reads the ItemApuracidadeEstoque of the edited row. It
 * asks the natureza requisição service for the options that match that item's product and the
 * logged company's group. It then selects the cell's current value. A parameter error is logged
 * and shown to the user, and the combo is left empty.
 */
package mentor.gui.frame.estoque.apuracidadeestoque.model;

import com.touchcomp.basementor.model.vo.ItemApuracidadeEstoque;
import com.touchcomp.basementorexceptions.exceptions.impl.parametrizacaoctbrequisicao.ExceptionParamCtbRequisicao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.naturezarequisicao.ServiceNaturezaRequisicaoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

public class NaturezaRequisicaoCellEditorApuracaoEstoque extends DefaultCellEditor {

    private static final TLogger logger = TLogger.get(NaturezaRequisicaoCellEditorApuracaoEstoque.class);

    public NaturezaRequisicaoCellEditorApuracaoEstoque(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // The table must be a ContatoTable whose row objects are ItemApuracidadeEstoque, otherwise
        // these casts throw ClassCastException.
        ItemApuracidadeEstoque item = (ItemApuracidadeEstoque) ((ContatoTable) table).getObject(row);
        //Set itens
        combo.setModel(getModelNaturezaRequisicao(item));
        combo.setSelectedItem(value);
        // A selected index of -1 means the current value is not among the service's options, so it
        // is appended to the model and selected again. A null value leaves nothing selected.
        if ((combo.getSelectedIndex() < 0) && (value != null)) {
            ((DefaultComboBoxModel) combo.getModel()).addElement(value);
            combo.setSelectedItem(value);
        }

        return combo;
    }

    private DefaultComboBoxModel getModelNaturezaRequisicao(ItemApuracidadeEstoque itemApuracidadeEstoque) {
        try {
            ServiceNaturezaRequisicaoImpl service = (ServiceNaturezaRequisicaoImpl) ConfApplicationContext.getBean(ServiceNaturezaRequisicaoImpl.class);
            // A fresh model is built on every edit from the item's product, reached through its
            // grade cor and produto grade. So each row shows only the options for its own product.
            List found = service.getOrThrow(itemApuracidadeEstoque.getGradeCor().getProdutoGrade().getProduto(), StaticObjects.getLogedEmpresa().getGrupoEmpresa());
            return new DefaultComboBoxModel(found.toArray());
        } catch (ExceptionParamCtbRequisicao ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            return new DefaultComboBoxModel();
        }
    }
}
