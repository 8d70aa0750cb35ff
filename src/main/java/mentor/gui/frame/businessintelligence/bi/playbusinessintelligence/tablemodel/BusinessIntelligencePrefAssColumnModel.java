package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.tablemodel;

public class BusinessIntelligencePrefAssColumnModel {
}
