package com.touchcomp.basementorservice.service.impl.finalidademnfe;

import com.touchcomp.basementor.model.vo.FinalidadeEmNFe;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import org.springframework.stereotype.Service;

@Service
public class ServiceFinalidadeEmNFeImpl extends ServiceGenericEntityImpl<FinalidadeEmNFe, Long> {

    public ServiceFinalidadeEmNFeImpl() {
        super(FinalidadeEmNFe.class);
    }
}
