package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ClassificacaoMarketing;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacao;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacaoContato;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.VersaoMentor;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.dao.BaseDAO;

/**
 * Queries of the relationships (RelPessoaContato). Flags (Short/Integer) filter when they are 1.
 * tipoPesq and filtrarSetor are taken but not applied.
 */
public class DAORelPessoaContato extends BaseDAO {

    @Override
    public Class getVOClass() {
        return RelPessoaContato.class;
    }

    /**
     * The greatest protocol number plus one; 1 when there is none.
     */
    public Integer findProximoNrProtocolo() {
        List ret = executeHQL(new HashMap(), "select max(r.nrProtocolo) from RelPessoaContato r");
        Integer max = ret.isEmpty() ? null : (Integer) ret.get(0);
        return max == null ? 1 : max + 1;
    }

    /**
     * The open relationships dated in the period, of the classification and of the user when
     * given, and only the suggestions when sugestao is 1.
     */
    public List findRelacionadosAbertos(Date dataIn, Date dataFim, ClassificacaoMarketing cl, Usuario u, Short tipoPesq, Short sugestao) {
        Map params = new HashMap();
        String hql = abertos(params, dataIn, dataFim, cl, u);
        if (isSim(sugestao)) {
            hql += " and r.sugestao = 1";
        }
        return executeHQL(params, hql + " order by r.dataRelacionamento");
    }

    public List findRelacionadosVersao(VersaoMentor versao) {
        Map params = new HashMap();
        params.put("versao", versao);
        return executeHQL(params, "from RelPessoaContato r where r.versaoMentor = :versao order by r.identificador");
    }

    /**
     * As findRelacionadosAbertos, of the marketing origin when given.
     */
    public List findRelacionadosMarketingAbertos(Date dataIn, Date dataFim, ClassificacaoMarketing cl, ProcedenciaSolicitacao pr, Usuario u, Short filtrarSetor) {
        Map params = new HashMap();
        String hql = abertos(params, dataIn, dataFim, cl, u);
        if (pr != null) {
            params.put("procedencia", pr);
            hql += " and r.procedenciaSolicitacao = :procedencia";
        }
        return executeHQL(params, hql + " order by r.dataRelacionamento");
    }

    private String abertos(Map params, Date dataIn, Date dataFim, ClassificacaoMarketing cl, Usuario u) {
        params.put("dataIn", dataIn);
        params.put("dataFim", dataFim);
        String hql = "from RelPessoaContato r where (r.finalizado is null or r.finalizado <> 1)"
                + " and r.dataRelacionamento between :dataIn and :dataFim";
        if (cl != null) {
            params.put("classificacao", cl);
            hql += " and r.classificacaoMarketing = :classificacao";
        }
        if (u != null) {
            params.put("usuario", u);
            hql += " and r.usuario = :usuario";
        }
        return hql;
    }

    /**
     * One map a relationship for the listing by origin: identificador, nrProtocolo, dataCadastro
     * (the relationship's date), dataFinalizacao, the origin and the client; procedures and
     * clients filter by identifier range.
     */
    public List getListagemRelacionamentoPorProcedencia(Integer filtrarData, Date dataInicial, Date dataFinal, Integer filtrarProcedencia,
            Integer procedenciaInicial, Integer procedenciaFinal, Integer filtrarCliente, Integer clienteInicial, Integer clienteFinal) {
        Map params = new HashMap();
        String hql = "select new map(r.identificador as identificador, r.nrProtocolo as nrProtocolo, r.assunto as assunto,"
                + " r.dataRelacionamento as dataCadastro, r.dataFinalizacao as dataFinalizacao,"
                + " p.identificador as idProcedencia, p.descricao as procedencia, c.identificador as idCliente)"
                + " from RelPessoaContato r left join r.procedenciaSolicitacaoContato p left join r.clienteContSistemas c where 1 = 1";
        if (isSim(filtrarData)) {
            params.put("dataInicial", dataInicial);
            params.put("dataFinal", dataFinal);
            hql += " and r.dataRelacionamento between :dataInicial and :dataFinal";
        }
        if (isSim(filtrarProcedencia)) {
            params.put("procedenciaInicial", procedenciaInicial.longValue());
            params.put("procedenciaFinal", procedenciaFinal.longValue());
            hql += " and p.identificador between :procedenciaInicial and :procedenciaFinal";
        }
        if (isSim(filtrarCliente)) {
            params.put("clienteInicial", clienteInicial.longValue());
            params.put("clienteFinal", clienteFinal.longValue());
            hql += " and c.identificador between :clienteInicial and :clienteFinal";
        }
        return executeHQL(params, hql + " order by p.identificador, r.dataRelacionamento");
    }

    /**
     * The open schedules (RelPessoaContatoLog) of the given hour types dated in the period, of the
     * user when filtrarUsuario is 1.
     */
    public List findRelacionamentosAgendados(List tipos, Short filtrarUsuario, Usuario usuario, Date dataInicial, Date dataFinal) {
        Map params = new HashMap();
        params.put("tipos", tipos);
        params.put("dataInicial", dataInicial);
        params.put("dataFinal", dataFinal);
        String hql = "from RelPessoaContatoLog l where (l.finalizado is null or l.finalizado <> 1)"
                + " and l.tipoHoraTouch in (:tipos) and l.dataAgendamento between :dataInicial and :dataFinal";
        if (isSim(filtrarUsuario)) {
            params.put("usuario", usuario);
            hql += " and l.usuario = :usuario";
        }
        return executeHQL(params, hql + " order by l.dataAgendamento");
    }

    /**
     * The last (greatest identifier) child of the origin; null when it has none.
     */
    public ProcedenciaSolicitacaoContato findMaxFilhoProcedencia(ProcedenciaSolicitacaoContato proc) {
        Map params = new HashMap();
        params.put("pai", proc);
        List ret = executeHQL(params, "from ProcedenciaSolicitacaoContato p where p.procedenciaPai = :pai order by p.identificador desc");
        return ret.isEmpty() ? null : (ProcedenciaSolicitacaoContato) ret.get(0);
    }

    private static boolean isSim(Number flag) {
        return flag != null && flag.intValue() == 1;
    }
}
