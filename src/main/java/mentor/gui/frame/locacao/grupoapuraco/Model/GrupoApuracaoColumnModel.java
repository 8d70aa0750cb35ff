/*
 * Six columns, identifier, contract, assessment, total, discount and net value, in the index order
 * read by GrupoApuracaoTableModel.getValueAt.
 */
package mentor.gui.frame.locacao.grupoapuraco.Model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoApuracaoColumnModel extends StandardColumnModel {

    public GrupoApuracaoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 20, true, "Contrato"));
        addColumn(criaColuna(2, 10, true, "Apuração"));
        addColumn(criaColuna(3, 10, true, "Valor Total"));
        addColumn(criaColuna(4, 10, true, "Desconto"));
        addColumn(criaColuna(5, 10, true, "Valor Líquido"));
    }
}
