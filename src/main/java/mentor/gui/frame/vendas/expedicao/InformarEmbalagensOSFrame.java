package mentor.gui.frame.vendas.expedicao;

import com.touchcomp.basementor.model.vo.EmbalagemExpedicao;
import com.touchcomp.basementor.model.vo.EmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemEmbalagemExpedicao;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.Pedido;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;

/**
 * Takes packages made by production into the shipment of an order: each package picked becomes a
 * box of the shipment holding what the package holds.
 */
public class InformarEmbalagensOSFrame {

    /**
     * The boxes made from the packages that the user picks; packages kept out of shipping are
     * skipped. Empty when nothing is picked.
     */
    public static List<EmbalagemExpedicao> showDialog(Pedido pedido) {
        List<EmbalagemExpedicao> ret = new ArrayList<>();
        List encontradas = FinderFrame.find(new CoreBaseDAO(EmbalagemProducaoOS.class));
        if (encontradas == null) {
            return ret;
        }
        boolean inativas = false;
        for (Object o : encontradas) {
            EmbalagemProducaoOS emb = (EmbalagemProducaoOS) o;
            if (emb.getInativaExpedicao() != null && emb.getInativaExpedicao() == 1) {
                inativas = true;
                continue;
            }
            ret.add(toEmbalagemExpedicao(emb));
        }
        if (inativas) {
            DialogsHelper.showInfo("Algumas embalagens não foram adicionadas, pois estão inativas para a expedição.");
        }
        return ret;
    }

    static EmbalagemExpedicao toEmbalagemExpedicao(EmbalagemProducaoOS emb) {
        EmbalagemExpedicao e = new EmbalagemExpedicao();
        e.setEmbalagemProdOS(emb);
        e.setEmbalagem(emb.getEmbalagem());
        e.setDataConferencia(new Date());
        e.setUsuario(StaticObjects.getUsuario());
        e.setLacraEmbalagem((short) 0);
        // One line per grade, with the quantity of every production entry of that grade.
        Map<GradeCor, ItemEmbalagemExpedicao> porGrade = new LinkedHashMap<>();
        if (emb.getItemEmbalagemProducaoOS() != null) {
            for (ItemEmbalagemProducaoOS i : emb.getItemEmbalagemProducaoOS()) {
                ItemEmbalagemExpedicao item = porGrade.get(i.getGradeCor());
                if (item == null) {
                    item = new ItemEmbalagemExpedicao();
                    item.setGradeCor(i.getGradeCor());
                    item.setQuantidade(0d);
                    item.setEmbalagemExpedicao(e);
                    porGrade.put(i.getGradeCor(), item);
                }
                item.setQuantidade(item.getQuantidade() + (i.getQuantidade() != null ? i.getQuantidade() : 0d));
            }
        }
        e.setItemEmbalagemExpedicao(new ArrayList<>(porGrade.values()));
        return e;
    }
}
