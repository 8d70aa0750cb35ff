/*
 * calcularValorFreteRPS checks that the RPS has a taker and that the taker has a table. getValores
 * then builds one name-to-number map from the notes, the taker and the table's constants. The
 * formulas are walked in their collection order, and avaliar evaluates each condition and then
 * each calculation against that map. A set of components keeps any component from being priced
 * twice, and the calculations are summed.
 */
package mentor.service.impl.nfse;

import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.ConstantsCalcFrete;
import com.touchcomp.basementor.model.vo.FormulaCalculoFrete;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.TabelaCalculoFrete;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import mentor.gui.frame.transportador.lotefaturamentocte.model.XMLNota;
import mentor.utilities.calculofrete.exceptions.CalculoFreteException;

import mentorcore.exceptions.ExceptionService;

import nfe.versao400.model.TNFe;
import nfe.versao400.model.TNfeProc;

import org.nfunk.jep.JEP;
import org.nfunk.jep.ParseException;
import org.nfunk.jep.function.Ceil;
import org.nfunk.jep.function.Floor;
import org.nfunk.jep.function.Round;

/**
 * The freight of a service invoice (RPS) made from NF-e: the freight table of the taker, each
 * freight component priced by the first of its formulas whose condition holds, as for the CT-e.
 * The formulas read the notes' total value and quantity, the taker's distance and service rate
 * and the table's constants.
 */
public class UtilCalcFreteRPS {

    public Double calcularValorFreteRPS(Rps r, XMLNota x) throws ParseException, CalculoFreteException, ExceptionService {
        if (r.getUnidadeTomPrestRPS() == null) {
            throw new ExceptionService("Informe o tomador do RPS.");
        }
        TomadorPrestadorRps t = r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS();
        TabelaCalculoFrete tabela = t.getTabelaCalcFrete();
        if (tabela == null) {
            throw new CalculoFreteException("Informe a tabela de cálculo de frete do tomador/prestador " + t.getPessoa().getNome() + ".");
        }
        HashMap valores = getValores(t, tabela, x);
        // Components are compared by the equals and hashCode of ComponenteFrete; once a component
        // is in the set, its later formulas are skipped without their conditions being evaluated.
        Set<ComponenteFrete> calculados = new HashSet<>();
        double total = 0.0;
        for (Object o : tabela.getFormulas()) {
            FormulaCalculoFrete f = (FormulaCalculoFrete) o;
            // A condition must evaluate to exactly 1.0, which JEP gives for a true comparison, and
            // a blank condition gives 0.0 and never applies. Example: a component has F1
            // "@valorTotal@ > 1000" and then F2 "1". With valorTotal 500, F1 gives 0 and F2 prices
            // the component. With 1500, F1 wins and F2 is skipped.
            if (calculados.contains(f.getComponenteFrete()) || avaliar(f.getCondicaoAplicacao(), valores) != 1.0) {
                continue;
            }
            calculados.add(f.getComponenteFrete());
            // A blank calculation adds 0.0 but still marks the component as priced.
            double valor = avaliar(f.getCalculo(), valores);
            if (Double.isNaN(valor)) {
                throw new ParseException("Fórmula de cálculo de frete inválida: " + f.getCalculo());
            }
            total += valor;
        }
        // When no formula applies, the freight is 0.0.
        return total;
    }

    private HashMap getValores(TomadorPrestadorRps t, TabelaCalculoFrete tabela, XMLNota x) {
        HashMap valores = new HashMap();
        double valorTotal = 0.0;
        double quantidade = 0.0;
        // vProd and qCom are summed over every item of every processed NF-e; items with vProd
        // "100.00" and "50.50" and qCom "2" and "3" give valorTotal 150.5 and qtdTotalItensNF 5.
        for (TNfeProc p : x.getNfeProc()) {
            for (TNFe.InfNFe.Det d : p.getNFe().getInfNFe().getDet()) {
                valorTotal += Double.valueOf(d.getProd().getVProd());
                quantidade += Double.valueOf(d.getProd().getQCom());
            }
        }
        valores.put("valorTotal", valorTotal);
        valores.put("qtdTotalItensNF", quantidade);
        valores.put("distancia", t.getDistanciaKM() != null ? t.getDistanciaKM() : 0.0);
        valores.put("taxaServico", t.getTaxaServico() != null ? t.getTaxaServico() : 0.0);
        // Constants are put after the fixed keys under their description, so a constant named like
        // one of them replaces it, and among equal descriptions the last one read wins.
        if (tabela.getCalculoFrete() != null) {
            for (Object o : tabela.getCalculoFrete().getConstantsCalcFrete()) {
                ConstantsCalcFrete c = (ConstantsCalcFrete) o;
                valores.put(c.getDescricao(), Double.valueOf(c.getValor()));
            }
        }
        return valores;
    }

    /**
     * The expression's value; its @tokens@ are the values' names, a missing one counts as zero.
     */
    private double avaliar(String expressao, HashMap valores) throws ParseException {
        if (expressao == null || expressao.trim().isEmpty()) {
            return 0.0;
        }
        // A new parser on each call keeps the variables of one expression out of the next.
        JEP parser = new JEP();
        parser.addFunction("arredondar", new Round());
        parser.addFunction("teto", new Ceil());
        parser.addFunction("piso", new Floor());
        for (Object o : ToolString.getReplaceTokens(expressao)) {
            StringToken s = (StringToken) o;
            Number valor = (Number) valores.get(s.getChave());
            parser.addVariable(s.getChave(), valor != null ? valor.doubleValue() : 0.0);
        }
        // The @ marks are stripped after the variables are added, so "@valorTotal@ * 0.02" parses
        // as "valorTotal * 0.02" and, with valorTotal 150.5, gives 3.01.
        parser.parseExpression(expressao.replace("@", ""));
        if (parser.hasError()) {
            throw new ParseException(parser.getErrorInfo());
        }
        return parser.getValue();
    }
}
