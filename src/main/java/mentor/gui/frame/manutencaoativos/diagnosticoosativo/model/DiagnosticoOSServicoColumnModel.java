/*
 * Defines the two read-only columns of a diagnosis's services: identifier and name.
 */
package mentor.gui.frame.manutencaoativos.diagnosticoosativo.model;

import mentor.gui.components.table.StandardColumnModel;

public class DiagnosticoOSServicoColumnModel extends StandardColumnModel {

    public DiagnosticoOSServicoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Serviço"));
        addColumn(criaColuna(1, 40, true, "Serviço"));
    }
}
