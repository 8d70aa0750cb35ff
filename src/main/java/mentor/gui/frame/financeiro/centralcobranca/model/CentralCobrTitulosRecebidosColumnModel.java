/*
 * Builds the column layout for the received-titles grid. Seven fixed columns run from title id to
 * amount received, each made by criaColuna from an index, a number, a flag and a header. When
 * exibirPessoa equals 1, a Pessoa column is appended at index 7; otherwise the last column is
 * index 6.
 */
package mentor.gui.frame.financeiro.centralcobranca.model;

import com.touchcomp.basementortools.tools.methods.ToolMethods;

import mentor.gui.components.table.StandardColumnModel;

public class CentralCobrTitulosRecebidosColumnModel extends StandardColumnModel {

    public CentralCobrTitulosRecebidosColumnModel(Short exibirPessoa) {

        addColumn(criaColuna(0, 5, true, "Id. Titulo"));
        addColumn(criaColuna(1, 6, true, "Data Vencimento"));
        addColumn(criaColuna(2, 5, true, "Vr. Bruto"));
        addColumn(criaColuna(3, 4, true, "Vr. Multa"));
        addColumn(criaColuna(4, 4, true, "Vr. Juros"));
        addColumn(criaColuna(5, 4, true, "Vr. Desconto"));
        addColumn(criaColuna(6, 5, true, "Vr. Recebido"));
        if (ToolMethods.isEquals(exibirPessoa, Short.valueOf((short) 1))) {
            addColumn(criaColuna(7, 50, true, "Pessoa"));
        }
    }
}
