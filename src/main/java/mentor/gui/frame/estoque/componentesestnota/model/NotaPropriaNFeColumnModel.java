/*
 * Lays out six columns, with indexes 0 to 5 matching NotaPropriaNFeTableModel: the print box,
 * identifier, number, series, issue date and NF-e key. The key column is widest at 40.
 */
package mentor.gui.frame.estoque.componentesestnota.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of NotaPropriaNFeTableModel.
 */
public class NotaPropriaNFeColumnModel extends StandardColumnModel {

    public NotaPropriaNFeColumnModel() {
        addColumn(criaColuna(0, 5, true, "Imprimir"));
        addColumn(criaColuna(1, 10, true, "Identificador"));
        addColumn(criaColuna(2, 10, true, "Número"));
        addColumn(criaColuna(3, 5, true, "Série"));
        addColumn(criaColuna(4, 15, true, "Data Emissão"));
        addColumn(criaColuna(5, 40, true, "Chave NF-e"));
    }
}
