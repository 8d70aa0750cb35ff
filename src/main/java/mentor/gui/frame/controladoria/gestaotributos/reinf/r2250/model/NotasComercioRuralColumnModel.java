/*
 * Defines four column headers for the notes of a rural sale (number, series, issue date and total
 * value) in the index order that NotasComercioRuralTableModel reads.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.r2250.model;

import mentor.gui.components.table.StandardColumnModel;

public class NotasComercioRuralColumnModel extends StandardColumnModel {

    public NotasComercioRuralColumnModel() {
        addColumn(criaColuna(0, 10, true, "Número"));
        addColumn(criaColuna(1, 5, true, "Série"));
        addColumn(criaColuna(2, 10, true, "Data Emissão"));
        addColumn(criaColuna(3, 10, true, "Valor Total"));
    }
}
