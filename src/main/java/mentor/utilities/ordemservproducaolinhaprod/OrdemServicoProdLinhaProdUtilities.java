package mentor.utilities.ordemservproducaolinhaprod;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CelulaProdCentroEstoque;
import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSLinProd;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.TipoProducaoSped;
import com.touchcomp.basementorservice.components.roteiroproducao.CompRoteiroProducao;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;
import mentor.utilities.ordemservproducaolinhaprod.exceptions.OrdemServicoProducaoNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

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
        params.put("nrOrdem", nrOrdem);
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

    /**
     * The production order of a planned item: the old order, when given, or a new one, with the
     * grade, route, formula and dates given and its suborders made again by
     * getSubdivisoesOSLinhaProducao; its quantities and hours are the sums of the suborders'. An
     * order left without suborders means that the stock covers the demand.
     */
    public static OrdemServicoProdLinhaProd getOrdemServicoProducao(OrdemServicoProdLinhaProd old, PeriodoProducao periodo,
            GradeCor gradeCor, Integer quantidadeRef, RoteiroProducao roteiro, GradeFormulaProduto gradeFormula,
            Short tipoProducaoSped, Short naoGerarSubOS, Short tipoPlanejamento, PeriodoProducao periodoPlanejamento,
            Date dataInicio, Date dataFinal, Short avaliarEstoque, List saldos, ItemPlanProducaoOSLinProd item,
            CentroCusto centroCusto) throws ExceptionService {
        OrdemServicoProdLinhaProd os = old != null ? old : new OrdemServicoProdLinhaProd();
        if (os.getDataCadastro() == null) {
            os.setDataCadastro(new Date());
            os.setDataEmissao(new Date());
            os.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        os.setPeriodoProducao(periodo);
        os.setGradeCor(gradeCor);
        os.setRoteiroProducao(roteiro);
        os.setGradeFormulaProduto(gradeFormula);
        os.setTipoProducaoSped(findTipoProducaoSped(tipoProducaoSped));
        os.setNaoGerarSubOS(naoGerarSubOS);
        os.setDataPrevisaoInicio(dataInicio);
        os.setDataPrevisao(dataFinal);
        os.setItemPlanProducaoOSLinProd(item);
        List<SubdivisaoOSProdLinhaProd> subs = getSubdivisoesOSLinhaProducao(os, periodoPlanejamento, roteiro,
                quantidadeRef != null ? quantidadeRef.doubleValue() : 0.0, gradeFormula, dataInicio, dataFinal, naoGerarSubOS,
                avaliarEstoque != null ? avaliarEstoque : 0, saldos, item, centroCusto);
        if (os.getSubDivisoesOS() == null) {
            os.setSubDivisoesOS(new ArrayList<>());
        }
        os.getSubDivisoesOS().clear();
        os.getSubDivisoesOS().addAll(subs);
        double qtdRef = 0.0;
        double qtd = 0.0;
        double horas = 0.0;
        for (SubdivisaoOSProdLinhaProd s : subs) {
            qtdRef += s.getQuantidadeRefPrevProd();
            qtd += s.getQuantidadePrevista();
            horas += s.getHorasPrevistas();
        }
        os.setQuantidadeRefPrevProd(qtdRef);
        os.setQuantidadePrevProd(qtd);
        os.setTotalHoras(horas);
        return os;
    }

    /**
     * The suborders of a production order of quantidadeRef references (batches) of the formula:
     * one a reference, the last with what is left, or a single one with all when naoGerarSubOS is
     * 1. With avaliarEstoque 1 the whole references that the stock balances (saldos) of the formula's
     * grade hold are taken out first, and those balances are lowered by what was used. Each
     * suborder produces its references times the formula's reference quantity, in the hours that
     * the active phases of the route take for it.
     */
    public static List<SubdivisaoOSProdLinhaProd> getSubdivisoesOSLinhaProducao(OrdemServicoProdLinhaProd os, PeriodoProducao periodo,
            RoteiroProducao roteiro, Double quantidadeRef, GradeFormulaProduto gradeFormula, Date dataInicio, Date dataFinal,
            Short naoGerarSubOS, short avaliarEstoque, List saldos, ItemPlanProducaoOSLinProd item, CentroCusto centroCusto)
            throws ExceptionService {
        List<SubdivisaoOSProdLinhaProd> subs = new ArrayList<>();
        if (gradeFormula == null || roteiro == null) {
            throw new ExceptionService("Informe a formulação e o roteiro de produção.");
        }
        double qtdPorRef = gradeFormula.getQuantidadeReferenciaProd() != null ? gradeFormula.getQuantidadeReferenciaProd() : 1.0;
        double restante = quantidadeRef != null ? quantidadeRef : 0.0;
        if (avaliarEstoque == 1 && saldos != null && qtdPorRef > 0) {
            restante = descontarEstoque(restante, qtdPorRef, gradeFormula.getGradeCor(), saldos);
        }
        // the suborders' lot, as the suborder screen's save gives it, unless the PCP options leave it to the event
        short infLote = ToolMethods.isEquals(StaticObjects.getOpcoesPCP().getInfLoteProdEvt(), (short) 1) ? (short) 1 : (short) 0;
        LoteFabricacao lote = infLote == 0 ? CoreUtilityFactory.getUtilityLoteFabricacao()
                .verificaCriaLoteAutoProduto(gradeFormula.getGradeCor().getProdutoGrade().getProduto(), null) : null;
        short nrOrdem = 1;
        while (restante > 0.0000001) {
            double refs = (naoGerarSubOS != null && naoGerarSubOS == 1) ? restante : Math.min(1.0, restante);
            restante -= refs;
            SubdivisaoOSProdLinhaProd s = new SubdivisaoOSProdLinhaProd();
            s.setOrdemServicoProdLinhaProd(os);
            s.setNrOrdem(nrOrdem++);
            s.setDescricao(roteiro.getDescricao());
            s.setRoteiroProducao(roteiro);
            s.setGradeFormulaProduto(gradeFormula);
            s.setGradeCor(gradeFormula.getGradeCor());
            s.setCentroCusto(centroCusto);
            s.setInfLoteFabricaoEvt(infLote);
            s.setLoteFabricacao(lote);
            s.setQuantidadeRefPrevProd(refs);
            s.setQuantidadePrevista(refs * qtdPorRef);
            s.setDataPrevisao(dataFinal);
            s.setHorasPrevistas(setHorasPrevistas(s.getQuantidadePrevista(), roteiro, periodo, s, dataInicio, null));
            subs.add(s);
        }
        return subs;
    }

    /**
     * Plans the suborder's occupation of the cells of the active phases of the route, one after
     * the other from dataInicio: each phase takes the quantity over its output per hour, adjusted
     * by its expected efficiency (none or 0 counts as 100%). The occupations replace the
     * suborder's, and its forecast date becomes the end of the last one. Returns the adjusted
     * hours of all phases; an occupation ending after dataFinal, when given, is refused.
     */
    public static double setHorasPrevistas(Double quantidade, RoteiroProducao roteiro, PeriodoProducao periodo,
            SubdivisaoOSProdLinhaProd sub, Date dataInicio, Date dataFinal) throws ExceptionService {
        List<PrevOcupCelulaProdutiva> ocupacoes = new ArrayList<>();
        double total = 0.0;
        Date inicio = dataInicio;
        for (FaseProdutiva f : CompRoteiroProducao.getFasesAtivas(roteiro)) {
            if (f.getQtdePorHora() == null || f.getQtdePorHora() <= 0) {
                continue;
            }
            double eficiencia = f.getEficienciaEsperada() != null && f.getEficienciaEsperada() > 0 ? f.getEficienciaEsperada() : 100.0;
            PrevOcupCelulaProdutiva oc = new PrevOcupCelulaProdutiva();
            oc.setCelulaProdutiva(f.getCelulaProdutiva());
            oc.setPeriodoProducao(periodo);
            oc.setSubdivisaoOsLinProd(sub);
            oc.setNumeroHoras(quantidade / f.getQtdePorHora());
            oc.setNumeroHorasEficEsperada(quantidade / (f.getQtdePorHora() * (eficiencia / 100)));
            oc.setDataInicial(inicio);
            if (inicio != null) {
                oc.setDataFinal(new Date(inicio.getTime() + (long) (oc.getNumeroHorasEficEsperada() * 3600000L)));
                if (dataFinal != null && oc.getDataFinal().after(dataFinal)) {
                    throw new ExceptionService("A ocupação da célula " + f.getCelulaProdutiva() + " termina após a data final do período de produção.");
                }
                inicio = oc.getDataFinal();
            }
            total += oc.getNumeroHorasEficEsperada();
            ocupacoes.add(oc);
        }
        sub.setOcupacoesCelulaProd(ocupacoes);
        if (inicio != null) {
            sub.setDataPrevisao(inicio);
        }
        return total;
    }

    private static double descontarEstoque(double refs, double qtdPorRef, GradeCor gradeCor, List saldos) {
        for (Object o : saldos) {
            SaldoEstoqueGeral saldo = (SaldoEstoqueGeral) o;
            if (refs <= 0 || saldo.getGradeCor() == null || !saldo.getGradeCor().equals(gradeCor)
                    || saldo.getQuantidade() == null || saldo.getQuantidade() <= 0) {
                continue;
            }
            double usar = Math.min(Math.floor(saldo.getQuantidade() / qtdPorRef), Math.floor(refs));
            refs -= usar;
            saldo.setQuantidade(saldo.getQuantidade() - usar * qtdPorRef);
        }
        return refs;
    }

    private static TipoProducaoSped findTipoProducaoSped(Short codigo) {
        if (codigo == null) {
            return null;
        }
        return (TipoProducaoSped) CoreBdUtil.getInstance().getSession()
                .createQuery("from TipoProducaoSped t where t.codigo = :codigo")
                .setParameter("codigo", codigo)
                .setMaxResults(1)
                .uniqueResult();
    }
}
