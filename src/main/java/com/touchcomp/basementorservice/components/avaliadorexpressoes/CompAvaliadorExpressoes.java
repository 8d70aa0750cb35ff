/*
 * Turns an expression with @key@ tokens into a number. Each token is looked up in the value map
 * and converted to double. The value is then bound to a generated JEP variable that replaces the
 * token in the formula, and JEP parses and evaluates the result. processAndValidateValue wraps
 * avaliar by checking the evaluator and packing the result into a DTO. Every failure, from a blank
 * expression to a non-numeric value or an unparseable formula, surfaces as
 * ExceptionAvaliadorExpressoes.
 */
package com.touchcomp.basementorservice.components.avaliadorexpressoes;

import com.touchcomp.basementor.model.vo.AvaliadorExpressoes;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.avaliadorexpressoes.model.DTOResultCalcExpressoes;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementortools.tools.textdynamic.ToolTextDynamic;

import java.util.HashMap;
import java.util.Map;

import org.nfunk.jep.JEP;

/**
 * Evaluates the expressions of an expression evaluator. An expression is arithmetic (JEP) with
 * tokens "@chave@" that stand for the values of the map, matched by key as written or by its
 * auxiliary form (accents, case and spaces ignored).
 */
public class CompAvaliadorExpressoes {

    /**
     * Strict form: any token without a value is an error, because usarValorPadrao is false.
     */
    public static DTOResultCalcExpressoes processAndValidateValue(AvaliadorExpressoes avaliador, HashMap valores)
            throws ExceptionAvaliadorExpressoes {
        return processAndValidateValue(avaliador, valores, false, null);
    }

    /**
     * With usarValorPadrao, a token without a value takes valorPadrao (zero when null); without
     * it, such a token is an error.
     */
    public static DTOResultCalcExpressoes processAndValidateValue(AvaliadorExpressoes avaliador, HashMap valores,
            boolean usarValorPadrao, Double valorPadrao) throws ExceptionAvaliadorExpressoes {
        if (avaliador == null) {
            throw new ExceptionAvaliadorExpressoes("Avaliador de expressões não informado.");
        }
        return new DTOResultCalcExpressoes(avaliar(avaliador.getExpressao(), valores, usarValorPadrao, valorPadrao));
    }

    public static Double avaliar(String expressao, Map valores, boolean usarValorPadrao, Double valorPadrao)
            throws ExceptionAvaliadorExpressoes {
        if (expressao == null || expressao.trim().isEmpty()) {
            throw new ExceptionAvaliadorExpressoes("Expressão não informada.");
        }
        // Index of the values by their auxiliary key form, used only when a token is not found
        // under its exact key. Null keys are skipped. If two keys share an auxiliary form, the one
        // iterated last wins.
        Map<String, Object> porToken = new HashMap<>();
        if (valores != null) {
            for (Object o : valores.entrySet()) {
                Map.Entry e = (Map.Entry) o;
                if (e.getKey() != null) {
                    porToken.put(ToolTextDynamic.getAuxToken(e.getKey().toString()), e.getValue());
                }
            }
        }
        JEP parser = new JEP();
        parser.addStandardFunctions();
        parser.addStandardConstants();
        String formula = expressao;
        int i = 0;
        for (StringToken token : ToolString.getReplaceTokens(expressao)) {
            // The exact key is tried first and the auxiliary form only as a fallback. A value
            // stored under the exact key is used even when it is null, which then counts as
            // missing.
            Object valor = valores != null && valores.containsKey(token.getChave())
                    ? valores.get(token.getChave())
                    : porToken.get(ToolTextDynamic.getAuxToken(token.getChave()));
            Double numero = toDouble(token.getChave(), valor);
            if (numero == null) {
                if (!usarValorPadrao) {
                    throw new ExceptionAvaliadorExpressoes("Valor não informado para " + token.getChave() + ".");
                }
                // With usarValorPadrao true and valorPadrao null, a token without a value counts
                // as 0.0.
                numero = valorPadrao != null ? valorPadrao : 0.0;
            }
            // Token keys may hold spaces or accents, so each becomes a plain JEP variable.
            String variavel = "var_" + (i++);
            parser.addVariable(variavel, numero);
            // Example: "@a@ * 2" with a = 3 becomes "var_0 * 2" with var_0 bound to 3.0, which
            // evaluates to 6.0.
            formula = formula.replace("@" + token.getChave() + "@", variavel);
        }
        parser.parseExpression(formula);
        // Parse errors are checked before evaluation, so getValue only runs on a formula JEP
        // accepted.
        if (parser.hasError()) {
            throw new ExceptionAvaliadorExpressoes("Expressão inválida: " + expressao + ". " + parser.getErrorInfo());
        }
        double resultado = parser.getValue();
        // A result such as a division by zero gives NaN or infinity, which is rejected instead of
        // returned.
        if (parser.hasError() || Double.isNaN(resultado) || Double.isInfinite(resultado)) {
            throw new ExceptionAvaliadorExpressoes("Não foi possível calcular a expressão: " + expressao + ".");
        }
        return resultado;
    }

    /**
     * Numbers convert directly and booleans become 1.0 or 0.0. Blank text counts as missing
     * (null). Other text is parsed with a comma read as the decimal point: "2,5" gives 2.5, but
     * "1.234,5" becomes "1.234.5" and is reported as non-numeric.
     */
    private static Double toDouble(String chave, Object valor) throws ExceptionAvaliadorExpressoes {
        if (valor == null) {
            return null;
        }
        if (valor instanceof Number) {
            return ((Number) valor).doubleValue();
        }
        if (valor instanceof Boolean) {
            return ((Boolean) valor) ? 1.0 : 0.0;
        }
        String texto = valor.toString().trim();
        if (texto.isEmpty()) {
            return null;
        }
        try {
            return Double.valueOf(texto.replace(",", "."));
        } catch (NumberFormatException ex) {
            throw new ExceptionAvaliadorExpressoes("Valor de " + chave + " não é numérico: " + texto + ".", ex);
        }
    }
}
