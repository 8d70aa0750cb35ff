/*
 * Lays out the ten columns of a product stock-analysis table. Columns 0 to 4 identify the product,
 * and five quantity columns, from outgoing quantity to maximum, are edited through
 * ContatoDoubleTextField(4) editors.
 */
package mentor.gui.frame.suprimentos.gestaocompras.analiseestoqueseguranca.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutoAvEstoqueColumnModel extends StandardColumnModel {

	public ProdutoAvEstoqueColumnModel() {
		addColumn(criaColuna(0, 10, true, "Id."));
		addColumn(criaColuna(1, 20, true, "Código"));
		addColumn(criaColuna(2, 25, true, "Produto"));
		addColumn(criaColuna(3, 25, true, "Grade"));
		addColumn(criaColuna(4, 25, true, "UN"));
		// Each numeric column gets its own editor instance.
		addColumn(criaColuna(5, 25, true, "Qtd Saidas", new ContatoDoubleTextField(4)));
		addColumn(criaColuna(6, 25, true, "Media Consumo", new ContatoDoubleTextField(4)));
		addColumn(criaColuna(7, 25, true, "Minimo", new ContatoDoubleTextField(4)));
		addColumn(criaColuna(8, 25, true, "Ressuprimento", new ContatoDoubleTextField(4)));
		addColumn(criaColuna(9, 25, true, "Máximo", new ContatoDoubleTextField(4)));
	}

}
