package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import contato.swing.ContatoTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the occurrences of a service, in OcorrenciaCausaTableModel's order; column 2 holds
 * the occurrence search button.
 */
public class OcorrenciaCausaColumnModel extends StandardColumnModel {

    public OcorrenciaCausaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 20, true, "Ocorrência"));
        addColumn(criaColuna(2, 15, true, "Pesquisar"));
        addColumn(criaColuna(3, 60, true, "Causa", new ContatoTextField()));
    }
}
