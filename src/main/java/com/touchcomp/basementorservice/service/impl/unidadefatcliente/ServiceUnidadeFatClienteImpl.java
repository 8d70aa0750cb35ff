/*
 * Looks up client billing units by the CNPJ/CPF, and in one method also the state registration, on
 * their person's complement. Each lookup takes at most one row through the current session from
 * CoreBdUtil.
 */
package com.touchcomp.basementorservice.service.impl.unidadefatcliente;

import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceUnidadeFatClienteImpl extends ServiceGenericEntityImpl<UnidadeFatCliente, Long> {

    public ServiceUnidadeFatClienteImpl() {
        super(UnidadeFatCliente.class);
    }

    /**
     * The first billing unit whose person has this CNPJ/CPF; null when none.
     */
    public UnidadeFatCliente findUnidadeFatByCpfCnpj(String cnpj) {
        // The text is matched exactly, so a formatted number and its digits-only form do not match
        // each other. Ordering by identifier returns the lowest one when several units share the
        // number.
        return (UnidadeFatCliente) CoreBdUtil.getInstance().getSession()
                .createQuery("from UnidadeFatCliente u where u.pessoa.complemento.cnpj = :cnpj order by u.identificador")
                .setParameter("cnpj", cnpj)
                .setMaxResults(1)
                .uniqueResult();
    }

    /**
     * The first billing unit whose person has this CNPJ/CPF and state registration; null when
     * none.
     */
    public UnidadeFatCliente getCNPJInscEst(String cnpj, String inscEst) {
        // Both values must match. A null inscEst binds as a comparison with null, which matches no
        // row.
        return (UnidadeFatCliente) CoreBdUtil.getInstance().getSession()
                .createQuery("from UnidadeFatCliente u where u.pessoa.complemento.cnpj = :cnpj"
                        + " and u.pessoa.complemento.inscEst = :inscEst order by u.identificador")
                .setParameter("cnpj", cnpj)
                .setParameter("inscEst", inscEst)
                .setMaxResults(1)
                .uniqueResult();
    }
}
