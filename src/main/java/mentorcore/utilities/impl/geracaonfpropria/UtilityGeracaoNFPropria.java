/*
 * Builds an own fiscal note for a sales or purchase return out of a VODevolucaoComprasVendas.
 * gerarNotaFiscal fills the header from the return parameters, the operation nature, the client's
 * billing data and the option objects. getItens then turns items of origin with a positive
 * quantity to return into note items, each with a fiscal book line from getLivro and grade lines
 * from getGrades. Taxes, the book summary and the note totals are computed only after all items
 * exist, and setReferencias finally links the documents of origin to the note.
 */
package mentorcore.utilities.impl.geracaonfpropria;

import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeIndicadorPresConsumidor;
import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeStatus;
import com.touchcomp.basementor.model.vo.DadosTransNfPropria;
import com.touchcomp.basementor.model.vo.DocumentosRefNFCePR;
import com.touchcomp.basementor.model.vo.DocumentosRefNFPropriaPR;
import com.touchcomp.basementor.model.vo.DocumentosRefNFTerceirosPR;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GrupoDocumentosRefPR;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.OpcoesEstoque;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesImpostosEmp;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementorexceptions.exceptions.impl.validacaodados.ExceptionValidacaoDadosRuntime;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumento;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItem;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItemGrade;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.VODevolucaoComprasVendas;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nfce.VONFCe;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nfp.VONFPropria;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nft.VONFTerceiros;
import com.touchcomp.basementorservice.helpers.impl.naturezaoperacao.HelperNaturezaOperacao;
import com.touchcomp.basementorservice.helpers.impl.notapropria.HelperItemNotaPropria;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfaturamento.HelperOpcoesFaturamento;
import com.touchcomp.basementorservice.helpers.impl.unidadefatcliente.HelperUnidadeFatCliente;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaPropria;

/**
 * Builds the own note of a sales/purchase return from the items of the documents of origin and
 * their quantities to return, as the invoicing builds an own note from an order.
 */
public class UtilityGeracaoNFPropria {

