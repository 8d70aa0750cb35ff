package com.touchcomp.basementorservice.service.impl.consumoativo;

import com.touchcomp.basementor.model.vo.ConsumoAtivo;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.Date;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceConsumoAtivoImpl extends ServiceGenericEntityImpl<ConsumoAtivo, Long> {

    public ServiceConsumoAtivoImpl() {
        super(ConsumoAtivo.class);
    }

    /**
     * The highest odometer reading consumed by the asset of that code; 0 when it has none.
     */
    public Double getUltimoHodometro(String codigoEquipamento) {
        Double ret = (Double) CoreBdUtil.getInstance().getSession()
                .createQuery("select max(c.hodometro) from ConsumoAtivo c where c.equipamento.codigo = :codigo")
                .setParameter("codigo", codigoEquipamento)
                .uniqueResult();
        return ret == null ? 0.0 : ret;
    }

    /**
     * The odometer of the last consumption up to the date of the asset whose code or vehicle plate
     * is the given text, leaving out the consumption being edited; 0 when it has none.
     */
    public Double getHodometroAnterior(String placa, Date data, Long idConsumoAtual) {
        Double ret = (Double) CoreBdUtil.getInstance().getSession()
                .createQuery("select c.hodometro from ConsumoAtivo c join c.equipamento e left join e.veiculo v"
                        + " where (upper(e.codigo) = :placa or upper(v.placa) = :placa) and c.dataConsumo <= :data"
                        + " and c.identificador <> :id order by c.dataConsumo desc, c.identificador desc")
                .setParameter("placa", placa == null ? null : placa.toUpperCase())
                .setParameter("data", data)
                .setParameter("id", idConsumoAtual != null ? idConsumoAtual : -1L)
                .setMaxResults(1)
                .uniqueResult();
        return ret == null ? 0.0 : ret;
    }
}
