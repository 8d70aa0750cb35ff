/*
 * Finds maintenance plans and their assets that still need service orders, builds unsaved orders
 * for them, and saves or deletes the generation that holds them. getPlanoManutencaoAtivoTodos
 * queries the plans, builds one plan-asset row per plan through buildPlanosManutencaoAtivoAtivos,
 * and filters out assets by location and by orders already programmed.
 * gerarOrdemServicoPlanoManutencao turns the remaining rows into orders wrapped in date changes,
 * which salvarGeracao persists in one transaction. existeOrdemServico is the order-count query
 * behind both exclusion filters, and every query runs in CoreBdUtil's current Hibernate session.
 */
package mentorcore.service.impl.geracaoordemservicoplanomanutencao;

import com.touchcomp.basementor.model.vo.AtivoDataUltimaManutencao;
import com.touchcomp.basementor.model.vo.AtivoTipoPontoControle;
import com.touchcomp.basementor.model.vo.CronogramaOrdemServico;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.GeracaoOrdemServicoPlanoManutencao;
import com.touchcomp.basementor.model.vo.LocalizacaoAtivo;
import com.touchcomp.basementor.model.vo.OpcoesManutencEquip;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.OrdemServicoAlteracaoDataProgramacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivo;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivoAtivo;
import com.touchcomp.basementor.model.vo.SetorExecutante;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Session;
import org.hibernate.query.Query;

public class UtilityGeracaoOrdemServicoPlanoManutencao {

    // tipoDataUltimaManutencao of OpcoesManutencEquip: the planned date of the order; any other
    // value takes the closing date.
    private static final short DATA_PROGRAMADA = 0;

    /**
     * The date of the asset's last closed service order of the plan, or null when it has none.
     */
    public static Date getDataUltimaManutencao(PlanoManutencaoAtivo plano, Equipamento ativo, Short tipoData) {
        // A null tipoData also selects the closing date. Only closings with osFechada 1 count, and
        // max over no matching rows yields null.
        String data = tipoData != null && tipoData == DATA_PROGRAMADA ? "o.dataProgramada" : "f.dataFechamento";
        return (Date) CoreBdUtil.getInstance().getSession()
                .createQuery("select max(" + data + ") from FechamentoOrdemServico f join f.ordemServico o"
                        + " join o.planosManutencaoAtivo p where p = :plano and o.equipamento = :ativo and f.osFechada = 1")
                .setParameter("plano", plano)
                .setParameter("ativo", ativo)
                .uniqueResult();
    }

