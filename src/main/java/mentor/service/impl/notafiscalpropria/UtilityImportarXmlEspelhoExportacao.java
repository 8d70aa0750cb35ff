/*
 * The file is parsed with SAXBuilder, and the note's header is filled from the logged company, the
 * arguments and the billing options in StaticObjects. getItens then builds each item with its
 * fiscal model, stock center and one grade, reading header fields already set on the note. Taxes
 * are calculated over the items and the note totals are set from them. The payment row then takes
 * the resulting total. Nothing is saved; the caller gets the note in memory.
 */
package mentor.service.impl.notafiscalpropria;

import com.touchcomp.basementor.constants.enums.paramcentroestoque.EnumConstParamCenEstEntSai;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorservice.helpers.impl.centroestoque.HelperCentroEstoque;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorservice.helpers.impl.naturezaoperacao.HelperNaturezaOperacao;
import com.touchcomp.basementorservice.helpers.impl.unidadefatcliente.HelperUnidadeFatCliente;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.service.StaticObjects;
import mentor.utilities.gradecor.GradeCorUtilities;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.GradeCorNotFoundException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaPropria;

import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

/**
 * Builds an export note from the mirror file of an own note: a root with a NotaPropria child that
 * holds dataEmissao, dataSaida and one "itens" element a product (codigoProduto, the barcode,
 * quantidade and valorUnitario), the layout that the note import screen reads.
 */
public class UtilityImportarXmlEspelhoExportacao {

    /**
     * The unsaved note of the logged company for the given client, nature and payment, model 55,
     * with the given random code of the access key, its items' fiscal models, grades and taxes
     * calculated, and one payment row of its total.
     */
    public NotaFiscalPropria importarXmlEspelhoExportacao(File file, UnidadeFatCliente unidadeFatCliente, NaturezaOperacao naturezaOperacao,
            MeioPagamento meioPagamento, CondicoesPagamento condicoesPagamento, Integer codChaveAcesso) throws JDOMException, IOException,
            ExceptionService, ProdutoNotFoundException, ProdutoSemGradesException, ExceptionObjNotFound, ExceptionCalculoIPI,
            ExceptionCalculoPisCofins, ExceptionCalculoICMS, ExceptionCategoriaSTNotFound {
        // External general and parameter entities and external DTD loading are turned off, so the
        // parser reads only the content of the given file.
        SAXBuilder sb = new SAXBuilder();
        sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
        sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        sb.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        // Only a direct NotaPropria child of the root is read; without it the import stops before
        // any database lookup.
        Element e = sb.build(file).getRootElement().getChild("NotaPropria");
        if (e == null) {
            throw new ExceptionService("O arquivo não contém a nota (elemento NotaPropria).");
        }
        Empresa empresa = StaticObjects.getLogedEmpresa();
        NotaFiscalPropria n = new NotaFiscalPropria();
        n.setEmpresa(empresa);
        n.setDataCadastro(new Date());
        n.setDataEmissaoNota(ToolDate.strToDate(e.getChildText("dataEmissao")));
        // The exit date is also copied to each grade in getItens, so it has to be set before the
        // items are built.
        n.setDataEntradaSaida(ToolDate.strToDate(e.getChildText("dataSaida")));
        n.setUnidadeFatCliente(unidadeFatCliente);
        n.setClassificacaoCliente(unidadeFatCliente.getCliente().getClassificacaoClientes());
        n.setNaturezaOperacao(naturezaOperacao);
        n.setMeioPagamento(meioPagamento);
        n.setCondicaoPagamento(condicoesPagamento);
        // The emitter, final-consumer, Suframa and sent-to-revenue indicators start at 0; the
        // final-consumer one is also passed to the tax calculation below.
        n.setIndicadorEmitente((short) 0);
        n.setIndicadorConsumidorFinal((short) 0);
        n.setFaturadoSuframa((short) 0);
        n.setEnviadoReceita((short) 0);
        // With setMaxResults(1), uniqueResult returns the first model with code 55, or null when
        // none is registered.
        n.setModeloDocFiscal((ModeloDocFiscal) CoreBdUtil.getInstance().getSession()
                .createQuery("from ModeloDocFiscal m where m.codigo = :codigo")
                .setParameter("codigo", "55")
                .setMaxResults(1)
                .uniqueResult());
        // The series comes from the nature of operation, for the logged company.
        n.setSerie(Context.get(HelperNaturezaOperacao.class).build(naturezaOperacao).getSerie(empresa));
        n.setVersaoNfe(StaticObjects.getOpcoesFaturamento().getVersaoNFe());
        // A null code leaves the note without one; otherwise the number is stored as its decimal
        // text.
        n.setCodChaveAcesso(codChaveAcesso != null ? codChaveAcesso.toString() : null);
        n.setContribuinteEstado(Context.get(HelperUnidadeFatCliente.class).build(unidadeFatCliente).getContribuinteEstado());
        n.setFinalidadeEmNFe(naturezaOperacao.getFinalidadeEmNFe());
        n.setFinalidadeEmNFeTipo(naturezaOperacao.getFinalidadeEmNFeTipo());
        // Items are built after the rest of the header because getItens reads the company, client,
        // nature and exit date already set on n.
        n.setItensNotaPropria(getItens(n, e));

        CalculosImpFiscaisNotaPropria calc = new CalculosImpFiscaisNotaPropria();
        // The origin state is that of the logged company's address; the calculation gets the items
        // with their fiscal models and grades already set.
        calc.calcularImpostosFiscaisItNotaPropria(n.getItensNotaPropria(), empresa.getPessoa().getEndereco().getCidade().getUf(),
                unidadeFatCliente, n.getSituacaoDocumento(), empresa, n.getIndicadorConsumidorFinal(), StaticObjects.getOpcoesFaturamento(),
                n.getDataEmissaoNota(), StaticObjects.getEmpresaContabil(), StaticObjects.getOpcoesImpostosEmp(), naturezaOperacao);
        // The note totals are set after the taxes, so they include them; the payment row below
        // reads this total and must come after it.
        calc.setValoresNota(n, n.getItensNotaPropria());

        InfPagamentoNfPropria inf = new InfPagamentoNfPropria();
        inf.setNotaFiscalPropria(n);
        inf.setMeioPagamento(meioPagamento);
        inf.setCondicoesPagamento(condicoesPagamento);
        inf.setValor(n.getValoresNfPropria().getValorTotal());
        List<InfPagamentoNfPropria> pagamentos = new ArrayList<>();
        pagamentos.add(inf);
        n.setInfPagamentoNfPropria(pagamentos);
        return n;
    }

