/*
 * Two columns over TipoOperacaoGeracaoEncerramentoManifestoCteTableModel: index 0 is the
 * identifier and index 1 the description.
 */
package mentor.gui.frame.transportador.manifestocte.geracaomanifestocte.model;

import mentor.gui.components.table.StandardColumnModel;

public class TipoOperacaoGeracaoEncerramentoManifestoCteColumnModel extends StandardColumnModel {

    public TipoOperacaoGeracaoEncerramentoManifestoCteColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 40, true, "Descrição"));
    }
}
