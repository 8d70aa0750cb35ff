package mentor.service.impl;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.constants.enums.EnumEsocialTipoEvento;
import com.touchcomp.basementor.constants.enums.esocial.EnumConstEventoProducao;
import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EmissaoAvisoTrabalhado;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EsocCondicoesAmbientaisTrabalho;
import com.touchcomp.basementor.model.vo.EsocMonitoramentoSaude;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.EsocSolicitacaoPagamentoContigencia;
import com.touchcomp.basementor.model.vo.ExclusaoEventosEsocial;
import com.touchcomp.basementor.model.vo.ItemSaneamentoDadosColaborador;
import com.touchcomp.basementor.model.vo.LancamentoAtestado;
import com.touchcomp.basementor.model.vo.SaneamentoDadosColaborador;
import com.touchcomp.basementor.model.vo.TipoEventoEsocial;
import com.touchcomp.basementor.model.vo.TransferenciaColaborador;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.commons.beanutils.PropertyUtils;
import org.hibernate.Hibernate;
import org.hibernate.Session;

/**
 * The eSocial events of the collaborators' records.
 */
public class ServiceSaneamentoColaboradorEsocial extends Service {

    /**
     * The eSocial pre-event of the notice of dismissal "vo" (S-2250, aviso previo) of the company
     * "empresa", to be sent with the events; when the notice already has one, the new one follows
     * it (the notice's cancellation reason tells that it cancels the notice).
     */
    public EmissaoAvisoTrabalhado gerarAvisoPrevio(CoreRequestContext request) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        EmissaoAvisoTrabalhado vo = (EmissaoAvisoTrabalhado) carregar(s, request.getAttribute("vo"));
        EsocPreEvento p = novoPreEvento(s, "S-2250", (Empresa) request.getAttribute("empresa"), vo.getColaborador(), preEventos(vo), vo.toString());
        p.setEmissaoAviso(vo);
        s.save(p);
        preEventos(vo).add(p);
        return vo;
    }

    /**
     * The eSocial pre-event of the sick note "vo" (S-2230, temporary leave), of its start or, with
     * "tipo" AF_RETORNO, of its return.
     */
    public LancamentoAtestado gerarEventoAtestado(CoreRequestContext request) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        LancamentoAtestado vo = (LancamentoAtestado) carregar(s, request.getAttribute("vo"));
        EsocPreEvento p = novoPreEvento(s, "S-2230", (Empresa) request.getAttribute("empresa"), vo.getColaborador(), preEventos(vo),
                vo + descricaoTipo(request));
        p.setLancamentoAtestado(vo);
        s.save(p);
        preEventos(vo).add(p);
        return vo;
    }

    /**
     * The eSocial pre-event of the leave "vo" (S-2230), of its start (AF_SAIDA) or its return
     * (AF_RETORNO), as "tipo" says.
     */
    public AfastamentoColaborador gerarEventoAfastamento(CoreRequestContext request) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        AfastamentoColaborador vo = (AfastamentoColaborador) carregar(s, request.getAttribute("vo"));
        EsocPreEvento p = novoPreEvento(s, "S-2230", (Empresa) request.getAttribute("empresa"), vo.getColaborador(), preEventos(vo),
                vo + descricaoTipo(request));
        p.setAfastamentoColaborador(vo);
        s.save(p);
        preEventos(vo).add(p);
        return vo;
    }

    /**
     * The eSocial pre-events of the transfer "vo" between companies of different groups: the end of
     * the bond in the old company (S-2299) and the admission in the new one (S-2200).
     */
    public TransferenciaColaborador gerarEventoTransferencia(CoreRequestContext request) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        TransferenciaColaborador vo = (TransferenciaColaborador) carregar(s, request.getAttribute("vo"));
        EsocPreEvento saida = novoPreEvento(s, "S-2299", vo.getEmpresa(), vo.getColaborador(), preEventos(vo), vo + " - saida");
        saida.setTransferenciaColaborador(vo);
        EsocPreEvento entrada = novoPreEvento(s, "S-2200", vo.getEmpresaNova(), vo.getColaborador(), preEventos(vo), vo + " - admissao");
        entrada.setTransferenciaColaborador(vo);
        s.save(saida);
        s.save(entrada);
        preEventos(vo).add(saida);
        preEventos(vo).add(entrada);
        return vo;
    }

    /**
     * The change of the collaborator's personal data (S-2205) on "dataAlteracao".
     */
    public Colaborador gerarEventoAlteracaoCadastral2205(CoreRequestContext request) throws ExceptionService {
        return gerarEventoAlteracaoColaborador(request, "S-2205", " - alteracao cadastral");
    }

    /**
     * The change of the employee's contract (S-2206) on "dataAlteracao".
     */
    public Colaborador gerarEventoAlteracaoContrato2206(CoreRequestContext request) throws ExceptionService {
        return gerarEventoAlteracaoColaborador(request, "S-2206", " - alteracao contratual");
    }

    /**
     * The change of the contract of a worker without employment bond (S-2306) on "dataAlteracao".
     */
    public Colaborador gerarEventoAlteracaoContrato2306(CoreRequestContext request) throws ExceptionService {
        return gerarEventoAlteracaoColaborador(request, "S-2306", " - alteracao contratual TSV");
    }

    private Colaborador gerarEventoAlteracaoColaborador(CoreRequestContext request, String codigo, String descricao) throws ExceptionService {
        Date data = (Date) request.getAttribute("dataAlteracao");
        if (data == null) {
            throw new ExceptionService("Informe a data da alteracao.");
        }
        Session s = CoreBdUtil.getInstance().getSession();
        Colaborador vo = (Colaborador) carregar(s, request.getAttribute("vo"));
        // Each change is an event of its own, not a correction of the previous one.
        EsocPreEvento p = novoPreEvento(s, codigo, (Empresa) request.getAttribute("empresa"), vo, Collections.<EsocPreEvento>emptyList(),
                vo + descricao + " " + new SimpleDateFormat("dd/MM/yyyy").format(data));
        p.setDataInicioVal(data);
        s.save(p);
        preEventos(vo).add(p);
        return vo;
    }

    /**
     * The exclusion (S-3000) of the event that the record "vo" names.
     */
    public ExclusaoEventosEsocial gerarEventoExclusao(CoreRequestContext request) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        ExclusaoEventosEsocial vo = (ExclusaoEventosEsocial) carregar(s, request.getAttribute("vo"));
        EsocPreEvento p = novoPreEvento(s, "S-3000", (Empresa) request.getAttribute("empresa"), vo.getColaborador(), preEventos(vo), vo.toString());
        p.setExclusaoEventos(vo);
        s.save(p);
        preEventos(vo).add(p);
        return vo;
    }

    /**
     * The rectification of the last event of kind "tipoRet" (the register's number) of the record
     * "vo", in the environment "tipoEvento"; it follows that event and carries its receipt.
     */
    public InterfaceVOEsocial gerarEventoRetificacao(CoreRequestContext request) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        InterfaceVOEsocial vo = (InterfaceVOEsocial) carregar(s, request.getAttribute("vo"));
        Long tipoRet = (Long) request.getAttribute("tipoRet");
        String codigo = "S-" + (tipoRet.equals(ConstantsESocial.RETIFICAR_AFASTAMENTO_SAIDA) || tipoRet.equals(ConstantsESocial.RETIFICAR_AFASTAMENTO_RETORNO)
                ? ConstantsESocial.REGISTRO_2230 : tipoRet);
        EsocPreEvento anterior = null;
        for (EsocPreEvento p : preEventos(vo)) {
            if (p.getEventoPosterior() == null && p.getTipoEventoEsocial() != null && codigo.equals(p.getTipoEventoEsocial().getCodigo())) {
                anterior = p;
            }
        }
        if (anterior == null) {
            throw new ExceptionService("Nenhum evento " + codigo + " gerado para este registro.");
        }
        EsocPreEvento p = novoPreEvento(s, codigo, (Empresa) request.getAttribute("empresa"), anterior.getColaborador(), preEventos(vo),
                anterior.getDescricaoEntidade() + " - retificacao");
        p.setEventoProdRestritaProducao((Short) request.getAttribute("tipoEvento"));
        p.setEventoRetificacao((short) 1);
        if (anterior.getEsocEvento() != null) {
            p.setNumeroReciboRetificado(anterior.getEsocEvento().getNrRecibo());
        }
        p.setDataInicioVal(anterior.getDataInicioVal());
        p.setAfastamentoColaborador(anterior.getAfastamentoColaborador());
        p.setLancamentoAtestado(anterior.getLancamentoAtestado());
        p.setAquisicaoProducaoRural(anterior.getAquisicaoProducaoRural());
        p.setMonitoramento(anterior.getMonitoramento());
        p.setCondicoes(anterior.getCondicoes());
        s.save(p);
        preEventos(vo).add(p);
        return vo;
    }

    /**
     * The health monitoring event (S-2220) of the record "vo".
     */
    public EsocMonitoramentoSaude gerarEventoMonitoramento(CoreRequestContext request) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        EsocMonitoramentoSaude vo = (EsocMonitoramentoSaude) carregar(s, request.getAttribute("vo"));
        EsocPreEvento p = novoPreEvento(s, "S-2220", (Empresa) request.getAttribute("empresa"), vo.getColaborador(), preEventos(vo), vo.toString());
        s.save(p);
        preEventos(vo).add(p);
        return vo;
    }

    /**
     * The environmental working conditions event (S-2240) of the record "vo".
     */
    public EsocCondicoesAmbientaisTrabalho gerarEventoCondicoes(CoreRequestContext request) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        EsocCondicoesAmbientaisTrabalho vo = (EsocCondicoesAmbientaisTrabalho) carregar(s, request.getAttribute("vo"));
        EsocPreEvento p = novoPreEvento(s, "S-2240", (Empresa) request.getAttribute("empresa"), vo.getColaborador(), preEventos(vo), vo.toString());
        s.save(p);
        preEventos(vo).add(p);
        return vo;
    }

    /**
     * The request of totalization for payment in contingency (S-1295) of the record "vo".
     */
    public EsocSolicitacaoPagamentoContigencia esocEventoPagContigencia(CoreRequestContext request) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        EsocSolicitacaoPagamentoContigencia vo = (EsocSolicitacaoPagamentoContigencia) carregar(s, request.getAttribute("vo"));
        EsocPreEvento p = novoPreEvento(s, "S-1295", (Empresa) request.getAttribute("empresa"), null, preEventos(vo), vo.toString());
        p.setDataInicioVal(vo.getPeriodoApuracao());
        s.save(p);
        preEventos(vo).add(p);
        return vo;
    }

    /**
     * Saves the sanitation of the collaborators' data "vo" with its items.
     */
    public SaneamentoDadosColaborador salvarSaneamentoDadosColaborador(CoreRequestContext request) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        SaneamentoDadosColaborador tela = (SaneamentoDadosColaborador) request.getAttribute("vo");
        SaneamentoDadosColaborador vo = (SaneamentoDadosColaborador) s.merge(tela);
        // The items are not mapped on the header: each is saved pointing to the saved header.
        List itens = new ArrayList();
        for (Object o : tela.getItemSaneamento() == null ? Collections.emptyList() : tela.getItemSaneamento()) {
            ((ItemSaneamentoDadosColaborador) o).setSaneamentoDadosColaborador(vo);
            itens.add(s.merge(o));
        }
        vo.setItemSaneamento(itens);
        s.flush();
        return vo;
    }

    // The stored record of the screen's copy "vo" (the screen saved it just before), or "vo" merged
    // when it is not stored.
    static Object carregar(Session s, Object vo) throws ExceptionService {
        try {
            Serializable id = (Serializable) PropertyUtils.getProperty(vo, "identificador");
            Object atual = id == null ? null : s.get(Hibernate.getClass(vo), id);
            return atual != null ? atual : s.merge(vo);
        } catch (ReflectiveOperationException ex) {
            throw new ExceptionService(ex.getMessage());
        }
    }

    // The record's pre-event list, made when a new record has none yet.
    static List<EsocPreEvento> preEventos(Object vo) throws ExceptionService {
        try {
            List<EsocPreEvento> lista = (List<EsocPreEvento>) PropertyUtils.getProperty(vo, "preEventosEsocial");
            if (lista == null) {
                lista = new ArrayList<EsocPreEvento>();
                PropertyUtils.setProperty(vo, "preEventosEsocial", lista);
            }
            return lista;
        } catch (ReflectiveOperationException ex) {
            throw new ExceptionService(ex.getMessage());
        }
    }

    private static String descricaoTipo(CoreRequestContext request) {
        return ConstantsESocial.AF_RETORNO.equals(request.getAttribute("tipo")) ? " - retorno" : " - inicio";
    }

    // A pre-event of the event type "codigo", following the record's last pre-event of that type and
    // collaborator, if any.
    static EsocPreEvento novoPreEvento(Session s, String codigo, Empresa empresa, Colaborador colaborador,
            List<EsocPreEvento> anteriores, String descricao) throws ExceptionService {
        List<TipoEventoEsocial> tipos = s.createQuery("from TipoEventoEsocial t where t.codigo = :codigo")
                .setParameter("codigo", codigo)
                .list();
        if (tipos.isEmpty()) {
            throw new ExceptionService("Tipo de evento " + codigo + " do eSocial nao cadastrado.");
        }
        EsocPreEvento anterior = null;
        for (EsocPreEvento p : anteriores) {
            if (p.getEventoPosterior() == null && p.getTipoEventoEsocial() != null && codigo.equals(p.getTipoEventoEsocial().getCodigo())
                    && Objects.equals(colaborador, p.getColaborador())) {
                anterior = p;
            }
        }
        EsocPreEvento p = new EsocPreEvento();
        p.setTipoEventoEsocial(tipos.get(0));
        p.setEventoProdRestritaProducao(EnumConstEventoProducao.EVENTO_PRODUCAO.getValue());
        p.setTipoEvento(anterior == null ? EnumEsocialTipoEvento.TIPO_EVENTO_INCLUSAO.value : EnumEsocialTipoEvento.TIPO_EVENTO_ALTERACAO.value);
        p.setEventoAnterior(anterior);
        p.setEmpresa(empresa);
        p.setColaborador(colaborador);
        p.setDescricaoEntidade(descricao);
        if (anterior != null) {
            anterior.setEventoPosterior(p);
        }
        return p;
    }
}
