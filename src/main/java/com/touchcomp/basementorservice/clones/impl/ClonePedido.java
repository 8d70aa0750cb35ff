package com.touchcomp.basementorservice.clones.impl;

import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementortools.tools.clone.ToolClone;

import java.util.Date;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Copies an order as a new order of the logged user.
 */
@Component
@Scope("prototype")
public class ClonePedido {

    private Usuario loggedUser;

    public void setLoggedUser(Usuario loggedUser) {
        this.loggedUser = loggedUser;
    }

    /**
     * The copy (not saved), registered now by the logged user.
     */
    public Pedido cloneEntity(Pedido pedido) throws ExceptionReflection {
        Pedido novo = (Pedido) ToolClone.cloneEntity(pedido);
        novo.setUsuario(loggedUser);
        novo.setDataCadastro(new Date());
        return novo;
    }
}
