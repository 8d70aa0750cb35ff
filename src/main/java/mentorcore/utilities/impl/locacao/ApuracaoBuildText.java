/*
 * Builds the RPS description text of rental assessments. The service line comes first, then one
 * line for each contract, then the standard histories. Lines are joined with "\n", with no
 * trailing newline, and null lists or texts are skipped.
 */
package mentorcore.utilities.impl.locacao;

import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.ServicoRPS;

import contatocore.util.ContatoFormatUtil;

import java.util.List;

/**
 * The texts of the rental assessments' documents.
 */
public class ApuracaoBuildText {

    /**
     * The description of the RPS of rental assessments: the service's description, one line a
     * contract with its net value, then the rental options' standard histories.
     */
    public static String getDiscriminacaoRPS(List<HistoricoPadrao> historicos, List<ApuracaoLocacaoContrato> apuracoes, ServicoRPS servico) {
        StringBuilder sb = new StringBuilder();
        if (servico != null) {
            // The service's discrimination is used when present, otherwise its service
            // description.
            linha(sb, servico.getDiscriminacao() != null ? servico.getDiscriminacao() : servico.getDescricaoServico());
        }
        if (apuracoes != null) {
            for (ApuracaoLocacaoContrato a : apuracoes) {
                // A missing contract or contract number leaves "Contrato : ", and a missing net
                // value is printed as 0 with 2 decimals.
                linha(sb, "Contrato " + (a.getContratoLocacao() != null && a.getContratoLocacao().getNumeroContrato() != null
                        ? a.getContratoLocacao().getNumeroContrato() : "") + ": "
                        + ContatoFormatUtil.formataNumero(a.getValorTotalLiquido() != null ? a.getValorTotalLiquido() : 0.0, 2));
            }
        }
        if (historicos != null) {
            for (HistoricoPadrao h : historicos) {
                linha(sb, h.getDescricao());
            }
        }
        return sb.toString();
    }

    /**
     * A null text is skipped and adds no blank line. The separator goes only before a later piece,
     * so "A", null, "B" gives "A\nB".
     */
    private static void linha(StringBuilder sb, String texto) {
        if (texto == null) {
            return;
        }
        if (sb.length() > 0) {
            sb.append("\n");
        }
        sb.append(texto);
    }
}
