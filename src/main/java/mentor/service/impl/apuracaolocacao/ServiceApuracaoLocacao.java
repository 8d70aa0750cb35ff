package mentor.service.impl.apuracaolocacao;

import com.touchcomp.basementor.model.vo.ApuracaoLocacao;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.GrupoApuracaoLocacao;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesLocacao;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;

import java.util.ArrayList;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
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

    /**
     * Issues a contract note for each selected contract apuration "apuracoesSelecionadas" of the
     * apuration "apuracaoLocacao" and returns the updated apuration.
     */
    public Object gerarNotaContratoLocacaoSelecionadas(CoreRequestContext request) throws ExceptionDatabase, ExceptionGeracaoTitulos, ExceptionService, ExceptionInvalidData {
        return new UtilGerarNotaContratoLocacao().gerarNotaContratoLocacaoSelecionadas((ApuracaoLocacao) request.getAttribute("apuracaoLocacao"),
                (OpcoesLocacao) request.getAttribute("opcoesLocacao"), (OpcoesFinanceiras) request.getAttribute("opcoesFinanceiras"),
                (List<ApuracaoLocacaoContrato>) request.getAttribute("apuracoesSelecionadas"), (OpcoesContabeis) request.getAttribute("opcoesContabeis"));
    }

    /**
     * Issues one contract note for the whole group "grupoApuracao" and returns the updated group.
     */
    public Object gerarNotaUnica(CoreRequestContext request) throws ExceptionDatabase, ExceptionGeracaoTitulos, ExceptionService, ExceptionInvalidData {
        return new UtilGerarNotaContratoLocacao().gerarNotaContratoUnica((GrupoApuracaoLocacao) request.getAttribute("grupoApuracao"),
                (OpcoesLocacao) request.getAttribute("opcoesLocacao"), (OpcoesFinanceiras) request.getAttribute("opcoesFinanceiras"),
                (OpcoesContabeis) request.getAttribute("opcoesContabeis"));
    }

    /**
     * The date of the latest apuration of the contract of identifier "idContrato", or null when
     * it has none.
     */
    public Object getUltimaDataApuracao(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select max(a.apuracaoLocacao.dataApuracao) from ApuracaoLocacaoContrato a"
                        + " where a.contratoLocacao.identificador = :idContrato")
                .setParameter("idContrato", request.getAttribute("idContrato"))
                .uniqueResult();
    }
}
