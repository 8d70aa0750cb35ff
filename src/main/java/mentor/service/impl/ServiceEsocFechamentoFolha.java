package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ESocS1020;
import com.touchcomp.basementor.model.vo.EsocFechamentoFolha;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.EsocS1010;
import com.touchcomp.basementor.model.vo.ExclusaoEventosEsocial;
import com.touchcomp.basementor.model.vo.FolhaComplementarPeriodo;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Rubricas1200;
import com.touchcomp.basementor.model.vo.TipoCalculo;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Session;

/**
 * The payroll closing of the eSocial: the payroll movements of a period (S-1200 remuneration,
 * S-1210 payments), the closing record and its pre-events.
 */
public class ServiceEsocFechamentoFolha extends Service {

    /**
     * The monthly payroll movements of the company group "grupoEmpresa" whose period lies within
     * "dataInicial".."dataFinal", each as a map with FOLHA and its RUBRICAS (S-1200).
     */
    public List findMovimentosS1010(CoreRequestContext request) {
        return movimentos(request, "m.aberturaPeriodo.dataInicio >= :dataInicial and m.aberturaPeriodo.dataFinal <= :dataFinal", false);
    }

    /**
     * The yearly (13th salary) payroll movements of the group in the year of "dataInicial": those
     * with a 13th salary base.
     */
    public List findMovimentosS101013(CoreRequestContext request) {
        Calendar c = Calendar.getInstance();
        c.setTime((Date) request.getAttribute("dataInicial"));
        c.set(Calendar.DAY_OF_YEAR, 1);
        Date inicio = c.getTime();
        c.add(Calendar.YEAR, 1);
        c.add(Calendar.DAY_OF_YEAR, -1);
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("grupoEmpresa", request.getAttribute("grupoEmpresa"));
        r.setAttribute("dataInicial", inicio);
        r.setAttribute("dataFinal", c.getTime());
        return movimentos(r, "m.aberturaPeriodo.dataInicio >= :dataInicial and m.aberturaPeriodo.dataFinal <= :dataFinal and m.bcInss13Sal > 0", false);
    }

    /**
     * The payroll movements of the group paid within the period (S-1210), each as a map with
     * COLABORADOR, FOLHA and its RUBRICAS.
     */
    public List findMovimentosS1020(CoreRequestContext request) {
        return movimentos(request, "m.aberturaPeriodo.dataPagamento between :dataInicial and :dataFinal", true);
    }

    private List movimentos(CoreRequestContext request, String periodo, boolean comColaborador) {
        Session s = CoreBdUtil.getInstance().getSession();
        List<MovimentoFolha> movs = s.createQuery("from MovimentoFolha m where m.empresa.grupoEmpresa = :grupo and " + periodo
                + " order by m.colaborador.identificador")
                .setParameter("grupo", request.getAttribute("grupoEmpresa"))
                .setParameter("dataInicial", request.getAttribute("dataInicial"))
                .setParameter("dataFinal", request.getAttribute("dataFinal"))
                .list();
        List ret = new ArrayList();
        for (MovimentoFolha m : movs) {
            HashMap map = new HashMap();
            map.put("FOLHA", m);
            map.put("RUBRICAS", rubricas(m));
            if (comColaborador) {
                map.put("COLABORADOR", m.getColaborador());
            }
            ret.add(map);
        }
        return ret;
    }

    // The movement's item values summed by kind of calculation of their event.
    private static List<Rubricas1200> rubricas(MovimentoFolha m) {
        Map<TipoCalculo, Rubricas1200> rubricas = new LinkedHashMap<TipoCalculo, Rubricas1200>();
        for (ItemMovimentoFolha i : m.getItensMovimentoFolha()) {
            if (i.getEventoColaborador() == null || i.getEventoColaborador().getTipoCalculoEvento() == null || i.getValor() == null) {
                continue;
            }
            TipoCalculo tipo = i.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo();
            Rubricas1200 r = rubricas.get(tipo);
            if (r == null) {
                r = new Rubricas1200();
                r.setTipoCalculo(tipo);
                r.setValorRubrica(0.0);
                rubricas.put(tipo, r);
            }
            r.setValorRubrica(r.getValorRubrica() + i.getValor());
        }
        return new ArrayList<Rubricas1200>(rubricas.values());
    }

    /**
     * Saves the closing "vo" with the complementary payrolls "folhasComplementares" (and their
     * rubrics) collected when it was loaded.
     */
    public EsocFechamentoFolha salvarEsocFechamentoFolha(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        for (Object o : (List) request.getAttribute("folhasComplementares")) {
            s.merge(o);
        }
        EsocFechamentoFolha vo = (EsocFechamentoFolha) s.merge(request.getAttribute("vo"));
        s.flush();
        return vo;
    }

