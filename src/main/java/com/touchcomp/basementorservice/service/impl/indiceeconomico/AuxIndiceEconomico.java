/*
 * Computes the values of an economic index's lines for a company group and period.
 * gerarIndiceEconomico first builds a map from account code to four numbers (debits, credits,
 * previous balance and current balance). These come either from the running balances of
 * ServiceSaldoContaImpl, optionally with closing-batch postings taken back out, or from the items
 * of a stored accounting closing. When a goal is given, a second map of the same shape is built
 * from its goal values. calcular replaces each account token of a line's expression with the right
 * number from a map and evaluates it with JEP, once for the value and once for the goal.
 */
package com.touchcomp.basementorservice.service.impl.indiceeconomico;

import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsNivelContaRet;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsOrdenacao;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldo;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldoNormEnc;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldoRetorno;
import com.touchcomp.basementor.model.impl.SaldoContaContabil;
import com.touchcomp.basementor.model.vo.CentroResultadoContFin;
import com.touchcomp.basementor.model.vo.EncerramentoContabil;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.IndiceEconomico;
import com.touchcomp.basementor.model.vo.ItemEncerramentoContabil;
import com.touchcomp.basementor.model.vo.LinhasIndiceEconomico;
import com.touchcomp.basementor.model.vo.MetaControleContLinha;
import com.touchcomp.basementor.model.vo.MetaControleContLinhaVlr;
import com.touchcomp.basementor.model.vo.MetaControleContabil;
import com.touchcomp.basementorexceptions.exceptions.impl.indiceeconomico.ExceptionIndiceEconomico;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.jepparser.ExceptionJEPParser;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorservice.service.impl.planoconta.ServicePlanoContaImpl;
import com.touchcomp.basementorservice.service.impl.saldoconta.ServiceSaldoContaImpl;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;

import org.nfunk.jep.JEP;

/**
 * Evaluates the lines of an economic index: each line's expression with its account tokens
 * ("@plano.conta.codigo@" current balance, "@debitos.pc.codigo@", "@creditos.pc.codigo@",
 * "@saldo.anterior.pc.codigo@") replaced by the balances of the period, either the running
 * balances or those the closing of the period took before closing.
 */
public class AuxIndiceEconomico {

    // Kinds of value of a token, as MetaControleContLinha.tipoValor numbers them
    private static final short DEBITOS = 0;
    private static final short CREDITOS = 1;
    private static final short SALDO_ANTERIOR = 2;
    private static final short SALDO_ATUAL = 3;
    /**
     * PREFIXOS and TIPOS are parallel. The index of the first prefix that a token key starts with
     * picks, at the same index of TIPOS, which of the account's four numbers to use, so
     * "creditos.pc.1.1" takes entry CREDITOS. No prefix starts another, so their order does not
     * change the match.
     */
    private static final String[] PREFIXOS = {"saldo.anterior.pc", "creditos.pc", "debitos.pc", "plano.conta"};
    private static final short[] TIPOS = {SALDO_ANTERIOR, CREDITOS, DEBITOS, SALDO_ATUAL};
    // SPED indicator of a closing batch
    private static final String INDICADOR_ENCERRAMENTO = "E";
    // PlanoConta.marca of a synthetic account
    private static final Integer SINTETICA = 0;

    /**
     * Both services are passed in by the caller; the class carries no Spring annotation of its
     * own.
     */
    private final ServicePlanoContaImpl servicePlanoConta;
    private final ServiceSaldoContaImpl serviceSaldoConta;

    public AuxIndiceEconomico(ServicePlanoContaImpl servicePlanoConta, ServiceSaldoContaImpl serviceSaldoConta) {
        this.servicePlanoConta = servicePlanoConta;
        this.serviceSaldoConta = serviceSaldoConta;
    }

