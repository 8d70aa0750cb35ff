/*
 * Two headers, configuration id and ICMS adjustment, in the order in which
 * ConfiguracaoAjusteIcmsDocFiscalTableModel returns the identifier and the description.
 */
package mentor.gui.frame.cadastros.controladoria.gestaotributos.configajusteicmsdocfiscal.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConfiguracaoAjusteIcmsDocFiscalColumnModel extends StandardColumnModel {

    public ConfiguracaoAjusteIcmsDocFiscalColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Configuração"));
        addColumn(criaColuna(1, 10, true, "Ajuste ICMS"));
    }
}
