package mentor.gui.frame.vendas.cotacaovendas;
import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoVendas;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;

import contato.controller.type.ContatoBeforeConfirm;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.consultaprecoproduto.ConsultaPrecoProdutoFrame;
import mentor.service.StaticObjects;
import mentor.utilities.calculofrete.CalculoFreteUtilities;
import mentor.utilities.calculofrete.exceptions.CalculoFreteException;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisCotacaoVendas;
import mentorcore.utilities.impl.cotacaovendas.CalculoValoresCotacaoVendas;

public class CotacaoVendasFrame extends BasePanel implements AfterShow, New, Edit, Confirm, FocusListener, ActionListener, OptionMenuClass, ContatoBeforeConfirm, ConsultaPrecoProdutoFrame.ConsultaPrecoListener, EntityChangedListener {

    private ItemCotacaoVendasFrame pnlItensPedidos = new ItemCotacaoVendasFrame();
    private static final TLogger logger = TLogger.get( CotacaoVendasFrame.class);
    private List<Pedido> pedidos;
    private ContatoComboBox cmbSituacaoCotacaoVendas;
    private ContatoLabel lblMotivoCanceamento;
    private ContatoPanel pnlFechamento;
    private ContatoPanel pnlPedido;
    private ContatoPanel pnlPedidos;
    private ContatoRadioButton rdbDescontoPercentual;
    private ContatoRadioButton rdbDescontoValor;
    private ContatoRadioButton rdbDespAcessPercentual;
    private ContatoRadioButton rdbDespAcessValor;
    private ContatoRadioButton rdbFretePercentual;
    private ContatoRadioButton rdbFreteValor;
    private ContatoRadioButton rdbSeguroPercentual;
    private ContatoRadioButton rdbSeguroValor;
    private ContatoTable tblPedidos;
    private ContatoDateTextField txtDataEmissao;
    private ContatoTextField txtMotivoCancelamento;
    private ContatoDoubleTextField txtPercDesconto;
    private ContatoDoubleTextField txtPercDescontoInf;
    private ContatoDoubleTextField txtPercDespAcessoria;
    private ContatoDoubleTextField txtPercDespAcessoriaInf;
    private ContatoDoubleTextField txtPercFrete;
    private ContatoDoubleTextField txtPercFreteInf;
    private ContatoDoubleTextField txtPercSeguro;
    private ContatoDoubleTextField txtPercSeguroInf;
    private ContatoDoubleTextField txtPesoTotal;
    private ContatoDoubleTextField txtTotalCotacao;
    private ContatoDoubleTextField txtTotalCotacaoComImpostos;
    private ContatoDoubleTextField txtTotalItens;
    private ContatoDoubleTextField txtVlrDesconto;
    private ContatoDoubleTextField txtVlrDescontoInf;
    private ContatoDoubleTextField txtVlrDespAcessoria;
    private ContatoDoubleTextField txtVlrDespAcessoriaInf;
    private ContatoDoubleTextField txtVlrFrete;
    private ContatoDoubleTextField txtVlrFreteInf;
    private ContatoDoubleTextField txtVlrSeguro;
    private ContatoDoubleTextField txtVlrSeguroInf;

