/*
 * Computes every line of an economic index from account balances of a period, optionally next to
 * the same period one year earlier and to a goal's values. The public method fetches each set of
 * values as a map from the helper built in the constructor, then has that helper evaluate each
 * index line against each map. The balance type chosen for the period is also used for the
 * prior-year fetch. Data, expression and lookup failures come out as ExceptionIndiceEconomico.
 */
package com.touchcomp.basementorservice.service.impl.indiceeconomico;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldoNormEnc;
import com.touchcomp.basementor.model.impl.LinhasIndiceEcoCalculado;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.IndiceEconomico;
import com.touchcomp.basementor.model.vo.LinhasIndiceEconomico;
import com.touchcomp.basementor.model.vo.MetaControleContabil;
import com.touchcomp.basementorexceptions.exceptions.impl.indiceeconomico.ExceptionIndiceEconomico;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.jepparser.ExceptionJEPParser;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorservice.service.impl.planoconta.ServicePlanoContaImpl;
import com.touchcomp.basementorservice.service.impl.saldoconta.ServiceSaldoContaImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildIndiceEconomico;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class ServiceBuildIndiceEconomicoImpl implements ServiceBuildIndiceEconomico {

    /**
     * Built once from the chart-of-accounts and balance services. All balance, goal and line
     * evaluation goes through it, so the three maps share one evaluation rule.
     */
    private final AuxIndiceEconomico aux;

    public ServiceBuildIndiceEconomicoImpl(ServicePlanoContaImpl servicePlanoConta, ServiceSaldoContaImpl serviceSaldoConta) {
        this.aux = new AuxIndiceEconomico(servicePlanoConta, serviceSaldoConta);
    }

    /**
     * The index's lines with their values in the period, with the values of the same period a
     * year before when asked, and with the goal's values when one is given.
     */
    @Override
    public List<LinhasIndiceEcoCalculado> gerarCalcularIndiceEconomico(IndiceEconomico indice, MetaControleContabil meta, GrupoEmpresa grupoEmpresa,
            Date dataInicial, Date dataFinal, EnumConstantsMentorSimNao imprimirAnosAnteriores, EnumConstantsTipoSaldoNormEnc tipoSaldo)
            throws ExceptionIndiceEconomico {
        try {
            Map<String, double[]> saldos = getSaldos(grupoEmpresa, dataInicial, dataFinal, tipoSaldo);
            Map<String, double[]> saldosAnoAnterior = null;
            // Only SIM fetches the earlier year. Null or any other value leaves the map null, and
            // valorAnoAnterior is then never set.
            if (EnumConstantsMentorSimNao.SIM.equals(imprimirAnosAnteriores)) {
                // Both bounds move back one year independently, so the span keeps its length in
                // days except around a leap day.
                saldosAnoAnterior = getSaldos(grupoEmpresa, anoAnterior(dataInicial), anoAnterior(dataFinal), tipoSaldo);
            }
            // Without a goal the map stays null and valorMeta is left unset on every line.
            Map<String, double[]> metas = meta != null ? aux.getMetas(meta, dataInicial, dataFinal) : null;
            List<LinhasIndiceEcoCalculado> ret = new ArrayList<>();
            // One result per index line, in the order of the index's list. An index without lines
            // gives an empty list.
            for (LinhasIndiceEconomico linha : indice.getLinhas()) {
                LinhasIndiceEcoCalculado calc = new LinhasIndiceEcoCalculado();
                calc.setLinha(linha);
                calc.setNrLinhaIndice(linha.getIndice());
                calc.setDescricaoLinha(linha.getDescricao());
                // The same line is evaluated against up to three maps, so its expression must
                // resolve against any of them.
                calc.setValor(aux.calcular(linha, saldos));
                if (saldosAnoAnterior != null) {
                    calc.setValorAnoAnterior(aux.calcular(linha, saldosAnoAnterior));
                }
                if (metas != null) {
                    calc.setValorMeta(aux.calcular(linha, metas));
                }
                ret.add(calc);
            }
            return ret;
        } catch (ExceptionInvalidData | ExceptionJEPParser | ExceptionObjNotFound ex) {
            throw new ExceptionIndiceEconomico(ex.getMessage(), ex);
        }
    }

    private Map<String, double[]> getSaldos(GrupoEmpresa grupoEmpresa, Date dataInicial, Date dataFinal, EnumConstantsTipoSaldoNormEnc tipoSaldo)
            throws ExceptionIndiceEconomico {
        // Any other balance type, null included, takes the normal balances.
        if (EnumConstantsTipoSaldoNormEnc.TIPO_SALDO_ENCERRAMENTO.equals(tipoSaldo)) {
            return aux.getSaldosEncerramento(grupoEmpresa, null, dataInicial, dataFinal);
        }
        return aux.getSaldos(grupoEmpresa, null, null, dataInicial, dataFinal);
    }

    /**
     * The time of day is kept. The calendar uses the default time zone, and a leap day comes back
     * as the last day of February.
     */
    private static Date anoAnterior(Date data) {
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        c.add(Calendar.YEAR, -1);
        return c.getTime();
    }
}
