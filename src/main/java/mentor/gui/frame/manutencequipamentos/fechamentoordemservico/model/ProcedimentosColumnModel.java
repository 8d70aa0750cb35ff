/*
 * Builds the id, description and executed columns of ProcedimentosTableModel, giving only the
 * description a text-field editor.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import contato.swing.ContatoTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ProcedimentosColumnModel extends StandardColumnModel {

    public ProcedimentosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 40, true, "Procedimento", new ContatoTextField()));
        addColumn(criaColuna(2, 10, true, "Executado"));
    }
}
