/*
 * Lists user groups through a CoreBaseDAO bound to Grupo, turning its checked database error into
 * an unchecked one.
 */
package com.touchcomp.basementorservice.service.impl.grupousuarios;

import com.touchcomp.basementor.model.vo.Grupo;

import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;

import org.springframework.stereotype.Service;

/**
 * The groups of users.
 */
@Service
public class ServiceGrupoUsuariosImpl {

    private final CoreBaseDAO dao = new CoreBaseDAO(Grupo.class);

    /**
     * Every group, by description.
     */
    public List<Grupo> findAllOrderByDesc() {
        try {
            return dao.findAll("descricao");
        } catch (ExceptionDatabase ex) {
            // Callers need not declare ExceptionDatabase, and its message and cause are kept on
            // the IllegalStateException.
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }
}
