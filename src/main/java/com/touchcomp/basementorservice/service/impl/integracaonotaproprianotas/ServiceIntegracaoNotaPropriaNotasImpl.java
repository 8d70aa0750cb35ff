/*
 * Generic service for own-invoice integration links, with one extra operation that detaches a
 * link's batch and then deletes that batch.
 */
package com.touchcomp.basementorservice.service.impl.integracaonotaproprianotas;

import com.touchcomp.basementor.model.vo.IntegracaoNotaPropriaNotas;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;

import org.springframework.stereotype.Service;

@Service
public class ServiceIntegracaoNotaPropriaNotasImpl extends ServiceGenericEntityImpl<IntegracaoNotaPropriaNotas, Long> {

    public ServiceIntegracaoNotaPropriaNotasImpl() {
        super(IntegracaoNotaPropriaNotas.class);
    }

    /**
     * Unlinks the accounting batch from the invoice's integration item and deletes the batch.
     */
    public void desvinculaLoteItemIntegracao(Long idItemIntegracao) {
        IntegracaoNotaPropriaNotas item = get(idItemIntegracao);
        // An unknown identifier, or a link with no batch, returns without doing anything.
        if (item == null || item.getLoteContabil() == null) {
            return;
        }
        LoteContabil lote = item.getLoteContabil();
        item.setLoteContabil(null);
        // The link is saved without its batch before the batch is deleted. If that delete fails,
        // the link stays detached and the error is rethrown unchecked.
        saveOrUpdate(item);
        try {
            new CoreBaseDAO(LoteContabil.class).delete(lote);
        } catch (ExceptionDatabase ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }
}
