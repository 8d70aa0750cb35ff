/*
 * Turns an NF-e XML string into a NotaFiscalTerceiros graph for the logged-in company.
 * importarNota parses the document, sets note defaults and payment choices, then runs the private
 * readers in a fixed order: issuer and supplier unit, identification, informed totals, and items
 * with their grades, book entries and taxes. After that come the tax calculation, fiscal book
 * summary, totalizers, titles and accounting. Later steps read what earlier ones put on the note
 * (UF of prestação, note number, entry date, totals), so the order matters. Every lookup goes
 * through namespace n, and a Short option counts only when it equals 1.
 */
package mentor.service.impl.notafiscalterceiros;

import com.touchcomp.basementor.constants.ConstantsNotaFiscalTerceiros;
import com.touchcomp.basementor.constants.enums.pessoa.EnumConstPessoa;
import com.touchcomp.basementor.constants.enums.piscofins.EnumConstTipoAliquotaPisCofins;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EvtNFeManifestoDest;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.InfPagamentoNfTerceiros;
import com.touchcomp.basementor.model.vo.IntegracaoNotaTerceirosNotas;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.ValoresNfTerceiros;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.lancamentocontabil.impl.entradassaidasfiscais.CompLancamentosEntradaSaidaFiscais;
import com.touchcomp.basementorservice.helpers.impl.centroestoque.HelperCentroEstoque;
import com.touchcomp.basementorservice.service.impl.cidade.ServiceCidadeImpl;
import com.touchcomp.basementorservice.service.impl.notafiscalterceiros.SCompToolsContabilNotaTerceiros;
import com.touchcomp.basementorservice.service.impl.planoconta.SCompPlanoConta;
import com.touchcomp.basementorservice.service.impl.unidadefederativa.ServiceUnidadeFederativaImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.ItemXMLDePara;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.notafiscalterceiros.UtilNotaFiscalTerceiros;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaTerceiros;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;

/**
 * Builds a third-party note from the XML of an NF-e received from a supplier: the supplier's
 * billing unit, the document's identification, one item per det through the supplier's item
 * mapping (dePara), its taxes, the totals and the titles.
 */
public class AuxImportarNotaTerceiros {

    private static final TLogger logger = TLogger.get(AuxImportarNotaTerceiros.class);
    private final Namespace n = ConstantsNotaFiscalTerceiros.NAMESPACE_XML_NFE_X1;

