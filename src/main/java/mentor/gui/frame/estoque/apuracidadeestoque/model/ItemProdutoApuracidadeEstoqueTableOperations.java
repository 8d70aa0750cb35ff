/*
 * Turns products, or maps describing them, into rows for the accuracy table: each row is a map
 * with the product under "PRODUTO" and a list of ItemApuracidadeEstoque under "ITENS". Quantities
 * come from lot-level stock balances for the table's date and stock center, giving one item per
 * balance. Depending on settings, a product with no balance either gets one zero-quantity item per
 * color grade or is reported as an error. One shared instance is handed out, and its static
 * settings (balance type filter, negative-quantity switch, zero-movement switch) carry over
 * between items and between calls, so values set by one input affect later ones.
 */
package mentor.gui.frame.estoque.apuracidadeestoque.model;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldoQtde;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemApuracidadeEstoque;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.acuracidadeestoque.CompAcuracidadeEstoque;
import com.touchcomp.basementorservice.service.impl.naturezarequisicao.ServiceNaturezaRequisicaoImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceGradeCor;
import com.touchcomp.basementorservice.service.interfaces.ServiceLoteFabricacao;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.components.swing.mentortable.interfaces.TableValidationListener;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

public class ItemProdutoApuracidadeEstoqueTableOperations implements TableObjectTransformer {

    private static ItemProdutoApuracidadeEstoqueTableOperations instance;
    private static final TLogger logger = TLogger.get(ItemProdutoApuracidadeEstoqueTableOperations.class);
    private final ServiceLoteFabricacao serviceLoteFabricacao = (ServiceLoteFabricacao) ConfApplicationContext.getBean(ServiceLoteFabricacao.class);
    /**
     * Balance filter code; it is null until set by an input map or the Produto branch, or
     * defaulted when balances are first queried.
     */
    private static Integer tipoSaldo = null;
    /**
     * Starts at 1, which makes getTipoSaldo ignore tipoSaldo until an input sets this to 0.
     */
    private static int mostrarQtdNegativa = 1;
    private static Short desativarMovimentacaoZerada;

    public static TableObjectTransformer buildTableObjectTransformer() {
        return getInstance();
    }

    /**
     * Stores the flag in a static field, so the no-argument builder later reuses whatever value
     * was last passed here.
     */
    public static TableObjectTransformer buildTableObjectTransformer(Short desativarMovimentacaoZerada) {
        ItemProdutoApuracidadeEstoqueTableOperations.desativarMovimentacaoZerada = desativarMovimentacaoZerada;
        return getInstance();
    }

    public static TableValidationListener buildTableValidationListener() {
        return (TableValidationListener) getInstance();
    }

    @Override
    public List transformObject(Component source, List<Object> objects) {
        List<HashMap> produtos = new ArrayList<>();
        try {
            Date data = (Date) ((MentorTable) source).getTableAttribute("data");
            CentroEstoque centroEstoque = (CentroEstoque) ((MentorTable) source).getTableAttribute("CENTROESTOQUE");
            List<SaldoEstoqueGeral> saldos;
            StringBuilder sb = new StringBuilder();
            for (Object object : objects) {
                if (object instanceof HashMap) {
                    HashMap map = (HashMap) object;
                    // Settings found in a map overwrite the shared statics and stay in force for
                    // the following objects and calls.
                    if (map.get("TIPO_SALDO") != null) {
                        tipoSaldo = (Integer) map.get("TIPO_SALDO");
                    }
                    if (map.get("MOSTRAR_QTD_NEGATIVA") != null) {
                        mostrarQtdNegativa = (Integer) map.get("MOSTRAR_QTD_NEGATIVA");
                    }
                    // Maps that already contain "ITENS" are passed through unchanged; otherwise
                    // the product is resolved and its items are built.
                    if (map.get("ITENS") == null) {
                        Produto produto = findProduto(map);
                        if (produto == null) {
                            sb.append("Erro ao pesquisar o produto: ").append(map.get("PRODUTO")).append("\n");
                            continue;
                        }
                        saldos = buildProdutoHashMapList(produto, data, centroEstoque);
                        produtos.add(buildProdutoHashMap(produto, data, centroEstoque, saldos));
                    } else {
                        produtos.add(map);
                    }
                } else if (object instanceof Produto) {
                    // Plain products use the all-balances filter, narrowed to positive balances
                    // when zero-movement items are disabled.
                    tipoSaldo = EnumConstSaldoEstTipoSaldoQtde.TIPO_SALDO_QTQ_TUDO.getValue();
                    if(ToolMethods.isEquals(desativarMovimentacaoZerada, Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))){
                        tipoSaldo = EnumConstSaldoEstTipoSaldoQtde.TIPO_SALDO_QTQ_MAIOR_0.getValue();
                    }
                    // Setting this to 0 makes getTipoSaldo honor the tipoSaldo chosen just above.
                    mostrarQtdNegativa = 0;
                    saldos = buildProdutoHashMapList((Produto) object, data, centroEstoque);

                    // With the flag off, a product without balances still gets zero-quantity items
                    // per grade; with it on, such a product is left out and reported.
                    if(!ToolMethods.isAffirmative(desativarMovimentacaoZerada)){
                        if (saldos.isEmpty()) {
                            produtos.add(buildProdutoSemEstoqueHashMap((Produto) object, data, centroEstoque));
                        } else {
                            produtos.add(buildProdutoHashMap((Produto) object, data, centroEstoque, saldos));
                        }
                    }else{
                        if(!saldos.isEmpty()) {
                            produtos.add(buildProdutoHashMap((Produto) object, data, centroEstoque, saldos));
                        }else{
                            sb.append("Não existe saldo para o produto: ").append(object).append("\n");
                        }
                    }
                }
            }
            if(!sb.isEmpty()){
                DialogsHelper.showError(sb.toString());
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao ler o estoque referente aos produtos.");
        }
        return produtos;
    }

