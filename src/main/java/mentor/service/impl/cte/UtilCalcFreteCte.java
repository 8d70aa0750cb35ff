/*
 * Calculates the freight of a CTe by choosing its freight components (ItemCte) and filling the
 * value of each automatic one. The public calcularFreteCte(Cte, XMLNota) picks a path: spreadsheet
 * values, per sender/recipient values, a table looked up by route and client, or the
 * sender/recipient's own table. Every calculated path first rebuilds the Cte's item list. Each
 * automatic item then gets a variable map from getValoresTotais, and JEP evaluates the table's
 * condition and calculation strings against it. The Cte's item list and calculation table are
 * changed in place. putValoresVariaveis writes formula variables into the shared map before the
 * conditions are bound, so it must run first. Parser and service errors are rethrown as
 * CalculoFreteException.
 */
package mentor.service.impl.cte;

import com.touchcomp.basementor.constants.enums.opcoesfaturamentotransp.EnumConstModoBuscaCompFrete;
import com.touchcomp.basementor.constants.enums.opcoesfaturamentotransp.EnumConstOpFatTransTipoCalcFrete;
import com.touchcomp.basementor.model.vo.CTeNFe;
import com.touchcomp.basementor.model.vo.CTeOutros;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.ConstantsCalcFrete;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteCarga;
import com.touchcomp.basementor.model.vo.CteNf;
import com.touchcomp.basementor.model.vo.FormulaCalculoFrete;
import com.touchcomp.basementor.model.vo.ItemCompFreteRemDest;
import com.touchcomp.basementor.model.vo.ItemCte;
import com.touchcomp.basementor.model.vo.ModeloFiscalCte;
import com.touchcomp.basementor.model.vo.RemDestFretePcaPedagio;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.TabelaCalculoFrete;
import com.touchcomp.basementor.model.vo.TipoCTE;
import com.touchcomp.basementor.model.vo.TipoConjuntoTransportador;
import com.touchcomp.basementor.model.vo.ValorTpConjTranspCompFrete;
import com.touchcomp.basementor.model.vo.ValorVariavelFormulaCalcFrete;
import com.touchcomp.basementor.model.vo.VariavelFormulaCalcFrete;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import mentor.gui.frame.transportador.lotefaturamentocte.model.XMLNota;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.calculofrete.exceptions.CalculoFreteException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.exceptions.ExceptionTabCalcFreteNotFound;
import mentorcore.service.CoreRequestContext;

import org.nfunk.jep.JEP;
import org.nfunk.jep.ParseException;
import org.nfunk.jep.function.Ceil;
import org.nfunk.jep.function.Floor;
import org.nfunk.jep.function.Round;

/**
 * Holds no state apart from the static logger, and each method builds its own JEP parser, so one
 * instance can serve any number of calls.
 */
public class UtilCalcFreteCte {

    private static final TLogger logger = TLogger.get(UtilCalcFreteCte.class);

    /**
     * Returns 0.0 unless the sender/recipient, its toll list and the vehicle set all exist.
     * Example: vehicles with 3 and 2 axles give 5, and toll records of 2 occurrences at 10.0 and 1
     * at 5.0 give 25.0, so the result is 125.0.
     */
    private Double getValorPedagioCte(Cte cte) throws ExceptionService {
        Double quantidadeOcorrencias = 0.0, valorPedagio = 0.0, quantidadeEixos = 0.0;
        if ((cte.getRemetenteDestinatario() != null)
                && (cte.getRemetenteDestinatario().getRemDestFretePcaPedagio() != null)
                && (cte.getConjuntoTransportador() != null)) {
            for (ConjuntoTranspVeiculo conjTransVeiculo : cte.getConjuntoTransportador().getConjuntoTranspVeiculo()) {
                // A vehicle set with no vehicles leaves the axle count at zero, so the toll is
                // zero even when toll records exist.
                quantidadeEixos += conjTransVeiculo.getVeiculo().getNumeroEixos().shortValue();

            }
            for (RemDestFretePcaPedagio remDesPrPedagio : cte.getRemetenteDestinatario().getRemDestFretePcaPedagio()) {
                //para cada registro somar ocorrencias vezes valor do pedagio

                quantidadeOcorrencias = remDesPrPedagio.getQtdOcorrencia().doubleValue();
                // Only valorPedagio accumulates; quantidadeOcorrencias is reassigned for each
                // record and holds just the current record's count.
                valorPedagio += quantidadeOcorrencias * remDesPrPedagio.getValorPedagio();
            }
            // The toll value is axles times the sum, over all records, of occurrences times the toll value.
            return quantidadeEixos * valorPedagio;
        }
        return 0.0;
    }