    /**
     * The index's lines, each in a map under "F_LINHA", with its value, goal, the difference goal
     * less value and the percentage of the goal reached set on it. Result centres between the two
     * given (the first alone when the second is null) restrict the balances; with
     * desconsiderarEncerramento = 1 the postings of closing batches are left out of the running
     * balances.
     */
    public List<HashMap> gerarIndiceEconomico(IndiceEconomico indice, MetaControleContabil meta, GrupoEmpresa grupoEmpresa,
            CentroResultadoContFin centroResultado, Date dataInicial, Date dataFinal, short tipoSaldo,
            CentroResultadoContFin centroResultadoFinal, Short desconsiderarEncerramento)
            throws ExceptionInvalidData, ExceptionJEPParser, ExceptionObjNotFound, ExceptionIndiceEconomico {
        Map<String, double[]> saldos;
        // With the closing kind of balance, the final result centre and desconsiderarEncerramento
        // play no part, and only the first centre filters the closing's items.
        if (tipoSaldo == EnumConstantsTipoSaldoNormEnc.TIPO_SALDO_ENCERRAMENTO.getValue()) {
            saldos = getSaldosEncerramento(grupoEmpresa, centroResultado, dataInicial, dataFinal);
        } else {
            // With no final centre, the range collapses to the single first centre; with neither
            // centre, getSaldos asks for general balances.
            CentroResultadoContFin ate = centroResultadoFinal != null ? centroResultadoFinal : centroResultado;
            saldos = getSaldos(grupoEmpresa, centroResultado, ate, dataInicial, dataFinal);
            if (desconsiderarEncerramento != null && desconsiderarEncerramento == 1) {
                // Closing postings are taken out of the same arrays that the line expressions read
                // later, so saldos is changed in place.
                tirarEncerramentos(saldos, grupoEmpresa, dataInicial, dataFinal);
            }
        }
        Map<String, double[]> metas = meta != null ? getMetas(meta, dataInicial, dataFinal) : null;
        List<HashMap> ret = new ArrayList<>();
        for (LinhasIndiceEconomico linha : indice.getLinhas()) {
            double valor = calcular(linha, saldos);
            linha.setValor(valor);
            if (metas != null) {
                // The goal uses the line's same expression with goal values in place of balances;
                // an account with no goal line counts as 0, as long as the account exists.
                double valorMeta = calcular(linha, metas);
                linha.setValorMeta(valorMeta);
                // Percentage of the goal reached: a value of 80 against a goal of 200 gives 40,
                // and a zero goal gives 0 rather than a division by zero.
                linha.setPercMetaRealizado(valorMeta != 0 ? valor / valorMeta * 100 : 0.0);
                // The difference is stored as text with two decimals, formatted in the JVM's
                // default locale, so the decimal separator follows that locale.
                linha.setDifMetaReal(String.format("%.2f", valorMeta - valor));
            }
            HashMap dado = new HashMap();
            dado.put("F_LINHA", linha);
            ret.add(dado);
        }
        return ret;
    }

    /**
     * The value of the line's expression with its tokens replaced by the values of each account
     * (indexed by kind of value); an empty expression is 0, a division by zero too.
     */
    double calcular(LinhasIndiceEconomico linha, Map<String, double[]> valores) throws ExceptionInvalidData, ExceptionJEPParser, ExceptionObjNotFound {
        String expressao = linha.getExpressao();
        if (expressao == null || expressao.trim().isEmpty()) {
            return 0.0;
        }
        Map<String, Object> troca = new HashMap<>();
        for (StringToken token : ToolString.getReplaceTokens(expressao)) {
            String chave = token.getChave();
            int i = 0;
            while (i < PREFIXOS.length && !chave.startsWith(PREFIXOS[i])) {
                i++;
            }
            // A key that is only the prefix, or the prefix plus one character, leaves no account
            // code and is rejected like an unknown prefix.
            if (i == PREFIXOS.length || chave.length() <= PREFIXOS[i].length() + 1) {
                throw new ExceptionInvalidData("Variável desconhecida na linha " + linha.getIndice() + ": " + chave);
            }
            // The code starts after the prefix and one separator character, which is not checked:
            // "plano.conta.1.01" gives "1.01".
            String codigo = chave.substring(PREFIXOS[i].length() + 1);
            double[] valor = valores.get(codigo);
            // An account missing from the values map is an error only when the chart of accounts
            // has no such code either. Otherwise it counts as 0, like an account with no movement
            // in the period.
            if (valor == null && servicePlanoConta.findByCodigo(codigo) == null) {
                throw new ExceptionObjNotFound("Plano de conta " + codigo + " da linha " + linha.getIndice() + " não encontrado.");
            }
            // The number goes in parentheses so that a negative value keeps its sign inside the
            // expression, as in "10 - (-5)". toPlainString avoids exponent notation such as
            // 1.0E+7.
            troca.put(chave, "(" + BigDecimal.valueOf(valor != null ? valor[TIPOS[i]] : 0.0).toPlainString() + ")");
        }
        JEP jep = new JEP();
        jep.addStandardFunctions();
        jep.parseExpression(ToolString.build(expressao, troca));
        if (jep.hasError()) {
            throw new ExceptionJEPParser("Expressão inválida na linha " + linha.getIndice() + ": " + jep.getErrorInfo());
        }
        double ret = jep.getValue();
        // A division by zero yields an infinite or NaN double, which becomes 0 here instead of
        // reaching the line.
        return Double.isNaN(ret) || Double.isInfinite(ret) ? 0.0 : ret;
    }

