package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaoonline.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the NF-e found by the queries of the NF-e addressed to the company; indexes as in
 * NFeAutDownloadTableModel.
 */
public class NFeAutDownloadColumnModel extends StandardColumnModel {

    public NFeAutDownloadColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 10, true, "Nr. Nota"));
        addColumn(criaColuna(2, 60, true, "Emitente"));
        addColumn(criaColuna(3, 20, true, "CNPJ/CPF"));
        addColumn(criaColuna(4, 20, true, "Data Emissão"));
        addColumn(criaColuna(5, 15, true, "Valor"));
        addColumn(criaColuna(6, 60, true, "Chave NFe"));
        addColumn(criaColuna(7, 10, true, "Inativo"));
    }
}
