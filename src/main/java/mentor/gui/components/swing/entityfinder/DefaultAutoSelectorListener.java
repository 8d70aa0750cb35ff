package mentor.gui.components.swing.entityfinder;

/**
 * Told which row the user picked among the suggestions; the row's first value is the
 * identifier.
 */
public interface DefaultAutoSelectorListener {

    void registroSelecionado(Object[] selecionado);
}
