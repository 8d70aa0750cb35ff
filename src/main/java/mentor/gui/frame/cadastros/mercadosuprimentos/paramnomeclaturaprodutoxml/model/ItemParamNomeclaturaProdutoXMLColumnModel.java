package mentor.gui.frame.cadastros.mercadosuprimentos.paramnomeclaturaprodutoxml.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemParamNomeclaturaProdutoXMLColumnModel extends StandardColumnModel {

    public ItemParamNomeclaturaProdutoXMLColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 40, true, "Descrição no XML"));
        addColumn(criaColuna(3, 10, true, "Unidade"));
        addColumn(criaColuna(4, 15, true, "Fator Conversão", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(5, 20, true, "Código de Barras (EAN)"));
        addColumn(criaColuna(6, 15, true, "Conv. Qtde Comercial"));
        addColumn(criaColuna(7, 15, true, "Conv. Qtde Tributada"));
        addColumn(criaColuna(8, 15, true, "Concatenar Inf. Adicional"));
    }
}
