package com.touchcomp.basementorservice.components.coleta;

import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.ConsumoAtivo;
import com.touchcomp.basementor.model.vo.Empresa;

import org.springframework.stereotype.Component;

/**
 * The reading (coleta) that an asset consumption generates.
 */
@Component
public class CompColeta {

    /**
     * The consumption's reading, its own one updated or a new one, with the asset, control point,
     * date and value given on the consumption; null when the consumption does not generate one.
     */
    public Coleta getColeta(ConsumoAtivo consumo, Empresa empresa) {
        if (consumo.getGerarColeta() == null || consumo.getGerarColeta() != 1) {
            return null;
        }
        Coleta coleta = consumo.getColeta() != null ? consumo.getColeta() : new Coleta();
        coleta.setEmpresa(empresa);
        coleta.setEquipamento(consumo.getEquipamento());
        coleta.setTipoPontoControle(consumo.getTipoPontoControleColeta());
        coleta.setDataHoraColeta(consumo.getDataHoraColeta());
        Double valor = consumo.getValorColeta() != null ? consumo.getValorColeta().doubleValue() : null;
        coleta.setValorColeta(valor);
        // A reading of a counter (odometer, hour meter) is already the accumulated value.
        coleta.setValorAcumulado(valor);
        return coleta;
    }
}
