/*
 * Keeps an accounting integration of third-party invoices in step with its links and batches.
 * beforeSave ties each link to the integration and merges its batch; saveOrUpdate saves through
 * the generic service, then points each invoice at its saved link. Deleting clears each invoice's
 * reference and saves the invoice, then deletes the integration, then the collected batches.
 * Reprocessing selects the integrated invoices of the logged company's group entered in a period
 * and hands each one to the accounting component. Writes go through a private merge-and-flush
 * helper.
 */
package com.touchcomp.basementorservice.service.impl.integracaonotafiscalterceiros;

import com.touchcomp.basementor.model.vo.IntegracaoNotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.IntegracaoNotaTerceirosNotas;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.impl.notafiscalterceiros.SCompToolsContabilNotaTerceiros;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.hibernate.query.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The integrations of third-party invoices into accounting: each links invoices to the batches
 * posted for them.
 */
@Service
public class ServiceIntegracaoNotaFiscalTerceirosImpl extends ServiceGenericEntityImpl<IntegracaoNotaFiscalTerceiros, Long> {

    /**
     * Updates the accounts of one invoice and posts it again; reprocessar calls it once per
     * invoice.
     */
    @Autowired
    private SCompToolsContabilNotaTerceiros sCompToolsContabil;

    public ServiceIntegracaoNotaFiscalTerceirosImpl() {
        super(IntegracaoNotaFiscalTerceiros.class);
    }

    /**
     * Ties each invoice link to the integration and saves the batches posted for them.
     */
    public IntegracaoNotaFiscalTerceiros beforeSave(IntegracaoNotaFiscalTerceiros vo) {
        if (vo.getNotaTerceiros() != null) {
            for (IntegracaoNotaTerceirosNotas n : vo.getNotaTerceiros()) {
                // Sets the back-reference so each link belongs to this integration when it is
                // saved.
                n.setIntegracaoNotaFiscalTerceiros(vo);
                if (n.getLoteContabil() != null) {
                    // The merged batch replaces the reference, so the link points at the managed
                    // instance.
                    n.setLoteContabil((LoteContabil) salvar(n.getLoteContabil()));
                }
            }
        }
        return vo;
    }

    /**
     * Saves the integration with its links, then each invoice so that it points at its link.
     */
    @Override
    public IntegracaoNotaFiscalTerceiros saveOrUpdate(IntegracaoNotaFiscalTerceiros vo) {
        // Continues with the instance returned by the save, so invoices are pointed at the saved
        // links.
        vo = super.saveOrUpdate(vo);
        if (vo.getNotaTerceiros() != null) {
            for (IntegracaoNotaTerceirosNotas n : vo.getNotaTerceiros()) {
                // Every link here must carry an invoice, because it is dereferenced without a null
                // check.
                n.getNotaFiscalTerceiros().setIntegracaoNotaTerceiros(n);
                salvar(n.getNotaFiscalTerceiros());
            }
        }
        return vo;
    }

    /**
     * Deletes the integration, its links and the batches posted for them.
     */
    @Override
    public void delete(IntegracaoNotaFiscalTerceiros vo) {
        List<LoteContabil> lotes = new ArrayList<>();
        if (vo.getNotaTerceiros() != null) {
            // The batches are only collected here; they are deleted after the integration, once
            // nothing saved still depends on them.
            for (IntegracaoNotaTerceirosNotas n : vo.getNotaTerceiros()) {
                if (n.getLoteContabil() != null) {
                    lotes.add(n.getLoteContabil());
                }
                if (n.getNotaFiscalTerceiros() != null) {
                    // Each invoice is cleared and saved before the integration is deleted, so no
                    // invoice still points at a link.
                    n.getNotaFiscalTerceiros().setIntegracaoNotaTerceiros(null);
                    salvar(n.getNotaFiscalTerceiros());
                }
            }
        }
        super.delete(vo);
        // If this delete fails, the integration stays deleted and the error is rethrown unchecked.
        try {
            new CoreBaseDAO(LoteContabil.class).deleteCollection(lotes);
        } catch (ExceptionDatabase ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    /**
     * Posts again the already integrated invoices of the logged company's group entered in the
     * period (with filtrarNumeroSerie = 1, only those of the series and number range given),
     * taking their accounts again when atualizarPlanoConta is 1.
     */
    public void reprocessar(Date dataInicial, Date dataFinal, Short filtrarNumeroSerie, String serie, Integer numeroInicial,
            Integer numeroFinal, Short atualizarPlanoConta, OpcoesContabeis opcoes) throws ExceptionInvalidData {
        // A null flag counts as 0, meaning no series or number filter.
        boolean filtrar = filtrarNumeroSerie != null && filtrarNumeroSerie == 1;
        // Only invoices that already have a link are taken, in entry-date order with ties broken
        // by identifier.
        String hql = "from NotaFiscalTerceiros n where n.integracaoNotaTerceiros is not null"
                + " and n.empresa.grupoEmpresa = :grupo and n.dataEntrada between :dataInicial and :dataFinal";
        if (filtrar) {
            hql += " and n.serie = :serie and n.numeroNota between :numeroInicial and :numeroFinal";
        }
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql + " order by n.dataEntrada, n.identificador");
        // The group comes from the logged company, so this needs a logged company to be set.
        q.setParameter("grupo", StaticObjects.getLogedEmpresa().getGrupoEmpresa());
        q.setParameter("dataInicial", ToolDate.lowDateTime(dataInicial));
        q.setParameter("dataFinal", ToolDate.highDateTime(dataFinal));
        if (filtrar) {
            q.setParameter("serie", serie);
            q.setParameter("numeroInicial", numeroInicial);
            q.setParameter("numeroFinal", numeroFinal);
        }
        // Null or any value but 1 means the accounts are kept as they are.
        boolean atualizar = atualizarPlanoConta != null && atualizarPlanoConta == 1;
        for (Object o : q.list()) {
            // Invoices are handled one at a time; an exception on one leaves the rest of the list
            // unprocessed.
            sCompToolsContabil.atualizarContabilizar((NotaFiscalTerceiros) o, atualizar);
        }
    }

    // Merged: the notes and their lots come from the search's own thread and session.
    private Object salvar(Object vo) {
        // Each call runs in its own transaction; any failure is rethrown as IllegalStateException.
        try {
            return CoreBdUtil.getInstance().executeInTransaction(() -> {
                Object ret = CoreBdUtil.getInstance().getSession().merge(vo);
                CoreBdUtil.getInstance().getSession().flush();
                return ret;
            });
        } catch (Exception ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }
}
