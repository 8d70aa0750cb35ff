/*
 * Finds the settlement accounting options of a company, and the options tied to a customer
 * classification. The first method runs its own HQL query on the current session, filtered by the
 * company passed in. The second method hands the lookup to a DAO taken from the Spring context.
 */
package com.touchcomp.basementorservice.service.impl.opcoescontabeisbaixatitulos;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.OpcoesContabeisBaixaTitulos;
import com.touchcomp.basementorservice.dao.impl.DaoOpcoesContabeisBaixaTitulosImpl;
import com.touchcomp.basementorspringcontext.Context;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceOpcoesContabeisBaixaTitulosImpl {

    /**
     * The settlement accounting options of the company of the settled title, or null.
     */
    public OpcoesContabeisBaixaTitulos getOpcoesContabeisByBaixa(BaixaTitulo baixa, Empresa empresa) {
        // The query filters on the empresa argument alone. If the company has several option
        // records, the ascending order with setMaxResults(1) returns the one with the lowest
        // identifier.
        return (OpcoesContabeisBaixaTitulos) CoreBdUtil.getInstance().getSession()
                .createQuery("from OpcoesContabeisBaixaTitulos o where o.empresa = :empresa order by o.identificador")
                .setParameter("empresa", empresa)
                .setMaxResults(1)
                .uniqueResult();
    }

    public OpcoesContabeisBaixaTitulos findOpcoesContabeisBaixaTituloPorClassificacaoCliente(ClassificacaoClientes classificacaoClientes) {
        // The DAO is looked up from Context on every call rather than injected.
        return Context.get(DaoOpcoesContabeisBaixaTitulosImpl.class).findOpcoesContabeisBaixaTituloPorClassificacaoCliente(classificacaoClientes);
    }
}
