/*
 * Prepares a stock-center transfer before the generic save. It links each child collection back to
 * the transfer, fills item and grade fields from their parents and totals grade quantities per
 * item. It then passes the whole graph to the base class's saveOrUpdate.
 */
package com.touchcomp.basementorservice.service.impl.transferenciacentroestoque;

import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.TransFerenciaCCPreEvento;
import com.touchcomp.basementor.model.vo.TransfCentroEstoqueItemEmbalagemProducao;
import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.Date;

import org.springframework.stereotype.Service;

@Service
public class ServiceTransferenciaCentroEstoqueImpl extends ServiceGenericEntityImpl<TransferenciaCentroEstoque, Long> {

    public ServiceTransferenciaCentroEstoqueImpl() {
        super(TransferenciaCentroEstoque.class);
    }

    /**
     * Saves the transfer with its items; each grade row takes the transfer's date and company and
     * its item's origin and destination.
     */
    @Override
    public TransferenciaCentroEstoque saveOrUpdate(TransferenciaCentroEstoque vo) {
        // Only a missing registration date is set, so saving an existing transfer again keeps the
        // first one.
        if (vo.getDataCadastro() == null) {
            vo.setDataCadastro(new Date());
        }
        if (vo.getItemTransfCentroEstoque() != null) {
            for (ItemTransfCentroEstoque item : vo.getItemTransfCentroEstoque()) {
                item.setTransfCentroEstoque(vo);
                // Items default their origin and destination to the transfer's. This has to happen
                // before the grade loop, which copies the item's values.
                if (item.getOrigem() == null) {
                    item.setOrigem(vo.getOrigem());
                }
                if (item.getDestino() == null) {
                    item.setDestino(vo.getDestino());
                }
                double total = 0;
                for (GradeItemTransfCentroEstoque g : item.getGradeItemTransCentroEst()) {
                    g.setItemTransfCentroEst(item);
                    g.setDataTransferencia(vo.getDataTransferencia());
                    g.setEmpresa(vo.getEmpresa());
                    g.setOrigem(item.getOrigem());
                    g.setDestino(item.getDestino());
                    // A null quantity counts as zero, so grades of 2.5, null and 4 give 6.5, which
                    // replaces the item's previous quantidadeTotal.
                    total += g.getQuantidade() == null ? 0 : g.getQuantidade();
                }
                item.setQuantidadeTotal(total);
            }
        }
        if (vo.getPreEventos() != null) {
            // Pre-events and packaging items only get their back-reference. The null checks let a
            // transfer without these lists be saved.
            for (TransFerenciaCCPreEvento p : vo.getPreEventos()) {
                p.setTransferenciaCentroEstoque(vo);
            }
        }
        if (vo.getItemEmbalagemProducao() != null) {
            for (TransfCentroEstoqueItemEmbalagemProducao e : vo.getItemEmbalagemProducao()) {
                e.setTransferenciaCentroEstoque(vo);
            }
        }
        return super.saveOrUpdate(vo);
    }
}
