package com.touchcomp.basementorservice.service.impl.comunicadoproducao;

import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.Date;

import org.springframework.stereotype.Service;

/**
 * Production reports: what was produced, entering stock.
 */
@Service
public class ServiceComunicadoProducaoImpl extends ServiceGenericEntityImpl<ComunicadoProducao, Long> {

    public ServiceComunicadoProducaoImpl() {
        super(ComunicadoProducao.class);
    }

    /**
     * Saves the report with its items; each grade row takes the report's date and company and its
     * item's stock centre when it has none.
     */
    @Override
    public ComunicadoProducao saveOrUpdate(ComunicadoProducao vo) {
        if (vo.getDataCadastro() == null) {
            vo.setDataCadastro(new Date());
        }
        if (vo.getItemComunicadoProducao() != null) {
            for (ItemComunicadoProducao item : vo.getItemComunicadoProducao()) {
                item.setComunicadoProducao(vo);
                if (item.getGradeItemComunicadoProducao() == null) {
                    continue;
                }
                for (GradeItemComunicadoProducao g : item.getGradeItemComunicadoProducao()) {
                    g.setItemComunicadoProducao(item);
                    g.setEmpresa(vo.getEmpresa());
                    g.setDataMovimentacao(vo.getDataEntradaSaida());
                    if (g.getCentroEstoque() == null) {
                        g.setCentroEstoque(item.getCentroEstoque());
                    }
                }
            }
        }
        return super.saveOrUpdate(vo);
    }
}
