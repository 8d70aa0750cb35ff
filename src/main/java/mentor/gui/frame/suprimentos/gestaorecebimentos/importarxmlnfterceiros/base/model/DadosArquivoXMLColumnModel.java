/*
 * Five columns for the notes read from XML files, with indexes 0 to 4 in the order of CHAVES in
 * DadosArquivoXMLTableModel: number, series, model, issue date and access key.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of DadosArquivoXMLTableModel.
 */
public class DadosArquivoXMLColumnModel extends StandardColumnModel {

    public DadosArquivoXMLColumnModel() {
        addColumn(criaColuna(0, 10, true, "Número"));
        addColumn(criaColuna(1, 5, true, "Série"));
        addColumn(criaColuna(2, 5, true, "Modelo"));
        addColumn(criaColuna(3, 15, true, "Data Emissão"));
        addColumn(criaColuna(4, 40, true, "Chave NF-e"));
    }
}
