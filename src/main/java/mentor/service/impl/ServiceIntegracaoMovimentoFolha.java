/*
 * Integrates the payrolls of a period opening into accounting. The steps are a check that the
 * opening has no integration yet, then building each payroll's ledger batch and management entries
 * in memory, then saving them with the integration. Deleting the integration also removes the
 * ledger batches of the opening's payrolls. All of the work goes through the current Hibernate
 * session.
 */
package mentor.service.impl;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.constants.enums.lancamentocontabil.ConstEnumOrigemLoteContabil;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumProvisionamentoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.IntegracaoMovimentoFolha;
import com.touchcomp.basementor.model.vo.ItemLancGerencialFolha;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.ParametrizacaoFinanceiraFolha;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementorservice.helpers.impl.lancamentoctbgerencial.HelperLancamentoCtbGerencial;
import com.touchcomp.basementorservice.service.impl.lancamento.SCompCriacaoLancamentoImpl;
import com.touchcomp.basementorservice.service.impl.lotecontabil.SCompCriacaoLoteContabilImpl;
import com.touchcomp.basementorspringcontext.Context;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.hibernate.Session;

/**
 * The accounting integration of the payrolls of a period opening.
 */
public class ServiceIntegracaoMovimentoFolha extends Service {

    /**
     * Fails when the opening "abertura" has already been integrated.
     */
    public Boolean findExistenciaIntegracaoAbertura(CoreRequestContext request) throws ExceptionService {
        AberturaPeriodo abertura = (AberturaPeriodo) request.getAttribute("abertura");
        // Only the first identifier is fetched, since one is enough to refuse.
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("select i.identificador from IntegracaoMovimentoFolha i where i.abertura = :abertura")
                .setParameter("abertura", abertura)
                .setMaxResults(1)
                .list();
        if (!l.isEmpty()) {
            // The message names the existing integration's identifier.
            throw new ExceptionService("Ja existe a integracao " + l.get(0) + " para esta abertura de periodo.");
        }
        // Callers get false or an exception, never true.
        return false;
    }

    /**
     * Deletes the integration "mov" and the ledger batches of the payrolls of its opening.
     */
    public Object apagarRegistros(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        IntegracaoMovimentoFolha integracao = (IntegracaoMovimentoFolha) s.merge(request.getAttribute("mov"));
        // Only payrolls of the integration's opening that still hold a batch are read.
        List<MovimentoFolha> movimentos = s.createQuery("from MovimentoFolha m where m.aberturaPeriodo = :abertura and m.lote is not null")
                .setParameter("abertura", integracao.getAbertura())
                .list();
        for (MovimentoFolha m : movimentos) {
            LoteContabil lote = m.getLote();
            // The payroll is unlinked from its batch and flushed before the batch is deleted, so
            // no payroll row still refers to it.
            m.setLote(null);
            s.flush();
            s.delete(lote);
        }
        // The integration goes last, after every batch of its opening.
        s.delete(integracao);
        // Always null.
        return null;
    }

    /**
     * Saves the integration "integracao" with the payrolls "movimentos", each with its ledger
     * batch and its management entries, and returns the saved integration.
     */
    public Object salvarIntegracaoMovFolha(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        for (MovimentoFolha m : (List<MovimentoFolha>) request.getAttribute("movimentos")) {
            // The batch is merged first and the payroll then points to the managed copy that is
            // returned.
            if (m.getLote() != null) {
                m.setLote((LoteContabil) s.merge(m.getLote()));
            }
            if (m.getLancsGerenciais() != null) {
                List<ItemLancGerencialFolha> itens = new ArrayList<>();
                // Each management entry is merged before its item, and the item is merged with
                // that managed entry.
                for (ItemLancGerencialFolha i : m.getLancsGerenciais()) {
                    if (i.getLancamentoGerencial() != null) {
                        i.setLancamentoGerencial((LancamentoCtbGerencial) s.merge(i.getLancamentoGerencial()));
                    }
                    itens.add((ItemLancGerencialFolha) s.merge(i));
                }
                // The payroll's list is replaced by the merged items.
                m.setLancsGerenciais(itens);
            }
            // The merge result is not kept; the passed payroll only carries the managed batch and
            // items set above.
            s.merge(m);
        }
        // Returns the managed copy of "integracao", not the passed instance.
        return s.merge(request.getAttribute("integracao"));
    }

