/*
 * Collects the cost-center variables named in a management index's line expressions. It keeps the
 * ones that are not literal nine-digit codes, so they can be asked for later. Each expression's
 * replace tokens are scanned. Keys starting with "plano.conta" are split at underscores: the first
 * part after the prefix is the account, the rest is the cost center. A key without an account is
 * rejected with ExceptionInvalidData. A null index or a null line list gives an empty list.
 */
package com.touchcomp.basementorservice.service.impl.indicegerencial;

import com.touchcomp.basementor.model.vo.IndiceGerencial;
import com.touchcomp.basementor.model.vo.LinhasIndiceGerencial;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class ServiceBuildIndiceGerencialImpl {

    /**
     * The cost center variables of the index: the cost center parts of the account tokens
     * ("@plano.conta_codigo_centrocusto@") of its lines that are not a nine digit cost center code,
     * each once, in the order they appear.
     */
    public List<String> getVarCentroCusto(IndiceGerencial indice) throws ExceptionInvalidData {
        List<String> variaveis = new ArrayList<>();
        if (indice == null || indice.getLinhas() == null) {
            return variaveis;
        }
        for (LinhasIndiceGerencial linha : indice.getLinhas()) {
            // Tokens whose key is not a chart-of-accounts reference are skipped.
            for (StringToken token : ToolString.getReplaceTokens(linha.getExpressao())) {
                String chave = token.getChave();
                if (!chave.startsWith("plano.conta")) {
                    continue;
                }
                // Trace for "plano.conta_1.1.01_CC1": codigo is "1.1.01_CC1", sep finds the
                // underscore, and "CC1" is kept.
                String codigo = chave.substring(chave.indexOf("_") + 1);
                // "plano.conta" has no underscore. "plano.conta_" leaves an empty account, and
                // "plano.conta__X" starts with a second underscore. All three throw.
                if (chave.indexOf("_") < 0 || codigo.isEmpty() || codigo.startsWith("_")) {
                    throw new ExceptionInvalidData("Conta não informada na expressão da linha " + linha.getIndice() + ": " + chave);
                }
                int sep = codigo.indexOf("_");
                // An account without a cost-center part carries no variable.
                if (sep < 0) {
                    continue;
                }
                String centroCusto = codigo.substring(sep + 1);
                // Nine digits exactly counts as a fixed code. Everything after the second
                // underscore is the name, and contains() keeps the first occurrence only.
                if (!centroCusto.matches("\\d{9}") && !variaveis.contains(centroCusto)) {
                    variaveis.add(centroCusto);
                }
            }
        }
        return variaveis;
    }
}
