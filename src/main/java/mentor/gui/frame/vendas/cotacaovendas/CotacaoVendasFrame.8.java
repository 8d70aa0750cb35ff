package mentor.gui.frame.vendas.cotacaovendas;

import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCelEnc;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.GradeItemCotVendas;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendasFiscal;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedidoFiscal;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementorservice.helpers.impl.analiseprecovenda.HelperAnalisePrecoVenda;
import com.touchcomp.basementorservice.helpers.impl.centroestoque.HelperCentroEstoque;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.controller.type.ContatoBeforeConfirm;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.vendas.consultaprecoproduto.ConsultaPrecoProdutoFrame;
import mentor.service.StaticObjects;

/**
 * Screen for a sales quotation (CotacaoVendas). Items can be added from the price/stock lookup
 * panel, and a quotation can be turned into order items (ItemPedido) that keep a link back to
 * their quotation item.
 */
public class CotacaoVendasFrame extends BasePanel implements AfterShow, New, Edit, Confirm, FocusListener, ActionListener, OptionMenuClass, ContatoBeforeConfirm, ConsultaPrecoProdutoFrame.ConsultaPrecoListener, EntityChangedListener {

    private ItemCotacaoVendasFrame pnlItensPedidos = new ItemCotacaoVendasFrame();

    private ContatoComboBox cmbCondicoesPagamento;
    private ContatoPanel pnlConsPrecoEstoque;
    private ConsultaPrecoProdutoFrame pnlConsultaPreco;

