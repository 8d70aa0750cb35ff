/*
 * Builds the column layout for the open-titles grid. Ten fixed columns run from title id to days
 * overdue, and each is made by criaColuna from an index, a number, a flag and a header label. The
 * Pessoa column is appended at index 10 only when exibirPessoa equals 1, so the row data must
 * match whichever layout results.
 */
package mentor.gui.frame.financeiro.centralcobranca.model;

import com.touchcomp.basementortools.tools.methods.ToolMethods;

import mentor.gui.components.table.StandardColumnModel;

public class CentralCobrTitulosAbertosColumnModel extends StandardColumnModel {

    public CentralCobrTitulosAbertosColumnModel(Short exibirPessoa) {

        addColumn(criaColuna(0, 5, true, "Id. Titulo"));
        addColumn(criaColuna(1, 6, true, "Data Vencimento"));
        addColumn(criaColuna(2, 5, true, "Vr. Bruto"));
        addColumn(criaColuna(3, 4, true, "Vr. Multa"));
        addColumn(criaColuna(4, 4, true, "Vr. Juros"));
        addColumn(criaColuna(5, 4, true, "Vr. Desconto"));
        addColumn(criaColuna(6, 4, true, "Vr. Baixa"));
        addColumn(criaColuna(7, 5, true, "Saldo"));
        addColumn(criaColuna(8, 50, true, "Carteira Cobrança"));
        addColumn(criaColuna(9, 4, true, "Dias Atraso"));
        if (ToolMethods.isEquals(exibirPessoa, Short.valueOf((short) 1))) {
            addColumn(criaColuna(10, 50, true, "Pessoa"));
        }
    }
}