    /**
     * Rebuilds the item list only when components are not flagged as manual. A missing search-mode
     * option raises a RuntimeException, not a CalculoFreteException, so callers catching only the
     * declared types will not see it.
     */
    private void analisarSetarCompFrete(Cte c) throws CalculoFreteException {

        if (StaticObjects.getOpcoesFaturamentoTransp().getModoBuscaCompFrete() == null) {
            throw new RuntimeException("Verifique o recurso Opcoes faturamento Transporte, a opção Modo Busca Comp. Frete.");
        }

        // A flag of 1 keeps the list as entered, for example the spreadsheet items set by
        // setarFreteAutomaticoPlanilha.
        if ((c.getInformarCompManuais() == null) || (c.getInformarCompManuais().shortValue() != 1)) {
            // Any mode value other than table search, including unknown ones, takes the
            // fiscal-model path.
            if (StaticObjects.getOpcoesFaturamentoTransp().getModoBuscaCompFrete() != null &&
                    StaticObjects.getOpcoesFaturamentoTransp().getModoBuscaCompFrete().shortValue() == EnumConstModoBuscaCompFrete.MODO_PESQ_COMP_FRETE_TABELA_FRETE.getValue()) {
                analisarSetarCompFreteTabelaFrete(c);
            } else {
                analisarSetarCompFreteModFiscal(c);
            }
        }

        // Done after the list may have been replaced, so newly created items also point back to
        // this Cte.
        if (c.getItemCte() != null) {
            for (ItemCte it : c.getItemCte()) {
                it.setCte(c);
            }
        }

    }

    /**
     * Acts only for CTe type codes 0, 1 and 3; other codes leave the items untouched. The
     * sender/recipient's component list wins when it is not empty. Otherwise the fiscal model is
     * used, and with neither the list stays as it is. getTipoCte() must not be null.
     */
    private void analisarSetarCompFreteModFiscal(Cte c) {
        ModeloFiscalCte modeloFiscal = c.getModeloFiscalCte();
        TipoCTE tipoCte = c.getTipoCte();
        if ((tipoCte.getCodigo().shortValue() == 0)
                || (tipoCte.getCodigo().shortValue() == 1)
                || (tipoCte.getCodigo().shortValue() == 3)) {

            if ((c.getRemetenteDestinatario() != null)
                    && (c.getRemetenteDestinatario().getComponentesFrete() != null)
                    && (c.getRemetenteDestinatario().getComponentesFrete().size() > 0)) {
                c.setItemCte(getCompFrete(c.getItemCte(), c.getRemetenteDestinatario()));

            } else if (modeloFiscal != null) {
                c.setItemCte(getCompFrete(c.getItemCte(), c.getModeloFiscalCte()));
            }

        }

    }

    private void analisarSetarCompFreteTabelaFrete(Cte c) throws CalculoFreteException {
        // Uses the table already stored on the Cte, so callers must set it before reaching here,
        // as calcularValorComponenteFretes and calcularFreteTabela do.
        c.setItemCte(getCompFrete(c, c.getTabelaCalculoFrete()));

    }

    /**
     * Builds a new list in the model's component order. An existing item with an equal component
     * is reused, so its value is kept. Items whose component is not in the model are dropped. New
     * items start at 0.0 with the component's manual flag. itemCte must not be null.
     */
    private List getCompFrete(List itemCte, ModeloFiscalCte mod) {
        List componente = new ArrayList();
        for (ComponenteFrete c : mod.getComponenteFrete()) {
            ItemCte achou = null;
            // A linear search where the first matching item wins; any later item for the same
            // component is left out of the result.
            for (Object o : itemCte) {
                ItemCte it = (ItemCte) o;
                if (it.getComponenteFrete().equals(c)) {
                    achou = it;
                    break;
                }
            }
            if (achou == null) {
                achou = new ItemCte();
                achou.setComponenteFrete(c);
                achou.setInformarManualmente(c.getInformarManualmente());
                achou.setValor(0.0);
            }
            componente.add(achou);
        }

        return componente;
    }