    /**
     * Builds one order item per quotation item, in the same order, each pointing at order p. An
     * empty list gives an empty result. Prices, percentages, tax models and the fiscal block are
     * copied field by field, so any new field on the quotation side must be added here too or it
     * will be lost on conversion.
     */
    private List<ItemPedido> gerarItensPedido(List<ItemCotacaoVendas> itemCotacaoVendas, Pedido p) throws ExceptionReflection {

        List itens = new ArrayList<>();
        for (Object o : itemCotacaoVendas) {
            ItemCotacaoVendas vo = (ItemCotacaoVendas) o;
            ItemPedido i = new ItemPedido();

            // The sequence number is always copied, but the textual item number is set only when
            // the source number is non-null, because calling toString on null would throw.
            i.setNrSequencial(vo.getNumeroItem());
            if (ToolMethods.isNotNull(vo.getNumeroItem())) {
                i.setNrItemPedido(vo.getNumeroItem().toString());
            }

            i.setModeloFiscal(vo.getModeloFiscal());
            i.setParamTribCbsIbsClass(vo.getParamTribCbsIbsClass());            
            i.setProduto(vo.getProduto());

            // A stock centre is looked up only when the billing options exist and ask to show
            // stock quantities. Otherwise it stays unset, and the grade rows built below inherit
            // that unset value.
            if (StaticObjects.getOpcoesFaturamento() != null) {
                if (isEquals(StaticObjects.getOpcoesFaturamento().getExibirQtdeEstoque(), (short) 1)) {
                    // The centre depends on the order's operation nature and customer unit, so p
                    // must have both filled in before this method is called.
                    i.setCentroEstoque(((HelperCentroEstoque) ConfApplicationContext.getBean(HelperCentroEstoque.class)).getCentroEstoque(StaticObjects.getOpcoesEstoque(false), StaticObjects.getLogedEmpresa(), i.getProduto(), StaticObjects.getUsuario(), p.getNaturezaOperacao(), p.getUnidadeFatCliente()));
                }
            }

            i.setUnidadeMedida(vo.getUnidadeMedida());
            i.setQuantidadeTotal(vo.getQuantidadeTotal());
            // Bank credit is never carried over from the quotation; every generated item starts at
            // 0.0.
            i.setValorBancoCredito(0.0);
            i.setValorDesconto(vo.getValorDesconto());
            i.setValorDespesaAcessoria(vo.getValorDespesaAcessoria());
            // The factory value is taken from the quotation's minimum value, so the two fields are
            // equal on every generated item.
            i.setValorFabrica(vo.getValorMinimo());
            i.setValorMinimo(vo.getValorMinimo());
            i.setValorMaximo(vo.getValorMaximo());
            i.setValorSugerido(vo.getValorSugerido());
            i.setValorFrete(vo.getValorFrete());
            i.setValorSeguro(vo.getValorSeguro());
            i.setValorTotal(vo.getValorTotal());
            // The total net of tax discount starts equal to the plain total.
            i.setValorTotalDescTrib(vo.getValorTotal());
            i.setValorCusto(vo.getValorCusto());
            i.setValorTotalBruto(vo.getValorTotalBruto());
            i.setValorTotalComImpostos(vo.getValorTotalComImpostos());
            i.setValorUnitario(vo.getValorUnitario());
            i.setPercComissao(vo.getPercComissao());
            i.setPercDesconto(vo.getPercDesconto());
            i.setPercDespesaAcessoria(vo.getPercDespesaAcessoria());
            i.setPercFrete(vo.getPercFrete());
            i.setPercSeguro(vo.getPercSeguro());
            i.setPrazoEntrega(vo.getPrazoEntrega());
            // Grades are built after the centre is set because each grade row copies
            // item.getCentroEstoque(). Moving this line above the centre lookup would leave every
            // grade without a centre.
            i.setGradeItemPedido(gerarGradesPedido(vo.getGrade(), i, p));
            i.setPedido(p);
            if (StaticObjects.getOpcoesFaturamento() != null) {
                if ((StaticObjects.getOpcoesFaturamento().getUsarClassificacaoVendas() != null) && (StaticObjects.getOpcoesFaturamento().getUsarClassificacaoVendas().shortValue() == 1)) {
                    i.setClassificacaoVendas(StaticObjects.getOpcoesFaturamento().getClassificacaoVendasPadrao());
                }
            }
            i.setTipoDesconto(vo.getTipoDesconto());
            i.setTipoFrete(vo.getTipoFrete());
            i.setTipoSeguro(vo.getTipoSeguro());
            i.setTipoDespAcessoria(vo.getTipoDespAcessoria());
            i.setDescontoItem(vo.getDescontoItem());
            i.setFreteItem(vo.getFreteItem());
            i.setSeguroItem(vo.getSeguroItem());
            i.setDespAcessItem(vo.getDespAcessItem());
            i.setInfoAdicionalItemAux(vo.getInfAdicional());
            i.setItemCotacaoVendas(vo);
            i.setTipoTabPreco(vo.getTipoTabPreco());
            i.setFormTabDinCalcComissao(vo.getFormTabDinCalcComissao());
            i.setFormTabDinCalcPreco(vo.getFormTabDinCalcPreco());
            // The price analysis is cloned rather than shared, so the order item does not hold the
            // quotation's instance.
            i.setAnalisePrecoVenda(getBean(HelperAnalisePrecoVenda.class).cloneIt(vo.getAnalisePrecoVenda()));
            // The customer's order number is written to the item only when it holds text. An empty
            // or null value leaves the item's own number as it was.
            if(ToolMethods.isStrWithData(p.getNrPedidoCliente())){
                i.setNrPedido(p.getNrPedidoCliente());
            } 
            // After cloning, each cell of the encoded production analysis is re-pointed at the
            // cloned parent, so the cells do not keep a reference to the quotation's copy.
            if ((i.getAnalisePrecoVenda() != null) && (i.getAnalisePrecoVenda().getAnalisePrVendaPCPEnc() != null)) {
                for (AnalisePrVendaProdCelEnc ob : i.getAnalisePrecoVenda().getAnalisePrVendaPCPEnc().getItensCelulaAnalPreco()) {
                    ob.setAnalisePrVendaProdPCPEnc(i.getAnalisePrecoVenda().getAnalisePrVendaPCPEnc());
                }
            }
            // The fiscal detail is created only when the quotation item has one. It is a new
            // object linked both ways to i, with every rate, base and value copied one to one.
            if (vo.getItemCotacaoVendasFiscal() != null) {
                ItemCotacaoVendasFiscal icf = vo.getItemCotacaoVendasFiscal();
                ItemPedidoFiscal ipf = new ItemPedidoFiscal();
                ipf.setItemPedido(i);
                ipf.setAliquotaCIDE(icf.getAliquotaCIDE());
                ipf.setAliquotaCofins(icf.getAliquotaCofins());
                ipf.setAliquotaContSoc(icf.getAliquotaContSoc());
                ipf.setAliquotaFunrural(icf.getAliquotaFunrural());
                ipf.setAliquotaICMSSimples(icf.getAliquotaICMSSimples());
                ipf.setAliquotaIcms(icf.getAliquotaIcms());
                ipf.setAliquotaIcmsST(icf.getAliquotaIcmsST());
                ipf.setAliquotaInss(icf.getAliquotaInss());
                ipf.setAliquotaIpi(icf.getAliquotaIpi());
                ipf.setAliquotaIrrf(icf.getAliquotaIrrf());
                ipf.setAliquotaIss(icf.getAliquotaIss());
                ipf.setAliquotaLei10833(icf.getAliquotaLei10833());
                ipf.setAliquotaOutros(icf.getAliquotaOutros());
                ipf.setAliquotaPis(icf.getAliquotaPis());
                ipf.setAliquotaSestSenat(icf.getAliquotaSestSenat());
                ipf.setBaseCalcIcmsFreteST(icf.getBaseCalcIcmsFreteST());
                ipf.setCalcularIcmsST(icf.getCalcularIcmsST());
                ipf.setCategoriaSt(icf.getCategoriaSt());
                ipf.setDescontoPadraoIcmsST(icf.getDescontoPadraoIcmsST());
                ipf.setFreteIcmsST(icf.getFreteIcmsST());
                ipf.setIncidenciaIcms(icf.getIncidenciaIcms());
                ipf.setIncidenciaIpi(icf.getIncidenciaIpi());
                ipf.setIncidenciaPisCofins(icf.getIncidenciaPisCofins());
                ipf.setIndPeriodoApuracao(icf.getIndPeriodoApuracao());
                ipf.setIndiceAlteracaoIcmsST(icf.getIndiceAlteracaoIcmsST());
                ipf.setModalidadeIcms(icf.getModalidadeIcms());
                ipf.setModalidadeIcmsSt(icf.getModalidadeIcmsSt());
                ipf.setPercRedBcInss(icf.getPercRedBcInss());
                ipf.setPercRedContSoc(icf.getPercRedContSoc());
                ipf.setPercRedFunrural(icf.getPercRedFunrural());
                ipf.setPercRedIrrf(icf.getPercRedIrrf());
                ipf.setPercRedLei10833(icf.getPercRedLei10833());
                ipf.setPercRedOutros(icf.getPercRedOutros());
                ipf.setPercRedSestSenat(icf.getPercRedSestSenat());
                ipf.setPercReducaoBCIcms(icf.getPercReducaoBCIcms());
                ipf.setQtdCombTempAmb(icf.getQtdCombTempAmb());
                ipf.setQuantidadeBCCIDE(icf.getQuantidadeBCCIDE());
                ipf.setUfConsumoComb(icf.getUfConsumoComb());
                ipf.setUfIcmsSt(icf.getUfIcmsSt());
                ipf.setValorCIDE(icf.getValorCIDE());
                ipf.setValorICMSSimples(icf.getValorICMSSimples());
                ipf.setValorSestSenat(icf.getValorSestSenat());
                ipf.setVrBCCofins(icf.getVrBCCofins());
                ipf.setVrBCCustoICMSST(icf.getVrBCCustoICMSST());
                ipf.setVrBCDevICMSST(icf.getVrBCDevICMSST());
                ipf.setVrBCICMSSTRet(icf.getVrBCICMSSTRet());
                ipf.setVrBCImpostoImp(icf.getVrBCImpostoImp());
                ipf.setVrBCPis(icf.getVrBCPis());
                ipf.setVrBcCalculoIcms(icf.getVrBcCalculoIcms());
                ipf.setVrBcCalculoIcmsSt(icf.getVrBcCalculoIcmsSt());
                ipf.setVrCofins(icf.getVrCofins());
                ipf.setVrCofinsSt(icf.getVrCofinsSt());
                ipf.setVrContSoc(icf.getVrContSoc());
                ipf.setVrCustoICMSST(icf.getVrCustoICMSST());
                ipf.setVrDespAduaneira(icf.getVrDespAduaneira());
                ipf.setVrDevICMSST(icf.getVrDevICMSST());
                ipf.setVrDifAliquota(icf.getVrDifAliquota());
                ipf.setVrFunrural(icf.getVrFunrural());
                ipf.setVrICMSDispensado(icf.getVrICMSDispensado());
                ipf.setVrICMSSTRet(icf.getVrICMSSTRet());
                ipf.setVrIcms(icf.getVrIcms());
                ipf.setVrIcmsIsento(icf.getVrIcmsIsento());
                ipf.setVrIcmsOutros(icf.getVrIcmsOutros());
                ipf.setVrIcmsSemAprov(icf.getVrIcmsSemAprov());
                ipf.setVrIcmsSt(icf.getVrIcmsSt());
                ipf.setVrIcmsTributado(icf.getVrIcmsTributado());
                ipf.setVrImpostoImportacao(icf.getVrImpostoImportacao());
                ipf.setVrInss(icf.getVrInss());
                ipf.setVrInssNaoRetido(icf.getVrInssNaoRetido());
                ipf.setVrIof(icf.getVrIof());
                ipf.setVrIpiComercio(icf.getVrIpiComercio());
                ipf.setVrIpiIndustria(icf.getVrIpiIndustria());
                ipf.setVrIpiObservacao(icf.getVrIpiObservacao());
                ipf.setVrIpiOutros(icf.getVrIpiOutros());
                ipf.setVrIpiTributado(icf.getVrIpiTributado());
                ipf.setVrIrrf(icf.getVrIrrf());
                ipf.setVrIss(icf.getVrIss());
                ipf.setVrLei10833(icf.getVrLei10833());
                ipf.setVrNaoTribICMS(icf.getVrNaoTribICMS());
                ipf.setVrOutros(icf.getVrOutros());
                ipf.setVrPis(icf.getVrPis());
                ipf.setVrPisSt(icf.getVrPisSt());
                ipf.setValorFCP(icf.getValorFCP());
                ipf.setValorFCPSt(icf.getValorFCPSt());
                ipf.setValorFCPStRetido(icf.getValorFCPStRetido());
                ipf.setValorBCFCP(icf.getValorBCFCP());
                ipf.setValorBCFCPSt(icf.getValorBCFCPSt());
                ipf.setValorBCFCPStRetido(icf.getValorBCFCPStRetido());
                ipf.setAliquotaFCP(icf.getAliquotaFCP());
                ipf.setAliquotaFCPSt(icf.getAliquotaFCPSt());
                ipf.setAliquotaFCPStRetido(icf.getAliquotaFCPStRetido());
                ipf.setValorBcIcmsUfDest(icf.getValorBcIcmsUfDest());
                ipf.setAliquotaInternaUFDest(icf.getAliquotaInternaUFDest());
                ipf.setAliquotaInterestadual(icf.getAliquotaInterestadual());
                ipf.setPercPartilhaIcms(icf.getPercPartilhaIcms());
                ipf.setValorIcmsPartilhaDest(icf.getValorIcmsPartilhaDest());
                ipf.setValorIcmsPartilhaRem(icf.getValorIcmsPartilhaRem());
                ipf.setAliquotaFundoPobreza(icf.getAliquotaFundoPobreza());
                ipf.setValorFundoPobreza(icf.getValorFundoPobreza());
                i.setItemPedidoFiscal(ipf);
            }
            // This runs last, after all values and the fiscal block are set, so it sees the final
            // figures.
            setOutrosValoresAcessorios(i);
            itens.add(i);
        }
        return itens;
    }
                    

