/*
 * Supplier lookups built on the generic Fornecedor service. One returns all records of a person
 * with a given active flag; the other returns the first active supplier matching a CNPJ/CPF.
 */
package com.touchcomp.basementorservice.service.impl.fornecedor;

import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.springframework.stereotype.Service;

@Service
public class ServiceFornecedorImpl extends ServiceGenericEntityImpl<Fornecedor, Long> {

    public ServiceFornecedorImpl() {
        super(Fornecedor.class);
    }

    /**
     * The records of this person with that active flag.
     */
    public List<Fornecedor> get(Pessoa pessoa, Short ativo) {
        // The query has no ordering, so the list comes back in whatever order the database
        // returns.
        Query q = CoreBdUtil.getInstance().getSession().createQuery(
                "from Fornecedor o where o.pessoa = :pessoa and o.ativo = :ativo");
        q.setParameter("pessoa", pessoa);
        q.setParameter("ativo", ativo);
        return q.list();
    }

    /**
     * The first active supplier whose person has the CNPJ/CPF (digits only), or null.
     */
    public Fornecedor getFornecedorCpfCpnjAtivo(String cnpjCpf) {
        // Null input returns null before any query runs.
        if (cnpjCpf == null) {
            return null;
        }
        Query q = CoreBdUtil.getInstance().getSession().createQuery(
                "from Fornecedor o where o.pessoa.complemento.cnpj = :cnpj and o.ativo = 1 order by o.identificador");
        // Every non-digit is stripped, so "123.456.789-09" becomes "12345678909". A stored value
        // matches only if it holds exactly those digits.
        q.setParameter("cnpj", cnpjCpf.replaceAll("\\D", ""));
        // With one row at most, uniqueResult returns the matching supplier with the lowest
        // identifier, or null when none matches.
        q.setMaxResults(1);
        return (Fornecedor) q.uniqueResult();
    }
}
