/*
 * Keeps a popup list of payment methods tied to a text field. Every insertion into or removal from
 * the field's document queues a search. The search refills the list model from the database and
 * shows the window just below the field, or hides it when nothing matches or the field has lost
 * focus. A double click or Enter closes the popup and passes the chosen method to the listener
 * given to setListener. Escape closes it and returns focus to the field.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.selectors;

import com.touchcomp.basementor.model.vo.FormasPagCupomFiscal;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * A list under a text field with the payment methods whose description starts with what is typed
 * there (all of them for an empty field); choosing one hands it to the listener.
 */
public class FormasPagCPFiscalSelectorFrame extends JWindow {

    public interface FormasPagCPFiscalSelectorListener {

        void formasPagCupomFiscalSelecionada(FormasPagCupomFiscal formasPag);
    }

    private final JTextField field;
    private final DefaultListModel<FormasPagCupomFiscal> model = new DefaultListModel<>();
    private final JList<FormasPagCupomFiscal> list = new JList<>(model);
    private FormasPagCPFiscalSelectorListener listener;

    public FormasPagCPFiscalSelectorFrame(JTextField field) {
        // The popup is owned by the field's window, so the field should already sit inside a
        // window when this is constructed.
        super(SwingUtilities.getWindowAncestor(field));
        this.field = field;
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
        setFocusableWindowState(true);
        list.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    selecionar(list.getSelectedValue());
                }
            }
        });
        list.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    selecionar(list.getSelectedValue());
                } else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    close();
                    FormasPagCPFiscalSelectorFrame.this.field.requestFocus();
                }
            }
        });
        field.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                // Each insertion or removal queues its own search on the event thread, so typing
                // three characters queues three database queries.
                SwingUtilities.invokeLater(() -> pesquisar());
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                SwingUtilities.invokeLater(() -> pesquisar());
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
            }
        });
    }

    private void pesquisar() {
        // A change made while the field lacks focus hides the popup instead of searching; text set
        // by code while focus is elsewhere is one example.
        if (!field.hasFocus()) {
            close();
            return;
        }
        String texto = field.getText() == null ? "" : field.getText().trim().toUpperCase();
        // The text is bound as a parameter with a trailing %, which makes it a prefix match;
        // typing " din " searches "DIN%". A % or _ typed by the user still acts as a wildcard.
        List<FormasPagCupomFiscal> formas = CoreBdUtil.getInstance().getSession()
                .createQuery("from FormasPagCupomFiscal f where upper(f.descricao) like :descricao order by f.descricao", FormasPagCupomFiscal.class)
                .setParameter("descricao", texto + "%")
                .list();
        model.clear();
        for (FormasPagCupomFiscal f : formas) {
            model.addElement(f);
        }
        if (model.isEmpty()) {
            close();
            return;
        }
        Point p = field.getLocationOnScreen();
        // The popup goes directly under the field and is at least 300 pixels wide and 200 high, so
        // a 120-pixel field still gets a 300-pixel list.
        setBounds(p.x, p.y + field.getHeight(), Math.max(field.getWidth(), 300), 200);
        setVisible(true);
    }

    private void selecionar(FormasPagCupomFiscal forma) {
        close();
        if (forma != null && listener != null) {
            listener.formasPagCupomFiscalSelecionada(forma);
        }
    }

    public void setListener(FormasPagCPFiscalSelectorListener listener) {
        this.listener = listener;
    }

    public void close() {
        setVisible(false);
    }

    /**
     * Opens the list for the typed text when it is closed and moves the focus to it.
     */
    @Override
    public void requestFocus() {
        // Searches first when the popup is hidden. If that search finds nothing, or the field
        // lacks focus, the popup stays hidden and focus does not move.
        if (!isVisible()) {
            pesquisar();
        }
        if (isVisible()) {
            list.requestFocus();
            if (list.getSelectedIndex() < 0 && !model.isEmpty()) {
                list.setSelectedIndex(0);
            }
        }
    }
}
