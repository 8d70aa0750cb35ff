/*
 * Saves and deletes an item of a carrier's freight bill, optionally building from it a third-party
 * entry note with one item, its tax books, its totals and, under the company's accounting
 * settings, an accounting lot. The save first links the own-note rows to the item. When the item's
 * flag is 1 it builds a new note, then saves the item, and only then deletes the note made before,
 * so the item no longer references it. The delete removes the item first and its note after it.
 * excluirNota removes the accounting integration through its service, the items' book lines, the
 * note and its tax books, and flushes.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.IntegracaoNotaTerceirosNotas;
import com.touchcomp.basementor.model.vo.ItemDupTransporteNotaPropria;
import com.touchcomp.basementor.model.vo.ItemDuplicataTransporte;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.OpcoesEstoque;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesImpostosEmp;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.ValoresNfTerceiros;
import com.touchcomp.basementorservice.components.lancamentocontabil.impl.entradassaidasfiscais.CompLancamentosEntradaSaidaFiscais;
import com.touchcomp.basementorservice.helpers.impl.centroestoque.HelperCentroEstoque;
import com.touchcomp.basementorservice.service.impl.integracaonotaterceirosnotas.ServiceIntegracaoNotaTerceirosNotasImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.notafiscalterceiros.UtilNotaFiscalTerceiros;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaTerceiros;

import org.hibernate.Session;

/**
 * Saves and deletes the CT-e (items) of a carrier's freight bill.
 */
public class ServiceDuplicataTransporte extends Service {

    /**
     * Saves the item "itemDuplicataTransporte" with the own notes whose freight it bills and, when
     * it says so, the carrier's third-party entry note made from it (replacing the one made
     * before); returns it as saved.
     */
    public Object salvarDuplicataTransporte(CoreRequestContext request) throws Exception {
        ItemDuplicataTransporte item = (ItemDuplicataTransporte) request.getAttribute("itemDuplicataTransporte");
        // Each own-note row is pointed back at this item before the save, so the rows are stored
        // with the right parent.
        if (item.getItemDuplicataTransNF() != null) {
            for (ItemDupTransporteNotaPropria n : item.getItemDuplicataTransNF()) {
                n.setItemDuplicataTransporte(item);
            }
        }
        // The previous note is kept aside so it can be deleted once the saved item no longer
        // points at it.
        NotaFiscalTerceiros anterior = item.getNotaTercGerada();
        // With the flag null or other than 1, no note is built and the current one is kept.
        if (item.getGerarNFTerceirosCte() != null && item.getGerarNFTerceirosCte() == 1) {
            item.setNotaTercGerada(gerarNotaTerceiros(item, request));
        }
        Object salvo = simpleSave(new CoreBaseDAO(ItemDuplicataTransporte.class), item);
        // The check uses identity. Without a new note nothing is deleted; with the flag at 1 a new
        // note is always built, so any previous note is removed.
        if (anterior != null && anterior != item.getNotaTercGerada()) {
            excluirNota(anterior);
        }
        return salvo;
    }

    /**
     * Deletes the item "itemDuplicataTransporte" and the third-party note generated from it;
     * nothing remains to show.
     */
    public Object excluirDuplicataTransporte(CoreRequestContext request) throws ExceptionService {
        ItemDuplicataTransporte item = (ItemDuplicataTransporte) request.getAttribute("itemDuplicataTransporte");
        NotaFiscalTerceiros notaTerc = item.getNotaTercGerada();
        // The item goes before its note, so the note is no longer referenced when it is deleted.
        simpleDelete(new CoreBaseDAO(ItemDuplicataTransporte.class), item);
        if (notaTerc != null) {
            excluirNota(notaTerc);
        }
        return null;
    }

