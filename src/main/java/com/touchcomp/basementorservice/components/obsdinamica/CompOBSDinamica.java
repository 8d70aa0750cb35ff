package com.touchcomp.basementorservice.components.obsdinamica;

import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;

import java.lang.reflect.InvocationTargetException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.beanutils.PropertyUtils;
import org.springframework.stereotype.Component;

/**
 * Fills a dynamic observation: each token "@property.path@" of the text is replaced by that
 * property of the object (empty when null). Tokens that are no property of the object stay as
 * they are.
 */
@Component
public class CompOBSDinamica {

    private static final Pattern TOKEN = Pattern.compile("@([A-Za-z_][A-Za-z0-9_.]*)@");

    public String build(Object object, String texto) throws ExceptionReflection, ExceptionInvalidData {
        if (object == null) {
            throw new ExceptionInvalidData("Informe o objeto da observação dinâmica.");
        }
        if (texto == null) {
            return null;
        }
        Matcher m = TOKEN.matcher(texto);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String valor = m.group();
            try {
                Object v = PropertyUtils.getNestedProperty(object, m.group(1));
                valor = v == null ? "" : v.toString();
            } catch (NoSuchMethodException | IllegalArgumentException ex) {
                // not a property of the object: the token is kept
            } catch (IllegalAccessException | InvocationTargetException ex) {
                throw new ExceptionReflection("Erro ao ler " + m.group(1) + ": " + ex.getMessage(), ex);
            } catch (RuntimeException ex) {
                // an empty link on the path (a null association) gives an empty value
                valor = "";
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(valor));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
