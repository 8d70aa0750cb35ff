package mentor.gui.controller.action;

public class BusinessIntelligenceAction {
}