    /**
     * The debits, credits, previous and current balance of each account code.
     */
    Map<String, double[]> getSaldos(GrupoEmpresa grupoEmpresa, CentroResultadoContFin centroInicial, CentroResultadoContFin centroFinal,
            Date dataInicial, Date dataFinal) {
        Map<String, double[]> ret = new HashMap<>();
        // A first result centre selects balances by result centre over the range; without one, the
        // group's general balances are read. Either way all account levels come back in numeric
        // order.
        List<SaldoContaContabil> saldos = serviceSaldoConta.findSaldosConta(
                centroInicial != null ? centroInicial.getIdentificador() : null, centroFinal != null ? centroFinal.getIdentificador() : null,
                null, null, dataInicial, dataFinal, grupoEmpresa.getIdentificador(), EnumConstantsTipoSaldoRetorno.TODAS_COM_ALGUM_VALOR_OU_SALDO_DIF_0,
                centroInicial != null ? EnumConstantsTipoSaldo.TIPO_SALDO_CENTRO_RESULTADO : EnumConstantsTipoSaldo.TIPO_SALDO_GERAL,
                EnumConstantsNivelContaRet.TODOS_NIVEIS_CONTAS, EnumConstantsOrdenacao.ORDEM_NUMERICA);
        for (SaldoContaContabil s : saldos) {
            // The array order matches the DEBITOS, CREDITOS, SALDO_ANTERIOR and SALDO_ATUAL
            // indexes; null amounts count as 0, and a code returned twice keeps its last row.
            ret.put(s.getCodigoPlanoConta(), new double[]{valor(s.getValorDebito()), valor(s.getValorCredito()),
                valor(s.getSaldoAnterior()), valor(s.getSaldoAtual())});
        }
        return ret;
    }

    /**
     * The balances that the closing of the period took before closing (in total, or of the result
     * centre).
     */
    Map<String, double[]> getSaldosEncerramento(GrupoEmpresa grupoEmpresa, CentroResultadoContFin centro, Date dataInicial, Date dataFinal)
            throws ExceptionIndiceEconomico {
        // Takes only a closing whose own period lies inside the requested one, the one ending
        // latest when several do.
        EncerramentoContabil enc = (EncerramentoContabil) CoreBdUtil.getInstance().getSession()
                .createQuery("from EncerramentoContabil e where e.grupoEmpresa = :grupo and e.dataInicial >= :dataInicial"
                        + " and e.dataFinal <= :dataFinal order by e.dataFinal desc")
                .setParameter("grupo", grupoEmpresa)
                .setParameter("dataInicial", dataInicial)
                .setParameter("dataFinal", dataFinal)
                .setMaxResults(1)
                .uniqueResult();
        if (enc == null) {
            throw new ExceptionIndiceEconomico("Nenhum encerramento contábil no período informado.");
        }
        Map<String, double[]> ret = new HashMap<>();
        for (ItemEncerramentoContabil item : enc.getItensEncerramentoContabil()) {
            // With no centre, only items without a result centre count; with one, only items of
            // that centre count, compared by equals.
            boolean mesmoCentro = centro == null ? item.getCentroResultadoContFin() == null : centro.equals(item.getCentroResultadoContFin());
            if (item.getTipoSaldo() != null && item.getTipoSaldo() == 0 && mesmoCentro) {
                ret.put(item.getPlanoConta().getCodigo(), new double[]{valor(item.getValorDebito()), valor(item.getValorCredito()),
                    valor(item.getSaldoAnterior()), valor(item.getSaldoAtual())});
            }
        }
        return ret;
    }