    // The CT-e as a third-party note of one item of the freight's product, as the CT-e import makes it.
    private NotaFiscalTerceiros gerarNotaTerceiros(ItemDuplicataTransporte item, CoreRequestContext request) throws Exception {
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        nota.setNaoRatearVlrAcess((short) 1);
        nota.setNaoRatearVlrAgregado((short) 1);
        nota.setNaoRatearVlrDesconto((short) 1);
        nota.setNaoRatearVlrFrete((short) 1);
        nota.setNaoRatearVlrSeguro((short) 1);
        nota.setDataCadastro(new Date());
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setUnidadeFatFornecedor(item.getDuplicataTransporte().getUnidadeFatFornecedor());
        nota.setCategoriaPessoa(nota.getUnidadeFatFornecedor().getFornecedor().getCategoriaPessoa());
        nota.setClassificacaoPessoas(nota.getUnidadeFatFornecedor().getFornecedor().getClassificacaoPessoa());
        nota.setCondicoesPagamento(item.getCondicoesPagamento());
        // The payment method comes from the payment conditions when they have one, and otherwise
        // from the financial options sent in the request.
        nota.setMeioPagamento(item.getCondicoesPagamento().getMeioPagamento() != null ? item.getCondicoesPagamento().getMeioPagamento()
                : ((OpcoesFinanceiras) request.getAttribute("opcoesFinanceiras")).getMeioPagamento());
        nota.setModeloDocFiscal(item.getModeloDocFiscal());
        nota.setSerie(item.getSerie());
        // The item's number is narrowed to int; a null number stays null.
        nota.setNumeroNota(item.getNumeroNota() != null ? item.getNumeroNota().intValue() : null);
        nota.setChaveNFE(item.getChave());
        nota.setDataEmissao(item.getDataEmissao());
        nota.setDataEntrada(item.getDataEntradaSaida());
        nota.setDataCompetencia(item.getDataCompetencia());
        nota.setSituacaoDocumento(item.getSituacaoDocumento());
        nota.setTipoCte(item.getTipoCte());
        nota.setNaturezaFrete(item.getNaturezaFrete());
        nota.setUfPrestacao(item.getUfPrestacao());
        nota.setCidadePrestacao(item.getCidadePrestacao());
        nota.setCidadeOrigem(item.getCidadeOrigem());
        nota.setCidadeDestino(item.getCidadeDestino());
        // One informed item, matching the single item built below.
        nota.setNumeroItensInf(1);

        Produto produto = item.getProduto();
        ModeloFiscal modelo = item.getModeloFiscal();
        // The company's state, taken from its address city, is paired with the service state for
        // the CFOP, the ICMS rate and the tax calculation.
        UnidadeFederativa ufEmpresa = nota.getEmpresa().getPessoa().getEndereco().getCidade().getUf();
        ItemNotaTerceiros it = new ItemNotaTerceiros();
        it.setNotaFiscalTerceiros(nota);
        it.setNumeroItem(1);
        it.setProduto(produto);
        it.setNaturezaOperacao(item.getNaturezaOperacao());
        it.setModeloFiscal(modelo);
        it.setCentroCusto(item.getCentroCusto());
        it.setUnidadeMedida(produto.getUnidadeMedida());
        it.setPlanoContaGerencial(produto.getPlanoContaGerencial());
        // Quantity and conversion factor are 1, so the unit value equals the CT-e value.
        it.setQuantidadeTotal(1.0);
        it.setFatorConversao(1.0);
        it.setValorUnitario(item.getValorInformadoCte());
        // For a product whose type is 1, the value goes to the service amount; for any other type
        // it goes to the product amount.
        if (produto.getTipoProduto() != null && produto.getTipoProduto() == 1) {
            it.setVrServico(item.getValorInformadoCte());
        } else {
            it.setVrProduto(item.getValorInformadoCte());
        }
        it.setGerarFinanceiro(modelo.getGerarFinanceiro());
        it.setIncidenciaIcms(modelo.getModeloFiscalIcms().getIncidenciaIcms());
        it.setIncidenciaIpi(modelo.getModeloFiscalIpi().getIncidenciaIpi());
        it.setIncidenciaPisCofins(modelo.getModeloFiscalPisCofins().getIncidenciaPisCofins());
        // The stock centre is found before the grades, because each grade copies it.
        it.setCentroEstoque(ConfApplicationContext.getBean(HelperCentroEstoque.class).getCentroEstoque(nota.getEmpresa(),
                (OpcoesEstoque) request.getAttribute("opcoesEstoque"), it, StaticObjects.getUsuario()));
        it.setGrade(UtilNotaFiscalTerceiros.findGradesNotaTerceiros(produto, true, nota.getDataEntrada(), nota.getEmpresa()));
        // Each grade found for the product takes quantity 1, the CT-e value as cost, and the
        // model's physical-movement setting.
        for (GradeItemNotaTerceiros g : it.getGrade()) {
            g.setItemNotaTerceiros(it);
            g.setQuantidade(1.0);
            g.setValorCusto(item.getValorInformadoCte());
            g.setMovimentacaoFisica(modelo.getMovimentacaoFisica());
            g.setCentroEstoque(it.getCentroEstoque());
            g.setFatorConversao(1.0);
            g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteFabricacao(null, produto));
        }
        ItemNotaLivroFiscal l = new ItemNotaLivroFiscal();
        l.setItemNotaTerceiros(it);
        l.setValorStCustoCompTotNota((short) 0);
        l.setCfop(UtilNotaFiscalTerceiros.findCfopEntrada(nota.getUfPrestacao(), ufEmpresa, modelo));
        // When the ICMS model's rate type is 2, its own rate is used; otherwise the rate comes
        // from the service state, the company state and the product.
        l.setAliquotaIcms(modelo.getModeloFiscalIcms().getTipoAliquotaIcms() != null && modelo.getModeloFiscalIcms().getTipoAliquotaIcms() == 2
                ? modelo.getModeloFiscalIcms().getAliquotaIcms() : UtilNotaFiscalTerceiros.getAliquotaICMS(nota.getUfPrestacao(), ufEmpresa, produto));
        l.setAliquotaPis(CoreUtilityFactory.getUtilityNotaFiscalPropria().getAliquotaPis(modelo.getModeloFiscalPisCofins(), produto));
        l.setAliquotaCofins(CoreUtilityFactory.getUtilityNotaFiscalPropria().getAliquotaCofins(modelo.getModeloFiscalPisCofins(), produto));
        it.setItemNotaLivroFiscal(l);
        nota.setItemNotaTerceiros(new ArrayList<>(Arrays.asList(it)));

