package mentor.gui.frame.vendas.cotacaovendas;
import com.touchcomp.basementor.model.impl.ComissaoItemPedido;
import com.touchcomp.basementor.model.impl.ValoresPrecoItemPedido;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;
import com.touchcomp.basementorexceptions.exceptions.impl.calculos.ExceptionCalcPrecosProduto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.calculovalores.cotacaovendas.CompCalcValoresItemCotacao;
import com.touchcomp.basementorservice.helpers.impl.pedido.HelperItemPedido;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.controller.type.ContatoBeforeConfirm;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente.UnidadeFatClienteSearchFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.vendas.consultaprecoproduto.ConsultaPrecoProdutoFrame;
import mentor.gui.frame.vendas.cotacaovendas.divisaocotacao.DivisaoCotacaoWizardFrame;
import mentor.gui.frame.vendas.pedido_1.util.UtilValoresProdutoTabPrecos;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisPedidos;

public class CotacaoVendasFrame extends BasePanel implements AfterShow, New, Edit, Confirm, FocusListener, ActionListener, OptionMenuClass, ContatoBeforeConfirm, ConsultaPrecoProdutoFrame.ConsultaPrecoListener, EntityChangedListener {

    private Representante representante;
    private UnidadeFatCliente unidadeFatCliente;

    private ItemCotacaoVendasFrame pnlItensPedidos = new ItemCotacaoVendasFrame();
    private static final TLogger logger = TLogger.get(CotacaoVendasFrame.class);

