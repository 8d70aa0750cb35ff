/*
 * Counts the payroll movements of a period opening whose finalizado flag is null or 0 and answers
 * whether there is any.
 */
package com.touchcomp.basementorservice.service.impl.aberturaperiodo;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceAberturaPeriodoImpl {

    /**
     * True when a payroll of the period opening is not closed yet.
     */
    public boolean folhasEmAberto(AberturaPeriodo abertura) {
        // A null finalizado counts as open, just like 0; any other value counts as closed.
        Long abertas = (Long) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(m) from MovimentoFolha m where m.aberturaPeriodo = :abertura and (m.finalizado is null or m.finalizado = :nao)")
                .setParameter("abertura", abertura)
                .setParameter("nao", (short) 0)
                .uniqueResult();
        // Guards against a null count before unboxing.
        return abertas != null && abertas > 0;
    }
}
