package com.touchcomp.basementorservice.service.impl.integracaobaixatitulos;

import com.touchcomp.basementor.constants.enums.lancamentocontabil.ConstEnumOrigemLoteContabil;
import com.touchcomp.basementor.constants.enums.titulo.EnumConstTituloPagRec;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.ContasBaixa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.IntegracaoBaixaTituloGrupoBaixaFormas;
import com.touchcomp.basementor.model.vo.IntegracaoBaixaTitulos;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.impl.lancamento.SCompCriacaoLancamentoImpl;
import com.touchcomp.basementorservice.service.impl.lotecontabil.SCompCriacaoLoteContabilImpl;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.hibernate.query.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The integrations of title settlements into accounting. A settlement group paid through a value
 * account is posted title by title: a received title debits the value account's ledger account
 * and credits the title's account by the settled value less its discount (interest and fine credit
 * their accounts of the settlement's ContasBaixa, a discount debits its account and credits the
 * title's); a paid title does the reverse. The title's account is the one of the settlement's ContasBaixa, else
 * the title's own.
 */
@Service
public class ServiceIntegracaoBaixaTitulosImpl extends ServiceGenericEntityImpl<IntegracaoBaixaTitulos, Long> {

    @Autowired
    private SCompCriacaoLoteContabilImpl sCompLote;

    @Autowired
    private SCompCriacaoLancamentoImpl sCompLancamento;

    public ServiceIntegracaoBaixaTitulosImpl() {
        super(IntegracaoBaixaTitulos.class);
    }

