/*
 * Builds and saves the eSocial pre-event that reports a change to a table record. The record from
 * the request is loaded in the session, and its class name picks the table event code from a fixed
 * map. A helper then creates the pre-event with the record's earlier pre-events. The type,
 * environment, validity start and, for functions, tax allocations and processes, the link to the
 * record are set before saving.
 */
package mentor.service.impl;

import com.touchcomp.basementor.constants.enums.EnumEsocialTipoEvento;
import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementor.model.vo.EsocCadastroLotacaoTributaria;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.TabelaProcessosEsoc;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Session;

/**
 * The change events of the eSocial's tables (S-1000 to S-1070): the employer, its establishments,
 * rubrics, tax allocations, functions, working hours and processes.
 */
public class ServiceAlteracaoESocialAux extends Service {

    // The table event of each kind of record.
    private static final Map<String, String> EVENTOS = new HashMap<String, String>();

    static {
        // Keys are simple class names, matched against the loaded record's real class; rubrics and
        // calculation types share S-1010.
        EVENTOS.put("OpcoesESocial", "S-1000");
        EVENTOS.put("EsocCadastroEstabelcimento", "S-1005");
        EVENTOS.put("Evento", "S-1010");
        EVENTOS.put("TipoCalculoEvento", "S-1010");
        EVENTOS.put("EsocCadastroLotacaoTributaria", "S-1020");
        EVENTOS.put("Funcao", "S-1030");
        EVENTOS.put("HorarioTrabalho", "S-1050");
        EVENTOS.put("TabelaProcessosEsoc", "S-1070");
    }

    /**
     * The change event of the table record "objeto", valid from "dataInicio", in the environment
     * "tipo".
     */
    public EsocPreEvento gerarEventoAlteracaoEsocial(CoreRequestContext request) throws ExceptionService {
        return gerarEventoTabela(request, EnumEsocialTipoEvento.TIPO_EVENTO_ALTERACAO.value, " - alteracao");
    }

    static EsocPreEvento gerarEventoTabela(CoreRequestContext request, short tipoEvento, String descricao) throws ExceptionService {
        Date dataInicio = (Date) request.getAttribute("dataInicio");
        if (dataInicio == null) {
            throw new ExceptionService("Informe a data de inicio da validade.");
        }
        Session s = CoreBdUtil.getInstance().getSession();
        Object objeto = ServiceSaneamentoColaboradorEsocial.carregar(s, request.getAttribute("objeto"));
        // Hibernate.getClass resolves a lazy proxy to its entity class, so the simple name matches
        // the map keys rather than a proxy class name.
        String codigo = EVENTOS.get(org.hibernate.Hibernate.getClass(objeto).getSimpleName());
        if (codigo == null) {
            throw new ExceptionService("Registro sem evento de tabela do eSocial: " + objeto);
        }
        // Only records implementing InterfaceVOEsocial give a list of earlier pre-events; others
        // get an immutable empty list, which is why the add below is guarded by the same check.
        List<EsocPreEvento> anteriores = objeto instanceof InterfaceVOEsocial ? ServiceSaneamentoColaboradorEsocial.preEventos(objeto)
                : Collections.<EsocPreEvento>emptyList();
        EsocPreEvento p = ServiceSaneamentoColaboradorEsocial.novoPreEvento(s, codigo, (Empresa) request.getAttribute("empresa"), null,
                anteriores, objeto + descricao);
        p.setTipoEvento(tipoEvento);
        p.setEventoProdRestritaProducao((Short) request.getAttribute("tipo"));
        p.setDataInicioVal(dataInicio);
        if (objeto instanceof Funcao) {
            p.setFuncao((Funcao) objeto);
        } else if (objeto instanceof EsocCadastroLotacaoTributaria) {
            p.setLotacaoTrbutaria((EsocCadastroLotacaoTributaria) objeto);
        } else if (objeto instanceof TabelaProcessosEsoc) {
            p.setTabelaProcesso((TabelaProcessosEsoc) objeto);
        }
        s.save(p);
        // Adds the saved pre-event to the list of earlier pre-events; this is skipped for other
        // records, whose list is immutable.
        if (objeto instanceof InterfaceVOEsocial) {
            anteriores.add(p);
        }
        return p;
    }
}
