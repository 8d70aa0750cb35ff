package mentor.service.impl;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.CiapBem;
import com.touchcomp.basementor.model.vo.DepreciacaoBem;
import com.touchcomp.basementor.model.vo.DepreciacaoCiap;
import com.touchcomp.basementor.model.vo.ItemCiapDepreciacaoBaixaBem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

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
                itens.put(bem, i);
            }
        }

        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("periodo", r.getAttribute("dataFinal"));
        c.setAttribute("empresa", r.getAttribute("empresa"));
        c.setAttribute("coefCreditamento", r.getAttribute("coeficienteCredito"));
        c.setAttribute("nrTurnos", r.getAttribute("nrTurnos"));
        c.setAttribute("opcoesPatrimonio", r.getAttribute("opcoesPatrimonio"));
        DepreciacaoCiapService calculo = new DepreciacaoCiapService();
        if (gerarCiap && recalcularCiap) {
            ciap = (List) calculo.calcularCiapBem(c);
            for (CiapBem cb : ciap) {
                getItem(itens, cb.getBem()).getCiapBem().add(cb);
            }
        }
        if (gerarDepreciacao && recalcularDepreciacao) {
            c.setAttribute("ciap", ciap);
            for (Object o : (List) calculo.calcularDepreciacaoBem(c)) {
                DepreciacaoBem d = (DepreciacaoBem) o;
                getItem(itens, d.getBemTipoDepreciacao().getBem()).getDepreciacaoBem().add(d);
            }
        }
        List<ItemCiapDepreciacaoBaixaBem> ret = new ArrayList<>();
        for (ItemCiapDepreciacaoBaixaBem i : itens.values()) {
            if (!i.getCiapBem().isEmpty() || !i.getDepreciacaoBem().isEmpty()) {
                ret.add(i);
            }
        }
        return ret;
    }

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
        vo = (DepreciacaoCiap) DAOFactory.getInstance().getDepreciacaoCiapDAO().findByPrimaryKey(vo.getIdentificador());
        DepreciacaoCiapService calculo = new DepreciacaoCiapService();
        for (ItemCiapDepreciacaoBaixaBem i : vo.getItemCiapDepreciacaoBaixaBem()) {
            for (DepreciacaoBem d : i.getDepreciacaoBem()) {
                List movimentos = d.getMovBemSpedPisCofins();
                calculo.calcularPisCofinsDepreciacaoBem(d);
                if (movimentos != null) {
                    // the same collection, for its orphans to be removed
                    movimentos.clear();
                    movimentos.addAll(d.getMovBemSpedPisCofins());
                    d.setMovBemSpedPisCofins(movimentos);
                }
                CoreBaseDAO.GENERIC_DAO.saveOrUpdate(d);
            }
        }
        return vo;
    }
}
