/*
 * Spring service for Pessoa entities on the generic entity service, adding a count query that
 * tells whether a CPF/CNPJ is already registered to a person.
 */
package com.touchcomp.basementorservice.service.impl.pessoa;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.springframework.stereotype.Service;

@Service
public class ServicePessoaImpl extends ServiceGenericEntityImpl<Pessoa, Long> {

    public ServicePessoaImpl() {
        super(Pessoa.class);
    }

    /**
     * Whether another person already has this CPF/CNPJ, so that the user is warned.
     */
    public Boolean avisarUsuarioCpfDuplicado(String cnpj) {
        // Null or blank input returns false without querying the database.
        if (cnpj == null || cnpj.trim().isEmpty()) {
            return false;
        }
        Query q = CoreBdUtil.getInstance().getSession().createQuery(
                "select count(p) from Pessoa p where p.complemento.cnpj = :cnpj");
        q.setParameter("cnpj", cnpj.trim());
        // count comes back as a Number and is read as a long. The trimmed input must equal the
        // stored value exactly, so another formatting of the same document is not found.
        return ((Number) q.uniqueResult()).longValue() > 0;
    }
}
