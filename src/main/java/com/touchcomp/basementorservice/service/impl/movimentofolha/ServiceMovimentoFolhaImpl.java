package com.touchcomp.basementorservice.service.impl.movimentofolha;

import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;

import org.springframework.stereotype.Service;

@Service
public class ServiceMovimentoFolhaImpl {

    private final CoreBaseDAO dao = new CoreBaseDAO(MovimentoFolha.class);

    public MovimentoFolha getOrThrow(Long identificador) throws ExceptionObjNotFound {
        try {
            MovimentoFolha mov = (MovimentoFolha) dao.findByPrimaryKey(identificador);
            if (mov == null) {
                throw new ExceptionObjNotFound("Movimento de folha " + identificador + " não encontrado.");
            }
            return mov;
        } catch (ExceptionDatabase ex) {
            throw new ExceptionObjNotFound(ex.getMessage(), ex);
        }
    }
}
