package com.touchcomp.basementorservice.components.wmspedido;

import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.WmsOpcoes;
import com.touchcomp.basementor.model.vo.WmsPedido;

import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;

import org.springframework.stereotype.Component;

/**
 * The WMS orders made from the shipments of sales orders.
 */
@Component
public class CompWmsPedido {

    /**
     * Saves a new WMS order for each shipment that has none and links it to the shipment; the
     * shipments themselves are saved by the caller.
     */
    public void gerarWmsPedido(List<Expedicao> expedicoes, WmsOpcoes wmsOpcoes, Usuario usuario) throws ExceptionDatabase {
        CoreBaseDAO dao = new CoreBaseDAO(WmsPedido.class);
        for (Expedicao exp : expedicoes) {
            if (exp.getWmsPedido() == null) {
                exp.setWmsPedido((WmsPedido) dao.saveOrUpdate(new WmsPedido()));
            }
        }
    }
}
