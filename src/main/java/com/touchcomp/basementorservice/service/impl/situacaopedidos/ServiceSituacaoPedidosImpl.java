package com.touchcomp.basementorservice.service.impl.situacaopedidos;

import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceSituacaoPedidosImpl extends ServiceGenericEntityImpl<SituacaoPedidos, Long> {

    public ServiceSituacaoPedidosImpl() {
        super(SituacaoPedidos.class);
    }

    /**
     * The order situations that the user group may use, in their order. The groups have no
     * restriction on situations, so this is every situation.
     */
    public List<SituacaoPedidos> findSituacaoPedidos(Grupo grupo) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from SituacaoPedidos s order by s.nrOrdem, s.descricao")
                .list();
    }
}
