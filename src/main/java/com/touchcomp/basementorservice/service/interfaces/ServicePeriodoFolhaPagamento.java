package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.PeriodoFolhaPagamento;

import java.util.List;

/**
 * The periods of the time clock's calculation for the payroll.
 */
public interface ServicePeriodoFolhaPagamento {

    List<PeriodoFolhaPagamento> getByEmpresaAtivos(Empresa empresa);
}
