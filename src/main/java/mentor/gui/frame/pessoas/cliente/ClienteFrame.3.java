package mentor.gui.frame.pessoas.cliente;

import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.TransportadorRedespacho;
import com.touchcomp.basementorlogger.TLogger;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.utilities.representante.RepresentanteUtilities;
import mentor.utilities.representante.exceptions.RepresentanteNotActiveException;
import mentor.utilities.representante.exceptions.RepresentanteNotFoundException;
import mentor.utilities.transportador.TransportadorUtilities;
import mentor.utilities.transportador.exceptions.TransportadorNotActiveException;
import mentor.utilities.transportador.exceptions.TransportadorNotFoundException;
import mentorcore.exceptions.ExceptionService;

public class ClienteFrame extends BasePanel implements AfterShow, New, Edit, OptionMenuClass, LinkedClass {
    private static final TLogger logger = TLogger.get(ClienteFrame.class);
    private Representante representante;
    private Transportador transportador;
    private TransportadorRedespacho redespacho;

    /**
     * Focus moves straight to the employee count after the insurance value, which fixes the tab
     * order between these two fields.
     */
    private void txtValorSeguroFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtValorSeguroFocusLost
        txtNrFuncionarios.requestFocus();
    }//GEN-LAST:event_txtValorSeguroFocusLost

    private void rdbSedeAlugadaFocusLost(FocusEvent evt) {//GEN-FIRST:event_rdbSedeAlugadaFocusLost

    }//GEN-LAST:event_rdbSedeAlugadaFocusLost

    private void txtCodRepresentanteFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtCodRepresentanteFocusLost
        txtCodRepresentanteFocusLost();
    }//GEN-LAST:event_txtCodRepresentanteFocusLost

    private void btnPesquisarRepresentatneActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarRepresentatneActionPerformed
        btnPesquisarRepresentatneActionPerformed();
    }//GEN-LAST:event_btnPesquisarRepresentatneActionPerformed

    private void txtCodTransportadorFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtCodTransportadorFocusLost
        txtCodTransportadorFocusLost();
    }//GEN-LAST:event_txtCodTransportadorFocusLost

    private void btnPesquisarTransportadorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarTransportadorActionPerformed
        btnPesquisarTransportadorAction();
    }//GEN-LAST:event_btnPesquisarTransportadorActionPerformed

    private void txtCodRedespachoFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtCodRedespachoFocusLost
        txtCodRedespachoFocusLost();
    }//GEN-LAST:event_txtCodRedespachoFocusLost

    private void btnPesquisarRedespachoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarRedespachoActionPerformed
        btnPesquisarRedespachoAction();
    }//GEN-LAST:event_btnPesquisarRedespachoActionPerformed

    private void btnPesquisarPessoaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarPessoaActionPerformed
        // Null starts the search with no preset criterion.
        findPessoa(null);
    }//GEN-LAST:event_btnPesquisarPessoaActionPerformed

    private void btnGerarunidadeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnGerarunidadeActionPerformed
        criarUnidadeFaturamentoPadrao();
    }//GEN-LAST:event_btnGerarunidadeActionPerformed

    private void btnCarregarSitClienteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCarregarSitClienteActionPerformed
        findSituacaoCliente();
    }//GEN-LAST:event_btnCarregarSitClienteActionPerformed

    private void chcHabilitadoComprasKeyPressed(KeyEvent evt) {//GEN-FIRST:event_chcHabilitadoComprasKeyPressed

    }//GEN-LAST:event_chcHabilitadoComprasKeyPressed

    private void rdbSimConsumidorFinalKeyPressed(KeyEvent evt) {//GEN-FIRST:event_rdbSimConsumidorFinalKeyPressed

    }//GEN-LAST:event_rdbSimConsumidorFinalKeyPressed

    private void rdbNaoConsumidorFinalKeyTyped(KeyEvent evt) {//GEN-FIRST:event_rdbNaoConsumidorFinalKeyTyped

    }//GEN-LAST:event_rdbNaoConsumidorFinalKeyTyped

    private void btnAdicionarPessoaAutorizadaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAdicionarPessoaAutorizadaActionPerformed
        adicionarPessoaAutorizada();
    }//GEN-LAST:event_btnAdicionarPessoaAutorizadaActionPerformed

    private void btnAdicionarSocioActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAdicionarSocioActionPerformed
        adicionarSocio();
    }//GEN-LAST:event_btnAdicionarSocioActionPerformed

    private void btnRemoverSocioActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverSocioActionPerformed
        removerSocio();
    }//GEN-LAST:event_btnRemoverSocioActionPerformed

    private void btnAddVeiculosAutorizadosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAddVeiculosAutorizadosActionPerformed
        addVeiculosAutorizados();
    }//GEN-LAST:event_btnAddVeiculosAutorizadosActionPerformed

    private void btnDelVeiculosAutorizadosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnDelVeiculosAutorizadosActionPerformed
        delVeiculosAutorizados();
    }//GEN-LAST:event_btnDelVeiculosAutorizadosActionPerformed

    private void btnAddEmpresaClienteNFCeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAddEmpresaClienteNFCeActionPerformed
        addEmpresaClienteNFCe();
    }//GEN-LAST:event_btnAddEmpresaClienteNFCeActionPerformed

    private void btnAddMeioPagamentoClienteNFCeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAddMeioPagamentoClienteNFCeActionPerformed
        addMeioPagamentoClienteNFCe();
    }//GEN-LAST:event_btnAddMeioPagamentoClienteNFCeActionPerformed

    private void btnRemoverFornecedorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverFornecedorActionPerformed
        removerFornecedor();
    }//GEN-LAST:event_btnRemoverFornecedorActionPerformed

    private void btnAdicionarFornecedorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAdicionarFornecedorActionPerformed
        adicionarFornecedor();
    }//GEN-LAST:event_btnAdicionarFornecedorActionPerformed

    private void rdbNaoKeyTyped(KeyEvent evt) {//GEN-FIRST:event_rdbNaoKeyTyped
        rdbNaoKey();
    }//GEN-LAST:event_rdbNaoKeyTyped

    private void rdbSedeAlugadaKeyPressed(KeyEvent evt) {//GEN-FIRST:event_rdbSedeAlugadaKeyPressed
        rdbSedeAlugadaKey();
    }//GEN-LAST:event_rdbSedeAlugadaKeyPressed

    private void rdbSedePropriaKeyPressed(KeyEvent evt) {//GEN-FIRST:event_rdbSedePropriaKeyPressed
        rdbSedePropriaKey();
    }//GEN-LAST:event_rdbSedePropriaKeyPressed

    private void rdbSimKeyPressed(KeyEvent evt) {//GEN-FIRST:event_rdbSimKeyPressed
        rdbSimKey();
    }//GEN-LAST:event_rdbSimKeyPressed

    /**
     * After the annual sales value, focus moves to the owned-premises option.
     */
    private void txtValorVendaAnoFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtValorVendaAnoFocusLost
        rdbSedePropria.requestFocus();
    }//GEN-LAST:event_txtValorVendaAnoFocusLost

    private void chcNaoAvaliarFinanceiroKeyPressed(KeyEvent evt) {//GEN-FIRST:event_chcNaoAvaliarFinanceiroKeyPressed
        chkHabilitadoKey();
    }//GEN-LAST:event_chcNaoAvaliarFinanceiroKeyPressed

    /**
     * Keeps the code and name fields in step with the held representante. A null representante
     * clears both fields, so callers can assign the lookup result and call this without checking
     * it.
     */
    private void representanteToScreen() {
        if (representante != null) {
            txtCodRepresentante.setLong(representante.getIdentificador());
            txtRepresentante.setText(representante.getPessoa().getNome());
        } else {
            clearRepresentante();
        }
    }

    /**
     * Resets the held representante together with its two fields. Every failure path relies on
     * this to avoid leaving a stale object behind text that was cleared.
     */
    private void clearRepresentante() {
        representante = null;
        txtCodRepresentante.clear();
        txtRepresentante.clear();
    }

    private void btnPesquisarRepresentatneActionPerformed() {
        // The search dialog opens only while the code field is enabled, so a locked representante
        // cannot be replaced through the search button.
        if (txtCodRepresentante.isEnabled()) {
            try {
                // A null code asks the utility to let the user pick a representante instead of
                // looking up a known identifier.
                representante = RepresentanteUtilities.findRepresentante(null);
                representanteToScreen();
            } catch (ExceptionService | RepresentanteNotFoundException | RepresentanteNotActiveException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                // On any lookup failure the previous representante is dropped as well, so the
                // field and the held object never disagree.
                clearRepresentante();
            }
        }
    }

    /**
     * Enables or disables the IPI, PIS, ICMS and COFINS fields together.
     */
    private void enableSuframa(boolean b) {
        txtIpi.setEnabled(b);
        txtPis.setEnabled(b);
        txtIcms.setEnabled(b);
        txtCofins.setEnabled(b);
    }

    private void txtCodRepresentanteFocusLost() {
        // Only a positive code triggers a lookup; a zero or negative code leaves the current
        // representante and the screen unchanged, unlike the transportador and redespacho fields,
        // which are cleared in that case.
        if (txtCodRepresentante.getLong() > 0) {
            try {
                representante = RepresentanteUtilities.findRepresentante(txtCodRepresentante.getLong());
                representanteToScreen();
                // A lookup that returns null instead of throwing still counts as a miss: the error
                // is shown and focus goes back to the code field so the user can correct it. The
                // screen is already cleared by representanteToScreen.
                if (representante == null) {
                    DialogsHelper.showError("Representante inexistente!");
                    txtCodRepresentante.requestFocus();
                }
            } catch (ExceptionService | RepresentanteNotFoundException | RepresentanteNotActiveException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                clearRepresentante();
                txtCodRepresentante.requestFocus();
            }
        }
    }

    /**
     * Keeps the code and name fields in step with the held transportador. A null transportador
     * clears both fields.
     */
    private void transportadorToScreen() {
        if (transportador != null) {
            txtCodTransportador.setLong(transportador.getIdentificador());
            txtTransportador.setText(transportador.getPessoa().getNome());
        } else {
            clearTransportador();
        }
    }

    private void clearTransportador() {
        transportador = null;
        txtCodTransportador.clear();
        txtTransportador.clear();
    }

    /**
     * A null code opens a selection instead of a direct lookup. Every failure clears the
     * transportador. Focus is not forced back here because no code was typed.
     */
    private void btnPesquisarTransportadorActionPerformed() {
        try {
            this.transportador = TransportadorUtilities.findTransportador(null);
            transportadorToScreen();
        } catch (ExceptionService | TransportadorNotFoundException | TransportadorNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearTransportador();
        }
    }

    private void txtCodTransportadorFocusLost() {
        // The null check comes first so an empty field is treated like a non-positive code and
        // clears the transportador, instead of failing when the value is unboxed for the
        // comparison.
        if ((txtCodTransportador.getLong() != null) && (txtCodTransportador.getLong() > 0)) {
            try {
                this.transportador = TransportadorUtilities.findTransportador(txtCodTransportador.getLong());
                transportadorToScreen();

            } catch (ExceptionService | TransportadorNotFoundException | TransportadorNotActiveException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                clearTransportador();
                // Focus returns to the code field only when a typed code failed, so the user can
                // fix it.
                txtCodTransportador.requestFocus();
            }
        } else {
            clearTransportador();
        }
    }

    /**
     * The name comes from the redespacho itself, not from a linked pessoa as it does for
     * representante and transportador.
     */
    private void redespachoToScreen() {
        if (redespacho != null) {
            txtCodRedespacho.setLong(redespacho.getIdentificador());
            txtRedespacho.setText(redespacho.getNome());
        } else {
            clearRedespacho();
        }
    }

    private void clearRedespacho() {
        redespacho = null;
        txtCodRedespacho.clear();
        txtRedespacho.clear();
    }

    /**
     * Each failure type gets its own message here, so the user can tell a missing redespacho from
     * an inactive one. Service errors keep the message from the exception.
     */
    private void btnPesquisarRedespachoActionPerformed() {
        try {
            redespacho = TransportadorUtilities.findTransportadorRedespacho(null);
            redespachoToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearRedespacho();
        } catch (TransportadorNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Transportador Redespacho não existente!");
            clearRedespacho();
        } catch (TransportadorNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Transportador Redespacho não ativo!");
            clearRedespacho();
        }
    }

    private void txtCodRedespachoFocusLost() {
        // Non-positive codes clear the redespacho, the same way the transportador code is handled.
        if (txtCodRedespacho.getLong() > 0) {
            try {
                redespacho = TransportadorUtilities.findTransportadorRedespacho(txtCodRedespacho.getLong());
                redespachoToScreen();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                clearRedespacho();
                // After any failure, focus goes back to the code field so an invalid code cannot
                // be left behind silently.
                txtCodRedespacho.requestFocus();
            } catch (TransportadorNotFoundException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Transportador Redespacho inexistente!");
                clearRedespacho();
                txtCodRedespacho.requestFocus();
            } catch (TransportadorNotActiveException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Transportador Redespacho inativo!");
                clearRedespacho();
                txtCodRedespacho.requestFocus();
            }
        } else {
            clearRedespacho();
        }
    }

    private ContatoRadioButton rdbSedePropria;
    private ContatoLongTextField txtCodRedespacho;
    private ContatoLongTextField txtCodRepresentante;
    private ContatoLongTextField txtCodTransportador;
    private ContatoDoubleTextField txtCofins;
    private ContatoDoubleTextField txtIcms;
    private ContatoDoubleTextField txtIpi;
    private ContatoIntegerTextField txtNrFuncionarios;
    private ContatoDoubleTextField txtPis;
    private ContatoTextField txtRedespacho;
    private ContatoTextField txtRepresentante;
    private ContatoTextField txtTransportador;
    // End of variables declaration//GEN-END:variables
}
