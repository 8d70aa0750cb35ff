package mentor.service.impl.apuracaolocacao;

import com.touchcomp.basementor.model.vo.GrupoApuracaoLocacao;

import java.util.ArrayList;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Session;

public class ServiceApuracaoLocacao extends Service {

    public static final String GERAR_RPS_UNICO = "gerarRPSUnico";

    /**
     * The RPS and contract notes issued for the contract apuration "idApuracaoLocacaoContrato"
     * (empty when it has none).
     */
    public List getApuracaoContratoWithRpsOrNota(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        Object id = request.getAttribute("idApuracaoLocacaoContrato");
        List ret = new ArrayList();
        ret.addAll(s.createQuery("from Rps r where r.apuracaoContratoLocacao.identificador = :id"
                + " or r in (select a.rps from ApuracaoLocacaoContrato a where a.identificador = :id)")
                .setParameter("id", id)
                .list());
        ret.addAll(s.createQuery("from NotaContratoLocacao n where n.apuracaoLocacaoContrato.identificador = :id"
                + " or n in (select a.notaContratoLocacao from ApuracaoLocacaoContrato a where a.identificador = :id)")
                .setParameter("id", id)
                .list());
        return ret;
    }

    /**
     * Deletes the group "grupoApuracao". Its contract apurations are kept, out of the group.
     * Returns null (no current group left).
     */
    public Object deleteGrupoApuracao(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        GrupoApuracaoLocacao grupo = (GrupoApuracaoLocacao) request.getAttribute("grupoApuracao");
        // Bulk statements, so that the group's cascade does not delete its apurations.
        s.createQuery("update ApuracaoLocacaoContrato a set a.grupoApuracao = null where a.grupoApuracao.identificador = :id")
                .setParameter("id", grupo.getIdentificador())
                .executeUpdate();
        s.createQuery("delete from GrupoApuracaoLocacao g where g.identificador = :id")
                .setParameter("id", grupo.getIdentificador())
                .executeUpdate();
        return null;
    }
}
