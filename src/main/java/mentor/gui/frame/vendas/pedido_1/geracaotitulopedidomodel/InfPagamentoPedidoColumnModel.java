/*
 * Builds the twelve columns of the order's payment-information grid, five of them with combo
 * editors whose lists are loaded once, when the model is built. Lookups made through findAll fall
 * back to an empty list on a service error, so a failed query leaves an empty combo instead of
 * aborting construction. The payment conditions come from the service taken from Context and do
 * not get that fallback.
 */
package mentor.gui.frame.vendas.pedido_1.geracaotitulopedidomodel;

import com.touchcomp.basementor.model.vo.BandeiraCartaoNFe;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.condicoespagamento.ServiceCondicoesPagamentoImpl;
import com.touchcomp.basementorspringcontext.Context;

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
 * Columns of InfPagamentoPedidoTableModel; the combos list the outgoing payment conditions, the
 * payment methods, the NF-e payment types, the card brands and the two integration types.
 */
public class InfPagamentoPedidoColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(InfPagamentoPedidoColumnModel.class);

    public InfPagamentoPedidoColumnModel() {
        addColumn(combo(0, 20, "Condição Pagamento", Context.get(ServiceCondicoesPagamentoImpl.class).getCondicoesPagamentoSaida()));
        addColumn(criaColuna(1, 10, true, "Parcelas", new ContatoTextField()));
        addColumn(combo(2, 15, "Meio Pagamento", findAll(DAOFactory.getInstance().getDAOMeioPagamento())));
        addColumn(combo(3, 15, "Tipo Pagamento NFe", findAll(DAOFactory.getInstance().getDAOTipoPagamentoNFe())));
        addColumn(criaColuna(4, 10, true, "Valor", new ContatoDoubleTextField()));
        addColumn(criaColuna(5, 10, true, "Nr. Autorização", new ContatoTextField()));
        addColumn(combo(6, 10, "Bandeira", findAll(new BaseDAO(BandeiraCartaoNFe.class))));
        addColumn(criaColuna(7, 15, true, "Credenciadora"));
        addColumn(criaColuna(8, 5, true, "Pesquisar"));
        // The two integration choices are fixed strings. A DefaultCellEditor over a combo hands
        // back the selected item itself, so the cell receives the whole text, for example
        // "1-Integrado (TEF)".
        List tipos = new ArrayList();
        tipos.add("1-Integrado (TEF)");
        tipos.add("2-Nao Integrado (POS)");
        addColumn(combo(9, 10, "Tipo Integração", tipos));
        addColumn(criaColuna(10, 5, true, "Não Gerar Comissão"));
        // The model reads the financial date back from the text typed (dd/MM/yyyy).
        addColumn(criaColuna(11, 10, true, "Data Financeira", new ContatoTextField()));
    }

    /**
     * Wraps a list in a combo cell editor. itens must not be null, and toArray takes a snapshot,
     * so later changes to itens do not reach the array.
     */
    private TableColumn combo(int idx, int width, String header, List itens) {
        TableColumn col = criaColuna(idx, width, true, header);
        col.setCellEditor(new DefaultCellEditor(new ContatoComboBox(itens.toArray())));
        return col;
    }

    /**
     * Returns whatever the lookup yields, or a new empty list after logging an ExceptionService.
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