        EmpresaContabilidade contabil = (EmpresaContabilidade) request.getAttribute("empresaContabilidade");
        // Taxes are calculated on the single item, with every one of the nine extra amounts passed
        // as 0.0.
        CalculosImpFiscaisNotaTerceiros.calcularImpostosFiscaisItNotaTerceiros(nota.getDataEntrada(), nota.getItemNotaTerceiros(),
                nota.getUnidadeFatFornecedor(), nota.getUfPrestacao(), ufEmpresa, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
                true, true, true, true, true, contabil,
                (OpcoesCompraSuprimentos) request.getAttribute("opcoesCompras"), (OpcoesImpostosEmp) request.getAttribute("opcoesImposto"));
        // The tax books are summarised from the item after its taxes have been calculated, so this
        // call must follow the one above.
        nota.setLivrosFiscais(CoreUtilityFactory.getUtilityNotaFiscalTerceiros().getLivrosFiscaisResumo(nota.getItemNotaTerceiros(),
                new ArrayList<>(), nota.getModeloDocFiscal(), nota.getSituacaoDocumento(), nota.getUfPrestacao(), nota.getCidadePrestacao()));
        // Totals are computed from the items, then the informed total and ICMS are overwritten
        // with the item's own values.
        ValoresNfTerceiros valores = CoreUtilityFactory.getUtilityNotaFiscalTerceiros().calcularTotalizadores(new ValoresNfTerceiros(),
                nota.getItemNotaTerceiros(), null);
        valores.setNotaFiscalTerceiros(nota);
        // the informed values are the CT-e's, typed on the item
        valores.setValorTotalInf(item.getValorInformadoCte());
        valores.setValorIcmsInf(item.getValorIcms());
        nota.setValoresNfTerceiros(valores);

        Session s = CoreBdUtil.getInstance().getSession();
        // posted as the CT-e import posts its notes, the book lines on the freight product's account
        if (contabil != null && nota.getEmpresa().equals(contabil.getEmpresa()) && contabil.getLancNotaTerceiros() == 0) {
            // The books take the product's account before contabilizar builds the lot from the
            // note.
            nota.getLivrosFiscais().forEach(lf -> lf.setPlanoConta(produto.getPlanoConta()));
            IntegracaoNotaTerceirosNotas integracao = new IntegracaoNotaTerceirosNotas();
            integracao.setNotaFiscalTerceiros(nota);
            integracao.setLoteContabil(Context.get(CompLancamentosEntradaSaidaFiscais.class).contabilizar(nota,
                    (OpcoesContabeis) request.getAttribute("opcoesContabeis")));
            nota.setIntegracaoNotaTerceiros(integracao);
            // The lot is saved before the integration that references it.
            s.saveOrUpdate(integracao.getLoteContabil());
            s.saveOrUpdate(integracao);
        }
        // the tax books and the items' book lines are not saved with the note
        nota.getLivrosFiscais().forEach(s::saveOrUpdate);
        // The note is saved after its tax books.
        s.saveOrUpdate(nota);
        // The item's book line is saved last, after the note and its item have been handed to the
        // session.
        s.saveOrUpdate(l);
        return nota;
    }

    private void excluirNota(NotaFiscalTerceiros nota) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        // The note is reloaded by identifier, so the deletes work on a managed instance with its
        // current collections.
        nota = s.get(NotaFiscalTerceiros.class, nota.getIdentificador());
        if (nota.getIntegracaoNotaTerceiros() != null) {
            // The accounting integration is removed by identifier through its own service, before
            // the note.
            Context.get(ServiceIntegracaoNotaTerceirosNotasImpl.class).deleteById(new Long[]{nota.getIntegracaoNotaTerceiros().getIdentificador()});
        }
        // The tax books are copied to a list before the note is deleted and are deleted after it;
        // the items' book lines go before it.
        List<LivroFiscal> livros = new ArrayList<>(nota.getLivrosFiscais());
        for (ItemNotaTerceiros i : nota.getItemNotaTerceiros()) {
            if (i.getItemNotaLivroFiscal() != null) {
                s.delete(i.getItemNotaLivroFiscal());
            }
        }
        s.delete(nota);
        livros.forEach(s::delete);
        // The flush writes the deletions in this call, so a save that replaced the note has the
        // old note deleted before it returns.
        s.flush();
    }
}
