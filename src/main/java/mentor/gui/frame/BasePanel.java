package mentor.gui.frame;

public class BasePanel {
}
