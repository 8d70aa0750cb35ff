/*
 * Lays out the three resizable, width-10 columns of the document type table: identifier, code and
 * name, at model indexes 0 to 2.
 */
package mentor.gui.frame.contabilidadefinanceira.opcoescontabeis.model;

import mentor.gui.components.table.StandardColumnModel;

public class TipoDocOpcoesCtbBaixaTitColumnModel extends StandardColumnModel {

    public TipoDocOpcoesCtbBaixaTitColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Tipo Doc."));
        addColumn(criaColuna(1, 10, true, "Código"));
        addColumn(criaColuna(2, 10, true, "Tipo de Documento"));
    }
}
