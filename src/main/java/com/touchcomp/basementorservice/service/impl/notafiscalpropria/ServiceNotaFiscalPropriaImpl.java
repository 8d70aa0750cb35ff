package com.touchcomp.basementorservice.service.impl.notafiscalpropria;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceNotaFiscalPropria;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class ServiceNotaFiscalPropriaImpl extends ServiceGenericEntityImpl<NotaFiscalPropria, Long> implements ServiceNotaFiscalPropria {

    public ServiceNotaFiscalPropriaImpl() {
        super(NotaFiscalPropria.class);
    }

    @Override
    public NotaFiscalPropria findNotaPropriaPorNrAndSerieAndCNPJEmpresa(Integer numero, String serie, String cnpjEmpresa) {
        Map<String, Object> params = new HashMap<>();
        params.put("numero", numero);
        params.put("serie", serie);
        params.put("cnpj", cnpjEmpresa);
        List<NotaFiscalPropria> notas = getDao().executeHQL(params, "from NotaFiscalPropria n where n.numeroNota = :numero"
                + " and n.serie = :serie and n.empresa.pessoa.complemento.cnpj = :cnpj order by n.identificador");
        return notas.isEmpty() ? null : notas.get(0);
    }
}
