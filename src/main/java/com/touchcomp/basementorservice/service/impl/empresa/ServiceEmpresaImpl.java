/*
 * Looks up companies. getOrThrow loads a company by primary key through a DAO held by the service
 * and reports every failure as not-found. get queries the shared session for the company that
 * belongs to a person.
 */
package com.touchcomp.basementorservice.service.impl.empresa;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.hibernate.Query;
import org.springframework.stereotype.Service;

@Service
public class ServiceEmpresaImpl {

    /**
     * A single DAO is created for each service instance and reused by every getOrThrow call.
     */
    private final CoreBaseDAO dao = new CoreBaseDAO(Empresa.class);

    /**
     * A missing company and a database error both reach the caller as ExceptionObjNotFound. Only
     * the missing case puts the identifier in the message.
     */
    public Empresa getOrThrow(Long identificador) throws ExceptionObjNotFound {
        try {
            Empresa empresa = (Empresa) dao.findByPrimaryKey(identificador);
            if (empresa == null) {
                throw new ExceptionObjNotFound("Empresa " + identificador + " não encontrada.");
            }
            return empresa;
        } catch (ExceptionDatabase ex) {
            throw new ExceptionObjNotFound(ex.getMessage(), ex);
        }
    }

    /**
     * The company of this person; null when the person is no company.
     */
    public Empresa get(Pessoa pessoa) {
        // If a person has several companies, ordering by identifier with one result returns the
        // company with the lowest identifier.
        Query q = CoreBdUtil.getInstance().getSession().createQuery(
                "from Empresa e where e.pessoa = :pessoa order by e.identificador");
        q.setParameter("pessoa", pessoa);
        q.setMaxResults(1);
        return (Empresa) q.uniqueResult();
    }
}
