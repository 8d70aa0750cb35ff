package mentor.gui.frame.vendas.cotacaovendas;
import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.GradeItemCotVendas;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendasFiscal;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendasModFichaTecnica;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.analiseprecovenda.HelperAnalisePrecoVenda;

import contato.controller.type.ContatoBeforeConfirm;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.web.WEBRelatorioMigradoBIFrame;
import mentor.gui.frame.vendas.consultaprecoproduto.ConsultaPrecoProdutoFrame;
import mentor.gui.frame.vendas.cotacaovendas.relatorios.RelatorioIndividualCotacaoVendasFrame2;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.cliente.ClienteUtilities;
import mentor.utilities.cliente.exceptions.ClienteImaVencidoException;
import mentor.utilities.cliente.exceptions.ClienteInabilitadoException;
import mentor.utilities.cliente.exceptions.ClienteNotActiveException;
import mentor.utilities.pessoa.PessoaUtilities;
import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

/**
 * Sales quote (CotacaoVendas) screen. The buyer (comprador) is held in a field and mirrored into
 * two text fields; compradorToScreen and clearComprador keep the field and the text fields in
 * step.
 */
public class CotacaoVendasFrame extends BasePanel implements AfterShow, New,
        Edit, Confirm, FocusListener, ActionListener, OptionMenuClass, ContatoBeforeConfirm, ConsultaPrecoProdutoFrame.ConsultaPrecoListener, EntityChangedListener {

    private static final TLogger logger = TLogger.get(CotacaoVendasFrame.class);
    private Pessoa comprador;
    private ContatoTextField txtDescricaoComprador;
    private ContatoLongTextField txtIdentificadorComprador;

    /**
     * Checks run in a fixed order: items first, then the billing unit's client for inactive
     * status, then IMA, then the financial limit. The first failure throws, so later checks do not
     * run. It never returns false; failure is reported only by an exception.
     */
    private boolean validarPedido(Pedido p) throws ClienteNotActiveException, ClienteInabilitadoException, ExceptionService, ClienteImaVencidoException {

        validarItens(p);
        ClienteUtilities.validarClienteInativo(p.getUnidadeFatCliente().getCliente());
        ClienteUtilities.validarIMA(p.getUnidadeFatCliente().getCliente());
        // Whether the credit limit is enforced comes from the global financial option, not from
        // the order itself.
        validarClienteFinanceiro(p.getUnidadeFatCliente(), StaticObjects.getOpcaoFinanceira().getVerificaLimitePedido());
        return true;
    }

    @Override
    public void itemAdicionado(HashMap param) {
        // Fired when the price lookup screen adds an item; the parameter map is passed on
        // unchanged to build the quote.
        gerarCotacaoVendas(param);
    }

    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new WEBRelatorioMigradoBIFrame());
        // The second report panel is built from the quote on screen at print time. A later change
        // of record does not update an already open report window.
        relatorio.putPanel("Individual 2", new RelatorioIndividualCotacaoVendasFrame2((CotacaoVendas) currentObject));
        relatorio.setVisible(true);

    }

    private void findComprador(Long idPessoa) {
        try {
            // On any lookup failure the error is logged, shown, and the buyer is cleared, so no
            // stale buyer stays on screen.
            comprador = PessoaUtilities.findPessoa(idPessoa);
            compradorToScreen();
        } catch (ExceptionService | ExceptionNotFound | ExceptionNotActive ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearComprador();
        }
    }

    private void compradorToScreen() {
        // A null buyer clears both text fields, so the identifier and name never show a partial
        // state.
        if (comprador != null) {
            txtIdentificadorComprador.setLong(comprador.getIdentificador());
            txtDescricaoComprador.setText(comprador.getNome());
        } else {
            clearComprador();
        }
    }

    private void clearComprador() {
        txtIdentificadorComprador.clear();
        txtDescricaoComprador.clear();
        // The field is reset after the text fields, so screen and state are both empty once this
        // returns.
        comprador = null;
    }

    /**
     * The finder returns items, not quotes. Each item is mapped to its parent quote and duplicates
     * are dropped, so a quote matching several items is listed once, in first-seen order.
     */
    private void pesquisarCotacaoPorItem() {
        List itens = FinderFrame.find(DAOFactory.getInstance().getItemCotacaoVendasDAO());
        List cotacoes = new ArrayList();
        // A null result means the search was cancelled; the current list and screen state stay
        // untouched. An empty result still replaces the list with an empty one.
        if (itens != null) {
            for (Object o : itens) {
                ItemCotacaoVendas i = (ItemCotacaoVendas) o;
                CotacaoVendas c = i.getCotacaoVendas();
                if (!existsCotacao(c, cotacoes)) {
                    cotacoes.add(c);
                }
            }
            setList(cotacoes);
            first();
            ManageComponents.manageComponentsState(this, 0, true);
        }
    }

    private boolean existsCotacao(CotacaoVendas c, List cotacoes) {
        for (Object o : cotacoes) {
            CotacaoVendas cot = (CotacaoVendas) o;
            // Duplicates are found with equals, so this depends on how CotacaoVendas defines
            // equality. The scan is linear, so the cost grows with the square of the number of
            // items.
            if (cot.equals(c)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        try {
            CotacaoVendas vo = (CotacaoVendas) toClone;
            // The copy starts from a fresh load by primary key, not from the object passed in.
            // Edits on screen that are not yet saved are therefore not copied.
            vo = (CotacaoVendas) Service.simpleFindByPrimaryKey(this.getDAO(), vo.getIdentificador());
            vo = (CotacaoVendas) super.cloneObject(vo);

            // A null identifier makes the copy persist as a new quote. Clearing the order link
            // stops the copy from showing as already turned into an order. The issue date is reset
            // to now.
            vo.setIdentificador(null);
            vo.setPedido(null);
            vo.setDataEmissao(new Date());
            // The items are rebuilt by hand instead of being shared with the source. Sharing them
            // would leave the child rows still pointing at the original quote.
            vo.setItemCotacaoVendas(getCloneItemCotacaoVendas(vo.getItemCotacaoVendas()));

            // The copy is credited to the logged-in user, not to the author of the source quote.
            vo.setUsuarioCadastro(StaticObjects.getUsuario());

            return vo;
        } catch (ExceptionReflection ex) {
            logger.error(ex);
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    /**
     * Builds new item rows field by field. Their child collections (grade, technical sheet values,
     * fiscal) are new objects whose back-references point at the new item. Referenced entities
     * such as product, unit and tax model are shared, not copied. An empty list gives an empty
     * list.
     */
    private List<ItemCotacaoVendas> getCloneItemCotacaoVendas(List<ItemCotacaoVendas> itemCotacaoVendas) throws ExceptionReflection {
        List<ItemCotacaoVendas> lista = new ArrayList<>();
        for (ItemCotacaoVendas itemOld : itemCotacaoVendas) {
            ItemCotacaoVendas itemNew = new ItemCotacaoVendas();
            // The parent link stays null here. The caller sets the new list on the cloned quote.
            itemNew.setCotacaoVendas(null);
            itemNew.setInfAdicional(itemOld.getInfAdicional());
            itemNew.setModeloFiscal(itemOld.getModeloFiscal());
            itemNew.setParamTribCbsIbsClass(itemOld.getParamTribCbsIbsClass());
            itemNew.setNumeroItem(itemOld.getNumeroItem());
            itemNew.setPercComissao(itemOld.getPercComissao());
            itemNew.setPercDesconto(itemOld.getPercDesconto());
            itemNew.setPercDespesaAcessoria(itemOld.getPercDespesaAcessoria());
            itemNew.setPercFrete(itemOld.getPercFrete());
            itemNew.setPercSeguro(itemOld.getPercSeguro());
            itemNew.setProduto(itemOld.getProduto());
            itemNew.setQuantidadeTotal(itemOld.getQuantidadeTotal());
            itemNew.setUnidadeMedida(itemOld.getUnidadeMedida());
            itemNew.setValorDesconto(itemOld.getValorDesconto());
            itemNew.setValorDespesaAcessoria(itemOld.getValorDespesaAcessoria());
            itemNew.setValorFrete(itemOld.getValorFrete());
            itemNew.setValorMaximo(itemOld.getValorMaximo());
            itemNew.setValorMinimo(itemOld.getValorMinimo());
            itemNew.setValorSeguro(itemOld.getValorSeguro());
            itemNew.setValorSugerido(itemOld.getValorSugerido());
            itemNew.setValorTotal(itemOld.getValorTotal());
            itemNew.setValorTotalComImpostos(itemOld.getValorTotalComImpostos());
            itemNew.setValorTotalBruto(itemOld.getValorTotalBruto());
            itemNew.setValorUnitario(itemOld.getValorUnitario());

            // Clona tipos e valores de desconto, frete, seguro e despesas do item
            itemNew.setTipoDesconto(itemOld.getTipoDesconto());
            itemNew.setTipoFrete(itemOld.getTipoFrete());
            itemNew.setTipoSeguro(itemOld.getTipoSeguro());
            itemNew.setTipoDespAcessoria(itemOld.getTipoDespAcessoria());
            itemNew.setDescontoItem(itemOld.getDescontoItem());
            itemNew.setFreteItem(itemOld.getFreteItem());
            itemNew.setSeguroItem(itemOld.getSeguroItem());
            itemNew.setDespAcessItem(itemOld.getDespAcessItem());
            itemNew.setPrazoEntrega(itemOld.getPrazoEntrega());

            // Clona Analise Preço Venda
            itemNew.setAnalisePrecoVenda(getBean(HelperAnalisePrecoVenda.class).cloneIt(itemOld.getAnalisePrecoVenda()));

            // Clona grade
            for (GradeItemCotVendas gradeOld : itemOld.getGrade()) {
                GradeItemCotVendas gradeNew = new GradeItemCotVendas();
                gradeNew.setGradeCor(gradeOld.getGradeCor());
                gradeNew.setQuantidade(gradeOld.getQuantidade());
                // The back-reference is set before the row is added, so each grade row belongs to
                // the new item.
                gradeNew.setItemCotacaoVendas(itemNew);
                itemNew.getGrade().add(gradeNew);
            }

            // clona a ficha tecnica.
            itemNew.setModeloFichaTecnica(itemOld.getModeloFichaTecnica());
            for (ItemCotacaoVendasModFichaTecnica itemModFichaTecnicaOld : itemOld.getItensModFichaTecnica()) {
                ItemCotacaoVendasModFichaTecnica itemModFichaTecnicaNew = new ItemCotacaoVendasModFichaTecnica();
                itemModFichaTecnicaNew.setChave(itemModFichaTecnicaOld.getChave());
                itemModFichaTecnicaNew.setItensModeloFichaTecnica(itemModFichaTecnicaOld.getItensModeloFichaTecnica());
                itemModFichaTecnicaNew.setValor(itemModFichaTecnicaOld.getValor());
                itemModFichaTecnicaNew.setValorObrigatorio(itemModFichaTecnicaOld.getValorObrigatorio());
                itemModFichaTecnicaNew.setVlrPadraoSelecionado(itemModFichaTecnicaOld.getVlrPadraoSelecionado());
                itemModFichaTecnicaNew.setItemCotacaoVendas(itemNew);
                itemNew.getItensModFichaTecnica().add(itemModFichaTecnicaNew);
            }

            // Clona o Fiscal
            ItemCotacaoVendasFiscal itemFiscalOld = itemOld.getItemCotacaoVendasFiscal();
            ItemCotacaoVendasFiscal itemFiscalNew = new ItemCotacaoVendasFiscal();

            itemFiscalNew.setAliquotaCIDE(itemFiscalOld.getAliquotaCIDE());
            itemFiscalNew.setAliquotaCofins(itemFiscalOld.getAliquotaCofins());
            itemFiscalNew.setAliquotaContSoc(itemFiscalOld.getAliquotaContSoc());
            itemFiscalNew.setAliquotaFunrural(itemFiscalOld.getAliquotaFunrural());
            itemFiscalNew.setAliquotaICMSSimples(itemFiscalOld.getAliquotaICMSSimples());
            itemFiscalNew.setAliquotaIcms(itemFiscalOld.getAliquotaIcms());
            itemFiscalNew.setAliquotaIcmsST(itemFiscalOld.getAliquotaIcmsST());
            itemFiscalNew.setAliquotaInss(itemFiscalOld.getAliquotaInss());
            itemFiscalNew.setAliquotaIpi(itemFiscalOld.getAliquotaIpi());
            itemFiscalNew.setAliquotaIrrf(itemFiscalOld.getAliquotaIrrf());
            itemFiscalNew.setAliquotaIss(itemFiscalOld.getAliquotaIss());
            itemFiscalNew.setAliquotaLei10833(itemFiscalOld.getAliquotaLei10833());
            itemFiscalNew.setAliquotaOutros(itemFiscalOld.getAliquotaOutros());
            itemFiscalNew.setAliquotaPis(itemFiscalOld.getAliquotaPis());
            itemFiscalNew.setAliquotaSestSenat(itemFiscalOld.getAliquotaSestSenat());
            itemFiscalNew.setBaseCalcIcmsFreteST(itemFiscalOld.getBaseCalcIcmsFreteST());
            itemFiscalNew.setCalcularIcmsST(itemFiscalOld.getCalcularIcmsST());
            itemFiscalNew.setCategoriaSt(itemFiscalOld.getCategoriaSt());
            itemFiscalNew.setDescontoPadraoIcmsST(itemFiscalOld.getDescontoPadraoIcmsST());
            itemFiscalNew.setFreteIcmsST(itemFiscalOld.getFreteIcmsST());
            itemFiscalNew.setIncidenciaIcms(itemFiscalOld.getIncidenciaIcms());
            itemFiscalNew.setIncidenciaIpi(itemFiscalOld.getIncidenciaIpi());
            itemFiscalNew.setIncidenciaPisCofins(itemFiscalOld.getIncidenciaPisCofins());
            itemFiscalNew.setIndPeriodoApuracao(itemFiscalOld.getIndPeriodoApuracao());
            itemFiscalNew.setIndiceAlteracaoIcmsST(itemFiscalOld.getIndiceAlteracaoIcmsST());
            // The new fiscal record is linked to the new item both ways: here, and again through
            // setItemCotacaoVendasFiscal below.
            itemFiscalNew.setItemCotacaoVendas(itemNew);
            itemFiscalNew.setModalidadeIcms(itemFiscalOld.getModalidadeIcms());
            itemFiscalNew.setModalidadeIcmsSt(itemFiscalOld.getModalidadeIcmsSt());
            itemFiscalNew.setPercRedBcInss(itemFiscalOld.getPercRedBcInss());
            itemFiscalNew.setPercRedContSoc(itemFiscalOld.getPercRedContSoc());
            itemFiscalNew.setPercRedFunrural(itemFiscalOld.getPercRedFunrural());
            itemFiscalNew.setPercRedIrrf(itemFiscalOld.getPercRedIrrf());
            itemFiscalNew.setPercRedLei10833(itemFiscalOld.getPercRedLei10833());
            itemFiscalNew.setPercRedOutros(itemFiscalOld.getPercRedOutros());
            itemFiscalNew.setPercRedSestSenat(itemFiscalOld.getPercRedSestSenat());
            itemFiscalNew.setPercReducaoBCIcms(itemFiscalOld.getPercReducaoBCIcms());
            itemFiscalNew.setQtdCombTempAmb(itemFiscalOld.getQtdCombTempAmb());
            itemFiscalNew.setQuantidadeBCCIDE(itemFiscalOld.getQuantidadeBCCIDE());
            itemFiscalNew.setUfConsumoComb(itemFiscalOld.getUfConsumoComb());
            itemFiscalNew.setUfIcmsSt(itemFiscalOld.getUfIcmsSt());
            itemFiscalNew.setValorCIDE(itemFiscalOld.getValorCIDE());
            itemFiscalNew.setValorICMSSimples(itemFiscalOld.getValorICMSSimples());
            itemFiscalNew.setValorSestSenat(itemFiscalOld.getValorSestSenat());
            itemFiscalNew.setVrBCCofins(itemFiscalOld.getVrBCCofins());
            itemFiscalNew.setVrBCCustoICMSST(itemFiscalOld.getVrBCCustoICMSST());
            itemFiscalNew.setVrBCDevICMSST(itemFiscalOld.getVrBCDevICMSST());
            itemFiscalNew.setVrBCICMSSTRet(itemFiscalOld.getVrBCICMSSTRet());
            itemFiscalNew.setVrBCImpostoImp(itemFiscalOld.getVrBCImpostoImp());
            itemFiscalNew.setVrBCPis(itemFiscalOld.getVrBCPis());
            itemFiscalNew.setVrBcCalculoIcms(itemFiscalOld.getVrBcCalculoIcms());
            itemFiscalNew.setVrBcCalculoIcmsSt(itemFiscalOld.getVrBcCalculoIcmsSt());
            itemFiscalNew.setVrCofins(itemFiscalOld.getVrCofins());
            itemFiscalNew.setVrCofinsSt(itemFiscalOld.getVrCofinsSt());
            itemFiscalNew.setVrContSoc(itemFiscalOld.getVrContSoc());
            itemFiscalNew.setVrCustoICMSST(itemFiscalOld.getVrCustoICMSST());
            itemFiscalNew.setVrDespAduaneira(itemFiscalOld.getVrDespAduaneira());
            itemFiscalNew.setVrDevICMSST(itemFiscalOld.getVrDevICMSST());
            itemFiscalNew.setVrDifAliquota(itemFiscalOld.getVrDifAliquota());
            itemFiscalNew.setVrFunrural(itemFiscalOld.getVrFunrural());
            itemFiscalNew.setVrICMSDispensado(itemFiscalOld.getVrICMSDispensado());
            itemFiscalNew.setVrICMSSTRet(itemFiscalOld.getVrICMSSTRet());
            itemFiscalNew.setVrIcms(itemFiscalOld.getVrIcms());
            itemFiscalNew.setVrIcmsIsento(itemFiscalOld.getVrIcmsIsento());
            itemFiscalNew.setVrIcmsOutros(itemFiscalOld.getVrIcmsOutros());
            itemFiscalNew.setVrIcmsSemAprov(itemFiscalOld.getVrIcmsSemAprov());
            itemFiscalNew.setVrIcmsSt(itemFiscalOld.getVrIcmsSt());
            itemFiscalNew.setVrIcmsTributado(itemFiscalOld.getVrIcmsTributado());
            itemFiscalNew.setVrImpostoImportacao(itemFiscalOld.getVrImpostoImportacao());
            itemFiscalNew.setVrInss(itemFiscalOld.getVrInss());
            itemFiscalNew.setVrInssNaoRetido(itemFiscalOld.getVrInssNaoRetido());
            itemFiscalNew.setVrIof(itemFiscalOld.getVrIof());
            itemFiscalNew.setVrIpiComercio(itemFiscalOld.getVrIpiComercio());
            itemFiscalNew.setVrIpiIndustria(itemFiscalOld.getVrIpiIndustria());
            itemFiscalNew.setVrIpiIsento(itemFiscalOld.getVrIpiIsento());
            itemFiscalNew.setVrIpiObservacao(itemFiscalOld.getVrIpiObservacao());
            itemFiscalNew.setVrIpiOutros(itemFiscalOld.getVrIpiOutros());
            itemFiscalNew.setVrIpiTributado(itemFiscalOld.getVrIpiTributado());
            itemFiscalNew.setVrIrrf(itemFiscalOld.getVrIrrf());
            itemFiscalNew.setVrIss(itemFiscalOld.getVrIss());
            itemFiscalNew.setVrLei10833(itemFiscalOld.getVrLei10833());
            itemFiscalNew.setVrNaoTribICMS(itemFiscalOld.getVrNaoTribICMS());
            itemFiscalNew.setVrOutros(itemFiscalOld.getVrOutros());
            itemFiscalNew.setVrPis(itemFiscalOld.getVrPis());
            itemFiscalNew.setVrPisSt(itemFiscalOld.getVrPisSt());

            itemNew.setItemCotacaoVendasFiscal(itemFiscalNew);

            lista.add(itemNew);
        }
        return lista;
    }

    @Override
    public void confirmBeforeAction() throws Exception {
        // Locks the item panel before confirming, so items cannot be edited while the save is in
        // progress.
        ManageComponents.manageComponentsState(this.getPnlItensPedidos(), 0, false);
    }

    @Override
    public void cancelAction() {
        // Cancel leaves the item panel in the same read-only state as a confirm.
        ManageComponents.manageComponentsState(this.getPnlItensPedidos(), 0, false);
    }
}