    /**
     * The Short flags count as set only when they are 1. condPag is the purchasing options'
     * condition for XML imports, condicoesPagamento the one chosen for this note (it wins);
     * parcelas are the days of the installments ("30/60/90") used when the XML's titles are
     * discarded or missing.
     */
    public NotaFiscalTerceiros importarNota(List<ItemXMLDePara> dePara, String xml, Short importarStRet, Short modoCalculoIcmsSt,
            Short naoRatearVlrAgregado, Short buscarValorInformadoNota, Short stInfluenciaTotNota, Short igPisCofins,
            Short respeitarImpostos, Short descartarTitulosXml, CondicoesPagamento condPag, Short respeitarValoresAcessorios,
            Short respeitarLoteFabricacao, CondicoesPagamento condicoesPagamento, String parcelas, MeioPagamento meioPagamento) throws ExceptionService {
        // A null XML is rejected before any parsing. Every later failure goes through the catch
        // blocks at the end.
        if (xml == null) {
            throw new ExceptionService("XML da nota não informado.");
        }
        try {
            SAXBuilder builder = new SAXBuilder();
            // With DOCTYPE declarations disallowed and entities not expanded, a document that
            // carries a DTD makes build throw. That failure reaches the caller as the generic
            // "Erro ao processar" ExceptionService.
            builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            builder.setExpandEntities(false);
            Document doc = builder.build(new StringReader(xml));
            Element root = doc.getRootElement();
            // The root may be the NFe element itself or a wrapper whose NFe child is in namespace
            // n. With neither, nfe is null, the next line throws a NullPointerException, and it is
            // wrapped below.
            Element nfe = "NFe".equals(root.getName()) ? root : root.getChild("NFe", n);
            Element inf = nfe.getChild("infNFe", n);
            // One flag drives two things: the four per-item accessory values read in dadosDet, and
            // the four "don't spread" flags set on the note here.
            boolean acessoriosXml = isSim(respeitarValoresAcessorios);

            NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
            // The item's own accessory values are kept when they come from the XML; otherwise the
            // note's informed totals are spread over the items.
            short naoRatear = (short) (acessoriosXml ? 1 : 0);
            nota.setNaoRatearVlrAcess(naoRatear);
            nota.setNaoRatearVlrFrete(naoRatear);
            nota.setNaoRatearVlrSeguro(naoRatear);
            nota.setNaoRatearVlrDesconto(naoRatear);
            // The aggregated value has its own caller option and does not follow acessoriosXml.
            nota.setNaoRatearVlrAgregado(naoRatearVlrAgregado);
            nota.setModoArredondamento((short) 4);
            nota.setDataCadastro(new Date());
            nota.setEmpresa(StaticObjects.getLogedEmpresa());
            nota.setEvtNFeManifestoDest(new ArrayList<EvtNFeManifestoDest>());
            nota.setCondicoesPagamento(condicoesPagamento != null ? condicoesPagamento : condPag);
            // Payment means by priority: the one passed in, then the chosen condition's, then the
            // financial options' default. novoTitulo copies nota.getMeioPagamento, so this has to
            // happen before dadosCobranca.
            if (meioPagamento != null) {
                nota.setMeioPagamento(meioPagamento);
            } else if (nota.getCondicoesPagamento() != null && nota.getCondicoesPagamento().getMeioPagamento() != null) {
                nota.setMeioPagamento(nota.getCondicoesPagamento().getMeioPagamento());
            } else {
                nota.setMeioPagamento(StaticObjects.getOpcaoFinanceira().getMeioPagamento());
            }
            ValoresNfTerceiros valores = new ValoresNfTerceiros();
            valores.setNotaFiscalTerceiros(nota);
            // No step below reads the CTRC freight or the informed aggregated value from the XML.
            // They start at 0.0 so the tax calculation receives numbers for them.
            valores.setValorFreteCtrc(0.0);
            valores.setValorAgregadoInf(0.0);
            nota.setValoresNfTerceiros(valores);

            // Order matters here. dadosDet needs the UF of prestação from dadosEmit, and the note
            // number and entry date from dadosIde. The tax calculation below needs the informed
            // totals from dadosTotalInformado.
            dadosEmit(inf, nota, dePara);
            dadosIde(inf, nota);
            dadosTotalInformado(inf, valores);
            dadosDet(inf, nota, dePara, importarStRet, modoCalculoIcmsSt, stInfluenciaTotNota, igPisCofins, respeitarImpostos,
                    acessoriosXml, respeitarLoteFabricacao);

            // Taxes are calculated over all items together. The inputs are the entry date, the
            // supplier unit, the prestação UF against the company's UF, the informed note-level
            // values, and the five "don't spread" flags.
            CalculosImpFiscaisNotaTerceiros.calcularImpostosFiscaisItNotaTerceiros(
                    nota.getDataEntrada(),
                    nota.getItemNotaTerceiros(),
                    nota.getUnidadeFatFornecedor(),
                    nota.getUfPrestacao(),
                    nota.getEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                    valores.getValorFreteInf(),
                    valores.getValorFreteCtrc(),
                    valores.getValorSeguroInf(),
                    valores.getValorDescontoInf(),
                    valores.getValorDespAcessoriaInf(),
                    valores.getValorAgregadoInf(),
                    valores.getValorIcmsInf(),
                    valores.getValorIpiInf(),
                    valores.getValorTotalInf(),
                    isSim(nota.getNaoRatearVlrAcess()),
                    isSim(nota.getNaoRatearVlrFrete()),
                    isSim(nota.getNaoRatearVlrSeguro()),
                    isSim(nota.getNaoRatearVlrDesconto()),
                    isSim(nota.getNaoRatearVlrAgregado()),
                    StaticObjects.getEmpresaContabil(),
                    StaticObjects.getOpcoesCompraSuprimentos(),
                    StaticObjects.getOpcoesImpostosEmp());
            // The fiscal book summary is built from the items only after their taxes are
            // calculated. It also takes the document model, situation and place of prestação set
            // by dadosIde and dadosEmit.
            nota.setLivrosFiscais(CoreUtilityFactory.getUtilityNotaFiscalTerceiros().getLivrosFiscaisResumo(nota.getItemNotaTerceiros(),
                    nota.getLivrosFiscais(), nota.getModeloDocFiscal(), nota.getSituacaoDocumento(), nota.getUfPrestacao(), nota.getCidadePrestacao()));
            // The totalizers may return a different object, so it is linked back to the note and
            // replaces valores on it.
            ValoresNfTerceiros vr = CoreUtilityFactory.getUtilityNotaFiscalTerceiros().calcularTotalizadores(valores, nota.getItemNotaTerceiros(),
                    nota.getNotaTerceirosFreteCtrc(), nota.getModoArredondamento());
            vr.setNotaFiscalTerceiros(nota);
            nota.setValoresNfTerceiros(vr);
            // Without the values informed on the document, the informed totals are the calculated ones.
            if (!isSim(buscarValorInformadoNota)) {
                vr.setValorIcmsInf(vr.getValorIcms());
                vr.setValorTotalInf(vr.getValorTotal());
            }

            // Titles come after the totalizers because the installment split divides the
            // calculated valorTotal.
            dadosCobranca(inf, nota, descartarTitulosXml, parcelas);
            // Accounting runs last, once items, books, totals and titles are all on the note.
            contabilizar(nota);
            return nota;
        } catch (ExceptionService ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao processar o XML da nota: " + ex.getMessage(), ex);
        }
    }

