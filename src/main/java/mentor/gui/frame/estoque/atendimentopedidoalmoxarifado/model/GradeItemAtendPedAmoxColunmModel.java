/*
 * Lays out five grade columns: colour, quantity, balance, a not-attend column and a reason column.
 * Only the reason column is given a ContatoTextField as its editor.
 */
package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model;

import contato.swing.ContatoTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the attendance grades, in GradeItemAtendPedAlmoxTableModel's order.
 */
public class GradeItemAtendPedAmoxColunmModel extends StandardColumnModel {

    public GradeItemAtendPedAmoxColunmModel() {
        addColumn(criaColuna(0, 30, true, "Cor"));
        addColumn(criaColuna(1, 15, true, "Quantidade"));
        addColumn(criaColuna(2, 15, true, "Saldo"));
        addColumn(criaColuna(3, 10, true, "Não Atender"));
        addColumn(criaColuna(4, 40, true, "Motivo", new ContatoTextField()));
    }
}