    private void validarClienteFinanceiro(UnidadeFatCliente unidadeFatCliente, Short verificaLimiteCredito) throws ExceptionService {
        try {

            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("unidadeFatCliente", unidadeFatCliente);
            // The people group is read through getUnidadeFatCliente() rather than the parameter,
            // so both must refer to a usable unit with client and person set.
            r.setAttribute("grupoPessoas", getUnidadeFatCliente().getCliente().getPessoa().getGrupoPessoas());
            r.setAttribute("verificaLimiteCredito", verificaLimiteCredito);
            // No extra amount is added to the value being checked against the credit limit.
            r.setAttribute("valorAdicional", 0d);
            r.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
            r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
            // Credit is analysed per client when the financial options select analysis type 0 or
            // the client's person has no people group; any other type with a group present runs
            // the group-level analysis instead.
            if (StaticObjects.getOpcaoFinanceira().getTipoAnaliseCreditoCliente().equals((short) 0)
                    || unidadeFatCliente.getCliente().getPessoa().getGrupoPessoas() == null) {
                CoreServiceFactory.getServiceAnaliseCredito().execute(r, "analisarCreditoCliente");
            } else {
                CoreServiceFactory.getServiceAnaliseCredito().execute(r, "analisarCreditoGrupoPessoas");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            // Only a failure whose cause is ExceptionClienteInabilitadoAviso is downgraded to an
            // error dialog and lets the flow continue; every other cause is rethrown as a new
            // ExceptionService carrying just the message. The getCause() call assumes the service
            // always wraps a cause.
            if (ex.getCause().getClass().getSimpleName().equals("ExceptionClienteInabilitadoAviso")) {
                DialogsHelper.showError(ex.getMessage());
            } else {
                throw new ExceptionService(ex.getMessage());
            }
        }
    }

    private void validarItens(Pedido p) throws ExceptionService {
        // The fiscal-model check is skipped only when the billing option is exactly 1; a null
        // option counts as not allowed, so every item must then carry a fiscal model.
        if ((StaticObjects.getOpcoesFaturamento().getPermitirSalvarSemModFiscal() == null)
                || (StaticObjects.getOpcoesFaturamento().getPermitirSalvarSemModFiscal().shortValue() != (short) 1)) {
            for (ItemPedido i : p.getItemPedido()) {
                if (i.getModeloFiscal() == null) {
                    throw new ExceptionService("Informe Modelo Fiscal para todos os itens da Cotação antes de gerar o Pedido!");
                }
            }
        }
    }

    private void recalcularValoresSugeridos(CotacaoVendas vo) {
        // Suggested prices are recomputed only when the billing option is exactly 1; null or any
        // other value leaves the stored values untouched.
        if ((StaticObjects.getOpcoesFaturamento().getRecalcPrecoSalvarCotacaoVendas() != null)
                && (StaticObjects.getOpcoesFaturamento().getRecalcPrecoSalvarCotacaoVendas().shortValue() == (short) 1)) {

            try {
                for (ItemCotacaoVendas itemPedido : vo.getItemCotacaoVendas()) {
                    // Minimum, maximum and suggested values must be set before the commission is
                    // evaluated below, because that evaluation reads them back from the item.
                    ValoresPrecoItemPedido val = UtilValoresProdutoTabPrecos.getValoresPreco(vo.getCondicoesPagamento(), vo.getCondPagMut(), StaticObjects.getOpcoesFaturamento().getMoeda(), vo.getDataEmissao(), vo.getTipoFrete(), vo.getUnidadeFatCliente(), vo.getRepresentante(), itemPedido.getProduto(), vo.getNaturezaOperacao(), null);
                    itemPedido.setValorMaximo(val.getValorMaximo());
                    itemPedido.setValorMinimo(val.getValorMinimo());
                    itemPedido.setValorSugerido(val.getValorSugerido());
                    itemPedido.setFormTabDinCalcPreco(val.getAvaliadorExpFormulasCalPreco());

                    ComissaoItemPedido ret = UtilValoresProdutoTabPrecos.avaliarCalcPercComissao(vo.getCondicoesPagamento(), vo.getCondPagMut(), StaticObjects.getOpcoesFaturamento().getMoeda(), vo.getDataEmissao(), vo.getTipoFrete(), vo.getUnidadeFatCliente(), vo.getRepresentante(), itemPedido.getProduto(), itemPedido.getValorUnitario(), itemPedido.getValorMinimo(), itemPedido.getValorMaximo(), itemPedido.getPercComissao(), itemPedido.getPercDesconto(), vo.getNaturezaOperacao());
                    itemPedido.setPercComissao(ret.getPercComissao());
                    itemPedido.setFormTabDinCalcComissao(ret.getAvaliadorExpFormulasCalComissao());
                }

            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                // The checked failure is turned into an unchecked one, so a caller saving the
                // quotation gets the error without declaring it.
                throw new RuntimeException("Erro ao recalcular os valores do pedido.\n" + ex.getMessage());
            }
        }
    }

    private void recalcularValoresPelaCondicaoPagamento() {

        // State 0 is skipped, so no recalculation runs while the screen is in that state.
        if (getCurrentState() != 0) {
            try {
                if (((pnlItensPedidos.getList() != null) && (!pnlItensPedidos.getList().isEmpty()))) {
                    // Items are recalculated into a fresh list in the same order and then replace
                    // the panel's list, so the table shows the returned item objects.
                    List<ItemCotacaoVendas> itens = new ArrayList<ItemCotacaoVendas>();
                    CompCalcValoresItemCotacao comp = (CompCalcValoresItemCotacao) ConfApplicationContext.getBean(CompCalcValoresItemCotacao.class);
                    for (Object o : pnlItensPedidos.getList()) {
                        ItemCotacaoVendas i = (ItemCotacaoVendas) o;
                        // The component may return a different instance, which is why the result
                        // replaces the loop variable before being collected.
                        i = comp.cotacaoItem(i,
                                StaticObjects.getOpcoesFaturamento(),
                                (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem(),
                                txtParcelas.getText(),
                                StaticObjects.getOpcoesFaturamento().getMoeda(),
                                txtDataEmissao.getCurrentDate(),
                                (TipoFrete) cmbTipoFrete.getSelectedItem(),
                                unidadeFatCliente,
                                representante,
                                i.getProduto(),
                                (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem(),
                                null,
                                StaticObjects.getLogedEmpresa(),
                                StaticObjects.getUsuario());
                        itens.add(i);
                    }
                    pnlItensPedidos.setList(itens);
                    pnlItensPedidos.first();
                    // Accessory values are shared out only after the new list is set, over the
                    // recalculated items.
                    ratearValoresAcessorios(itens);
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (ExceptionAvaliadorExpressoes ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (ExceptionCalcPrecosProduto ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    private Endereco criarEnderecoEntrega(Endereco enderecoEntrega, Pedido p) {

        // Only the address fields are copied into a new, unsaved object; the Pedido parameter is
        // not used.
        Endereco destino = new Endereco();

        destino.setBairro(enderecoEntrega.getBairro());
        destino.setCep(enderecoEntrega.getCep());
        destino.setComplemento(enderecoEntrega.getComplemento());
        destino.setLogradouro(enderecoEntrega.getLogradouro());
        destino.setNumero(enderecoEntrega.getNumero());
        destino.setCidade(enderecoEntrega.getCidade());

        return destino;
    }

    private void atualizarComissao() {
        // Commission updates are refused in state 1, and a quotation that already has orders
        // cannot be changed here.
        if (getCurrentState() != 1) {
            CotacaoVendas c = (CotacaoVendas) currentObject;
            if ((c != null) && (!c.getPedido().isEmpty())) {
                DialogsHelper.showError("Não é permitido a edição de uma Cotação que jã possui Pedido!");
                return;
            }
            // A null return from the panel means nothing is saved.
            c = AtualizarComissaoCotacaoPanel.showCotacao(c);

            if (c != null) {
                final CotacaoVendas newCotacao = c;
                ExecuteWithWait ew = new ExecuteWithWait() {
                    @Override
                    public void execute() {
                        try {
                            // The save runs behind a wait dialog; the saved object becomes the
                            // current object before it is redisplayed.
                            currentObject = Service.simpleSave(getDAO(), newCotacao);
                            callCurrentObjectToScreen();
                            DialogsHelper.showInfo("Dados atualizados com sucesso.");
                        } catch (ExceptionService ex) {
                            logger.error(ex.getMessage(), ex);
                            DialogsHelper.showError("Erro ao atualizar dados do Pedido!");
                        }
                    }
                };
                ThreadExecuteWithWait.execute(ew, "Atualizando a Cotação...");
            }
        }
    }

    private void dividirCotacao() {
        final CotacaoVendas vo = (CotacaoVendas) currentObject;

        if (vo == null) {
            DialogsHelper.showInfo("Primeiro selecione uma Cotação.");
            return;
        }

        // A quotation that already has revisions cannot be split again; if fetching revisions
        // fails, the empty list lets the split go ahead.
        List<CotacaoVendas> cotCriticas = getRevisoes(vo);
        if (!cotCriticas.isEmpty()) {
            DialogsHelper.showInfo("Já existe divisões para está cotação.");
            return;
        }

        if (vo.getPedido().isEmpty()) {
            ExecuteWithWait ew = new ExecuteWithWait() {
                @Override
                public void execute() {
                    HashMap hash = DivisaoCotacaoWizardFrame.showDialog(vo);
                    // The wizard result always replaces the current object with the entry under
                    // cotacaoOld, and success is reported only when both new quotations came back.
                    currentObject = (CotacaoVendas) hash.get("cotacaoOld");
                    CotacaoVendas cotacaoNew = (CotacaoVendas) hash.get("cotacaoNew");
                    CotacaoVendas cotacaoNewRest = (CotacaoVendas) hash.get("cotacaoNewRest");
                    currentObjectToScreen();
                    if (((cotacaoNew != null) && (cotacaoNewRest != null))) {
                        DialogsHelper.showInfo("Cotação Revisada com sucesso.");
                    }
                }
            };
            ThreadExecuteWithWait.execute(ew, "Divisão de Cotação iniciando...");
        } else {
            // Splitting is allowed only while the quotation has no orders.
            DialogsHelper.showInfo("Está cotação já possui um pedido.");
        }
    }

    private void procurarRevisoes() {

        CotacaoVendas vo = (CotacaoVendas) currentObject;

        if (vo == null) {
            DialogsHelper.showInfo("Primeiro selecione uma Cotação.");
            return;
        }

        List<CotacaoVendas> cotCriticas = getRevisoes(vo);

        if (!cotCriticas.isEmpty()) {
            // Rows are appended without clearing, so repeated searches add to the table; only an
            // empty result clears it.
            tblRevisoes.addRows(cotCriticas, false);
        } else {
            tblRevisoes.clear();
            DialogsHelper.showInfo("Essa cotação não possui revisões!");
        }

    }

    /**
     * Errors are shown and logged, and an empty list is returned in their place, so callers cannot
     * tell a failure from having no revisions.
     */
    private List<CotacaoVendas> getRevisoes(CotacaoVendas cotacao) {
        List<CotacaoVendas> cotCriticas = new ArrayList<CotacaoVendas>();
        try {

            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("cotacaoVendas", cotacao);
            cotCriticas = (List<CotacaoVendas>) ServiceFactory.getServiceCotacaoVendas().execute(cq, "buscarCotacoesRevisao");

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        return cotCriticas;
    }

    public void habilitarCampos() {
        txtDataEmissao.setEnabled(true);
        txtDataSaida.setEnabled(true);
        txtPrazoEntrega.setEnabled(true);
        txtDataValProposta.setEnabled(true);
    }

    public ContatoDateTextField getTxtDataEmissao() {
        return txtDataEmissao;
    }

    public void setTxtDataEmissao(ContatoDateTextField txtDataEmissao) {
        this.txtDataEmissao = txtDataEmissao;
    }

    public ContatoDateTextField getTxtDataValProposta() {
        return txtDataValProposta;
    }

    public void setTxtDataValProposta(ContatoDateTextField txtDataValProposta) {
        this.txtDataValProposta = txtDataValProposta;
    }

    public ContatoLongTextField getTxtPrazoEntrega() {
        return txtPrazoEntrega;
    }

    public void setTxtPrazoEntrega(ContatoLongTextField txtPrazoEntrega) {
        this.txtPrazoEntrega = txtPrazoEntrega;
    }

    public ContatoDateTextField getTxtDataSaida() {
        return txtDataSaida;
    }

    public void setTxtDataSaida(ContatoDateTextField txtDataSaida) {
        this.txtDataSaida = txtDataSaida;
    }

    @Override
    public void deleteAction() throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("cotacaoVendas", (CotacaoVendas) currentObject);
        ServiceFactory.getServiceCotacaoVendas().execute(r, "deleteCotacaoVendas");
    }

    /**
     * Items are numbered 1, 2, 3... in list order; for three items, the last one gets 3.
     */
    public void setarNrSequencialItens(List<ItemCotacaoVendas> itens) {
        int cont = 1;
        for (ItemCotacaoVendas i : itens) {
            i.setNumeroItem(cont++);
        }
    }

    private void setOutrosValoresAcessorios(ItemPedido i) {
        new HelperItemPedido().setOutrosValoresAcessoriosComplementares(i);
    }

    private void calcularImpostosPedido(Pedido pedido) {
        // Taxes are estimated only with a billing unit selected and the billing option set to
        // exactly 1. The call walks the unit's person, address, city, complement and billing data,
        // so all must be filled in.
        if ((getUnidadeFatCliente() != null)
                && ((StaticObjects.getOpcoesFaturamento().getCalcularImpPrevPedido() != null)
                && (StaticObjects.getOpcoesFaturamento().getCalcularImpPrevPedido().shortValue() == 1))) {

            List itensPedido = pedido.getItemPedido();

            try {
                CalculosImpFiscaisPedidos.calcularImpostosFiscaisItemPedido(
                        itensPedido,
                        pedido.getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf(),
                        pedido.getEmpresa(),
                        StaticObjects.getOpcoesFaturamento().getTipoCalculoST(),
                        pedido.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnae(),
                        pedido.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getContribuinteEstado(),
                        StaticObjects.getOpcoesFaturamento().getUsarCategoriaST(),
                        pedido.getUnidadeFatCliente().getCliente().getFaturamento().getTipoConsumidor(),
                        StaticObjects.getEmpresaContabil(),
                        pedido.getUnidadeFatCliente(),
                        StaticObjects.getOpcoesFaturamento().getVersaoNFe(),
                        StaticObjects.getOpcoesFaturamento());
            } catch (ExceptionCalculoIPI | ExceptionCalculoPisCofins | ExceptionService | ExceptionCalculoICMS | ExceptionCategoriaSTNotFound ex) {
                logger.error(ex.getMessage(), ex);
                // Tax errors are shown to the user and not passed on, so the order proceeds
                // without those values.
                DialogsHelper.showError("Erro ao calcular os impostos do pedido.");
            }
        }
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // Only a change in the billing-unit finder reloads the client.
        if (source.equals(pnlUnidadeFatCliente)) {
            findCliente();
        }
    }

    private void enableDisableRevisoes(boolean b) {
        pnlPedido.setEnabled(b);
        txtObservacao.setEnabled(b);

        pnlItensPedidos.getContatoToolbarItens1().getBtnNew().setEnabled(b);
        pnlItensPedidos.getContatoToolbarItens1().getBtnEdit().setEnabled(b);
        pnlItensPedidos.getContatoToolbarItens1().getBtnClone().setEnabled(b);
        pnlItensPedidos.getContatoToolbarItens1().getBtnDelete().setEnabled(b);

        pnlFechamento.setEnabled(b);
        pnlPedidos.setEnabled(b);
        pnlRevisoes.setEnabled(b);
        pnlOutros.setEnabled(b);
        pnlObsUsuario.setEnabled(b);
        txtObservacaoUsuario.setEnabled(b);

        // The situation combo is enabled whatever the flag, so the status can always be changed.
        cmbSituacaoCotacaoVendas.setEnabled(true);
    }

    private void exibirInfoFinanceiraCliente(Cliente cliente) {
        // A message is shown only when the client's financial notes contain text.
        if (ToolMethods.isStrWithData(cliente.getFinanceiro().getObservacao())) {
            DialogsHelper.showInfo(cliente.getFinanceiro().getObservacao());
        }
    }

    private void habilitaDesabilitaRevCodigoCotacao() {
        // The revision number and quotation code can be typed only when manual entry is ticked.
        if (chcInfManualRevCodigoCotacao.isSelected()) {
            txtNrRevisao.setEnabled(true);
            txtCodigoCotacao.setEnabled(true);
        } else {
            txtNrRevisao.setEnabled(false);
            txtCodigoCotacao.setEnabled(false);
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoCheckBox chcInfManualRevCodigoCotacao;
    private ContatoComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbNaturezaOperacao;
    private ContatoComboBox cmbSituacaoCotacaoVendas;
    private ContatoComboBox cmbTipoFrete;
    private ContatoPanel pnlFechamento;
    private ContatoPanel pnlObsUsuario;
    private ContatoPanel pnlOutros;
    private ContatoPanel pnlPedido;
    private ContatoPanel pnlPedidos;
    private ContatoPanel pnlRevisoes;
    private UnidadeFatClienteSearchFrame pnlUnidadeFatCliente;
    private ContatoTable tblRevisoes;
    private ContatoLongTextField txtCodigoCotacao;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataSaida;
    private ContatoDateTextField txtDataValProposta;
    private ContatoShortTextField txtNrRevisao;
    private ContatoTextComponent txtObservacao;
    private ContatoTextComponent txtObservacaoUsuario;
    private ContatoTextField txtParcelas;
    private ContatoLongTextField txtPrazoEntrega;
    // End of variables declaration//GEN-END:variables
}
