/*
 * Lists the orders on a customer delivery route for order situation maintenance. It builds HQL
 * over the route-to-order links, adds an optional order id and the shared representative, carrier
 * and business line filters from ServicePedidoImpl, and converts the resulting orders into
 * temporary rows.
 */
package com.touchcomp.basementorservice.service.impl.rotaclientepedido;

import com.touchcomp.basementor.model.vo.RamoAtividade;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.RotaClientePedido;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.impl.pedido.ServicePedidoImpl;
import com.touchcomp.touchvomodel.vo.pedido.web.auxiliar.TempManutencaoSituacaoPedidos;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class ServiceRotaClientePedidoImpl extends ServiceGenericEntityImpl<RotaClientePedido, Long> {

    public ServiceRotaClientePedidoImpl() {
        super(RotaClientePedido.class);
    }

    /**
     * The orders of a delivery route, in their order on the route, for the order situation
     * maintenance.
     */
    public List<TempManutencaoSituacaoPedidos> findManutencaoPed(RotaClientePedido rota, Representante representante,
            Transportador transportadorInicial, Transportador transportadorFinal, RamoAtividade ramoAtividadeInicial,
            RamoAtividade ramoAtividadeFinal, Long idPedido) {
        // The HQL and params are built side by side: every named parameter appended, including
        // those added by appendFiltros, needs its entry in params.
        StringBuilder hql = new StringBuilder("select p from RotaClientePedidoPedido r join r.pedido p where r.rotaClientePedido = :rota");
        Map<String, Object> params = new HashMap<>();
        params.put("rota", rota);
        // A null or non-positive id means no order filter, so 0 lists every order on the route.
        if (idPedido != null && idPedido > 0) {
            hql.append(" and p.identificador = :idPedido");
            params.put("idPedido", idPedido);
        }
        ServicePedidoImpl.appendFiltros(hql, params, representante, transportadorInicial, transportadorFinal,
                ramoAtividadeInicial, ramoAtividadeFinal);
        // Appended after all the filters so it stays the last clause. nrSequencial is the link's
        // position on the route.
        hql.append(" order by r.nrSequencial");
        return ServicePedidoImpl.toTemp(getDao().executeHQL(params, hql.toString()));
    }
}
