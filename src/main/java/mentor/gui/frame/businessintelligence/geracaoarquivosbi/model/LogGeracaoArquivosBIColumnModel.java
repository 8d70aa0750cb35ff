/*
 * Three headers, identifier, generation date and next send date, in the order in which
 * LogGeracaoArquivosBITableModel returns those values.
 */
package mentor.gui.frame.businessintelligence.geracaoarquivosbi.model;

import mentor.gui.components.table.StandardColumnModel;

public class LogGeracaoArquivosBIColumnModel extends StandardColumnModel {

    public LogGeracaoArquivosBIColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 20, true, "Data Geração"));
        addColumn(criaColuna(2, 20, true, "Data Próximo Envio"));
    }
}
