package mentor.utilities.relclientecontsistemas;

import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;

import org.apache.commons.beanutils.PropertyUtils;

public class RelClienteContSistemaUtilities {

    /**
     * The template with each "@property@" token (a property path of the object, such as a relationship's
     * "@nrProtocolo@" or "@clienteContSistemas.identificador@") replaced by its value; an unknown
     * or empty property gives an empty text.
     */
    public static String getTextoEmail(String template, Object rel) {
        String texto = template;
        for (StringToken token : ToolString.getReplaceTokens(template)) {
            Object valor;
            try {
                valor = PropertyUtils.getNestedProperty(rel, token.getChave());
            } catch (Exception ex) {
                valor = null;
            }
            texto = texto.replace("@" + token.getChave() + "@", valor != null ? valor.toString() : "");
        }
        return texto;
    }
}