    /**
     * The plans whose executing sector (when given) matches, split by control type (1 cumulative,
     * 2 periodic, 3 on demand) and built into plan-asset rows with the filters applied.
     */
    public static List<PlanoManutencaoAtivoAtivo> getPlanoManutencaoAtivoTodos(Date dataInicial, Date dataFinal, SetorExecutante setor,
            LocalizacaoAtivo localizacao, Short apenasEmpresaLogada, Empresa empresa, Short tipoDataUltimaManutencao,
            Short gerarOSAtivoNaoExisteOS) throws ExceptionService {
        // The "1 = 1" lets each optional filter be appended with "and". The left join keeps plans
        // without sectors when no sector is asked for, and distinct removes the repeats that a
        // plan with several sectors would produce.
        String hql = "select distinct p from PlanoManutencaoAtivo p left join p.setorExecutantesServicos s where 1 = 1";
        if (setor != null) {
            hql += " and s.setorExecutante = :setor";
        }
        // The company filter applies only when apenasEmpresaLogada is 1. Parameters are bound
        // under the same conditions as the clauses, so the query and its bindings always match.
        if (isSim(apenasEmpresaLogada)) {
            hql += " and p.empresa = :empresa";
        }
        Query query = CoreBdUtil.getInstance().getSession().createQuery(hql);
        if (setor != null) {
            query.setParameter("setor", setor);
        }
        if (isSim(apenasEmpresaLogada)) {
            query.setParameter("empresa", empresa);
        }
        List<PlanoManutencaoAtivo> planos = query.list();
        List<PlanoManutencaoAtivo> acumulativos = new ArrayList<>();
        List<PlanoManutencaoAtivo> periodicos = new ArrayList<>();
        List<PlanoManutencaoAtivo> demanda = new ArrayList<>();
        for (PlanoManutencaoAtivo plano : planos) {
            // Plans with no control type, or with a type outside 1 to 3, are dropped. Because of
            // the three lists, the result is ordered cumulative, then periodic, then on demand.
            Long tipo = plano.getTipoControle() != null ? plano.getTipoControle().getIdentificador() : null;
            if (tipo == null) {
                continue;
            }
            if (tipo == 1) {
                acumulativos.add(plano);
            } else if (tipo == 2) {
                periodicos.add(plano);
            } else if (tipo == 3) {
                demanda.add(plano);
            }
        }
        // validar is passed as true, so plans whose assets were all excluded by the open-order
        // rule are already gone.
        List<PlanoManutencaoAtivoAtivo> ret = buildPlanosManutencaoAtivoAtivos(acumulativos, periodicos, demanda, empresa, true,
                tipoDataUltimaManutencao, gerarOSAtivoNaoExisteOS);
        // Filters on the assets: location, and no order of the plan already programmed in the period.
        for (PlanoManutencaoAtivoAtivo p : ret) {
            List<AtivoTipoPontoControle> manter = new ArrayList<>();
            for (AtivoTipoPontoControle a : p.getAtivoTipoPontoControle()) {
                // The filter's equals is called with the asset's location, so an asset with a null
                // location never matches when a location is given.
                if (localizacao != null && !localizacao.equals(a.getAtivo().getLocalizacaoAtivo())) {
                    continue;
                }
                // The period filter applies only when both dates are given. Any order of the plan
                // programmed in the range, open or closed, excludes the asset.
                if (dataInicial != null && dataFinal != null
                        && existeOrdemServico(p.getPlanoManutencaoAtivo(), a.getAtivo(), dataInicial, dataFinal, false)) {
                    continue;
                }
                manter.add(a);
            }
            // retainAll trims the list the row already holds, rather than replacing it.
            p.getAtivoTipoPontoControle().retainAll(manter);
        }
        // Rows that the filters emptied are dropped from the result.
        List<PlanoManutencaoAtivoAtivo> comAtivos = new ArrayList<>();
        for (PlanoManutencaoAtivoAtivo p : ret) {
            if (!p.getAtivoTipoPontoControle().isEmpty()) {
                comAtivos.add(p);
            }
        }
        return comAtivos;
    }

    /**
     * One plan-asset row per plan, holding one control point per asset of the plan. With
     * gerarOSAtivoNaoExisteOS set, assets that already have an open order of the plan are left out;
     * with validar, plans without assets are left out.
     */
    public static List<PlanoManutencaoAtivoAtivo> buildPlanosManutencaoAtivoAtivos(List<PlanoManutencaoAtivo> acumulativos,
            List<PlanoManutencaoAtivo> periodicos, List<PlanoManutencaoAtivo> demanda, Empresa empresa, boolean validar,
            Short tipoDataUltimaManutencao, Short gerarOSAtivoNaoExisteOS) throws ExceptionService {
        // The lists are concatenated into a copy, so the caller's lists are not changed.
        List<PlanoManutencaoAtivo> todos = new ArrayList<>(acumulativos);
        todos.addAll(periodicos);
        todos.addAll(demanda);
        List<PlanoManutencaoAtivoAtivo> ret = new ArrayList<>();
        for (PlanoManutencaoAtivo plano : todos) {
            PlanoManutencaoAtivoAtivo pa = new PlanoManutencaoAtivoAtivo();
            pa.setDataCadastro(new Date());
            pa.setEmpresa(empresa);
            pa.setPlanoManutencaoAtivo(plano);
            pa.setAtivoTipoPontoControle(new ArrayList<>());
            if (plano.getAtivos() != null) {
                for (AtivoDataUltimaManutencao ativo : plano.getAtivos()) {
                    // Only open orders of the plan, of any date, exclude an asset. With the flag
                    // null or other than 1, every asset is kept.
                    if (isSim(gerarOSAtivoNaoExisteOS) && existeOrdemServico(plano, ativo.getAtivo(), null, null, true)) {
                        continue;
                    }
                    AtivoTipoPontoControle a = new AtivoTipoPontoControle();
                    a.setAtivo(ativo.getAtivo());
                    a.setDataCadastro(new Date());
                    a.setEmpresa(empresa);
                    // Each control point refers back to its row.
                    a.setPlanoManutencaoAtivoAtivo(pa);
                    pa.getAtivoTipoPontoControle().add(a);
                }
            }
            // With validar false, rows without assets are returned as well.
            if (validar && pa.getAtivoTipoPontoControle().isEmpty()) {
                continue;
            }
            ret.add(pa);
        }
        return ret;
    }

