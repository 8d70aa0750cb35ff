/*
 * Defines seven resizable columns for payroll movements, from identifier to "Vr Irrf13 Sal". Their
 * indices 0 to 6 match the getValueAt cases of IntegrandoFolhaTableModel.
 */
package mentor.gui.frame.contabilidadefinanceira.integracaomovimentofolha.model;

import mentor.gui.components.table.StandardColumnModel;

public class IntegrandoFolhaColumnModel extends StandardColumnModel {

    public IntegrandoFolhaColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Colaborador"));
        addColumn(criaColuna(2, 10, true, "Abertura Periodo"));
        addColumn(criaColuna(3, 10, true, "Empresa"));
        addColumn(criaColuna(4, 10, true, "Status Folha"));
        addColumn(criaColuna(5, 10, true, "Vr Salario Liquido"));
        addColumn(criaColuna(6, 10, true, "Vr Irrf13 Sal"));
    }
}
