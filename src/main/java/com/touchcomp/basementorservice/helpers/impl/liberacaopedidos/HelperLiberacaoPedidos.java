package com.touchcomp.basementorservice.helpers.impl.liberacaopedidos;

import com.touchcomp.basementor.model.vo.ConfigValPedidosItGrupo;
import com.touchcomp.basementor.model.vo.ConfigValPedidosItem;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.LiberacaoPedidoPedItem;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorservice.helpers.impl.usuario.HelperUsuario;

import org.springframework.stereotype.Component;

@Component
public class HelperLiberacaoPedidos {

    private final HelperUsuario helperUsuario;

    public HelperLiberacaoPedidos(HelperUsuario helperUsuario) {
        this.helperUsuario = helperUsuario;
    }

    /**
     * A release entry may be released by a user whose group, in the company, is one of the groups
     * of the rule that blocked it; a rule with no groups listed may be released by any user.
     */
    public boolean isLiberarItem(LiberacaoPedidoPedItem item, Empresa empresa, Usuario usuario) {
        if (item == null || usuario == null) {
            return false;
        }
        ConfigValPedidosItem regra = item.getItemValBloqueio();
        if (regra == null || regra.getGrupoUsuarios() == null || regra.getGrupoUsuarios().isEmpty()) {
            return true;
        }
        Grupo grupo = helperUsuario.getGrupo(usuario.getUsuarioBasico(), empresa);
        for (ConfigValPedidosItGrupo g : regra.getGrupoUsuarios()) {
            if (grupo != null && grupo.equals(g.getGrupoUsuarios())) {
                return true;
            }
        }
        return false;
    }
}
