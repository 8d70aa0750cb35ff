/*
 * Defines the three editable columns of a quality control's verification rows: type, date and
 * quantity. The type column edits through a combo box filled from the database once, when the
 * model is built.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.qualidade.controlequalLinprodframe.model;

import com.touchcomp.basementor.model.vo.TipoControleQualidade;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;

public class TipoContQualColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(TipoContQualColumnModel.class);

    public TipoContQualColumnModel() {
        TableColumn tipo = criaColuna(0, 30, true, "Tipo Controle Qualidade");
        ContatoComboBox combo = new ContatoComboBox();
        // The combo list is loaded only here, so types registered later show up only in a column
        // model built after them.
        combo.setModel(new DefaultComboBoxModel(getTiposControle().toArray()));
        tipo.setCellEditor(new DefaultCellEditor(combo));
        addColumn(tipo);
        // The date and quantity columns take their own text field editors, which
        // TipoContQualTableModel.setValueAt reads back.
        addColumn(criaColuna(1, 10, true, "Data Verificação", new ContatoDateTextField()));
        addColumn(criaColuna(2, 10, true, "Qtd. Verificada", new ContatoDoubleTextField(4)));
    }

    private List getTiposControle() {
        try {
            // Loads every TipoControleQualidade, with no filter.
            return new CoreBaseDAO(TipoControleQualidade.class).findAll();
        } catch (ExceptionDatabase ex) {
            // On a database error the failure is logged and an empty list is returned. The combo
            // then starts empty, and building the column model does not fail.
            logger.error(ex.getClass(), ex);
            return new ArrayList();
        }
    }
}
