/*
 * Spring service for ReceitaAgronomica entities that adds a query listing the recipes linked to an
 * order, sorted by identificador, through the current Hibernate session.
 */
package com.touchcomp.basementorservice.service.impl.receitaagronomica;

import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.ReceitaAgronomica;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.springframework.stereotype.Service;

@Service
public class ServiceReceitaAgronomicaImpl extends ServiceGenericEntityImpl<ReceitaAgronomica, Long> {

    public ServiceReceitaAgronomicaImpl() {
        super(ReceitaAgronomica.class);
    }

    /**
     * The recipes made for the order.
     */
    public List<ReceitaAgronomica> getReceitas(Pedido pedido) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery(
                "from ReceitaAgronomica r where r.pedido = :pedido order by r.identificador");
        q.setParameter("pedido", pedido);
        // Gives an empty list rather than null when the order has no recipes.
        return q.list();
    }
}
