/*
 * Typing in the field restarts a 300 ms one-shot timer. When the timer fires, search runs the
 * query in a SwingWorker away from the event thread and, back on that thread, shows the rows in a
 * non-focusable window under the field. Each search takes a new id, and close also advances the
 * counter, so a late result from an older or cancelled search is dropped. The key listener acts
 * only while the window is showing, to move the selection, select a row or close the list.
 * Selecting hands the raw row to the listener with selecting raised, so text the listener writes
 * into the field does not start another search.
 */
package mentor.gui.components.swing.entityfinder;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoTextField;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JWindow;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * List of suggestions under a text field: as the user types, the query runs and the matching
 * rows show; Enter or a click hands the chosen row to the listener, Escape closes the list.
 */
public class DefaultAutoSelectorFrame {

    private final TLogger logger = TLogger.get(getClass());
    private final ContatoTextField field;
    private final DefaultAutoSelectorQuery query;
    private final DefaultListModel<String> model = new DefaultListModel<>();
    private final JList<String> list = new JList<>(model);
    /**
     * Rows as the query returned them, index-aligned with the display strings in model; select
     * maps the list index back through this list.
     */
    private final List<Object[]> rows = new ArrayList<>();
    private final Timer timer;
    private JWindow window;
    private DefaultAutoSelectorListener listener;
    /**
     * True only while the listener is handling a selection.
     */
    private boolean selecting;
    /**
     * Advanced by every search and every close; done compares its own id with it to discard stale
     * results.
     */
    private int searchId;

    public DefaultAutoSelectorFrame(ContatoTextField field, DefaultAutoSelectorQuery query) {
        this.field = field;
        this.query = query;
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Each keystroke restarts this one-shot timer, so the query runs once, 300 ms after typing
        // pauses. Typing "abc" quickly therefore gives a single search for "abc" rather than
        // three.
        timer = new Timer(300, e -> search());
        timer.setRepeats(false);
        field.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                typed();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                typed();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
            }
        });
        field.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                // While the list is hidden, the arrow keys, Enter and Escape reach the field
                // untouched.
                if (!isShowing()) {
                    return;
                }
                if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                    // The selection is clamped to the last row; with 3 rows at index 2, Down gives
                    // min(3, 2) = 2. With no selection (-1), Down goes to row 0.
                    list.setSelectedIndex(Math.min(list.getSelectedIndex() + 1, model.size() - 1));
                    e.consume();
                } else if (e.getKeyCode() == KeyEvent.VK_UP) {
                    // Up from row 0 stays on row 0.
                    list.setSelectedIndex(Math.max(list.getSelectedIndex() - 1, 0));
                    e.consume();
                } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    select();
                    // Consuming the key keeps the field's other key handling from also acting on
                    // it.
                    e.consume();
                } else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    close();
                    e.consume();
                }
            }
        });
        list.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                select();
            }
        });
    }

    public void setListener(DefaultAutoSelectorListener listener) {
        this.listener = listener;
    }

    private void typed() {
        // Text set by the program (a selection shown) starts no search.
        if (selecting || !field.isFocusOwner() || !field.isEditable() || !field.isEnabled()) {
            return;
        }
        timer.restart();
    }

    private void search() {
        // The text is read here on the event thread, since the background task must not read the
        // Swing field.
        final String text = field.getText();
        final int id = ++searchId;
        new SwingWorker<List<Object[]>, Void>() {
            @Override
            protected List<Object[]> doInBackground() throws Exception {
                return query.find(text);
            }

            @Override
            protected void done() {
                // done runs on the event thread. If a later search or a close has changed
                // searchId, this result is dropped: search 4 still running when typing starts
                // search 5 finishes with id 4 ≠ 5 and is ignored.
                if (id != searchId) {
                    return;
                }
                try {
                    // get rethrows a failure of the query wrapped in an exception; it is logged
                    // and the list is closed.
                    show(get());
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    close();
                }
            }
        }.execute();
    }

    private void show(List<Object[]> found) {
        rows.clear();
        model.clear();
        rows.addAll(found);
        for (Object[] row : found) {
            StringBuilder text = new StringBuilder();
            // Column 0 is the identifier and is not shown. The other columns are joined with " -
            // ", so {7, "ABC", "Blue"} becomes "ABC - Blue". A row holding only the identifier
            // shows the identifier itself.
            for (int i = 1; i < row.length; i++) {
                if (text.length() > 0) {
                    text.append(" - ");
                }
                text.append(row[i]);
            }
            model.addElement(text.length() > 0 ? text.toString() : String.valueOf(row[0]));
        }
        // An empty result closes the list. So does a field that is no longer on screen, where
        // getLocationOnScreen below would throw.
        if (rows.isEmpty() || !field.isShowing()) {
            close();
            return;
        }
        if (window == null) {
            window = new JWindow(SwingUtilities.getWindowAncestor(field));
            window.getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
            // A non-focusable window leaves focus in the text field, so the user keeps typing
            // while the field's key listener drives the list.
            window.setFocusableWindowState(false);
        }
        Point p = field.getLocationOnScreen();
        // The width is the field's width or 300, whichever is larger. The height is 18 per row
        // plus 6, capped at 200: 5 rows give 96, and 20 rows give 200 with scrolling.
        window.setBounds(p.x, p.y + field.getHeight(), Math.max(field.getWidth(), 300), Math.min(200, 18 * rows.size() + 6));
        // The first row is preselected so that Enter straight away picks it.
        list.setSelectedIndex(0);
        window.setVisible(true);
    }

    private void select() {
        int index = list.getSelectedIndex();
        // A click on an empty list, or no selection, gives an index of -1 and does nothing.
        if (index < 0 || index >= rows.size()) {
            return;
        }
        Object[] row = rows.get(index);
        // Closing before notifying also advances searchId, so a search still running cannot reopen
        // the list over the selection.
        close();
        if (listener != null) {
            selecting = true;
            try {
                listener.registroSelecionado(row);
            } finally {
                // Resetting in finally means a listener that throws does not leave later typing
                // unable to search.
                selecting = false;
            }
        }
    }

    public boolean isShowing() {
        return window != null && window.isVisible();
    }

    /**
     * Whether the list is open with suggestions in it.
     */
    public boolean isShowingWithItens() {
        return isShowing() && !rows.isEmpty();
    }

    public void close() {
        // Stopping the timer and advancing searchId ensure that neither a pending search nor one
        // already running reopens the list. The window is hidden and kept for reuse.
        timer.stop();
        searchId++;
        if (window != null) {
            window.setVisible(false);
        }
    }
}