    /**
     * The note comes back with header, items, taxes, totals and references filled in; the item,
     * tax and total steps depend on what the steps before them set.
     */
    public NotaFiscalPropria gerarNotaFiscal(VODevolucaoComprasVendas dev, OpcoesFaturamento opcoesFaturamento,
            OpcoesFinanceiras opcoesFinanceiras, EmpresaContabilidade empresaContabil, EmpresaFinanceiro empresaFinanceiro,
            OpcoesContabeis opcoesContabeis, OpcoesEstoque opcoesEstoque, Usuario usuario, Empresa empresa,
            OpcoesImpostosEmp opcoesImpostosEmp) throws ExceptionService, ExceptionInvalidData, ExceptionValidacaoDadosRuntime,
            ExceptionReflection {
        VODevolucaoComprasVendas.Params params = dev.getParams();
        NaturezaOperacao natureza = params.getNaturezaOperacao();
        UnidadeFatCliente unidade = params.getUnidadeFatCliente();
        // Both checks run before any object is built: the nature supplies document model, purpose,
        // series and the CFOP direction, and the client unit supplies billing, SUFRAMA and
        // transport data.
        if (natureza == null) {
            throw new ExceptionService("Informe a Natureza de Operação da devolução!");
        }
        if (unidade == null) {
            throw new ExceptionService("Informe o Cliente da nota fiscal de devolução!");
        }
        NotaFiscalPropria vo = new NotaFiscalPropria();
        vo.setInformarDadosReformaTributaria(Context.get(HelperOpcoesFaturamento.class).build(opcoesFaturamento).getInformarDadosReforma());
        vo.setMeioPagamento(opcoesFinanceiras.getMeioPagamento());
        vo.setDataCadastro(new Date());
        vo.setEmpresa(empresa);
        // Emission date defaults to now; the entry/exit date defaults to the emission date, so the
        // emission date must be set first.
        vo.setDataEmissaoNota(params.getDataEmissao() != null ? params.getDataEmissao() : new Date());
        vo.setDataEntradaSaida(params.getDataEntradaSaida() != null ? params.getDataEntradaSaida() : vo.getDataEmissaoNota());
        // Both times are always now, whatever dates the parameters carried.
        vo.setHoraEmissao(new Date());
        vo.setHoraEntradaSaida(new Date());
        vo.setNaturezaOperacao(natureza);
        vo.setModeloDocFiscal(natureza.getModeloDocFiscal());
        vo.setFinalidadeEmNFe(natureza.getFinalidadeEmNFe());
        vo.setFinalidadeEmNFeTipo(natureza.getFinalidadeEmNFeTipo());
        vo.setSerie(Context.get(HelperNaturezaOperacao.class).build(natureza).getSerie(empresa));
        vo.setUnidadeFatCliente(unidade);
        vo.setClassificacaoCliente(unidade.getCliente().getClassificacaoClientes());
        vo.setCategoriaPessoa(unidade.getCliente().getFaturamento().getCategoriaPessoa());
        vo.setIndicadorConsumidorFinal(unidade.getCliente().getFaturamento().getTipoConsumidor());
        // A client without a consumer type is treated as 0.
        if (vo.getIndicadorConsumidorFinal() == null) {
            vo.setIndicadorConsumidorFinal((short) 0);
        }
        vo.setIndicadorPresencaConsumidor(opcoesFaturamento.getIndicadorPresencaConsumidor());
        vo.setContribuinteEstado(Context.get(HelperUnidadeFatCliente.class).build(unidade).getContribuinteEstado());
        vo.setFaturadoSuframa(unidade.getCliente().getPessoa().getComplemento().getHabilitarSuframa());
        // The SUFRAMA registration is copied only when the client has SUFRAMA enabled (flag 1).
        if (ToolMethods.isEquals(vo.getFaturadoSuframa(), (short) 1)) {
            vo.setInscricaoSuframa(unidade.getCliente().getPessoa().getComplemento().getSuframa());
        }
        vo.setCondicaoPagamento(params.getCondicoesPagamento());
        // Both flags are fixed at 0 for a note built here.
        vo.setNotaManual((short) 0);
        vo.setIndicadorEmitente((short) 0);
        vo.setVersaoNfe(opcoesFaturamento.getVersaoNFe());
        // The access-key code depends on the NF-e version, which must be set on the line before.
        vo.setCodChaveAcesso(CoreUtilityFactory.getUtilityNFe().getCodAcesso(vo.getVersaoNfe()));
        // Looks up the active NF-e emission period of the company through the period service.
        vo.setPeriodoEmissaoNFe((PeriodoEmissaoNFe) CoreServiceFactory.getServicePeriodoEmissaoNFe().execute(
                CoreRequestContext.newInstance().setAttribute("empresa", empresa), "findPeriodoEmissaoNFeAtivo"));
        // The document situation is the one of code "00"; the tax step and the book summary below
        // read it from the note.
        vo.setSituacaoDocumento(getSituacaoDocumento());
        // A new note has not been sent yet.
        vo.setStatus(EnumConstNFeStatus.REJ_NFE_NAO_CONSTA_BASE_DADOS_SEFAZ.getValueShort());
        // Transport data is created when missing and linked back to the note, with carrier and
        // freight type taken from the client's billing data.
        if (vo.getDadosTransNfPropria() == null) {
            vo.setDadosTransNfPropria(new DadosTransNfPropria());
        }
        vo.getDadosTransNfPropria().setNotaFiscalPropria(vo);
        vo.getDadosTransNfPropria().setTransportador(unidade.getCliente().getFaturamento().getTransportadora());
        vo.getDadosTransNfPropria().setTipoFrete(unidade.getCliente().getFaturamento().getTipoFrete());

        // Items are built only after the header, because getItens reads the company, client unit,
        // operation nature, presence indicator and entry/exit date from the note.
        vo.setItensNotaPropria(getItens(dev, vo));
        // When every quantity to return is 0 or less, no note is returned.
        if (vo.getItensNotaPropria().isEmpty()) {
            throw new ExceptionService("Nenhum item com quantidade a devolver!");
        }
        try {
            // The tax step receives the items with the company's state, the client unit, the
            // consumer indicator and the emission date; the fiscal books are then summarized from
            // those items with an empty second list.
            new CalculosImpFiscaisNotaPropria().calcularImpostosFiscaisItNotaPropria(vo.getItensNotaPropria(),
                    empresa.getPessoa().getEndereco().getCidade().getUf(), unidade, vo.getSituacaoDocumento(), empresa,
                    vo.getIndicadorConsumidorFinal(), opcoesFaturamento, vo.getDataEmissaoNota(), empresaContabil, opcoesImpostosEmp, natureza);
            vo.setLivrosFiscais(CoreUtilityFactory.getUtilityNotaFiscalPropria().getLivroFiscaisResumo(vo.getItensNotaPropria(),
                    new ArrayList(), vo.getModeloDocFiscal(), vo.getSituacaoDocumento()));
        } catch (ExceptionService ex) {
            // ExceptionService passes through unchanged; any other exception is wrapped keeping
            // its message and cause.
            throw ex;
        } catch (Exception ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
        // Note totals are summed from the items only after the tax step has run.
        new CalculosImpFiscaisNotaPropria().setValoresNota(vo, vo.getItensNotaPropria());
        // References come last; they read only the documents of origin.
        setReferencias(dev, vo);
        return vo;
    }

    /**
     * Walks every document of origin and every item in order; item numbers start at 1 and rise
     * only for items actually added, so skipped items leave no gaps.
     */
    private List<ItemNotaFiscalPropria> getItens(VODevolucaoComprasVendas dev, NotaFiscalPropria nota) throws ExceptionService {
        List<ItemNotaFiscalPropria> itens = new ArrayList<>();
        VODevolucaoComprasVendas.Params params = dev.getParams();
        // Both states are read once and reused for the CFOP and ICMS rate lookups of every item.
        UnidadeFederativa ufEmpresa = nota.getEmpresa().getPessoa().getEndereco().getCidade().getUf();
        UnidadeFederativa ufCliente = nota.getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf();
        int numeroItem = 1;
        for (VODocumento doc : dev.getNotasOrigem()) {
            for (VODocumentoItem itemOrigem : doc.getItens()) {
                Double qtde = itemOrigem.getQuantidadeDevolver();
                // Items with nothing to return are skipped without error.
                if (qtde <= 0) {
                    continue;
                }
                ModeloFiscal modelo = itemOrigem.getModeloFiscal();
                if (modelo == null) {
                    // Stops the whole note: the model drives financial generation, ISS retention,
                    // tax incidences, CFOP and grade movement.
                    throw new ExceptionService("Item " + itemOrigem.getProduto() + " sem modelo fiscal.");
                }
                ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
                item.setNotaFiscalPropria(nota);
                item.setNumeroItem(numeroItem++);
                item.setProduto(itemOrigem.getProduto());
                item.setUnidadeMedida(itemOrigem.getUnidadeMedida() != null ? itemOrigem.getUnidadeMedida() : itemOrigem.getProduto().getUnidadeMedida());
                item.setCentroEstoque(itemOrigem.getCentroEstoque());
                // This factor 1.0 is copied to every grade line by getGrades.
                item.setFatorConversao(1.0);
                item.setIndicadorTotal((short) 1);
                item.setQuantidadeTotal(qtde);
                item.setValorUnitario(itemOrigem.getValorUnitario());
                // Product value is quantity times unit price rounded to two decimals, e.g. 2.5 ×
                // 10.20 = 25.50; a null unit price counts as 0.
                item.setVrProduto(ContatoFormatUtil.arrredondarNumero(qtde * valor(itemOrigem.getValorUnitario()), 2));
                item.setVrServico(0.0);
                // Discount, freight, insurance and other expenses follow the returned share of the
                // item of origin.
                item.setValorDesconto(proporcional(itemOrigem.getValorDesconto(), qtde, itemOrigem.getQuantidadeTotal()));
                item.setValorFrete(proporcional(itemOrigem.getValorFrete(), qtde, itemOrigem.getQuantidadeTotal()));
                item.setVrSeguro(proporcional(itemOrigem.getValorSeguro(), qtde, itemOrigem.getQuantidadeTotal()));
                item.setValorDespAcessoria(proporcional(itemOrigem.getValorDespAcessoria(), qtde, itemOrigem.getQuantidadeTotal()));
                // The sales classification is one choice for the whole return, not taken from the
                // item of origin.
                item.setClassificacaoVendas(params.getClassificacaoVendas());
                item.setModeloFiscal(modelo);
                item.setParamTribCbsIbsClass(itemOrigem.getParamTribCbsIbsClass());
                item.setGerarFinanceiro(modelo.getGerarFinanceiro());
                // ISS is retained only when the model says 1; a null or any other value gives 0.
                item.setIssRetido(ToolMethods.isEquals(modelo.getIssRetido(), (short) 1) ? (short) 1 : (short) 0);
                // ICMS, IPI and PIS/COFINS incidences and modalities are copied from the model's
                // sub-models.
                item.setIncidenciaIcms(modelo.getModeloFiscalIcms().getIncidenciaIcms());
                item.setModalidadeIcms(modelo.getModeloFiscalIcms().getModalidadeIcms());
                item.setModalidadeIcmsSt(modelo.getModeloFiscalIcms().getModalidadeIcmsSt());
                item.setIncidenciaIpi(modelo.getModeloFiscalIpi().getIncidenciaIpi());
                item.setIncidenciaPisCofins(modelo.getModeloFiscalPisCofins().getIncidenciaPisCofins());
                // CEST and NCM come from the product, not from the item of origin.
                item.setCest(item.getProduto().getCest());
                item.setNcm(item.getProduto().getNcm());
                // The book line needs the model and product already set on the item; the grades
                // need the model, stock center and factor.
                item.setItemNotaLivroFiscal(getLivro(params, item, itemOrigem, nota, ufEmpresa, ufCliente));
                item.setGradesNotaFiscalPropria(getGrades(item, itemOrigem, nota));
                itens.add(item);
            }
        }
        return itens;
    }

    /**
     * The CFOP of the model for the direction of the operation nature; the rates of the item of
     * origin when the return respects them, else those of the model and product.
     */
    private ItemNotaLivroFiscal getLivro(VODevolucaoComprasVendas.Params params, ItemNotaFiscalPropria item, VODocumentoItem itemOrigem,
            NotaFiscalPropria nota, UnidadeFederativa ufEmpresa, UnidadeFederativa ufCliente) throws ExceptionService {
        ModeloFiscal modelo = item.getModeloFiscal();
        ItemNotaLivroFiscal l = new ItemNotaLivroFiscal();
        l.setItemNotaFiscalPropria(item);
        try {
            // Entry/exit flag 1 on the nature picks an outgoing CFOP, which also depends on the
            // presence indicator; any other value picks an incoming one.
            if (ToolMethods.isEquals(nota.getNaturezaOperacao().getEntradaSaida(), (short) 1)) {
                l.setCfop(CoreUtilityFactory.getUtilityCFOP().findCfopSaida(ufEmpresa, ufCliente, modelo,
                        EnumConstNFeIndicadorPresConsumidor.valueOfCodigo(nota.getIndicadorPresencaConsumidor())));
            } else {
                l.setCfop(CoreUtilityFactory.getUtilityCFOP().findCfopEntrada(ufEmpresa, ufCliente, modelo));
            }
        } catch (ExceptionService ex) {
            // Same rethrow-or-wrap rule as the tax step in gerarNotaFiscal.
            throw ex;
        } catch (Exception ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
        ItemNotaLivroFiscal origem = itemOrigem.getItemNotaLivroFiscalOrigem();
        // Each tax group follows the same rule: the rates of the book line of origin are reused
        // only when one exists and the matching respect flag is 1.
        if (origem != null && ToolMethods.isEquals(params.getRespeitarAliquotaIcmsDevolucao(), (short) 1)) {
            l.setAliquotaIcms(origem.getAliquotaIcms());
            l.setPercReducaoBCIcms(origem.getPercReducaoBCIcms());
        } else {
            l.setAliquotaIcms(new HelperItemNotaPropria().findAliquotaIcms(nota.getNaturezaOperacao(), modelo, ufEmpresa, ufCliente, item.getProduto()));
            // Reduction type 2 on the model's ICMS part takes the model's base reduction; any
            // other type takes the product's.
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
     * Only grades with a positive quantity to return become grade lines; date, movement, stock
     * center, company, factor and direction come from the note and item, so those must be set
     * before this call.
     */
    private List<GradeItemNotaFiscalPropria> getGrades(ItemNotaFiscalPropria item, VODocumentoItem itemOrigem, NotaFiscalPropria nota) {
        List<GradeItemNotaFiscalPropria> grades = new ArrayList<>();
        for (VODocumentoItemGrade g : itemOrigem.getGrades()) {
            if (g.getQuantidadeDevolver() == null || g.getQuantidadeDevolver() <= 0) {
                continue;
            }
            GradeItemNotaFiscalPropria gp = new GradeItemNotaFiscalPropria();
            gp.setItemNotaFiscalPropria(item);
            gp.setGradeCor(g.getGradeCor());
            gp.setLoteFabricacao(g.getLoteFabricacao());
            gp.setQuantidade(g.getQuantidadeDevolver());
            gp.setDataEntradaSaida(nota.getDataEntradaSaida());
            gp.setMovimentacaoFisica(item.getModeloFiscal().getMovimentacaoFisica());
            gp.setCentroEstoque(item.getCentroEstoque());
            gp.setEmpresa(nota.getEmpresa());
            gp.setFatorConversao(item.getFatorConversao());
            gp.setEntradaSaida(nota.getNaturezaOperacao().getEntradaSaida());
            grades.add(gp);
        }
        return grades;
    }

    /**
     * The return note refers to the own notes, NFC-e and third-party notes returned.
     */
    private void setReferencias(VODevolucaoComprasVendas dev, NotaFiscalPropria vo) {
        // All three lists are created even when empty; each document is added by its runtime type,
        // and a document of any other type gets no reference.
        GrupoDocumentosRefPR g = new GrupoDocumentosRefPR();
        g.setNotaFiscalPropria(vo);
        g.setNotasProprias(new ArrayList<>());
        g.setNfces(new ArrayList<>());
        g.setNotasTerceiros(new ArrayList<>());
        // Every document of origin is referenced, including those whose items were all skipped for
        // having nothing to return.
        for (VODocumento doc : dev.getNotasOrigem()) {
            if (doc instanceof VONFPropria) {
                DocumentosRefNFPropriaPR d = new DocumentosRefNFPropriaPR();
                d.setGrupoDocumentosRefPR(g);
                d.setNotaFiscalPropria(((VONFPropria) doc).getSource());
                // The access key is read from the source document just set.
                d.setChaveNFe(d.getNotaFiscalPropria().getChaveNFE());
                g.getNotasProprias().add(d);
            } else if (doc instanceof VONFCe) {
                DocumentosRefNFCePR d = new DocumentosRefNFCePR();
                d.setGrupoDocumentosRefPR(g);
                d.setNfce(((VONFCe) doc).getSource());
                d.setChaveNFe(d.getNfce().getChaveNFCe());
                g.getNfces().add(d);
            } else if (doc instanceof VONFTerceiros) {
                DocumentosRefNFTerceirosPR d = new DocumentosRefNFTerceirosPR();
                d.setGrupoDocumentosRefPR(g);
                d.setNotaFiscalTerceiros(((VONFTerceiros) doc).getSource());
                d.setChaveNFe(d.getNotaFiscalTerceiros().getChaveNFE());
                g.getNotasTerceiros().add(d);
            }
        }
        vo.setGrupoDocumentosRefPR(g);
    }

    /**
     * Fetches the document situation with code "00" through the situation service.
     */
    private SituacaoDocumento getSituacaoDocumento() throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("codigo", "00");
        return CoreServiceFactory.getServiceSituacaoDocumento().getSituacaoDocumento(cq);
    }

    /**
     * Share of an origin value for the returned quantity, rounded to two decimals: 10.00 with 2 of
     * 5 returned gives 4.00. A null value or a null or zero total quantity gives 0.
     */
    private static Double proporcional(Double valor, Double qtdeDevolver, Double qtdeTotal) {
        if (valor == null || qtdeTotal == null || qtdeTotal == 0) {
            return 0.0;
        }
        return ContatoFormatUtil.arrredondarNumero(valor * qtdeDevolver / qtdeTotal, 2);
    }

    /**
     * Null counts as 0.
     */
    private static double valor(Double v) {
        return v != null ? v : 0.0;
    }
}
