/*
 * Implements a type-ahead client picker attached to a text field. Each key released in the field
 * reruns a name search on active clients' billing units and shows up to 100 matches in a window
 * just below the field. Enter or a double-click in the table, or selectFirst, hides the window,
 * passes the selected unit to the listener and clears the table. The window is built on the first
 * search and reused afterwards. Only requestFocus makes it focusable, so the keyboard can enter
 * the list.
 */
package mentor.gui.frame.vendas.pedidootimizado.selectors;

import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JWindow;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * Popup under a text field listing the active clients' billing units whose name holds the typed
 * text; the chosen one goes to the listener.
 */
public class ClienteSelectorFrame extends JPanel {

    private final JTextField jTextField;
    private final ContatoTable tblDados = new ContatoTable();
    private ClienteSelectorListener listener;
    /**
     * Null until the first search; after that, the same window is shown and hidden.
     */
    private JWindow currentWindow;

    public ClienteSelectorFrame(JTextField text) {
        super(new BorderLayout());
        this.jTextField = text;
        tblDados.setModel(new UnidadeFatTableModel());
        tblDados.setColumnModel(new UnidadeFatColumnModel());
        tblDados.setGetOutTableLastCell(false);
        tblDados.setProcessFocusFirstCell(false);
        add(new JScrollPane(tblDados), BorderLayout.CENTER);
        setFocusable(false);
        tblDados.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    selecionar();
                } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    close();
                }
            }
        });
        tblDados.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    selecionar();
                }
            }
        });
        text.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                int k = e.getKeyCode();
                // Navigation and function keys leave the list as it is.
                if (k == KeyEvent.VK_ENTER || k == KeyEvent.VK_DOWN || (k >= KeyEvent.VK_F1 && k <= KeyEvent.VK_F12)) {
                    return;
                }
                // Escape, or a field that is empty or blank after trimming, hides the list. Any
                // other key with at least one character searches again, so typing "ab" runs one
                // query for "a" and another for "ab".
                if (k != KeyEvent.VK_ESCAPE && jTextField.getText() != null && jTextField.getText().trim().length() >= 1) {
                    showOptions(jTextField.getText().trim());
                } else {
                    close();
                }
            }
        });
    }

    private void showOptions(String text) {
        // The match ignores case and can fall anywhere in the name: "sil" becomes "%SIL%" and is
        // compared with the upper-cased person name. Only clients whose ativo is 1 are kept, with
        // at most 100 rows ordered by name.
        List<UnidadeFatCliente> found = CoreBdUtil.getInstance().getSession()
                .createQuery("from UnidadeFatCliente u where upper(u.pessoa.nome) like :nome and u.cliente.ativo = :ativo order by u.pessoa.nome", UnidadeFatCliente.class)
                .setParameter("nome", "%" + text.toUpperCase() + "%")
                .setParameter("ativo", (short) 1)
                .setMaxResults(100)
                .list();
        tblDados.addRows(found, false);
        if (currentWindow == null) {
            currentWindow = new JWindow(MainFrame.getInstance());
            currentWindow.setContentPane(this);
        }
        // Size and position are set only when the window is about to appear, so a list already
        // open stays in place as the text changes. It takes the field's width and a height of 300,
        // and sits right under the field.
        if (!currentWindow.isVisible()) {
            Point location = jTextField.getLocationOnScreen();
            Dimension dimension = new Dimension(jTextField.getWidth(), 300);
            currentWindow.setSize(dimension);
            currentWindow.setLocation(location.x, location.y + jTextField.getHeight());
            // Not focusable, so typing goes on in the text field while the list is open.
            currentWindow.setFocusableWindowState(false);
            currentWindow.setVisible(true);
        }
    }

    private void selecionar() {
        UnidadeFatCliente un = (UnidadeFatCliente) tblDados.getSelectedObject();
        if (un != null) {
            // The window is hidden and focus leaves the field before the listener runs. The table
            // is emptied only after the listener returns.
            close();
            jTextField.transferFocus();
            if (listener != null) {
                listener.clienteSelecionado(un);
            }
            tblDados.clear();
        }
    }

    /**
     * Accepts the top match without the keyboard entering the list. With no rows, nothing happens.
     */
    public void selectFirst() {
        if (!tblDados.getObjects().isEmpty()) {
            tblDados.setSelectRows(0, 0);
            selecionar();
        }
    }

    public void close() {
        if (currentWindow != null) {
            currentWindow.setVisible(false);
        }
    }

    /**
     * Whether the list is shown.
     */
    @Override
    public boolean isVisible() {
        // Returns false before the first search as well as while the window is hidden, so this
        // reports the popup rather than the panel's own state.
        return currentWindow != null && currentWindow.isVisible();
    }

    /**
     * Moves the keyboard into the list, on its first row, when it is shown.
     */
    @Override
    public void requestFocus() {
        if (currentWindow == null || !currentWindow.isVisible()) {
            return;
        }
        // This is the only place the window is made focusable, reversing the state set when it was
        // shown, so the table can take keys and its Enter and Escape handling works.
        currentWindow.setFocusableWindowState(true);
        currentWindow.requestFocusInWindow();
        tblDados.requestFocus();
        tblDados.setSelectRows(0, 0);
    }

    public void setListener(ClienteSelectorListener listener) {
        this.listener = listener;
    }

    public static interface ClienteSelectorListener {

        void clienteSelecionado(UnidadeFatCliente c);
    }

    /**
     * Each row is a UnidadeFatCliente: identifier, person name, and the CNPJ from the person's
     * complemento. The cell is null when the person or the complemento is missing.
     */
    private static class UnidadeFatTableModel extends StandardTableModel {

        UnidadeFatTableModel() {
            super(null);
        }

        @Override
        public int getColumnCount() {
            return 3;
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            return columnIndex == 0 ? Long.class : String.class;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            UnidadeFatCliente u = (UnidadeFatCliente) getObject(rowIndex);
            switch (columnIndex) {
                case 0:
                    return u.getIdentificador();
                case 1:
                    return u.getPessoa() != null ? u.getPessoa().getNome() : null;
                case 2:
                    return u.getPessoa() != null && u.getPessoa().getComplemento() != null ? u.getPessoa().getComplemento().getCnpj() : null;
            }
            return null;
        }
    }

    private static class UnidadeFatColumnModel extends StandardColumnModel {

        UnidadeFatColumnModel() {
            addColumn(criaColuna(0, 8, true, "Id."));
            addColumn(criaColuna(1, 40, true, "Cliente"));
            addColumn(criaColuna(2, 15, true, "CNPJ/CPF"));
        }
    }
}
