package mentor.gui.frame.framework.main;

import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
import com.touchcomp.basementor.model.vo.NodoGrupo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.List;

import javax.swing.SwingUtilities;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

/**
 * Holds the screen opened from the menu, with the state (0 browsing, 1 editing, 2 new...) that the
 * toolbar has put it in.
 */
public class BodyPanel extends ContatoPanel {

    private static final TLogger logger = TLogger.get(BodyPanel.class);
    private Component content;
    private NodoGrupo nodoGrupo;
    private BusinessIntelligenceTemp businessIntelligence;
    private int currentState = 0;

    public BodyPanel() {
        setLayout(new BorderLayout());
    }

    /**
     * Shows the screen opened from the menu and lets it load what it needs (afterShow) once the
     * opening has cleared it; a screen whose data is missing tells the user what to register first.
     * A caller that loads records into the screen (a link) runs afterShow itself, before them.
     */
    public void putPanel(Container panel, NodoGrupo nodoGrupo) {
        this.nodoGrupo = nodoGrupo;
        setContent(panel);
        if (panel instanceof AfterShow) {
            BasePanel base = panel instanceof BasePanel ? (BasePanel) panel : null;
            List lista = base != null ? base.getList() : null;
            Object atual = base != null ? base.getCurrentObject() : null;
            SwingUtilities.invokeLater(() -> {
                if (content != panel || (base != null && (lista != base.getList() || atual != base.getCurrentObject()))) {
                    return;
                }
                try {
                    ((AfterShow) panel).afterShow();
                } catch (FrameDependenceException ex) {
                    DialogsHelper.showInfo(ex.getMessage());
                } catch (RuntimeException ex) {
                    // shown as the opening shows a screen that fails
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showInfo(ex.getMessage());
                }
                // the toolbar learns of the record that afterShow loaded
                if (MainFrame.getInstance().getBodyPanel() == this) {
                    ManageComponents.manageButtonsState(currentState, MainFrame.getInstance().getBodyScroolPanel());
                }
            });
        }
    }

    public void putPanel(Container panel, BusinessIntelligenceTemp businessIntelligence) {
        this.businessIntelligence = businessIntelligence;
        setContent(panel);
    }

    private void setContent(Component panel) {
        removeAll();
        content = panel;
        currentState = 0;
        if (panel != null) {
            add(panel, BorderLayout.CENTER);
        }
        revalidate();
        repaint();
    }

    public Component getContent() {
        return content;
    }

    public void clear() {
        setContent(null);
    }

    public NodoGrupo getNodoGrupo() {
        return nodoGrupo;
    }

    public void setNodoGrupo(NodoGrupo nodoGrupo) {
        this.nodoGrupo = nodoGrupo;
    }

    public BusinessIntelligenceTemp getBusinessIntelligence() {
        return businessIntelligence;
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }
}
