/*
 * Defines the eight columns of the grade rows of a production-notice item, with indexes 0 to 7
 * matching the values the grade table model returns. The lot column gets a text editor, and both
 * quantity columns get a decimal editor.
 */
package mentor.gui.frame.estoque.comunicadoproducao.model;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the grade rows of a production-notice item, in GradeItemComunicadoProducaoTableModel's
 * order.
 */
public class GradeItemComunicadoProducaoColumnModel extends StandardColumnModel {

    /**
     * The other columns get no editor here; the two quantity editors are both built with the
     * argument 6.
     */
    public GradeItemComunicadoProducaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Grade"));
        addColumn(criaColuna(1, 25, true, "Cor"));
        addColumn(criaColuna(2, 10, true, "Id. Lote"));
        addColumn(criaColuna(3, 20, true, "Lote Fabricação", new ContatoTextField()));
        addColumn(criaColuna(4, 15, true, "Data Fabricação"));
        addColumn(criaColuna(5, 15, true, "Data Validade"));
        addColumn(criaColuna(6, 15, true, "Quantidade", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(7, 15, true, "Qtd. Referência", new ContatoDoubleTextField(6)));
    }
}