    /**
     * Same reuse rule as the fiscal-model version, but the components are those whose formula
     * conditions hold for the Cte's totals. A parse error yields a message naming the table. A
     * service error, including a missing table, passes its own message on.
     */
    private List getCompFrete(Cte cte, TabelaCalculoFrete mod) throws CalculoFreteException {
        try {
            List componente = new ArrayList();
            // With no component value given, valorRemDest is 0.0, so any condition that reads it
            // sees zero here.
            List<ComponenteFrete> compFrete = this.getCompFretesTabela(mod, getValoresTotais(cte, null));

            for (ComponenteFrete c : compFrete) {
                ItemCte achou = null;
                for (Object o : cte.getItemCte()) {
                    ItemCte it = (ItemCte) o;
                    if (it.getComponenteFrete().equals(c)) {
                        achou = it;
                        break;
                    }
                }
                if (achou == null) {
                    achou = new ItemCte();
                    achou.setComponenteFrete(c);
                    achou.setInformarManualmente(c.getInformarManualmente());
                    achou.setValor(0.0);
                }
                componente.add(achou);
            }
            return componente;
        } catch (ParseException e) {
            logger.error(e.getClass(), e);
            throw new CalculoFreteException("Erro ao calcular os valores de frete. Verifique as formulas da tabela " + mod.getIdentificador());

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new CalculoFreteException("Erro ao calcular os valores de frete. " + ex.getMessage());
        }
    }

    /**
     * Follows the sender/recipient's component order and matches items on the ComponenteFrete
     * wrapped by each entry.
     */
    private List getCompFrete(List itemCte, RemetenteDestinatarioFrete rem) {
        List componente = new ArrayList();
        for (ItemCompFreteRemDest c : rem.getComponentesFrete()) {
            ItemCte achou = null;
            for (Object o : itemCte) {
                ItemCte it = (ItemCte) o;
                if (it.getComponenteFrete().equals(c.getComponenteFrete())) {
                    achou = it;
                    break;
                }
            }
            if (achou == null) {
                achou = new ItemCte();
                achou.setComponenteFrete(c.getComponenteFrete());
                achou.setInformarManualmente(c.getComponenteFrete().getInformarManualmente());
                achou.setValor(0.0);
            }
            componente.add(achou);
        }
        return componente;
    }

    /**
     * Selects each formula's component when its application condition evaluates to exactly 1.0.
     * The HashSet merges formulas that share a component, so the returned order follows hash
     * iteration, not formula order. One parser serves all formulas, so variables bound for an
     * earlier formula remain defined for later ones. A null table raises ExceptionService.
     */
    private List<ComponenteFrete> getCompFretesTabela(TabelaCalculoFrete vo, HashMap valores) throws ParseException, ExceptionService {
        JEP myParser = new JEP();
        HashSet toRet = new HashSet();
        if (vo == null) {
            throw new ExceptionService("Não foi encontrato a Tabela de Frete. Verifique as opções de cálculo frete no recurso Remetente/Destinatário!");
        }
        for (Object o : vo.getFormulas()) {
            FormulaCalculoFrete f = (FormulaCalculoFrete) o;
            List tokens = ToolString.getReplaceTokens(f.getCondicaoAplicacao());
            // Must run before binding, because it adds the formula's own variables to valores and
            // the condition may reference them.
            putValoresVariaveis(f, valores);
            for (Object ob : tokens) {
                StringToken s = (StringToken) ob;
                // Tokens with no value in the map are not bound. The condition can then fail to
                // parse, in which case it counts as 0.0 below.
                if (valores.get(s.getChave()) != null) {
                    myParser.addVariable(s.getChave(), valores.get(s.getChave()));
                }
            }
            // clearArrobas drops every '@', so for example "@pesoTotal@>1000" becomes
            // "pesoTotal>1000" before parsing.
            String cond = clearArrobas(f.getCondicaoAplicacao());
            Double b = 0.0;
            if (myParser.parseExpression(cond) != null) {
                // The expression is parsed twice, once for the null test and once for evaluation.
                // JEP comparisons yield 1.0 or 0.0, which the test below relies on.
                b = (Double) myParser.evaluate(myParser.parseExpression(cond));
            }

            if (b == 1.0) {
                toRet.add(f.getComponenteFrete());
            }
        }
        return new ArrayList(toRet);
    }

