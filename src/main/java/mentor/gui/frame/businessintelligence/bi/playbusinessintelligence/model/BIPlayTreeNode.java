package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.model;

public class BIPlayTreeNode {
}
