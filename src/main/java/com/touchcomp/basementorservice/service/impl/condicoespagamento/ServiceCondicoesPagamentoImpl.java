package com.touchcomp.basementorservice.service.impl.condicoespagamento;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;

import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

import org.springframework.stereotype.Service;

@Service
public class ServiceCondicoesPagamentoImpl {

    /**
     * The active payment conditions marked for use on sales (outgoing documents), by name.
     */
    public List<CondicoesPagamento> getCondicoesPagamentoSaida() {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from CondicoesPagamento c where c.tipoCondSaida = 1 and (c.ativo is null or c.ativo = 1) order by c.nome")
                .list();
    }

    /**
     * The active payment conditions marked for use on purchases (incoming documents), by name.
     */
    public List<CondicoesPagamento> getCondicoesPagamentoEntrada() {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from CondicoesPagamento c where c.tipoCondEntrada = 1 and (c.ativo is null or c.ativo = 1) order by c.nome")
                .list();
    }

    /**
     * Saves the payment condition and returns it as saved.
     */
    public CondicoesPagamento saveOrUpdate(CondicoesPagamento vo) throws ExceptionService {
        return (CondicoesPagamento) CoreService.simpleSave(new CoreBaseDAO(CondicoesPagamento.class), vo);
    }
}