    /**
     * A new open order (not saved) for each asset of each plan, with its schedule, wrapped in an
     * order change that keeps the programmed date. The programmed date is the start of the period,
     * or today when none is given.
     */
    public static List<OrdemServicoAlteracaoDataProgramacao> gerarOrdemServicoPlanoManutencao(List<PlanoManutencaoAtivoAtivo> planos,
            Short tipoDataUltimaManutencao, Date dataInicial, Date dataFinal, OpcoesManutencEquip opcoes, Pessoa solicitante,
            Pessoa responsavel) throws ExceptionService {
        List<OrdemServicoAlteracaoDataProgramacao> ret = new ArrayList<>();
        // Every generated order gets the same programmed date.
        Date dataProgramada = dataInicial != null ? dataInicial : new Date();
        for (PlanoManutencaoAtivoAtivo plano : planos) {
            PlanoManutencaoAtivo pm = plano.getPlanoManutencaoAtivo();
            // The plan's first executing sector is used. A plan without one stops the whole
            // generation with an exception, so no partial list is returned.
            SetorExecutante setor = pm.getSetorExecutantesServicos() != null && !pm.getSetorExecutantesServicos().isEmpty()
                    ? pm.getSetorExecutantesServicos().get(0).getSetorExecutante() : null;
            if (setor == null) {
                throw new ExceptionService("O Plano de Manutenção " + pm.getIdentificador() + " não tem Setor Executante.");
            }
            for (AtivoTipoPontoControle ativo : plano.getAtivoTipoPontoControle()) {
                OrdemServico os = new OrdemServico();
                os.setEquipamento(ativo.getAtivo());
                os.setCentroCusto(ativo.getAtivo().getCentroCusto());
                // The company comes from the row, not from the asset.
                os.setEmpresa(plano.getEmpresa());
                os.setDataEmissao(new Date());
                os.setDataProgramada(dataProgramada);
                os.setSetorExecutante(setor);
                // Status 0 with no closing makes the order open, so once saved it is counted by
                // existeOrdemServico with apenasAbertas.
                os.setStatus((short) 0);
                os.setSolicitante(solicitante);
                os.setResponsavel(responsavel);
                // The order is linked to this single plan, which is the link that
                // existeOrdemServico's join follows.
                os.setPlanosManutencaoAtivo(new ArrayList<>(Arrays.asList(pm)));
                CronogramaOrdemServico cronograma = new CronogramaOrdemServico();
                cronograma.setOrdemServico(os);
                os.setCronogramaOrdemServico(cronograma);
                OrdemServicoAlteracaoDataProgramacao alt = new OrdemServicoAlteracaoDataProgramacao();
                alt.setOrdemServico(os);
                // The old date is the proposed one. A real date chosen later replaces the
                // programmed date in salvarGeracao.
                alt.setDataProgramacaoAntiga(dataProgramada);
                ret.add(alt);
            }
        }
        return ret;
    }