    // The supplier's billing unit whose CNPJ/CPF is the issuer's, among the units of the supplier
    // of the mapping; otherwise found by the CNPJ.
    private void dadosEmit(Element inf, NotaFiscalTerceiros nota, List<ItemXMLDePara> dePara) throws ExceptionService {
        Element emit = inf.getChild("emit", n);
        // The issuer is identified by CNPJ or, when that is absent, by CPF. Either one is compared
        // below against the units' complemento CNPJ field.
        String doc = emit.getChildText("CNPJ", n) != null ? emit.getChildText("CNPJ", n) : emit.getChildText("CPF", n);
        Fornecedor fornecedor = null;
        // The supplier is taken from the first mapping entry that has one. Other entries'
        // suppliers are not consulted.
        if (dePara != null) {
            for (ItemXMLDePara d : dePara) {
                if (d.getFornecedor() != null) {
                    fornecedor = d.getFornecedor();
                    break;
                }
            }
        }
        UnidadeFatFornecedor unidade = null;
        if (fornecedor != null && fornecedor.getUnidadesFatForn() != null) {
            for (UnidadeFatFornecedor u : fornecedor.getUnidadesFatForn()) {
                if (u.getPessoa() != null && u.getPessoa().getComplemento() != null
                        && ToolMethods.isEquals(u.getPessoa().getComplemento().getCnpj(), doc)) {
                    unidade = u;
                    break;
                }
            }
        }
        // When no unit of the mapped supplier matches the document, the unit is looked up by CNPJ
        // through ServiceNotaFiscalTerceiros.
        if (unidade == null) {
            unidade = new ServiceNotaFiscalTerceiros().findCNPJ(doc);
        }
        nota.setUnidadeFatFornecedor(unidade);
        nota.setCategoriaPessoa(unidade.getFornecedor().getCategoriaPessoa());
        nota.setClassificacaoPessoas(unidade.getFornecedor().getClassificacaoPessoa());

        Element ender = emit.getChild("enderEmit", n);
        // The UF is looked up by its sigla and the city by its full IBGE code (cMun). These serve
        // as both the place of prestação and its origin.
        UnidadeFederativa uf = Context.get(ServiceUnidadeFederativaImpl.class).getBySigla(ender.getChildText("UF", n));
        Cidade cidade = Context.get(ServiceCidadeImpl.class).getByCodigoIBGECompleto(ender.getChildText("cMun", n));
        nota.setUfPrestacao(uf);
        nota.setCidadePrestacao(cidade);
        nota.setUfPrestacaoOrigem(uf);
        nota.setCidadePrestacaoOrigem(cidade);
        nota.setCidadeOrigem(cidade);
        // The destination city is always the logged-in company's city, whatever the XML's dest
        // group says.
        nota.setCidadeDestino(nota.getEmpresa().getPessoa().getEndereco().getCidade());
    }

