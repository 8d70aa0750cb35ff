/*
 * Finds which settlement accounting options apply to a client classification, going through the
 * link entity OpcoesCtbBaixaTitClassClientes in the current session.
 */
package com.touchcomp.basementorservice.dao.impl;

import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.OpcoesContabeisBaixaTitulos;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Repository;

@Repository
public class DaoOpcoesContabeisBaixaTitulosImpl {

    /**
     * The settlement accounting options that list the client classification, or null.
     */
    public OpcoesContabeisBaixaTitulos findOpcoesContabeisBaixaTituloPorClassificacaoCliente(ClassificacaoClientes classificacaoClientes) {
        // When several links match, ordering by identificador and taking one result gives the
        // options of the link with the lowest identificador.
        return (OpcoesContabeisBaixaTitulos) CoreBdUtil.getInstance().getSession()
                .createQuery("select c.opcoesContabeisBaixaTitulos from OpcoesCtbBaixaTitClassClientes c"
                        + " where c.classificacaoClientes = :classificacao order by c.identificador")
                .setParameter("classificacao", classificacaoClientes)
                .setMaxResults(1)
                .uniqueResult();
    }
}
