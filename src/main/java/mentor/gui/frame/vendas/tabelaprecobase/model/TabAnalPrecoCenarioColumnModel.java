/*
 * Builds the three columns of TabAnalPrecoCenarioTableModel. The evaluator column is edited with a
 * combo box that is loaded once, at construction. It holds only the expression evaluators whose
 * table-exp identifier equals the value of EnumConstExpTabExp.ANALISE_PRECO_VENDA.
 */
package mentor.gui.frame.vendas.tabelaprecobase.model;

import com.touchcomp.basementor.constants.enums.avaliadorexptabexp.EnumConstExpTabExp;
import com.touchcomp.basementor.model.vo.AvaliadorExpressoes;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

/**
 * Columns of TabAnalPrecoCenarioTableModel; the evaluators offered are those of the sale price
 * analysis.
 */
public class TabAnalPrecoCenarioColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(TabAnalPrecoCenarioColumnModel.class);

    public TabAnalPrecoCenarioColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id."));
        List avaliadores = new ArrayList();
        try {
            // Loads every evaluator and filters them in memory; an evaluator without a table-exp
            // is left out.
            for (Object o : CoreService.simpleFindAll(DAOFactory.getInstance().getDAOAvaliadorExpressoes())) {
                AvaliadorExpressoes a = (AvaliadorExpressoes) o;
                if (a.getAvaliadorExpTabExp() != null
                        && EnumConstExpTabExp.ANALISE_PRECO_VENDA.getValue().equals(a.getAvaliadorExpTabExp().getIdentificador())) {
                    avaliadores.add(a);
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
        TableColumn col = criaColuna(1, 30, true, "Avaliador Expressões");
        // The choices are fixed here; an evaluator created later appears only in a new column
        // model.
        col.setCellEditor(new DefaultCellEditor(new ContatoComboBox(avaliadores.toArray())));
        addColumn(col);
        addColumn(criaColuna(2, 8, true, "Sugerido"));
    }
}
