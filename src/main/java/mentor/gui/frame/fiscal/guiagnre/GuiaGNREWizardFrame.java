package mentor.gui.frame.fiscal.guiagnre;

public class GuiaGNREWizardFrame {
}
