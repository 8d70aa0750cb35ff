/*
 * A Swing panel for entering the history text of an entry. The top row holds the standard history
 * code, a search button and the read-only description; the centre holds the final text and the
 * bottom an optional complement. Choosing a history, by the button or by leaving the code field
 * with a different code, calls setHistorico with processar set, which rebuilds the final text
 * through processHistorico. Tokens are only filled once setHistoricoPadraoSource has supplied a
 * source; otherwise every token stays in the text.
 */
package mentor.gui.frame.contabilidadefinanceira.historicopadrao;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.HashMap;
import java.util.Map;

import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * The history of an entry: a standard history (code and description, found by code or by the
 * search button) and the final text, which starts as the standard history's description with its
 * "@field@" tokens filled from the source object's fields.
 */
public class DefaultHistoricoPadraoFrame extends ContatoPanel {

    /**
     * The screen whose object fills the tokens of the standard history.
     */
    public interface HistoricoPadraoSource {

        /**
         * Asked again on every processHistorico call, so the returned object may differ between
         * calls. A null return leaves every token unfilled.
         */
        Object getSource();
    }

    private final ContatoLongTextField txtCodigoHistPadrao = new ContatoLongTextField();
    private final ContatoSearchButton btnPesquisarHistorico = new ContatoSearchButton();
    private final ContatoTextField txtDescricaoHistPadrao = new ContatoTextField();
    private final ContatoTextArea txtHistoricoFinal = new ContatoTextArea();
    private final ContatoTextArea txtComplementoHistorico = new ContatoTextArea();
    /**
     * The chosen standard history; null until one is set and again after clearHistorico.
     */
    private HistoricoPadrao historico;
    private HistoricoPadraoSource historicoPadraoSource;

