package com.touchcomp.basementorservice.service.impl.meiopagamento;

import com.touchcomp.basementor.model.vo.MeioPagamento;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceMeioPagamentoImpl {

    /**
     * The payment means that can be chosen, by description (a payment mean has no inactive flag).
     */
    public List<MeioPagamento> getAllAtivos() {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from MeioPagamento m order by m.descricao")
                .list();
    }
}