    private static ItemProdutoApuracidadeEstoqueTableOperations getInstance() {
        if (instance == null) {
            instance = new ItemProdutoApuracidadeEstoqueTableOperations();
        }
        return instance;
    }

    /**
     * An Integer under "PRODUTO" is treated as a primary key and loaded from the database; any
     * other value is cast to Produto as is. Lookup failures are logged and give null, which the
     * caller reports.
     */
    @SuppressWarnings("unchecked")
    private Produto findProduto(HashMap produto) {
        try {
            if (produto.get("PRODUTO") instanceof Integer) {
                return (Produto) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOProduto(), Long.valueOf((Integer) produto.get("PRODUTO")));
            } else {
                return (Produto) produto.get("PRODUTO");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private HashMap buildProdutoSemEstoqueHashMap(Produto produto, Date data, CentroEstoque centroEstoque) throws ExceptionService, NotFoundLotesException {
        HashMap map = new HashMap();
        map.put("PRODUTO", produto);
        map.put("ITENS", buildItensAp(produto, data, StaticObjects.getLogedEmpresa(), centroEstoque));
        return map;

    }

    /**
     * An empty balance list falls back to the per-grade zero-quantity items; otherwise each
     * balance adds one item that keeps its lot.
     */
    @SuppressWarnings("unchecked")
    private HashMap buildProdutoHashMap(Produto produto, Date data, CentroEstoque centroEstoque, List<SaldoEstoqueGeral> saldos) throws ExceptionService, NotFoundLotesException {
        HashMap map = new HashMap();
        List itens = new ArrayList();
        map.put("PRODUTO", produto);
        if (saldos.isEmpty()) {
            itens.addAll(buildItensAp(produto, data, StaticObjects.getLogedEmpresa(), centroEstoque));
        } else {
            for (SaldoEstoqueGeral saldo : saldos) {
                itens.addAll(buildItensApuracidadeEstoque(saldo, true, data, centroEstoque));
            }
        }
        map.put("ITENS", itens);
        return map;
    }
    
    /**
     * Returns a one-item list for the balance; when sendLotes is false the lot is dropped. The
     * only caller here passes true.
     */
    private List<ItemApuracidadeEstoque> buildItensApuracidadeEstoque(SaldoEstoqueGeral saldo, Boolean sendLotes, Date dataSaldo, CentroEstoque centroEstoque) throws ExceptionService, NotFoundLotesException {
        List<ItemApuracidadeEstoque> itens = new ArrayList<>();

        GradeCor gradecor = saldo.getGradeCor();
        LoteFabricacao loteFabricacao = saldo.getLoteFabricacao();

        if (!sendLotes) {
            loteFabricacao = null;
        }

        itens.add(buildItemApuracidadeEstoque(saldo, gradecor, loteFabricacao, dataSaldo, centroEstoque));
        return itens;
    }

    private NaturezaRequisicao getNaturezaRequisicao(Produto produto) {
        ServiceNaturezaRequisicaoImpl service = (ServiceNaturezaRequisicaoImpl) ConfApplicationContext.getBean(ServiceNaturezaRequisicaoImpl.class);
        return service.getFirst(produto, StaticObjects.getLogedEmpresa().getGrupoEmpresa());
    }

    /**
     * The item quantity comes from the balance, or 0.0 when no balance is given; the component
     * builds the item for the logged-in company.
     */
    private ItemApuracidadeEstoque buildItemApuracidadeEstoque(SaldoEstoqueGeral saldo, GradeCor gradeCor, LoteFabricacao loteFabricacao, Date data, CentroEstoque centroEstoque) throws ExceptionService {
        CompAcuracidadeEstoque comp = (CompAcuracidadeEstoque) Context.get(CompAcuracidadeEstoque.class);
        Double qtd = 0.0;
        if (saldo != null) {
            qtd = saldo.getQuantidade();
        }

        ItemApuracidadeEstoque item = comp.newItemApuracidadeEstoque(gradeCor, qtd, loteFabricacao, centroEstoque, StaticObjects.getLogedEmpresa(), data);

        return item;
    }

    /**
     * Queries lot-level balances for this one product (passed as both lower and upper bound), the
     * given date and stock center, and the logged-in company, filtered by getTipoSaldo() and
     * loading quantity and value data.
     */
    private List<SaldoEstoqueGeral> buildProdutoHashMapList(Produto produto, Date data, CentroEstoque centroEstoque) throws ExceptionService {
        CoreRequestContext request = CoreRequestContext.newInstance();
        request.setAttribute("empresa", produto.getEmpresa());
        request.setAttribute("data", data);
        request.setAttribute("produtoInicial", produto.getIdentificador());
        request.setAttribute("produtoFinal", produto.getIdentificador());
        request.setAttribute("centroEstoque", centroEstoque);
        // This default must run before getTipoSaldo, which calls equals on tipoSaldo.
        if (ToolMethods.isEquals(tipoSaldo, null)) {
            tipoSaldo = EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0.value;
        }
        Empresa empresa = StaticObjects.getLogedEmpresa();
        // The center's own or third-party type is passed only when a center is given.
        List<SaldoEstoqueGeral> saldos = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLoteLista(produto, produto, null, null, data, null, centroEstoque, centroEstoque, empresa, empresa, EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO, getTipoSaldo(), EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO, null, centroEstoque != null ? centroEstoque.getTipoEstProprioTerceiros() : null, null);
        return saldos;

    }

    /**
     * Creates one item per color grade of the product, with quantity 0.0 and no lot.
     */
    private List<ItemApuracidadeEstoque> buildItensAp(Produto produto, Date data, Empresa empresa, CentroEstoque centroEstoque) throws ExceptionService {
        ServiceGradeCor service = (ServiceGradeCor) ConfApplicationContext.getBean(ServiceGradeCor.class);
        CompAcuracidadeEstoque compAcuracidadeEstoque = (CompAcuracidadeEstoque) ConfApplicationContext.getBean(CompAcuracidadeEstoque.class);
        List<GradeCor> grades = service.get(produto);
        List<ItemApuracidadeEstoque> aux = new LinkedList<>();
        for (GradeCor grade : grades) {
            ItemApuracidadeEstoque item = compAcuracidadeEstoque.newItemApuracidadeEstoque(grade, 0.0, null, centroEstoque, empresa, data);
            aux.add(item);
        }
        return aux;
    }

    /**
     * tipoSaldo is honored only when mostrarQtdNegativa is 0 and its code matches one of the four
     * EnumConstantsSaldoQTD values; every other case falls back to balances greater than zero.
     */
    private EnumConstantsSaldoQTD getTipoSaldo() {
        if (mostrarQtdNegativa == 0) {
            if (tipoSaldo.equals(EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO.value)) {
                return EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO;
            }
            if (tipoSaldo.equals(EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0.value)) {
                return EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0;
            }
            if (tipoSaldo.equals(EnumConstantsSaldoQTD.TIPO_SALDO_QTD_MENOR_0.value)) {
                return EnumConstantsSaldoQTD.TIPO_SALDO_QTD_MENOR_0;
            }
            if (tipoSaldo.equals(EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_IGUAL_0.value)) {
                return EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_IGUAL_0;
            }
        }
        return EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0;
    }
}
