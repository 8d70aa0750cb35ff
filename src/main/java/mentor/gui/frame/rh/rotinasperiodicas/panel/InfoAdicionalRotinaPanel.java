package mentor.gui.frame.rh.rotinasperiodicas.panel;

public class InfoAdicionalRotinaPanel {
}
