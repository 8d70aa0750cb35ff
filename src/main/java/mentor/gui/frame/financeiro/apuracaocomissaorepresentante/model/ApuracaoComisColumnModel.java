/*
 * Sets the ten columns, model indices 0 to 9, of the representative commission grid:
 * representative id and name, five commission amounts, then the generated title's issue date, due
 * date and value. Each index must stay in step with the same index in ApuracaoComisTableModel's
 * getValueAt and getColumnClass.
 */
package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model;

import mentor.gui.components.table.StandardColumnModel;

public class ApuracaoComisColumnModel extends StandardColumnModel {

    public ApuracaoComisColumnModel() {

        addColumn(criaColuna(0, 10, true, "Id. Representante"));
        addColumn(criaColuna(1, 10, true, "Representante"));

        addColumn(criaColuna(2, 10, true, "Vr. Faturamento"));
        addColumn(criaColuna(3, 10, true, "Vr. Vencimento"));
        addColumn(criaColuna(4, 10, true, "Vr. Pagamento"));
        addColumn(criaColuna(5, 10, true, "Vr. NFCe (PDV)"));
        addColumn(criaColuna(6, 10, true, "Vr. NFe (PDV)"));
        
        addColumn(criaColuna(7, 10, true, "Data Emissão Tít."));
        addColumn(criaColuna(8, 10, true, "Data Venc. Tít."));
        addColumn(criaColuna(9, 10, true, "Valor Título"));


    }
}
