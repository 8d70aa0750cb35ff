/*
 * Shows the two observation texts of one contact log entry in text areas and, when Salvar is
 * pressed, writes the edited texts back into that same entry object, saves it through the
 * relationship contact log service and closes the dialog. The constructor only builds the form.
 * showAtendimento must be called before the button is used, because salvar works on the entry that
 * showAtendimento stored.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.hotpanel;

import com.touchcomp.basementor.model.vo.RelPessoaContatoLog;
import com.touchcomp.basementorservice.service.impl.relpessoacontato.ServiceRelPessoaLogContatoImpl;
import com.touchcomp.basementorspringcontext.Context;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Edits the observations of a stopped contact entry of the hot panel and saves it.
 */
public class AlteracaoAtendHotPanelDialogFrame extends JDialog {

    private final JTextArea txtObservacao = new JTextArea();
    private final JTextArea txtObservacaoInterna = new JTextArea();
    /**
     * Entry under edit. It is set by showAtendimento, and salvar changes it in place before saving
     * it.
     */
    private RelPessoaContatoLog log;

    public AlteracaoAtendHotPanelDialogFrame(Frame owner, boolean modal) {
        super(owner, "Alteração do Atendimento", modal);
        // Four rows in one column, each of equal height: label, observation area, label, internal
        // observation area. The scroll panes let long texts scroll inside their cells.
        JPanel campos = new JPanel(new GridLayout(4, 1));
        campos.add(new JLabel("Observação"));
        campos.add(new JScrollPane(txtObservacao));
        campos.add(new JLabel("Observação Interna"));
        campos.add(new JScrollPane(txtObservacaoInterna));
        JButton btnSalvar = new JButton("Salvar");
        btnSalvar.addActionListener(e -> salvar());
        getContentPane().add(campos, BorderLayout.CENTER);
        getContentPane().add(btnSalvar, BorderLayout.SOUTH);
    }

    /**
     * Keeps the entry for salvar and copies its two texts into the areas, replacing whatever the
     * dialog showed before.
     */
    public void showAtendimento(RelPessoaContatoLog log) {
        this.log = log;
        txtObservacao.setText(log.getObservacao());
        txtObservacaoInterna.setText(log.getObservacaoInterna());
    }

    /**
     * Copies both areas into the stored entry, saves it, then disposes the dialog. As a result,
     * each press saves and closes exactly once.
     */
    private void salvar() {
        log.setObservacao(txtObservacao.getText());
        log.setObservacaoInterna(txtObservacaoInterna.getText());
        Context.get(ServiceRelPessoaLogContatoImpl.class).saveOrUpdateFlush(log);
        dispose();
    }
}
