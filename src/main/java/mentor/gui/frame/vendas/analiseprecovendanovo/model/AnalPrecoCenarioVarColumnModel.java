/*
 * Declares the five columns of the scenario variables table: id, variable, value (with a
 * ContatoDoubleTextField editor), manual-entry flag and type.
 */
package mentor.gui.frame.vendas.analiseprecovendanovo.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of AnalPrecoCenarioVarTableModel.
 */
public class AnalPrecoCenarioVarColumnModel extends StandardColumnModel {

    public AnalPrecoCenarioVarColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id."));
        addColumn(criaColuna(1, 25, true, "Variável"));
        addColumn(criaColuna(2, 10, true, "Valor", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(3, 8, true, "Informado Manualmente"));
        addColumn(criaColuna(4, 20, true, "Tipo"));
    }
}
