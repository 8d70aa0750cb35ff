package mentor.gui.components.swing.printreportcomponent;

/**
 * The screen that makes a report when its print panel is used; name is the panel's name (the
 * screen's field that holds it), op the output chosen.
 */
public interface PrintReportListener {

    boolean isValidBeforePrint(String name);

    void print(String name, int op);
}
