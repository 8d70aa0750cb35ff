/*
 * Builds the column layout of the title-settlement grid from an OpcoesFinanceiras record. Each
 * optional column is added only when its flag equals 1, while the settlement value and operation
 * total columns are always present. The indices 0 to 13 given to criaColuna line up with the cases
 * of BaixaTituloTableModel.getValueAt, so hiding a column leaves the indices of the others
 * unchanged.
 */
package mentor.gui.frame.financeiro.baixatitulo.movbaixatitulomodel;

import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import mentor.gui.components.table.StandardColumnModel;

public class BaixaTituloColumnModel extends StandardColumnModel {

    /**
     * op must not be null, since a getter is called on it for every optional column;
     * ToolMethods.isEquals compares each flag with the short value 1.
     */
    public BaixaTituloColumnModel(OpcoesFinanceiras op) {

        if (ToolMethods.isEquals(op.getExibirBaixaNrDoc(), (short) 1)) {
            addColumn(criaColuna(0, 10, true, "Doc."));
        }
        if (ToolMethods.isEquals(op.getExibirBaixaNrTitulo(), (short) 1)) {
            addColumn(criaColuna(1, 10, true, "Nr.Título"));
        }
        if (ToolMethods.isEquals(op.getExibirBaixaPessoa(), (short) 1)) {
            addColumn(criaColuna(2, 30, true, "Pessoa"));
        }
        if (ToolMethods.isEquals(op.getExibirBaixaDataEmissao(), (short) 1)) {
            addColumn(criaColuna(3, 13, true, "Dt.Emissao"));
        }
        if (ToolMethods.isEquals(op.getExibirBaixaDataVencimento(), (short) 1)) {
            addColumn(criaColuna(4, 13, true, "Dt.Venc"));
        }
        if (ToolMethods.isEquals(op.getExibirBaixaValorTitulo(), (short) 1)) {
            addColumn(criaColuna(5, 13, true, "Vr.Título"));
        }
        if (ToolMethods.isEquals(op.getExibirBaixaSaldo(), (short) 1)) {
            addColumn(criaColuna(6, 13, true, "Saldo"));
        }

        // Column 7 has no flag and is always added, as is the total at index 11; these are the
        // settlement value and its result.
        addColumn(criaColuna(7, 10, true, "Vr.Baixa"));

        if (ToolMethods.isEquals(op.getExibirBaixaValorJuros(), (short) 1)) {
            addColumn(criaColuna(8, 10, true, "Vr.Juros"));
        }
        if (ToolMethods.isEquals(op.getExibirBaixaValorDesconto(), (short) 1)) {
            addColumn(criaColuna(9, 10, true, "Vr.Desc"));
        }
        if (ToolMethods.isEquals(op.getExibirBaixaValorMulta(), (short) 1)) {
            addColumn(criaColuna(10, 10, true, "Vr. Multa"));
        }
        addColumn(criaColuna(11, 10, true, "Total Operação"));
        //Opção para Excluir Baixa Titulo

        if (ToolMethods.isEquals(op.getTipoAlteracaoBaixa(), (short) 1)) {
            addColumn(criaColuna(12, 13, true, "Remover"));
        } else if (ToolMethods.isEquals(op.getTipoAlteracaoBaixa(), (short) 2)) {
            addColumn(criaColuna(12, 13, true, "Baixar"));
        }

        if (ToolMethods.isEquals(op.getExibirTipoDocFinanceiro(), (short) 1)) {
            addColumn(criaColuna(13, 10, true, "Tipo Doc. Financeiro"));
        }
    }
}
