package com.touchcomp.basementor.capsules.impl;

import com.touchcomp.basementor.model.vo.Empresa;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;

/**
 * The company as the database holds it.
 */
public class CapsEmpresa {

    /**
     * The company with the identifier, or null.
     */
    public static Empresa n(Long identificador) throws ExceptionDatabase {
        if (identificador == null) {
            return null;
        }
        return (Empresa) new CoreBaseDAO(Empresa.class).findByPrimaryKey(identificador);
    }
}
