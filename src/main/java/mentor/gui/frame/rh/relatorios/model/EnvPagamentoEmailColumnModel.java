/*
 * Builds five columns, indices 0 to 4, for the registration number, the collaborator, the e-mail,
 * the payroll type and the period, with width arguments 10, 40, 30, 20 and 15.
 */
package mentor.gui.frame.rh.relatorios.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of EnvPagamentoEmailTableModel, in its order.
 */
public class EnvPagamentoEmailColumnModel extends StandardColumnModel {

    public EnvPagamentoEmailColumnModel() {
        addColumn(criaColuna(0, 10, true, "Nr. Registro"));
        addColumn(criaColuna(1, 40, true, "Colaborador"));
        addColumn(criaColuna(2, 30, true, "E-mail"));
        addColumn(criaColuna(3, 20, true, "Tipo Folha"));
        addColumn(criaColuna(4, 15, true, "Período"));
    }
}