    /**
     * Takes the postings of the group's closing batches of the period out of the balances of the
     * accounts they post to and of the accounts whose codes lead theirs.
     */
    private void tirarEncerramentos(Map<String, double[]> saldos, GrupoEmpresa grupoEmpresa, Date dataInicial, Date dataFinal) {
        // Each row holds the debit account code, the credit account code and the amount; the left
        // joins leave a code null when the posting has no account on that side.
        List lancamentos = CoreBdUtil.getInstance().getSession()
                .createQuery("select d.codigo, c.codigo, l.valor from Lancamento l inner join l.loteContabil lote"
                        + " left join l.planoContaDeb d left join l.planoContaCred c"
                        + " where lote.indicador = :indicador and l.grupoEmpresa = :grupo"
                        + " and l.dataLancamento between :dataInicial and :dataFinal")
                .setParameter("indicador", INDICADOR_ENCERRAMENTO)
                .setParameter("grupo", grupoEmpresa)
                .setParameter("dataInicial", dataInicial)
                .setParameter("dataFinal", dataFinal)
                .list();
        // A synthetic account's balance adds up the accounts whose codes begin with its filled levels
        Map<String, String> prefixos = new HashMap<>();
        // Maps each synthetic account code to the prefix that ServiceSaldoContaImpl.getPrefixo
        // gives for it; codes not in the map are matched exactly.
        for (Object c : CoreBdUtil.getInstance().getSession().createQuery("select p.codigo from PlanoConta p where p.marca = :marca")
                .setParameter("marca", SINTETICA).list()) {
            prefixos.put((String) c, ServiceSaldoContaImpl.getPrefixo((String) c));
        }
        for (Object o : lancamentos) {
            Object[] l = (Object[]) o;
            double v = valor((Double) l[2]);
            // Every posting is checked against every account in the balances, so one posting can
            // change a leaf account and each synthetic account above it. Accounts absent from the
            // map are not added.
            for (Map.Entry<String, double[]> e : saldos.entrySet()) {
                String prefixo = prefixos.get(e.getKey());
                if (l[0] != null && (prefixo != null ? ((String) l[0]).startsWith(prefixo) : l[0].equals(e.getKey()))) {
                    double[] deb = e.getValue();
                    deb[DEBITOS] -= v;
                    // A debit had raised the current balance, so taking it out lowers it: debits
                    // 100, current 60 and a closing debit of 30 give debits 70 and current 30.
                    deb[SALDO_ATUAL] -= v;
                }
                if (l[1] != null && (prefixo != null ? ((String) l[1]).startsWith(prefixo) : l[1].equals(e.getKey()))) {
                    double[] cred = e.getValue();
                    cred[CREDITOS] -= v;
                    // A credit had lowered the current balance, so taking it out raises it:
                    // credits 40, current 60 and a closing credit of 40 give credits 0 and current
                    // 100. The previous balance is not touched.
                    cred[SALDO_ATUAL] += v;
                }
            }
        }
    }

    /**
     * The goals of each account code and kind of value, summed over the goal's periods that lie
     * in the period.
     */
    Map<String, double[]> getMetas(MetaControleContabil meta, Date dataInicial, Date dataFinal) {
        Map<String, double[]> ret = new HashMap<>();
        for (MetaControleContLinha linha : meta.getMetasLinhas()) {
            if (linha.getPlanoConta() == null || linha.getTipoValor() == null) {
                continue;
            }
            // Every account with a usable goal line gets an array of four zeros, even when none of
            // its periods fall inside the range.
            double[] valores = ret.computeIfAbsent(linha.getPlanoConta().getCodigo(), k -> new double[4]);
            for (MetaControleContLinhaVlr vlr : linha.getValoresLinhas()) {
                Date inicio = vlr.getIntervaloControleContPer().getDataInicial();
                Date fim = vlr.getIntervaloControleContPer().getDataFinal();
                // A goal period counts only when it lies wholly inside the range, so a
                // December-to-January period is skipped for a January-to-March range.
                if (!inicio.before(dataInicial) && !fim.after(dataFinal)) {
                    // The line's kind of value indexes the array, so it must lie from 0 to 3 in
                    // the order DEBITOS to SALDO_ATUAL; several lines of one account and kind add
                    // up.
                    valores[linha.getTipoValor()] += valor(vlr.getValorMeta());
                }
            }
        }
        return ret;
    }

    private static double valor(Double valor) {
        return valor != null ? valor : 0.0;
    }
}
