package mentor.gui.frame.framework.web;

public class WebERPInstructionsDialogFrame {
}
