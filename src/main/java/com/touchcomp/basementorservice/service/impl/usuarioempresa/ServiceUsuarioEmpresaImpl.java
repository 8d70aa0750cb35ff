/*
 * Finds the UsuarioEmpresa record that links a user to a company by running a BaseCriteria search
 * through CoreService.
 */
package com.touchcomp.basementorservice.service.impl.usuarioempresa;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.UsuarioEmpresa;

import java.util.List;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreService;

import org.springframework.stereotype.Service;

@Service
public class ServiceUsuarioEmpresaImpl {

    /**
     * The user's access to the company (with its group), or null.
     */
    public UsuarioEmpresa getByUserEmpresa(Usuario usuario, Empresa empresa) {
        BaseCriteria criteria = BaseCriteria.create(UsuarioEmpresa.class);
        // The match is on the user's usuarioBasico, not on the Usuario itself, so two Usuario
        // objects that share one basic user find the same record.
        criteria.and().equal("usuarioBasico", usuario.getUsuarioBasico());
        criteria.and().equal("empresa", empresa);
        try {
            List list = CoreService.executeSearch(criteria);
            // An empty result gives null. When several records match, the first one the search
            // returns is used.
            return list.isEmpty() ? null : (UsuarioEmpresa) list.get(0);
        } catch (ExceptionService ex) {
            // The checked ExceptionService is rethrown unchecked, keeping its message and cause.
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }
}