    /**
     * Builds one order grade row per quotation grade row. Each row gets the order's company, the
     * item's stock centre, the current time as its movement date, and 0 as its physical movement
     * flag. The source list is initialized through the generic DAO before it is iterated.
     */
    private List<GradeItemPedido> gerarGradesPedido(List<GradeItemCotVendas> grade, ItemPedido item, Pedido p) {

        List grades = new ArrayList();
        initializeObject(BaseDAO.GENERIC_DAO, grade, 1);
        for (Object o : grade) {
            GradeItemCotVendas vo = (GradeItemCotVendas) o;
            GradeItemPedido g = new GradeItemPedido();

            g.setGradeCor(vo.getGradeCor());
            g.setQuantidade(vo.getQuantidade());
            g.setItemPedido(item);
            g.setEmpresa(p.getEmpresa());
            g.setCentroEstoque(item.getCentroEstoque());
            g.setDataMovimentacao(new Date());
            g.setMovimentacaoFisica((short) 0);
            grades.add(g);
        }
        return grades;
    }

    /**
     * @return the cmbCondicoesPagamento
     */
    public ContatoComboBox getCmbCondicoesPagamento() {
        return cmbCondicoesPagamento;
    }

    /**
     * @param cmbCondicoesPagamento the cmbCondicoesPagamento to set
     */
    public void setCmbCondicoesPagamento(ContatoComboBox cmbCondicoesPagamento) {
        this.cmbCondicoesPagamento = cmbCondicoesPagamento;
    }

