/*
 * Builds the columns of the grade counting grid: grade, manufacturing lot and dates, the optional
 * width, height and length, the counted and reference quantities, and the conversion flag. Each
 * column is given a fixed first argument from 0 to 9, so hiding a dimension leaves a gap rather
 * than shifting the later columns. Columns 1 to 3 get text-field editors, the numeric ones
 * double-field editors, and columns 0 and 9 none.
 */
package mentor.gui.frame.estoque.preacuracidadeest.model;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the grades counted in the pre-accuracy (indexes as in
 * ItemPreApuracidadeEstTableModel); width, height and length are shown only when asked.
 */
public class ItemPreApuracidadeEstColumnModel extends StandardColumnModel {

    public ItemPreApuracidadeEstColumnModel() {
        // The no-argument form shows all three dimension columns.
        this(true, true, true);
    }

    public ItemPreApuracidadeEstColumnModel(boolean exibirAltura, boolean exibirLargura, boolean exibirComprimento) {
        addColumn(criaColuna(0, 30, true, "Grade"));
        addColumn(criaColuna(1, 30, true, "Lote Fabricação", new ContatoTextField()));
        addColumn(criaColuna(2, 20, true, "Data Fabricação", new ContatoTextField()));
        addColumn(criaColuna(3, 20, true, "Data Validade", new ContatoTextField()));
        // Columns are added in fixed order, width (4) before height (5) before length (6),
        // whatever the parameter order; with width hidden the sequence runs 0, 1, 2, 3, 5, 6, 7,
        // 8, 9.
        if (exibirLargura) {
            addColumn(criaColuna(4, 15, true, "Largura", new ContatoDoubleTextField(4)));
        }
        if (exibirAltura) {
            addColumn(criaColuna(5, 15, true, "Altura", new ContatoDoubleTextField(4)));
        }
        if (exibirComprimento) {
            addColumn(criaColuna(6, 15, true, "Comprimento", new ContatoDoubleTextField(4)));
        }
        addColumn(criaColuna(7, 15, true, "Quantidade", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(8, 15, true, "Qtde Referência", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(9, 15, true, "Converter"));
    }
}
