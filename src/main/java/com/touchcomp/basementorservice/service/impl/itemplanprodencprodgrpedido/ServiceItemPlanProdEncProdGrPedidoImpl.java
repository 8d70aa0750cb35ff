/*
 * A persistence service for ItemPlanProdEncProdGrPedido entities with Long keys; all of its
 * behaviour comes from the generic base class, which is given the entity class here.
 */
package com.touchcomp.basementorservice.service.impl.itemplanprodencprodgrpedido;

import com.touchcomp.basementor.model.vo.ItemPlanProdEncProdGrPedido;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import org.springframework.stereotype.Service;

@Service
public class ServiceItemPlanProdEncProdGrPedidoImpl extends ServiceGenericEntityImpl<ItemPlanProdEncProdGrPedido, Long> {

    public ServiceItemPlanProdEncProdGrPedidoImpl() {
        super(ItemPlanProdEncProdGrPedido.class);
    }
}
