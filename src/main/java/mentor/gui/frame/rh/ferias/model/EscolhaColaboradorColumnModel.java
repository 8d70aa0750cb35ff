/*
 * Lays out the columns for choosing vacations: registration, collaborator, acquisition period,
 * vacation type, gozo start, absences, the optional 13th advance and double vacation. Model index
 * 7 is added only when exibirAdiantamento13 is true. Index 8 is still used for the double-vacation
 * column, so model indexes keep matching EscolhaColaboradorTableModel, which always has nine.
 */
package mentor.gui.frame.rh.ferias.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of EscolhaColaboradorTableModel; the 13th salary advance column only when asked for.
 */
public class EscolhaColaboradorColumnModel extends StandardColumnModel {

    public EscolhaColaboradorColumnModel(boolean exibirAdiantamento13) {
        addColumn(criaColuna(0, 10, true, "Nr. Registro"));
        addColumn(criaColuna(1, 40, true, "Colaborador"));
        addColumn(criaColuna(2, 15, true, "Período Aq. Inicial"));
        addColumn(criaColuna(3, 15, true, "Período Aq. Final"));
        addColumn(criaColuna(4, 25, true, "Tipo Férias"));
        addColumn(criaColuna(5, 15, true, "Início Gozo"));
        addColumn(criaColuna(6, 10, true, "Dias Faltosos"));
        // Leaving index 7 out hides the column but keeps index 8 pointing at the double-vacation
        // flag.
        if (exibirAdiantamento13) {
            addColumn(criaColuna(7, 10, true, "Adiant. 13º"));
        }
        addColumn(criaColuna(8, 10, true, "Férias em Dobro"));
    }
}
