/*
 * Navigation tool bar whose four buttons call first, prior, next or last on the panel given to
 * setBasePanel. After each move, and whenever a new panel is set, the buttons are enabled again
 * from the panel's isListEmpty, isFirst and isLast. With no panel set, or with an empty list,
 * every button is off and a click does nothing.
 */
package contato.swing;

import contato.controller.ContatoBasePanelInterface;

/**
 * Tool bar that only moves through the objects of a panel's list.
 */
public class ContatoToolbarNavigator extends ContatoToolbar {

    private ContatoBasePanelInterface basePanel;
    private final ContatoButton btnFirst = new ContatoButton("<<");
    private final ContatoButton btnPrior = new ContatoButton("<");
    private final ContatoButton btnNext = new ContatoButton(">");
    private final ContatoButton btnLast = new ContatoButton(">>");

    public ContatoToolbarNavigator() {
        super();
        for (ContatoButton b : new ContatoButton[]{btnFirst, btnPrior, btnNext, btnLast}) {
            b.setDontController();
            b.setFocusable(false);
            add(b);
        }
        btnFirst.addActionListener(e -> move(0));
        btnPrior.addActionListener(e -> move(1));
        btnNext.addActionListener(e -> move(2));
        btnLast.addActionListener(e -> move(3));
        manageButtons();
    }

    public void setBasePanel(ContatoBasePanelInterface basePanel) {
        this.basePanel = basePanel;
        manageButtons();
    }

    /**
     * where is 0 for first, 1 for prior and 2 for next; any other value, here 3, goes to last.
     */
    private void move(int where) {
        if (basePanel == null) {
            return;
        }
        if (where == 0) {
            basePanel.first();
        } else if (where == 1) {
            basePanel.prior();
        } else if (where == 2) {
            basePanel.next();
        } else {
            basePanel.last();
        }
        manageButtons();
    }

    private void manageButtons() {
        boolean move = basePanel != null && !basePanel.isListEmpty();
        // move is checked first, so isFirst and isLast are never called on a null panel; on the
        // first object, << and < are off while > and >> stay on.
        btnFirst.setEnabled(move && !basePanel.isFirst());
        btnPrior.setEnabled(move && !basePanel.isFirst());
        btnNext.setEnabled(move && !basePanel.isLast());
        btnLast.setEnabled(move && !basePanel.isLast());
    }
}
