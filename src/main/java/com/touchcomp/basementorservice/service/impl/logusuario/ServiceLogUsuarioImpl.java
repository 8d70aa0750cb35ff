/*
 * Builds an HQL query over Log entries for an entity class, adding filters for date range, user
 * and record as requested, with the newest first.
 */
package com.touchcomp.basementorservice.service.impl.logusuario;

import com.touchcomp.basementor.constants.enums.logusuarios.EnumConstLogVersaoUsuarios;
import com.touchcomp.basementorlogacoes.model.Log;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.dao.CoreBaseDAO;

import org.springframework.stereotype.Service;

/**
 * Reads the logs of the users' actions on an entity, filtered by date, user and record.
 */
@Service
public class ServiceLogUsuarioImpl {

    /**
     * Both versions are read from the one log table that this program writes.
     */
    public List getLogs(boolean filtrarData, Date dataInicial, Date dataFinal, boolean filtrarUsuario, Long idUsuario,
            boolean filtrarRegistro, Long idRegistro, String classe, EnumConstLogVersaoUsuarios versao) {
        // The class filter is always applied.
        StringBuilder hql = new StringBuilder("from Log l where l.classe = :classe");
        Map<String, Object> params = new HashMap<>();
        params.put("classe", classe);
        if (filtrarData) {
            // BETWEEN includes both ends. Each value is bound only when its flag is true, so with
            // a false flag its value is ignored.
            hql.append(" and l.dataLog between :dataInicial and :dataFinal");
            params.put("dataInicial", dataInicial);
            params.put("dataFinal", dataFinal);
        }
        if (filtrarUsuario) {
            hql.append(" and l.idUsuario = :idUsuario");
            params.put("idUsuario", idUsuario);
        }
        if (filtrarRegistro) {
            hql.append(" and l.idRegistro = :idRegistro");
            params.put("idRegistro", idRegistro);
        }
        // The newest entries come first.
        hql.append(" order by l.dataLog desc");
        // The result is an untyped list of Log entries.
        return new CoreBaseDAO(Log.class).executeHQL(params, hql.toString());
    }
}
