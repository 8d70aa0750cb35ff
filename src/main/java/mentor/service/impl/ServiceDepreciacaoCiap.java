/*
 * Builds and keeps up the per-asset items of a CIAP/depreciation record.
 * gerarItemCiapDereciacaoBaixaBens merges the items passed in with fresh results of
 * DepreciacaoCiapService. It keys them by asset in a LinkedHashMap, so earlier items keep their
 * order and new assets follow, and the CIAP entries it gathers feed the depreciation calculation.
 * recalcularPisCofinsDepreciacaoBens reloads a saved record and rebuilds its PIS/COFINS movements.
 * calcularValoresASeremDepreciados sums output tax-book values through somarSaidas.
 */
package mentor.service.impl;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.CiapBem;
import com.touchcomp.basementor.model.vo.DepreciacaoBem;
import com.touchcomp.basementor.model.vo.DepreciacaoCiap;
import com.touchcomp.basementor.model.vo.ItemCiapDepreciacaoBaixaBem;
import com.touchcomp.basementor.model.vo.OpcoesPatrimonio;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

/**
 * The monthly CIAP/depreciation calculation of the assets, one item per asset. The calculations
 * themselves are those of DepreciacaoCiapService.
 */
public class ServiceDepreciacaoCiap extends Service {

    public void excluirDepreciacaoCiap(CoreRequestContext r) throws ExceptionService {
        simpleDelete(DAOFactory.getInstance().getDepreciacaoCiapDAO(), r.getAttribute("vo"));
    }

    /**
     * Calculates the CIAP and the depreciation of the period's final month and groups them by
     * asset. A kind not to be recalculated keeps the entries of the given items (the items
     * themselves are kept, for their entries to stay theirs); a kind not to be generated is left
     * empty.
     */
    public List gerarItemCiapDereciacaoBaixaBens(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
        // A flag is on only when its attribute equals the SIM value; null or any other value
        // counts as off.
        Short sim = EnumConstantsMentorSimNao.SIM.getValue();
        boolean gerarCiap = sim.equals(r.getAttribute("gerarCiap"));
        boolean gerarDepreciacao = sim.equals(r.getAttribute("gerarDepreciacao"));
        boolean recalcularCiap = sim.equals(r.getAttribute("recalcularCiap"));
        boolean recalcularDepreciacao = sim.equals(r.getAttribute("recalcularDepreciacao"));
        List<ItemCiapDepreciacaoBaixaBem> anteriores = (List) r.getAttribute("listItemDepreciacao");

        Map<Bem, ItemCiapDepreciacaoBaixaBem> itens = new LinkedHashMap<>();
        List<CiapBem> ciap = new ArrayList<>();
        if (anteriores != null) {
            for (ItemCiapDepreciacaoBaixaBem i : anteriores) {
                // The asset is read from the first CIAP entry, else from the first depreciation.
                // This happens before clearing, so an item keeps its asset key even when its
                // entries are cleared below.
                Bem bem = !i.getCiapBem().isEmpty() ? i.getCiapBem().get(0).getBem()
                        : !i.getDepreciacaoBem().isEmpty() ? i.getDepreciacaoBem().get(0).getBemTipoDepreciacao().getBem() : null;
                if (bem == null) {
                    continue;
                }
                if (recalcularCiap || !gerarCiap) {
                    i.getCiapBem().clear();
                }
                if (recalcularDepreciacao || !gerarDepreciacao) {
                    i.getDepreciacaoBem().clear();
                }
                ciap.addAll(i.getCiapBem());
                // Two items for the same asset collapse into the later one, which stays at the
                // first one's position because LinkedHashMap keeps insertion order on re-put.
                itens.put(bem, i);
            }
        }

        // The calculations get their own context, under other names: "dataFinal" becomes "periodo"
        // and "coeficienteCredito" becomes "coefCreditamento".
        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("periodo", r.getAttribute("dataFinal"));
        c.setAttribute("empresa", r.getAttribute("empresa"));
        c.setAttribute("coefCreditamento", r.getAttribute("coeficienteCredito"));
        c.setAttribute("nrTurnos", r.getAttribute("nrTurnos"));
        c.setAttribute("opcoesPatrimonio", r.getAttribute("opcoesPatrimonio"));
        DepreciacaoCiapService calculo = new DepreciacaoCiapService();
        if (gerarCiap && recalcularCiap) {
            // All earlier CIAP entries were cleared above in this case, so the fresh list replaces
            // nothing still in use.
            ciap = (List) calculo.calcularCiapBem(c);
            for (CiapBem cb : ciap) {
                getItem(itens, cb.getBem()).getCiapBem().add(cb);
            }
        }
        if (gerarDepreciacao && recalcularDepreciacao) {
            // The depreciation receives the fresh CIAP list, the kept entries, or an empty list
            // when CIAP is not generated.
            c.setAttribute("ciap", ciap);
            for (Object o : (List) calculo.calcularDepreciacaoBem(c)) {
                DepreciacaoBem d = (DepreciacaoBem) o;
                getItem(itens, d.getBemTipoDepreciacao().getBem()).getDepreciacaoBem().add(d);
            }
        }
        List<ItemCiapDepreciacaoBaixaBem> ret = new ArrayList<>();
        for (ItemCiapDepreciacaoBaixaBem i : itens.values()) {
            // Items left with no entries are dropped, for example an earlier item whose only
            // entries were cleared.
            if (!i.getCiapBem().isEmpty() || !i.getDepreciacaoBem().isEmpty()) {
                ret.add(i);
            }
        }
        return ret;
    }

