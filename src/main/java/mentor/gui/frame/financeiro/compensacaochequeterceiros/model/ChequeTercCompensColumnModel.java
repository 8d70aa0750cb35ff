/*
 * Sets up the five columns of the third-party cheque compensation table. The last column edits the
 * compensation type through a combo box filled once, when the model is built, with every
 * registered type sorted by codigo.
 */
package mentor.gui.frame.financeiro.compensacaochequeterceiros.model;

import com.touchcomp.basementor.model.vo.TipoCompensacaoChTerceiros;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreService;

public class ChequeTercCompensColumnModel extends StandardColumnModel {

    /**
     * Used only to record a failure to load the compensation types.
     */
    private static final TLogger logger = TLogger.get(ChequeTercCompensColumnModel.class);

    public ChequeTercCompensColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Cheque"));
        addColumn(criaColuna(2, 10, true, "Grupo Compensacao"));
        addColumn(criaColuna(3, 10, true, "Data Compensacao"));
        // Index 4 must stay the editable column, because ChequeTercCompensTableModel allows edits
        // only there.
        addColumn(getColunaTipoCompensacao());
    }

    /**
     * The compensation type is chosen among the registered types.
     */
    private TableColumn getColunaTipoCompensacao() {
        TableColumn t = criaColuna(4, 10, true, "Tipo Compensacao Ch Terceiros");
        List tipos = new ArrayList();
        try {
            // If loading fails, the error is logged and the list stays empty, so the combo box
            // offers no types rather than stopping construction.
            tipos = CoreService.simpleFindAll(new CoreBaseDAO(TipoCompensacaoChTerceiros.class), "codigo");
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
        }
        ContatoComboBox c = new ContatoComboBox();
        // The types are read only once, so types added later appear only in a column model built
        // after they were added.
        c.setModel(new DefaultComboBoxModel(tipos.toArray()));
        t.setCellEditor(new DefaultCellEditor(c));
        return t;
    }
}
