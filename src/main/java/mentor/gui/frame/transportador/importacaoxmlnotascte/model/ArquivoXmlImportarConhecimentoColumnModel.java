package mentor.gui.frame.transportador.importacaoxmlnotascte.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the XML files chosen for import: name and folder.
 */
public class ArquivoXmlImportarConhecimentoColumnModel extends StandardColumnModel {

    public ArquivoXmlImportarConhecimentoColumnModel() {
        addColumn(criaColuna(0, 40, true, "Arquivo"));
        addColumn(criaColuna(1, 80, true, "Diretório"));
    }
}
