package mentor.gui.components.swing.mentorcombobox.listeners;

/**
 * Told before and after a combo box reloads its objects; source is the combo box.
 */
public interface ComboBoxUpdateListener {

    void beforeUpdateComboBox(Object source);

    void afterUpdateComboBox(Object source);
}
