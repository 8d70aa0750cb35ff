package mentor.gui.frame.vendas.expedicao;

import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementor.model.vo.EmbalagemExpedicao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;

/**
 * Adds empty boxes to a shipment: the kind of package and how many.
 */
public class InformarEmbalagensFrame {

    /**
     * The new boxes, numbered after those of the shipment; empty when the user gives up.
     */
    public static List<EmbalagemExpedicao> showDialog(List existentes) {
        List<EmbalagemExpedicao> ret = new ArrayList<>();
        Embalagem embalagem = (Embalagem) FinderFrame.findOne(DAOFactory.getInstance().getEmbalagemDAO());
        if (embalagem == null) {
            return ret;
        }
        Integer quantidade = InformarQuantidadeFrame.showDialog();
        if (quantidade == null) {
            return ret;
        }
        int numero = existentes != null ? existentes.size() : 0;
        for (int i = 0; i < quantidade; i++) {
            EmbalagemExpedicao e = new EmbalagemExpedicao();
            e.setEmbalagem(embalagem);
            e.setNrEmbalagem(++numero);
            e.setDataConferencia(new Date());
            e.setUsuario(StaticObjects.getUsuario());
            e.setLacraEmbalagem((short) 0);
            e.setItemEmbalagemExpedicao(new ArrayList<>());
            ret.add(e);
        }
        return ret;
    }
}
