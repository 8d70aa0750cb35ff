package mentor.gui.frame.framework.main;

import com.touchcomp.basementor.model.vo.NodoGrupo;

import javax.swing.JScrollPane;

/**
 * A tab of the main window: a scroll pane around the BodyPanel that holds one screen.
 */
public class BodyScroolPanel extends JScrollPane {

    private final BodyPanel bodyPanel = new BodyPanel();

    public BodyScroolPanel() {
        setViewportView(bodyPanel);
        getVerticalScrollBar().setUnitIncrement(16);
    }

    public BodyPanel getBodyPanel() {
        return bodyPanel;
    }

    public NodoGrupo getNodoGrupo() {
        return bodyPanel.getNodoGrupo();
    }

    /**
     * Lays the tab out again once a screen has been put in it.
     */
    public void updateLinks() {
        revalidate();
        repaint();
    }
}
