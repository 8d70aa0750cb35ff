/*
 * Builds the three columns that FechamOrdemServicoColetaTableModel fills: the control point type
 * picked from a combo box, the reading date and time, and an integer value. The combo is loaded
 * once, when this column model is built, with every TipoPontoControle the DAO returns. Types added
 * later are not listed until a new column model is created.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoTableDateTimeTextField;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

/**
 * Columns of the readings taken at a service order closing, in FechamOrdemServicoColetaTableModel's
 * order; the control point type is chosen from a combo.
 */
public class FechamOrdemServicoColetaColumnModel extends mentor.gui.components.table.StandardColumnModel {

    private static final TLogger logger = TLogger.get(FechamOrdemServicoColetaColumnModel.class);

    public FechamOrdemServicoColetaColumnModel() {
        addColumn(getColumnTipoPontoControle());
        addColumn(criaColuna(1, 25, true, "Data/Hora Coleta", new ContatoTableDateTimeTextField()));
        addColumn(criaColuna(2, 15, true, "Valor", new ContatoIntegerTextField()));
    }

    private TableColumn getColumnTipoPontoControle() {
        TableColumn coluna = criaColuna(0, 30, true, "Tipo Ponto Controle");
        try {
            List tipos = Service.simpleFindAll(DAOFactory.getInstance().getDAOTipoPontoControle());
            coluna.setCellEditor(new DefaultCellEditor(new ContatoComboBox(new DefaultComboBoxModel(tipos.toArray()))));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
        return coluna;
    }
}
