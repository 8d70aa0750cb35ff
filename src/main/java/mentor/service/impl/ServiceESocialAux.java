package mentor.service.impl;

import com.touchcomp.basementor.constants.enums.EnumEsocialTipoEvento;
import com.touchcomp.basementor.constants.enums.esocial.EnumConstEventoProducao;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EsocCadastroLotacaoTributaria;
import com.touchcomp.basementor.model.vo.EsocEvento;
import com.touchcomp.basementor.model.vo.EsocLoteEventos;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.ExclusaoEventosEsocial;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.OpcoesESocial;
import com.touchcomp.basementor.model.vo.TabelaProcessosEsoc;
import com.touchcomp.basementor.model.vo.TipoEventoEsocial;

import java.util.ArrayList;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * The eSocial pre-events (what is to be sent) and events (what went in a lot) kept here.
 */
public class ServiceESocialAux extends Service {

    /**
     * Deletes the pre-event "esocPreEvento" with the events generated from it.
     */
    public void excluirPreEvento(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        EsocPreEvento p = (EsocPreEvento) s.merge(request.getAttribute("esocPreEvento"));
        excluirEventos(s, p);
        s.delete(p);
    }

    /**
     * Deletes the tax allocation (lotacao tributaria) "vo", whose pre-events go with it, and the
     * events generated from them.
     */
    public void excluirLotacaoNaoEnviado(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        EsocCadastroLotacaoTributaria vo = (EsocCadastroLotacaoTributaria) s.merge(request.getAttribute("vo"));
        for (EsocPreEvento p : vo.getPreEventosEsocial()) {
            excluirEventos(s, p);
        }
        s.delete(vo);
    }

    /**
     * Takes out of the lot "vo" its events not sent yet (status 0), whose pre-events become
     * pending again, and returns the lot.
     */
    public EsocLoteEventos desvincularEventosEsocial(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        EsocLoteEventos vo = (EsocLoteEventos) s.merge(request.getAttribute("vo"));
        for (EsocEvento e : new ArrayList<>(vo.getEventos())) {
            if (e.getStatus() != null && e.getStatus() == 0) {
                if (e.getPreEvento() != null && e.equals(e.getPreEvento().getEsocEvento())) {
                    e.getPreEvento().setEsocEvento(null);
                }
                // The lot owns its events: out of it, the event is deleted.
                vo.getEventos().remove(e);
            }
        }
        return vo;
    }

    /**
     * Deletes the events generated from the pre-event (taking them out of their lots) and
     * unlinks the pre-events that follow it.
     */
    static void excluirEventos(Session s, EsocPreEvento p) {
        p.setEsocEvento(null);
        List<EsocEvento> eventos = s.createQuery("from EsocEvento e where e.preEvento = :pre")
                .setParameter("pre", p)
                .list();
        for (EsocEvento e : eventos) {
            if (e.getEsocLoteEventos() != null) {
                e.getEsocLoteEventos().getEventos().remove(e);
            }
            s.delete(e);
        }
        List<EsocPreEvento> anteriores = s.createQuery("from EsocPreEvento p where p.eventoPosterior = :pre")
                .setParameter("pre", p)
                .list();
        for (EsocPreEvento a : anteriores) {
            a.setEventoPosterior(null);
        }
        s.flush();
    }

    /**
     * Takes the employer "empresa" out of the eSocial's restricted production (test) environment,
     * a call to the government's web service: not available here.
     */
    public void excluirBaseTesteESocial(CoreRequestContext request) throws ExceptionService {
        throw new ExceptionService("O serviço do eSocial não está disponível.");
    }

