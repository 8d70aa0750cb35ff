package com.touchcomp.basementorservice.helpers.impl.grupousuarios;

import com.touchcomp.basementor.model.vo.Grupo;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.springframework.stereotype.Component;

/**
 * Reads the options of a user group: build(group) gives a reader of that group's options.
 */
@Component
public class HelperGrupoUsuarios {

    private Grupo grupo;

    public HelperGrupoUsuarios build(Grupo grupo) {
        HelperGrupoUsuarios helper = new HelperGrupoUsuarios();
        helper.grupo = grupo;
        return helper;
    }

    /**
     * The group's options (each with a "codigo" and a "valor") as a map from their code to their
     * value.
     */
    public Map<String, String> getItens() {
        Map<String, String> itens = new HashMap<>();
        if (grupo == null || grupo.getGrupoUsuarioConfiguracoes() == null
                || grupo.getGrupoUsuarioConfiguracoes().getOpcoesGrupo() == null) {
            return itens;
        }
        for (Object op : grupo.getGrupoUsuarioConfiguracoes().getOpcoesGrupo()) {
            try {
                Object codigo = PropertyUtils.getProperty(op, "codigo");
                Object valor = PropertyUtils.getProperty(op, "valor");
                if (codigo != null) {
                    itens.put(codigo.toString(), valor == null ? null : valor.toString());
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return itens;
    }
}
