/*
 * Defines the three columns of the cost-center variable table: model indexes 0 to 2, headed
 * Variavel, Codigo and Coluna 2.
 */
package mentor.gui.frame.contabilidadegerencial.metacontrolegerencial.model;

import mentor.gui.components.table.StandardColumnModel;

public class VariavelCentroCustoMetaControleGerencialColumnModel extends StandardColumnModel {

    public VariavelCentroCustoMetaControleGerencialColumnModel() {
        addColumn(criaColuna(0, 5, true, "Variavel"));
        addColumn(criaColuna(1, 10, true, "Codigo"));
        addColumn(criaColuna(2, 10, true, "Coluna 2"));
    }
}
