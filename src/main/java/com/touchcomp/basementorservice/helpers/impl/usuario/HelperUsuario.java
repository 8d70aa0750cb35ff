/*
 * Finds the group that a basic user has in a company by asking the user-company service, and
 * compares that group with a given one.
 */
package com.touchcomp.basementorservice.helpers.impl.usuario;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.UsuarioBasico;
import com.touchcomp.basementor.model.vo.UsuarioEmpresa;
import com.touchcomp.basementorservice.service.impl.usuarioempresa.ServiceUsuarioEmpresaImpl;

import org.springframework.stereotype.Component;

@Component
public class HelperUsuario {

    private final ServiceUsuarioEmpresaImpl serviceUsuarioEmpresa;

    /**
     * The service comes in through the constructor, so Spring fills the final field when it builds
     * the bean.
     */
    public HelperUsuario(ServiceUsuarioEmpresaImpl serviceUsuarioEmpresa) {
        this.serviceUsuarioEmpresa = serviceUsuarioEmpresa;
    }

    /**
     * The group that the user has in the company, or null.
     */
    public Grupo getGrupo(UsuarioBasico usuarioBasico, Empresa empresa) {
        // getByUserEmpresa takes a Usuario, so the basic user is wrapped in a new, unsaved Usuario
        // that has nothing else set.
        Usuario usuario = new Usuario();
        usuario.setUsuarioBasico(usuarioBasico);
        UsuarioEmpresa ue = serviceUsuarioEmpresa.getByUserEmpresa(usuario, empresa);
        return ue != null ? ue.getGrupo() : null;
    }

    public boolean existeGrupo(UsuarioBasico usuarioBasico, Grupo grupo, Empresa empresa) {
        Grupo g = getGrupo(usuarioBasico, empresa);
        // When the lookup finds no group the answer is false, even if the group passed in is also
        // null.
        return g != null && g.equals(grupo);
    }
}
