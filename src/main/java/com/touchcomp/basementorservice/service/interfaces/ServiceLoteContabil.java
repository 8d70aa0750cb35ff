package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.LoteContabil;

import java.util.Date;
import java.util.List;

/**
 * The accounting batches (LoteContabil) of a company group.
 */
public interface ServiceLoteContabil {

    List<LoteContabil> getLotesInconsistentes(Date dataInicial, Date dataFinal, GrupoEmpresa grupoEmpresa);
}