    /**
     * Returns the asset's item, creating and registering one with empty lists so callers can add
     * to it directly.
     */
    private ItemCiapDepreciacaoBaixaBem getItem(Map<Bem, ItemCiapDepreciacaoBaixaBem> itens, Bem bem) {
        ItemCiapDepreciacaoBaixaBem i = itens.get(bem);
        if (i == null) {
            i = new ItemCiapDepreciacaoBaixaBem();
            i.setCiapBem(new ArrayList<>());
            i.setDepreciacaoBem(new ArrayList<>());
            itens.put(bem, i);
        }
        return i;
    }

    /**
     * Rebuilds the PIS/COFINS movements of every depreciation of the record, saves them and
     * returns the record.
     */
    public Object recalcularPisCofinsDepreciacaoBens(CoreRequestContext r) throws ExceptionDatabase {
        DepreciacaoCiap vo = (DepreciacaoCiap) r.getAttribute("depreciacaoCiap");
        // The record is reloaded by its identifier, so the caller's object only needs that
        // identifier set.
        vo = (DepreciacaoCiap) DAOFactory.getInstance().getDepreciacaoCiapDAO().findByPrimaryKey(vo.getIdentificador());
        DepreciacaoCiapService calculo = new DepreciacaoCiapService();
        for (ItemCiapDepreciacaoBaixaBem i : vo.getItemCiapDepreciacaoBaixaBem()) {
            for (DepreciacaoBem d : i.getDepreciacaoBem()) {
                // Holds the collection from before the calculation, which may set a new one on the
                // depreciation.
                List movimentos = d.getMovBemSpedPisCofins();
                calculo.calcularPisCofinsDepreciacaoBem(d);
                if (movimentos != null) {
                    // the same collection, for its orphans to be removed
                    movimentos.clear();
                    // When there was no earlier collection, the calculation's list is kept as it
                    // is.
                    movimentos.addAll(d.getMovBemSpedPisCofins());
                    d.setMovBemSpedPisCofins(movimentos);
                }
                // Each depreciation is saved on its own; the reloaded record is returned.
                CoreBaseDAO.GENERIC_DAO.saveOrUpdate(d);
            }
        }
        return vo;
    }

    /**
     * The period's output values that the CIAP coefficient takes, from the company's output tax
     * books (not cancelled): "valorTotalSaidas" of the ICMS incidences listed (by code, separated
     * by commas or semicolons) in the options' totals, "valorTributado" of those listed in its
     * taxed ones, and "valorExportacoes" of the exports (CFOP 7xxx).
     */
    public HashMap calcularValoresASeremDepreciados(CoreRequestContext r) {
        Date dataInicial = DateUtil.lowDateTime((Date) r.getAttribute("dataInicial"));
        Date dataFinal = DateUtil.highDateTime((Date) r.getAttribute("dataFinal"));
        Object empresa = r.getAttribute("empresa");
        OpcoesPatrimonio opcoes = (OpcoesPatrimonio) r.getAttribute("opcoesPatrimonio");
        HashMap valores = new HashMap();
        // "opcoesPatrimonio" is required here; a null value fails on its first getter.
        valores.put("valorTotalSaidas", somarSaidas(empresa, dataInicial, dataFinal, opcoes.getIncidenciaIcmsTotais(), false));
        valores.put("valorTributado", somarSaidas(empresa, dataInicial, dataFinal, opcoes.getIncidenciaIcmsTrib(), false));
        valores.put("valorExportacoes", somarSaidas(empresa, dataInicial, dataFinal, null, true));
        return valores;
    }

    private Double somarSaidas(Object empresa, Date dataInicial, Date dataFinal, String incidencias, boolean exportacoes) {
        List<String> codigos = new ArrayList<>();
        if (incidencias != null) {
            // Example: "01; 02,,03 " splits into "01", " 02", "", "03 "; trimming and skipping
            // blanks leaves 01, 02, 03.
            for (String c : Arrays.asList(incidencias.split("[,;]"))) {
                if (!c.trim().isEmpty()) {
                    codigos.add(c.trim());
                }
            }
        }
        // A null or blank code list gives 0.0 without a query; exports have no code list and
        // always query.
        if (!exportacoes && codigos.isEmpty()) {
            return 0.0;
        }
        // Rows with a null cancelled flag count as not cancelled; the export sum filters on CFOP
        // codes starting with 7 instead of incidence codes.
        org.hibernate.Query q = CoreBdUtil.getInstance().getSession()
                .createQuery("select sum(l.valorTotal) from LivroFiscal l where l.empresa = :empresa"
                        + " and l.dataLivro between :dataInicial and :dataFinal and l.entradaSaidaNaturezaOp = 1"
                        + " and (l.cancelado is null or l.cancelado <> 1)"
                        + (exportacoes ? " and l.cfop.codigo like '7%'" : " and l.incidenciaIcms.codigo in (:codigos)"))
                .setParameter("empresa", empresa)
                .setParameter("dataInicial", dataInicial)
                .setParameter("dataFinal", dataFinal);
        // The codes parameter exists only in the non-export query, so it is bound only then.
        if (!exportacoes) {
            q.setParameterList("codigos", codigos);
        }
        Double valor = (Double) q.uniqueResult();
        // A sum over no rows comes back null and is returned as 0.0.
        return valor != null ? valor : 0.0;
    }
}