    /**
     * Makes the eSocial pre-event of the saved record "vo" (employer options S-1000, tax
     * allocation S-1020, job S-1030, legal process S-1070, collaborator's preliminary record
     * S-2190) for the company "empresa", in production: an inclusion the first time, an
     * alteration after the last one went in a lot. A pre-event not sent yet already carries the
     * record, so none is added then. Returns the record.
     */
    public Object criarObjetoESoc(CoreRequestContext request) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        Object vo = s.merge(request.getAttribute("vo"));
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        String codigo;
        String vinculo;
        if (vo instanceof OpcoesESocial) {
            codigo = "S-1000";
            vinculo = null;
            empresa = ((OpcoesESocial) vo).getEmpresaRh().getEmpresa();
        } else if (vo instanceof EsocCadastroLotacaoTributaria) {
            codigo = "S-1020";
            vinculo = "lotacaoTrbutaria";
        } else if (vo instanceof Funcao) {
            codigo = "S-1030";
            vinculo = "funcao";
        } else if (vo instanceof TabelaProcessosEsoc) {
            codigo = "S-1070";
            vinculo = "tabelaProcesso";
        } else if (vo instanceof Colaborador) {
            codigo = "S-2190";
            vinculo = "colaborador";
        } else {
            throw new ExceptionService("Registro sem evento do eSocial: " + vo.getClass().getSimpleName());
        }
        List<TipoEventoEsocial> tipos = s.createQuery("from TipoEventoEsocial t where t.codigo = :codigo")
                .setParameter("codigo", codigo)
                .list();
        if (tipos.isEmpty()) {
            throw new ExceptionService("Tipo de evento " + codigo + " do eSocial nao cadastrado.");
        }
        Query q = s.createQuery("from EsocPreEvento p where p.tipoEventoEsocial = :tipo and p.eventoPosterior is null"
                + " and p.eventoProdRestritaProducao = :producao and p.empresa.grupoEmpresa = :grupo"
                + (vinculo != null ? " and p." + vinculo + " = :vo" : "") + " order by p.identificador desc")
                .setParameter("tipo", tipos.get(0))
                .setParameter("producao", EnumConstEventoProducao.EVENTO_PRODUCAO.getValue())
                .setParameter("grupo", empresa.getGrupoEmpresa())
                .setMaxResults(1);
        if (vinculo != null) {
            q.setParameter("vo", vo);
        }
        List<EsocPreEvento> anteriores = q.list();
        EsocPreEvento anterior = anteriores.isEmpty() ? null : anteriores.get(0);
        if (anterior != null && anterior.getEsocEvento() == null) {
            return vo;
        }
        EsocPreEvento p = new EsocPreEvento();
        p.setTipoEventoEsocial(tipos.get(0));
        p.setEventoProdRestritaProducao(EnumConstEventoProducao.EVENTO_PRODUCAO.getValue());
        p.setTipoEvento(anterior == null ? EnumEsocialTipoEvento.TIPO_EVENTO_INCLUSAO.value : EnumEsocialTipoEvento.TIPO_EVENTO_ALTERACAO.value);
        p.setEventoAnterior(anterior);
        p.setEmpresa(empresa);
        p.setDescricaoEntidade(vo.toString());
        if (vo instanceof EsocCadastroLotacaoTributaria) {
            p.setLotacaoTrbutaria((EsocCadastroLotacaoTributaria) vo);
        } else if (vo instanceof Funcao) {
            p.setFuncao((Funcao) vo);
        } else if (vo instanceof TabelaProcessosEsoc) {
            p.setTabelaProcesso((TabelaProcessosEsoc) vo);
        } else if (vo instanceof Colaborador) {
            p.setColaborador((Colaborador) vo);
        }
        s.save(p);
        if (anterior != null) {
            anterior.setEventoPosterior(p);
        }
        return vo;
    }

    /**
     * After the exclusion event (S-3000) "evento" went in, the event it excluded no longer counts
     * as sent: its pre-event is pending again, so that the record may be sent anew. The excluded
     * event stays in its lot as history.
     */
    public void exclusaoEventosEsocial(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        EsocEvento evento = (EsocEvento) s.merge(request.getAttribute("evento"));
        EsocPreEvento pre = evento.getPreEvento();
        ExclusaoEventosEsocial exclusao = pre != null ? pre.getExclusaoEventos() : null;
        EsocEvento excluido = exclusao != null ? exclusao.getEsocEventoAExcluir() : null;
        if (excluido != null && excluido.getPreEvento() != null && excluido.equals(excluido.getPreEvento().getEsocEvento())) {
            excluido.getPreEvento().setEsocEvento(null);
        }
    }
}
