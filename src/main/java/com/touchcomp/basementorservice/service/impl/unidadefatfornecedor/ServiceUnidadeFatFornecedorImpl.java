/*
 * Finds a supplier's billing unit from a CNPJ/CPF through the generic DAO.
 */
package com.touchcomp.basementorservice.service.impl.unidadefatfornecedor;

import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class ServiceUnidadeFatFornecedorImpl extends ServiceGenericEntityImpl<UnidadeFatFornecedor, Long> {

    public ServiceUnidadeFatFornecedorImpl() {
        super(UnidadeFatFornecedor.class);
    }

    /**
     * The first billing unit, the default one first, of an active supplier whose unit's person has
     * the CNPJ/CPF (digits only), or null.
     */
    public UnidadeFatFornecedor getFirstByCnpjCPFAtivo(String cnpjCPF) {
        // A null input returns null without querying.
        if (cnpjCPF == null) {
            return null;
        }
        Map<String, Object> params = new HashMap<>();
        // Non-digits are stripped, so 12.345.678/0001-90 becomes 12345678000190, and that is the
        // form that has to be stored for a match.
        params.put("cnpj", cnpjCPF.replaceAll("\\D", ""));
        List<UnidadeFatFornecedor> unidades = getDao().executeHQL(params, "from UnidadeFatFornecedor u"
                + " where u.pessoa.complemento.cnpj = :cnpj and u.fornecedor.ativo = 1"
                + " order by u.unidadeFatPadrao desc, u.identificador");
        // Among several units of active suppliers, ties on the default flag fall back to the
        // lowest identifier.
        return unidades.isEmpty() ? null : unidades.get(0);
    }
}
