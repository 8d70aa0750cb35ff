package mentor.gui.frame.rh.rateiovalorespensao.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of BeneficiarioPensaoTableModel, in its order.
 */
public class BeneficiarioPensaoColumnModel extends StandardColumnModel {

    /**
     * Sets three headers for the pension beneficiaries table: the beneficiary at index 0, the
     * dependent type at index 1 and the pension value at index 2.
     */
    public BeneficiarioPensaoColumnModel() {
        addColumn(criaColuna(0, 40, true, "Beneficiário"));
        addColumn(criaColuna(1, 15, true, "Tipo Dependente"));
        addColumn(criaColuna(2, 15, true, "Valor Pensão"));
    }
}
