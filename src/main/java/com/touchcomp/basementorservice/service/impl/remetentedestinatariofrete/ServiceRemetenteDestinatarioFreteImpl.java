package com.touchcomp.basementorservice.service.impl.remetentedestinatariofrete;

import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;

import org.springframework.stereotype.Service;

@Service
public class ServiceRemetenteDestinatarioFreteImpl extends ServiceGenericEntityImpl<RemetenteDestinatarioFrete, Long> {

    public ServiceRemetenteDestinatarioFreteImpl() {
        super(RemetenteDestinatarioFrete.class);
    }

    /**
     * The first sender/recipient pair whose sender and recipient have these documents (CNPJ or
     * CPF), state registrations and zip codes, and whose payer has this CNPJ and registration. A
     * null key is left out of the search; a foreign recipient is found by its foreign id, kept as
     * its document. Null when there is none.
     */
    public RemetenteDestinatarioFrete findRemetenteDestinatarioPorCnpjIE(String cnpjRemetente, String ieRemetente, String cepRemetente,
            String cnpjDest, String ieDestinatario, String cepDestinatario, String cnpjTomador, String ieTomador, String idEstrangeiroDest) {
        Map<String, String> filtros = new LinkedHashMap<>();
        filtros.put("r.pessoaRemetente.pessoaTransporte.pessoa.complemento.cnpj", cnpjRemetente);
        filtros.put("r.pessoaRemetente.inscricaoEstadual", ieRemetente);
        filtros.put("r.pessoaRemetente.endereco.cep", cepRemetente);
        filtros.put("r.pessoaDestinatario.pessoaTransporte.pessoa.complemento.cnpj", idEstrangeiroDest != null ? idEstrangeiroDest : cnpjDest);
        filtros.put("r.pessoaDestinatario.inscricaoEstadual", ieDestinatario);
        filtros.put("r.pessoaDestinatario.endereco.cep", cepDestinatario);
        filtros.put("r.tomador.cliente.pessoa.complemento.cnpj", cnpjTomador);
        filtros.put("r.tomador.pessoa.complemento.inscEst", ieTomador);
        StringBuilder hql = new StringBuilder("select r from RemetenteDestinatarioFrete r where 1 = 1");
        int n = 0;
        for (Map.Entry<String, String> f : filtros.entrySet()) {
            if (f.getValue() != null) {
                hql.append(" and ").append(f.getKey()).append(" = :p").append(n++);
            }
        }
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.append(" order by r.identificador").toString());
        n = 0;
        for (String valor : filtros.values()) {
            if (valor != null) {
                q.setParameter("p" + n++, valor);
            }
        }
        List list = q.setMaxResults(1).list();
        return list.isEmpty() ? null : (RemetenteDestinatarioFrete) list.get(0);
    }
}
