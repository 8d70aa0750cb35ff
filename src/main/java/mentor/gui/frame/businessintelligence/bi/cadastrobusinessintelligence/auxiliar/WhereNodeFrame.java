package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar;

public class WhereNodeFrame {
}
