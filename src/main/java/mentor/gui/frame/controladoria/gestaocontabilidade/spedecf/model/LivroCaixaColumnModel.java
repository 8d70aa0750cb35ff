/*
 * Lays out the seven cash book columns, indices 0 to 6, in the order LivroCaixaTableModel serves
 * them.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;

import mentor.gui.components.table.StandardColumnModel;

public class LivroCaixaColumnModel extends StandardColumnModel {

    public LivroCaixaColumnModel() {
        // Nr. and Saldo Final get no field component, matching the table model, which never lets
        // columns 0 or 6 be edited.
        addColumn(criaColuna(0, 5, true, "Nr."));
        addColumn(criaColuna(1, 10, true, "Data", new ContatoDateTextField()));
        addColumn(criaColuna(2, 10, true, "Nr. Documento", new ContatoTextField()));
        addColumn(criaColuna(3, 30, true, "Histórico", new ContatoTextField()));
        addColumn(criaColuna(4, 10, true, "Valor Entrada", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(5, 10, true, "Valor Saída", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(6, 10, true, "Saldo Final"));
    }
}