    /**
     * Adds the product described in h as a new quotation item. When no quotation is on screen, a
     * fresh one is created first: dates are set to now, company and operation nature come from the
     * logged session, customer, representative, payment terms and freight type come from h, and
     * all totals and percentages start at zero. When one already exists, the item is appended to
     * its current list. Both paths then refresh this screen and the items panel.
     */
    public void gerarCotacaoVendas(HashMap h) {
        if (this.currentObject == null) {
            // The items panel is switched to the state for a new record before the quotation is
            // created, so it can accept the item that is added.
            ContatoManageComponents.manageComponentsStateExternal(getPnlItensPedidos(), 0, false, 0);
            CotacaoVendas vo = new CotacaoVendas();
            vo.setDataCadastro(new Date());
            vo.setDataPrevisaoSaida(new Date());
            vo.setDataEmissao(new Date());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
            vo.setUnidadeFatCliente((UnidadeFatCliente) h.get("cliente"));
            vo.setRepresentante((Representante) h.get("representante"));
            // This reads the billing options without a null check, unlike gerarItensPedido, so it
            // expects them to be loaded.
            vo.setNaturezaOperacao(StaticObjects.getOpcoesFaturamento().getNatPrefFaturamento());
            vo.setCondicoesPagamento((CondicoesPagamento) h.get("condicoesPagamento"));
            vo.setTipoFrete((TipoFrete) h.get("tipoFrete"));

            List itens = new ArrayList();
            itens = gerarItensCotacaoVendas(h, vo, itens);

            vo.setItemCotacaoVendas(itens);
            vo.setValorTotal(0d);
            vo.setValorTotalComImpostos(0d);
            vo.setValorBancoCredito(0d);
            vo.setValorDesconto(0d);
            vo.setValorDespAcessoria(0d);
            vo.setValorFrete(0d);
            vo.setValorSeguro(0d);
            vo.setValorTotalBruto(0d);
            vo.setPercComissao(0d);
            vo.setPercDescFinanceiro(0d);
            vo.setPercDesconto(0d);
            vo.setPercDespAcessoria(0d);
            vo.setPercFrete(0d);
            vo.setPercSeguro(0d);
            setCurrentObject(vo);
            currentObjectToScreen();
            this.pnlItensPedidos.currentObjectToScreen();

        } else {
            CotacaoVendas vo = (CotacaoVendas) this.currentObject;

            List itens = vo.getItemCotacaoVendas();
            itens = gerarItensCotacaoVendas(h, vo, itens);

            vo.setItemCotacaoVendas(itens);

            setCurrentObject(vo);
            currentObjectToScreen();
            this.pnlItensPedidos.currentObjectToScreen();
        }
    }

