package com.touchcomp.basementorservice.service.impl.parametrizacaoimpostosfrete;

import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ParametrizacaoImpostosFrete;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceParametrizacaoImpostosFreteImpl {

    /**
     * The freight tax parametrization (fiscal model by product or NCM) of the company group; null
     * when it has none.
     */
    public ParametrizacaoImpostosFrete pesquisarParametrizacaoImpostosFreteModeloFiscalPorGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        return (ParametrizacaoImpostosFrete) CoreBdUtil.getInstance().getSession()
                .createQuery("from ParametrizacaoImpostosFrete p where p.grupoEmpresa = :grupo order by p.identificador")
                .setParameter("grupo", grupoEmpresa)
                .setMaxResults(1)
                .uniqueResult();
    }
}
