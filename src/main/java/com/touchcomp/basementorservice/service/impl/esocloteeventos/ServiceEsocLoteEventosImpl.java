package com.touchcomp.basementorservice.service.impl.esocloteeventos;

import com.touchcomp.basementor.model.vo.SetorUsuario;
import com.touchcomp.basementor.model.vo.TipoEventoEsocial;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceEsocLoteEventosImpl {

    /**
     * The eSocial event types that the user's sector may send in the environment, by code; no
     * restriction of the types by sector or environment is recorded, so all of them.
     */
    public List<TipoEventoEsocial> pesquisarTiposEventosEsocialSetorUsuario(SetorUsuario setor, String codigoAmbiente) {
        return CoreBdUtil.getInstance().getSession().createQuery("from TipoEventoEsocial t order by t.codigo").list();
    }
}
