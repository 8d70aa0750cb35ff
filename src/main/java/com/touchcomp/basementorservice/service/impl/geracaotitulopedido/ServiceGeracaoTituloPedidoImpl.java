package com.touchcomp.basementorservice.service.impl.geracaotitulopedido;

import com.touchcomp.basementor.model.vo.GeracaoTituloPedido;
import com.touchcomp.basementor.model.vo.InfPagamentoPedido;
import com.touchcomp.basementor.model.vo.Pedido;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.hibernate.Session;
import org.springframework.stereotype.Service;

@Service
public class ServiceGeracaoTituloPedidoImpl {

    /**
     * Deletes a title generation of an order together with the titles it generated: the order's
     * payment rows lose their titles and the order its link to the generation. Returns null, the
     * record no longer existing.
     */
    public GeracaoTituloPedido deleteGeracaoTituloPedido(GeracaoTituloPedido vo) throws Exception {
        return CoreBdUtil.getInstance().executeInTransaction(() -> {
            Session s = CoreBdUtil.getInstance().getSession();
            GeracaoTituloPedido geracao = s.get(GeracaoTituloPedido.class, vo.getIdentificador());
            if (geracao == null) {
                throw new ExceptionDatabase("Geração de títulos não encontrada: " + vo.getIdentificador());
            }
            Pedido pedido = geracao.getPedido();
            if (pedido != null) {
                if (pedido.getInfPagamentoPedido() != null) {
                    for (InfPagamentoPedido inf : pedido.getInfPagamentoPedido()) {
                        if (inf.getTitulos() != null) {
                            inf.getTitulos().clear();
                        }
                    }
                }
                pedido.setGeracaoTituloPedido(null);
                s.update(pedido);
            }
            s.delete(geracao);
            s.flush();
            return null;
        });
    }
}
