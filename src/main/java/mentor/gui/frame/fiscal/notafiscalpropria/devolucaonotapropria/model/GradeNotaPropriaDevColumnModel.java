package mentor.gui.frame.fiscal.notafiscalpropria.devolucaonotapropria.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the grade table of a returned item; model indexes as in GradeNotaPropriaDevTableModel.
 */
public class GradeNotaPropriaDevColumnModel extends StandardColumnModel {

    public GradeNotaPropriaDevColumnModel() {
        addColumn(criaColuna(0, 40, true, "Grade"));
        addColumn(criaColuna(1, 30, true, "Lote"));
        addColumn(criaColuna(2, 20, true, "Quantidade"));
        addColumn(criaColuna(3, 20, true, "Qtde. Devolver", new ContatoDoubleTextField(6)));
    }
}
