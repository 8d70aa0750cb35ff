/*
 * Reprocesses an order whose items were entered with an auxiliary code instead of a registered
 * product, and then saves the order. reprocessarPedido walks the items: each item with condition
 * type 1 gets a product that is found by its auxiliary code, reactivated, or created from the
 * item's product group, and then gets a discount table, unit, one grade and a fiscal model. Other
 * items only add to the weight. The instance field peso collects the order weight across these
 * calls, so it is reset at the start of each run. Product saves are flushed to the session before
 * the order goes to the order service.
 */
package mentor.service.impl.pedido;

import com.touchcomp.basementor.constants.enums.pedido.EnumValidacaoPedido;
import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.impl.ValoresPrecoItemPedido;
import com.touchcomp.basementor.model.vo.CaracteristicasGrupoProdutos;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.GrupoCaracteristicasItemPedido;
import com.touchcomp.basementor.model.vo.GrupoProdutos;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ModeloFiscalProduto;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.ProdutoModeloFaturamento;
import com.touchcomp.basementor.model.vo.TabelaDescFinancProduto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.pedido.HelperPedido;
import com.touchcomp.basementorservice.helpers.impl.unidadefatcliente.HelperUnidadeFatCliente;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.ArrayList;
import java.util.List;

import mentor.gui.frame.vendas.pedido_1.util.UtilValoresProdutoTabPrecos;
import mentor.gui.frame.vendas.tabelaprecobase.exceptions.ProdutoSemTabPrecoException;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.pedido.GradeItemPedidoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;
import org.hibernate.Session;

public class UtilReprocessamentoPedidoEspeciais {

    private final static TLogger logger = TLogger.get(UtilReprocessamentoPedidoEspeciais.class);
    /**
     * Running order weight, written by reprocessarPedido and reprocessarItemEspecial during one
     * call; because it is instance state, an instance handles one order at a time.
     */
    private Double peso = 0.0;

    public Object reprocessarPedido(Pedido p, OpcoesFaturamento opFat, OpcoesFinanceiras opFin) throws ExceptionService, ProdutoSemTabPrecoException, ProdutoSemGradesException, ExceptionModeloFiscalNotFound, ExceptionDatabase, ExceptionBase {
        // Reset so a reused instance does not carry the weight of an earlier order into this
        // total.
        peso = 0.0;
        for (ItemPedido i : p.getItemPedido()) {
            // Condition type 1 marks an item still tied to an auxiliary code; reprocessing sets it
            // to 0, so a second run treats the item as a regular product.
            if (i.getTipoCondicao().shortValue() == 1) {
                i = reprocessarItemEspecial(i, p, opFat);
            } else if (i.getProduto().getPesoUnitario() != null) {
                peso = peso + (i.getProduto().getPesoUnitario() * i.getQuantidadeTotal());
            }
        }
        // The total covers the rebuilt items and the other items of the order. For example, items
        // of 1.5 × 4 and 0.2 × 10 give 6 + 2 = 8.
        p.setPesoTotal(peso);
        // The order service result is cast to ValidacaoPedidoItem, the same type salvarPedido
        // casts to.
        ValidacaoPedidoItem v = (ValidacaoPedidoItem) salvarPedido(p);
        return v;
    }

    /**
     * Changes the item in place and returns it. It throws when no product can be found or created,
     * for example when no product has the code and the item has no product group.
     */
    private ItemPedido reprocessarItemEspecial(ItemPedido i, Pedido ped, OpcoesFaturamento op) throws ExceptionService, ProdutoSemTabPrecoException, ProdutoSemGradesException, ExceptionBase, ExceptionDatabase {
        Produto produto = findProduto(i, op);
        if (produto != null) {
            i.setProduto(produto);
            i.setTabDesFinancProduto(findTabelaDescFinanceiro(produto, i));
            i.setUnidadeMedida(produto.getUnidadeMedida());
            findGradesItemPedido(produto, i, ped);
            findModeloFiscal(produto, i);
            i.setTipoCondicao((short) 0);
            // Weight uses the resolved product's unit weight times the total quantity, e.g. 2.5 ×
            // 4 adds 10 to peso.
            peso = peso + (i.getProduto().getPesoUnitario() * i.getQuantidadeTotal());
            return i;
        } else {
            throw new ExceptionService("Nenhum produto encontrado com o código auxiliar: " + i.getCodigoAux() + " ou seu cadastro está inativo!" + "\nPedido: " + i.getPedido().getIdentificador());
        }
    }

