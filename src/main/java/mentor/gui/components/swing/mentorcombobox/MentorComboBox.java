package mentor.gui.components.swing.mentorcombobox;

public class MentorComboBox {
}