    /**
     * Freight needs the customer, the carrier, the payment terms and at least one item. Each
     * missing piece stops the calculation with its own message, checked in this order.
     */
    private void btnCalcularFreteActionPerformed() {
        CotacaoVendas cotacao = getScreenToCurrentCotacao();

        if (cotacao.getUnidadeFatCliente() == null) {
            DialogsHelper.showError("Primeiro, informe o cliente.");
            return;
        } else if (cotacao.getTransportador() == null) {
            DialogsHelper.showError("Primeiro, informe o transportador.");
            return;
        } else if (cotacao.getCondicoesPagamento() == null) {
            DialogsHelper.showError("Primeiro, informe as Condiçoes de Pagamento.");
            return;
        } else if (cotacao.getItemCotacaoVendas() == null) {
            DialogsHelper.showError("Primeiro, informe os Itens da Cotação.");
            return;
        } else if (cotacao.getItemCotacaoVendas().isEmpty()) {
            DialogsHelper.showError("Primeiro, informe os Itens da Cotação.");
            return;
        }

        try {
            CalculoFreteUtilities calc = new CalculoFreteUtilities();
            // The calculation fills freight and totals on the quotation built from the screen.
            // Only those four values are copied back to the fields below.
            calc.calcularFrete(cotacao);
            txtVlrFreteInf.setDouble(cotacao.getValorFrete());
            txtPercFreteInf.setDouble(cotacao.getPercFrete());
            txtTotalCotacao.setDouble(cotacao.getValorTotal());
            txtTotalCotacaoComImpostos.setDouble(cotacao.getValorTotalComImpostos());

        } catch (CalculoFreteException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Splits the header amounts over the items, then recalculates item values and taxes, refreshes
     * the item panel and updates the totals. Any ExceptionService is logged and thrown again with
     * only its message.
     */
    public void ratearValoresAcessorios(List itensCotacao) throws ExceptionService {
        List<ItemCotacaoVendas> itensContabilizarImposto = new ArrayList<ItemCotacaoVendas>();
        for (Object o : itensCotacao) {
            ItemCotacaoVendas item = (ItemCotacaoVendas) o;
            if (item.getOpcional().equals((short) 0)) {
                itensContabilizarImposto.add(item);
            }
        }
        try {
            CalculoValoresCotacaoVendas calc = new CalculoValoresCotacaoVendas();
            // Only items whose opcional flag is 0 share the discount, accessory expense, freight
            // and insurance. Each pair passes the typed value, the typed percentage and a flag
            // that is 1 when the value radio button is selected and 0 when the percentage one is.
            calc.ratearValoresAcessorios(itensContabilizarImposto, txtVlrDescontoInf.getDouble(), txtPercDescontoInf.getDouble(), (rdbDescontoValor.isSelected() ? (short) 1 : (short) 0),
                    txtVlrDespAcessoriaInf.getDouble(), txtPercDespAcessoriaInf.getDouble(), (rdbDespAcessValor.isSelected() ? (short) 1 : (short) 0),
                    txtVlrFreteInf.getDouble(), txtPercFreteInf.getDouble(), (rdbFreteValor.isSelected() ? (short) 1 : (short) 0),
                    txtVlrSeguroInf.getDouble(), txtPercSeguroInf.getDouble(), (rdbSeguroValor.isSelected() ? (short) 1 : (short) 0));
            // Item values are recalculated over the full list, optional items included, after the
            // split so that each item total reflects the share it just received.
            new CalculoValoresCotacaoVendas().calculoValoresCotacaoVendas(itensCotacao);
            // Taxes come after the item values because they are computed from the item totals set
            // in the step above.
            calcularImpostos(itensCotacao);
            pnlItensPedidos.currentObjectToScreen();
            // Totals are summed only over the non-optional items, so optional items show on the
            // item panel but never count toward the quotation totals.
            calcularTotalizadores(itensContabilizarImposto);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }

    }

    private void calcularImpostos(List itensCotacao) throws ExceptionService {

        // With no customer billing unit, taxes are skipped without any message.
        if (getUnidadeFatCliente() != null) {
            try {
                // The destination state comes from the billing unit's address, while the CNAE,
                // state taxpayer flag and consumer type come from the customer record. Any null
                // link along these chains makes this call throw.
                CalculosImpFiscaisCotacaoVendas.calcularImpostosFiscaisItemCotacaoVendas(itensCotacao,
                        getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf(),
                        StaticObjects.getLogedEmpresa(),
                        StaticObjects.getOpcoesFaturamento().getTipoCalculoST(),
                        getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnae(),
                        getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getContribuinteEstado().shortValue(),
                        StaticObjects.getOpcoesFaturamento().getUsarCategoriaST().shortValue(),
                        getUnidadeFatCliente().getCliente().getFaturamento().getTipoConsumidor(),
                        StaticObjects.getEmpresaContabil(),
                        getUnidadeFatCliente(),
                        StaticObjects.getOpcoesFaturamento().getVersaoNFe(),
                        StaticObjects.getOpcoesFaturamento());
            } catch (ExceptionCalculoIPI | ExceptionCalculoPisCofins | ExceptionService | ExceptionCalculoICMS | ExceptionCategoriaSTNotFound ex) {
                logger.error(ex.getClass(), ex);
                throw new ExceptionService(ex.getMessage());
            }
        }
    }

    private void calcularTotalizadores(List<ItemCotacaoVendas> itens) {

        Double valorTotalBruto = 0.0;
        Double valorTotal = 0.0;
        Double valorTotalComImp = 0.0;
        Double valorDesconto = 0.0;
        Double valorDescontoInf = 0.0;
        Double valorBrutoDescontoInf = 0.0;
        Double valorDesp = 0.0;
        Double valorDespInf = 0.0;
        Double valorBrutoDespInf = 0.0;
        Double valorSeguro = 0.0;
        Double valorSeguroInf = 0.0;
        Double valorBrutoSeguroInf = 0.0;
        Double valorFrete = 0.0;
        Double valorFreteInf = 0.0;
        Double valorBrutoFreteInf = 0.0;
        Double pesoTotal = 0.0;

        for (ItemCotacaoVendas it : itens) {
            // Each item amount is rounded to 2 decimals before it is added, so the totals match
            // the sum of the values shown per item. For example, 10.005 and 10.004 add up to
            // 20.01.
            valorTotalBruto = valorTotalBruto + ToolFormatter.arrredondarNumero(it.getValorTotalBruto(), 2);
            valorTotal = valorTotal + ToolFormatter.arrredondarNumero(it.getValorTotal(), 2);
            valorTotalComImp = valorTotalComImp + ToolFormatter.arrredondarNumero(it.getValorTotalComImpostos(), 2);
            valorDesconto = valorDesconto + ToolFormatter.arrredondarNumero(it.getValorDesconto(), 2);
            valorDesp = valorDesp + ToolFormatter.arrredondarNumero(it.getValorDespesaAcessoria(), 2);
            valorSeguro = valorSeguro + ToolFormatter.arrredondarNumero(it.getValorSeguro(), 2);
            valorFrete = valorFrete + ToolFormatter.arrredondarNumero(it.getValorFrete(), 2);

            // Only items without their own discount (null or 0) count toward the typed discount.
            // Their gross is kept apart so the header percentage reflects just the items that
            // share it.
            if (it.getDescontoItem() == null || it.getDescontoItem() == 0) {
                valorDescontoInf = valorDescontoInf + it.getValorDesconto();
                valorBrutoDescontoInf = valorBrutoDescontoInf + it.getValorTotalBruto();
            }
            if (it.getFreteItem() == null || it.getFreteItem() == 0) {
                valorFreteInf = valorFreteInf + it.getValorFrete();
                valorBrutoFreteInf = valorBrutoFreteInf + it.getValorTotalBruto();
            }
            if (it.getSeguroItem() == null || it.getSeguroItem() == 0) {
                valorSeguroInf = valorSeguroInf + it.getValorSeguro();
                valorBrutoSeguroInf = valorBrutoSeguroInf + it.getValorTotalBruto();
            }
            if (it.getDespAcessItem() == null || it.getDespAcessItem() == 0) {
                valorDespInf = valorDespInf + it.getValorDespesaAcessoria();
                valorBrutoDespInf = valorBrutoDespInf + it.getValorTotalBruto();
            }
            // Weight is unit weight times total quantity. For example, 3 units at 2.5 gives 7.5.
            pesoTotal += it.getProduto().getPesoUnitario() * it.getQuantidadeTotal();
        }

        txtTotalItens.setDouble(valorTotalBruto);
        txtTotalCotacao.setDouble(valorTotal);
        txtTotalCotacaoComImpostos.setDouble(valorTotalComImp);
        txtPesoTotal.setDouble(pesoTotal);
        getTotalizadorDesconto(valorDesconto, valorDescontoInf, valorTotalBruto, valorBrutoDescontoInf);
        getTotalizadorFrete(valorFrete, valorFreteInf, valorTotalBruto, valorBrutoFreteInf);
        getTotalizadorSeguro(valorSeguro, valorSeguroInf, valorTotalBruto, valorBrutoSeguroInf);
        getTotalizadorDespAcessoria(valorDesp, valorDespInf, valorTotalBruto, valorBrutoDespInf);
        // Tax totals are shown last, from the same filtered list used for the sums above.
        exibirTotalizadoresImpostos(itens);
    }

    /**
     * Writes the typed (Inf) and overall discount fields. The frete, seguro and despesa acessória
     * methods below follow the same rules.
     */
    private void getTotalizadorDesconto(Double valorDesconto, Double valorDescontoInf, Double valorTotalBruto, Double valorTotalBrutoInf) {
        // In percentage mode, the typed percentage is kept and only the value it produced is
        // written back.
        if (rdbDescontoPercentual.isSelected()) {
            txtVlrDescontoInf.setDouble(valorDescontoInf);
        } else {
            // In value mode, the percentage is derived from the items that share the amount. For
            // example, 50 over 1000 gives 5.0. When either amount is zero, the previous percentage
            // is left unchanged.
            if (valorDescontoInf > 0.0 && valorTotalBrutoInf > 0.0) {
                txtPercDescontoInf.setDouble((valorDescontoInf / valorTotalBrutoInf) * 100.0);
            }
        }
        txtVlrDesconto.setDouble(valorDesconto);
        // The overall percentage is taken over the gross of all items, including those with their
        // own discount. For example, 80 over 2000 gives 4.0.
        txtPercDesconto.setDouble((valorDesconto / valorTotalBruto) * 100.0);
    }

    private void getTotalizadorFrete(Double valorFrete, Double valorFreteInf, Double valorTotalBruto, Double valorTotalBrutoInf) {
        if (rdbFretePercentual.isSelected()) {
            txtVlrFreteInf.setDouble(valorFreteInf);
        } else {
            if (valorFreteInf > 0.0 && valorTotalBrutoInf > 0.0) {
                txtPercFreteInf.setDouble((valorFreteInf / valorTotalBrutoInf) * 100.0);
            }
        }
        txtVlrFrete.setDouble(valorFrete);
        txtPercFrete.setDouble((valorFrete / valorTotalBruto) * 100.0);
    }

    private void getTotalizadorSeguro(Double valorSeguro, Double valorSeguroInf, Double valorTotalBruto, Double valorTotalBrutoInf) {
        if (rdbSeguroPercentual.isSelected()) {
            txtVlrSeguroInf.setDouble(valorSeguroInf);
        } else {
            if (valorSeguroInf > 0.0 && valorTotalBrutoInf > 0.0) {
                txtPercSeguroInf.setDouble((valorSeguroInf / valorTotalBrutoInf) * 100.0);
            }
        }
        txtVlrSeguro.setDouble(valorSeguro);
        txtPercSeguro.setDouble((valorSeguro / valorTotalBruto) * 100.0);
    }

    private void getTotalizadorDespAcessoria(Double valorDesp, Double valorDespInf, Double valorTotalBruto, Double valorTotalBrutoInf) {
        if (rdbDespAcessPercentual.isSelected()) {
            txtVlrDespAcessoriaInf.setDouble(valorDespInf);
        } else {
            if (valorDespInf > 0.0 && valorTotalBrutoInf > 0.0) {
                txtPercDespAcessoriaInf.setDouble((valorDespInf / valorTotalBrutoInf) * 100.0);
            }
        }
        txtVlrDespAcessoria.setDouble(valorDesp);
        txtPercDespAcessoria.setDouble((valorDesp / valorTotalBruto) * 100.0);
    }

    private Double getPesoTotal(List<ItemCotacaoVendas> itens) {
        Double peso = 0.0;
        for (ItemCotacaoVendas i : itens) {
            peso = peso + i.getQuantidadeTotal() * i.getProduto().getPesoUnitario();
        }
        return peso;
    }

    /**
     * Only one of percentage or value can be typed at a time, depending on which radio button is
     * selected. The three methods below do the same for freight, insurance and accessory expense.
     */
    private void habilitaDesabilitaDesconto() {
        if (rdbDescontoPercentual.isSelected()) {
            txtPercDescontoInf.setEnabled(true);
            txtVlrDescontoInf.setEnabled(false);
        } else {
            txtPercDescontoInf.setEnabled(false);
            txtVlrDescontoInf.setEnabled(true);
        }

    }

    private void habilitaDesabilitaFrete() {
        if (rdbFretePercentual.isSelected()) {
            txtPercFreteInf.setEnabled(true);
            txtVlrFreteInf.setEnabled(false);
        } else {
            txtPercFreteInf.setEnabled(false);
            txtVlrFreteInf.setEnabled(true);
        }
    }

    private void habilitaDesabilitaSeguro() {
        if (rdbSeguroPercentual.isSelected()) {
            txtPercSeguroInf.setEnabled(true);
            txtVlrSeguroInf.setEnabled(false);
        } else {
            txtPercSeguroInf.setEnabled(false);
            txtVlrSeguroInf.setEnabled(true);
        }
    }

    private void habilitaDesabilitaDespAcess() {
        if (rdbDespAcessPercentual.isSelected()) {
            txtPercDespAcessoriaInf.setEnabled(true);
            txtVlrDespAcessoriaInf.setEnabled(false);
        } else {
            txtPercDespAcessoriaInf.setEnabled(false);
            txtVlrDespAcessoriaInf.setEnabled(true);
        }
    }

    Date getDataEmissao() {
        return txtDataEmissao.getCurrentDate();
    }

    /**
     * Links every order in the table to the given quotation before the list is returned.
     */
    private List<Pedido> getPedidos(CotacaoVendas vo) {
        for (Object o : tblPedidos.getObjects()) {
            ((Pedido) o).setCotacaoVendas(vo);
        }
        return tblPedidos.getObjects();
    }

    /**
     * Turns the order, closing and order list panels and the commission-by-cost fields on the item
     * panel on or off together.
     */
    private void habilitarDesbilitarDados(boolean b) {
        pnlPedido.setEnabled(b);
        pnlFechamento.setEnabled(b);
        pnlPedidos.setEnabled(b);
        getPnlItensPedidos().habilitarDesabilitarPercComissaoAnaliseCusto(b);
    }

    public List<Pedido> getPedidos() {
        return pedidos;
    }

    public void setPedidos(List<Pedido> pedidos) {
        this.pedidos = pedidos;
    }

    private void criarRevisao() {
        try {
            CotacaoVendas vo = (CotacaoVendas) currentObject;
            if (vo == null) {
                DialogsHelper.showError("Selecione uma cotção de vendas");
                return;
            }
            // A revision is refused when the quotation already has revisions.
            List<CotacaoVendas> cotCriticas = getRevisoes(vo);
            if (!cotCriticas.isEmpty()) {
                DialogsHelper.showInfo("Já existe divisões para está cotação.");
                return;
            }
            // A revision needs the quotation status from the sales options, because the copy is
            // placed in that status.
            if (StaticObjects.getOpcoesVendas() != null && StaticObjects.getOpcoesVendas().getSitCotVendasRevCot() != null) {
                // The screen is put into editing state before the copy is shown, so the user can
                // save it as a new record.
                ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), 2, 0);
                CotacaoVendas aux = (CotacaoVendas) cloneObject(vo);
                // The copy gets the next revision number and points to the quotation it came from
                // as its parent.
                aux.setNumeroRevisao((short) (vo.getNumeroRevisao() + 1));
                aux.setSituacaoCotacaoVendas(StaticObjects.getOpcoesVendas().getSitCotVendasRevCot());
                aux.setCotacaoVendasPai(vo);
                currentObject = aux;
                callCurrentObjectToScreen();
                // Values are recalculated from the payment terms after the copy is loaded on the
                // screen.
                recalcularValoresPelaCondicaoPagamento();
                DialogsHelper.showInfo("Revisão de cotação criada com sucesso.");
            } else {
                DialogsHelper.showError("Primeiro, informe uma Situação de Cotaçao de Vendas no recurso Opções de Vendas!");
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao criar a revisão sobre a cotação de vendas.");
        }

    }

    private void getAvisarBloqueioPedido(CotacaoVendas vo) {
        // The customer's finances are checked only when permitirVendaComDebito is 2. A failure is
        // logged and thrown again unchecked, with the original message added.
        if (StaticObjects.getOpcaoFinanceira().getPermitirVendaComDebito() != null && StaticObjects.getOpcaoFinanceira().getPermitirVendaComDebito() == 2) {
            try {
                validarClienteFinanceiro(vo.getUnidadeFatCliente(), StaticObjects.getOpcaoFinanceira().getVerificaLimitePedido());
            } catch (ExceptionService ex) {
                logger.error(ex.getCause(), ex);
                throw new RuntimeException("Erro ao validar os dados financeiros do cliente." + ex.getMessage());
            }
        }
    }

    private void verificaSituacaoCancelada() {
        SituacaoCotacaoVendas situacao = (SituacaoCotacaoVendas) cmbSituacaoCotacaoVendas.getSelectedItem();
        if (situacao != null) {
            // A status type of 0 shows the cancellation reason field, and any other type hides it.
            // With no status selected, visibility is left as it is.
            if (situacao.getTipoCotacao() == 0) {
                lblMotivoCanceamento.setVisible(true);
                txtMotivoCancelamento.setVisible(true);
            } else {
                lblMotivoCanceamento.setVisible(false);
                txtMotivoCancelamento.setVisible(false);
            }
        }
    }

    private Boolean isValidSituacaoCancelada(CotacaoVendas vo) {
        // Returns false when the quotation's status has type 0, the same type that shows the
        // cancellation reason.
        if (vo.getSituacaoCotacaoVendas() != null && vo.getSituacaoCotacaoVendas().getTipoCotacao() == 0) {
            return false;
        }
        return true;
    }

}
