/*
 * Reads a client's latest version-update log entry, with its version loaded in the same query.
 */
package com.touchcomp.basementorservice.service.impl.logatualizacaoversaocli;

import com.touchcomp.basementor.model.vo.LogAtualizacaoVersaoCli;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * The log of the versions that the clients updated to.
 */
@Service
public class ServiceLogAtualizacaoVersaoCliImpl extends ServiceGenericEntityImpl<LogAtualizacaoVersaoCli, Long> {

    public ServiceLogAtualizacaoVersaoCliImpl() {
        super(LogAtualizacaoVersaoCli.class);
    }

    /**
     * The client's latest version update, with its version, or null.
     */
    public LogAtualizacaoVersaoCli findUltimoLogAtualizacaoByIdCliente(Long idCliente) {
        // A null id returns null without running a query.
        if (idCliente == null) {
            return null;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("idCliente", idCliente);
        // join fetch loads the version together with the log. When two entries have the same
        // update date, the higher identificador comes first.
        List<LogAtualizacaoVersaoCli> ret = getDao().executeHQL(params, "select l from LogAtualizacaoVersaoCli l join fetch l.versaoMentor"
                + " where l.clienteContSistemas.identificador = :idCliente order by l.dataAtualizacao desc, l.identificador desc");
        // All of the client's entries are loaded and only the first is kept. An empty list gives
        // null.
        return ret.isEmpty() ? null : ret.get(0);
    }
}
