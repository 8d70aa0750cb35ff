package mentor.service.impl;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.CategoriaSt;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.ModeloFiscalICMSSTItem;
import com.touchcomp.basementor.model.vo.Ncm;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The ICMS ST fiscal model items (ST rate and margin of a product).
 */
public class ServiceModeloFiscalICMSST extends Service {

    /**
     * The first active item that fits: the ST category "categoriaST" when "usarCategoriaST" is 1,
     * else the "ncm"; the "incidenciaIcms"; the person category "categoriaPessoa" when
     * "usarCategoriaPessoa" is 1; "contribuinteEstado" and "consumidorFinal". An empty list or a
     * null flag on the item means any. Null when none fits.
     */
    public ModeloFiscalICMSSTItem getModelosFiscaisIcmsSTItem(CoreRequestContext request) {
        Ncm ncm = (Ncm) request.getAttribute("ncm");
        IncidenciaIcms incidencia = (IncidenciaIcms) request.getAttribute("incidenciaIcms");
        CategoriaSt categoriaST = (CategoriaSt) request.getAttribute("categoriaST");
        CategoriaPessoa categoriaPessoa = (CategoriaPessoa) request.getAttribute("categoriaPessoa");
        Short contribuinteEstado = (Short) request.getAttribute("contribuinteEstado");
        Short consumidorFinal = (Short) request.getAttribute("consumidorFinal");
        boolean usarCategoriaST = sim((Short) request.getAttribute("usarCategoriaST"));
        boolean usarCategoriaPessoa = sim((Short) request.getAttribute("usarCategoriaPessoa"));

        List<ModeloFiscalICMSSTItem> itens = CoreBdUtil.getInstance().getSession()
                .createQuery("from ModeloFiscalICMSSTItem m where m.inativo is null or m.inativo <> :sim order by m.identificador")
                .setParameter("sim", (short) 1)
                .list();
        for (ModeloFiscalICMSSTItem m : itens) {
            boolean produto = usarCategoriaST
                    ? categoriaST != null && m.getCategoriaST() != null && m.getCategoriaST().contains(categoriaST)
                    : ncm != null && m.getNcms() != null && m.getNcms().contains(ncm);
            if (produto
                    && (vazia(m.getIncidenciaIcms()) || m.getIncidenciaIcms().contains(incidencia))
                    && (!usarCategoriaPessoa || vazia(m.getCategoriaPessoa()) || m.getCategoriaPessoa().contains(categoriaPessoa))
                    && (m.getContribuinteEstado() == null || contribuinteEstado == null || m.getContribuinteEstado().equals(contribuinteEstado))
                    && (m.getConsumidorFinal() == null || consumidorFinal == null || m.getConsumidorFinal().equals(consumidorFinal))) {
                return m;
            }
        }
        return null;
    }

    private static boolean sim(Short valor) {
        return valor != null && valor == 1;
    }

    private static boolean vazia(List lista) {
        return lista == null || lista.isEmpty();
    }
}
