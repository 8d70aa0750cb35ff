package mentorcore.utilities.impl.locacao;

import com.touchcomp.basementor.model.vo.ApuracaoLocacao;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoBem;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoBemEvento;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoFuncao;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.NotaContratoLocacao;
import com.touchcomp.basementor.model.vo.RepresentanteContratoComissao;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

public class UtilityLocacao {

    /**
     * The contracts of the assessments, each once, in their order.
     */
    public List<ContratoLocacao> mergeContratos(List<ApuracaoLocacaoContrato> apuracoes) {
        List<ContratoLocacao> contratos = new ArrayList<>();
        for (ApuracaoLocacaoContrato apuracao : apuracoes) {
            if (apuracao.getContratoLocacao() != null && !contratos.contains(apuracao.getContratoLocacao())) {
                contratos.add(apuracao.getContratoLocacao());
            }
        }
        return contratos;
    }

    /**
     * The commission rows of the contracts, one a representative (the first contract's row wins).
     */
    public List<RepresentanteContratoComissao> mergeRepresentantesContratos(List<ContratoLocacao> contratos) {
        List<RepresentanteContratoComissao> representantes = new ArrayList<>();
        for (ContratoLocacao contrato : contratos) {
            if (contrato.getRepresentantesContrato() == null) {
                continue;
            }
            for (RepresentanteContratoComissao r : contrato.getRepresentantesContrato()) {
                boolean existe = false;
                for (RepresentanteContratoComissao m : representantes) {
                    if (Objects.equals(m.getRepresentante(), r.getRepresentante())) {
                        existe = true;
                        break;
                    }
                }
                if (!existe) {
                    representantes.add(r);
                }
            }
        }
        return representantes;
    }

    /**
     * Cancels a note: its titles go and its contract assessment is freed for a new note. A note
     * with a title already (partly) settled cannot be cancelled.
     */
    public void cancelarNota(NotaContratoLocacao nota) throws ExceptionService {
        if (nota.getTitulos() != null) {
            for (Titulo t : nota.getTitulos()) {
                if (t.getValor() != null && t.getValorSaldo() != null && t.getValorSaldo() < t.getValor()) {
                    throw new ExceptionService("A nota possui títulos baixados e não pode ser cancelada. Estorne as baixas primeiro.");
                }
            }
            nota.getTitulos().clear();
        }
        if (nota.getApuracaoLocacaoContrato() != null) {
            nota.getApuracaoLocacaoContrato().setNotaContratoLocacao(null);
            nota.setApuracaoLocacaoContrato(null);
        }
    }

    /**
     * Totals each contract of the assessment: an asset's value is the sum of its events, the
     * contract's total is its assets plus its services/functions, the manual events (those with no
     * charge event) are totalled apart, and the net value is the total less the discount.
     */
    public void totalizarValoresApuracao(ApuracaoLocacao apuracao) {
        if (apuracao.getApuracaoLocacaoContrato() == null) {
            return;
        }
        for (ApuracaoLocacaoContrato contrato : apuracao.getApuracaoLocacaoContrato()) {
            double total = 0.0;
            double manuais = 0.0;
            if (contrato.getApuracaoLocacaoContratoBem() != null) {
                for (ApuracaoLocacaoContratoBem bem : contrato.getApuracaoLocacaoContratoBem()) {
                    double totalBem = 0.0;
                    if (bem.getApuracaoLocacaoContratoBemEvento() != null) {
                        for (ApuracaoLocacaoContratoBemEvento evento : bem.getApuracaoLocacaoContratoBemEvento()) {
                            double valor = evento.getValorTotal() != null ? evento.getValorTotal() : 0.0;
                            totalBem += valor;
                            if (evento.getEventoCobrancaLocacao() == null) {
                                manuais += valor;
                            }
                        }
                    }
                    bem.setValorTotal(arredondar(totalBem));
                    total += totalBem;
                }
            }
            if (contrato.getApuracaoLocacaoContratoFuncao() != null) {
                for (ApuracaoLocacaoContratoFuncao funcao : contrato.getApuracaoLocacaoContratoFuncao()) {
                    total += funcao.getValorTotal() != null ? funcao.getValorTotal() : 0.0;
                }
            }
            double desconto = contrato.getValorDesconto() != null ? contrato.getValorDesconto() : 0.0;
            contrato.setValorTotal(arredondar(total));
            contrato.setValorTotalEventosManuais(arredondar(manuais));
            contrato.setValorTotalLiquido(arredondar(total - desconto));
        }
    }

    /**
     * The other contracts, still open (not closed), that hold the same asset as this one.
     */
    public List<ContratoLocacao> getBemEmContratoAberto(ContratoLocacao contrato) {
        if (contrato == null || contrato.getAtivo() == null) {
            return new ArrayList<>();
        }
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ContratoLocacao c where c.ativo = :ativo and c <> :contrato"
                        + " and c.fechamentoContratoLocacao is null")
                .setParameter("ativo", contrato.getAtivo())
                .setParameter("contrato", contrato)
                .list();
    }

    private double arredondar(double valor) {
        return Math.round(valor * 100.0) / 100.0;
    }
}
