package mentor.gui.frame.financeiro.baixatitulo;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.ContasBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.swing.event.CaretEvent;
import javax.swing.event.ListSelectionEvent;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.baixatitulo.selectors.PessoaSelectorFrame;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionService;

public class BaixaTituloFrame extends BasePanel implements AfterShow, Edit, Delete, New, OptionMenuClass, ActionListener, FocusListener, PessoaSelectorFrame.ClienteSelectorListener {

    /**
     * Update timestamp of the loaded group, held between loading and saving.
     */
    private Timestamp dataAtualizacao = null;

    private CartaoDebitoCreditoPanel pnlCartao;

    private List formasPagamentoCartao;
    private PessoaSelectorFrame clienteSelector;
    private ContatoRadioButton rdbPagamento;
    private ContatoRadioButton rdbRecebimento;
    private ContatoDateTextField txtDataCadastro;
    private ContatoLongTextField txtIdRota;
    private ContatoLongTextField txtIdentificador;
    private ContatoLongTextField txtNrBoleto;
    private ContatoLongTextField txtNrNota;
    private ContatoLongTextField txtNrTitulo;
    private ContatoTextArea txtObsGrupo;
    private ContatoShortTextField txtParcela;

    private void rdbCalcularSelecionadosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbCalcularSelecionadosActionPerformed
        calculaTotalizadorConformeTipo();
    }//GEN-LAST:event_rdbCalcularSelecionadosActionPerformed

    private void rdbCalcularTodosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbCalcularTodosActionPerformed
        calculaTotalizadorConformeTipo();
    }//GEN-LAST:event_rdbCalcularTodosActionPerformed

    private void txtRecebidoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtRecebidoFocusLost
        calcularTroco();
    }//GEN-LAST:event_txtRecebidoFocusLost

    private void chkExibirFiltrosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkExibirFiltrosActionPerformed
        isSelectedExibirFiltros();
    }//GEN-LAST:event_chkExibirFiltrosActionPerformed

    private void rdbPagamentoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbPagamentoActionPerformed
        rdbPagamentoActionPerformed();
    }//GEN-LAST:event_rdbPagamentoActionPerformed

    private void rdbRecebimentoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbRecebimentoActionPerformed
        rdbRecebimentoActionPerformed();
    }//GEN-LAST:event_rdbRecebimentoActionPerformed

    private void listFormasPagamentoValueChanged(ListSelectionEvent evt) {//GEN-FIRST:event_listFormasPagamentoValueChanged
        getFormasPagamentoValueChanged();
    }//GEN-LAST:event_listFormasPagamentoValueChanged


    private void btnPesquisarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarActionPerformed
        pesquisarTitulos();
    }//GEN-LAST:event_btnPesquisarActionPerformed

    private void btnPesquisarPessoaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarPessoaActionPerformed
        pesquisarPessoa(null);
    }//GEN-LAST:event_btnPesquisarPessoaActionPerformed

    private void btnPesquisarEmpresaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarEmpresaActionPerformed
        pesquisarEmpresa(null);
    }//GEN-LAST:event_btnPesquisarEmpresaActionPerformed

    private void txtDataVencInicialFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtDataVencInicialFocusLost
        verificarDataInicial();
    }//GEN-LAST:event_txtDataVencInicialFocusLost

    private void txtDataVencFinalFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtDataVencFinalFocusLost
        verificarDataFinal();
    }//GEN-LAST:event_txtDataVencFinalFocusLost

    private void btnPesquisarTitulosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarTitulosActionPerformed
        // Errors from the search handlers are logged and not shown, so a failed lookup leaves the
        // screen unchanged.
        try {
            btnPesquisarTituloActionPerformed();
        } catch (Exception ex) {
            logger.error(ex);
        }
    }//GEN-LAST:event_btnPesquisarTitulosActionPerformed

    private void txtParcelaFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtParcelaFocusLost
        try {
            // The lookup uses the invoice number and the installment together, so it depends on
            // the value in the invoice field when the installment field loses focus.
            btnPesquisarTituloByNotaParcelaFocusLost(txtNrNota.getLong(), txtParcela.getShort());
        } catch (Exception ex) {
            logger.error(ex);
        }
    }//GEN-LAST:event_txtParcelaFocusLost

    private void cmbFiltrosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmbFiltrosActionPerformed
        try {
            carregarFiltros();
        } catch (Exception ex) {
            logger.error(ex);
        }
    }//GEN-LAST:event_cmbFiltrosActionPerformed

    private void cmbFiltrosItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbFiltrosItemStateChanged
    }//GEN-LAST:event_cmbFiltrosItemStateChanged

    private void btnRemoverTituloFormaPagamentoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverTituloFormaPagamentoActionPerformed
        btnRemoverFormaPagamentoActionPerformed();
    }//GEN-LAST:event_btnRemoverTituloFormaPagamentoActionPerformed

    private void cmbFormaPagamentoItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbFormaPagamentoItemStateChanged
        try {
            getFormaPagamentoItemStateChange();
        } catch (Exception ex) {
            logger.error(ex);
        }
    }//GEN-LAST:event_cmbFormaPagamentoItemStateChanged

    /**
     * The route field triggers a search of route, client and order titles each time it loses
     * focus, even if the value has not changed.
     */
    private void txtIdRotaFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtIdRotaFocusLost
        try {
            pesquisarTitulosPorRotaClientePedido(txtIdRota.getLong());
        } catch (Exception ex) {
            logger.error(ex);
        }
    }//GEN-LAST:event_txtIdRotaFocusLost

    private void txtNrNotaFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtNrNotaFocusLost
        try {
            btnPesquisarTituloByNotaFocusLost(txtNrNota.getLong());
        } catch (Exception ex) {
            logger.error(ex);
        }
    }//GEN-LAST:event_txtNrNotaFocusLost

    private void txtNrBoletoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_txtNrBoletoActionPerformed
    }//GEN-LAST:event_txtNrBoletoActionPerformed

    private void txtNrBoletoFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtNrBoletoFocusLost
        try {
            btnPesquisarTituloByBoletoActionPerformed(txtNrBoleto.getLong());
        } catch (Exception ex) {
            logger.error(ex);
        }
    }//GEN-LAST:event_txtNrBoletoFocusLost

    private void txtNrTituloActionPerformed(ActionEvent evt) {//GEN-FIRST:event_txtNrTituloActionPerformed
    }//GEN-LAST:event_txtNrTituloActionPerformed

    private void txtNrTituloFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtNrTituloFocusLost
        try {
            btnPesquisarTituloActionPerformed(txtNrTitulo.getLong());
        } catch (Exception ex) {
            logger.error(ex);
        }
    }//GEN-LAST:event_txtNrTituloFocusLost

    private void btnRemoverTituloActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverTituloActionPerformed
        btnRemoverTituloActionPerformed();
    }//GEN-LAST:event_btnRemoverTituloActionPerformed

    /**
     * When the selector is visible, Enter picks its first entry. Enter starts a title search only
     * when the selector is hidden and a client is already chosen. Down arrow opens the selector
     * path and Escape closes it.
     */
    private void txtDescricaoClienteKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtDescricaoClienteKeyPressed
        int keyCode = evt.getKeyCode();
        if (keyCode == KeyEvent.VK_DOWN) {
            txtDescricaoClienteKeyPressed();
        } else if (keyCode == KeyEvent.VK_ESCAPE) {
            clienteSelector.close();
        } else if (keyCode == KeyEvent.VK_ENTER && clienteSelector.isVisible()) {
            clienteSelector.selectFirst();
        } else if (keyCode == KeyEvent.VK_ENTER && (getCliente() != null)) {
            pesquisarTitulos();
        }
    }//GEN-LAST:event_txtDescricaoClienteKeyPressed

    private void txtVrRecebidoBaixasFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtVrRecebidoBaixasFocusLost
    }//GEN-LAST:event_txtVrRecebidoBaixasFocusLost

    private void txtRecebido1FocusLost(FocusEvent evt) {//GEN-FIRST:event_txtRecebido1FocusLost
        calcularTroco();
    }//GEN-LAST:event_txtRecebido1FocusLost

    /**
     * The settlement note is copied on every caret move, so the stored note follows each
     * keystroke.
     */
    private void txtObsBaixaCaretUpdate(CaretEvent evt) {//GEN-FIRST:event_txtObsBaixaCaretUpdate
        setObsBaixa();
    }//GEN-LAST:event_txtObsBaixaCaretUpdate

    private void tblTitulosMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tblTitulosMouseClicked
        menuTabelaTitulos(evt);
    }//GEN-LAST:event_tblTitulosMouseClicked

    private void btnPesquisarClienteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarClienteActionPerformed
        pesquisarCliente(null);
    }//GEN-LAST:event_btnPesquisarClienteActionPerformed

    private void chcFiltrarMeioPagamentoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chcFiltrarMeioPagamentoActionPerformed
    }//GEN-LAST:event_chcFiltrarMeioPagamentoActionPerformed

    /**
     * Returns true when the start date is before or equal to the end date. For example, 10th to
     * 10th is valid and 11th to 10th is not. A null in either argument throws
     * NullPointerException.
     */
    public boolean validDate(Date dataInicial, Date dataFinal) {
        boolean validData = true;
        if (dataInicial.before(dataFinal) || (dataInicial.equals(dataFinal))) {
            validData = true;
        } else {
            return false;
        }
        return validData;
    }

    @Override
    public void currentObjectToScreen() {
        GrupoDeBaixa vo = (GrupoDeBaixa) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // Only 0 selects payment; any other value selects receipt.
            if (vo.getPagRec() == 0) {
                rdbPagamento.setSelected(true);
            } else {
                rdbRecebimento.setSelected(true);
            }
            getTxtDataLiquidacao().setCurrentDate(vo.getDataLiquidacao());
            currentObjectGrupoFormasPagamento(vo);
            // Kept in a field because no screen control holds it, and screenToCurrentObject writes
            // it back on save.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtObsGrupo.setText(vo.getObservacao());
        }
        // Totals are recalculated even when there is no current object, so the totals on the
        // screen are refreshed in that case too.
        calcularTotalizadores();
    }

    private void preencherCheque(GrupoDeBaixaFormas vo) {
        ChequePanel ch = getChequePanel();
        ch.currentObjecToScreen(vo);
    }

    private void preencherInstituicaoFinanceira(GrupoDeBaixaFormas vo) {
        InstituicaoFinanceiraPanel ch = getPnlInstFinanceira(vo);
        ch.setCurrentObjecToScreen(vo);
    }

    public void preencherChequeTerceiro(GrupoDeBaixaFormas vo) {
        ChequeTerceirosPanel ch = getChequeTerceirosPanel(vo);
        ch.currentObjectToScreen(vo);
    }

    /**
     * The card panel is created on the first call with the card payment forms list and tied to
     * this frame. Later calls reuse the same panel and only replace its forms and titles.
     */
    public void preencherFormaPagamentoCartao(GrupoDeBaixaFormas vo) {
        if (pnlCartao != null) {
            pnlCartao.setFormas(vo.getFormaPagamentoCartao());
            pnlCartao.setTitulo(vo.getTitulos());
        } else {
            pnlCartao = new CartaoDebitoCreditoPanel(vo, formasPagamentoCartao);
            pnlCartao.setBaixaFrame(this);
        }
    }

    /**
     * A failure while loading the bordero titles is logged and the panel is left as it is, so the
     * caller does not see the error.
     */
    public void preencherBorderoCobranca(GrupoDeBaixaFormas vo) {
        BorderoCobrancaPanel bc = getBorderoCobrancaPanel(vo);
        try {
            bc.currentObjectToScreen(vo.getBorderoTitulos());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }


    @Override
    public void getFirstFocus() {
        getTxtDataLiquidacao().requestFocus();
    }

    @Override
    public void initializeObject(Object o) {
    }

    /**
     * Each call builds a new group object from the screen and replaces currentObject, so anything
     * on the previous object that is not copied here is lost.
     */
    @Override
    public void screenToCurrentObject() {
        GrupoDeBaixa vo = new GrupoDeBaixa();
        // An identifier greater than zero marks a saved group, and it keeps the company of the
        // loaded object; this needs currentObject to be a GrupoDeBaixa. A new group takes the
        // logged-in company.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
            vo.setEmpresa(((GrupoDeBaixa) currentObject).getEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataLiquidacao(getTxtDataLiquidacao().getCurrentDate());
        // The update timestamp read in currentObjectToScreen is passed back unchanged, so the
        // saved record carries the timestamp it was loaded with.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // Payment is stored as 0 and receipt as 1. If neither button is selected, pagRec is not
        // set at all.
        if (rdbPagamento.isSelected()) {
            vo.setPagRec((short) 0);
        } else if (rdbRecebimento.isSelected()) {
            vo.setPagRec((short) 1);
        }

        vo.setGrupoDeBaixaFormas(getGrupoBaixaFormas(vo));
        vo.setObservacao(txtObsGrupo.getText());
        // This runs after the payment forms are attached to vo, so it works on the forms built
        // from the current screen.
        setarLancamentosGerenciaisAndMovimentosBancarios(vo);
        currentObject = vo;
    }

    // Links each settlement to the group and clears the accounts of values that are zero
    private List getBaixasTitulo(GrupoDeBaixaFormas vo) throws ExceptionService {
        List<BaixaTitulo> baixasTitulos = new ArrayList<>();
        for (BaixaTitulo baixa : vo.getBaixaTitulo()) {
            // With the financial option's alteration type equal to 2, only settlements whose
            // transient flag is SIM are linked to the group and returned; the rest are left out of
            // the list entirely. With any other type, or none, every settlement is linked and
            // returned.
            if ((StaticObjects.getOpcaoFinanceira().getTipoAlteracaoBaixa() != null) && (StaticObjects.getOpcaoFinanceira().getTipoAlteracaoBaixa().equals((short) 2))) {
                if ((baixa.getBaixarTituloTransiente() != null) && (baixa.getBaixarTituloTransiente().shortValue() == EnumConstantsMentorSimNao.SIM.getValue())) {
                    baixa.setGrupoDeBaixaFormas(vo);
                    if (baixa.getContasBaixa() != null) {
                        ContasBaixa c = baixa.getContasBaixa();
                        if (baixa.getVrJuros() == 0.0) {
                            c.setPlanoContaJuros(null);
                            c.setPlanoContaGerencialJuros(null);
                            c.setCentroCustoJuros(null);
                        }

                        // The monetary-update cost center is shared by the paid and the received
                        // side, so it is cleared only when both are zero; each side's own accounts
                        // are cleared on their own value below.
                        if ((baixa.getVrAtualizacaoMonetariaRecebida() == 0.0) && (baixa.getVrAtualizacaoMonetariaPaga() == 0.0)) {
                            c.setCentroCustoAt(null);
                        }
                        if (baixa.getVrAtualizacaoMonetariaPaga() == 0.0) {
                            c.setPlanoContaAtualMonPaga(null);
                            c.setPlanoContaGerencialAtualMonPaga(null);
                        }
                        if (baixa.getVrAtualizacaoMonetariaRecebida() == 0.0) {
                            c.setPlanoContaAtualMonRecebida(null);
                            c.setPlanoContaGerencialAtualMonRecebida(null);
                        }
                        if (baixa.getVrConfins() == 0.0) {
                            c.setPlanoContaCofins(null);
                            c.setPlanoContaGerencialCofins(null);
                            c.setCentroCustoCofins(null);
                        }
                        if (baixa.getVrContribSocial() == 0.0) {
                            c.setPlanoContaContrSoc(null);
                            c.setPlanoContaGerencialContrSoc(null);
                            c.setCentroCustoContrSoc(null);
                        }
                        if (baixa.getVrMulta() == 0.0) {
                            c.setPlanoContaMulta(null);
                            c.setPlanoContaGerencialMulta(null);
                            c.setCentroCustoMulta(null);
                        }
                        if (baixa.getVrDespBancariaPaga() == 0.0) {
                            c.setPlanoContaDespBancPag(null);
                            c.setPlanoContaGerencialDespBancPag(null);
                        }
                        if (baixa.getVrTaxaCartao() == 0.0) {
                            c.setPlanoContaTaxaCartao(null);
                            c.setPlanoContaGerencialTaxaCartao(null);
                            c.setCentroCustoTaxaCartao(null);
                        }
                        if (baixa.getVrDespBancariaRecebida() == 0.0) {
                            c.setPlanoContaDespBancRec(null);
                            c.setPlanoContaGerencialDespBancRec(null);
                        }
                        // The bank-expense cost center is shared by both sides and is cleared only
                        // when received and paid are each null or zero. If received is 0.0 and
                        // paid is 5.0, the received accounts go but the cost center stays.
                        if (((baixa.getVrDespBancariaRecebida() == null) || (baixa.getVrDespBancariaRecebida() == 0.0)) && ((baixa.getVrDespBancariaPaga() == null) || (baixa.getVrDespBancariaPaga() == 0.0))) {
                            c.setCentroCustoDespBanc(null);
                        }
                        if (baixa.getVrDesconto() == 0.0) {
                            c.setPlanoContaDesc(null);
                            c.setPlanoContaGerencialDesc(null);
                            c.setCentroCustoDesc(null);
                        }
                        if (baixa.getVrAbatimento() == 0.0) {
                            c.setCentroCustoAbatimento(null);
                            c.setPlanoContaAbatimento(null);
                            c.setPlanoContaGerencialAbatimento(null);
                        }
                        // The IOF accounts are cleared only when the value is null; a value of
                        // zero keeps them. The IOF cost center is shared, so a null on either the
                        // paid or the received side clears it.
                        if (baixa.getVrIofPago() == null) {
                            c.setCentroCustoIof(null);
                            c.setPlanoContaIofPag(null);
                            c.setPlanoContaGerencialIofPag(null);
                        }
                        if (baixa.getVrIofRecebido() == null) {
                            c.setCentroCustoIof(null);
                            c.setPlanoContaIofRec(null);
                            c.setPlanoContaGerencialIofRec(null);
                        }
                        if (baixa.getVrPis() == 0.0) {
                            c.setPlanoContaPis(null);
                            c.setPlanoContaGerencialPis(null);
                            c.setCentroCustoPis(null);
                        }
                        if (baixa.getVrDespesaCartorioPaga() == 0.0) {
                            c.setPlanoContaCartorioPag(null);
                            c.setPlanoContaGerencialCartorioPag(null);
                        }
                        if (baixa.getVrDespesaCartorioRecebida() == 0.0) {
                            c.setPlanoContaCartorioRec(null);
                            c.setPlanoContaGerencialCartorioRec(null);
                        }
                        // The notary cost center is shared by both sides, so it is cleared only
                        // when the paid and received notary values are both zero.
                        if ((baixa.getVrDespesaCartorioPaga() == 0.0) && (baixa.getVrDespesaCartorioRecebida() == 0.0)) {
                            c.setCentroCustoCartorio(null);
                        }

                        // The embedded interest, fine and discount values are read from the title,
                        // not from the settlement, so these accounts follow the title's amounts.
                        if (baixa.getTitulo().getValorJurosEmbutido() == 0.0) {
                            c.setPlanoContaJurosEmb(null);
                        }

                        if (baixa.getTitulo().getValorMultaEmbutida() == 0.0) {
                            c.setPlanoContaMultaEmb(null);
                        }

                        if (baixa.getTitulo().getValorDescontosEmbutido() == 0.0) {
                            c.setPlanoContaDescontosEmb(null);
                        }

                        // A null or zero PIS or COFINS value replaces the SPED detail list with an
                        // empty list, so no SPED lines are kept for a tax that was not charged.
                        if ((baixa.getVrPis() == null) || (baixa.getVrPis() == 0.0)) {
                            baixa.setBaixaTituloSpedPis(new ArrayList<>());
                        }

                        if ((baixa.getVrConfins() == null) || (baixa.getVrConfins() == 0.0)) {
                            baixa.setBaixaTituloSpedCofins(new ArrayList<>());
                        }

                        // The shortfall accounts are kept only when the form's payment type is 3
                        // or is null; any other type clears them.
                        if ((vo.getFormaPagamento() != null) && (vo.getFormaPagamento() != 3)) {
                            c.setPlanoContaGerencialFaltaPagamento(null);
                            c.setCentroCustoFaltaPagamento(null);
                        }
                        // The advance account is always cleared on every settlement that has an
                        // account set, whatever its values are.
                        c.setPlanoContaAntecipacao(null);
                        // The same account object is set back on the settlement, so the changes
                        // above also show on the object that was read.
                        baixa.setContasBaixa(c);
                    }
                    baixasTitulos.add(baixa);
                }
            } else {
                // This branch applies the same clearing rules as the flagged branch, but to every
                // settlement, with no check of the transient flag.
                baixa.setGrupoDeBaixaFormas(vo);
                if (baixa.getContasBaixa() != null) {
                    ContasBaixa c = baixa.getContasBaixa();
                    if (baixa.getVrJuros() == 0.0) {
                        c.setPlanoContaJuros(null);
                        c.setPlanoContaGerencialJuros(null);
                        c.setCentroCustoJuros(null);
                    }

                    if ((baixa.getVrAtualizacaoMonetariaRecebida() == 0.0) && (baixa.getVrAtualizacaoMonetariaPaga() == 0.0)) {
                        c.setCentroCustoAt(null);
                    }
                    if (baixa.getVrAtualizacaoMonetariaPaga() == 0.0) {
                        c.setPlanoContaAtualMonPaga(null);
                        c.setPlanoContaGerencialAtualMonPaga(null);
                    }
                    if (baixa.getVrAtualizacaoMonetariaRecebida() == 0.0) {
                        c.setPlanoContaAtualMonRecebida(null);
                        c.setPlanoContaGerencialAtualMonRecebida(null);
                    }
                    if (baixa.getVrConfins() == 0.0) {
                        c.setPlanoContaCofins(null);
                        c.setPlanoContaGerencialCofins(null);
                        c.setCentroCustoCofins(null);
                    }
                    if (baixa.getVrContribSocial() == 0.0) {
                        c.setPlanoContaContrSoc(null);
                        c.setPlanoContaGerencialContrSoc(null);
                        c.setCentroCustoContrSoc(null);
                    }
                    if (baixa.getVrMulta() == 0.0) {
                        c.setPlanoContaMulta(null);
                        c.setPlanoContaGerencialMulta(null);
                        c.setCentroCustoMulta(null);
                    }
                    if (baixa.getVrDespBancariaPaga() == 0.0) {
                        c.setPlanoContaDespBancPag(null);
                        c.setPlanoContaGerencialDespBancPag(null);
                    }
                    if (baixa.getVrTaxaCartao() == 0.0) {
                        c.setPlanoContaTaxaCartao(null);
                        c.setPlanoContaGerencialTaxaCartao(null);
                        c.setCentroCustoTaxaCartao(null);
                    }
                    if (baixa.getVrDespBancariaRecebida() == 0.0) {
                        c.setPlanoContaDespBancRec(null);
                        c.setPlanoContaGerencialDespBancRec(null);
                    }
                    if (((baixa.getVrDespBancariaRecebida() == null) || (baixa.getVrDespBancariaRecebida() == 0.0)) && ((baixa.getVrDespBancariaPaga() == null) || (baixa.getVrDespBancariaPaga() == 0.0))) {
                        c.setCentroCustoDespBanc(null);
                    }
                    if (baixa.getVrDesconto() == 0.0) {
                        c.setPlanoContaDesc(null);
                        c.setPlanoContaGerencialDesc(null);
                        c.setCentroCustoDesc(null);
                    }
                    if (baixa.getVrAbatimento() == 0.0) {
                        c.setCentroCustoAbatimento(null);
                        c.setPlanoContaAbatimento(null);
                        c.setPlanoContaGerencialAbatimento(null);
                    }
                    if (baixa.getVrIofPago() == null) {
                        c.setCentroCustoIof(null);
                        c.setPlanoContaIofPag(null);
                        c.setPlanoContaGerencialIofPag(null);
                    }
                    if (baixa.getVrIofRecebido() == null) {
                        c.setCentroCustoIof(null);
                        c.setPlanoContaIofRec(null);
                        c.setPlanoContaGerencialIofRec(null);
                    }
                    if (baixa.getVrPis() == 0.0) {
                        c.setPlanoContaPis(null);
                        c.setPlanoContaGerencialPis(null);
                        c.setCentroCustoPis(null);
                    }
                    if (baixa.getVrDespesaCartorioPaga() == 0.0) {
                        c.setPlanoContaCartorioPag(null);
                        c.setPlanoContaGerencialCartorioPag(null);
                    }
                    if (baixa.getVrDespesaCartorioRecebida() == 0.0) {
                        c.setPlanoContaCartorioRec(null);
                        c.setPlanoContaGerencialCartorioRec(null);
                    }
                    if ((baixa.getVrDespesaCartorioRecebida() == 0.0) && (baixa.getVrDespesaCartorioPaga() == 0.0)) {
                        c.setCentroCustoCartorio(null);
                    }

                    if (baixa.getTitulo().getValorJurosEmbutido() == 0.0) {
                        c.setPlanoContaJurosEmb(null);
                    }

                    if (baixa.getTitulo().getValorMultaEmbutida() == 0.0) {
                        c.setPlanoContaMultaEmb(null);
                    }

                    if (baixa.getTitulo().getValorDescontosEmbutido() == 0.0) {
                        c.setPlanoContaDescontosEmb(null);
                    }

                    if ((baixa.getVrPis() == null) || (baixa.getVrPis() == 0.0)) {
                        baixa.setBaixaTituloSpedPis(new ArrayList<>());
                    }

                    if ((baixa.getVrConfins() == null) || (baixa.getVrConfins() == 0.0)) {
                        baixa.setBaixaTituloSpedCofins(new ArrayList<>());
                    }

                    if ((vo.getFormaPagamento() != null) && (vo.getFormaPagamento() != 3)) {
                        c.setPlanoContaGerencialFaltaPagamento(null);
                        c.setCentroCustoFaltaPagamento(null);
                    }
                    c.setPlanoContaAntecipacao(null);
                    baixa.setContasBaixa(c);
                }
                baixasTitulos.add(baixa);
            }
        }

        return baixasTitulos;
    }

}
