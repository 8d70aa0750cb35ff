/*
 * Keeps an accounting integration of own invoices in step with its per-invoice links and the
 * batches posted for them. When saving, each link's batch is merged before the link, and the
 * invoice is pointed back at the link only when it does not already point there. Deleting detaches
 * and saves every link first, then deletes the integration, then deletes the batches it collected.
 * Reprocessing selects the integrated invoices of a group and period, can rewrite fiscal book
 * accounts from product accounts, posts each invoice again and saves its link the same way as a
 * save. Every write goes through the private merge-and-flush helper.
 */
package com.touchcomp.basementorservice.service.impl.integracaonotafiscalpropria;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorStatus;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.IntegracaoNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.IntegracaoNotaPropriaNotas;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementorservice.components.lancamentocontabil.impl.entradassaidasfiscais.CompLancamentosEntradaSaidaFiscais;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.hibernate.query.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The integrations of own invoices into accounting: each links invoices to the batches posted
 * for them.
 */
@Service
public class ServiceIntegracaoNotaFiscalPropriaImpl extends ServiceGenericEntityImpl<IntegracaoNotaFiscalPropria, Long> {

    /**
     * Builds a new batch for one invoice from the accounting options; reprocessar stores its
     * result as the link's batch.
     */
    @Autowired
    private CompLancamentosEntradaSaidaFiscais compLancamentos;

    public ServiceIntegracaoNotaFiscalPropriaImpl() {
        super(IntegracaoNotaFiscalPropria.class);
    }

    /**
     * Saves the batches posted for the invoices and the invoices' links.
     */
    public IntegracaoNotaFiscalPropria beforeSave(IntegracaoNotaFiscalPropria vo) {
        // A null list leaves the integration as it is; an empty list is replaced by another empty
        // list.
        if (vo.getNotasProprias() != null) {
            List<IntegracaoNotaPropriaNotas> salvas = new ArrayList<>();
            for (IntegracaoNotaPropriaNotas n : vo.getNotasProprias()) {
                // Keeps the instances returned by the merges rather than the ones passed in, so
                // the integration ends up holding the managed links.
                salvas.add(salvarVinculo(n));
            }
            vo.setNotasProprias(salvas);
        }
        return vo;
    }