    /**
     * Spreadsheet values are used only when an XMLNota is given and its flag equals 1. Otherwise
     * the sender/recipient's calc type chooses the path: 0 uses per-component sender/recipient
     * values, 1 looks up a table, 2 uses its own table. A null type is an error. Other type
     * values, or no sender/recipient, fall back to the global option. A global value matching
     * neither constant computes nothing.
     */
    public void calcularFreteCte(Cte c, XMLNota x) throws ExceptionService, ExceptionTabCalcFreteNotFound, CalculoFreteException {

        if ((x != null) && x.getRespeitarValoresCompFrete().equals((short) 1)) {
            setarFreteAutomaticoPlanilha(c, x);
        } else {
            if ((c.getRemetenteDestinatario() != null)
                    && (c.getRemetenteDestinatario().getTipoCalcFrete() == null)) {
                throw new CalculoFreteException("Verifique o cadastro do remetente/destinatario para tipo de calculo frete: " + c.getRemetenteDestinatario().getIdentificador());
            }

            if ((c.getRemetenteDestinatario() != null)
                    && (c.getRemetenteDestinatario().getTipoCalcFrete().shortValue() == 0)) {
                calcularFreteRemetenteDest(c);
            } else if ((c.getRemetenteDestinatario() != null) && (c.getRemetenteDestinatario().getTipoCalcFrete().shortValue() == 1)) {
                calcularFreteTabela(c);
            } else if ((c.getRemetenteDestinatario() != null) && (c.getRemetenteDestinatario().getTipoCalcFrete().shortValue() == 2)) {
                calcularValorComponenteFretes(c, c.getRemetenteDestinatario().getTabelaFrete());
            } else if (StaticObjects.getOpcoesFaturamentoTransp().getTipoCalcFrete().shortValue() == EnumConstOpFatTransTipoCalcFrete.CALC_FRETE_TABELA_FRETE.getValue()) {
                calcularFreteTabela(c);
            } else if (StaticObjects.getOpcoesFaturamentoTransp().getTipoCalcFrete().shortValue() == EnumConstOpFatTransTipoCalcFrete.CALC_FRETE_REMETENTE_DESTINATARIO.getValue()) {
                calcularFreteRemetenteDest(c);
            }
        }

    }

    /**
     * Stores the table on the Cte and rebuilds the items. Each item with manual flag 0 then gets
     * the formula result for its component and the vehicle set's type, rounded to two decimals.
     * Manual items keep their values.
     */
    private void calcularValorComponenteFretes(Cte c, TabelaCalculoFrete t) throws ExceptionService, CalculoFreteException, ExceptionTabCalcFreteNotFound {
        c.setTabelaCalculoFrete(t);
        this.analisarSetarCompFrete(c);
        for (ItemCte ic : c.getItemCte()) {
            // Reset for each item so one component's result never carries into the next.
            Double valor = 0.0;
            if (ic.getInformarManualmente().shortValue() == (short) 0) {
                valor += calcularFreteCte(c, t, ic,
                        getItemCompFreteRemDest(ic.getComponenteFrete(),
                        c.getRemetenteDestinatario(),
                        getTipoConjuntoTransportador(c.getConjuntoTransportador())));
                ic.setValor(ContatoFormatUtil.arrredondarNumero(valor, 2));
            }
        }
    }

    /**
     * A fixed value for the vehicle set type is returned as is and needs no table. Otherwise a
     * table is required. The first formula for the component whose condition holds is evaluated,
     * and with no such formula the result is 0.0. Example: a calculation that reads pesoTotal*0.5
     * after '@' removal, with pesoTotal 200, gives 100.0.
     */
    private Double calcularValorFreteCte(TabelaCalculoFrete vo, HashMap valores, ItemCte ic, ValorTpConjTranspCompFrete valorTpComp) throws ParseException, CalculoFreteException, ExceptionTabCalcFreteNotFound {
        if ((valorTpComp != null)
                && (valorTpComp.getIsValorFixo().shortValue() == 1)) {
            return valorTpComp.getValor();
        } else {
            if (vo == null) {
                throw new ExceptionTabCalcFreteNotFound("Nenhum Cálculo de Frete encontrado.");
            }
            JEP myParser = new JEP();
            FormulaCalculoFrete found = this.getFormulaCalculoFreteCte(vo, valores, ic);
            double valorFrete = 0.0;
            if (found != null) {
                List tokens = ToolString.getReplaceTokens(found.getCalculo());
                // Repeated variable names, compared ignoring case, are bound once.
                tokens = filtrarTokens(tokens);
                for (Object ob : tokens) {
                    StringToken s = (StringToken) ob;
                    Number value = (Number) valores.get(s.getChave());
                    if (value == null) {
                        // Variables absent from the map are bound as 0.0, so a calculation always
                        // parses against a full set of names.
                        value = 0.0;
                    }
                    myParser.addVariable(s.getChave(), value.doubleValue());
                }
                // Registered only here, so calculations may call arredondar, teto and piso while
                // condition expressions elsewhere may not.
                setFunctions(myParser);
                myParser.parseExpression(clearArrobas(found.getCalculo()));
                valorFrete = myParser.getValue();
                // A NaN result, detected through its text form, becomes a ParseException carrying
                // the parser's error text.
                if (String.valueOf(valorFrete).equalsIgnoreCase("nan")) {
                    throw new ParseException(myParser.getErrorInfo());
                }
            }
            return valorFrete;
        }
    }

