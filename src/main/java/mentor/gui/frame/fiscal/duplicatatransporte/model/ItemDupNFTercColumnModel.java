/*
 * Defines the eight columns of the third-party note grid of a transport bill in the order
 * ItemDupNFTercTableModel fills them. Only Valor Rateio gets a ContatoDoubleTextField(2) editor,
 * matching the one editable column of the table model.
 */
package mentor.gui.frame.fiscal.duplicatatransporte.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemDupNFTercColumnModel extends StandardColumnModel {

    public ItemDupNFTercColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id. Nota"));
        addColumn(criaColuna(1, 8, true, "Número"));
        addColumn(criaColuna(2, 5, true, "Série"));
        addColumn(criaColuna(3, 10, true, "Emissão"));
        addColumn(criaColuna(4, 30, true, "Fornecedor"));
        addColumn(criaColuna(5, 10, true, "Valor Total"));
        addColumn(criaColuna(6, 10, true, "Valor Rateio", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(7, 8, true, "% Frete"));
    }
}
