package com.touchcomp.basementorservice.service.impl.integracaorequisicao;

import com.touchcomp.basementor.model.vo.IntegracaoRequisicao;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class ServiceIntegracaoRequisicaoImpl extends ServiceGenericEntityImpl<IntegracaoRequisicao, Long> {

    public ServiceIntegracaoRequisicaoImpl() {
        super(IntegracaoRequisicao.class);
    }

    /**
     * The accounting integration whose lots include the requisition, or null.
     */
    public IntegracaoRequisicao pesquisarIntegrandoRequisicaoPorRequisicao(Requisicao requisicao) {
        Map<String, Object> params = new HashMap<>();
        params.put("requisicao", requisicao);
        List<IntegracaoRequisicao> ret = getDao().executeHQL(params,
                "select distinct i.integracaoRequisicao from IntegracaoRequisicaoItem i join i.requisicoes r where r = :requisicao");
        return ret.isEmpty() ? null : ret.get(0);
    }
}
