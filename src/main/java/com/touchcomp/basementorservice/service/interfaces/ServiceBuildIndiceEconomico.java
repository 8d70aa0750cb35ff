/*
 * Declares one calculation: the computed lines of an economic index for a company group between
 * two dates, measured against an accounting control goal. Any failure in it is reported as
 * ExceptionIndiceEconomico.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldoNormEnc;
import com.touchcomp.basementor.model.impl.LinhasIndiceEcoCalculado;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.IndiceEconomico;
import com.touchcomp.basementor.model.vo.MetaControleContabil;
import com.touchcomp.basementorexceptions.exceptions.impl.indiceeconomico.ExceptionIndiceEconomico;

import java.util.Date;
import java.util.List;

/**
 * Computes the lines of an economic index over the accounting balances of a period.
 */
public interface ServiceBuildIndiceEconomico {

    /**
     * imprimirAnosAnteriores is a yes/no constant rather than a boolean, and tipoSaldo chooses
     * which kind of accounting balance the lines are computed from.
     */
    List<LinhasIndiceEcoCalculado> gerarCalcularIndiceEconomico(IndiceEconomico indice, MetaControleContabil meta, GrupoEmpresa grupoEmpresa,
            Date dataInicial, Date dataFinal, EnumConstantsMentorSimNao imprimirAnosAnteriores, EnumConstantsTipoSaldoNormEnc tipoSaldo)
            throws ExceptionIndiceEconomico;
}
