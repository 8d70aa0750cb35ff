/*
 * Finds products for the user interface by auxiliary code, numeric id, bar code or a finder
 * dialog, rejects missing or inactive ones, prices a product from its average cost and builds a
 * sales-by-product report. The static lookups share one pattern: search by key, open FinderFrame
 * when no key is given, raise a product exception when nothing or an inactive product is found,
 * and log any ExceptionService from the search before replacing it with a generic one. Both
 * calcularValorVenda overloads end in the one that takes an ICMS rate. The report runs through
 * gerarListagemVendasProduto: two queries (own invoices and NFC-e) return flat rows,
 * verificarNotasCupons groups them per product and sorts them, and gerarJasperPrintVendasProduto
 * fills the parameters and renders the grouped list.
 */
package mentor.utilities.produto;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeStatus;
import com.touchcomp.basementor.helper.impl.empresa.HelperEmpresa;
import com.touchcomp.basementor.model.vo.CodigoBarras;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.dao.DAOFactory;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.produto.exceptions.GradeCorNotFoundException;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import net.sf.jasperreports.engine.JRImageRenderer;
import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Holds no instance state; only the report methods are instance methods, so a caller creates an
 * instance just to build the listing.
 */
public class ProdutoUtilities {

    /**
     * Used by the catch blocks of the lookups to log the original ExceptionService before a
     * generic message replaces it.
     */
    private static final TLogger logger = TLogger.get(ProdutoUtilities.class);

