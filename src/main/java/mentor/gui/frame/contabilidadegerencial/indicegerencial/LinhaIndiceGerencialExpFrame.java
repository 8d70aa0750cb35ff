/*
 * A panel for editing the expression of the selected managerial index line, with the index's lines
 * listed beside it as "position - description" for reference. Every change to the text area is
 * written straight into the current line's expression through a document listener. showLinha
 * detaches the line while it loads the text, so loading one line's expression never writes into
 * the line shown before.
 */
package mentor.gui.frame.contabilidadegerencial.indicegerencial;

import com.touchcomp.basementor.model.vo.LinhasIndiceGerencial;

import contato.swing.ContatoPanel;
import contato.swing.ContatoTextArea;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Edits the expression of the selected index line (accounts written as
 * "@plano.conta_codigo[_centrocusto]@"), with the index's lines listed beside it for reference.
 */
public class LinhaIndiceGerencialExpFrame extends ContatoPanel {

    private final ContatoTextArea txtExpressao = new ContatoTextArea();
    private final DefaultListModel<String> modelLinhas = new DefaultListModel<>();
    /**
     * The line that receives the edits; while it is null, typing changes only the text area.
     */
    private LinhasIndiceGerencial linhaIndiceGerencial;

    public LinhaIndiceGerencialExpFrame() {
        setLayout(new BorderLayout());
        txtExpressao.setLineWrap(true);
        // All three document events copy the whole text, so insertions, removals and attribute
        // changes each leave the line's expression equal to what is on screen.
        txtExpressao.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                atualizarExpressao();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                atualizarExpressao();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                atualizarExpressao();
            }
        });
        JScrollPane scrollExpressao = new JScrollPane(txtExpressao);
        scrollExpressao.setBorder(BorderFactory.createTitledBorder("Expressão"));
        JScrollPane scrollLinhas = new JScrollPane(new JList<>(modelLinhas));
        scrollLinhas.setBorder(BorderFactory.createTitledBorder("Linhas"));
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, scrollExpressao, scrollLinhas);
        // The expression pane gets 70% of any extra width when the split is resized.
        split.setResizeWeight(0.7);
        add(split, BorderLayout.CENTER);
    }

    private void atualizarExpressao() {
        if (linhaIndiceGerencial != null) {
            linhaIndiceGerencial.setExpressao(txtExpressao.getText());
        }
    }

    /**
     * Unlike showLinha, this only swaps the target and does not reload the text area.
     */
    public void setLinhaIndiceGerencial(LinhasIndiceGerencial linhaIndiceGerencial) {
        this.linhaIndiceGerencial = linhaIndiceGerencial;
    }

    /**
     * Shows the line's expression; later edits go to that line.
     */
    public void showLinha(LinhasIndiceGerencial linha) {
        // Detaching first stops the setText below from firing the listener into the previous line;
        // for a null argument the text area is cleared and no line is attached.
        linhaIndiceGerencial = null;
        txtExpressao.setText(linha != null ? linha.getExpressao() : null);
        // Scrolls back to the start of the newly loaded expression.
        txtExpressao.setCaretPosition(0);
        linhaIndiceGerencial = linha;
    }

    public void setLinhasIndEco(List linhas) {
        modelLinhas.clear();
        // The reference list is rebuilt from scratch, and each element must be a
        // LinhasIndiceGerencial.
        for (Object o : linhas) {
            LinhasIndiceGerencial l = (LinhasIndiceGerencial) o;
            modelLinhas.addElement(l.getIndice() + " - " + l.getDescricao());
        }
    }
}