    /**
     * Skips formulas of other components. The first formula whose condition is 1.0 wins, so the
     * table's formula order sets priority. Returns null when none matches. The parser is shared
     * across formulas, as in getCompFretesTabela.
     */
    private FormulaCalculoFrete getFormulaCalculoFreteCte(TabelaCalculoFrete vo, HashMap valores, ItemCte ic) throws ParseException {
        JEP myParser = new JEP();
        FormulaCalculoFrete found = null;
        for (Object o : vo.getFormulas()) {
            FormulaCalculoFrete f = (FormulaCalculoFrete) o;
            if (!f.getComponenteFrete().equals(ic.getComponenteFrete())) {
                continue;
            }
            List tokens = ToolString.getReplaceTokens(f.getCondicaoAplicacao());
            // Runs only for formulas of this component. It writes into the same map that
            // calcularValorFreteCte later binds from, so the calculation sees those variables too.
            putValoresVariaveis(f, valores);
            for (Object ob : tokens) {
                StringToken s = (StringToken) ob;
                if (valores.get(s.getChave()) != null) {
                    myParser.addVariable(s.getChave(), valores.get(s.getChave()));
                }
            }
            String cond = clearArrobas(f.getCondicaoAplicacao());
            Double b = 0.0;
            if (myParser.parseExpression(cond) != null) {
                b = (Double) myParser.evaluate(myParser.parseExpression(cond));
            }

            if (b == 1.0) {
                found = f;
                break;
            }
        }
        return found;
    }

    /**
     * Builds the variable map for formulas. It holds summed cargo quantity per unit description,
     * pesoTotal as the sum over all units, goods value, distance, sender/recipient value,
     * trip-schedule freight, toll, document item count, vehicle-set capacities and axles, and
     * table constants. Example: loads of 100 in unit A and 2 in unit B give A=100, B=2 and
     * pesoTotal=102. getCteInfCarga() must not be null.
     */
    private HashMap getValoresTotais(Cte cte, ValorTpConjTranspCompFrete i) throws ExceptionService {
        HashMap values = new HashMap();
        Double quantCarga = 0.0;
        Double vlrTotalDoc = cte.getCteInfCarga().getValorTotalMercadorias();
        Double distancia = (cte.getRemetenteDestinatario() != null) ? cte.getRemetenteDestinatario().getDistanciaKm() : null;
        // A missing sender/recipient or distance becomes 0.0, so formulas always receive a number.
        distancia = (distancia == null) ? 0.0 : distancia.doubleValue();
        for (Object o : cte.getCteInfCarga().getCteCarga()) {
            CteCarga c = (CteCarga) o;
            quantCarga += c.getQuantidade();
            // Keyed by the unit's description, so loads of the same unit accumulate under one key.
            Double qtd = (Double) values.get(c.getTipoMedidaCargaCte().getUnidadeMedidaCte().getDescricao());
            if (qtd == null) {
                qtd = 0.0;
            }
            qtd += c.getQuantidade();
            values.put(c.getTipoMedidaCargaCte().getUnidadeMedidaCte().getDescricao(), qtd);
        }

        //Programacao Viagens
        if (cte.getProgramacaoViagens() != null) {
            values.put("valorFreteProgramacaoViagem", cte.getProgramacaoViagens().getValorFrete());
        } else {
            values.put("valorFreteProgramacaoViagem", 0.0);
        }

        values.put("distancia", distancia);

        if (i != null) {
            values.put("valorRemDest", i.getValor());
        } else {
            values.put("valorRemDest", 0.0);
        }

        values.put("pesoTotal", quantCarga);
        values.put("valorTotal", vlrTotalDoc);

        // A missing toll configuration gives 0.0 here rather than an absent key.
        values.put("valorPedagio", getValorPedagioCte(cte));

        values.put("qtdTotalItensNF", getQuantidadeTotalNF(cte));

        //Informações sobre o conjunto transportador do CTe
        double cubagem = 0.0;
        double peso = 0.0;
        int nrEixos = 0;
        if (cte.getConjuntoTransportador() != null) {
            for (ConjuntoTranspVeiculo c : cte.getConjuntoTransportador().getConjuntoTranspVeiculo()) {
                cubagem += c.getVeiculo().getCapVolumetricaTransportada();
                peso += c.getVeiculo().getCapPesoTransportada();
                nrEixos += c.getVeiculo().getNumeroEixos().shortValue();
            }
        }
        values.put("capCubagemConjTransportador", cubagem);
        values.put("capPesoConjTransportador", peso);
        values.put("nrEixosConjTransportador", nrEixos);

        // Constants are written last, so a constant whose description equals an earlier key, such
        // as distancia, overrides the computed value.
        if (cte.getTabelaCalculoFrete() != null) {
            for (Object oConst : cte.getTabelaCalculoFrete().getCalculoFrete().getConstantsCalcFrete()) {
                ConstantsCalcFrete c = (ConstantsCalcFrete) oConst;
                values.put(c.getDescricao(), new Double(c.getValor()));
            }
        }
        return values;
    }

