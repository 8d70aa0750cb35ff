package mentor.service.impl;

import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoColaborador;
import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EsocPreEvento;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Session;
import org.hibernate.query.Query;

/**
 * The sanitation of the eSocial's data: the rubrics, functions, working hours and collaborators
 * that the program sends, with how far each one went (not reviewed, reviewed and not sent, sent).
 */
public class ServiceSaneamentoEsocial extends Service {

    // The kinds of collaborator that are workers without employment bond (S-2300).
    private static final List<Long> TIPOS_TSV = Arrays.asList(EnumConstTipoColaborador.AUTONOMO.getValue(),
            EnumConstTipoColaborador.AUTONOMO_FRETE.getValue(), EnumConstTipoColaborador.SOCIO_DIRETOR.getValue(),
            EnumConstTipoColaborador.ESTAGIARIO.getValue());

    /**
     * The rubrics (the events of each kind of calculation), with "filtrarPeriodo" only those used in
     * the payrolls from "periodoInicial" to "periodoFinal"; "tipoBusca" as the screen's combo.
     */
    public List rastrearDadosRubrica(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q;
        if (Short.valueOf((short) 1).equals(request.getAttribute("filtrarPeriodo"))) {
            q = s.createQuery("select distinct t from ItemMovimentoFolha i join i.eventoColaborador.tipoCalculoEvento t"
                    + " where i.movimentoFolha.aberturaPeriodo.dataInicio between :inicio and :fim")
                    .setParameter("inicio", request.getAttribute("periodoInicial"))
                    .setParameter("fim", request.getAttribute("periodoFinal"));
        } else {
            q = s.createQuery("from TipoCalculoEvento t order by t.identificador");
        }
        return filtrar(q.list(), request);
    }

    /**
     * The functions, with "chcfiltrarFuncoes" only those that a collaborator holds.
     */
    public List rastrearFuncao(CoreRequestContext request) {
        String hql = Short.valueOf((short) 1).equals(request.getAttribute("chcfiltrarFuncoes"))
                ? "from Funcao f where exists (select c.identificador from Colaborador c where c.funcao = f) order by f.identificador"
                : "from Funcao f order by f.identificador";
        return filtrar(CoreBdUtil.getInstance().getSession().createQuery(hql).list(), request);
    }

    /**
     * The working hours, with "filtrarHorario" only those that a collaborator works.
     */
    public List rastrearHorarioTrabalho(CoreRequestContext request) {
        String hql = Short.valueOf((short) 1).equals(request.getAttribute("filtrarHorario"))
                ? "from HorarioTrabalho h where exists (select c.identificador from Colaborador c where c.horarioTrabalho = h) order by h.identificador"
                : "from HorarioTrabalho h order by h.identificador";
        return CoreBdUtil.getInstance().getSession().createQuery(hql).list();
    }

    /**
     * The employees (S-2200) of the company's group.
     */
    public List rastrearColaborador(CoreRequestContext request) {
        return colaboradores(request, "not in");
    }

    /**
     * The workers without employment bond (S-2300) of the company's group.
     */
    public List rastrearTrabalhadorSV(CoreRequestContext request) {
        return colaboradores(request, "in");
    }

    private List colaboradores(CoreRequestContext request, String tsv) {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        List list = CoreBdUtil.getInstance().getSession().createQuery("from Colaborador c where c.empresa.grupoEmpresa = :grupo"
                + " and c.tipoColaborador.identificador " + tsv + " (:tipos) order by c.identificador")
                .setParameter("grupo", empresa.getGrupoEmpresa())
                .setParameterList("tipos", TIPOS_TSV)
                .list();
        return filtrar(list, request);
    }

    // The records as "tipoBusca" asks: 1 all, 2 not reviewed (no pre-event), 3 reviewed and not
    // sent, 4 sent with a receipt.
    private static List filtrar(List registros, CoreRequestContext request) {
        String tipoBusca = String.valueOf(request.getAttribute("tipoBusca"));
        if (!Arrays.asList("2", "3", "4").contains(tipoBusca)) {
            return registros;
        }
        List ret = new ArrayList();
        for (Object o : registros) {
            EsocPreEvento ultimo = null;
            for (EsocPreEvento p : ((InterfaceVOEsocial) o).getPreEventosEsocial()) {
                if (p.getEventoPosterior() == null) {
                    ultimo = p;
                }
            }
            boolean enviado = ultimo != null && ultimo.getEsocEvento() != null && ultimo.getEsocEvento().getNrRecibo() != null
                    && !ultimo.getEsocEvento().getNrRecibo().isEmpty();
            if (("2".equals(tipoBusca) && ultimo == null) || ("3".equals(tipoBusca) && ultimo != null && !enviado) || ("4".equals(tipoBusca) && enviado)) {
                ret.add(o);
            }
        }
        return ret;
    }
}
