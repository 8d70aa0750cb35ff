/*
 * Builds the two columns of the unit-mapping table, giving the second a combo box editor filled
 * with every unit of measure that the DAO's findAll returns.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;

import mentorcore.exceptions.ExceptionDatabase;

/**
 * The note's unit and the program's unit chosen for it, in UnidMedImpXmlRPSTableModel's order.
 */
public class UnidMedImpXmlRPSColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(UnidMedImpXmlRPSColumnModel.class);

    public UnidMedImpXmlRPSColumnModel() {
        addColumn(criaColuna(0, 20, true, "Unidade da Nota"));
        addColumn(getUnidadesMedida());
    }

    private TableColumn getUnidadesMedida() {
        TableColumn col = criaColuna(1, 40, true, "Unidade de Medida");
        try {
            // The units are read once, when this column model is built, so units created
            // afterwards are missing until a new model is made. On ExceptionDatabase the error is
            // only logged, and the column is still added, just without the combo editor.
            col.setCellEditor(new DefaultCellEditor(new ContatoComboBox(DAOFactory.getInstance().getUnidadeMedidaDAO().findAll().toArray())));
        } catch (ExceptionDatabase ex) {
            logger.error(ex.getClass(), ex);
        }
        return col;
    }
}
