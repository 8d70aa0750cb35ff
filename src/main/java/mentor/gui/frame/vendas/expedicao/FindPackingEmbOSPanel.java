package mentor.gui.frame.vendas.expedicao;

import com.touchcomp.basementor.model.vo.PackingEmbalagemProducaoOS;

import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreBaseDAO;

/**
 * Finds a packing of production packages to ship.
 */
public class FindPackingEmbOSPanel {

    /**
     * The packing picked by the user, or null.
     */
    public static PackingEmbalagemProducaoOS showPacking() {
        return (PackingEmbalagemProducaoOS) FinderFrame.findOne(new CoreBaseDAO(PackingEmbalagemProducaoOS.class));
    }
}
