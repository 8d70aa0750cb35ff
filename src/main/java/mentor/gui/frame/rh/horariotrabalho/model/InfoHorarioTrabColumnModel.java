/*
 * Lays out the twelve titled columns of the weekly schedule table at model indexes 0 to 11. In
 * order they hold the index, the weekday, the entry, the start and end of the break, the exit, the
 * day off, the hour and break totals, the compensated day and the two eSocial columns.
 */
package mentor.gui.frame.rh.horariotrabalho.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of InfoHorarioTrabTableModel, in its order.
 */
public class InfoHorarioTrabColumnModel extends StandardColumnModel {

    public InfoHorarioTrabColumnModel() {
        addColumn(criaColuna(0, 5, true, "Índice"));
        addColumn(criaColuna(1, 15, true, "Dia da Semana"));
        addColumn(criaColuna(2, 10, true, "Entrada"));
        addColumn(criaColuna(3, 10, true, "Início Intervalo"));
        addColumn(criaColuna(4, 10, true, "Fim Intervalo"));
        addColumn(criaColuna(5, 10, true, "Saída"));
        addColumn(criaColuna(6, 8, true, "Folga"));
        addColumn(criaColuna(7, 10, true, "Total Horas"));
        addColumn(criaColuna(8, 10, true, "Total Intervalo"));
        addColumn(criaColuna(9, 8, true, "Dia Compensado"));
        addColumn(criaColuna(10, 10, true, "eSocial"));
        addColumn(criaColuna(11, 10, true, "Informar Código eSocial"));
    }
}
