package com.touchcomp.basementor.model.interfaces;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.Usuario;

/**
 * The company, user and user group of the current session.
 */
public interface InterfaceCurrentInfoProvider {

    Empresa getCurrentEmpresa();

    Usuario getCurrentUsuario();

    Grupo getCurrentGrupo();
}
