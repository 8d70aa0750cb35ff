package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence;

public class BusinessIntelligenceFrame {
}
