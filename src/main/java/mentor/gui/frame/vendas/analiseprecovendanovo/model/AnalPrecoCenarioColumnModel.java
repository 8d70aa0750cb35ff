/*
 * Declares the eight columns of the price-scenario table. Columns 2, 3 and 4 get combo box
 * editors. The evaluator and table lists are read from the database once, in the constructor, so
 * records added later only appear in a column model built afterwards.
 */
package mentor.gui.frame.vendas.analiseprecovendanovo.model;

import com.touchcomp.basementor.constants.enums.avaliadorexptabexp.EnumConstExpTabExp;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdTab;
import com.touchcomp.basementor.model.vo.AvaliadorExpressoes;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

/**
 * Columns of AnalPrecoCenarioTableModel; the evaluators offered are those of the sale price
 * analysis.
 */
public class AnalPrecoCenarioColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(AnalPrecoCenarioColumnModel.class);

    public AnalPrecoCenarioColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id."));
        addColumn(criaColuna(1, 25, true, "Descrição", new ContatoTextField()));
        // Items are fixed strings whose leading digit goes with the analysis type.
        addColumn(combo(2, 12, "Tipo Análise", new Object[]{"0-Preço Venda", "1-Preço Mínimo", "2-Preço Maximo"}));
        List avaliadores = new ArrayList();
        // Keeps only the evaluators whose expression-table link has the ANALISE_PRECO_VENDA
        // identifier. Evaluators with no link are left out.
        for (Object o : findAll(DAOFactory.getInstance().getDAOAvaliadorExpressoes())) {
            AvaliadorExpressoes a = (AvaliadorExpressoes) o;
            if (a.getAvaliadorExpTabExp() != null
                    && EnumConstExpTabExp.ANALISE_PRECO_VENDA.getValue().equals(a.getAvaliadorExpTabExp().getIdentificador())) {
                avaliadores.add(a);
            }
        }
        addColumn(combo(3, 20, "Avaliador Expressões", avaliadores.toArray()));
        addColumn(combo(4, 15, "Tabela", findAll(new BaseDAO(AnalisePrVendaProdTab.class)).toArray()));
        addColumn(criaColuna(5, 10, true, "Resultado", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(6, 8, true, "Informar Manual"));
        addColumn(criaColuna(7, 8, true, "Escolhido"));
    }

    /**
     * Builds a normal column and gives it a DefaultCellEditor around a ContatoComboBox holding the
     * given items.
     */
    private TableColumn combo(int idx, int width, String header, Object[] itens) {
        TableColumn col = criaColuna(idx, width, true, header);
        col.setCellEditor(new DefaultCellEditor(new ContatoComboBox(itens)));
        return col;
    }

    /**
     * A lookup failure is logged and gives an empty list, so the matching combo opens with no
     * items instead of stopping the construction.
     */
    private static List findAll(BaseDAO dao) {
        try {
            return CoreService.simpleFindAll(dao);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            return new ArrayList();
        }
    }
}