    /**
     * The company's settlement groups liquidated in the period that no integration holds yet.
     */
    public List<GrupoDeBaixaFormas> buscaBaixas(Date dataInicial, Date dataFinal, OpcoesContabeis opcoes, Empresa empresa) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select g from GrupoDeBaixaFormas g where g.grupoDeBaixa.empresa = :empresa"
                        + " and g.grupoDeBaixa.dataLiquidacao between :dataInicial and :dataFinal"
                        + " and not exists (select i from IntegracaoBaixaTituloGrupoBaixaFormas i where i.grupoDeBaixaFormas = g)"
                        + " order by g.grupoDeBaixa.dataLiquidacao, g.identificador")
                .setParameter("empresa", empresa)
                .setParameter("dataInicial", ToolDate.lowDateTime(dataInicial))
                .setParameter("dataFinal", ToolDate.highDateTime(dataFinal))
                .list();
    }

    /**
     * The group's integration (the one it has, or a new one) with its batch made again; the batch
     * is null when the group gives no entry.
     */
    public IntegracaoBaixaTituloGrupoBaixaFormas contabilizaBaixas(GrupoDeBaixaFormas grupo, OpcoesContabeis opcoes, Empresa empresa) {
        return contabilizaBaixas(grupo, empresa, false);
    }

    private IntegracaoBaixaTituloGrupoBaixaFormas contabilizaBaixas(GrupoDeBaixaFormas grupo, Empresa empresa, boolean contaDoTitulo) {
        IntegracaoBaixaTituloGrupoBaixaFormas integracao = grupo.getIntegracaoBaixaTituloGrupoBaixaFormas();
        if (integracao == null) {
            integracao = new IntegracaoBaixaTituloGrupoBaixaFormas();
            integracao.setGrupoDeBaixaFormas(grupo);
        }
        PlanoConta caixa = grupo.getContaValor() != null ? grupo.getContaValor().getPlanoConta() : null;
        if (caixa == null || grupo.getBaixaTitulo() == null) {
            integracao.setLoteContabil(null);
            return integracao;
        }
        LoteContabil lote = sCompLote.criaRecriaLoteContabil(integracao.getLoteContabil(), grupo.getGrupoDeBaixa().getDataLiquidacao(),
                empresa, ConstEnumOrigemLoteContabil.LANCAMENTO);
        double total = 0.0;
        for (BaixaTitulo b : grupo.getBaixaTitulo()) {
            Titulo titulo = b.getTitulo();
            ContasBaixa contas = b.getContasBaixa();
            PlanoConta planoTitulo = contaDoTitulo || contas == null || contas.getPlanoConta() == null
                    ? titulo.getPlanoConta() : contas.getPlanoConta();
            boolean receber = titulo.getPagRec() != null && titulo.getPagRec() == EnumConstTituloPagRec.TIPO_TITULO_REC.getValue();
            String historico = "Baixa do título " + titulo.getIdentificador();
            // The discount did not come in: the title's account takes it from the discount's.
            double desconto = contas != null && contas.getPlanoContaDesc() != null && b.getVrDesconto() != null ? b.getVrDesconto() : 0.0;
            total += lancar(lote, empresa, caixa, planoTitulo, b.getValor() - desconto, receber, historico);
            if (contas != null) {
                total += lancar(lote, empresa, caixa, contas.getPlanoContaJuros(), b.getVrJuros(), receber, historico + " - Juros");
                total += lancar(lote, empresa, caixa, contas.getPlanoContaMulta(), b.getVrMulta(), receber, historico + " - Multa");
                total += lancar(lote, empresa, contas.getPlanoContaDesc(), planoTitulo, b.getVrDesconto(), receber, historico + " - Desconto");
            }
        }
        if (lote.getLancamentos().isEmpty()) {
            integracao.setLoteContabil(null);
            return integracao;
        }
        lote.setTotalDebitos(total);
        lote.setTotalCreditos(total);
        lote.setSaldo(0.0);
        integracao.setLoteContabil(lote);
        return integracao;
    }

    /**
     * One entry debiting deb and crediting cred (the reverse when receber is false); none
     * without value or account.
     */
    private double lancar(LoteContabil lote, Empresa empresa, PlanoConta deb, PlanoConta cred, Double valor, boolean receber, String historico) {
        if (valor == null || valor <= 0 || deb == null || cred == null) {
            return 0.0;
        }
        Lancamento lanc = sCompLancamento.newLancamento(lote, empresa);
        lanc.setPlanoContaDeb(receber ? deb : cred);
        lanc.setPlanoContaCred(receber ? cred : deb);
        lanc.setValor(valor);
        lanc.setHistorico(historico);
        lote.getLancamentos().add(lanc);
        return valor;
    }

    /**
     * Ties each group's integration to this integration and saves their batches.
     */
    public IntegracaoBaixaTitulos beforeSave(IntegracaoBaixaTitulos vo) {
        if (vo.getGruposDeBaixa() != null) {
            for (IntegracaoBaixaTituloGrupoBaixaFormas g : vo.getGruposDeBaixa()) {
                g.setIntegracaoBaixaTitulos(vo);
                if (g.getLoteContabil() != null) {
                    g.setLoteContabil((LoteContabil) salvar(g.getLoteContabil()));
                }
            }
        }
        return vo;
    }

    /**
     * Deletes the integration, its groups' integrations and their batches.
     */
    @Override
    public void delete(IntegracaoBaixaTitulos vo) {
        List<LoteContabil> lotes = new ArrayList<>();
        if (vo.getGruposDeBaixa() != null) {
            for (IntegracaoBaixaTituloGrupoBaixaFormas g : vo.getGruposDeBaixa()) {
                if (g.getLoteContabil() != null) {
                    lotes.add(g.getLoteContabil());
                }
            }
        }
        super.delete(vo);
        try {
            new CoreBaseDAO(LoteContabil.class).deleteCollection(lotes);
        } catch (ExceptionDatabase ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    /**
     * Posts again the integrated settlement groups of the company: with filtrarData = 1 those
     * liquidated in the period, with filtrarGrupoBaixa = 1 those of the settlement idGrupoBaixa,
     * with filtrarPagRec = 1 those of titles of that kind, with filtrarTitulo = 1 those that
     * settle the title idTitulo. With atualizarPlanoConta = 1 the title's own account is used.
     */
    public void reprocessarBaixas(short filtrarData, Date dataInicial, Date dataFinal, short filtrarGrupoBaixa, Long idGrupoBaixa,
            short filtrarPagRec, Short pagRec, short filtrarTitulo, Long idTitulo, Short atualizarPlanoConta, Long idEmpresa) {
        String hql = "select g from GrupoDeBaixaFormas g where g.grupoDeBaixa.empresa.identificador = :idEmpresa"
                + " and exists (select i from IntegracaoBaixaTituloGrupoBaixaFormas i where i.grupoDeBaixaFormas = g)";
        if (filtrarData == 1) {
            hql += " and g.grupoDeBaixa.dataLiquidacao between :dataInicial and :dataFinal";
        }
        if (filtrarGrupoBaixa == 1) {
            hql += " and g.grupoDeBaixa.identificador = :idGrupoBaixa";
        }
        if (filtrarPagRec == 1) {
            hql += " and g.grupoDeBaixa.pagRec = :pagRec";
        }
        if (filtrarTitulo == 1) {
            hql += " and exists (select b from BaixaTitulo b where b.grupoDeBaixaFormas = g and b.titulo.identificador = :idTitulo)";
        }
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql + " order by g.identificador");
        q.setParameter("idEmpresa", idEmpresa);
        if (filtrarData == 1) {
            q.setParameter("dataInicial", ToolDate.lowDateTime(dataInicial));
            q.setParameter("dataFinal", ToolDate.highDateTime(dataFinal));
        }
        if (filtrarGrupoBaixa == 1) {
            q.setParameter("idGrupoBaixa", idGrupoBaixa);
        }
        if (filtrarPagRec == 1) {
            q.setParameter("pagRec", pagRec);
        }
        if (filtrarTitulo == 1) {
            q.setParameter("idTitulo", idTitulo);
        }
        boolean contaDoTitulo = atualizarPlanoConta != null && atualizarPlanoConta == 1;
        for (Object o : q.list()) {
            GrupoDeBaixaFormas grupo = (GrupoDeBaixaFormas) o;
            LoteContabil anterior = grupo.getIntegracaoBaixaTituloGrupoBaixaFormas().getLoteContabil();
            IntegracaoBaixaTituloGrupoBaixaFormas integracao = contabilizaBaixas(grupo, grupo.getGrupoDeBaixa().getEmpresa(), contaDoTitulo);
            LoteContabil lote = integracao.getLoteContabil();
            if (lote != null) {
                // The search's session holds the integration: it points at a new lot only once saved
                integracao.setLoteContabil(anterior);
                integracao.setLoteContabil((LoteContabil) salvar(lote));
            }
            salvar(integracao);
            if (anterior != null && integracao.getLoteContabil() == null) {
                salvarDelete(anterior);
            }
        }
    }

    // Merged: the groups and their lots come from the search's own thread and session.
    private Object salvar(Object vo) {
        try {
            return CoreBdUtil.getInstance().executeInTransaction(() -> {
                Object ret = CoreBdUtil.getInstance().getSession().merge(vo);
                CoreBdUtil.getInstance().getSession().flush();
                return ret;
            });
        } catch (Exception ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    private void salvarDelete(Object vo) {
        try {
            new CoreBaseDAO(vo.getClass()).delete(vo);
        } catch (ExceptionDatabase ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }
}
