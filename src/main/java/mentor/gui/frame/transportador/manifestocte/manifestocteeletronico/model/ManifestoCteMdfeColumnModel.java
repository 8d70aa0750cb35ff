/*
 * Declares five columns, indexes 0 to 4, that line up with the values of
 * ManifestoCteMdfeTableModel: id, number, emission date, the wider key column (40 against 10) and
 * the print flag.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model;

import mentor.gui.components.table.StandardColumnModel;

public class ManifestoCteMdfeColumnModel extends StandardColumnModel {

    public ManifestoCteMdfeColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 10, true, "Número"));
        addColumn(criaColuna(2, 10, true, "Data Emissão"));
        addColumn(criaColuna(3, 40, true, "Chave"));
        addColumn(criaColuna(4, 10, true, "Imprimir"));
    }
}
