/*
 * Shows 13 of the table model's 15 columns, each picked by model index with a width and title.
 * Columns 2 (constant 0.0) and 5 (averages) are not added, so of the editable columns only 7
 * (avos) appears here.
 */
package mentor.gui.frame.rh.provisao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProvisaoFeriasColumnModel extends StandardColumnModel {

    public ProvisaoFeriasColumnModel() {
        addColumn(criaColuna(0, 40, true, "Nr. Registro"));
        addColumn(criaColuna(1, 40, true, "Colaborador"));
        addColumn(criaColuna(3, 20, true, "Ferias"));
        addColumn(criaColuna(4, 15, true, "Salar. Base"));
        addColumn(criaColuna(6, 15, true, "Maior Salar."));
        addColumn(criaColuna(7, 8, true, "Avos"));
        addColumn(criaColuna(8, 15, true, "Vlr Ferias"));
        addColumn(criaColuna(9, 15, true, "Vlr 1/3 Ferias"));
        addColumn(criaColuna(10, 15, true, "Inss Empresa"));
        addColumn(criaColuna(11, 15, true, "Inss Terceiros"));
        addColumn(criaColuna(12, 15, true, "Vlr FGTS"));
        addColumn(criaColuna(13, 15, true, "Vlr Rat"));
        addColumn(criaColuna(14, 15, true, "Aposent. Especial"));
    }
}
