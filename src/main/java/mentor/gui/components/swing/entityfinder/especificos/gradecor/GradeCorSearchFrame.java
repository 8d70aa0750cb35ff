package mentor.gui.components.swing.entityfinder.especificos.gradecor;

public class GradeCorSearchFrame {
}
