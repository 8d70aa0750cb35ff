/*
 * Defines the six columns of a packing's package list: identifier, barcode, registration date,
 * packaging, gross weight and net weight. The order matches
 * ItemPackingEmbalagemProducaoOSTableModel.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.packingembalagemproducaoos.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPackingEmbalagemProducaoOSColumnModel extends StandardColumnModel {

    public ItemPackingEmbalagemProducaoOSColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Embalagem"));
        addColumn(criaColuna(1, 20, true, "Código de Barras"));
        addColumn(criaColuna(2, 10, true, "Data Cadastro"));
        addColumn(criaColuna(3, 30, true, "Embalagem"));
        addColumn(criaColuna(4, 10, true, "Peso Bruto"));
        addColumn(criaColuna(5, 10, true, "Peso Líquido"));
    }
}
