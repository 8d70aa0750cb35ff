package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.Cte;

import java.util.List;

public interface ServiceCte {

    /**
     * The CT-es that carry the NF-e of that access key.
     */
    List<Cte> pesquisarCteChaveNotaNfe(String chaveNFe);
}
