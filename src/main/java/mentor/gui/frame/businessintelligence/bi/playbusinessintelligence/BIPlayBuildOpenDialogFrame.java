package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence;

public class BIPlayBuildOpenDialogFrame {
}