    /**
     * The query has no filter on the active flag, so inactive products are found too and
     * findProduto reactivates them. uniqueResult gives null when nothing matches, and Hibernate
     * throws when more than one product shares the code.
     */
    private Produto findProdutoPorCodigoEspecial(String codigoAux) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "from Produto p where p.codigoAuxiliar = :codAux";
        Query q = s.createQuery(hql);
        q.setString("codAux", codigoAux);
        return (Produto) q.uniqueResult();
    }

    /**
     * The discount is chosen by product and by the classification of the order's client, reached
     * through item.getPedido(), so the item must already be linked to its order.
     */
    private TabelaDescFinancProduto findTabelaDescFinanceiro(Produto produto, ItemPedido item) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("produto", produto);
        r.setAttribute("classificacaoClientes", item.getPedido().getUnidadeFatCliente().getCliente().getClassificacaoClientes());
        return (TabelaDescFinancProduto) ServiceFactory.getServiceTabelaDescontoFinanc().execute(r, "findDescontoFinanceiro");
    }

    /**
     * Fills the item's suggested, minimum, maximum and cost values and price formulas from the
     * price tables for the order's payment, currency, date, freight, client, representative and
     * operation nature.
     */
    private void findValoresPreco(Produto produto, ItemPedido item, Pedido ped) throws ProdutoSemTabPrecoException, ExceptionService {
        try {
            ValoresPrecoItemPedido val = UtilValoresProdutoTabPrecos.getValoresPreco(ped.getCondicoesPagamento(), ped.getCondPagMut(),
                    ped.getMoeda(), ped.getDataEmissao(), ped.getTipoFrete(), ped.getUnidadeFatCliente(), ped.getRepresentante(), produto, ped.getNaturezaOperacao(),
                    item.getCodigoAux());
            item.setValorSugerido(val.getValorSugerido());
            item.setValorMinimo(val.getValorMinimo());
            item.setValorMaximo(val.getValorMaximo());
            item.setValorCusto(val.getValorCusto());
            item.setFormTabDinCalcPreco(val.getAvaliadorExpFormulasCalPreco());
            // The table type comes from the global billing options, not from the order.
            item.setTipoTabPreco(StaticObjects.getOpcoesFaturamento().getTipoTabelaPreco());

            if (val.getComissao() != null) {

                item.setFormTabDinCalcComissao(val.getComissao().getAvaliadorExpFormulasCalComissao());
            }
        } catch (ExceptionService ex) {
            // A missing price table arrives wrapped in ExceptionService; it is unwrapped so
            // callers can catch ProdutoSemTabPrecoException directly.
            if (ex.getCause() instanceof ProdutoSemTabPrecoException) {
                throw (ProdutoSemTabPrecoException) ex.getCause();
            }
            throw ex;
        }
    }

    /**
     * Only the first grade from the lookup is used, and it carries the whole quantity, e.g. a
     * total of 12 gives one grade with 12. With no grade found, the item gets an empty list.
     */
    private void findGradesItemPedido(Produto produto, ItemPedido i, Pedido ped) throws ExceptionService, ProdutoSemGradesException {
        List lista = new ArrayList();
        List grades = GradeItemPedidoUtilities.findGradesItemPedidoExlusiveAll(produto, new ArrayList(), false, ped.getNaturezaOperacao(), ped.getUnidadeFatCliente(), null);
        if (grades != null && !grades.isEmpty()) {
            GradeItemPedido g = (GradeItemPedido) grades.get(0);
            g.setQuantidade(i.getQuantidadeTotal());
            g.setItemPedido(i);
            lista.add(g);
        }
        i.setGradeItemPedido(lista);
    }

    /**
     * The fiscal model is chosen by the logged company plus the client unit and operation nature
     * of the item's order.
     */
    private void findModeloFiscal(Produto produto, ItemPedido i) throws ExceptionService, ExceptionBase {
        ((HelperPedido) Context.get(HelperPedido.class)).setModeloFiscal(
                i, StaticObjects.getLogedEmpresa(), i.getPedido().getUnidadeFatCliente(), i.getPedido().getNaturezaOperacao());
    }

    /**
     * Three outcomes: an active product is returned as is, an inactive one is set active, saved
     * and flushed, and a missing one is built from the item's group, which can yield null.
     */
    private Produto findProduto(ItemPedido i, OpcoesFaturamento op) throws ExceptionService, ExceptionDatabase {
        Produto p = findProdutoPorCodigoEspecial(i.getCodigoAux());
        if (p == null) {
            p = criarProdutoPorGrupoProduto(i, op);
        } else if (!ToolMethods.isAffirmative(p.getAtivo())) {
            p.setAtivo((short) 1);
            p = (Produto) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOPedido(), p);
            // Flush so the reactivated product is written before the order save depends on it.
            CoreBdUtil.getInstance().getSession().flush();
        }
        return p;
    }

    /**
     * Returns null when the item has no product group; reprocessarItemEspecial then throws.
     */
    private Produto criarProdutoPorGrupoProduto(ItemPedido i, OpcoesFaturamento op) throws ExceptionService, ExceptionDatabase {
        GrupoProdutos v = i.getGrupoProdutos();
        Produto p = null;
        if (v != null) {
            List<GrupoCaracteristicasItemPedido> grupos = i.getGrupoCaracteristicas();
            // Each characteristic group adds its characteristic to one shared product; the first
            // one creates it.
            for (Object ob : grupos) {
                GrupoCaracteristicasItemPedido h = (GrupoCaracteristicasItemPedido) ob;
                p = criarProdutosFase1(h, p);
            }
            // Reached when the item has no characteristic groups.
            if (p == null) {
                p = new Produto();
            }
            p.setCodigoAuxiliar(i.getCodigoAux());
            p.setNome(i.getDescricaoAux());
            // Group data may be left uncopied when the group disables data updates.
            setFieldsProdutos(p, v);
            // Saved and flushed so the product has its database identity before the grade below
            // refers to it.
            p = (Produto) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOPedido(), p);
            CoreBdUtil.getInstance().getSession().flush();
            // With the single-grade option, the product gets one ProdutoGrade holding one active,
            // non-principal colour grade whose colour comes from the billing options.
            if (op.getUsarGradeUnica().equals((short) 1)) {
                ProdutoGrade pg = new ProdutoGrade();
                pg.setDataCadastro(new java.util.Date());
                pg.setEmpresa(p.getEmpresa());
                pg.setProduto(p);
                pg.setDataUltModificacao(new java.util.Date());
                GradeCor g = new GradeCor();
                g.setCor(op.getCor());
                g.setGradePrincipal((short) 0);
                g.setAtivo((short) 1);
                g.setProdutoGrade(pg);
                pg.getGradesCores().add(g);

                ProdutoGrade prodGrade = (ProdutoGrade) CoreDAOFactory.getInstance().getDAOProduto().saveOrUpdate(pg);
                CoreBdUtil.getInstance().getSession().flush();
                System.out.println("teste");
            }

        }

        return p;
    }

    /**
     * Creates the product lazily on the first group; later calls add to the same product's
     * characteristic list, so both branches add the characteristic.
     */
    private Produto criarProdutosFase1(GrupoCaracteristicasItemPedido grupo, Produto p) {
        if (p == null) {
            p = new Produto();
            p.getCaracteristicasProdutos().add(grupo.getCaracteristicaProduto());
        } else {
            p.getCaracteristicasProdutos().add(grupo.getCaracteristicaProduto());
        }
        return p;
    }

    private void setFieldsProdutos(Produto vo, GrupoProdutos g) {
        // Only an explicit 0 skips copying; null or any other value lets the fields be filled,
        // e.g. a null flag copies everything.
        if (g.getAtualizarDadosProd() != null && g.getAtualizarDadosProd().shortValue() == (short) 0) {
            return;
        }
        // When copying, the group's characteristics must be set, since every line below reads from
        // them.
        CaracteristicasGrupoProdutos v = g.getCaracteristicaGrupoProd();
        // The registration date is taken from the group, not the current date, and the product is
        // always made active here.
        vo.setDataCadastro(g.getDataCadastro());
        vo.setAtivo((short) 1);
        vo.setEmpresa(g.getEmpresa());
        vo.setPlanoConta(v.getPlanoConta());
        vo.setPlanoContaGerencial(v.getPlanoContaGerencial());
        vo.setLoteUnico(v.getLoteUnico());
        vo.setEspecie(v.getEspecie());
        vo.setSubEspecie(v.getSubEspecie());
        vo.setLocalizacao(v.getLocalizacao());
        vo.setFabricante(v.getFabricante());
        vo.setAliquotaCofins(v.getAliquotaCofins());
        vo.setAliquotaPis(v.getAliquotaPis());
        vo.setClassificacaoProdutos(v.getClassificacaoProdutos());
        vo.setQtdVolume(v.getQtdVolume());
        vo.setAliquotaCide(v.getAliquotaCide());
        vo.setClassificacaoProdutoANP(v.getClassificacaoProdutoANP());
        vo.setUnidadeMedida(v.getUnidadeMedida());
        vo.setGenero(v.getGenero());
        vo.setNcm(v.getNcm());
        vo.setRegraExcecaoNCM(v.getRegraExcecaoNCM());
        vo.setCategoriaSutr(v.getCategoriaSutr());
        vo.setCodigoServico(v.getCodigoServico());
        vo.setMaterialUtilizado(v.getMaterialUtilizado());
        vo.setAliquotaIcms(v.getAliquotaIcms());
        vo.setReducaoBaseCalcIcms(v.getReducaoBaseCalcIcms());
        vo.setAliquotaIss(v.getAliquotaIss());
        vo.setAliquotaCofins(v.getAliquotaCofins());
        vo.setAliquotaPis(v.getAliquotaPis());
        vo.setAliquotaIpi(v.getAliquotaIpi());
        vo.setAliquotaLei10833(v.getAliquotaLei10833());
        vo.setAliquotaIrrf(v.getAliquotaIrrf());
        vo.setAliquotaInss(v.getAliquotaInss());
        vo.setAliquotaFunrural(v.getAliquotaFunrural());
        vo.setAliquotaOutros(v.getAliquotaOutros());
        vo.setAliquotaContSoc(v.getAliquotaContSoc());
        vo.setPercRedFunrural(v.getPercRedFunrural());
        vo.setPercRedIrrf(v.getPercRedIrrf());
        vo.setPercRedLei10833(v.getPercRedLei10833());
        vo.setPercRedOutros(v.getPercRedOutros());
        vo.setPercRedContSoc(v.getPercRedContSoc());
        vo.setPercRedBCINSS(v.getPercRedBCINSS());
        vo.setPercRedSestSenat(v.getPercRedSestSenat());
        vo.setEntradaSaida(v.getEntradaSaida());
        vo.setVolume(v.getVolume());
        vo.setPesoUnitario(v.getPesoUnitario());
        vo.setQtdMin(v.getQtdMin());
        vo.setQtdMax(v.getQtdMax());
        vo.setValorTabICMSST(v.getValorTabICMSST());
        vo.setValorTabICMS(v.getValorTabICMS());
        vo.setTipoIemSped(v.getTipoIemSped());
        vo.setTipoMedicamento(v.getTipoMedicamento());
        vo.setValorMaximoConsumo(v.getValorMaximoConsumo());
        vo.setClasseEnqIpi(v.getClasseEnqIpi());
        vo.setPontoRessupEstoque(v.getPontoRessupEstoque());
        vo.setLiberarConferenciaManual(v.getLiberarConferenciaManual());
        vo.setAliqImpEstimadaFed(v.getAliqImpEstimadaFed());
        vo.setTipoProduto(v.getTipoProduto());
        vo.setIpiTributadoQuantidade(v.getIpiTributadoQuantidade());
        vo.setPisCofinsTributadoQuantidade(v.getPisCofinsTributadoQuantidade());
        vo.setAliquotaCofinsQtde(v.getAliquotaCofinsQtde());
        vo.setAliquotaPisQtde(v.getAliquotaPisQtde());

        // Points every product entry of each fiscal model in the group at the new product, so
        // those models also cover it.
        if (v.getModelosFiscais() != null) {
            for (ModeloFiscalProduto m : v.getModelosFiscais()) {
                for (ProdutoModeloFaturamento proModFat : m.getProduto()) {
                    proModFat.setProduto(vo);
                }
            }
        }
    }

    /**
     * Sends the order together with the user and the global options held in StaticObjects to the
     * order service operation salvarPedido, in order-validation mode, and returns its
     * ValidacaoPedidoItem.
     */
    private Object salvarPedido(Pedido p) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("pedido", p);
        r.setAttribute("usuario", StaticObjects.getUsuario());
        r.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
        r.setAttribute("opcoesRelacionamento", StaticObjects.getOpcoesRelacionamento());
        r.setAttribute("opcoesCompras", StaticObjects.getOpcoesCompraSuprimentos());
        r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        r.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
        r.setAttribute("validarPedido", EnumValidacaoPedido.PEDIDO);
        r.setAttribute("opcoesCompras", StaticObjects.getOpcoesCompraSuprimentos());
        ValidacaoPedidoItem val = (ValidacaoPedidoItem) ServiceFactory.getServicePedido().execute(r, "salvarPedido");
        return val;
    }

    /**
     * Reads the state-contributor flag of the client unit from the object built by
     * HelperUnidadeFatCliente.
     */
    private Short getContribuinteEstado(UnidadeFatCliente unidade){
        return Context.get(HelperUnidadeFatCliente.class).build(unidade).getContribuinteEstado();
    }

}
