/*
 * Six columns for model indexes 0 to 5 of GeracaoManifestoCteTableModel, in its order: issue date,
 * vehicle set, driver, CT-e count, cargo value and gross weight.
 */
package mentor.gui.frame.transportador.manifestocte.geracaomanifestocte.model;

import mentor.gui.components.table.StandardColumnModel;

public class GeracaoManifestoCteColumnModel extends StandardColumnModel {

    public GeracaoManifestoCteColumnModel() {
        addColumn(criaColuna(0, 15, true, "Data Emissão"));
        addColumn(criaColuna(1, 20, true, "Conjunto Transportador"));
        addColumn(criaColuna(2, 30, true, "Motorista"));
        addColumn(criaColuna(3, 10, true, "Qtd. CT-e"));
        addColumn(criaColuna(4, 15, true, "Valor Carga"));
        addColumn(criaColuna(5, 15, true, "Peso Bruto"));
    }
}
