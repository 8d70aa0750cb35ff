package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.listener;

public class BIPlayGenerateListener {
}
