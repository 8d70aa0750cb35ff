package com.touchcomp.basementorrules.opcoesdinamicas;

import java.util.Map;

/**
 * Reads the dynamic options of a settings record, given as a map from each option's code (the name
 * of its constant) to its value as text.
 */
public class CompOpcoes {

    /**
     * The option's value converted to the type, or null when the option is not set.
     */
    public static <T> T getOption(Map<String, String> itens, Enum chave, Class<T> tipo) {
        String valor = itens == null ? null : itens.get(chave.name());
        if (valor == null || valor.trim().isEmpty()) {
            return null;
        }
        valor = valor.trim();
        Object ret;
        if (tipo == Short.class) {
            ret = Short.valueOf(valor);
        } else if (tipo == Integer.class) {
            ret = Integer.valueOf(valor);
        } else if (tipo == Long.class) {
            ret = Long.valueOf(valor);
        } else if (tipo == Double.class) {
            ret = Double.valueOf(valor);
        } else if (tipo == Boolean.class) {
            ret = "1".equals(valor) || Boolean.parseBoolean(valor);
        } else {
            ret = valor;
        }
        return tipo.cast(ret);
    }

    /**
     * Whether the option is set to yes (1).
     */
    public static boolean isAffirmative(Map<String, String> itens, Enum chave) {
        Short valor = getOption(itens, chave, Short.class);
        return valor != null && valor == 1;
    }
}
