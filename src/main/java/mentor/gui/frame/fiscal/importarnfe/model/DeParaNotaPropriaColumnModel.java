/*
 * Builds the seven columns of the item mapping table. The nature and fiscal model columns get
 * combo editors, each filled once, when the model is built, with every record its DAO returns.
 */
package mentor.gui.frame.fiscal.importarnfe.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Columns of DeParaNotaPropriaTableModel; column 3 holds the "Pesquisar" button that the frame adds.
 */
public class DeParaNotaPropriaColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(DeParaNotaPropriaColumnModel.class);

    public DeParaNotaPropriaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Código"));
        addColumn(criaColuna(1, 30, true, "Descrição"));
        addColumn(criaColuna(2, 30, true, "Produto"));
        addColumn(criaColuna(3, 10, true, "Pesquisar"));
        addColumn(criaColuna(4, 30, true, "Cliente"));
        addColumn(getColunaCombo(5, "Natureza Operação", DAOFactory.getInstance().getNaturezaOperacaoDAO()));
        addColumn(getColunaCombo(6, "Modelo Fiscal", DAOFactory.getInstance().getDAOModeloFiscal()));
    }

    /**
     * The combo's options are a snapshot: records added later do not appear until a new column
     * model is built.
     */
    private TableColumn getColunaCombo(int idx, String header, CoreBaseDAO dao) {
        TableColumn col = criaColuna(idx, 20, true, header);
        List itens = new ArrayList();
        // A failed search is logged and leaves the list empty, so the column still gets a combo,
        // only with no options.
        try {
            itens = Service.simpleFindAll(dao);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
        col.setCellEditor(new DefaultCellEditor(new ContatoComboBox(itens.toArray())));
        return col;
    }
}
