/*
 * Drops a borderless list of people under a text field while the user types. Every insert or
 * removal in the field schedules a search by name prefix, and the list is hidden when the text is
 * too short, when the field has lost focus or when nothing is found. Double-clicking, pressing
 * Enter or calling selectFirst closes the list and hands the person to the listener set with
 * setListener. Escape closes the list and gives focus back to the field.
 */
package mentor.gui.frame.financeiro.baixatitulo.selectors;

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

import com.touchcomp.basementor.model.vo.Pessoa;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * A list under a text field with the people whose name starts with what is typed there (three
 * letters at least); choosing one hands it to the listener.
 */
public class PessoaSelectorFrame extends JWindow {

    /**
     * Called with the chosen person, and only when there is a choice and a listener has been set.
     */
    public interface ClienteSelectorListener {

        void clienteSelecionado(Pessoa pessoa);
    }

    /**
     * Caps the query at 30 rows, so only the first 30 names in alphabetical order are offered.
     */
    private static final int MAX_PESSOAS = 30;

    private final JTextField field;
    private final DefaultListModel<Pessoa> model = new DefaultListModel<>();
    private final JList<Pessoa> list = new JList<>(model);
    private ClienteSelectorListener listener;

    public PessoaSelectorFrame(JTextField field) {
        // Owned by the field's window, so the list belongs to the same window as the field.
        super(SwingUtilities.getWindowAncestor(field));
        this.field = field;
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
        setFocusableWindowState(true);
        list.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // A single click only moves the selection; a double click chooses the person.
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
                    // Focus goes back to the field so typing can go on after the list closes.
                    PessoaSelectorFrame.this.field.requestFocus();
                }
            }
        });
        field.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                // The search runs later on the event thread, after the document change has
                // finished. There is no delay between keystrokes, so each insert or removal runs
                // its own query.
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
        String texto = field.getText();
        // The text is trimmed before its length is checked: " ab " becomes "ab", whose length 2
        // closes the list. The list also closes when the field no longer has focus, such as when
        // focus has moved into the list itself.
        if (texto == null || texto.trim().length() < 3 || !field.hasFocus()) {
            close();
            return;
        }
        List<Pessoa> pessoas = CoreBdUtil.getInstance().getSession()
                .createQuery("from Pessoa p where upper(p.nome) like :nome order by p.nome", Pessoa.class)
                .setParameter("nome", texto.trim().toUpperCase() + "%")
                .setMaxResults(MAX_PESSOAS)
                .list();
        // Old results are removed before the new ones are added, so the list never mixes two
        // searches.
        model.clear();
        for (Pessoa p : pessoas) {
            model.addElement(p);
        }
        if (model.isEmpty()) {
            close();
            return;
        }
        Point p = field.getLocationOnScreen();
        // Placed right under the field, at least 300 pixels wide and 200 high. A field 250 pixels
        // wide gets a list 300 wide; a field 400 wide gets a list 400 wide.
        setBounds(p.x, p.y + field.getHeight(), Math.max(field.getWidth(), 300), 200);
        setVisible(true);
    }

    private void selecionar(Pessoa pessoa) {
        // The list is closed before the listener runs, so the listener sees it already hidden.
        close();
        if (pessoa != null && listener != null) {
            listener.clienteSelecionado(pessoa);
        }
    }

    public void setListener(ClienteSelectorListener listener) {
        this.listener = listener;
    }

    public void close() {
        setVisible(false);
    }

    /**
     * Chooses the first result without the user touching the list. It does nothing when the last
     * search found nobody.
     */
    public void selectFirst() {
        if (!model.isEmpty()) {
            selecionar(model.getElementAt(0));
        }
    }

    @Override
    public void requestFocus() {
        // Acts only while the list is shown. It moves focus into the list and selects the first
        // row, so Enter can choose it at once.
        if (isVisible()) {
            list.requestFocus();
            if (list.getSelectedIndex() < 0 && !model.isEmpty()) {
                list.setSelectedIndex(0);
            }
        }
    }
}
