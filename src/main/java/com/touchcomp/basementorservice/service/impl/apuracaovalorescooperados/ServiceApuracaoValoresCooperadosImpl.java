package com.touchcomp.basementorservice.service.impl.apuracaovalorescooperados;

import com.touchcomp.basementor.model.vo.Titulo;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceApuracaoValoresCooperadosImpl {

    /**
     * Whether the title, charged to a cooperative member by an apportionment, already went into a
     * remittance of account debits.
     */
    public boolean existDebitoContaGeradoByTitulo(Titulo titulo) {
        if (titulo == null || titulo.getIdentificador() == null) {
            return false;
        }
        Long n = (Long) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(i) from ItemApuracaoValoresCooperados i where i.tituloMesSeguinte.identificador = :id and i.debitoContaGerado = :sim")
                .setParameter("id", titulo.getIdentificador())
                .setParameter("sim", (short) 1)
                .uniqueResult();
        return n != null && n > 0;
    }
}
