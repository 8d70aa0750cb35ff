package mentor.service.impl.apuracaolocacao;

import com.touchcomp.basementor.model.vo.ApuracaoLocacao;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.Fechamento;
import com.touchcomp.basementor.model.vo.GrupoApuracaoLocacao;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesLocacao;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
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
        // Bulk statements: the group's apurations are taken out of it, not deleted.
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

    /**
     * Issues an RPS for each contract of the apuration "apuracaoLocacao" that has no note or RPS.
     * Returns the updated apuration under "apuracao" and the contracts invoiced under
     * "apuracoesContrato".
     */
    public Object gerarRPS(CoreRequestContext request) throws Exception {
        return new UtilGerarRPS().gerarRPS((ApuracaoLocacao) request.getAttribute("apuracaoLocacao"),
                (OpcoesFaturamentoNFSe) request.getAttribute("opcoesFatNFSe"), (OpcoesFinanceiras) request.getAttribute("opcoesFinanceiras"),
                (OpcoesLocacao) request.getAttribute("opcoesLocacao"), (OpcoesContabeis) request.getAttribute("opcoesContabeis"));
    }

    /**
     * Issues an RPS for each selected contract apuration "apuracoesSelecionadas" and returns the
     * updated apuration.
     */
    public Object gerarRPSSelecionadas(CoreRequestContext request) throws Exception {
        return new UtilGerarRPS().gerarRPSSelecionados((ApuracaoLocacao) request.getAttribute("apuracaoLocacao"),
                (OpcoesFaturamentoNFSe) request.getAttribute("opcoesFatNFSe"), (OpcoesFinanceiras) request.getAttribute("opcoesFinanceiras"),
                (OpcoesLocacao) request.getAttribute("opcoesLocacao"), (List<ApuracaoLocacaoContrato>) request.getAttribute("apuracoesSelecionadas"),
                (OpcoesContabeis) request.getAttribute("opcoesContabeis"));
    }

    /**
     * Issues one RPS for the whole group "grupoApuracao" and returns the updated group.
     */
    public Object gerarRPSUnico(CoreRequestContext request) throws Exception {
        return new UtilGerarRPS().gerarRPSUnico((GrupoApuracaoLocacao) request.getAttribute("grupoApuracao"),
                (OpcoesFaturamentoNFSe) request.getAttribute("opcoesFatNFSe"), (OpcoesFinanceiras) request.getAttribute("opcoesFinanceiras"),
                (OpcoesLocacao) request.getAttribute("opcoesLocacao"), (OpcoesContabeis) request.getAttribute("opcoesContabeis"));
    }

    /**
     * Issues a contract note for every contract of the apuration "apuracaoLocacao". Returns the
     * updated apuration under "apuracao" and the contracts invoiced under "apuracoesContrato".
     */
    public Object gerarNotaContratoLocacao(CoreRequestContext request) throws ExceptionDatabase, ExceptionGeracaoTitulos, ExceptionService, ExceptionInvalidData {
        return new UtilGerarNotaContratoLocacao().gerarNotaContratoLocacao((ApuracaoLocacao) request.getAttribute("apuracaoLocacao"),
                (OpcoesLocacao) request.getAttribute("opcoesLocacao"), (OpcoesFinanceiras) request.getAttribute("opcoesFinanceiras"),
                (OpcoesContabeis) request.getAttribute("opcoesContabeis"));
    }

    /**
     * True when the contract "contratoLocacao" has an apuration still in progress: one not yet
     * invoiced (no RPS, note or apuration group).
     */
    public Object contratoPossuiApuracao(CoreRequestContext request) {
        ContratoLocacao contrato = (ContratoLocacao) request.getAttribute("contratoLocacao");
        Long n = (Long) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(a) from ApuracaoLocacaoContrato a where a.contratoLocacao.identificador = :idContrato"
                        + " and a.rps is null and a.notaContratoLocacao is null and a.grupoApuracao is null")
                .setParameter("idContrato", contrato.getIdentificador())
                .uniqueResult();
        return n != null && n > 0;
    }

    /**
     * Saves the individual apuration "apuracao" and closes each of its contracts (a closing record
     * linked to the contract). Returns the saved apuration.
     */
    public Object fecharContratoLocacao(CoreRequestContext request) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        ApuracaoLocacao apuracao = (ApuracaoLocacao) request.getAttribute("apuracao");
        apuracao = (ApuracaoLocacao) DAOFactory.getInstance().getDAOApuracaoLocacao().saveOrUpdate(apuracao);
        for (ApuracaoLocacaoContrato ac : apuracao.getApuracaoLocacaoContrato()) {
            ContratoLocacao contrato = s.get(ContratoLocacao.class, ac.getContratoLocacao().getIdentificador());
            if (contrato.getFechamentoContratoLocacao() == null) {
                Fechamento fechamento = new Fechamento();
                s.save(fechamento);
                contrato.setFechamentoContratoLocacao(fechamento);
            }
        }
        return apuracao;
    }

    /**
     * Deletes the apuration "apuracaoLocacao" and the closings of its contracts. For a periodic
     * apuration (no closing date), when later apurations hold the same contracts, nothing is
     * deleted and their identifiers are returned.
     */
    public Object deleteApuracao(CoreRequestContext request) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        ApuracaoLocacao vo = (ApuracaoLocacao) request.getAttribute("apuracaoLocacao");
        List posteriores = new ArrayList();
        if (vo.getDataFechamento() == null) {
            posteriores = s.createQuery("select distinct b.apuracaoLocacao.identificador from ApuracaoLocacaoContrato b"
                    + " where b.apuracaoLocacao.dataApuracao > :data and b.contratoLocacao in"
                    + " (select a.contratoLocacao from ApuracaoLocacaoContrato a where a.apuracaoLocacao.identificador = :id)")
                    .setParameter("data", vo.getDataApuracao())
                    .setParameter("id", vo.getIdentificador())
                    .list();
        }
        if (!posteriores.isEmpty()) {
            return posteriores;
        }
        vo = s.get(ApuracaoLocacao.class, vo.getIdentificador());
        for (ApuracaoLocacaoContrato ac : vo.getApuracaoLocacaoContrato()) {
            ContratoLocacao contrato = ac.getContratoLocacao();
            Fechamento fechamento = contrato.getFechamentoContratoLocacao();
            if (fechamento != null) {
                contrato.setFechamentoContratoLocacao(null);
                s.flush();
                s.delete(fechamento);
            }
        }
        DAOFactory.getInstance().getDAOApuracaoLocacao().delete(vo);
        return new ArrayList();
    }
}
