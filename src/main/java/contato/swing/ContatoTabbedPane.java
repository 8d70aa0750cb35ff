package contato.swing;

import java.awt.Component;

import javax.swing.JTabbedPane;

/**
 * Tabbed pane of the program's screens.
 */
public class ContatoTabbedPane extends JTabbedPane {

    public ContatoTabbedPane() {
        super();
    }

    /**
     * Selects the tab that holds the component, also where the component lies inside the tab (the
     * screens name the panel of a field), and on the way the tabs of any inner tabbed pane.
     */
    @Override
    public void setSelectedComponent(Component c) {
        Component aba = c;
        while (aba != null && aba.getParent() != this) {
            if (aba.getParent() instanceof JTabbedPane) {
                ((JTabbedPane) aba.getParent()).setSelectedComponent(aba);
            }
            aba = aba.getParent();
        }
        super.setSelectedComponent(aba != null ? aba : c);
    }
}
