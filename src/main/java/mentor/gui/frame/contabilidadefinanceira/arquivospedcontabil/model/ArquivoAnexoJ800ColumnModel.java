/*
 * Heads the two J800 attachment columns, file name at index 0 and path at index 1, as its table
 * model reads them.
 */
package mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model;

import mentor.gui.components.table.StandardColumnModel;

public class ArquivoAnexoJ800ColumnModel extends StandardColumnModel {

    public ArquivoAnexoJ800ColumnModel() {
        addColumn(criaColuna(0, 20, true, "Arquivo"));
        addColumn(criaColuna(1, 40, true, "Caminho"));
    }
}