    /**
     * Adds the formula result to a 0.0 baseline and maps errors to user messages. A service error
     * gets a generic text, and a parse error hints at a comma used instead of a decimal point. A
     * CalculoFreteException is rethrown with the sender and recipient names, which requires a
     * sender/recipient. ExceptionTabCalcFreteNotFound propagates unchanged.
     */
    public Double calcularFreteCte(Cte cte, TabelaCalculoFrete tabelaCalculo, ItemCte ic, ValorTpConjTranspCompFrete i) throws CalculoFreteException, ExceptionService, ExceptionTabCalcFreteNotFound {
        Double valorFrete = 0.0;
        try {

            HashMap valores = getValoresTotais(cte, i);
            valorFrete += calcularValorFreteCte(tabelaCalculo, valores, ic, i);

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new CalculoFreteException("Erro ao calcular frete!");
        } catch (ParseException ex) {
            logger.error(ex.getClass(), ex);
            throw new CalculoFreteException("Erro ao calcular o Frete! Revisar a Fórmula de Cálculo, pode ter vírgula no lugar de ponto!");
        } catch (CalculoFreteException ex) {
            ex.printStackTrace();
            throw new CalculoFreteException("Não foi possível calcular o frete para o CTe, \n"
                    + "pois não foi encontrado nenhuma tabela que satisça a condição de calculo:\n"
                    + "Remetente: " + cte.getRemetenteDestinatario().getPessoaRemetente().toString()
                    + "\nDestinatario: " + cte.getRemetenteDestinatario().getPessoaDestinatario().toString() + "\n" + ex.getMessage());

        }
        return valorFrete;
    }

    /**
     * For each formula variable, the first value option whose condition is 1.0 wins, and its
     * calculation result is stored under the variable's description. Unlike condition binding
     * elsewhere, tokens are bound even when their map value is null. Each condition must evaluate
     * to a Double, or the cast fails.
     */
    private void putValoresVariaveis(FormulaCalculoFrete f, HashMap valores) throws ParseException {
        JEP myParser = new JEP();
        for (Object o : f.getVariavelFormulaCalcFrete()) {
            VariavelFormulaCalcFrete v = (VariavelFormulaCalcFrete) o;
            ValorVariavelFormulaCalcFrete found = null;
            for (Object ob : v.getValoresVariavel()) {
                ValorVariavelFormulaCalcFrete vv = (ValorVariavelFormulaCalcFrete) ob;
                List tokens = ToolString.getReplaceTokens(vv.getCondicaoAplicacao());
                for (Object oc : tokens) {
                    StringToken s = (StringToken) oc;
                    myParser.addVariable(s.getChave(), valores.get(s.getChave()));
                }
                String cond = clearArrobas(vv.getCondicaoAplicacao());
                Double b = (Double) myParser.evaluate(myParser.parseExpression(cond));

                if (b == 1.0) {
                    found = vv;
                    break;
                }
            }
            if (found != null) {
                List tokens = ToolString.getReplaceTokens(found.getCalculo());
                for (Object oc : tokens) {
                    StringToken s = (StringToken) oc;
                    myParser.addVariable(s.getChave(), valores.get(s.getChave()));
                }
                String cond = clearArrobas(found.getCalculo());
                myParser.evaluate(myParser.parseExpression(cond));
                // getValue evaluates the expression just parsed; the result of the evaluate call
                // above is not used.
                Double b = myParser.getValue();
                // Stored under the description of the variable linked from the chosen option,
                // which later conditions and calculations can then read.
                valores.put(found.getVariavelFormCalcFrete().getDescricao(), b);
            } else {
                // With no matching option the variable defaults to the Integer 1, so a calculation
                // that multiplies by it is left unchanged.
                valores.put(v.getDescricao(), 1);
            }
        }
    }

