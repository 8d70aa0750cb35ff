package mentor.gui.frame.fiscal.duplicatatransporte;

import com.touchcomp.basementor.model.vo.DuplicataTransporte;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;

/**
 * Asks for the number of a freight note (CT-e/CTRC) and finds the freight bill of the logged
 * company that holds it.
 */
public class InformarNumeroNotaCteFrame {

    public static DuplicataTransporte showDialog() {
        Integer numero = DialogsHelper.showInputInt("Informe o número da nota/conhecimento de transporte:", null);
        if (numero == null) {
            return null;
        }
        DuplicataTransporte dup = findByNumeroNota(numero.longValue());
        if (dup == null) {
            DialogsHelper.showInfo("Nenhuma duplicata de transporte encontrada com a nota " + numero + ".");
        }
        return dup;
    }

    /**
     * The freight bill of the logged company with an item of this note number, the latest first.
     */
    public static DuplicataTransporte findByNumeroNota(Long numeroNota) {
        Map<String, Object> params = new HashMap<>();
        params.put("numero", numeroNota);
        params.put("empresa", StaticObjects.getLogedEmpresa());
        List<DuplicataTransporte> ret = new CoreBaseDAO(DuplicataTransporte.class).executeHQL(params,
                "select i.duplicataTransporte from ItemDuplicataTransporte i"
                + " where i.numeroNota = :numero and i.duplicataTransporte.empresa = :empresa"
                + " order by i.duplicataTransporte.identificador desc");
        return ret.isEmpty() ? null : ret.get(0);
    }
}
