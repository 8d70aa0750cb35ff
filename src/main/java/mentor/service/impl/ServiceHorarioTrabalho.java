/*
 * Deletes a work schedule together with its eSocial registration. The entries of that
 * registration, their unsent pre-events and the events of those pre-events go too. The
 * registration is read before the schedule is deleted. Pre-events are unlinked and flushed before
 * they are deleted. The registration's current entry is cleared before the registration is
 * deleted.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.EsocCadastroHorario;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.InfoHorarioTrabalho;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Session;

/**
 * The work schedules (HorarioTrabalho) with their eSocial registration.
 */
public class ServiceHorarioTrabalho extends Service {

    /**
     * Deletes the schedule "vo" with its eSocial registration, the registration's schedule
     * entries, their pre-events, not sent, and the events of these.
     */
    public void exclusaoHorarioTrabalho(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Merging gives the session's managed copy, so the registration and its lazy collections
        // can be read from it.
        HorarioTrabalho vo = (HorarioTrabalho) s.merge(request.getAttribute("vo"));
        // Kept before the schedule is deleted, because the registration and its entries are
        // deleted afterwards.
        EsocCadastroHorario cadastro = vo.getEsocCadastroHorario();
        s.delete(vo);
        if (cadastro == null) {
            return;
        }
        // The set takes the list's entries plus the current entry, and holds that entry once even
        // when it is also in the list.
        Set<InfoHorarioTrabalho> infos = new LinkedHashSet<>(cadastro.getListaHorario());
        InfoHorarioTrabalho info = cadastro.getInfoHorario();
        if (info != null) {
            infos.add(info);
        }
        for (InfoHorarioTrabalho i : infos) {
            List<EsocPreEvento> preEventos = new ArrayList<>(i.getPreEventosEsocial());
            // The pre-events are copied first, then the link is cleared and flushed, so the
            // database no longer points to them when they are deleted.
            i.getPreEventosEsocial().clear();
            s.flush();
            for (EsocPreEvento p : preEventos) {
                ServiceESocialAux.excluirEventos(s, p);
                s.delete(p);
            }
        }
        cadastro.setInfoHorario(null);
        s.flush();
        s.delete(cadastro);
        // The current entry is deleted here only when it isn't in the registration's list.
        if (info != null && !cadastro.getListaHorario().contains(info)) {
            s.delete(info);
        }
    }
}
