/*
 * Builds the six columns of the ECF signer table, in the order of AssinanteArqSpedEcfTableModel.
 * The first five are text; the function column is edited through a combo box filled with the
 * records found by the signer-function DAO.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class AssinanteArqSpedEcfColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(AssinanteArqSpedEcfColumnModel.class);

    public AssinanteArqSpedEcfColumnModel() {
        addColumn(criaColuna(0, 20, true, "Nome"));
        addColumn(criaColuna(1, 10, true, "CPF"));
        addColumn(criaColuna(2, 10, true, "Telefone"));
        addColumn(criaColuna(3, 15, true, "Email"));
        addColumn(criaColuna(4, 10, true, "CRC"));
        addColumn(getColunaFuncao());
    }

    private TableColumn getColunaFuncao() {
        TableColumn col = criaColuna(5, 15, true, "Função");
        List funcoes = new ArrayList();
        // If the lookup fails, the error is only logged and the combo box starts empty, so the
        // columns are still built.
        try {
            funcoes = Service.simpleFindAll(DAOFactory.getInstance().getDAOFuncaoAssinanteSped());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
        // The records are read once, here, so functions added later show only in a newly built
        // column model.
        col.setCellEditor(new DefaultCellEditor(new ContatoComboBox(funcoes.toArray())));
        return col;
    }
}
