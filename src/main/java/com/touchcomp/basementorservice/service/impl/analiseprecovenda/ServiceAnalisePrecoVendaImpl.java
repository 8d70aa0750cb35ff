/*
 * Builds and evaluates sale price analyses for price table items. The list version creates an
 * analysis where an item lacks one, sets tolerances and chosen flags from the patterns, then hands
 * each analysis to the single version. The single version rebuilds each scenario's variable list
 * from the tokens of its expression, fills the PCP cost and evaluates the expression with
 * CompAvaliadorExpressoes. Everything is changed in place on the objects passed in; nothing is
 * saved here.
 */
package com.touchcomp.basementorservice.service.impl.analiseprecovenda;

import com.touchcomp.basementor.constants.enums.analiseprecovendaproduto.EnumConstAnalisePrecoVendaProduto;
import com.touchcomp.basementor.constants.enums.avaliacaoexpressoes.EnumConstAvaliacaoExpTpToken;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProd;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCen;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCenVar;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdEnc;
import com.touchcomp.basementor.model.vo.AvaliadorExpressoes;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.OpcoesVendas;
import com.touchcomp.basementor.model.vo.TabelaPrecoBasePadAnaPr;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;
import com.touchcomp.basementorservice.components.avaliadorexpressoes.CompAvaliadorExpressoes;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.stereotype.Service;

@Service
public class ServiceAnalisePrecoVendaImpl {

    /**
     * The variable that holds the PCP cost of the analysis (cells, functions, materials and
     * others).
     */
    public static final String VALOR_CUSTO_PCP_ANALISE = "valor_custo_pcp_analise";

    /**
     * Calculates the scenarios of the analysis in place. A scenario's variables are the tokens of
     * its evaluator's expression: one typed manually keeps its value, the PCP cost of the analysis
     * is supplied, and any other stays without a value until it is typed. A scenario whose result
     * is typed manually keeps it; the others get the expression's value once every variable has
     * one.
     */
    public void calcular(AnalisePrVendaProd vo, Empresa empresa, OpcoesFinanceiras opcoesFinanceiras, OpcoesFaturamento opcoesFaturamento,
            OpcoesVendas opcoesVendas, OpcoesPCP opcoesPCP) throws ExceptionAvaliadorExpressoes {
        // The list of scenarios must not be null here; the list version makes sure of it. A
        // scenario with no evaluator or expression is skipped and keeps its variables and result.
        for (AnalisePrVendaProdCen cen : vo.getCenarios()) {
            if (cen.getAvaliadorExpressoes() == null || cen.getAvaliadorExpressoes().getExpressao() == null) {
                continue;
            }
            // Holds only keys that have a value; it is passed to the evaluator.
            HashMap valores = new HashMap();
            boolean completo = true;
            List<AnalisePrVendaProdCenVar> variaveis = new ArrayList<>();
            Set<String> chaves = new HashSet<>();
            for (StringToken token : ToolString.getReplaceTokens(cen.getAvaliadorExpressoes().getExpressao())) {
                // A key that appears more than once in the expression gives a single variable.
                if (!chaves.add(token.getChave())) {
                    continue;
                }
                AnalisePrVendaProdCenVar var = getVariavel(cen, token.getChave());
                // Only a flag of exactly 1 counts as manual; null or 0 do not.
                boolean manual = Short.valueOf((short) 1).equals(var.getVlrInformadoManualmente());
                // Example: with the keys valor_custo_pcp_analise and margem, margem typed manually
                // as 1.3, and totals of 10, 20, null and 5, the cost becomes 35.0 and the
                // expression is evaluated with both values. If margem is not manual it is cleared
                // to null, completo turns false and the result is null.
                if (!manual && VALOR_CUSTO_PCP_ANALISE.equals(token.getChave())) {
                    var.setTipo(EnumConstAvaliacaoExpTpToken.CONST_VARIAVEL_TAB_EXP.value);
                    var.setValor(getCustoPCP(vo.getAnalisePrVendaPCPEnc()));
                } else if (!manual) {
                    var.setValor(null);
                }
                if (var.getValor() == null) {
                    completo = false;
                } else {
                    valores.put(token.getChave(), var.getValor());
                }
                variaveis.add(var);
            }
            // Variables whose keys are no longer in the expression are dropped, because the list
            // holds only the current keys.
            cen.setVariaveis(variaveis);
            // A manual result keeps its value, but its variables above are still refreshed.
            if (Short.valueOf((short) 1).equals(cen.getInformarManual())) {
                continue;
            }
            cen.setResultado(completo ? CompAvaliadorExpressoes.avaliar(cen.getAvaliadorExpressoes().getExpressao(), valores, false, null) : null);
        }
    }

