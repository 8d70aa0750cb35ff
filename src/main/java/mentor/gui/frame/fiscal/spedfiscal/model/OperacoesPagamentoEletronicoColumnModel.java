package mentor.gui.frame.fiscal.spedfiscal.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the electronic payment operations (register 1601); columns 3 and 7 hold the search
 * buttons the screen puts on them, 2 and 6 are blank spacers.
 */
public class OperacoesPagamentoEletronicoColumnModel extends StandardColumnModel {

    public OperacoesPagamentoEletronicoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Inst. Pagamento"));
        addColumn(criaColuna(1, 40, true, "Instituição Pagamento"));
        addColumn(criaColuna(2, 2, true, ""));
        addColumn(criaColuna(3, 15, true, ""));
        addColumn(criaColuna(4, 10, true, "Id. Intermediador"));
        addColumn(criaColuna(5, 40, true, "Intermediador"));
        addColumn(criaColuna(6, 2, true, ""));
        addColumn(criaColuna(7, 15, true, ""));
        addColumn(criaColuna(8, 15, true, "Total Vendas/Serviços", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(9, 15, true, "Total ISS", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(10, 15, true, "Total Outros", new ContatoDoubleTextField(2)));
    }
}
