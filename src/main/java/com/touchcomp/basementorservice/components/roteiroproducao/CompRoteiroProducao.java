/*
 * Loads a production route's phases flagged ativo = 1 through the shared database session. They
 * are ordered by their order number and then by identifier, so phases with equal order numbers
 * keep a stable order.
 */
package com.touchcomp.basementorservice.components.roteiroproducao;

import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.RoteiroProducao;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

public class CompRoteiroProducao {

    /**
     * The route's active phases, in their order.
     */
    public static List<FaseProdutiva> getFasesAtivas(RoteiroProducao roteiroProducao) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from FaseProdutiva f where f.roteiroProducao = :roteiro and f.ativo = 1 order by f.numeroOrdem, f.identificador")
                .setParameter("roteiro", roteiroProducao)
                .list();
    }
}