    /**
     * The pre-events of the closing "vo": an S-1200 for each collaborator's remuneration and an
     * S-1210 for each collaborator's payments.
     */
    public EsocFechamentoFolha esocEventosEsocialFechamento(CoreRequestContext request) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        EsocFechamentoFolha vo = (EsocFechamentoFolha) ServiceSaneamentoColaboradorEsocial.carregar(s, request.getAttribute("vo"));
        gerarPreEventos(s, vo);
        return vo;
    }

    private static void gerarPreEventos(Session s, EsocFechamentoFolha vo) throws ExceptionService {
        for (EsocS1010 e : vo.getEsocS1010()) {
            novoPreEvento(s, vo, "S-1200", e.getColaborador(), e.getColaborador() + " - remuneracao");
        }
        for (ESocS1020 e : vo.getEsocS1020()) {
            novoPreEvento(s, vo, "S-1210", e.getColaborador(), e.getColaborador() + " - pagamentos");
        }
    }

    private static void novoPreEvento(Session s, EsocFechamentoFolha vo, String codigo, Colaborador c,
            String descricao) throws ExceptionService {
        // A collaborator whose event was sent keeps it: only the unsent ones are made again.
        for (EsocPreEvento e : ServiceSaneamentoColaboradorEsocial.preEventos(vo)) {
            if (e.getEsocEvento() != null && codigo.equals(e.getTipoEventoEsocial().getCodigo()) && Objects.equals(c, e.getColaborador())) {
                return;
            }
        }
        EsocPreEvento p = ServiceSaneamentoColaboradorEsocial.novoPreEvento(s, codigo, vo.getEmpresa(), c, ServiceSaneamentoColaboradorEsocial.preEventos(vo), descricao);
        p.setEsocFechamentoFolha(vo);
        p.setDataInicioVal(vo.getPeriodoApuracao());
        s.save(p);
        ServiceSaneamentoColaboradorEsocial.preEventos(vo).add(p);
    }

    /**
     * Deletes the closing "vo" with its pre-events, unless one of them was already sent.
     */
    public void exclusaoFechamentoFolhaEsoc(CoreRequestContext request) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        EsocFechamentoFolha vo = (EsocFechamentoFolha) ServiceSaneamentoColaboradorEsocial.carregar(s, request.getAttribute("vo"));
        for (EsocPreEvento p : ServiceSaneamentoColaboradorEsocial.preEventos(vo)) {
            if (p.getEsocEvento() != null) {
                throw new ExceptionService("O fechamento possui eventos enviados ao eSocial. Gere a exclusao dos eventos primeiro.");
            }
        }
        s.delete(vo);
        s.flush();
    }

    /**
     * An exclusion record (S-3000) for each sent S-1200 of the closing "vo".
     */
    public List<ExclusaoEventosEsocial> gerarExclusaoEvento1200(CoreRequestContext request) throws ExceptionService {
        return gerarExclusao(request, "S-1200");
    }

    /**
     * An exclusion record (S-3000) for each sent S-1210 of the closing "vo".
     */
    public List<ExclusaoEventosEsocial> gerarExclusaoEvento1210(CoreRequestContext request) throws ExceptionService {
        return gerarExclusao(request, "S-1210");
    }

    private List<ExclusaoEventosEsocial> gerarExclusao(CoreRequestContext request, String codigo) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        EsocFechamentoFolha vo = (EsocFechamentoFolha) ServiceSaneamentoColaboradorEsocial.carregar(s, request.getAttribute("vo"));
        List<ExclusaoEventosEsocial> ret = new ArrayList<ExclusaoEventosEsocial>();
        for (EsocPreEvento p : ServiceSaneamentoColaboradorEsocial.preEventos(vo)) {
            if (p.getEsocEvento() == null || p.getEsocEvento().getNrRecibo() == null || !codigo.equals(p.getTipoEventoEsocial().getCodigo())) {
                continue;
            }
            ExclusaoEventosEsocial e = new ExclusaoEventosEsocial();
            e.setEmpresa(vo.getEmpresa());
            e.setDataCadastro(new Date());
            e.setDataAtualizacao(new Timestamp(System.currentTimeMillis()));
            e.setEsocEventoAExcluir(p.getEsocEvento());
            e.setTipoEventoEsocial(p.getTipoEventoEsocial());
            e.setPeriodoApuracao(vo.getPeriodoApuracao());
            e.setColaborador(p.getColaborador());
            if (p.getColaborador() != null && p.getColaborador().getPessoa().getComplemento() != null) {
                e.setCpf(p.getColaborador().getPessoa().getComplemento().getCnpj());
            }
            e.setNumeroRecibo(p.getEsocEvento().getNrRecibo());
            e.setMotivo("Exclusao do evento " + codigo + " do fechamento da folha");
            s.save(e);
            ret.add(e);
        }
        if (ret.isEmpty()) {
            throw new ExceptionService("Nenhum evento " + codigo + " enviado neste fechamento.");
        }
        return ret;
    }

    /**
     * Makes again the pre-events of the closing "vo" that were not sent yet.
     */
    public EsocFechamentoFolha reprocessarFechamento(CoreRequestContext request) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        EsocFechamentoFolha vo = (EsocFechamentoFolha) ServiceSaneamentoColaboradorEsocial.carregar(s, request.getAttribute("vo"));
        for (Iterator<EsocPreEvento> it = ServiceSaneamentoColaboradorEsocial.preEventos(vo).iterator(); it.hasNext();) {
            EsocPreEvento p = it.next();
            if (p.getEsocEvento() == null) {
                if (p.getEventoAnterior() != null) {
                    p.getEventoAnterior().setEventoPosterior(null);
                }
                it.remove();
            }
        }
        s.flush();
        gerarPreEventos(s, vo);
        return vo;
    }
}
