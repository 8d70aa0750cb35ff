/*
 * Lays out six columns at model indexes 0–5, headed Id., Codigo, Descrição, Ativo, Qtd. Hora and
 * Celula Produtiva.
 */
package mentor.gui.frame.cadastros.manufatura.roteiroproducao.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class FaseProdutivaEquipColumnModel extends StandardColumnModel {

    public FaseProdutivaEquipColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 10, true, "Codigo"));
        addColumn(criaColuna(2, 10, true, "Descrição"));
        addColumn(criaColuna(3, 10, true, "Ativo"));
        // Only the Qtd. Hora column is also given a ContatoDoubleTextField component.
        addColumn(criaColuna(4, 10, true, "Qtd. Hora", new ContatoDoubleTextField(10)));
        addColumn(criaColuna(5, 10, true, "Celula Produtiva"));
    }

}
