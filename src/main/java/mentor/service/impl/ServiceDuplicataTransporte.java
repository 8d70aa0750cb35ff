package mentor.service.impl;

import com.touchcomp.basementor.model.vo.ItemDupTransporteNotaPropria;
import com.touchcomp.basementor.model.vo.ItemDuplicataTransporte;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;

import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Saves and deletes the CT-e (items) of a carrier's freight bill.
 */
public class ServiceDuplicataTransporte extends Service {

    /**
     * Saves the item "itemDuplicataTransporte" with the own notes whose freight it bills; returns
     * it as saved.
     */
    public Object salvarDuplicataTransporte(CoreRequestContext request) throws ExceptionService {
        ItemDuplicataTransporte item = (ItemDuplicataTransporte) request.getAttribute("itemDuplicataTransporte");
        if (item.getItemDuplicataTransNF() != null) {
            for (ItemDupTransporteNotaPropria n : item.getItemDuplicataTransNF()) {
                n.setItemDuplicataTransporte(item);
            }
        }
        return simpleSave(new CoreBaseDAO(ItemDuplicataTransporte.class), item);
    }

    /**
     * Deletes the item "itemDuplicataTransporte" and the third-party note generated from it;
     * nothing remains to show.
     */
    public Object excluirDuplicataTransporte(CoreRequestContext request) throws ExceptionService {
        ItemDuplicataTransporte item = (ItemDuplicataTransporte) request.getAttribute("itemDuplicataTransporte");
        Object notaTerc = item.getNotaTercGerada();
        simpleDelete(new CoreBaseDAO(ItemDuplicataTransporte.class), item);
        if (notaTerc != null) {
            simpleDelete(new CoreBaseDAO(NotaFiscalTerceiros.class), notaTerc);
        }
        return null;
    }
}
