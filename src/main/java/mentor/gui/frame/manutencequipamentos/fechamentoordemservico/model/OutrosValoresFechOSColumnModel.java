package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the other values of a service order closing, in OutrosValoresFechOSTableModel's order.
 */
public class OutrosValoresFechOSColumnModel extends StandardColumnModel {

    public OutrosValoresFechOSColumnModel() {
        addColumn(criaColuna(0, 60, true, "Descrição", new ContatoTextField()));
        addColumn(criaColuna(1, 20, true, "Valor", new ContatoDoubleTextField(2)));
    }
}
