/*
 * Builds the four headers and widths for the function rows of a lease contract note, in the order
 * NotaLocacaoContratoFuncaoTableModel returns its values.
 */
package mentor.gui.frame.locacao.notacontratolocacao.model;

import mentor.gui.components.table.StandardColumnModel;

public class NotaLocacaoContratoFuncaoColumnModel extends StandardColumnModel {

    public NotaLocacaoContratoFuncaoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Nota Contrato Locacao"));
        addColumn(criaColuna(2, 10, true, "Valor"));
        addColumn(criaColuna(3, 10, true, "Funcao"));
    }
}
