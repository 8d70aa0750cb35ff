/*
 * Registers eight headers indexed 0 to 7: identifier, BI, note, output format, file path and file
 * name, then whether parameters were given, and finally the parameter column. Each column is built
 * through the inherited criaColuna helper.
 */
package mentor.gui.frame.businessintelligence.geracaoarquivosbi.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * The columns of GeracaoArquivoBITableModel; the last one holds the button that picks the
 * parameter profile.
 */
public class GeracaoArquivoBICollumnModel extends StandardColumnModel {

    public GeracaoArquivoBICollumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "BI"));
        addColumn(criaColuna(2, 30, true, "Observação"));
        addColumn(criaColuna(3, 15, true, "Formato"));
        addColumn(criaColuna(4, 30, true, "Caminho Arquivo"));
        addColumn(criaColuna(5, 20, true, "Nome Arquivo"));
        addColumn(criaColuna(6, 10, true, "Parâmetros Informados"));
        addColumn(criaColuna(7, 10, true, "Parâmetros"));
    }
}
