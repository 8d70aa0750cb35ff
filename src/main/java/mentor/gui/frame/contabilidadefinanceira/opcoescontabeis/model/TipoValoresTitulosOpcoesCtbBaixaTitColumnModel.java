/*
 * Lays out the two resizable, width-10 columns of the title value type table: the identifier at
 * model index 0 and the description at index 1.
 */
package mentor.gui.frame.contabilidadefinanceira.opcoescontabeis.model;

import mentor.gui.components.table.StandardColumnModel;

public class TipoValoresTitulosOpcoesCtbBaixaTitColumnModel extends StandardColumnModel {

    public TipoValoresTitulosOpcoesCtbBaixaTitColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Tipo Valor"));
        addColumn(criaColuna(1, 10, true, "Tipo Valor de Título"));
    }
}
