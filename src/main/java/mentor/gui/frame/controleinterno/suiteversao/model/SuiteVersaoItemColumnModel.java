package mentor.gui.frame.controleinterno.suiteversao.model;

public class SuiteVersaoItemColumnModel {
}