    /**
     * Resolves typed text in up to two tries chosen by the billing options: first as an
     * upper-cased auxiliary code when getUsarCodigoAuxProduto is 1, then as a numeric primary key
     * when getUsarIdProduto is null or 1. A null or blank identifier opens the finder instead.
     * Example with both options on: "42" that is no auxiliary code loads product 42, while "abc"
     * with no matching code fails Long parsing and ends in ProdutoNotFoundException.
     */
    public static Produto findProduto(String identificadorProduto)
            throws ProdutoNotFoundException, ExceptionService, ProdutoNotActiveException {

        // Checked outside the try, so this message reaches the caller unchanged; without the
        // options every getter below would fail on null.
        if (StaticObjects.getOpcoesFaturamento() == null){
            throw new ExceptionService("Primeiro, cadastre uma Opção de Faturamento");
        }

        try {
            Produto prod = null;
            Long nr = null;
            boolean showMessage = false;

            // When several products share the code only the first match is taken; the upper-cased
            // text is also what the numeric parse and the messages below see.
            if (StaticObjects.getOpcoesFaturamento().getUsarCodigoAuxProduto() != null
                    && StaticObjects.getOpcoesFaturamento().getUsarCodigoAuxProduto() == 1
                    && identificadorProduto != null && identificadorProduto.length() > 0) {
                identificadorProduto = identificadorProduto.toUpperCase();
                List aux = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getProdutoDAO(),
                        "codigoAuxiliar", identificadorProduto, 0, null, true);
                if (!aux.isEmpty()) {
                    prod = (Produto) aux.get(0);
                }
            }

            // Runs only when the code search found nothing, and a null usarIdProduto counts as
            // enabled; showMessage records that a real key was tried.
            if ((prod == null) && (StaticObjects.getOpcoesFaturamento().getUsarIdProduto() == null
                    || StaticObjects.getOpcoesFaturamento().getUsarIdProduto() == 1)
                    && identificadorProduto != null && identificadorProduto.trim().length() > 0) {
                showMessage = true;
                boolean isParseable = true;
                // Text that is not a whole number, such as letters or "12.5", is skipped quietly
                // here; the not-found check below then reports it.
                try {
                    nr = Long.parseLong(identificadorProduto.trim());
                } catch (Exception ex) {
                    isParseable = false;
                }
                if (isParseable) {
                    prod = (Produto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getProdutoDAO(), nr);
                }
            }
            // Opens the finder when the identifier is null, or blank after trimming; in the blank
            // case the finder's answer replaces any earlier result.
            if (((prod == null) && (identificadorProduto == null)) || (identificadorProduto.trim().length() == 0)) {
                prod = (Produto) FinderFrame.findOne(DAOFactory.getInstance().getProdutoDAO());
            }
            // Reached with a non-blank identifier that neither search resolved.
            if ((prod == null) && (identificadorProduto != null) && (identificadorProduto.trim().length() > 0)) {
                throw new ProdutoNotFoundException("Nenhum produto encontrado com o código: "+identificadorProduto);
            }
            if ((prod == null) && (showMessage)) {
                throw new ProdutoNotFoundException("Nenhum produto encontrado com o código: "+identificadorProduto);
            }
            // An inactive product is announced in a dialog and reported through
            // ProdutoNotFoundException; getAtivo must be non-null or equals throws
            // NullPointerException.
            if ((prod != null) && (prod.getAtivo().equals((short) 0))) {
                DialogsHelper.showInfo("Produto com o identificador " + prod.getIdentificador() + " inativo");
                throw new ProdutoNotFoundException("Produto com o identificador " + prod.getIdentificador() + " inativo");
            }
            // Service.initialize gets depth 1 here, against 2 in findProdutoPorIdentificador; a
            // product chosen in the finder goes through it too.
            Service.initialize(DAOFactory.getInstance().getProdutoDAO(), prod, 1);
            return prod;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o produto!");
        }
    }

    /**
     * Looks a product up by primary key, or opens the finder when the key is null. Unlike
     * findProduto, an inactive product raises ProdutoNotActiveException and shows no dialog.
     */
    public static Produto findProdutoPorIdentificador(Long identificadorProduto)
            throws ProdutoNotFoundException, ExceptionService, ProdutoNotActiveException {
        try {
            Produto prod = null;
            boolean showMessage = false;
            if (identificadorProduto != null) {
                showMessage = true;
                prod = (Produto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getProdutoDAO(),
                        identificadorProduto);
            } else {
                prod = (Produto) FinderFrame.findOne(DAOFactory.getInstance().getProdutoDAO());
            }
            // showMessage is set only for a key lookup, so a finder that yields null returns null
            // to the caller instead of raising an error.
            if ((prod == null) && (showMessage)) {
                throw new ProdutoNotFoundException("Produto inexistente! Identificador: " + identificadorProduto);
            }
            if ((prod != null) && (prod.getAtivo().equals((short) 0))) {
                throw new ProdutoNotActiveException("Produto inativo! Identificador: " + prod.getIdentificador());
            }
            // Depth 2 here; a null product from the finder also reaches this call.
            Service.initialize(DAOFactory.getInstance().getProdutoDAO(), prod, 2);
            return prod;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o produto!");
        }
    }

    /**
     * Searches the auxiliary code as given, then once more with the text returned by
     * ToolString.removerZerosAEsquerda; a null code opens the finder. Matches by code return at
     * once, so the inactive check below applies only to a product picked in the finder, and no
     * Service.initialize call is made on any path.
     */
    public static Produto findProdutoPorCodigoAuxiliar(String codAuxiliarProd)
            throws ProdutoNotFoundException, ExceptionService, ProdutoNotActiveException {
        try {
            Produto prod = null;
            boolean showMessage = false;

            if (codAuxiliarProd != null) {
                showMessage = true;
                List aux = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getProdutoDAO(),
                        "codigoAuxiliar", codAuxiliarProd, 0, null, true);
                if (!aux.isEmpty()) {
                    prod = (Produto) aux.get(0);
                    return prod;
                }else {
                    // The retried text is also the one the not-found message shows.
                    codAuxiliarProd = ToolString.removerZerosAEsquerda(codAuxiliarProd);
                    aux = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getProdutoDAO(),
                            "codigoAuxiliar", codAuxiliarProd, 0, null, true);
                    if (!aux.isEmpty()) {
                        prod = (Produto) aux.get(0);
                        return prod;
                    }
                }
            } else {
                prod = (Produto) FinderFrame.findOne(DAOFactory.getInstance().getProdutoDAO());
            }


            // Reached when both code searches missed.
            if ((prod == null) && (showMessage)) {
                throw new ProdutoNotFoundException("Produto inexistente! "+codAuxiliarProd);
            }
            if ((prod != null) && (prod.getAtivo().equals((short) 0))) {
                throw new ProdutoNotActiveException("Produto inativo! "+codAuxiliarProd);
            }
            return prod;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o produto!");
        }
    }

    /**
     * Lets the user pick a bar code record in the finder and returns its product, or null when the
     * finder yields none. The product must be active, and when the sales option
     * permitirApenasProdutosSaida is 1 its entradaSaida must be 1 too.
     */
    public static Produto findProdutoPorCodigoBarras() throws ExceptionService, ProdutoNotActiveException {
        try {
            CodigoBarras p = (CodigoBarras) FinderFrame.findOne(DAOFactory.getInstance().getCodigoBarrasDAO());
            Service.initialize(DAOFactory.getInstance().getProdutoDAO(), p, 2);
            // getAtivo is unboxed for the != comparison, so a null flag throws
            // NullPointerException; any value other than 1 counts as inactive.
            if ((p != null) && (p.getProduto().getAtivo() != 1)) {
                throw new ProdutoNotActiveException("Produto inativo.");
            }
            // The error dialog appears first; the bare ExceptionService is then caught by this
            // method's own catch, so the caller gets the generic message.
            if ((p != null) && (p.getProduto().getEntradaSaida() != 1)
                    && ToolMethods.isEquals(StaticObjects.getOpcoesVendas().getPermitirApenasProdutosSaida(), (short) 1)) {
                DialogsHelper.showError("O Produto informado não é do tipo SAIDA!");
                throw new ExceptionService();
            }
            if (p == null) {
                return null;
            }
            return p.getProduto();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o produto!");
        }
    }

    /**
     * Finds the single active GradeCor whose codigoBarras equals the argument. A miss throws
     * ExceptionService from outside the try, so its specific message is kept; errors of the search
     * itself become the generic message.
     */
    public static GradeCor findGradeCorCodigoBarras(String codigoBarra) throws ExceptionService, GradeCorNotFoundException {

        GradeCor grade = null;
        try {

            BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getDAOGradeCor().getVOClass());
            bc.and().equal("codigoBarras", codigoBarra);
            bc.and().equal("ativo", (short) 1);

            grade = (GradeCor) Service.executeSearchUniqueResult(bc);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o produto!");
        }
        if (grade != null) {
            return grade;
        }
        throw new ExceptionService("Não foi encontrado nenhuma Grade com o código de barras informado.");
    }

    /**
     * Delegates to the product service command findProdutoCodBarra with the code under the
     * attribute codigoBarra; a null result becomes ProdutoNotFoundException, and exceptions from
     * the service are not caught here.
     */
    public static Produto findProdutoCodigoBarras(String codigoBarra) throws ExceptionService,
            ProdutoNotFoundException {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("codigoBarra", codigoBarra);
        Produto p = (Produto) ServiceFactory.getProdutoService().execute(r,
                "findProdutoCodBarra");
        if (p == null) {
            throw new ProdutoNotFoundException("Nenhum produto encontrado com o código de barras " + codigoBarra);
        }
        return p;
    }

    /**
     * The ICMS rate passed on is the product's own only when uf is null; with any state given it
     * is 0. percFrete is forwarded as the freight percentage.
     */
    public static double calcularValorVenda(Produto produto, UnidadeFederativa uf, double percOutros,
            int numDiasEncargo, double percFrete, double lucro, double comissao, double percFinanceiro) throws ExceptionService {
        double aliquotaIcms = 0;
        if (uf == null) {
            aliquotaIcms = produto.getAliquotaIcms();
        }
        return calcularValorVenda(produto, aliquotaIcms, percOutros, numDiasEncargo, percFrete, lucro, comissao, percFinanceiro);
    }

    /**
     * Prices by a divisor markup: all percentages (financial cost, taxes, freight, profit,
     * commission) are summed, the cost is divided by one minus that share, and IPI is then added
     * on top. Rates are percent values, 18 meaning 18%.
     */
    public static double calcularValorVenda(Produto produto, double aliquotaIcms, double percOutros,
            int numDiasEncargo, double frete, double lucro, double comissao, double percFinanceiro) throws ExceptionService {
        double precoCusto = 0;
        double baseCalculo = 0;
        double taxa = 0;
        double percTaxa = 0;
        double indice = 0;
        double valorVenda = 0;
        // the cost is the product's average cost today, as the price tables take it
        precoCusto = SaldoEstoqueUtilities.findPrecoMedioPorProduto(new Date(), produto, StaticObjects.getLogedEmpresa(),
                EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR, EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(), null);
        baseCalculo = precoCusto;

        // The monthly financial rate compounded over the charge days: 2% and 45 days give
        // 1.02^(45/30) - 1, about 3.02%.
        taxa = (percFinanceiro / 100) + 1;
        // taxa is positive for any percFinanceiro above -100, so this block runs even with zero
        // days, where the power is 1 and percTaxa comes out 0.
        if ((numDiasEncargo > 0) || (taxa > 0)) {
            // taxa^(1/30) is the daily factor; raising it to the day count gives taxa^(days/30).
            double aux = Math.pow(Math.pow(taxa, 1D / 30), numDiasEncargo);
            percTaxa = (aux - 1) * 100;
        }
        // The financial share is grossed up by IPI: 3.02% with 10% IPI becomes about 3.32%.
        percTaxa = (percTaxa) * (1 + (produto.getAliquotaIpi() / 100D));
        // Each term is a share of the final price. Example: financial 3.32 + ICMS 18 + freight 2 +
        // profit 15 + commission 5, with no IRRF, ISS or INSS, sums to 43.32.
        indice = (percTaxa + aliquotaIcms + produto.getAliquotaIrrf() + produto.getAliquotaIss()
                + produto.getAliquotaInss() + frete + lucro + comissao);
        // A sum of 43.32 gives a divisor of 0.5668. A sum of exactly 100 makes it 0 and the double
        // division yields Infinity; above 100 the price turns negative.
        indice = (100 - indice) / 100;
        // Cost 56.68 over 0.5668 gives a price of 100, of which 43.32 covers the summed shares.
        valorVenda = baseCalculo / indice;
        /* Calcula o ipi embutido */
        valorVenda += (valorVenda * produto.getAliquotaIpi()) / 100;
        // With 10% IPI the 100 from above leaves here as 110.
        return valorVenda;

    }

    /**
     * Builds the sales-by-product listing for one company: runs both queries with the same
     * filters, merges their rows, groups them per product in the chosen order and renders the
     * report. Each filtrar flag turns its range on only when it is 1; empresa must be non-null,
     * and ordenacao picks a sort as read in ordenarLista.
     */
    public JasperPrint gerarListagemVendasProduto(Short filtrarData, Date dataInicial, Date dataFinal,
            Short filtrarProduto, Long produtoInicial, Long produtoFinal, Short filtrarEspecie, Long especieInicial,
            Long especieFinal, Short filtrarSubEspecie, Long subEspecieInicial, Long subEspecieFinal,
            Short filtrarFabricante, Long fabricanteInicial, Long fabricanteFinal, Empresa empresa,
            Short exibirEspecie, Short exibirNotas, Short exibirGrafico, Short filtrarReceitaVenda,
            Short notasAutorizadas, String fecho, int ordenacao) throws ExceptionService {
        List<Map> listNotas = pesquisarNotas(filtrarData, dataInicial, dataFinal, filtrarProduto,
                produtoInicial, produtoFinal, filtrarEspecie, especieInicial, especieFinal,
                filtrarSubEspecie, subEspecieInicial, subEspecieFinal, filtrarFabricante,
                fabricanteInicial, fabricanteFinal, empresa.getIdentificador(), filtrarReceitaVenda,
                notasAutorizadas);

        List<Map> listNfce = pesquisarNFCE(filtrarData, dataInicial, dataFinal, filtrarProduto,
                produtoInicial, produtoFinal, filtrarEspecie, especieInicial, especieFinal,
                filtrarSubEspecie, subEspecieInicial, subEspecieFinal, filtrarFabricante,
                fabricanteInicial, fabricanteFinal, empresa.getIdentificador(), filtrarReceitaVenda,
                notasAutorizadas);

        // NFC-e rows are appended after the invoice rows, so in each product's LIST_NOTAS the
        // invoices come first, in query order.
        listNotas.addAll(listNfce);
        List<Map> result = new ArrayList<>();
        result.addAll(verificarNotasCupons(listNotas, ordenacao));

        return gerarJasperPrintVendasProduto(filtrarData, dataInicial, dataFinal, filtrarProduto,
                produtoInicial, produtoFinal, filtrarEspecie, especieInicial, especieFinal, filtrarSubEspecie,
                subEspecieInicial, subEspecieFinal, filtrarFabricante, fabricanteInicial, fabricanteFinal, empresa,
                exibirEspecie, exibirNotas, exibirGrafico, filtrarReceitaVenda, notasAutorizadas, fecho, ordenacao,
                result);
    }

    /**
     * Returns flat rows of own invoices, one per product, invoice, unit price and ICMS/IPI rate
     * pair, with quantity, value and weight summed; each row is a map keyed by the AS aliases.
     * Only invoices of the given company whose operation nature has entradaSaida 1 are read. The
     * inner joins leave out any item whose product lacks a species, subspecies, maker, NCM or
     * unit, or whose invoice lacks a billed client with complement or a fiscal book item.
     */
    private List<Map> pesquisarNotas(Short filtrarData, Date dataInicial, Date dataFinal,
            Short filtrarProduto, Long idProdutoInicial, Long idProdutoFinal, Short filtrarEspecie,
            Long especieInicial, Long especieFinal, Short filtrarSubEspecie, Long subEspecieInicial,
            Long subEspecieFinal, Short filtrarFabricante, Long fabricanteInicial, Long fabricanteFinal,
            Long empresa, Short filtrarReceitaVenda, Short notasAutorizadas) {
        org.hibernate.Session s = CoreBdUtil.getInstance().getSession();
        // VALOR_TOTAL and both rates come from the fiscal book item l, while quantity and unit
        // price come from the invoice item i.
        Query q = s.createQuery(
                "SELECT 1                                                            AS NOTAS_CUPONS, "
                + " p.identificador                                              AS ID_PRODUTO, "
                + " coalesce(p.codigoAuxiliar,'-')                                AS COD_AUX_PRODUTO, "
                + " p.nome                                                       AS PRODUTO, "
                + " u.sigla                                                      AS UNIDADE_MEDIDA, "
                + " n.codigo                                                     AS NCM, "
                + " f.identificador                                              AS ID_NOTA, "
                + " f.numeroNota                                                 AS NUMERO, "
                + " f.serie                                                      AS SERIE, "
                + " f.dataEmissaoNota                                            AS DATA_EMISSAO, "
                + " c.identificador                                              AS ID_CLIENTE, "
                + " o.cnpj                                                       AS CNPJ_CLIENTE, "
                + " e.nome                                                       AS CLIENTE, "
                + " s.nome                                                       AS ESPECIE, "
                + " SUM(i.quantidadeTotal)                                       AS QUANTIDADE, "
                + " SUM(l.valorTotal)                                            AS VALOR_TOTAL, "
                + " i.valorUnitario                                              AS VALOR_UNITARIO, "
                + " SUM(p.pesoUnitario * i.quantidadeTotal)                      AS PESO_TOTAL, "
                + " l.aliquotaIcms                                               AS ALIQUOTA_ICMS, "
                + " l.aliquotaIpi                                                AS ALIQUOTA_IPI, "
                + " co.inscEst                                                   AS INSC_ESTADUAL "
                + "FROM ItemNotaFiscalPropria       i "
                + "INNER JOIN i.produto             p "
                + "INNER JOIN p.unidadeMedida       u "
                + "INNER JOIN p.ncm                 n "
                + "INNER JOIN i.notaFiscalPropria   f "
                + "INNER JOIN f.unidadeFatCliente   d "
                + "INNER JOIN d.cliente             c "
                + "INNER JOIN c.pessoa              e "
                + "INNER JOIN e.complemento         o "
                + "INNER JOIN d.pessoa              pe "
                + "INNER JOIN pe.complemento        co "
                + "INNER JOIN p.especie             s "
                + "INNER JOIN i.itemNotaLivroFiscal l "
                + "INNER JOIN p.subEspecie          b "
                + "INNER JOIN p.fabricante          a "
                + "INNER JOIN f.naturezaOperacao    z "
                + "INNER JOIN f.empresa             m "
                + "INNER JOIN l.cfop                t "
                + "WHERE (:filtrarData           <> 1 OR f.dataEmissaoNota BETWEEN :dataInicial       AND :dataFinal      ) "
                + "AND   (:filtrarProduto        <> 1 OR p.identificador   BETWEEN :idProdutoInicial  AND :idProdutoFinal ) "
                + "AND   (:filtrarEspecie        <> 1 OR s.identificador   BETWEEN :especieInicial    AND :especieFinal   ) "
                + "AND   (:filtrarSubEspecie     <> 1 OR b.identificador   BETWEEN :subEspecieInicial AND :subEspecieFinal) "
                + "AND   (:filtrarFabricante     <> 1 OR a.identificador   BETWEEN :fabricanteInicial AND :fabricanteFinal) "
                + "AND   (:notasAutorizadas      <> 1 OR f.status           IN       (:autorizado)                           ) "
                + "AND   ( z.entradaSaida     = :sim                                                                      ) "
                + "AND   ( m.identificador    =       :empresa                                                            ) "
                + "AND   ( :filtrarReceitaVenda <> 1 OR t.cfopReceitaVenda = 1                                            ) "
                + "GROUP BY 1,                "
                + "         p.identificador, "
                + "         p.codigoAuxiliar, "
                + "         p.nome,                "
                + "         u.sigla,                "
                + "         n.codigo,                "
                + "         f.identificador, "
                + "         f.numeroNota,          "
                + "         f.serie,                "
                + "         f.dataEmissaoNota,    "
                + "         c.identificador,         "
                + "         o.cnpj,                    "
                + "         e.nome,                    "
                + "         s.nome,                    "
                + "         i.valorUnitario,     "
                + "         l.aliquotaIcms,        "
                + "         l.aliquotaIpi,        "
                + "         co.inscEst");
        // setShort and setLong take primitives, so every flag and range bound must be non-null
        // even when its filter is off, or unboxing throws NullPointerException. A disabled range
        // may hold any value, since its OR is already true.
        q.setShort("filtrarData", filtrarData);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setShort("filtrarProduto", filtrarProduto);
        q.setLong("idProdutoInicial", idProdutoInicial);
        q.setLong("idProdutoFinal", idProdutoFinal);
        q.setShort("filtrarEspecie", filtrarEspecie);
        q.setLong("especieInicial", especieInicial);
        q.setLong("especieFinal", especieFinal);
        q.setShort("filtrarSubEspecie", filtrarSubEspecie);
        q.setLong("subEspecieInicial", subEspecieInicial);
        q.setLong("subEspecieFinal", subEspecieFinal);
        q.setShort("filtrarFabricante", filtrarFabricante);
        q.setLong("fabricanteInicial", fabricanteInicial);
        q.setLong("fabricanteFinal", fabricanteFinal);
        q.setShort("notasAutorizadas", notasAutorizadas);
        // Bound through getStatusAutorizadaShort here, against the Integer variant in
        // pesquisarNFCE.
        q.setParameter("autorizado", EnumConstNFeStatus.getStatusAutorizadaShort());
        q.setShort("sim", (short) 1);
        q.setShort("filtrarReceitaVenda", filtrarReceitaVenda);
        q.setLong("empresa", empresa);
        // Turns each result row into a map keyed by the column aliases, which is what the grouping
        // code reads.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * Same row shape and filters as pesquisarNotas, for NFC-e documents, with value and rates
     * taken from the item and its icms and ipi. The client joins are left joins: a sale without a
     * billed client gets ID_CLIENTE 0 and CLIENTE 'Cliente Final', with a null CNPJ and state
     * registration. Only items with status 1 count, and the operation nature is joined but not
     * filtered by entradaSaida.
     */
    private List<Map> pesquisarNFCE(Short filtrarData, Date dataInicial, Date dataFinal,
                                    Short filtrarProduto, Long idProdutoInicial, Long idProdutoFinal, Short filtrarEspecie,
                                    Long especieInicial, Long especieFinal, Short filtrarSubEspecie, Long subEspecieInicial,
                                    Long subEspecieFinal, Short filtrarFabricante, Long fabricanteInicial, Long fabricanteFinal,
                                    Long empresa, Short filtrarReceitaVenda, Short notasAutorizadas) {
        org.hibernate.Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("SELECT  \n" +
                "  1                                           AS NOTAS_CUPONS,\n" +
                "  p.identificador                             AS ID_PRODUTO,\n" +
                "  coalesce(p.codigoAuxiliar,'-')              AS COD_AUX_PRODUTO,\n" +
                "  p.nome                                      AS PRODUTO,\n" +
                "  u.sigla                                     AS UNIDADE_MEDIDA,\n" +
                "  ncm.codigo                                  AS NCM,\n" +
                "  n.identificador                             AS ID_NOTA,\n" +
                "  CAST(n.numero as int)                       AS NUMERO,\n" +
                "  n.serie                                     AS SERIE,\n" +
                "  n.dataEmissao                               AS DATA_EMISSAO,\n" +
                "  COALESCE(c.identificador,cast(0 AS long))   AS ID_CLIENTE,\n" +
                "  o.cnpj                                      AS CNPJ_CLIENTE,\n" +
                "  COALESCE(e.nome,'Cliente Final')            AS CLIENTE,\n" +
                "  s.nome                                      AS ESPECIE,\n" +
                "  SUM(i.quantidadeComercial)                  AS QUANTIDADE,\n" +
                "  SUM(i.valorTotal)                           AS VALOR_TOTAL,\n" +
                "  i.valorUnitarioComercial                    AS VALOR_UNITARIO,\n" +
                "  SUM(p.pesoUnitario * i.quantidadeComercial) AS PESO_TOTAL,\n" +
                "  icms.aliquotaIcms                           AS ALIQUOTA_ICMS,\n" +
                "  ipi.aliquota                                AS ALIQUOTA_IPI,\n" +
                "  co.inscEst                                  AS INSC_ESTADUAL\n" +
                "\n" +
                "FROM NFCe n\n" +
                "  INNER JOIN n.itens i\n" +
                "  INNER JOIN i.cfop t\n" +
                "  INNER JOIN i.icms icms\n" +
                "  INNER JOIN i.ipi ipi\n" +
                "  INNER JOIN i.produto p\n" +
                "  INNER JOIN p.especie s\n" +
                "  INNER JOIN p.subEspecie b\n" +
                "  INNER JOIN p.fabricante a\n" +
                "  INNER JOIN p.unidadeMedida u\n" +
                "  INNER JOIN p.ncm ncm\n" +
                "  LEFT JOIN n.unidadeFatCliente d\n" +
                "  LEFT JOIN d.cliente c\n" +
                "  LEFT JOIN c.pessoa e\n" +
                "  LEFT JOIN e.complemento o\n" +
                "  LEFT JOIN d.pessoa pe\n" +
                "  LEFT JOIN pe.complemento co\n" +
                "  INNER JOIN n.naturezaOperacao z\n" +
                "  INNER JOIN n.empresa m\n" +
                "WHERE \n" +
                "    (:filtrarData <> 1 OR n.dataEmissao BETWEEN :dataInicial AND :dataFinal )\n" +
                "AND (:filtrarProduto <> 1 OR p.identificador BETWEEN :idProdutoInicial AND :idProdutoFinal )\n" +
                "AND (:filtrarEspecie <> 1 OR s.identificador BETWEEN :especieInicial AND :especieFinal )\n" +
                "AND (:filtrarSubEspecie <> 1 OR b.identificador BETWEEN :subEspecieInicial AND :subEspecieFinal)\n" +
                "AND (:filtrarFabricante <> 1 OR a.identificador BETWEEN :fabricanteInicial AND :fabricanteFinal)\n" +
                "AND (:notasAutorizadas <> 1 OR n.status IN(:autorizado) )\n" +
                "AND ( m.identificador = :empresa )\n" +
                "AND ( :filtrarReceitaVenda <> 1 OR t.cfopReceitaVenda = 1 )\n" +
                "AND (i.status = 1)\n" +
                "GROUP BY  \n" +
                "  3,\n" +
                "  p.identificador,\n" +
                "  coalesce(p.codigoAuxiliar,'-'),\n" +
                "  p.nome,\n" +
                "  u.sigla,\n" +
                "  ncm.codigo,\n" +
                "  n.identificador,\n" +
                "  n.numero,\n" +
                "  n.serie,\n" +
                "  n.dataEmissao,\n" +
                "  COALESCE(c.identificador,cast(0 AS long)),\n" +
                "  o.cnpj,\n" +
                "  COALESCE(e.nome,'Cliente Final'),\n" +
                "  s.nome,\n" +
                "  i.valorUnitarioComercial, \n" +
                "  icms.aliquotaIcms,\n" +
                "  ipi.aliquota,\n" +
                "  co.inscEst\n");
        // Same null rules as in pesquisarNotas; this query has no :sim parameter to bind.
        q.setShort("filtrarData", filtrarData);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setShort("filtrarProduto", filtrarProduto);
        q.setLong("idProdutoInicial", idProdutoInicial);
        q.setLong("idProdutoFinal", idProdutoFinal);
        q.setShort("filtrarEspecie", filtrarEspecie);
        q.setLong("especieInicial", especieInicial);
        q.setLong("especieFinal", especieFinal);
        q.setShort("filtrarSubEspecie", filtrarSubEspecie);
        q.setLong("subEspecieInicial", subEspecieInicial);
        q.setLong("subEspecieFinal", subEspecieFinal);
        q.setShort("filtrarFabricante", filtrarFabricante);
        q.setLong("fabricanteInicial", fabricanteInicial);
        q.setLong("fabricanteFinal", fabricanteFinal);
        q.setShort("notasAutorizadas", notasAutorizadas);
        // Integer form of the authorized status codes.
        q.setParameter("autorizado", EnumConstNFeStatus.getStatusAutorizadaInteger());
        q.setShort("filtrarReceitaVenda", filtrarReceitaVenda);
        q.setLong("empresa", empresa);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * Folds the flat rows into one map per product, in first-seen order, then sorts them; rows
     * from both queries are merged by ID_PRODUTO alone.
     */
    private List<Map> verificarNotasCupons(List<Map> listNotasCupons, int ordenacao) {
        List<Map> result = new ArrayList<>();

        for (Map hNotasCupons : listNotasCupons) {
            criarDadosNotasCupons(result, hNotasCupons);
        }
        return ordenarLista(result, ordenacao);
    }

    /**
     * Adds one row to the grouped list: when an entry with the same ID_PRODUTO exists, the row
     * joins its LIST_NOTAS and its totals are added; otherwise a new entry is built from it.
     * Entries are only created when none matched, so at most one matches, and each row scans every
     * product entry.
     */
    private void criarDadosNotasCupons(List<Map> result, Map hNotasCupons) {
        Boolean b = true;

        for (Map h : result) {
            if (h.get("ID_PRODUTO").equals(hNotasCupons.get("ID_PRODUTO"))) {
                List<Map> listNotas = (List) h.get("LIST_NOTAS");
                listNotas.addAll(setarNotas(hNotasCupons));

                atualizarValores(h, hNotasCupons);
                b = false;
            }
        }

        if (b) {
            // Product-level fields such as code, rates and species come from the first row seen
            // and later rows don't change them. Example: rows of product 7 with quantity 2 at ICMS
            // 18 then 3 at ICMS 12 give one entry with quantity 5, ICMS 18 and two documents.
            Map h = new HashMap<>();
            h.put("NOTAS_CUPONS", hNotasCupons.get("NOTAS_CUPONS"));
            h.put("ID_PRODUTO", hNotasCupons.get("ID_PRODUTO"));
            h.put("COD_AUX_PRODUTO", hNotasCupons.get("COD_AUX_PRODUTO"));
            h.put("PRODUTO", hNotasCupons.get("PRODUTO"));
            h.put("ALIQUOTA_ICMS", hNotasCupons.get("ALIQUOTA_ICMS"));
            h.put("ALIQUOTA_IPI", hNotasCupons.get("ALIQUOTA_IPI"));
            h.put("ESPECIE", hNotasCupons.get("ESPECIE"));
            h.put("PESO_TOTAL_PRODUTO", hNotasCupons.get("PESO_TOTAL"));
            h.put("QUANTIDADE_TOTAL_PRODUTO", hNotasCupons.get("QUANTIDADE"));
            h.put("VALOR_TOTAL_PRODUTO", hNotasCupons.get("VALOR_TOTAL"));
            h.put("LIST_NOTAS", setarNotas(hNotasCupons));

            result.add(h);
        }
    }

    /**
     * Wraps the document fields of one row in a single-element list, so the caller can either
     * start LIST_NOTAS with it or addAll it. Neither query here selects NUMERO_COO, so that entry
     * gets whatever the row map returns for a key it lacks.
     */
    private List<Map> setarNotas(Map hNotasCupons) {
        List<Map> result = new ArrayList<>();
        Map h = new HashMap<>();
        h.put("ID_NOTA", hNotasCupons.get("ID_NOTA"));
        h.put("SERIE", hNotasCupons.get("SERIE"));
        h.put("NUMERO", hNotasCupons.get("NUMERO"));
        h.put("NUMERO_COO", hNotasCupons.get("NUMERO_COO"));
        h.put("DATA_EMISSAO", hNotasCupons.get("DATA_EMISSAO"));
        h.put("ID_CLIENTE", hNotasCupons.get("ID_CLIENTE"));
        h.put("CLIENTE", hNotasCupons.get("CLIENTE"));
        h.put("CNPJ_CLIENTE", hNotasCupons.get("CNPJ_CLIENTE"));
        h.put("PESO_TOTAL", hNotasCupons.get("PESO_TOTAL"));
        h.put("QUANTIDADE", hNotasCupons.get("QUANTIDADE"));
        h.put("VALOR_UNITARIO", hNotasCupons.get("VALOR_UNITARIO"));
        h.put("VALOR_TOTAL", hNotasCupons.get("VALOR_TOTAL"));
        h.put("INSC_ESTADUAL", hNotasCupons.get("INSC_ESTADUAL"));

        result.add(h);
        return result;
    }

    /**
     * Adds the row's weight, quantity and value to the product totals. Each value is cast to
     * Double and unboxed, so a null sum throws NullPointerException and another numeric type
     * throws ClassCastException.
     */
    private void atualizarValores(Map h, Map hNotasCupons) {
        h.put("PESO_TOTAL_PRODUTO", ((Double) h.get("PESO_TOTAL_PRODUTO")) + ((Double) hNotasCupons.get("PESO_TOTAL")));
        h.put("QUANTIDADE_TOTAL_PRODUTO", ((Double) h.get("QUANTIDADE_TOTAL_PRODUTO")) + ((Double) hNotasCupons.get("QUANTIDADE")));
        h.put("VALOR_TOTAL_PRODUTO", (Double) h.get("VALOR_TOTAL_PRODUTO") + ((Double) hNotasCupons.get("VALOR_TOTAL")));
    }

    /**
     * Sorts the list in place and returns it; null in gives null out. ordenacao 0 sorts by id and
     * 1 by name, both ascending, 2 and 4 by quantity or value descending, 3 and 5 ascending. Any
     * other value compares every pair as equal, and since Collections.sort is stable the
     * first-seen order stays. Example: quantities 5, 2, 9 with ordenacao 2 become 9, 5, 2.
     */
    private List<Map> ordenarLista(List<Map> lista, final int ordenacao) {
        if (lista != null) {
            Collections.sort(lista, new Comparator() {

                @Override
                public int compare(Object o1, Object o2) {
                    Integer retornoOrdenado = 0;
                    Map item1 = (Map) o1;
                    Map item2 = (Map) o2;
                    if (ordenacao == 0) {
//                        Produto
                        Long idProduto1 = (Long) item1.get("ID_PRODUTO");
                        Long idProduto2 = (Long) item2.get("ID_PRODUTO");
                        retornoOrdenado = idProduto1.compareTo(idProduto2);
                    } else if (ordenacao == 1) {
//                        Nome do Produto
                        String produto1 = (String) item1.get("PRODUTO");
                        String produto2 = (String) item2.get("PRODUTO");
                        // String.compareTo is case-sensitive, so "Zinco" sorts before "arame"; a
                        // null name throws NullPointerException.
                        retornoOrdenado = produto1.compareTo(produto2);
                    } else if (ordenacao == 2) {
//                        Quantidade Maior Para Menor
                        Double quantidadeTotalProduto1 = (Double) item1.get("QUANTIDADE_TOTAL_PRODUTO");
                        Double quantidadeTotalProduto2 = (Double) item2.get("QUANTIDADE_TOTAL_PRODUTO");
                        // Operands swapped to sort from highest to lowest.
                        retornoOrdenado = quantidadeTotalProduto2.compareTo(quantidadeTotalProduto1);
                    } else if (ordenacao == 3) {
//                        Quantidade Menor Para Maior
                        Double quantidadeTotalProduto1 = (Double) item1.get("QUANTIDADE_TOTAL_PRODUTO");
                        Double quantidadeTotalProduto2 = (Double) item2.get("QUANTIDADE_TOTAL_PRODUTO");
                        retornoOrdenado = quantidadeTotalProduto1.compareTo(quantidadeTotalProduto2);
                    } else if (ordenacao == 4) {
//                        Valor Total Maior Para Menor
                        Double valorTotalProduto1 = (Double) item1.get("VALOR_TOTAL_PRODUTO");
                        Double valorTotalProduto2 = (Double) item2.get("VALOR_TOTAL_PRODUTO");
                        retornoOrdenado = valorTotalProduto2.compareTo(valorTotalProduto1);
                    } else if (ordenacao == 5) {
//                        Valor Total Menor Para Maior
                        Double valorTotalProduto1 = (Double) item1.get("VALOR_TOTAL_PRODUTO");
                        Double valorTotalProduto2 = (Double) item2.get("VALOR_TOTAL_PRODUTO");
                        retornoOrdenado = valorTotalProduto1.compareTo(valorTotalProduto2);
                    }
                    return retornoOrdenado;
                }
            });
            return lista;
        }
        return null;
    }

    /**
     * Fills the report parameters from the filters and the company, runs the report options
     * service on them, and renders the compiled layout with the grouped list as its data.
     */
    private JasperPrint gerarJasperPrintVendasProduto(Short filtrarData, Date dataInicial, Date dataFinal,
            Short filtrarProduto, Long idProdutoInicial, Long idProdutoFinal, Short filtrarEspecie,
            Long especieInicial, Long especieFinal, Short filtrarSubEspecie, Long subEspecieInicial,
            Long subEspecieFinal, Short filtrarFabricante, Long fabricanteInicial, Long fabricanteFinal,
            Empresa empresa, Short exibirEspecie, Short exibirNotas, Short exibirGrafico, Short filtrarReceitaVenda,
            Short notasAutorizadas, String fecho, int ordenacao, List<Map> result) throws ExceptionService {

        HashMap parametros = new HashMap();

        parametros.put("FILTRAR_DATA", filtrarData);
        parametros.put("DATA_INICIAL", dataInicial);
        parametros.put("DATA_FINAL", dataFinal);

        parametros.put("FILTRAR_PRODUTO", filtrarProduto);
        parametros.put("ID_PRODUTO_INICIAL", idProdutoInicial);
        parametros.put("ID_PRODUTO_FINAL", idProdutoFinal);

        parametros.put("FILTRAR_ESPECIE", filtrarEspecie);
        parametros.put("ESPECIE_INICIAL", especieInicial);
        parametros.put("ESPECIE_FINAL", especieFinal);

        parametros.put("FILTRAR_SUB_ESPECIE", filtrarSubEspecie);
        parametros.put("SUB_ESPECIE_INICIAL", subEspecieInicial);
        parametros.put("SUB_ESPECIE_FINAL", subEspecieFinal);

        parametros.put("FILTRAR_FABRICANTE", filtrarFabricante);
        parametros.put("FABRICANTE_INICIAL", fabricanteInicial);
        parametros.put("FABRICANTE_FINAL", fabricanteFinal);

        // The company needs a pessoa with complemento and empresaDados; a null anywhere along
        // these chains throws NullPointerException.
        parametros.put("EMPRESA", empresa.getIdentificador());
        parametros.put("NOME_EMPRESA", empresa.getPessoa().getNome());
        parametros.put("CNPJ", empresa.getPessoa().getComplemento().getCnpj());
        parametros.put("INSCRICAO_ESTADUAL", empresa.getPessoa().getComplemento().getInscEst());

        // MOSTRAR_LOGO tells the layout whether a logo exists, while LOGO_RELATORIO is built from
        // HelperEmpresa's bytes either way.
        parametros.put("MOSTRAR_LOGO", empresa.getEmpresaDados().getLogoRelatorios() == null ? (short) 0 : (short) 1);
        parametros.put("LOGO_RELATORIO", JRImageRenderer.getInstance(Context.get(HelperEmpresa.class).build(empresa).getLogoByteArray()));

        parametros.put("EXIBIR_ESPECIE", exibirEspecie);
        parametros.put("EXIBIR_NOTAS", exibirNotas);
        parametros.put("EXIBIR_GRAFICO", exibirGrafico);
        // One flag drives both entries: net values are shown exactly when the sales-revenue CFOP
        // filter is on.
        parametros.put("EXIBIR_VALORES_LIQUIDOS", filtrarReceitaVenda);
        parametros.put("FILTRAR_RECEITA_VENDA", filtrarReceitaVenda);
        parametros.put("NOTAS_AUTORIZADAS", notasAutorizadas);
        parametros.put("FECHO", fecho);
        parametros.put("ORDENACAO", ordenacao);

        // Runs setarParametrosRelatorio on this same parametros map, in landscape, with the node
        // selected in MenuDispatcher; it has to come before the report call so anything it puts in
        // the map reaches the layout.
        CoreServiceFactory.getServiceOpcoesRelatorio()
                .execute(CoreRequestContext.newInstance().setAttribute("params", parametros).setAttribute("isPaisagem", true).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");

        // Resolves the .jasper file under the configured reports root with the platform separator.
        String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports()
                + File.separator + "mercado"
                + File.separator + "gestaofaturamento"
                + File.separator + "listagemvendasproduto"
                + File.separator + "LISTAGEM_VENDAS_PRODUTOS.jasper";

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("path", path);
        r.setAttribute("parametros", parametros);
        r.setAttribute("dados", result);
        // getJasperPrintDataSource receives the layout path, the parameters and the grouped
        // product maps as its data.
        return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(r, "getJasperPrintDataSource");
    }

}
