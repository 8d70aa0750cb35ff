package mentor.gui.components.swing.printreportcomponent;

public interface PrintReportListener {
}
