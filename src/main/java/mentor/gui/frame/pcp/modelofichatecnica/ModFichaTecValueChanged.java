package mentor.gui.frame.pcp.modelofichatecnica;

/**
 * Told when the value of a technical sheet's item is edited.
 */
public interface ModFichaTecValueChanged {

    void valueChanged(Object newValue, Object oldValue, int row, int column, Object item);
}