    /**
     * Calculates the price analysis of each price table item. An item without one gets a new
     * analysis; a new one, or every one when atualizarParametros, takes the tolerances given and a
     * sale price scenario for each pattern's evaluator, the suggested pattern's scenario being the
     * only chosen one.
     */
    public void calcular(List<TabelaPrecoBasePadAnaPr> padroes, List<TabelaPrecoBaseProduto> produtos, Empresa empresa,
            OpcoesFinanceiras opcoesFinanceiras, OpcoesFaturamento opcoesFaturamento, OpcoesVendas opcoesVendas, Double toleranciaAbaixo,
            Double toleranciaAcima, boolean atualizarParametros, OpcoesPCP opcoesPCP) throws ExceptionAvaliadorExpressoes {
        for (TabelaPrecoBaseProduto t : produtos) {
            AnalisePrVendaProd ana = t.getAnalisePrecoVendaProd();
            // A new analysis is tied to the item both ways and always takes the parameters below,
            // whatever atualizarParametros says.
            boolean nova = ana == null;
            if (nova) {
                ana = new AnalisePrVendaProd();
                ana.setEmpresa(empresa);
                ana.setProduto(t.getProduto());
                ana.setDataCadastro(new Date());
                ana.setTabelaPrecoBaseProduto(t);
                t.setAnalisePrecoVendaProd(ana);
            }
            // Gives getCenario and the single calcular a list to work with.
            if (ana.getCenarios() == null) {
                ana.setCenarios(new ArrayList<>());
            }
            // An existing analysis, when atualizarParametros is false, keeps its tolerances and
            // chosen flags and is only recalculated.
            if (nova || atualizarParametros) {
                ana.setToleranciaPrecoAbaixo(toleranciaAbaixo);
                ana.setToleranciaPrecoAcima(toleranciaAcima);
                // All flags are cleared first, so scenarios of evaluators that are no longer in
                // the patterns end up unchosen.
                for (AnalisePrVendaProdCen cen : ana.getCenarios()) {
                    cen.setCenarioEscolhido((short) 0);
                }
                for (TabelaPrecoBasePadAnaPr pad : padroes) {
                    AnalisePrVendaProdCen cen = getCenario(ana, pad.getAvaliadorExpressoes());
                    // Every pattern with sugerido 1 marks its scenario as chosen; when two
                    // patterns share an evaluator they share one scenario, and the later pattern's
                    // flag wins.
                    cen.setCenarioEscolhido(Short.valueOf((short) 1).equals(pad.getSugerido()) ? (short) 1 : (short) 0);
                }
            }
            calcular(ana, empresa, opcoesFinanceiras, opcoesFaturamento, opcoesVendas, opcoesPCP);
        }
    }

    // The analysis' scenario of the evaluator, added as a sale price scenario when missing.
    private static AnalisePrVendaProdCen getCenario(AnalisePrVendaProd ana, AvaliadorExpressoes avaliador) {
        // Scenarios are matched by equals on the evaluator; a null evaluator never matches, so
        // each such pattern adds a new scenario, which the single calcular then skips.
        for (AnalisePrVendaProdCen cen : ana.getCenarios()) {
            if (avaliador != null && avaliador.equals(cen.getAvaliadorExpressoes())) {
                return cen;
            }
        }
        AnalisePrVendaProdCen cen = new AnalisePrVendaProdCen();
        cen.setAnalisePrVendaProd(ana);
        cen.setAvaliadorExpressoes(avaliador);
        // A null evaluator gives the description "null".
        cen.setDescricao(String.valueOf(avaliador));
        cen.setTipoAnalise(EnumConstAnalisePrecoVendaProduto.PRECO_VENDA.getValue());
        cen.setInformarManual((short) 0);
        ana.getCenarios().add(cen);
        return cen;
    }

    /**
     * A variable that is not found is created but not added to the scenario here; the single
     * calcular puts it into the new variable list.
     */
    private static AnalisePrVendaProdCenVar getVariavel(AnalisePrVendaProdCen cen, String chave) {
        if (cen.getVariaveis() != null) {
            for (AnalisePrVendaProdCenVar v : cen.getVariaveis()) {
                if (chave.equals(v.getDescricao())) {
                    return v;
                }
            }
        }
        AnalisePrVendaProdCenVar v = new AnalisePrVendaProdCenVar();
        v.setDescricao(chave);
        v.setVlrInformadoManualmente((short) 0);
        return v;
    }

    /**
     * No cost header gives 0.0; otherwise the four totals are added, with nulls as zero.
     */
    private static Double getCustoPCP(AnalisePrVendaProdEnc enc) {
        if (enc == null) {
            return 0.0;
        }
        return val(enc.getValorTotalCel()) + val(enc.getValorTotalFunc()) + val(enc.getValorTotalMat()) + val(enc.getValorTotalOutros());
    }

    private static double val(Double d) {
        return d == null ? 0.0 : d;
    }
}