    /**
     * Saves the generation in one transaction. Each order of a change is saved first with its new
     * programmed date (the number of the order is its identifier), then its schedule, then the
     * generation with its plans, changes and schedules.
     */
    public static GeracaoOrdemServicoPlanoManutencao salvarGeracao(CoreRequestContext context) throws ExceptionService {
        final GeracaoOrdemServicoPlanoManutencao geracao = (GeracaoOrdemServicoPlanoManutencao) context.getAttribute("geracaoOrdemServicoPlanoManutencao");
        try {
            // All saves run in one executeInTransaction call. Any failure is rethrown as
            // ExceptionService with a prefixed message.
            return CoreBdUtil.getInstance().executeInTransaction(() -> {
                Session session = CoreBdUtil.getInstance().getSession();
                geracao.setDataAtualizacao(new Timestamp(System.currentTimeMillis()));
                if (geracao.getOrdemServicoAlteracaoDataProgramacao() != null) {
                    for (OrdemServicoAlteracaoDataProgramacao alt : geracao.getOrdemServicoAlteracaoDataProgramacao()) {
                        OrdemServico os = alt.getOrdemServico();
                        // When no real date was chosen, the proposed date is kept.
                        if (alt.getDataProgramacaoReal() != null) {
                            os.setDataProgramada(alt.getDataProgramacaoReal());
                        }
                        // The schedule is detached before the order is saved and saved afterwards
                        // with the saved order set on it, then reattached. This way the schedule
                        // always references an order that already has an identifier.
                        CronogramaOrdemServico cronograma = os.getCronogramaOrdemServico();
                        os.setCronogramaOrdemServico(null);
                        session.saveOrUpdate(os);
                        // Only orders without a code get one, copied from the generated
                        // identifier: identifier 1520 gives code "1520".
                        if (os.getCodigo() == null) {
                            os.setCodigo(String.valueOf(os.getIdentificador()));
                        }
                        if (cronograma != null) {
                            cronograma.setOrdemServico(os);
                            session.saveOrUpdate(cronograma);
                            os.setCronogramaOrdemServico(cronograma);
                        }
                    }
                }
                // The generation is saved last, so the orders it references are already saved.
                session.saveOrUpdate(geracao);
                return geracao;
            });
        } catch (Exception ex) {
            throw new ExceptionService("Erro ao salvar a geração: " + ex.getMessage(), ex);
        }
    }

    /**
     * Deletes the generation with its plans, changes and schedules; the orders it created stay.
     */
    public static void deleteGeracao(GeracaoOrdemServicoPlanoManutencao geracao) throws ExceptionService {
        // A null generation is a no-op.
        if (geracao == null) {
            return;
        }
        try {
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                Session session = CoreBdUtil.getInstance().getSession();
                // The generation is reloaded by identifier in the current session, and that
                // managed instance is deleted.
                session.delete(session.get(GeracaoOrdemServicoPlanoManutencao.class, geracao.getIdentificador()));
                return null;
            });
        } catch (Exception ex) {
            throw new ExceptionService("Erro ao excluir a geração: " + ex.getMessage(), ex);
        }
    }

    /**
     * True when the asset has an order of the plan: only open ones (not closed) when apenasAbertas,
     * and only programmed in the period when the dates are given.
     */
    private static boolean existeOrdemServico(PlanoManutencaoAtivo plano, Equipamento ativo, Date dataInicial, Date dataFinal,
            boolean apenasAbertas) {
        // An unsaved plan can have no orders, so no query is run.
        if (plano.getIdentificador() == null) {
            return false;
        }
        String hql = "select count(o) from OrdemServico o join o.planosManutencaoAtivo p left join o.fechamentoOrdemServico f"
                + " where p = :plano and o.equipamento = :ativo";
        if (apenasAbertas) {
            // An order is open when it has no closing row, or its closing has osFechada null or
            // other than 1. The left join keeps orders that have no closing.
            hql += " and (f is null or f.osFechada is null or f.osFechada <> 1)";
        }
        if (dataInicial != null && dataFinal != null) {
            // between includes both ends of the period.
            hql += " and o.dataProgramada between :dataInicial and :dataFinal";
        }
        Query query = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setParameter("plano", plano)
                .setParameter("ativo", ativo);
        if (dataInicial != null && dataFinal != null) {
            query.setParameter("dataInicial", dataInicial);
            query.setParameter("dataFinal", dataFinal);
        }
        // The count comes back as a Number and is compared as a long.
        return ((Number) query.uniqueResult()).longValue() > 0;
    }

    private static boolean isSim(Short flag) {
        // Only 1 means yes; null and every other value mean no.
        return flag != null && flag == 1;
    }
}
