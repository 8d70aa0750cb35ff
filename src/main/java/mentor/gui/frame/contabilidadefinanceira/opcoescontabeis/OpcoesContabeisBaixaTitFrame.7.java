package mentor.gui.frame.contabilidadefinanceira.opcoescontabeis;

import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementorlogger.TLogger;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.utilities.historicopadrao.HistoricoPadraoUtilities;
import mentor.utilities.historicopadrao.exceptions.HistoricoPadraoNotFoundException;
import mentorcore.exceptions.ExceptionService;

/**
 * Panel that edits the standard histories (HistoricoPadrao) used by the accounting options for
 * settling titles. Each history is kept in three places that must stay in step: a HistoricoPadrao
 * field, a Long code field showing its identificador, and a text field showing its descricao.
 */
public class OpcoesContabeisBaixaTitFrame extends BasePanel implements ActionListener, FocusListener {

    /**
     * Each field is null until a lookup succeeds, and null means nothing is selected. A failed
     * lookup sets the matching field back to null through its clear method, so a stale history is
     * never kept after an error.
     */
    private HistoricoPadrao histFormaPagamento, histBaixaDebito, histBaixaCredito, histMultaDebito, histMultaCredito, histJurosCredito, histJurosDebito, histDescontoCredito, histDescontoDebito, histDespBancCredito, histDespBancDebito, histAtMonetCredito, histAtMonetDebito, histPisDebito, histPisCredito, histCofinsDebito, histCofinsCredito, histContrSocialCredito, histContrSocialDebito, histMultaEmbDebito, histMultaEmbCredito, histJurosEmbCredito, histJurosEmbDebito, histDespesaCartorio;

    private TLogger logger = TLogger.get(this.getClass());

    /**
     * These text fields, together with the ones below, only ever receive getDescricao() of the
     * matching history, or are cleared.
     */
    private ContatoTextField txtAtMonetCredito, txtAtMonetDebito, txtBaixaCredito, txtBaixaDebito;

    /**
     * These Long fields only ever receive getIdentificador() of the matching history, or are
     * cleared. They never hold a code that the lookup did not return.
     */
    private ContatoLongTextField txtCodAtMonetCredito, txtCodAtMonetDebito, txtCodBaixaCredito, txtCodBaixaDebito, txtCodCofinsCredito, txtCodCofinsDebito, txtCodContrSocialCredito, txtCodContrSocialDebito, txtCodDescCredito, txtCodDescDebito, txtCodDespBancCredito, txtCodDespBancDebito, txtCodFormaPag, txtCodJurosCredito, txtCodJurosDebito, txtCodJurosEmbCredito, txtCodJurosEmbDebito, txtCodMultaCredito, txtCodMultaDebito, txtCodMultaEmbCredito, txtCodMultaEmbDebito, txtCodPisCredito, txtCodPisDebito;

    private ContatoTextField txtCofinsCredito, txtCofinsDebito, txtContrSocialCredito, txtContrSocialDebito, txtDescontoCredito, txtDescontoDebito, txtDespBancCredito, txtDespBancDebito, txtFormaPag, txtJurosCredito, txtJurosDebito, txtJurosEmbCredito, txtJurosEmbDebito, txtMultaCredito, txtMultaDebito, txtMultaEmbCredito, txtMultaEmbDebito, txtPisCredito, txtPisDebito;

