/*
 * Compared with ImportNotasRedColumnModel, which skips index 2 and adds billing-customer columns,
 * this layout shows the key, observation, CNPJ, status, the CT-e/pre-RPS choice and the import
 * flag.
 */
package mentor.gui.frame.transportador.lotefaturamentocte.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Twelve columns, indexes 0 to 11, matching getValueAt in ImportNotasTableModel.
 */
public class ImportNotasColumnModel extends StandardColumnModel {

    public ImportNotasColumnModel() {
        addColumn(criaColuna(0, 10, true, "Série"));
        addColumn(criaColuna(1, 15, true, "Número"));
        addColumn(criaColuna(2, 40, true, "Chave"));
        addColumn(criaColuna(3, 40, true, "Emitente"));
        addColumn(criaColuna(4, 40, true, "Destinatário"));
        addColumn(criaColuna(5, 40, true, "Observação"));
        addColumn(criaColuna(6, 20, true, "CNPJ"));
        addColumn(criaColuna(7, 15, true, "Status"));
        // Columns 8 and 9 belong together: first the flag for whether the CT-e/pre-RPS choice is
        // respected, then that choice itself, 0 for CT-e and 1 for pre-RPS as the header states.
        addColumn(criaColuna(8, 10, true, "Respeitar CTe/Pré RPS"));
        addColumn(criaColuna(9, 10, true, "0 - CTe / 1 - Pré RPS"));
        addColumn(criaColuna(10, 30, true, "Notas geradas"));
        addColumn(criaColuna(11, 10, true, "Importar"));
    }
}
