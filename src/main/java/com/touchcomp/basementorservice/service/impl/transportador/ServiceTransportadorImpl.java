/*
 * Finds carriers by the CNPJ/CPF stored on their person's complement, using the current session
 * from CoreBdUtil.
 */
package com.touchcomp.basementorservice.service.impl.transportador;

import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceTransportadorImpl extends ServiceGenericEntityImpl<Transportador, Long> {

    public ServiceTransportadorImpl() {
        super(Transportador.class);
    }

    /**
     * The first carrier whose person has this CNPJ/CPF; null when none.
     */
    public Transportador findByCNPJ(String cnpj) {
        // The value is compared exactly as given, with no punctuation removed. When several
        // carriers share it, the order by makes the lowest identifier win.
        return (Transportador) CoreBdUtil.getInstance().getSession()
                .createQuery("from Transportador t where t.pessoa.complemento.cnpj = :cnpj order by t.identificador")
                .setParameter("cnpj", cnpj)
                .setMaxResults(1)
                .uniqueResult();
    }
}