    /**
     * Removes every '@' and keeps all other characters in order; an empty formula yields an empty
     * string.
     */
    private String clearArrobas(String formula) {
        char[] aux = formula.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < aux.length; i++) {
            if (aux[i] != '@') {
                sb.append(aux[i]);
            }
        }
        return sb.toString();
    }

    /**
     * Keeps the first occurrence of each name in its original order, comparing names without
     * regard to case.
     */
    private List filtrarTokens(List tokens) {
        List nvo = new ArrayList();
        for (Object o : tokens) {
            StringToken s = (StringToken) o;
            boolean b = false;
            for (Object ob : nvo) {
                StringToken st = (StringToken) ob;
                if (st.getChave().equalsIgnoreCase(s.getChave())) {
                    b = true;
                    break;
                }
            }
            if (b == false) {
                nvo.add(s);
            }
        }
        return nvo;
    }

    private void setFunctions(JEP myParser) {
        //JEP Newfunctions
        myParser.addFunction("arredondar", new Round());
        myParser.addFunction("teto", new Ceil());
        myParser.addFunction("piso", new Floor());
    }

    /**
     * Looks up the table through the service, passing the cities from the two city helpers, the
     * tomador's client and the global validate-all option. It then stores the table and computes
     * the items. A null result surfaces later as ExceptionTabCalcFreteNotFound or as a wrapped
     * missing-table error.
     */
    private void calcularFreteTabela(Cte c) throws ExceptionService, ExceptionTabCalcFreteNotFound, CalculoFreteException {
        Cidade destino = getCidadeOrigem(c);
        Cidade origem = getCidadeDestino(c);
        TabelaCalculoFrete tab = (TabelaCalculoFrete) ServiceFactory.getServiceTabelaCalculoFrete().
                execute(CoreRequestContext.newInstance().setAttribute("cidadeOrigem", origem).
                setAttribute("cidadeDestino", destino).
                setAttribute("cliente", c.getClienteTomador().getCliente()).
                setAttribute("validarTodosDadosTabela",
                StaticObjects.getOpcoesFaturamentoTransp().getValidarTodosDadosTabela()), "findTabelaCalculoFrete");
        c.setTabelaCalculoFrete(tab);
        this.analisarSetarCompFrete(c);
        this.calcularValorComponenteFretes(c, tab);
    }

    /**
     * For each automatic item, it reads the sender/recipient value for that component and the
     * vehicle set type, falling back to the global default type. Results are stored unrounded,
     * unlike the table paths. A fixed value bypasses the table entirely.
     */
    private void calcularFreteRemetenteDest(Cte c) throws CalculoFreteException, ExceptionService, ExceptionTabCalcFreteNotFound {
        this.analisarSetarCompFrete(c);
        for (ItemCte ic : c.getItemCte()) {
            if ((ic.getInformarManualmente().shortValue() == (short) 0)
                    && (c.getRemetenteDestinatario() != null)
                    && (c.getRemetenteDestinatario() != null)) {
                TipoConjuntoTransportador tp = StaticObjects.getOpcoesFaturamentoTransp().getTipoConjuntoTransportador();
                if (c.getConjuntoTransportador() != null) {
                    tp = c.getConjuntoTransportador().getTipoConjuntoTransportador();
                }
                ValorTpConjTranspCompFrete achou = getItemCompFreteRemDest(ic.getComponenteFrete(), c.getRemetenteDestinatario(), tp);
                TabelaCalculoFrete t = ((achou != null)
                        && (achou.getTabelaCalculoFrete() != null)) ? achou.getTabelaCalculoFrete() : null;
                if (t != null) {
                    // The table is never reset between items, so a later item without its own
                    // table uses the last one set. getValoresTotais also reads constants from this
                    // table.
                    c.setTabelaCalculoFrete(t);
                }
                ic.setValor(calcularFreteCte(c, c.getTabelaCalculoFrete(), ic, achou));
            }
        }
    }

    /**
     * Returns null when the sender/recipient or its component list is missing, when the component
     * is absent, or when no value exists for the type. In each list the first match wins.
     */
    public ValorTpConjTranspCompFrete getItemCompFreteRemDest(ComponenteFrete ic, RemetenteDestinatarioFrete rem, TipoConjuntoTransportador tp) {
        if ((rem == null) || (rem.getComponentesFrete() == null)) {
            return null;
        }
        ValorTpConjTranspCompFrete achou = null;
        ItemCompFreteRemDest item = null;
        for (ItemCompFreteRemDest i : rem.getComponentesFrete()) {
            if (i.getComponenteFrete().equals(ic)) {
                item = i;
                break;
            }
        }
        if (item != null) {
            for (Object o : item.getValorItemCompFreteRemDest()) {
                ValorTpConjTranspCompFrete v = (ValorTpConjTranspCompFrete) o;
                if (v.getTipoConjuntoTransportador().equals(tp)) {
                    achou = v;
                    break;
                }
            }
        }
        return achou;
    }

    /**
     * Sums qtdTotalNF over NF-e, NF and other documents, skipping null lists. Example: NF-e totals
     * of 10 and NF totals of 5 give 15.0, returned boxed for the qtdTotalItensNF key.
     */
    private Object getQuantidadeTotalNF(Cte cte) {
        double qtdTotal = 0;
        if (cte.getCteNfe() != null) {
            for (CTeNFe c : cte.getCteNfe()) {
                qtdTotal += c.getQtdTotalNF();
            }
        }
        if (cte.getCteNf() != null) {
            for (CteNf c : cte.getCteNf()) {
                qtdTotal += c.getQtdTotalNF();
            }
        }
        if (cte.getCteOutros() != null) {
            for (CTeOutros c : cte.getCteOutros()) {
                qtdTotal += c.getQtdTotalNF();
            }
        }
        return qtdTotal;
    }

    /**
     * Uses the receiving unit's city when present, otherwise the recipient's city, and returns
     * null when neither exists.
     */
    private Cidade getCidadeOrigem(Cte c) throws ExceptionService {
        if (c.getUnidadeFatTransporteRecebedor() != null) {
            return c.getUnidadeFatTransporteRecebedor().getPessoaTransporte().getPessoa().getEndereco().getCidade();
        } else if ((c.getRemetenteDestinatario() != null) && (c.getRemetenteDestinatario().getPessoaDestinatario() != null)) {
            return c.getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte().getPessoa().getEndereco().getCidade();
        }
        return null;
    }

    /**
     * Uses the shipping unit's city when present, otherwise the sender's city, and returns null
     * when neither exists.
     */
    private Cidade getCidadeDestino(Cte c) throws ExceptionService {
        if (c.getUnidadeFatTransporteExpedidor() != null) {
            return c.getUnidadeFatTransporteExpedidor().getPessoaTransporte().getPessoa().getEndereco().getCidade();
        } else if ((c.getRemetenteDestinatario() != null) && (c.getRemetenteDestinatario().getPessoaRemetente() != null)) {
            return c.getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte().getPessoa().getEndereco().getCidade();
        }
        return null;
    }

    /**
     * Uses the vehicle set's own type, falling back to the global default type when the Cte has no
     * vehicle set.
     */
    private TipoConjuntoTransportador getTipoConjuntoTransportador(ConjuntoTransportador conjuntoTransportador) {
        TipoConjuntoTransportador tp = StaticObjects.getOpcoesFaturamentoTransp().getTipoConjuntoTransportador();
        if (conjuntoTransportador != null) {
            tp = conjuntoTransportador.getTipoConjuntoTransportador();
        }
        return tp;
    }

    /**
     * Replaces the item list with one manual item per map, using the COMPONENTE_FRETE and VALOR
     * keys. Setting the Cte's manual flag to 1 makes analisarSetarCompFrete keep these items
     * unchanged on later calls.
     */
    private void setarFreteAutomaticoPlanilha(Cte c, XMLNota x) {
        List<ItemCte> listItemCte = new ArrayList<ItemCte>();
        c.setInformarCompManuais((short) 1);
        for (HashMap h : (List<HashMap>) x.getCompFreteValor()) {
            ItemCte i = new ItemCte();
            i.setComponenteFrete((ComponenteFrete) h.get("COMPONENTE_FRETE"));
            i.setValor((Double) h.get("VALOR"));
            i.setCte(c);
            i.setInformarManualmente((short) 1);
            listItemCte.add(i);
        }
        c.setItemCte(listItemCte);
    }
}
