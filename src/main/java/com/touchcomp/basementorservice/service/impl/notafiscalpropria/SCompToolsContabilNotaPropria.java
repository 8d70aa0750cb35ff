package com.touchcomp.basementorservice.service.impl.notafiscalpropria;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;

import org.springframework.stereotype.Component;

/**
 * The accounts of own-invoice items.
 */
@Component
public class SCompToolsContabilNotaPropria {

    /**
     * Gives the item the managerial account of its product when it has none of its own.
     */
    public void atualizarPlanosContaNF(ItemNotaFiscalPropria item, NotaFiscalPropria nota) throws ExceptionBase {
        if (item.getProduto() == null) {
            throw new ExceptionBase("Item da nota " + (nota != null && nota.getNumeroNota() != null ? nota.getNumeroNota() : "") + " sem produto.");
        }
        if (item.getPlanoContaGerencial() == null) {
            item.setPlanoContaGerencial(item.getProduto().getPlanoContaGerencial());
        }
    }
}
