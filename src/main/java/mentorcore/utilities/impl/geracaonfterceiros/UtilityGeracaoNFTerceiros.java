/*
 * Builds the third-party note of a return from the documents of origin held in the return's data.
 * gerarNotaFiscal checks the parameters and fills the note header. It then calls getItens, which
 * turns each item of origin with a positive quantity to return into a note item, with its fiscal
 * book line from getLivro and its grades from getGrades. Taxes, the fiscal book summary and the
 * totals are then computed over those items. The header's entry date and company must be set
 * before getItens runs, because getGrades copies them from the note.
 */
package mentorcore.utilities.impl.geracaonfterceiros;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.OpcoesEstoque;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesImpostosEmp;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoaItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.ValoresNfTerceiros;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumento;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItem;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItemGrade;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.VODevolucaoComprasVendas;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.utilities.notafiscalterceiros.UtilNotaFiscalTerceiros;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaTerceiros;

/**
 * Builds the third-party note of a sales/purchase return (the return note that the customer or
 * supplier issued) from the items of the documents of origin and their quantities to return, as
 * the note imports build a third-party note.
 */
public class UtilityGeracaoNFTerceiros {

    /**
     * Throws ExceptionService when the nature of operation or the supplier unit is missing, or
     * when no item has a positive quantity to return. Any other exception from the tax or fiscal
     * book calculation is wrapped in an ExceptionService that keeps its message and cause.
     */
    public NotaFiscalTerceiros gerarNotaFiscal(VODevolucaoComprasVendas dev, OpcoesFinanceiras opcoesFinanceiras,
            EmpresaContabilidade empresaContabil, EmpresaFinanceiro empresaFinanceiro, OpcoesContabeis opcoesContabeis,
            OpcoesCompraSuprimentos opcoesCompras, OpcoesEstoque opcoesEstoque, Usuario usuario, OpcoesImpostosEmp opcoesImpostosEmp)
            throws ExceptionService {
        VODevolucaoComprasVendas.Params params = dev.getParams();
        NaturezaOperacao natureza = params.getNaturezaOperacao();
        UnidadeFatFornecedor unidade = params.getUnidadeFatFornecedor();
        Empresa empresa = dev.getOut().getEmpresa();
        // The nature is checked first, so when both values are missing the message names the
        // nature.
        if (natureza == null) {
            throw new ExceptionService("Informe a Natureza de Operação da devolução!");
        }
        if (unidade == null) {
            throw new ExceptionService("Informe o Fornecedor da nota fiscal de devolução!");
        }
        NotaFiscalTerceiros vo = new NotaFiscalTerceiros();
        // All five flags for accessory, aggregated, discount, freight and insurance values are set
        // to 1, while each item gets its own proportional share of these values in getItens.
        vo.setNaoRatearVlrAcess((short) 1);
        vo.setNaoRatearVlrAgregado((short) 1);
        vo.setNaoRatearVlrDesconto((short) 1);
        vo.setNaoRatearVlrFrete((short) 1);
        vo.setNaoRatearVlrSeguro((short) 1);
        // The values object and the note point at each other. The object is replaced after the
        // totals are calculated further down.
        ValoresNfTerceiros valores = new ValoresNfTerceiros();
        valores.setNotaFiscalTerceiros(vo);
        valores.setValorFreteCtrc(0.0);
        vo.setValoresNfTerceiros(valores);
        vo.setDataCadastro(new Date());
        vo.setEmpresa(empresa);
        vo.setUnidadeFatFornecedor(unidade);
        vo.setCategoriaPessoa(unidade.getFornecedor().getCategoriaPessoa());
        vo.setClassificacaoPessoas(unidade.getFornecedor().getClassificacaoPessoa());
        vo.setCondicoesPagamento(params.getCondicoesPagamento());
        // The payment condition's means of payment is used when the condition has one. Otherwise
        // the financial options' default is used, so opcoesFinanceiras must not be null in that
        // case.
        if (vo.getCondicoesPagamento() != null && vo.getCondicoesPagamento().getMeioPagamento() != null) {
            vo.setMeioPagamento(vo.getCondicoesPagamento().getMeioPagamento());
        } else {
            vo.setMeioPagamento(opcoesFinanceiras.getMeioPagamento());
        }
        vo.setModeloDocFiscal(natureza.getModeloDocFiscal());
        vo.setNumeroNota(params.getNumeroNota());
        vo.setSerie(params.getSerie());
        vo.setChaveNFE(params.getChaveNFE());
        // Missing issue or entry dates default to the current moment, and the competence date
        // always copies the entry date.
        vo.setDataEmissao(params.getDataEmissao() != null ? params.getDataEmissao() : new Date());
        vo.setDataEntrada(params.getDataEntradaSaida() != null ? params.getDataEntradaSaida() : new Date());
        vo.setDataCompetencia(vo.getDataEntrada());
        vo.setSituacaoDocumento(getSituacaoDocumento());
        // The supplier's and company's person, address and city must all be non-null. The
        // supplier's UF becomes the service UF and, together with the company's UF, chooses the
        // CFOP and the ICMS rate in getLivro.
        UnidadeFederativa ufFornecedor = unidade.getPessoa().getEndereco().getCidade().getUf();
        UnidadeFederativa ufEmpresa = empresa.getPessoa().getEndereco().getCidade().getUf();
        vo.setUfPrestacao(ufFornecedor);

        vo.setItemNotaTerceiros(getItens(dev, vo, ufFornecedor, ufEmpresa));
        if (vo.getItemNotaTerceiros().isEmpty()) {
            throw new ExceptionService("Nenhum item com quantidade a devolver!");
        }
        // The informed item count matches the numbering 1..n that getItens assigns.
        vo.setNumeroItensInf(vo.getItemNotaTerceiros().size());
        try {
            // Taxes are computed only after every item exists, and the fiscal book summary is
            // built from their results, so the two calls must stay in this order.
            CalculosImpFiscaisNotaTerceiros.calcularImpostosFiscaisItNotaTerceiros(vo.getDataEntrada(), vo.getItemNotaTerceiros(), unidade,
                    vo.getUfPrestacao(), ufEmpresa, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, true, true, true, true, true,
                    empresaContabil, opcoesCompras, opcoesImpostosEmp);
            vo.setLivrosFiscais(CoreUtilityFactory.getUtilityNotaFiscalTerceiros().getLivrosFiscaisResumo(vo.getItemNotaTerceiros(),
                    new ArrayList(), vo.getModeloDocFiscal(), vo.getSituacaoDocumento(), vo.getUfPrestacao(), vo.getCidadePrestacao()));
        } catch (ExceptionService ex) {
            throw ex;
        } catch (Exception ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
        // From here on the object returned by the totals calculation is used. It is linked to the
        // note again and set on it, in case it differs from the one built above.
        valores = CoreUtilityFactory.getUtilityNotaFiscalTerceiros().calcularTotalizadores(valores, vo.getItemNotaTerceiros(),
                vo.getNotaTerceirosFreteCtrc());
        valores.setNotaFiscalTerceiros(vo);
        vo.setValoresNfTerceiros(valores);
        // The informed totals are those calculated: the note is made here, not typed.
        valores.setValorIcmsInf(valores.getValorIcms());
        valores.setValorTotalInf(valores.getValorTotal());
        return vo;
    }

    /**
     * Numbering runs on across all documents of origin. For example, two returned items in the
     * first document and one in the second are numbered 1, 2 and 3.
     */
    private List<ItemNotaTerceiros> getItens(VODevolucaoComprasVendas dev, NotaFiscalTerceiros nota, UnidadeFederativa ufFornecedor,
            UnidadeFederativa ufEmpresa) throws ExceptionService {
        List<ItemNotaTerceiros> itens = new ArrayList<>();
        VODevolucaoComprasVendas.Params params = dev.getParams();
        int numeroItem = 1;
        for (VODocumento doc : dev.getNotasOrigem()) {
            for (VODocumentoItem itemOrigem : doc.getItens()) {
                Double qtde = itemOrigem.getQuantidadeDevolver();
                // Items with nothing to return are skipped without taking a number.
                if (qtde <= 0) {
                    continue;
                }
                ModeloFiscal modelo = itemOrigem.getModeloFiscal();
                // A single item without a fiscal model aborts the whole note, even after earlier
                // items were built.
                if (modelo == null) {
                    throw new ExceptionService("Item " + itemOrigem.getProduto() + " sem modelo fiscal.");
                }
                ItemNotaTerceiros item = new ItemNotaTerceiros();
                item.setNotaFiscalTerceiros(nota);
                item.setNumeroItem(numeroItem++);
                item.setProduto(itemOrigem.getProduto());
                item.setNaturezaOperacao(params.getNaturezaOperacao());
                // The unit of the item of origin is used when it has one, otherwise the product's
                // unit.
                item.setUnidadeMedida(itemOrigem.getUnidadeMedida() != null ? itemOrigem.getUnidadeMedida() : itemOrigem.getProduto().getUnidadeMedida());
                item.setCentroEstoque(itemOrigem.getCentroEstoque());
                // A factor of 1.0 keeps the quantity as given, and each grade copies this factor.
                item.setFatorConversao(1.0);
                item.setQuantidadeTotal(qtde);
                item.setValorUnitario(itemOrigem.getValorUnitario());
                // A null unit price counts as 0. For example, 3 units at 1.111 give 3.333, which
                // is stored as 3.33.
                item.setVrProduto(ContatoFormatUtil.arrredondarNumero(qtde * valor(itemOrigem.getValorUnitario()), 2));
                item.setVrServico(0.0);
                // Discount, freight, insurance and other expenses follow the returned share of the
                // item of origin.
                item.setValorDesconto(proporcional(itemOrigem.getValorDesconto(), qtde, itemOrigem.getQuantidadeTotal()));
                item.setValorFrete(proporcional(itemOrigem.getValorFrete(), qtde, itemOrigem.getQuantidadeTotal()));
                item.setVrSeguro(proporcional(itemOrigem.getValorSeguro(), qtde, itemOrigem.getQuantidadeTotal()));
                item.setValorDespAcessoria(proporcional(itemOrigem.getValorDespAcessoria(), qtde, itemOrigem.getQuantidadeTotal()));
                item.setModeloFiscal(modelo);
                // The model's ICMS, IPI and PIS/COFINS sub-models must all be non-null, since each
                // is read here without a check.
                item.setGerarFinanceiro(modelo.getGerarFinanceiro());
                item.setIncidenciaIcms(modelo.getModeloFiscalIcms().getIncidenciaIcms());
                item.setModalidadeIcms(modelo.getModeloFiscalIcms().getModalidadeIcms());
                item.setModalidadeIcmsSt(modelo.getModeloFiscalIcms().getModalidadeIcmsSt());
                item.setIncidenciaIpi(modelo.getModeloFiscalIpi().getIncidenciaIpi());
                item.setIncidenciaPisCofins(modelo.getModeloFiscalPisCofins().getIncidenciaPisCofins());
                item.setPlanoContaGerencial(item.getProduto().getPlanoContaGerencial());
                item.setCest(item.getProduto().getCest());
                item.setNcm(item.getProduto().getNcm());
                // The person relationship is wrapped in a new link object only when the item of
                // origin has one.
                if (itemOrigem.getRelacionamentoPessoa() != null) {
                    RelacionamentoPessoaItemNotaTerceiros r = new RelacionamentoPessoaItemNotaTerceiros();
                    r.setRelacionamentoPessoa(itemOrigem.getRelacionamentoPessoa());
                    item.setRelacionamentoPessoa(r);
                }
                // The book line reads the product and fiscal model from the item, so it is built
                // after both are set.
                item.setItemNotaLivroFiscal(getLivro(params, item, itemOrigem, ufFornecedor, ufEmpresa));
                // Grades copy the item's stock centre and conversion factor, so they are built
                // after those are set.
                item.setGrade(getGrades(item, itemOrigem, nota));
                itens.add(item);
            }
        }
        return itens;
    }

    /**
     * The entry CFOP of the model; the rates of the item of origin when the return respects them,
     * else those of the model and product.
     */
    private ItemNotaLivroFiscal getLivro(VODevolucaoComprasVendas.Params params, ItemNotaTerceiros item, VODocumentoItem itemOrigem,
            UnidadeFederativa ufFornecedor, UnidadeFederativa ufEmpresa) throws ExceptionService {
        ModeloFiscal modelo = item.getModeloFiscal();
        ItemNotaLivroFiscal l = new ItemNotaLivroFiscal();
        l.setItemNotaTerceiros(item);
        l.setValorStCustoCompTotNota((short) 0);
        try {
            l.setCfop(UtilNotaFiscalTerceiros.findCfopEntrada(ufFornecedor, ufEmpresa, modelo));
        } catch (ExceptionService ex) {
            throw ex;
        } catch (Exception ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
        ItemNotaLivroFiscal origem = itemOrigem.getItemNotaLivroFiscalOrigem();
        // Each tax group chooses its source on its own. The rates of origin are used only when the
        // item has a book line of origin and that group's respect flag equals 1.
        if (origem != null && ToolMethods.isEquals(params.getRespeitarAliquotaIcmsDevolucao(), (short) 1)) {
            l.setAliquotaIcms(origem.getAliquotaIcms());
            l.setPercReducaoBCIcms(origem.getPercReducaoBCIcms());
        } else {
            // A rate type of 2 takes the model's fixed ICMS rate. Any other value takes the rate
            // for the pair of UFs and the product.
            if (ToolMethods.isEquals(modelo.getModeloFiscalIcms().getTipoAliquotaIcms(), (short) 2)) {
                l.setAliquotaIcms(modelo.getModeloFiscalIcms().getAliquotaIcms());
            } else {
                l.setAliquotaIcms(UtilNotaFiscalTerceiros.getAliquotaICMS(ufFornecedor, ufEmpresa, item.getProduto()));
            }
            // The same rule applies to the base reduction: type 2 takes the model's value, and any
            // other value takes the product's.
            if (ToolMethods.isEquals(modelo.getModeloFiscalIcms().getTipoPercReducaoBaseCalcIcms(), (short) 2)) {
                l.setPercReducaoBCIcms(modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms());
            } else {
                l.setPercReducaoBCIcms(item.getProduto().getReducaoBaseCalcIcms());
            }
        }
        if (origem != null && ToolMethods.isEquals(params.getRespeitarAliquotaIpiDevolucao(), (short) 1)) {
            l.setAliquotaIpi(origem.getAliquotaIpi());
        } else {
            l.setAliquotaIpi(CoreUtilityFactory.getUtilityNotaFiscalPropria().getAliquotaIPI(modelo.getModeloFiscalIpi(), item.getProduto()));
        }
        // PIS and COFINS always come from the same source, both from the origin or both from the
        // model.
        if (origem != null && ToolMethods.isEquals(params.getRespeitarAliquotaPisCofinsDevolucao(), (short) 1)) {
            l.setAliquotaPis(origem.getAliquotaPis());
            l.setAliquotaCofins(origem.getAliquotaCofins());
        } else {
            l.setAliquotaPis(CoreUtilityFactory.getUtilityNotaFiscalPropria().getAliquotaPis(modelo.getModeloFiscalPisCofins(), item.getProduto()));
            l.setAliquotaCofins(CoreUtilityFactory.getUtilityNotaFiscalPropria().getAliquotaCofins(modelo.getModeloFiscalPisCofins(), item.getProduto()));
        }
        return l;
    }

    /**
     * Only grades with a positive quantity to return become note grades, and a null quantity
     * counts as nothing. Each grade also takes the note's entry date and company, and the model's
     * physical movement.
     */
    private List<GradeItemNotaTerceiros> getGrades(ItemNotaTerceiros item, VODocumentoItem itemOrigem, NotaFiscalTerceiros nota) {
        List<GradeItemNotaTerceiros> grades = new ArrayList<>();
        for (VODocumentoItemGrade g : itemOrigem.getGrades()) {
            if (g.getQuantidadeDevolver() == null || g.getQuantidadeDevolver() <= 0) {
                continue;
            }
            GradeItemNotaTerceiros gt = new GradeItemNotaTerceiros();
            gt.setItemNotaTerceiros(item);
            gt.setGradeCor(g.getGradeCor());
            gt.setLoteFabricacao(g.getLoteFabricacao());
            gt.setQuantidade(g.getQuantidadeDevolver());
            gt.setDataEntradaSaida(nota.getDataEntrada());
            gt.setMovimentacaoFisica(item.getModeloFiscal().getMovimentacaoFisica());
            gt.setCentroEstoque(item.getCentroEstoque());
            gt.setEmpresa(nota.getEmpresa());
            gt.setFatorConversao(item.getFatorConversao());
            grades.add(gt);
        }
        return grades;
    }

    /**
     * The document situation is looked up through the service by the code "00", once for each note
     * generated.
     */
    private SituacaoDocumento getSituacaoDocumento() throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("codigo", "00");
        return CoreServiceFactory.getServiceSituacaoDocumento().getSituacaoDocumento(cq);
    }

    /**
     * The share is value × quantity returned ÷ total quantity, rounded to 2 places. For example, a
     * discount of 10.00 on 3 units, with 1 returned, gives 3.33. A missing value, or a missing or
     * zero total, gives 0.0 instead of dividing.
     */
    private static Double proporcional(Double valor, Double qtdeDevolver, Double qtdeTotal) {
        if (valor == null || qtdeTotal == null || qtdeTotal == 0) {
            return 0.0;
        }
        return ContatoFormatUtil.arrredondarNumero(valor * qtdeDevolver / qtdeTotal, 2);
    }

    /**
     * A null amount is treated as 0.
     */
    private static double valor(Double v) {
        return v != null ? v : 0.0;
    }
}