    private List<ItemNotaFiscalPropria> getItens(NotaFiscalPropria n, Element e) throws ExceptionService, ProdutoNotFoundException,
            ProdutoSemGradesException, ExceptionObjNotFound {
        List<ItemNotaFiscalPropria> itens = new ArrayList<>();
        HelperModeloFiscal helper = Context.get(HelperModeloFiscal.class);
        // Items are numbered from 0 in the order of the itens elements.
        int numero = 0;
        for (Element pr : e.getChildren("itens")) {
            // A missing or non-numeric quantidade or valorUnitario stops the import with an
            // exception from Double.valueOf.
            Double quantidade = Double.valueOf(pr.getChildText("quantidade"));
            Double valorUnitario = Double.valueOf(pr.getChildText("valorUnitario"));
            ItemNotaFiscalPropria it = new ItemNotaFiscalPropria();
            it.setNotaFiscalPropria(n);
            it.setNumeroItem(numero++);
            // The product is looked up by codigoProduto as a barcode; its unit, NCM and CEST are
            // copied to the item.
            it.setProduto(ProdutoUtilities.findProdutoCodigoBarras(pr.getChildText("codigoProduto")));
            it.setUnidadeMedida(it.getProduto().getUnidadeMedida());
            it.setQuantidadeTotal(quantidade);
            it.setValorUnitario(valorUnitario);
            // The product value is the quantity times the unit price, e.g. 3 × 12.5 = 37.5, before
            // any tax.
            it.setVrProduto(quantidade * valorUnitario);
            // A factor of 1.0 here and on the grade keeps the quantity in the product's own unit.
            it.setFatorConversao(1.0);
            it.setIndicadorTotal((short) 1);
            it.setNcm(it.getProduto().getNcm());
            it.setCest(it.getProduto().getCest());
            // The book entry is linked both ways, so it is reached from the item and refers back
            // to it.
            it.setItemNotaLivroFiscal(new ItemNotaLivroFiscal());
            it.getItemNotaLivroFiscal().setItemNotaFiscalPropria(it);
            // The stock center for exits is chosen from the stock options for the company, product
            // and logged user; the grade reuses it.
            it.setCentroEstoque(Context.get(HelperCentroEstoque.class).getCentroEstoque(StaticObjects.getOpcoesEstoque(false), n.getEmpresa(),
                    it.getProduto(), StaticObjects.getUsuario(), EnumConstParamCenEstEntSai.SAIDA));
            // The first fiscal model found for the product, client, nature and company decides
            // whether the item generates financials and, through the grade, whether it moves
            // stock.
            it.setModeloFiscal(helper.getFirst(it.getProduto(), n.getUnidadeFatCliente(), n.getNaturezaOperacao(), n.getEmpresa()));
            it.setGerarFinanceiro(it.getModeloFiscal().getGerarFinanceiro());

            GradeItemNotaFiscalPropria g = new GradeItemNotaFiscalPropria();
            // The product's first grade/color is used; when none exists, the lookup's exception
            // becomes ProdutoSemGradesException naming the product.
            try {
                g.setGradeCor(GradeCorUtilities.findFirstGradeCor(it.getProduto()));
            } catch (GradeCorNotFoundException ex) {
                throw new ProdutoSemGradesException("Produto sem grades: " + it.getProduto());
            }
            g.setItemNotaFiscalPropria(it);
            // The grade takes the product's single fabrication lot and uses the unit price as its
            // cost.
            g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteUnico(it.getProduto()));
            g.setDataEntradaSaida(n.getDataEntradaSaida());
            g.setValorCusto(valorUnitario);
            g.setMovimentacaoFisica(it.getModeloFiscal().getMovimentacaoFisica());
            g.setQuantidade(quantidade);
            g.setCentroEstoque(it.getCentroEstoque());
            g.setEmpresa(n.getEmpresa());
            g.setFatorConversao(1.0);
            // Entry or exit follows the nature of operation.
            g.setEntradaSaida(n.getNaturezaOperacao().getEntradaSaida());
            // Each item gets exactly one grade holding its whole quantity.
            List<GradeItemNotaFiscalPropria> grades = new ArrayList<>();
            grades.add(g);
            it.setGradesNotaFiscalPropria(grades);
            itens.add(it);
        }
        return itens;
    }
}
