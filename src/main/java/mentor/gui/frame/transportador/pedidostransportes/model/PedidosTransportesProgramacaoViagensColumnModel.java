/*
 * Declares the four trip columns. The quantity and freight value columns get
 * ContatoDoubleTextField editors, built with 3 and 2, to match the two editable Double columns of
 * the table model.
 */
package mentor.gui.frame.transportador.pedidostransportes.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class PedidosTransportesProgramacaoViagensColumnModel extends StandardColumnModel {

    public PedidosTransportesProgramacaoViagensColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "CT-e"));
        addColumn(criaColuna(2, 15, true, "Quantidade", new ContatoDoubleTextField(3)));
        addColumn(criaColuna(3, 15, true, "Valor Frete", new ContatoDoubleTextField(2)));
    }
}
