package mentor.gui.components.swing.mutablecomp;

public class MutableComponent {
}
