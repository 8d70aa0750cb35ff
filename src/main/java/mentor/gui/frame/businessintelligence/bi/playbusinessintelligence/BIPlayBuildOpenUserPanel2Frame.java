package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence;

public class BIPlayBuildOpenUserPanel2Frame {
}
