package mentorcore.utilities.impl.rpsnfse;

import com.touchcomp.basementor.model.vo.ItemServicoRPS;
import com.touchcomp.basementor.model.vo.ItemServicoRPSRPS;

/**
 * Builds the parts of a service invoice (RPS).
 */
public class UtilityRpsNFSe {

    /**
     * A new item of the RPS for that service, without value.
     */
    public ItemServicoRPSRPS buildItem(ItemServicoRPS itemServico) {
        ItemServicoRPSRPS item = new ItemServicoRPSRPS();
        item.setItemServicoRPS(itemServico);
        item.setValor(0.0);
        return item;
    }
}