    /**
     * The ledger batch and the management entries of the payroll "movFolha", not saved: the
     * earnings go to the debit of the account of the payroll's financial parametrisation (of
     * the collaborator's cost centre, payroll type and collaborator type), or of the
     * collaborator's debit account, against the collaborator's credit account.
     */
    public MovimentoFolha gerarLancamentosIntegracaoMovFolha(CoreRequestContext request) throws ExceptionService {
        MovimentoFolha mov = (MovimentoFolha) request.getAttribute("movFolha");
        Colaborador colaborador = mov.getColaborador();
        // The parametrisation is looked up by the collaborator's cost centre, the opening's
        // calculation type and the collaborator's type.
        ParametrizacaoFinanceiraFolha param = (ParametrizacaoFinanceiraFolha) CoreServiceFactory.getServiceParametrizacaoFinanceiraFolha()
                .execute(CoreRequestContext.newInstance().setAttribute("centroCusto", colaborador.getCentroCusto())
                        .setAttribute("tipoFolha", mov.getAberturaPeriodo().getTipoCalculo())
                        .setAttribute("tipoColaborador", colaborador.getTipoColaborador()), "findParametrizacaoFinancFolha");
        // The parametrisation's ledger account wins. Without a parametrisation, or without an
        // account on it, the collaborator's debit account is used.
        PlanoConta debito = param != null && param.getPlanoContaContabil() != null ? param.getPlanoContaContabil() : colaborador.getPlanoContaDebito();
        PlanoConta credito = colaborador.getPlanoContaCredito();
        // Both accounts are needed, else nothing is built.
        if (debito == null || credito == null) {
            throw new ExceptionService("Primeiro, informe as contas contabeis da folha do colaborador " + colaborador
                    + " (Parametrizacao Financeira da Folha ou contas do colaborador).");
        }
        double proventos = 0.0;
        // Only items with a value, an event and an event type of earnings are summed. For example,
        // 1500.00 and 300.00 of earnings plus 200.00 of another type give 1800.00.
        for (ItemMovimentoFolha i : mov.getItensMovimentoFolha()) {
            if (i.getValor() != null && i.getEventoColaborador() != null
                    && Short.valueOf(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())
                            .equals(i.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento())) {
                proventos += i.getValor();
            }
        }
        // The sum is rounded to two decimals before it goes into the batch.
        proventos = ContatoFormatUtil.arrredondarNumero(proventos, 2);
        // The batch and the entries take the opening's final date.
        Date data = mov.getAberturaPeriodo().getDataFinal();
        String historico = "Folha de pagamento " + colaborador + " " + mov.getAberturaPeriodo();
        // The payroll's current batch, which may be null, is passed so that it can be recreated.
        LoteContabil lote = Context.get(SCompCriacaoLoteContabilImpl.class)
                .criaRecriaLoteContabil(mov.getLote(), data, mov.getEmpresa(), ConstEnumOrigemLoteContabil.LANCAMENTO);
        // A single entry carries the whole earnings total from the debit account to the credit
        // account.
        Lancamento lanc = Context.get(SCompCriacaoLancamentoImpl.class).newLancamento(lote, mov.getEmpresa());
        lanc.setPlanoContaDeb(debito);
        lanc.setPlanoContaCred(credito);
        lanc.setValor(proventos);
        lanc.setHistorico(historico);
        lote.getLancamentos().add(lanc);
        // Debits and credits both equal that total, so the balance is zero.
        lote.setTotalDebitos(proventos);
        lote.setTotalCreditos(proventos);
        lote.setSaldo(0.0);
        mov.setLote(lote);
        List<ItemLancGerencialFolha> gerenciais = new ArrayList<>();
        // A management entry is made only when the parametrisation has a management account.
        // Otherwise the payroll gets an empty list, replacing whatever it held.
        if (param != null && param.getPlanoContaGerencial() != null) {
            gerenciais.add(new ItemLancGerencialFolha(mov, new HelperLancamentoCtbGerencial().newLancamentoCtbGerencial(null, new Date(), data,
                    (short) 0, mov.getEmpresa(), (short) 1, historico, param.getPlanoContaGerencial(),
                    EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue(), EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue(),
                    colaborador.getCentroCusto(), proventos, null)));
        }
        mov.setLancsGerenciais(gerenciais);
        // The same payroll object is returned, changed but not saved.
        return mov;
    }
}
