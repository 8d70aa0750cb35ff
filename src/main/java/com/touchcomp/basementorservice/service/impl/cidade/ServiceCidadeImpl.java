/*
 * Generic entity service for Cidade with two reads: the cities of a state ordered by description,
 * and a city found by its full IBGE code.
 */
package com.touchcomp.basementorservice.service.impl.cidade;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class ServiceCidadeImpl extends ServiceGenericEntityImpl<Cidade, Long> {

    public ServiceCidadeImpl() {
        super(Cidade.class);
    }

    public List<Cidade> getCidadeByUnidadeFederativa(UnidadeFederativa uf) {
        Map<String, Object> params = new HashMap<>();
        params.put("uf", uf);
        return getDao().executeHQL(params, "from Cidade c where c.uf = :uf order by c.descricao");
    }

    /**
     * The city of a full IBGE code: the state's code followed by the city's own.
     */
    public Cidade getByCodigoIBGECompleto(String codigo) {
        // Null input returns null without running a query.
        if (codigo == null) {
            return null;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("codigo", codigo.trim());
        // The stored state and city codes are concatenated in HQL, so the input must carry both
        // with no separator. Only outer blanks are trimmed, and the first match is returned.
        List<Cidade> cidades = getDao().executeHQL(params, "from Cidade c where concat(c.uf.codIbge, c.codIbge) = :codigo");
        return cidades.isEmpty() ? null : cidades.get(0);
    }
}