    /**
     * Builds one quotation item from the lookup map and appends it to itens, which is returned as
     * the same list. The keys read are "produto", "valor", "valorMaximo", "valorMinimo",
     * "vlrUnitario", "valorTotal", "percComissao" and "grades". The product must be present,
     * because its unit of measure is read right away. Discount, freight, insurance and accessory
     * values all start at zero.
     */
    private List<ItemCotacaoVendas> gerarItensCotacaoVendas(HashMap h, CotacaoVendas vo, List itens) {
        ItemCotacaoVendas i = new ItemCotacaoVendas();
        i.setProduto((Produto) h.get("produto"));
        i.setUnidadeMedida(i.getProduto().getUnidadeMedida());
        i.setValorUnitario((Double) h.get("valor"));
        i.setValorDesconto(0d);
        i.setValorDespesaAcessoria(0d);
        i.setValorFrete(0d);
        i.setValorMaximo((Double) h.get("valorMaximo"));
        i.setValorMinimo((Double) h.get("valorMinimo"));
        i.setValorSugerido((Double) h.get("vlrUnitario"));
        i.setValorSeguro(0d);
        i.setValorTotal((Double) h.get("valorTotal"));
        // The gross total starts equal to the net total because no discount or extra charge has
        // been applied yet.
        i.setValorTotalBruto((Double) h.get("valorTotal"));
        i.setPercComissao((Double) h.get("percComissao"));
        i.setPercDesconto(0d);
        i.setPercDespesaAcessoria(0d);
        i.setPercFrete(0d);
        i.setPercSeguro(0d);
        i.setCotacaoVendas(vo);

        // Grade rows are attached before the tax models are filled, so the fiscal fill-in sees a
        // complete item.
        i.setGrade(gerarGradesItens(h, i));

        //TRIBUTAÇÕES
        pnlItensPedidos.preencherModelosFiscaisFromConsultaEstoque(vo, i);

        itens.add(i);
        return itens;
    }

