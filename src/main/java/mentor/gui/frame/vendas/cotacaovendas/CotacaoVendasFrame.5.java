package mentor.gui.frame.vendas.cotacaovendas;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorlogger.TLogger;

import contato.controller.type.ContatoBeforeConfirm;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.logging.Level;
import java.util.logging.Logger;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente.UnidadeFatClienteSearchFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.vendas.consultaprecoproduto.ConsultaPrecoProdutoFrame;
import mentor.service.StaticObjects;
import mentor.util.Constants;
import mentor.utilities.calculofrete.CalculoFreteUtilities;
import mentor.utilities.calculofrete.exceptions.CalculoFreteException;
import mentor.utilities.cliente.ClienteUtilities;
import mentor.utilities.cliente.exceptions.ClienteImaVencidoException;
import mentorcore.exceptions.ExceptionService;

public class CotacaoVendasFrame extends BasePanel implements AfterShow, New, Edit, Confirm, FocusListener, ActionListener,
        OptionMenuClass, ContatoBeforeConfirm, ConsultaPrecoProdutoFrame.ConsultaPrecoListener, EntityChangedListener {

    private static final TLogger logger = TLogger.get(CotacaoVendasFrame.class);
    private Representante representante;
    private Transportador transportador;
    private UnidadeFatCliente unidadeFatCliente;
    private ItemCotacaoVendasFrame pnlItensPedidos = new ItemCotacaoVendasFrame();

    private ContatoButton btnCalcularFrete;
    private ContatoButton btnPesquisarComprador;
    private ContatoButton btnRepresentante;
    private ContatoButton btnTransportador;
    private ContatoCheckBox chcDesistencia;
    private ContatoCheckBox chcInfManualRevCodigoCotacao;
    private ContatoComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbMotivoDesistencia;
    private ContatoComboBox cmbTipoFrete;
    private ContatoPanel pnlMotivoDesistencia;
    private UnidadeFatClienteSearchFrame pnlUnidadeFatCliente;
    private ContatoRadioButton rdbDescontoPercentual;
    private ContatoRadioButton rdbDescontoValor;
    private ContatoRadioButton rdbDespAcessPercentual;
    private ContatoRadioButton rdbDespAcessValor;
    private ContatoRadioButton rdbFretePercentual;
    private ContatoRadioButton rdbFreteValor;
    private ContatoRadioButton rdbSeguroPercentual;
    private ContatoRadioButton rdbSeguroValor;
    private ContatoDoubleTextField txtBancoCredito;
    private ContatoDateTextField txtDataDesistencia;
    private ContatoDateTextField txtDataSaida;
    private ContatoLongTextField txtIdRepresentante;
    private ContatoLongTextField txtIdentificadorComprador;
    private ContatoLongTextField txtIdentificadorTransportador;
    private ContatoTextComponent txtObservacao;
    private ContatoTextComponent txtObservacaoDesistencia;
    private ContatoTextField txtParcelas;
    private ContatoDoubleTextField txtPercComissao;
    private ContatoDoubleTextField txtPercDescFinanceiroInf;
    private ContatoDoubleTextField txtPercDesconto;
    private ContatoDoubleTextField txtPercDescontoInf;
    private ContatoDoubleTextField txtPercDespAcessoria;
    private ContatoDoubleTextField txtPercDespAcessoriaInf;
    private ContatoDoubleTextField txtPercFrete;
    private ContatoDoubleTextField txtPercFreteInf;
    private ContatoDoubleTextField txtPercSeguro;
    private ContatoDoubleTextField txtPercSeguroInf;
    private ContatoDoubleTextField txtPesoTotal;
    private ContatoTextField txtRepresentanteNome;
    private ContatoDoubleTextField txtTotalCotacao;
    private ContatoDoubleTextField txtTotalCotacaoComImpostos;
    private ContatoDoubleTextField txtTotalItens;
    private ContatoTextField txtTransportador;
    private ContatoDoubleTextField txtValorComissao;
    private ContatoDoubleTextField txtVlrDesconto;
    private ContatoDoubleTextField txtVlrDescontoInf;
    private ContatoDoubleTextField txtVlrDespAcessoria;
    private ContatoDoubleTextField txtVlrDespAcessoriaInf;
    private ContatoDoubleTextField txtVlrFrete;
    private ContatoDoubleTextField txtVlrFreteInf;
    private ContatoDoubleTextField txtVlrSeguro;
    private ContatoDoubleTextField txtVlrSeguroInf;

    @Override
    public void focusLost(FocusEvent e) {
        Object source = e.getSource();
        if (source.equals(txtVlrDescontoInf) || source.equals(txtPercDescontoInf) || source.equals(txtVlrDespAcessoriaInf)
                || source.equals(txtPercDespAcessoriaInf) || source.equals(txtPercFreteInf) || source.equals(txtVlrFreteInf)
                || source.equals(txtPercSeguroInf) || source.equals(txtVlrSeguroInf)) {
            try {
                // se colocar valor em um desconto zera o percentual e vice-versa
                if (source.equals(txtVlrDescontoInf) && rdbDescontoValor.isSelected()) {
                    txtPercDescontoInf.setDouble(0d);
                } else if (source.equals(txtPercDescontoInf) && rdbDescontoPercentual.isSelected()) {
                    txtVlrDescontoInf.setDouble(0d);
                } else if (source.equals(txtVlrDespAcessoriaInf) && rdbDespAcessValor.isSelected()) {
                    txtPercDespAcessoriaInf.setDouble(0d);
                } else if (source.equals(txtPercDespAcessoriaInf) && rdbDespAcessPercentual.isSelected()) {
                    txtVlrDespAcessoriaInf.setDouble(0d);
                } else if (source.equals(txtVlrSeguroInf) && rdbSeguroValor.isSelected()) {
                    txtPercSeguroInf.setDouble(0d);
                } else if (source.equals(txtPercSeguroInf) && rdbSeguroPercentual.isSelected()) {
                    txtVlrSeguroInf.setDouble(0d);
                } else if (source.equals(txtVlrFreteInf) && rdbFreteValor.isSelected()) {
                    txtPercFreteInf.setDouble(0d);
                } else if (source.equals(txtPercFreteInf) && rdbFretePercentual.isSelected()) {
                    txtVlrFreteInf.setDouble(0d);
                }
                ratearValoresAcessorios(pnlItensPedidos.getList());
            } catch (ExceptionService ex) {
                Logger.getLogger(CotacaoVendasFrame.class.getName()).log(Level.SEVERE, null, ex);
                DialogsHelper.showError("Erro ao calcular os valores do Pedido.\n" + ex.getMessage());
            }
        } else if (source.equals(txtDataSaida)) {
            verificarData();
        } else if (source.equals(txtIdRepresentante)) {
            // An identifier that is empty or not above zero is ignored, so leaving the field blank
            // never starts a search. The transporter and buyer fields follow the same rule.
            if ((txtIdRepresentante.getLong() != null) && (txtIdRepresentante.getLong() > 0)) {
                findRepresentante(txtIdRepresentante.getLong());
            }
        } else if (source.equals(txtIdentificadorTransportador)) {
            if ((txtIdentificadorTransportador.getLong() != null) && (txtIdentificadorTransportador.getLong() > 0)) {
                findTransportador(txtIdentificadorTransportador.getLong());
            }
        } else if (source.equals(txtParcelas)) {
            // Blank or whitespace-only text is not checked, so an empty installment field is
            // accepted as it is.
            if ((txtParcelas.getText() != null) && (txtParcelas.getText().trim().length() > 0)) {
                verificarParcelasInformadas(txtParcelas.getText());
            }
        } else if (source.equals(txtIdentificadorComprador)) {
            if ((txtIdentificadorComprador.getLong() != null) && (txtIdentificadorComprador.getLong() > 0)) {
                findComprador(txtIdentificadorComprador.getLong());
            }
        }
    }


    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCalcularFrete)) {
            calcularFrete();
        } else if (e.getSource().equals(btnRepresentante)) {
            findRepresentante(null);
        } else if (e.getSource().equals(btnTransportador)) {
            findTransportador(null);
        } else if (e.getSource().equals(getCmbCondicoesPagamento())) {
            // Choosing payment terms or freight type changes the item panel only once client,
            // representative and both combos are filled in.
            if (unidadeFatCliente != null && getCmbCondicoesPagamento().getSelectedItem() != null
                    && cmbTipoFrete.getSelectedItem() != null && representante != null
                    && cmbCondicoesPagamento.isEnabled()) {
                ContatoManageComponents.manageComponentsStateExternal(getPnlItensPedidos(), 0, false, 0);
            }
        } else if (e.getSource().equals(cmbTipoFrete)) {
            if (unidadeFatCliente != null && getCmbCondicoesPagamento().getSelectedItem() != null
                    && cmbTipoFrete.getSelectedItem() != null && representante != null
                    && cmbCondicoesPagamento.isEnabled()) {
                ContatoManageComponents.manageComponentsStateExternal(getPnlItensPedidos(), 0, false, 0);
            }
        } else if (e.getSource().equals(chcDesistencia)) {
            if (chcDesistencia.isSelected()) {
                pnlMotivoDesistencia.setVisible(true);
                cmbMotivoDesistencia.requestFocus();
                // Both fields get a focus request in turn; the date field asks last, so it
                // normally ends up with focus while the reason combo only gets it briefly.
                txtDataDesistencia.requestFocus();
            } else {
                // Unticking the withdrawal box clears date, reason and note before hiding the
                // panel, so a withdrawal that was undone leaves no hidden data behind to be saved.
                txtDataDesistencia.setCurrentDate(null);
                cmbMotivoDesistencia.setSelectedIndex(-1);
                txtObservacaoDesistencia.setText(null);
                pnlMotivoDesistencia.setVisible(false);
            }
        } else if (e.getSource().equals(btnPesquisarComprador)) {
            findComprador(null);
        } else if (e.getSource().equals(rdbDescontoPercentual)) {
            habilitaDesabilitaDesconto();
        } else if (e.getSource().equals(rdbDescontoValor)) {
            habilitaDesabilitaDesconto();
        } else if (e.getSource().equals(rdbFretePercentual)) {
            habilitaDesabilitaFrete();
        } else if (e.getSource().equals(rdbFreteValor)) {
            habilitaDesabilitaFrete();
        } else if (e.getSource().equals(rdbSeguroPercentual)) {
            habilitaDesabilitaSeguro();
        } else if (e.getSource().equals(rdbSeguroValor)) {
            habilitaDesabilitaSeguro();
        } else if (e.getSource().equals(rdbDespAcessPercentual)) {
            habilitaDesabilitaDespAcess();
        } else if (e.getSource().equals(rdbDespAcessValor)) {
            habilitaDesabilitaDespAcess();
        } else if (e.getSource().equals(chcInfManualRevCodigoCotacao)) {
            habilitaDesabilitaRevCodigoCotacao();
        }
    }

    /**
     * Handles a change of billing unit in the search panel: checks the client, loads its billing
     * defaults into the screen and recalculates the quotation. It does nothing unless
     * isAllowAction() is true.
     */
    private void findCliente() {
        try {
            if (this.isAllowAction()) {
                if (currentObject != null && ((CotacaoVendas) currentObject).getIdentificador() != null) {
                    // Picking the same billing unit again returns early, so it never triggers the
                    // question or the recalculation of the items.
                    if (isEquals((UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject(), ((CotacaoVendas) currentObject).getUnidadeFatCliente())) {
                        return;
                    }

                    // 0 = resposta "sim" do dialogo
                    if (!isEquals(0, DialogsHelper.showQuestion("Modificar esse campo irá acarretar no recálculo de todos os itens da cotação (pode levar alguns minutos) e a parametrização poderá ser modificada. Deseja continuar?"))) {
                        pnlUnidadeFatCliente.setAndShowCurrentObject(((CotacaoVendas) currentObject).getUnidadeFatCliente());
                        return;
                    }
                }


                this.setUnidadeFatCliente((UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject());
                if (this.getUnidadeFatCliente() != null) {
                    Cliente cliente = this.getUnidadeFatCliente().getCliente();

                    // This runs before any field is filled. An expired IMA or a failed financial
                    // check jumps to the catch block, which clears the client, representative and
                    // carrier fields and puts focus back on the search panel.
                    ClienteUtilities.validarIMA(cliente);

                    validarClienteFinanceiro(this.getUnidadeFatCliente(), StaticObjects.getOpcaoFinanceira().getVerificaLimiteCotacaoVendas());

                    // The representative, carrier, notes, payment terms and freight type are
                    // always replaced by the client's billing defaults, so any values typed
                    // earlier are overwritten when the client changes.
                    representante = cliente.getFaturamento().getRepresentante();
                    transportador = cliente.getFaturamento().getTransportadora();
                    txtObservacao.setText(cliente.getFaturamento().getObservacaoPedido());

                    getCmbCondicoesPagamento().setSelectedItem(cliente.getFaturamento().getCondicaoPagamento());
                    cmbTipoFrete.setSelectedItem(cliente.getFaturamento().getTipoFrete());
                    exibirInfoFinanceiraCliente(cliente);

                    clienteToScreen();
                    if (cliente != null) {
                        // The freight type is set again after clienteToScreen, so the client's
                        // default is what remains selected once the screen has been refreshed.
                        this.getCmbTipoFrete().setSelectedItem(cliente.getFaturamento().getTipoFrete());
                    }

                    // The item panel is switched by manageComponentsStateExternal only when
                    // client, payment terms, freight type and representative are all present and
                    // the payment terms combo is enabled. actionPerformed uses the same guard.
                    if (cliente != null && getCmbCondicoesPagamento().getSelectedItem() != null
                            && cmbTipoFrete.getSelectedItem() != null && representante != null
                            && cmbCondicoesPagamento.isEnabled()) {
                        ContatoManageComponents.manageComponentsStateExternal(getPnlItensPedidos(), 0, false, 0);
                    }

                    representanteToScreen();
                    transportadorToScreen();
                } else {
                    // With no billing unit chosen, the search panel is cleared; for an already
                    // saved quotation it then shows the stored unit again.
                    pnlUnidadeFatCliente.clearScreen();
                    if (currentObject != null && ((CotacaoVendas) currentObject).getIdentificador() != null) {
                        pnlUnidadeFatCliente.setAndShowCurrentObject(((CotacaoVendas) currentObject).getUnidadeFatCliente());
                    }
                }
                // The chosen unit, which may be null, is copied to the edited quotation and to the
                // item panel before the recalculation, so the new values use the current client.
                if (currentObject != null) {
                    ((CotacaoVendas) currentObject).setUnidadeFatCliente(getUnidadeFatCliente());
                }

                pnlItensPedidos.setUnidadeFatCliente(getUnidadeFatCliente());
                // This runs on every path that gets past the early returns, including when the
                // unit was cleared.
                recalcularValoresPelaCondicaoPagamento();
            }
        } catch (ClienteImaVencidoException | ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearCliente();
            pnlUnidadeFatCliente.requestFocus();
        }
    }

    private void representanteToScreen() {
        if (getRepresentante() != null) {
            txtIdRepresentante.setLong(this.getRepresentante().getIdentificador());
            txtRepresentanteNome.setText(getRepresentante().getPessoa().getNome());
        } else {
            clearRepresentante();
        }
    }


    private void clearRepresentante() {
        // The representative identifier is reset to 0, not cleared. A 0 is ignored on focus loss
        // because only values above zero start a search.
        txtIdRepresentante.setLong(0L);
        txtRepresentanteNome.setText(Constants.EMPTY);
    }

    private void clienteToScreen() {
        if (this.getUnidadeFatCliente() != null) {
            Cliente cliente = this.getUnidadeFatCliente().getCliente();
            pnlUnidadeFatCliente.setCurrentObject(this.getUnidadeFatCliente());
            pnlUnidadeFatCliente.currentObjectToScreen();
            txtObservacao.setText(cliente.getFaturamento().getObservacaoPedido());
        } else {
            this.clearCliente();
        }
    }

    private void clearCliente() {
        pnlUnidadeFatCliente.clear();
        txtObservacao.clear();
        txtObservacao.clear();
        clearRepresentante();
        clearTransportador();
    }

    private void transportadorToScreen() {
        if (transportador != null) {
            txtIdentificadorTransportador.setLong(transportador.getIdentificador());
            txtTransportador.setText(transportador.getPessoa().getNome());
        } else {
            clearTransportador();
        }
    }

    private void clearTransportador() {
        txtIdentificadorTransportador.clear();
        txtTransportador.clear();
    }

    private void exibirPercentuais(CotacaoVendas cotacao) {
        txtPercDescFinanceiroInf.setDouble(cotacao.getPercDescFinanceiro());
        txtPercFreteInf.setDouble(cotacao.getPercFreteInf());
        txtVlrFreteInf.setDouble(cotacao.getValorFreteInf());
        txtPercDescontoInf.setDouble(cotacao.getPercDescontoInf());
        txtVlrDescontoInf.setDouble(cotacao.getValorDescontoInf());
        txtVlrDespAcessoriaInf.setDouble(cotacao.getValorDespAcessoriaInf());
        txtPercDespAcessoriaInf.setDouble(cotacao.getPercDespAcessoriaInf());
        txtPercSeguroInf.setDouble(cotacao.getPercSeguroInf());
        txtVlrSeguroInf.setDouble(cotacao.getValorSeguroInf());
        txtPercFrete.setDouble(cotacao.getPercFrete());
        txtVlrFrete.setDouble(cotacao.getValorFrete());
        txtPercDesconto.setDouble(cotacao.getPercDesconto());
        txtVlrDesconto.setDouble(cotacao.getValorDesconto());
        txtVlrDespAcessoria.setDouble(cotacao.getValorDespAcessoria());
        txtPercDespAcessoria.setDouble(cotacao.getPercDespAcessoria());
        txtPercSeguro.setDouble(cotacao.getPercSeguro());
        txtVlrSeguro.setDouble(cotacao.getValorSeguro());

        // A type code of 0 means percentage. Null or any other code selects the "valor" radio
        // button.
        if (cotacao.getTipoDescontoInf() != null && cotacao.getTipoDescontoInf() == 0) {
            rdbDescontoPercentual.setSelected(true);
        } else {
            rdbDescontoValor.setSelected(true);
        }

        if (cotacao.getTipoFreteInf() != null && cotacao.getTipoFreteInf() == 0) {
            rdbFretePercentual.setSelected(true);
        } else {
            rdbFreteValor.setSelected(true);
        }

        if (cotacao.getTipoSeguroInf() != null && cotacao.getTipoSeguroInf() == 0) {
            rdbSeguroPercentual.setSelected(true);
        } else {
            rdbSeguroValor.setSelected(true);
        }

        if (cotacao.getTipoDespAcessInf() != null && cotacao.getTipoDespAcessInf() == 0) {
            rdbDespAcessPercentual.setSelected(true);
        } else {
            rdbDespAcessValor.setSelected(true);
        }

        // Totals, commission and weight are shown after the radio buttons are set. The commission
        // comes from this frame, and the weight from the quotation's item list.
        txtTotalItens.setDouble(cotacao.getValorTotalBruto());
        txtTotalCotacao.setDouble(cotacao.getValorTotal());
        txtTotalCotacaoComImpostos.setDouble(cotacao.getValorTotalComImpostos());
        txtBancoCredito.setDouble(cotacao.getValorBancoCredito());
        txtValorComissao.setDouble(this.getValorComissao());
        txtPercComissao.setDouble(cotacao.getPercComissao());

        txtPesoTotal.setDouble(getPesoTotal(cotacao.getItemCotacaoVendas()));
    }

    /**
     * The screen is copied into the quotation first, so the checks below use what is currently
     * typed. The checks run in order and show one message for the first missing piece: client,
     * carrier, payment terms, then at least one item.
     */
    private void calcularFrete() {
        screenToCurrentObject();
        CotacaoVendas cotacao = (CotacaoVendas) currentObject;

        if (cotacao.getUnidadeFatCliente() == null) {
            DialogsHelper.showError("Primeiro, informe o cliente.");
        } else if (cotacao.getTransportador() == null) {
            DialogsHelper.showError("Primeiro, informe o transportador.");
        } else if (cotacao.getCondicoesPagamento() == null) {
            DialogsHelper.showError("Primeiro, informe as Condições de Pagamento.");
        } else if (cotacao.getItemCotacaoVendas() == null || cotacao.getItemCotacaoVendas().isEmpty()) {
            DialogsHelper.showError("Primeiro, informe os Itens da Cotação.");
        } else {
            try {
                new CalculoFreteUtilities().calcularFrete(cotacao);
                // Only the calculated freight value and percentage are written back. The other
                // totals on screen are not refreshed here.
                txtVlrFrete.setDouble(cotacao.getValorFrete());
                txtPercFrete.setDouble(cotacao.getPercFrete());
            } catch (CalculoFreteException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

}