    /**
     * Lookup pattern shared by the findHistPadrao methods. Find the history by id, store it, then
     * copy it to the screen. On a not-found error or a service error, log it, clear the field and
     * both text boxes, then tell the user. Clearing comes before the dialog so the screen already
     * shows no selection while the message is up.
     */
    private void findHistPadraoDespBancDebito(Long idHistPadrao) {
        try {
            // The field is assigned before the screen update, because the ToScreen method reads
            // the field rather than a parameter.
            histDespBancDebito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
            // If the lookup returns null without throwing, the ToScreen method takes its else
            // branch and clears both boxes. Old text is therefore never left next to an empty
            // selection.
            histDespBancariaDebitoToScreen();
        } catch (HistoricoPadraoNotFoundException ex) {
            // The full exception goes to the log. The dialog only shows a fixed message, so the
            // cause is found only in the log.
            logger.error(ex.getMessage(), ex);
            clearHistDespBancariaDebito();
            DialogsHelper.showError("Histórico Padronizado Inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            clearHistDespBancariaDebito();
            DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
        }
    }

    /**
     * Same lookup pattern as above, for the bank-expense credit history.
     */
    private void findHistPadraoDespBancCredito(Long idHistPadrao) {
        try {
            histDespBancCredito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
            histDespBancariaCreditoToScreen();
        } catch (HistoricoPadraoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            clearHistDespBancariaCredito();
            DialogsHelper.showError("Histórico Padronizado Inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            clearHistDespBancariaCredito();
            DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
        }
    }

    /**
     * Same lookup pattern, for the monetary-update credit history.
     */
    private void findHistPadraoAtMonetCredito(Long idHistPadrao) {
        try {
            histAtMonetCredito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
            histAtMonetCreditoToScreen();
        } catch (HistoricoPadraoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            clearHistAtMonetCredito();
            DialogsHelper.showError("Histórico Padronizado Inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            clearHistAtMonetCredito();
            DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
        }
    }

    private void findHistPadraoAtMonetDebito(Long idHistPadrao) {
        try {
            histAtMonetDebito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
            histAtMonetDebitoToScreen();
        } catch (HistoricoPadraoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            clearHistAtMonetDebito();
            DialogsHelper.showError("Histórico Padronizado Inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            clearHistAtMonetDebito();
            DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
        }
    }

    /**
     * Same lookup pattern, for the PIS debit history.
     */
    private void findHistPadraoPisDebito(Long idHistPadrao) {
        try {
            histPisDebito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
            histPisDebitoToScreen();
        } catch (HistoricoPadraoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            clearHistPisDebito();
            DialogsHelper.showError("Histórico Padronizado Inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            clearHistPisDebito();
            DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
        }
    }

    private void findHistPadraoPisCredito(Long idHistPadrao) {
        try {
            histPisCredito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
            histPisCreditoToScreen();
        } catch (HistoricoPadraoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            clearHistPisCredito();
            DialogsHelper.showError("Histórico Padronizado Inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            clearHistPisCredito();
            DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
        }
    }

    private void findHistPadraoCofinsCredito(Long idHistPadrao) {
        try {
            histCofinsCredito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
            histCofinsCreditoToScreen();
        } catch (HistoricoPadraoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            clearHistCofinsCredito();
            DialogsHelper.showError("Histórico Padronizado Inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            clearHistCofinsCredito();
            DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
        }
    }

    private void findHistPadraoCofinsDebito(Long idHistPadrao) {
        try {
            histCofinsDebito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
            histCofinsDebitoToScreen();
        } catch (HistoricoPadraoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            clearHistCofinsDebito();
            DialogsHelper.showError("Histórico Padronizado Inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            clearHistCofinsDebito();
            DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
        }
    }

    /**
     * Same lookup pattern, for the social-contribution debit history. The clear method name is
     * spelled ContSocial here and is used as it stands.
     */
    private void findHistPadraoContrSocialDebito(Long idHistPadrao) {
        try {
            histContrSocialDebito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
            histContrSocialDebitoToScreen();
        } catch (HistoricoPadraoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            clearHistContSocialDebito();
            DialogsHelper.showError("Histórico Padronizado Inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            clearHistContSocialDebito();
            DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
        }
    }

    private void findHistPadraoContrSocialCredito(Long idHistPadrao) {
        try {
            histContrSocialCredito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
            histContrSocialCreditoToScreen();
        } catch (HistoricoPadraoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            clearHistContSocialCredito();
            DialogsHelper.showError("Histórico Padronizado Inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            clearHistContSocialCredito();
            DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
        }
    }

    private void findHistPadraoMultaEmbCredito(Long idHistPadrao) {
        try {
            histMultaEmbCredito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
            histMultaEmbCreditoToScreen();
        } catch (HistoricoPadraoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            clearHistMultaEmbCredito();
            DialogsHelper.showError("Histórico Padronizado Inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            clearHistMultaEmbCredito();
            DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
        }
    }

    private void findHistPadraoMultaEmbDebito(Long idHistPadrao) {
        try {
            histMultaEmbDebito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
            histMultaEmbDebitoToScreen();
        } catch (HistoricoPadraoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            clearHistMultaEmbDebito();
            DialogsHelper.showError("Histórico Padronizado Inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            clearHistMultaEmbDebito();
            DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
        }
    }

    private void findHistPadraoJurosEmbDebito(Long idHistPadrao) {
        try {
            histJurosEmbDebito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
            histJurosEmbDebitoToScreen();
        } catch (HistoricoPadraoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            clearHistJurosEmbDebito();
            DialogsHelper.showError("Histórico Padronizado Inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            clearHistJurosEmbDebito();
            DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
        }
    }

    /**
     * Unlike the other lookups, this one shows the dialog first and clears afterwards. It also
     * shows the exception's own message instead of a fixed text. Keep that order in mind if the
     * messages or the clearing are made uniform.
     */
    private void findHistoricoPadraoDespesaCartorio(Long idHistPadrao) {
        try {
            histDespesaCartorio = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
            historicoDespesaCartorioScreen();
        } catch (HistoricoPadraoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            // The text shown is whatever the not-found exception carries. If that message is null
            // or empty, the dialog gives the user no detail.
            DialogsHelper.showError(ex.getMessage());
            clearHistoricoDespesaBancaria();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            // The service error text is appended to a fixed prefix. For example, a message
            // "timeout" is shown as "Erro ao Buscar historico: timeout".
            DialogsHelper.showError("Erro ao Buscar historico: " + ex.getMessage());
            clearHistoricoDespesaBancaria();
        }
    }

    private void findHistPadraoJurosEmbCredito(Long idHistPadrao) {
        try {
            histJurosEmbCredito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
            histJurosEmbCreditoToScreen();
        } catch (HistoricoPadraoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            clearHistJurosEmbCredito();
            DialogsHelper.showError("Histórico Padronizado Inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            clearHistJurosEmbCredito();
            DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
        }
    }

    /**
     * ToScreen rule shared by the methods below. With a history present, code and description are
     * both written from that same object, so the two boxes always agree. With null, both boxes are
     * emptied through the clear method, which also sets the field to null again; that is harmless
     * because the field is already null.
     */
    private void histFormaPagamentoToScreen() {
        if (histFormaPagamento != null) {
            // setLong receives the identificador as returned. If a history has a null
            // identificador, what the box shows depends on ContatoLongTextField.
            txtCodFormaPag.setLong(histFormaPagamento.getIdentificador());
            txtFormaPag.setText(histFormaPagamento.getDescricao());
        } else {
            clearHistFormaPagamento();
        }
    }

    private void histBaixaDebitoToScreen() {
        if (histBaixaDebito != null) {
            txtCodBaixaDebito.setLong(histBaixaDebito.getIdentificador());
            txtBaixaDebito.setText(histBaixaDebito.getDescricao());
        } else {
            clearHistBaixaDebito();
        }
    }

    private void histBaixaCreditoToScreen() {
        if (histBaixaCredito != null) {
            txtCodBaixaCredito.setLong(histBaixaCredito.getIdentificador());
            txtBaixaCredito.setText(histBaixaCredito.getDescricao());
        } else {
            clearHistBaixaCredito();
        }
    }

    private void histJurosCreditoToScreen() {
        if (histJurosCredito != null) {
            txtCodJurosCredito.setLong(histJurosCredito.getIdentificador());
            txtJurosCredito.setText(histJurosCredito.getDescricao());
        } else {
            clearHistJurosCredito();
        }
    }

    private void histJurosDebitoToScreen() {
        if (histJurosDebito != null) {
            txtCodJurosDebito.setLong(histJurosDebito.getIdentificador());
            txtJurosDebito.setText(histJurosDebito.getDescricao());
        } else {
            clearHistJurosDebito();
        }
    }

    private void histMultaDebitoToScreen() {
        if (histMultaDebito != null) {
            txtCodMultaDebito.setLong(histMultaDebito.getIdentificador());
            txtMultaDebito.setText(histMultaDebito.getDescricao());
        } else {
            clearHistMultaDebito();
        }
    }

    private void histMultaCreditoToScreen() {
        if (histMultaCredito != null) {
            txtCodMultaCredito.setLong(histMultaCredito.getIdentificador());
            txtMultaCredito.setText(histMultaCredito.getDescricao());
        } else {
            clearHistMultaCredito();
        }
    }

    private void histDescontoCreditoToScreen() {
        if (histDescontoCredito != null) {
            txtCodDescCredito.setLong(histDescontoCredito.getIdentificador());
            txtDescontoCredito.setText(histDescontoCredito.getDescricao());
        } else {
            clearHistDescontoCredito();
        }
    }

    private void histDescontoDebitoToScreen() {
        if (histDescontoDebito != null) {
            txtCodDescDebito.setLong(histDescontoDebito.getIdentificador());
            txtDescontoDebito.setText(histDescontoDebito.getDescricao());
        } else {
            clearHistDescontoDebito();
        }
    }

    /**
     * This is the method the bank-expense debit lookup calls after a successful find. Its else
     * branch is the same clear method used in that lookup's error handling.
     */
    private void histDespBancariaDebitoToScreen() {
        if (histDespBancDebito != null) {
            txtCodDespBancDebito.setLong(histDespBancDebito.getIdentificador());
            txtDespBancDebito.setText(histDespBancDebito.getDescricao());
        } else {
            clearHistDespBancariaDebito();
        }
    }

    private void histDespBancariaCreditoToScreen() {
        if (histDespBancCredito != null) {
            txtCodDespBancCredito.setLong(histDespBancCredito.getIdentificador());
            txtDespBancCredito.setText(histDespBancCredito.getDescricao());
        } else {
            clearHistDespBancariaCredito();
        }
    }

    private void histAtMonetCreditoToScreen() {
        if (histAtMonetCredito != null) {
            txtCodAtMonetCredito.setLong(histAtMonetCredito.getIdentificador());
            txtAtMonetCredito.setText(histAtMonetCredito.getDescricao());
        } else {
            clearHistAtMonetCredito();
        }
    }

    private void histAtMonetDebitoToScreen() {
        if (histAtMonetDebito != null) {
            txtCodAtMonetDebito.setLong(histAtMonetDebito.getIdentificador());
            txtAtMonetDebito.setText(histAtMonetDebito.getDescricao());
        } else {
            clearHistAtMonetDebito();
        }
    }

    private void histPisDebitoToScreen() {
        if (histPisDebito != null) {
            txtCodPisDebito.setLong(histPisDebito.getIdentificador());
            txtPisDebito.setText(histPisDebito.getDescricao());
        } else {
            clearHistPisDebito();
        }
    }

    private void histPisCreditoToScreen() {
        if (histPisCredito != null) {
            txtCodPisCredito.setLong(histPisCredito.getIdentificador());
            txtPisCredito.setText(histPisCredito.getDescricao());
        } else {
            clearHistPisCredito();
        }
    }

    private void histCofinsCreditoToScreen() {
        if (histCofinsCredito != null) {
            txtCodCofinsCredito.setLong(histCofinsCredito.getIdentificador());
            txtCofinsCredito.setText(histCofinsCredito.getDescricao());
        } else {
            clearHistCofinsCredito();
        }
    }

    private void histCofinsDebitoToScreen() {
        if (histCofinsDebito != null) {
            txtCodCofinsDebito.setLong(histCofinsDebito.getIdentificador());
            txtCofinsDebito.setText(histCofinsDebito.getDescricao());
        } else {
            clearHistCofinsDebito();
        }
    }

    /**
     * The else branch calls clearHistContSocialDebito, the same method that the
     * social-contribution debit lookup calls on error.
     */
    private void histContrSocialDebitoToScreen() {
        if (histContrSocialDebito != null) {
            txtCodContrSocialDebito.setLong(histContrSocialDebito.getIdentificador());
            txtContrSocialDebito.setText(histContrSocialDebito.getDescricao());
        } else {
            clearHistContSocialDebito();
        }
    }

    private void histContrSocialCreditoToScreen() {
        if (histContrSocialCredito != null) {
            txtCodContrSocialCredito.setLong(histContrSocialCredito.getIdentificador());
            txtContrSocialCredito.setText(histContrSocialCredito.getDescricao());
        } else {
            clearHistContSocialCredito();
        }
    }

    private void histMultaEmbCreditoToScreen() {
        if (histMultaEmbCredito != null) {
            txtCodMultaEmbCredito.setLong(histMultaEmbCredito.getIdentificador());
            txtMultaEmbCredito.setText(histMultaEmbCredito.getDescricao());
        } else {
            clearHistMultaEmbCredito();
        }
    }

    private void histMultaEmbDebitoToScreen() {
        if (histMultaEmbDebito != null) {
            txtCodMultaEmbDebito.setLong(histMultaEmbDebito.getIdentificador());
            txtMultaEmbDebito.setText(histMultaEmbDebito.getDescricao());
        } else {
            clearHistMultaEmbDebito();
        }
    }

    private void histJurosEmbDebitoToScreen() {
        if (histJurosEmbDebito != null) {
            txtCodJurosEmbDebito.setLong(histJurosEmbDebito.getIdentificador());
            txtJurosEmbDebito.setText(histJurosEmbDebito.getDescricao());
        } else {
            clearHistJurosEmbDebito();
        }
    }

    private void histJurosEmbCreditoToScreen() {
        if (histJurosEmbCredito != null) {
            txtCodJurosEmbCredito.setLong(histJurosEmbCredito.getIdentificador());
            txtJurosEmbCredito.setText(histJurosEmbCredito.getDescricao());
        } else {
            clearHistJurosEmbCredito();
        }
    }

    /**
     * Clear rule shared by the methods below. Both boxes are emptied and the field is set to null,
     * so the screen and the stored selection always agree on "none". Each method touches only its
     * own three members, so clearing one history never affects another.
     */
    private void clearHistFormaPagamento() {
        txtCodFormaPag.clear();
        txtFormaPag.clear();
        // The field is reset after the boxes. Any later read of histFormaPagamento then sees no
        // selection, even if the boxes react to being cleared.
        histFormaPagamento = null;
    }

    private void clearHistBaixaDebito() {
        txtCodBaixaDebito.clear();
        txtBaixaDebito.clear();
        histBaixaDebito = null;
    }

    private void clearHistBaixaCredito() {
        txtCodBaixaCredito.clear();
        txtBaixaCredito.clear();
        histBaixaCredito = null;
    }

    private void clearHistMultaDebito() {
        txtCodMultaDebito.clear();
        txtMultaDebito.clear();
        histMultaDebito = null;
    }

    private void clearHistMultaCredito() {
        txtCodMultaCredito.clear();
        txtMultaCredito.clear();
        histMultaCredito = null;
    }

    private void clearHistJurosCredito() {
        txtCodJurosCredito.clear();
        txtJurosCredito.clear();
        histJurosCredito = null;
    }

}
