package mentor.utilities.ordemservproducaolinhaprod;

import com.touchcomp.basementor.model.vo.CelulaProdCentroEstoque;
import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.utilities.ordemservproducaolinhaprod.exceptions.OrdemServicoProducaoNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Lookups and date helpers of the production-line service orders (OrdemServicoProdLinhaProd) and
 * their suborders.
 */
public class OrdemServicoProdLinhaProdUtilities {

    /**
     * The company's suborder with the given order code and suborder number.
     */
    public static SubdivisaoOSProdLinhaProd findSubDivOSProducao(Long codigoOS, Short nrOrdem, Empresa empresa) throws OrdemServicoProducaoNotFoundException, ExceptionService {
        Map<String, Object> params = new HashMap<>();
        params.put("codigo", codigoOS);
        params.put("nrOrdem", nrOrdem == null ? null : nrOrdem.intValue());
        params.put("empresa", empresa);
        List<SubdivisaoOSProdLinhaProd> subs = CoreDAOFactory.getInstance().getDAOSubdivisaoOSProdLinhaProd().executeHQL(params,
                "from SubdivisaoOSProdLinhaProd s where s.ordemServicoProdLinhaProd.codigo = :codigo and s.nrOrdem = :nrOrdem"
                + " and s.ordemServicoProdLinhaProd.empresa = :empresa order by s.identificador");
        if (subs.isEmpty()) {
            throw new OrdemServicoProducaoNotFoundException("Ordem de Serviço de Produção " + codigoOS + "/" + nrOrdem + " inexistente.");
        }
        return subs.get(0);
    }

    /**
     * A null identifier opens the finder (null when nothing is chosen); an identifier is looked up
     * directly.
     */
    public static SubdivisaoOSProdLinhaProd findSubDivOrdemServicoProducao(Long identificador) throws ExceptionService {
        if (identificador == null) {
            return (SubdivisaoOSProdLinhaProd) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOSubdivisaoOSProdLinhaProd());
        }
        try {
            return (SubdivisaoOSProdLinhaProd) CoreDAOFactory.getInstance().getDAOSubdivisaoOSProdLinhaProd().findByPrimaryKey(identificador);
        } catch (mentorcore.exceptions.ExceptionDatabase ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    /**
     * The stock centres of the cell that its requisitions may use (utilizarReq = 1).
     */
    public static List<CentroEstoque> getCentrosEstoqueRequisicao(CelulaProdutiva celula) {
        return getCentrosEstoque(celula, true);
    }

    /**
     * The stock centres of the cell that receive its production.
     */
    public static List<CentroEstoque> getCentrosEstoqueComunicado(CelulaProdutiva celula) {
        return getCentrosEstoque(celula, false);
    }

    private static List<CentroEstoque> getCentrosEstoque(CelulaProdutiva celula, boolean requisicao) {
        List<CentroEstoque> ret = new ArrayList<>();
        if (celula == null || celula.getCentroEstoque() == null) {
            return ret;
        }
        for (CelulaProdCentroEstoque c : celula.getCentroEstoque()) {
            boolean req = c.getUtilizarReq() != null && c.getUtilizarReq() == 1;
            if (req == requisicao && !ret.contains(c.getCentroEstoque())) {
                ret.add(c.getCentroEstoque());
            }
        }
        return ret;
    }

    /**
     * The latest forecast date of the suborders, or null when none has one.
     */
    public static Date getMaxDate(List<SubdivisaoOSProdLinhaProd> subs) {
        Date max = null;
        for (SubdivisaoOSProdLinhaProd s : subs) {
            if (s.getDataPrevisao() != null && (max == null || s.getDataPrevisao().after(max))) {
                max = s.getDataPrevisao();
            }
        }
        return max;
    }

    /**
     * The earliest forecast date of the suborders, or null when none has one.
     */
    public static Date getMinDate(List<SubdivisaoOSProdLinhaProd> subs) {
        Date min = null;
        for (SubdivisaoOSProdLinhaProd s : subs) {
            if (s.getDataPrevisao() != null && (min == null || s.getDataPrevisao().before(min))) {
                min = s.getDataPrevisao();
            }
        }
        return min;
    }

    /**
     * The latest end date of the cell occupations, or null when there is none.
     */
    public static Date getMaxDatePrev(List<PrevOcupCelulaProdutiva> ocupacoes) {
        Date max = null;
        if (ocupacoes != null) {
            for (PrevOcupCelulaProdutiva p : ocupacoes) {
                if (p.getDataFinal() != null && (max == null || p.getDataFinal().after(max))) {
                    max = p.getDataFinal();
                }
            }
        }
        return max;
    }
}