    /**
     * Reuses the grade objects supplied under "grades" rather than copying them, and points each
     * one at item i. A missing key makes the loop throw.
     */
    private List<GradeItemCotVendas> gerarGradesItens(HashMap h, ItemCotacaoVendas i) {

        List grades = null;
        grades = (List) h.get("grades");
        for (Object o : grades) {
            GradeItemCotVendas g = (GradeItemCotVendas) o;
            g.setItemCotacaoVendas(i);
        }
        return grades;
    }

    /**
     * Reacts only when actions are allowed and the price/stock lookup tab becomes the selected
     * tab.
     */
    private void tabPagePedidoStateChanget(Object source){
        ContatoTabbedPane ct = (ContatoTabbedPane) source;
        if (isAllowAction() && ((ct != null) && (ct.getSelectedComponent() != null))) {
            if (ct.getSelectedComponent().equals(pnlConsPrecoEstoque)) {
                enableDisableDadosConsulta();
            }
        }
    }
    
    /**
     * While a quotation is loaded, the lookup's header data entry is locked, so new items are
     * added to that quotation. With no quotation loaded, it is unlocked.
     */
    private void enableDisableDadosConsulta(){
        if (currentObject != null){
            pnlConsultaPreco.enableDisableDadosConsulta(false);
        } else {
            pnlConsultaPreco.enableDisableDadosConsulta(true);
        }
    }
}
