package mentor.service.impl;

import com.touchcomp.basementor.model.vo.EsocInsercaoRecibo;
import com.touchcomp.basementor.model.vo.ItemEsocInsercaoRecibo;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Session;

/**
 * Puts on eSocial events the receipts they got outside this program (migration).
 */
public class ServiceEsocMigracaoRecibo extends Service {

    /**
     * The events without a receipt of the eSocial event type "tipoEvento" of the companies of
     * the group "grupoEmpresa".
     */
    public List buscarEventosSemRecibo(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select e from EsocEvento e join e.preEvento p where e.nrRecibo is null"
                        + " and p.tipoEventoEsocial = :tipoEvento and p.empresa.grupoEmpresa = :grupoEmpresa order by e.identificador")
                .setParameter("tipoEvento", request.getAttribute("tipoEvento"))
                .setParameter("grupoEmpresa", request.getAttribute("grupoEmpresa"))
                .list();
    }

    /**
     * Saves on each event of the migration "vo" the receipt typed for it.
     */
    public void setarRecibosEventos(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        for (ItemEsocInsercaoRecibo item : ((EsocInsercaoRecibo) request.getAttribute("vo")).getItens()) {
            s.merge(item.getEsocEvento());
        }
    }

    /**
     * Takes the receipts off the events of the migration "vo" and deletes it.
     */
    public void excluirRecibosEsocial(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        EsocInsercaoRecibo vo = (EsocInsercaoRecibo) s.merge(request.getAttribute("vo"));
        for (ItemEsocInsercaoRecibo item : vo.getItens()) {
            item.getEsocEvento().setNrRecibo(null);
        }
        s.delete(vo);
    }
}
