/*
 * Generic service for third-party invoice links. The bulk delete clears the invoice's reference
 * when it points at the link, saves the invoice, and then deletes the link. Deleting a link also
 * removes the batch the link held, after the link itself is gone.
 */
package com.touchcomp.basementorservice.service.impl.integracaonotaterceirosnotas;

import com.touchcomp.basementor.model.vo.IntegracaoNotaTerceirosNotas;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;

import org.springframework.stereotype.Service;

@Service
public class ServiceIntegracaoNotaTerceirosNotasImpl extends ServiceGenericEntityImpl<IntegracaoNotaTerceirosNotas, Long> {

    public ServiceIntegracaoNotaTerceirosNotasImpl() {
        super(IntegracaoNotaTerceirosNotas.class);
    }

    /**
     * Deletes the links of these identifiers (and their batches), after unlinking their invoices.
     */
    public void deleteById(Long[] identificadores) {
        // Identifiers with no link found are skipped, and the rest are still processed.
        for (Long id : identificadores) {
            IntegracaoNotaTerceirosNotas vo = get(id);
            if (vo == null) {
                continue;
            }
            NotaFiscalTerceiros nota = vo.getNotaFiscalTerceiros();
            // The invoice is cleared only when its current link is this one, so an invoice already
            // tied to another link keeps that link.
            if (nota != null && vo.equals(nota.getIntegracaoNotaTerceiros())) {
                nota.setIntegracaoNotaTerceiros(null);
                try {
                    new CoreBaseDAO(NotaFiscalTerceiros.class).saveOrUpdate(nota);
                } catch (ExceptionDatabase ex) {
                    throw new IllegalStateException(ex.getMessage(), ex);
                }
            }
            delete(vo);
        }
    }

    /**
     * Deletes the invoice's integration and the accounting batch it generated.
     */
    @Override
    public void delete(IntegracaoNotaTerceirosNotas vo) {
        // The batch is read before the link is deleted and removed only afterwards, so it is no
        // longer referenced when it goes.
        LoteContabil lote = vo.getLoteContabil();
        super.delete(vo);
        if (lote != null) {
            try {
                new CoreBaseDAO(LoteContabil.class).delete(lote);
            } catch (ExceptionDatabase ex) {
                throw new IllegalStateException(ex.getMessage(), ex);
            }
        }
    }
}