    public DefaultHistoricoPadraoFrame() {
        setLayout(new BorderLayout());
        ContatoPanel pnlHistorico = new ContatoPanel();
        pnlHistorico.setLayout(new FlowLayout(FlowLayout.LEFT));
        pnlHistorico.add(new ContatoLabel("Histórico Padrão"));
        txtCodigoHistPadrao.setColumns(8);
        pnlHistorico.add(txtCodigoHistPadrao);
        pnlHistorico.add(btnPesquisarHistorico);
        txtDescricaoHistPadrao.setColumns(40);
        txtDescricaoHistPadrao.setReadOnly();
        pnlHistorico.add(txtDescricaoHistPadrao);
        add(pnlHistorico, BorderLayout.NORTH);
        txtHistoricoFinal.setLineWrap(true);
        txtHistoricoFinal.setRows(4);
        add(scroll(txtHistoricoFinal), BorderLayout.CENTER);
        txtComplementoHistorico.setRows(2);
        txtComplementoHistorico.setLineWrap(true);
        add(scroll(txtComplementoHistorico), BorderLayout.SOUTH);
        // Passing null makes findHistorico open the search dialog instead of looking up a code.
        btnPesquisarHistorico.addActionListener(e -> findHistorico(null));
        txtCodigoHistPadrao.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent e) {
                Long codigo = txtCodigoHistPadrao.getLong();
                // An empty field does nothing. An unchanged code neither queries again nor
                // rebuilds the final text over the user's edits.
                if (codigo != null && (historico == null || !codigo.equals(historico.getIdentificador()))) {
                    findHistorico(codigo);
                }
            }
        });
    }

    /**
     * Wraps a text area in a scroll pane so long text scrolls inside its layout region.
     */
    private static ContatoScrollPane scroll(ContatoTextArea area) {
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(area);
        return scroll;
    }

    /**
     * A null code searches through the finder dialog, while a code does a primary-key lookup and
     * reports an unknown code. A null result from either path leaves the current history in place.
     * Any exception becomes an error dialog with the panel unchanged.
     */
    private void findHistorico(Long codigo) {
        try {
            HistoricoPadrao h;
            if (codigo == null) {
                h = (HistoricoPadrao) FinderFrame.findOne(new CoreBaseDAO(HistoricoPadrao.class));
            } else {
                h = (HistoricoPadrao) Service.simpleFindByPrimaryKey(new CoreBaseDAO(HistoricoPadrao.class), codigo);
                if (h == null) {
                    ContatoDialogsHelper.showError("Histórico Padrão inexistente!");
                }
            }
            if (h != null) {
                setHistorico(h, true);
            }
        } catch (Exception ex) {
            ContatoDialogsHelper.showError("Erro ao pesquisar o Histórico Padrão: " + ex.getMessage());
        }
    }

    /**
     * Sets the standard history; with processar, the final text is rebuilt from it.
     */
    public void setHistorico(HistoricoPadrao historico, boolean processar) {
        this.historico = historico;
        // A null history clears both the code and the description fields.
        txtCodigoHistPadrao.setLong(historico != null ? historico.getIdentificador() : null);
        txtDescricaoHistPadrao.setText(historico != null ? historico.getDescricao() : null);
        // Without processar the final text keeps whatever it holds.
        if (processar) {
            processHistorico();
        }
    }

    public HistoricoPadrao getHistorico() {
        return historico;
    }

    /**
     * The final text becomes the standard history's description, each "@field@" token replaced by
     * that field of the source object when it has one.
     */
    public void processHistorico() {
        // With no history or no description the final text is left as it is, not cleared.
        if (historico == null || historico.getDescricao() == null) {
            return;
        }
        Map<String, Object> valores = new HashMap<>();
        Object source = historicoPadraoSource != null ? historicoPadraoSource.getSource() : null;
        // Each token's key is read as a bean property of the source, so PropertyUtils also accepts
        // nested paths such as "a.b".
        for (StringToken token : ToolString.getReplaceTokens(historico.getDescricao())) {
            Object valor = null;
            if (source != null) {
                try {
                    valor = PropertyUtils.getProperty(source, token.getChave());
                } catch (Exception ex) {
                    valor = null;
                }
            }
            // a token with no value stays in the text for the user to fill in
            valores.put(token.getChave(), valor != null ? valor.toString() : "@" + token.getChave() + "@");
        }
        txtHistoricoFinal.setText(ToolString.build(historico.getDescricao(), valores));
    }

    public String getHistoricoFinal() {
        String complemento = txtComplementoHistorico.getText();
        String texto = txtHistoricoFinal.getText();
        // Example: final text "A" and complement "  B " give "A B". A blank complement returns the
        // final text alone, and a null final text returns just "B".
        if (complemento != null && !complemento.trim().isEmpty()) {
            return (texto != null ? texto + " " : "") + complemento.trim();
        }
        return texto;
    }

    public void setHistoricoFinal(String historicoFinal) {
        txtHistoricoFinal.setText(historicoFinal);
        // Setting the final text also clears the complement, so the new text is not joined to an
        // older complement.
        txtComplementoHistorico.setText(null);
    }

    /**
     * The complement is kept; clearComplementoHistorico clears it separately.
     */
    public void clearHistorico() {
        historico = null;
        txtCodigoHistPadrao.clear();
        txtDescricaoHistPadrao.setText(null);
        txtHistoricoFinal.setText(null);
    }

    public void clearComplementoHistorico() {
        txtComplementoHistorico.setText(null);
    }

    /**
     * Toggles only the two text areas; the code field and the button are handled by bloqueiaCodigo
     * and blockUnblockBotao.
     */
    public void blockUnblockHistorico(boolean enabled) {
        txtHistoricoFinal.setEnabled(enabled);
        txtComplementoHistorico.setEnabled(enabled);
    }

    public void blockUnblockBotao(boolean enabled) {
        btnPesquisarHistorico.setEnabled(enabled);
    }

    public void bloqueiaCodigo() {
        txtCodigoHistPadrao.setEnabled(false);
    }

    public void requestFocusHistorico() {
        txtCodigoHistPadrao.requestFocus();
    }

    public void setHistoricoPadraoSource(HistoricoPadraoSource historicoPadraoSource) {
        this.historicoPadraoSource = historicoPadraoSource;
    }

    public ContatoLongTextField getTxtCodigoHistPadrao() {
        return txtCodigoHistPadrao;
    }

    public ContatoSearchButton getBtnPesquisarHistorico() {
        return btnPesquisarHistorico;
    }
}
