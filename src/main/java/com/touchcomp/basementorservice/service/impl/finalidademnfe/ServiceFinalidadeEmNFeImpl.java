package com.touchcomp.basementorservice.service.impl.finalidademnfe;

import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeFinalidadeEmissao;
import com.touchcomp.basementor.model.vo.FinalidadeEmNFe;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import org.springframework.stereotype.Service;

@Service
public class ServiceFinalidadeEmNFeImpl extends ServiceGenericEntityImpl<FinalidadeEmNFe, Long> {

    public ServiceFinalidadeEmNFeImpl() {
        super(FinalidadeEmNFe.class);
    }

    /**
     * The purpose "normal" (finNFe 1), whose identifier is its code in the NF-e layout.
     */
    public FinalidadeEmNFe getFinalidadeNormal() {
        return get(1L);
    }

    /**
     * The purpose with the given NF-e code (finNFe), which is its identifier.
     */
    public FinalidadeEmNFe getByCodigo(EnumConstNFeFinalidadeEmissao finalidade) {
        return get((long) finalidade.getValue());
    }
}
