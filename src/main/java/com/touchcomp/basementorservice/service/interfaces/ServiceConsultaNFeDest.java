package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.ConsultaNFeDest;

import java.util.Date;

public interface ServiceConsultaNFeDest {

    /**
     * The date of the last query of the NF-e addressed to the companies; the start of the epoch
     * when none was made.
     */
    Date getDataUltimaConsulta();

    ConsultaNFeDest saveOrUpdate(ConsultaNFeDest vo);
}
