/*
 * Summarises all packages of a shipment into one volume on the own invoice. Each call replaces the
 * note's volume list, and the options argument does not affect the result.
 */
package com.touchcomp.basementorservice.components.notapropria;

import com.touchcomp.basementor.model.vo.EmbalagemExpedicao;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.VolumeNotaFiscalPropria;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * The transported volumes of an own invoice.
 */
@Component
public class CompNotaPropriaVolumes {

    /**
     * The note's volumes are the shipment's packages: their count, the first and last package
     * numbers and the summed weights. A shipment without packages leaves the note's volumes.
     */
    public void criarVolumesExpedicao(NotaFiscalPropria nota, Expedicao expedicao, OpcoesFaturamento opcoes) throws ExceptionInvalidData {
        // With no shipment or no packages, the method returns and the note's existing volumes
        // stay.
        if (expedicao == null || expedicao.getEmbalagemExpedicao() == null || expedicao.getEmbalagemExpedicao().isEmpty()) {
            return;
        }
        VolumeNotaFiscalPropria v = new VolumeNotaFiscalPropria();
        double liquido = 0.0, bruto = 0.0;
        // Stay null until a package carries a number. Packages without one still add to the count
        // and the weights.
        Integer primeiro = null, ultimo = null;
        for (EmbalagemExpedicao e : expedicao.getEmbalagemExpedicao()) {
            // Null weights count as 0.0.
            liquido += e.getPesoLiquido() != null ? e.getPesoLiquido() : 0.0;
            bruto += e.getPesoBruto() != null ? e.getPesoBruto() : 0.0;
            if (e.getNrEmbalagem() != null) {
                primeiro = primeiro == null ? e.getNrEmbalagem() : Math.min(primeiro, e.getNrEmbalagem());
                ultimo = ultimo == null ? e.getNrEmbalagem() : Math.max(ultimo, e.getNrEmbalagem());
            }
        }
        // The count is every package, numbered or not.
        v.setQuantidade(expedicao.getEmbalagemExpedicao().size());
        // For example, numbers 3, 7 and 5 give "3-7", a single number 4 gives "4", and no numbers
        // give null.
        v.setNumeracao(primeiro == null ? null : primeiro.equals(ultimo) ? String.valueOf(primeiro) : primeiro + "-" + ultimo);
        v.setPesoLiquido(liquido);
        v.setPesoBruto(bruto);
        v.setNotaFiscalPropria(nota);
        List<VolumeNotaFiscalPropria> volumes = new ArrayList<>();
        volumes.add(v);
        // A new one-element list replaces whatever volumes the note had.
        nota.setVolumes(volumes);
    }
}
