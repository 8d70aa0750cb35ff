package com.touchcomp.basementorservice.service.impl.empresa;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;

import org.springframework.stereotype.Service;

@Service
public class ServiceEmpresaImpl {

    private final CoreBaseDAO dao = new CoreBaseDAO(Empresa.class);

    public Empresa getOrThrow(Long identificador) throws ExceptionObjNotFound {
        try {
            Empresa empresa = (Empresa) dao.findByPrimaryKey(identificador);
            if (empresa == null) {
                throw new ExceptionObjNotFound("Empresa " + identificador + " não encontrada.");
            }
            return empresa;
        } catch (ExceptionDatabase ex) {
            throw new ExceptionObjNotFound(ex.getMessage(), ex);
        }
    }
}
