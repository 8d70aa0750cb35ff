package mentor.gui.frame.financeiro.titulo.titulomodel;

import mentor.gui.components.table.StandardColumnModel;

public class TituloColunModel extends StandardColumnModel {

    public TituloColunModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Antecipado"));
        addColumn(criaColuna(2, 10, true, "Carteira Cobranca"));
        addColumn(criaColuna(3, 10, true, "Meio Pagamento"));
        addColumn(criaColuna(4, 10, true, "Cart Cobranca Destino"));
        addColumn(criaColuna(5, 10, true, "Lanc Cont Adic Doc Financ"));
        addColumn(criaColuna(6, 10, true, "Data Cadastro"));
    }
}
