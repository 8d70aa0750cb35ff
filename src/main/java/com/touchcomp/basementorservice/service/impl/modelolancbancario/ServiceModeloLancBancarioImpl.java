package com.touchcomp.basementorservice.service.impl.modelolancbancario;

import com.touchcomp.basementor.constants.enums.modelolancamentobancario.EnumConstModeloLancamentoBancario;
import com.touchcomp.basementor.model.vo.ModeloLancBancario;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceModeloLancBancarioImpl {

    /**
     * The bank entry models for movements of the kind given (credit or debit): those of that kind
     * and those for both, by description. AMBOS gives every model.
     */
    public List<ModeloLancBancario> getModelosLancBancario(EnumConstModeloLancamentoBancario tipo) {
        if (tipo == null || tipo == EnumConstModeloLancamentoBancario.AMBOS) {
            return CoreBdUtil.getInstance().getSession()
                    .createQuery("from ModeloLancBancario m order by m.descricao")
                    .list();
        }
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ModeloLancBancario m where m.tipoModelo = :tipo or m.tipoModelo = :ambos or m.tipoModelo is null order by m.descricao")
                .setParameter("tipo", (short) tipo.ordinal())
                .setParameter("ambos", (short) EnumConstModeloLancamentoBancario.AMBOS.ordinal())
                .list();
    }
}
