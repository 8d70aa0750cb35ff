/*
 * Declares the queries behind a Simples Nacional assessment: a company's earlier monthly
 * assessments for an annex, billing and return totals over a date range for the industry annex,
 * billing totals for the services annex, and the table row that applies to an accumulated amount.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.AnexoSimplesNacional;
import com.touchcomp.basementor.model.vo.ApuracaoSimplesNacionalMes;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.TabelaSimplesNacional;

import java.util.Date;
import java.util.List;

public interface ServiceApuracaoSimplesNacional {

    List<ApuracaoSimplesNacionalMes> getPeriodosAnteriores(Date periodo, Empresa empresa, AnexoSimplesNacional anexo);

    Double valorTotalFaturamentoAnexoIndustria(Date dataInicial, Date dataFinal, Empresa empresa);

    Double valorTotalDevolucoesAnexoIndustria(Date dataInicial, Date dataFinal, Empresa empresa);

    Double valorTotalFaturamentoAnexoServicos(Date dataInicial, Date dataFinal, Empresa empresa);

    TabelaSimplesNacional findAliquotaSimples(AnexoSimplesNacional anexo, Double valorAcumulado);
}
