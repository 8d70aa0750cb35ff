/*
 * Lays out four columns for model indexes 0 to 3 of GeracaoEncerramentoManifestoCteTableModel:
 * manifest id, number, key and event date.
 */
package mentor.gui.frame.transportador.manifestocte.geracaomanifestocte.model;

import mentor.gui.components.table.StandardColumnModel;

public class GeracaoEncerramentoManifestoCteColumnModel extends StandardColumnModel {

    public GeracaoEncerramentoManifestoCteColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Manifesto"));
        addColumn(criaColuna(1, 10, true, "Número"));
        addColumn(criaColuna(2, 40, true, "Chave"));
        addColumn(criaColuna(3, 15, true, "Data Evento"));
    }
}