    private void dadosIde(Element inf, NotaFiscalTerceiros nota) throws ExceptionService {
        Element ide = inf.getChild("ide", n);
        // The note number must be numeric text. If nNF is missing or not numeric, the import fails
        // through the generic catch.
        nota.setNumeroNota(Integer.valueOf(ide.getChildText("nNF", n).trim()));
        nota.setSerie(ide.getChildText("serie", n));
        // The document model is the one whose codigo equals the XML's mod.
        nota.setModeloDocFiscal((ModeloDocFiscal) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getModeloDocFiscalDAO(),
                "codigo", ide.getChildText("mod", n), 0));
        // Layout 4.00 has dhEmi (date and time), older layouts dEmi; the date part is kept.
        String emissao = ide.getChildText("dhEmi", n) != null ? ide.getChildText("dhEmi", n) : ide.getChildText("dEmi", n);
        // Only the first ten characters, the yyyy-MM-dd part, are parsed. The time and offset of
        // dhEmi are dropped.
        nota.setDataEmissao(DateUtil.strToDate(emissao.substring(0, 10), "yyyy-MM-dd"));
        // Entry and competence dates are the import moment, not the emission date. dadosGrade
        // later uses this entry date to find the product's grades.
        nota.setDataEntrada(new Date());
        nota.setDataCompetencia(new Date());
        // The Id attribute is "NFe" followed by the 44-digit access key.
        nota.setChaveNFE(inf.getAttributeValue("Id").substring(3));
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("codigo", "00");
        nota.setSituacaoDocumento(CoreServiceFactory.getServiceSituacaoDocumento().getSituacaoDocumento(cq));
        Element infAdic = inf.getChild("infAdic", n);
        // infAdic is optional; without it the observation stays unset.
        if (infAdic != null) {
            nota.setObservacao(infAdic.getChildText("infCpl", n));
        }
    }

    // The totals the document informs (group ICMSTot).
    private void dadosTotalInformado(Element inf, ValoresNfTerceiros v) {
        // The total/ICMSTot group is required: without it the chain throws. Missing individual
        // tags inside it read as 0.0.
        Element tot = inf.getChild("total", n).getChild("ICMSTot", n);
        v.setValorFreteInf(toDouble(tot.getChildText("vFrete", n)));
        v.setValorSeguroInf(toDouble(tot.getChildText("vSeg", n)));
        v.setValorDescontoInf(toDouble(tot.getChildText("vDesc", n)));
        v.setValorDespAcessoriaInf(toDouble(tot.getChildText("vOutro", n)));
        v.setValorIcmsInf(toDouble(tot.getChildText("vICMS", n)));
        v.setValorIpiInf(toDouble(tot.getChildText("vIPI", n)));
        v.setValorTotalInf(toDouble(tot.getChildText("vNF", n)));
    }

    private void dadosDet(Element inf, NotaFiscalTerceiros nota, List<ItemXMLDePara> dePara, Short importarStRet, Short modoCalculoIcmsSt,
            Short stInfluenciaTotNota, Short igPisCofins, Short respeitarImpostos, boolean acessoriosXml, Short respeitarLoteFabricacao) throws Exception {
        List<ItemNotaTerceiros> itens = new ArrayList<ItemNotaTerceiros>();
        Empresa empresa = nota.getEmpresa();
        UnidadeFederativa ufEmpresa = empresa.getPessoa().getEndereco().getCidade().getUf();
        // Items are processed in document order, one ItemNotaTerceiros per det. Any failing item
        // aborts the whole import.
        for (Element det : inf.getChildren("det", n)) {
            Integer nrItem = Integer.valueOf(det.getAttributeValue("nItem"));
            // The mapping is matched by the det's nItem and the note number, so an entry prepared
            // for another note is not taken.
            ItemXMLDePara itemDePara = getDePara(dePara, nrItem, nota.getNumeroNota());
            if (itemDePara == null || itemDePara.getDeParaFornecedorItem() == null) {
                throw new ExceptionService("Item " + nrItem + " da nota sem produto relacionado ao item do fornecedor.");
            }
            DeParaFornecedorItem dp = itemDePara.getDeParaFornecedorItem();
            Element prod = det.getChild("prod", n);
            Produto produto = dp.getProdutoEntrada();

            ItemNotaTerceiros vo = new ItemNotaTerceiros();
            vo.setNotaFiscalTerceiros(nota);
            vo.setNumeroItem(nrItem);
            vo.setProduto(produto);
            // A fiscal model or operation nature chosen on the import row wins over the one stored
            // on the supplier-item mapping.
            vo.setModeloFiscal(itemDePara.getModeloFiscal() != null ? itemDePara.getModeloFiscal() : dp.getModeloFiscal());
            vo.setNaturezaOperacao(itemDePara.getNaturezaOperacao() != null ? itemDePara.getNaturezaOperacao() : dp.getNaturezaOperacao());
            vo.setCentroCusto(itemDePara.getCentroCusto());
            // Everything below reads the fiscal model's ICMS, IPI and PIS/COFINS sub-models, so an
            // item without a model is rejected here.
            if (vo.getModeloFiscal() == null) {
                throw new ExceptionService("Item " + nrItem + " da nota sem modelo fiscal.");
            }
            ModeloFiscal mod = vo.getModeloFiscal();

            // The supplier's unit converts into the product's unit by the mapping's factor.
            double fator = 1.0;
            vo.setUnidadeMedida(produto.getUnidadeMedida());
            if (dp.getItemUnidMedFatorConversao() != null) {
                if (dp.getItemUnidMedFatorConversao().getFatorConversao() != null) {
                    fator = dp.getItemUnidMedFatorConversao().getFatorConversao();
                }
                if (dp.getItemUnidMedFatorConversao().getUnidadeMedida() != null) {
                    vo.setUnidadeMedida(dp.getItemUnidMedFatorConversao().getUnidadeMedida());
                }
            }
            vo.setFatorConversao(fator);
            // Example: qCom 10 with factor 12 gives quantity 120. With vProd 600.00 the unit value
            // is 600 / 120 = 5.00.
            double quantidade = toDouble(prod.getChildText("qCom", n)) * fator;
            double vrProduto = toDouble(prod.getChildText("vProd", n));
            vo.setQuantidadeTotal(quantidade);
            // A zero quantity gives a zero unit value instead of dividing by zero. That unit value
            // later becomes the grade's cost.
            vo.setValorUnitario(quantidade > 0 ? vrProduto / quantidade : 0.0);
            // For a product of type 1 the XML's vProd goes to the service value; for any other
            // type, including no type, it goes to the product value.
            if (produto.getTipoProduto() != null && produto.getTipoProduto() == 1) {
                vo.setVrServico(vrProduto);
            } else {
                vo.setVrProduto(vrProduto);
            }
            // With acessoriosXml off, the per-item accessory values stay 0.0 and the note-level
            // informed amounts are spread over the items by the tax calculation.
            vo.setValorFrete(acessoriosXml ? toDouble(prod.getChildText("vFrete", n)) : 0.0);
            vo.setVrSeguro(acessoriosXml ? toDouble(prod.getChildText("vSeg", n)) : 0.0);
            vo.setValorDesconto(acessoriosXml ? toDouble(prod.getChildText("vDesc", n)) : 0.0);
            vo.setValorDespAcessoria(acessoriosXml ? toDouble(prod.getChildText("vOutro", n)) : 0.0);

            // Incidences and modalities are copied from the fiscal model's sub-models. NCM, CEST
            // and the managerial account come from the product, not from the XML.
            vo.setGerarFinanceiro(mod.getGerarFinanceiro());
            vo.setIncidenciaIcms(mod.getModeloFiscalIcms().getIncidenciaIcms());
            vo.setIncidenciaIpi(mod.getModeloFiscalIpi().getIncidenciaIpi());
            vo.setIncidenciaPisCofins(mod.getModeloFiscalPisCofins().getIncidenciaPisCofins());
            vo.setModalidadeIcms(mod.getModeloFiscalIcms().getModalidadeIcms());
            vo.setModalidadeIcmsSt(mod.getModeloFiscalIcms().getModalidadeIcmsSt());
            vo.setCodigoTributacaoDia(mod.getModeloFiscalIcms().getCodigoTributacaoDia());
            vo.setNaturezaBCCredito(mod.getModeloFiscalPisCofins().getNaturezaBCCredito());
            vo.setPlanoContaGerencial(produto.getPlanoContaGerencial());
            vo.setNcm(produto.getNcm());
            vo.setCest(produto.getCest());
            // The stock center is chosen for the item as built so far, so product and fiscal model
            // must already be set. dadosGrade copies the result into the grade.
            vo.setCentroEstoque(ConfApplicationContext.getBean(HelperCentroEstoque.class)
                    .getCentroEstoque(empresa, StaticObjects.getOpcoesEstoque(false), vo, StaticObjects.getUsuario()));

            // Grades are built after the quantity, unit value, factor and stock center are set,
            // because dadosGrade copies all of them.
            dadosGrade(vo, prod, dp, nota, quantidade, respeitarLoteFabricacao);

            // The book entry is attached before the tax readers run, since each of them writes
            // into vo.getItemNotaLivroFiscal().
            ItemNotaLivroFiscal livro = new ItemNotaLivroFiscal();
            livro.setItemNotaTerceiros(vo);
            vo.setItemNotaLivroFiscal(livro);
            // The entry CFOP depends on the prestação UF compared with the company's UF, and on
            // the fiscal model.
            livro.setCfop(UtilNotaFiscalTerceiros.findCfopEntrada(nota.getUfPrestacao(), ufEmpresa, mod));
            livro.setValorStCustoCompTotNota(stInfluenciaTotNota);
            Element imposto = det.getChild("imposto", n);
            valoresImpostosICMS(imposto, vo, nota, ufEmpresa, importarStRet, modoCalculoIcmsSt, respeitarImpostos);
            valoresImpostosIPI(imposto, vo, respeitarImpostos);
            // The PIS and COFINS readers get their group element, or null when the det has no
            // imposto. The ignore flag then decides between the XML and the registered rates.
            new AuxImportarNotaTerceirosPis().valoresImpostosPIS(imposto != null ? imposto.getChild("PIS", n) : null, vo, igPisCofins);
            valoresImpostosCofins(imposto != null ? imposto.getChild("COFINS", n) : null, vo, igPisCofins);

            // The item's accounts are set while the note is still being built. A failure there is
            // logged and returned with its formatted message, which stops the import.
            try {
                Context.get(SCompToolsContabilNotaTerceiros.class).atualizarPlanosContaNF(vo, nota);
            } catch (ExceptionBase ex) {
                logger.error(ex.getClass(), ex);
                throw new ExceptionService(ex.getFormattedMessage());
            }
            itens.add(vo);
        }
        nota.setItemNotaTerceiros(itens);
        // The informed item count is the number of det elements processed.
        nota.setNumeroItensInf(itens.size());
    }

    private ItemXMLDePara getDePara(List<ItemXMLDePara> dePara, Integer nrItem, Integer nrNota) {
        if (dePara != null) {
            for (ItemXMLDePara d : dePara) {
                // The first entry wins. An entry with no note number matches the item number on
                // any note; one with a note number must match it too.
                if (ToolMethods.isEquals(d.getNrItem(), nrItem) && (d.getNrNota() == null || ToolMethods.isEquals(d.getNrNota(), nrNota))) {
                    return d;
                }
            }
        }
        return null;
    }

    // One grade with the whole quantity: the mapping's colour grade or the product's first, with
    // the XML's lot (rastro) when it is respected, else the mapping's lot or the product's.
    private void dadosGrade(ItemNotaTerceiros vo, Element prod, DeParaFornecedorItem dp, NotaFiscalTerceiros nota, double quantidade,
            Short respeitarLoteFabricacao) throws ExceptionService {
        // Only the first grade that fits is used: the one with the mapping's colour, or the first
        // in the list when the mapping has no colour.
        List<GradeItemNotaTerceiros> grades = UtilNotaFiscalTerceiros.findGradesNotaTerceiros(vo.getProduto(), true, nota.getDataEntrada(), nota.getEmpresa());
        GradeItemNotaTerceiros g = null;
        for (GradeItemNotaTerceiros gr : grades) {
            if (dp.getGradeCor() == null || ToolMethods.isEquals(gr.getGradeCor(), dp.getGradeCor())) {
                g = gr;
                break;
            }
        }
        if (g == null) {
            throw new ExceptionService("O produto " + vo.getProduto() + " não possui grades ativas.");
        }
        Element rastro = prod.getChild("rastro", n);
        // findLoteFabricacao receives the XML's nLote when the XML lot is respected, and null as
        // the last fallback.
        if (isSim(respeitarLoteFabricacao) && rastro != null && rastro.getChildText("nLote", n) != null) {
            g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteFabricacao(rastro.getChildText("nLote", n), vo.getProduto()));
        } else if (dp.getLoteFabricacao() != null) {
            g.setLoteFabricacao(dp.getLoteFabricacao());
        } else {
            g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteFabricacao(null, vo.getProduto()));
        }
        g.setItemNotaTerceiros(vo);
        // A single grade takes the whole converted quantity. The item's unit value becomes its
        // cost, so grade and item stay consistent.
        g.setQuantidade(quantidade);
        g.setValorCusto(vo.getValorUnitario());
        g.setMovimentacaoFisica(vo.getModeloFiscal().getMovimentacaoFisica());
        g.setCentroEstoque(vo.getCentroEstoque());
        g.setFatorConversao(vo.getFatorConversao());
        List<GradeItemNotaTerceiros> lista = new ArrayList<GradeItemNotaTerceiros>();
        lista.add(g);
        vo.setGrade(lista);
    }

    // The first (only) child of a tax group: ICMS00, ICMS10..., ICMSSN101..., IPITrib, IPINT...
    public Element getGrupo(Element imposto, String nome) {
        Element e = imposto != null ? imposto.getChild(nome, n) : null;
        if (e == null) {
            return null;
        }
        // Example: for imposto/IPI holding cEnq and IPITrib, cEnq is skipped because it does not
        // start with "IPI", and IPITrib is returned. The result is null when imposto, the group or
        // any such child is missing.
        for (Element c : e.getChildren()) {
            if (c.getName().startsWith(nome)) {
                return c;
            }
        }
        return null;
    }

    // With respeitarImpostos the rates are the document's, else those of the fiscal model or the
    // product (the product's alone for IPI). The ST informed is kept; with modoCalculoIcmsSt 1 it is calculated from its rate.
    private void valoresImpostosICMS(Element imposto, ItemNotaTerceiros vo, NotaFiscalTerceiros nota, UnidadeFederativa ufEmpresa,
            Short importarStRet, Short modoCalculoIcmsSt, Short respeitarImpostos) throws ExceptionService {
        ItemNotaLivroFiscal l = vo.getItemNotaLivroFiscal();
        ModeloFiscal mod = vo.getModeloFiscal();
        // The book's ST modality always comes from the fiscal model, never from the XML.
        l.setModalidadeIcmsSt(mod.getModeloFiscalIcms().getModalidadeIcmsSt());
        Element icms = getGrupo(imposto, "ICMS");
        // Example: with respeitarImpostos 1 and an ICMS00 carrying pICMS 18.00 and no pRedBC, the
        // rate is 18.0 and the reduction 0.0. Without the option, a model with tipoAliquotaIcms 2
        // gives its own rate; any other type uses the rate looked up for the two UFs and the
        // product.
        if (isSim(respeitarImpostos) && icms != null) {
            l.setAliquotaIcms(toDouble(icms.getChildText("pICMS", n)));
            l.setPercReducaoBCIcms(toDouble(icms.getChildText("pRedBC", n)));
        } else if (ToolMethods.isEquals(mod.getModeloFiscalIcms().getTipoAliquotaIcms(), (short) 2)) {
            l.setAliquotaIcms(mod.getModeloFiscalIcms().getAliquotaIcms());
        } else {
            l.setAliquotaIcms(UtilNotaFiscalTerceiros.getAliquotaICMS(nota.getUfPrestacao(), ufEmpresa, vo.getProduto()));
        }
        // The reduction follows the same source as the rate. The XML is used only when
        // respeitarImpostos is 1 and a group exists; otherwise the model's reduction applies when
        // its type is 2, else the product's.
        if (!isSim(respeitarImpostos) || icms == null) {
            if (ToolMethods.isEquals(mod.getModeloFiscalIcms().getTipoPercReducaoBaseCalcIcms(), (short) 2)) {
                l.setPercReducaoBCIcms(mod.getModeloFiscalIcms().getReducaoBaseCalcIcms());
            } else {
                l.setPercReducaoBCIcms(vo.getProduto().getReducaoBaseCalcIcms());
            }
        }
        // ST fields start at zero, so an item without an ICMS group ends with no ST.
        l.setAliquotaIcmsST(0.0);
        l.setVrBcCalculoIcmsSt(0.0);
        l.setVrIcmsSt(0.0);
        l.setDescontoPadraoIcmsST(0.0);
        // ST base, ST value, FCP-ST and exempted ICMS are read only when the group exists. Tags
        // missing from it read as 0.0.
        if (icms != null) {
            l.setVrBcCalculoIcmsSt(toDouble(icms.getChildText("vBCST", n)));
            l.setVrIcmsSt(toDouble(icms.getChildText("vICMSST", n)));
            l.setValorFCPSt(toDouble(icms.getChildText("vFCPST", n)));
            l.setVrIcmsDesonerado(toDouble(icms.getChildText("vICMSDeson", n)));
            // The ST rate is taken from pICMSST only in this mode; otherwise it stays 0.0.
            if (isSim(modoCalculoIcmsSt)) {
                l.setAliquotaIcmsST(toDouble(icms.getChildText("pICMSST", n)));
            }
            // The retained ST base and value are read only when importarStRet is 1.
            if (isSim(importarStRet)) {
                l.setVrBCICMSSTRet(toDouble(icms.getChildText("vBCSTRet", n)));
                l.setVrICMSSTRet(toDouble(icms.getChildText("vICMSSTRet", n)));
            }
        }
    }

    private void valoresImpostosIPI(Element imposto, ItemNotaTerceiros vo, Short respeitarImpostos) {
        ItemNotaLivroFiscal l = vo.getItemNotaLivroFiscal();
        Element ipi = getGrupo(imposto, "IPI");
        if (isSim(respeitarImpostos)) {
            // With respeitarImpostos, a missing IPI group or an IPINT without pIPI gives rate 0.0.
            // Without it the product's registered rate is used, even when the XML has a rate.
            l.setAliquotaIpi(ipi != null ? toDouble(ipi.getChildText("pIPI", n)) : 0.0);
        } else {
            l.setAliquotaIpi(vo.getProduto().getAliquotaIpi());
        }
    }

    // As AuxImportarNotaTerceirosPis does for PIS.
    private void valoresImpostosCofins(Element cofins, ItemNotaTerceiros vo, Short ignorarPisCofins) {
        ItemNotaLivroFiscal l = vo.getItemNotaLivroFiscal();
        if (!isSim(ignorarPisCofins)) {
            Element c = null;
            if (cofins != null) {
                // The first group found in this order is used: Aliq, Qtde, NT, Outr.
                for (String cp : new String[]{"Aliq", "Qtde", "NT", "Outr"}) {
                    c = cofins.getChild("COFINS" + cp, n);
                    if (c != null) {
                        break;
                    }
                }
            }
            // Values are set only when vCOFINS is present, so a COFINSNT group leaves value and
            // rate untouched.
            if (c != null && c.getChildText("vCOFINS", n) != null) {
                l.setVrCofins(toDouble(c.getChildText("vCOFINS", n)));
                // The percentage is taken when present; otherwise the per-quantity rate vAliqProd
                // is stored as the rate.
                String aliq = c.getChildText("pCOFINS", n) != null ? c.getChildText("pCOFINS", n) : c.getChildText("vAliqProd", n);
                if (aliq != null) {
                    l.setAliquotaCofins(toDouble(aliq));
                }
            }
        } else if (ToolMethods.isEquals(vo.getModeloFiscal().getModeloFiscalPisCofins().getTipoAliquotaPisCofins(),
                Short.valueOf(EnumConstTipoAliquotaPisCofins.ALIQUOTA_INFORMADA.getValue()))) {
            l.setAliquotaCofins(vo.getModeloFiscal().getModeloFiscalPisCofins().getAliquotaCofins());
        } else {
            l.setAliquotaCofins(vo.getProduto().getAliquotaCofins());
        }
    }

    // The titles of the document's installments (cobr/dup), or, when they are discarded or
    // missing, of the installments informed (days after the emission, split evenly).
    private void dadosCobranca(Element inf, NotaFiscalTerceiros nota, Short descartarTitulosXml, String parcelas) {
        List<Titulo> titulos = new ArrayList<Titulo>();
        Element cobr = inf.getChild("cobr", n);
        // The XML's duplicates are used when they are not discarded. Each title keeps its dVenc
        // and vDup and is numbered in document order: 1/n, 2/n...
        if (!isSim(descartarTitulosXml) && cobr != null && !cobr.getChildren("dup", n).isEmpty()) {
            List<Element> dups = cobr.getChildren("dup", n);
            for (Element dup : dups) {
                titulos.add(novoTitulo(nota, DateUtil.strToDate(dup.getChildText("dVenc", n), "yyyy-MM-dd"),
                        toDouble(dup.getChildText("vDup", n)), titulos.size() + 1, dups.size()));
            }
        } else if (parcelas != null && !parcelas.trim().isEmpty()) {
            // Example: parcelas "30/60/90" with total 100.00 gives three titles due 30, 60 and 90
            // days after emission. The first two are floor(3333.33)/100 = 33.33 each, and the last
            // is round((100 - 66.66) * 100) / 100 = 33.34, so the sum is exactly 100.00.
            String[] dias = parcelas.trim().split("[^0-9]+");
            double total = nota.getValoresNfTerceiros().getValorTotal() != null ? nota.getValoresNfTerceiros().getValorTotal() : 0.0;
            double parcela = Math.floor(total / dias.length * 100) / 100;
            for (int i = 0; i < dias.length; i++) {
                double valor = i == dias.length - 1 ? Math.round((total - parcela * i) * 100) / 100.0 : parcela;
                titulos.add(novoTitulo(nota, DateUtil.nextDays(nota.getDataEmissao(), Integer.parseInt(dias[i])), valor, i + 1, dias.length));
            }
        }
        // With no duplicates used and no installments informed, the note gets no payment
        // information at all.
        if (titulos.isEmpty()) {
            return;
        }
        InfPagamentoNfTerceiros inf2 = new InfPagamentoNfTerceiros();
        inf2.setNotaFiscalTerceiros(nota);
        double soma = 0.0;
        // The payment value is the sum of the titles, not the note total, so XML duplicates that
        // differ from vNF are kept as they are.
        for (Titulo t : titulos) {
            t.setInfPagamentoNfTerceiros(inf2);
            soma += t.getValor();
        }
        inf2.setTitulos(titulos);
        inf2.setValor(soma);
        List<InfPagamentoNfTerceiros> infs = new ArrayList<InfPagamentoNfTerceiros>();
        infs.add(inf2);
        nota.setInfPagamentoNfTerceiros(infs);
    }

    private Titulo novoTitulo(NotaFiscalTerceiros nota, Date vencimento, double valor, int parcela, int parcelas) {
        Titulo t = new Titulo();
        t.setPagRec((short) 0);
        t.setProvisao((short) 1);
        t.setTipoDoc(StaticObjects.getOpcaoFinanceira().getTipoDocFinanceiro());
        t.setMeioPagamento(nota.getMeioPagamento());
        // The title's person is the billing unit's own person when it has one, else the
        // supplier's.
        t.setPessoa(nota.getUnidadeFatFornecedor().getPessoa() != null ? nota.getUnidadeFatFornecedor().getPessoa()
                : nota.getUnidadeFatFornecedor().getFornecedor().getPessoa());
        t.setClassificacaoPessoa(nota.getClassificacaoPessoas());
        t.setTipoPessoa(EnumConstPessoa.FORNECEDOR.getEnumId());
        t.setEmpresa(nota.getEmpresa());
        // the supplier's liability account, which the note's postings credit
        t.setPlanoConta(Context.get(SCompPlanoConta.class).getPlanoConta(nota.getUnidadeFatFornecedor().getFornecedor(), nota.getEmpresa()));
        t.setDataCadastro(new Date());
        t.setDataEmissao(nota.getDataEmissao());
        t.setDataCompetencia(nota.getDataCompetencia());
        t.setDataEntradaSaida(nota.getDataEntrada());
        t.setDataVencimento(vencimento);
        t.setDataVencimentoBase(vencimento);
        t.setValor(valor);
        t.setNumParcTituloEstnota((short) parcela);
        t.setNumeroParcelas((short) parcelas);
        // Example: note 123, series 1, second of three installments gives "NF 123/1 parcela 2/3".
        t.setObservacao("NF " + nota.getNumeroNota() + "/" + nota.getSerie() + " parcela " + parcela + "/" + parcelas);
        return t;
    }

    // Accounting entries, as for the CT-e import: only for the accounting company when it books
    // third-party notes on entry.
    private void contabilizar(NotaFiscalTerceiros nota) throws Exception {
        // The empresa contábil must exist, be the note's company, and have getLancNotaTerceiros()
        // equal to 0.
        if (StaticObjects.getEmpresaContabil() != null && nota.getEmpresa().equals(StaticObjects.getEmpresaContabil().getEmpresa())
                && StaticObjects.getEmpresaContabil().getLancNotaTerceiros() == 0) {
            CompLancamentosEntradaSaidaFiscais comp = ConfApplicationContext.getBean(CompLancamentosEntradaSaidaFiscais.class);
            // The books' accounts are updated before posting so the lot is built from current
            // accounts. The resulting lot is linked to the note through a new
            // IntegracaoNotaTerceirosNotas.
            Context.get(SCompToolsContabilNotaTerceiros.class).atualizarPlanosContaLivros(nota);
            LoteContabil lote = comp.contabilizar(nota, StaticObjects.getOpcoesContabeis());
            IntegracaoNotaTerceirosNotas i = new IntegracaoNotaTerceirosNotas();
            i.setNotaFiscalTerceiros(nota);
            i.setLoteContabil(lote);
            nota.setIntegracaoNotaTerceiros(i);
        }
    }

    private static boolean isSim(Short s) {
        // Null or any value other than 1 counts as not set.
        return s != null && s == 1;
    }

    private static double toDouble(String s) {
        // Null or blank text reads as 0.0; other text is parsed after trimming, and non-numeric
        // text throws, which importarNota wraps.
        return s == null || s.trim().isEmpty() ? 0.0 : Double.parseDouble(s.trim());
    }
}
