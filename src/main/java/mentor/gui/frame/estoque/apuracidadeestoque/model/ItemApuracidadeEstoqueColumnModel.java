/*
 * Declares the ten columns of the grade table, using the indexes the table model reads. Columns 0
 * and 8 are created without an editor. Columns 1 to 3 get text fields, and columns 4 to 7 get
 * ContatoDoubleTextField editors. The requisition-nature column gets a combo-box cell editor.
 */
package mentor.gui.frame.estoque.apuracidadeestoque.model;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the grades counted in the accuracy (indexes as in ItemApuracidadeEstoqueTableModel);
 * the requisition nature is chosen among those valid for the row's product.
 */
public class ItemApuracidadeEstoqueColumnModel extends StandardColumnModel {

    public ItemApuracidadeEstoqueColumnModel() {
        addColumn(criaColuna(0, 30, true, "Cor"));
        addColumn(criaColuna(1, 30, true, "Lote", new ContatoTextField()));
        addColumn(criaColuna(2, 20, true, "Data Fabricação", new ContatoTextField()));
        addColumn(criaColuna(3, 20, true, "Data Validade", new ContatoTextField()));
        addColumn(criaColuna(4, 15, true, "Qtd. Anterior", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(5, 15, true, "Qtd. Apurada", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(6, 15, true, "Preço Médio Anterior", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(7, 15, true, "Preço Médio Apurado", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(8, 15, true, "Apuração"));
        // The column is kept in a variable so its cell editor can be set before it is added.
        TableColumn natureza = criaColuna(9, 40, true, "Natureza Req.");
        natureza.setCellEditor(new NaturezaRequisicaoCellEditorApuracaoEstoque(new ContatoComboBox()));
        addColumn(natureza);
    }
}
