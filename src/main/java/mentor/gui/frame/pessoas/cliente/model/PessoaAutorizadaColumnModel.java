/*
 * Defines the eight column headers of the authorized-persons table, from Id. to Ativo, each built
 * by criaColuna with its position index 0 to 7.
 */
package mentor.gui.frame.pessoas.cliente.model;

import mentor.gui.components.table.StandardColumnModel;

public class PessoaAutorizadaColumnModel extends StandardColumnModel {

    public PessoaAutorizadaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Nome"));
        addColumn(criaColuna(2, 30, true, "Endereço"));
        addColumn(criaColuna(3, 15, true, "Bairro"));
        addColumn(criaColuna(4, 15, true, "Cidade"));
        addColumn(criaColuna(5, 15, true, "CPF/CNPJ"));
        addColumn(criaColuna(6, 15, true, "Data Autorização"));
        addColumn(criaColuna(7, 10, true, "Ativo"));
    }
}