    /**
     * Deletes the integration and the batches posted for its invoices; the invoices' links stay,
     * without batch.
     */
    @Override
    public void delete(IntegracaoNotaFiscalPropria vo) {
        // Batches are collected first, and each link is saved without its batch, so no saved link
        // still refers to a batch when the batches are deleted at the end.
        List<LoteContabil> lotes = new ArrayList<>();
        if (vo.getNotasProprias() != null) {
            for (IntegracaoNotaPropriaNotas n : vo.getNotasProprias()) {
                if (n.getLoteContabil() != null) {
                    lotes.add(n.getLoteContabil());
                    n.setLoteContabil(null);
                    salvar(n);
                }
            }
        }
        // The integration goes before its batches; if the batch delete then fails, the integration
        // stays deleted and the error is rethrown unchecked.
        super.delete(vo);
        try {
            // The list is empty when no link had a batch.
            new CoreBaseDAO(LoteContabil.class).deleteCollection(lotes);
        } catch (ExceptionDatabase ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    /**
     * Posts again the integrated own invoices of the group issued in the period (with
     * filtrarNumeroSerie = 1, only those of the series and number range given; return invoices
     * only with reprocessarNotasDevolucao = 1), taking the accounts of their fiscal book lines
     * again from their items' products when atualizarPlanoConta is 1. Runs at once; the future
     * holds the outcome.
     */
    public CompletableFuture<EnumConstantsMentorStatus> reprocessar(Date dataInicial, Date dataFinal, Short filtrarNumeroSerie,
            String serie, Integer numeroInicial, Integer numeroFinal, Short atualizarPlanoConta, Short reprocessarNotasDevolucao,
            OpcoesContabeis opcoes, GrupoEmpresa grupoEmpresa) {
        // No other thread is started: the future is already complete when returned, with SUCESSO
        // or with the exception raised inside the try, so callers must inspect it rather than rely
        // on a throw.
        CompletableFuture<EnumConstantsMentorStatus> ret = new CompletableFuture<>();
        try {
            // A null flag counts as 0, meaning no series or number filter.
            boolean filtrar = filtrarNumeroSerie != null && filtrarNumeroSerie == 1;
            // Only invoices that already have a link are selected; invoices never integrated are
            // not touched here.
            String hql = "from NotaFiscalPropria n where n.integracaoNotaPropriaNotas is not null"
                    + " and n.empresa.grupoEmpresa = :grupo and n.dataEmissaoNota between :dataInicial and :dataFinal";
            if (filtrar) {
                hql += " and n.serie = :serie and n.numeroNota between :numeroInicial and :numeroFinal";
            }
            // Null or any value but 1 keeps invoices that are sales returns out of the run.
            if (reprocessarNotasDevolucao == null || reprocessarNotasDevolucao != 1) {
                hql += " and n.devolucaoVendas is null";
            }
            // Ordered by emission date and then identifier, so invoices are posted again in date
            // order, with ties broken by id.
            Query q = CoreBdUtil.getInstance().getSession().createQuery(hql + " order by n.dataEmissaoNota, n.identificador");
            q.setParameter("grupo", grupoEmpresa);
            q.setParameter("dataInicial", ToolDate.lowDateTime(dataInicial));
            q.setParameter("dataFinal", ToolDate.highDateTime(dataFinal));
            // These parameters are bound only when the matching clause was appended; otherwise the
            // query would have no such names.
            if (filtrar) {
                q.setParameter("serie", serie);
                q.setParameter("numeroInicial", numeroInicial);
                q.setParameter("numeroFinal", numeroFinal);
            }
            for (Object o : q.list()) {
                NotaFiscalPropria nota = (NotaFiscalPropria) o;
                // The book accounts are changed and saved before posting, so contabilizar receives
                // the invoice with its new accounts.
                if (atualizarPlanoConta != null && atualizarPlanoConta == 1) {
                    atualizarPlanosContaLivros(nota);
                    salvar(nota);
                }
                IntegracaoNotaPropriaNotas n = nota.getIntegracaoNotaPropriaNotas();
                // The link takes the batch built now; salvarVinculo merges that batch before the
                // link, so the link refers to the managed batch.
                n.setLoteContabil(compLancamentos.contabilizar(nota, opcoes));
                salvarVinculo(n);
            }
            ret.complete(EnumConstantsMentorStatus.SUCESSO);
        } catch (Exception ex) {
            ret.completeExceptionally(ex);
        }
        return ret;
    }

    /**
     * Merges the link's batch, then the link, then the invoice only when its current link is not
     * this one, and returns the merged link for the caller to keep.
     */
    private IntegracaoNotaPropriaNotas salvarVinculo(IntegracaoNotaPropriaNotas n) {
        if (n.getLoteContabil() != null) {
            n.setLoteContabil((LoteContabil) salvar(n.getLoteContabil()));
        }
        n = (IntegracaoNotaPropriaNotas) salvar(n);
        NotaFiscalPropria nota = n.getNotaPropria();
        // Compared with equals, so an invoice already pointing at this link is not saved again.
        if (nota != null && !n.equals(nota.getIntegracaoNotaPropriaNotas())) {
            nota.setIntegracaoNotaPropriaNotas(n);
            salvar(nota);
        }
        return n;
    }

    /**
     * For each fiscal book line, the first item in list order whose product has an account and
     * whose book-line item has the same CFOP supplies that product's account. For example, a line
     * with CFOP 5102 and items A (5102, account X) and B (5102, account Y) takes X. Lines with no
     * matching item keep their account.
     */
    private void atualizarPlanosContaLivros(NotaFiscalPropria nota) {
        // Either list being null means no account is changed.
        if (nota.getLivrosFiscais() == null || nota.getItensNotaPropria() == null) {
            return;
        }
        for (LivroFiscal livro : nota.getLivrosFiscais()) {
            for (ItemNotaFiscalPropria item : nota.getItensNotaPropria()) {
                if (item.getProduto() != null && item.getProduto().getPlanoConta() != null
                        && item.getItemNotaLivroFiscal() != null && livro.getCfop() != null
                        && livro.getCfop().equals(item.getItemNotaLivroFiscal().getCfop())) {
                    livro.setPlanoConta(item.getProduto().getPlanoConta());
                    // Stops at the first matching item, so later items with the same CFOP never
                    // override it.
                    break;
                }
            }
        }
    }

    // Merged: the notes and their lots come from the search's own thread and session.
    private Object salvar(Object vo) {
        // Each call is its own transaction, so a failure partway through a loop leaves the earlier
        // saves committed; any failure is rethrown as IllegalStateException, which reprocessar
        // catches into its future.
        try {
            return CoreBdUtil.getInstance().executeInTransaction(() -> {
                Object ret = CoreBdUtil.getInstance().getSession().merge(vo);
                // The flush sends the pending SQL before the merged instance is handed back.
                CoreBdUtil.getInstance().getSession().flush();
                return ret;
            });
        } catch (Exception ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }
}
