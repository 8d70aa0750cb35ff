package com.touchcomp.basementorservice.service.impl.pessoatransporte;

import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceUnidadeFatTransporteImpl {

    /**
     * The first billing unit of the transport person with this CNPJ, or null when there is none.
     */
    public UnidadeFatTransporte findUnidadeFatTranspCnpj(String cnpj) {
        return (UnidadeFatTransporte) CoreBdUtil.getInstance().getSession()
                .createQuery("from UnidadeFatTransporte u where u.pessoaTransporte.pessoa.complemento.cnpj = :cnpj order by u.identificador")
                .setParameter("cnpj", cnpj)
                .setMaxResults(1)
                .uniqueResult();
    }
}
