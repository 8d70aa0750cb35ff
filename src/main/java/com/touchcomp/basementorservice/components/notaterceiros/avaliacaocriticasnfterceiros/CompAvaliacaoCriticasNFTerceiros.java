/*
 * Checks a third-party note against the receipts registered for it. One query collects the
 * products received through purchase-order items. Those products are compared with the note's item
 * products, and any that are missing are reported together in one exception.
 */
package com.touchcomp.basementorservice.components.notaterceiros.avaliacaocriticasnfterceiros;

import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Component;

@Component
public class CompAvaliacaoCriticasNFTerceiros {

    /**
     * Checks the note against the goods received with it: every product received through a
     * purchase order must be on the note. The products that are not are raised together.
     */
    public void avaliaNFTerceiros(NotaFiscalTerceiros nota) throws ExceptionInvalidData {
        // A note not yet saved has no receipts to query against, so it is skipped.
        if (nota == null || nota.getIdentificador() == null) {
            return;
        }
        List<Produto> recebidos = CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct i.itemOrdemCompra.produto from RecepcaoMercadorias r join r.itemRecepcao i"
                        + " where r.notaFiscalTerceiros = :nota")
                .setParameter("nota", nota)
                .list();
        // Membership relies on Produto equality. A note with no items makes every received product
        // a missing one.
        Set<Produto> naNota = new HashSet<>();
        if (nota.getItemNotaTerceiros() != null) {
            for (ItemNotaTerceiros item : nota.getItemNotaTerceiros()) {
                naNota.add(item.getProduto());
            }
        }
        StringBuilder criticas = new StringBuilder();
        for (Produto p : recebidos) {
            if (!naNota.contains(p)) {
                // Each missing product goes on its own line as "id - name".
                criticas.append("\n").append(p.getIdentificador()).append(" - ").append(p.getNome());
            }
        }
        // The note is rejected only after all products are checked, so one message lists every
        // gap.
        if (criticas.length() > 0) {
            throw new ExceptionInvalidData("Produtos recebidos que não constam na Nota Fiscal de Terceiros "
                    + nota.getNumeroNota() + ":" + criticas);
        }
    }
}
