/*
 * Looks up sales representatives by person, or by the person's CNPJ/CPF, through HQL on the
 * current session. Both single-result lookups keep only active records (ativo = 1).
 */
package com.touchcomp.basementorservice.service.impl.representante;

import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.springframework.stereotype.Service;

@Service
public class ServiceRepresentanteImpl extends ServiceGenericEntityImpl<Representante, Long> {

    public ServiceRepresentanteImpl() {
        super(Representante.class);
    }

    /**
     * The first active representative of the person; null when none.
     */
    public Representante findRepresentantePorPessoa(Pessoa pessoa) {
        // get has no order by, so when a person has several active records, "first" is whichever
        // row the database returns first.
        List<Representante> list = get(pessoa, (short) 1);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The first active representative whose person has this CNPJ/CPF; null when none.
     */
    public Representante getRepresentanteCpfCpnj(String cnpj) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery(
                "from Representante o where o.pessoa.complemento.cnpj = :cnpj and o.ativo = :ativo order by o.identificador");
        q.setParameter("cnpj", cnpj);
        q.setParameter("ativo", (short) 1);
        q.setMaxResults(1);
        return (Representante) q.uniqueResult();
    }

    /**
     * The records of this person with that active flag.
     */
    public List<Representante> get(Pessoa pessoa, Short ativo) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery(
                "from Representante o where o.pessoa = :pessoa and o.ativo = :ativo");
        q.setParameter("pessoa", pessoa);
        // A null ativo is compared with '=', which matches no rows in SQL.
        q.setParameter("ativo", ativo);
        return q.list();
    }
}
