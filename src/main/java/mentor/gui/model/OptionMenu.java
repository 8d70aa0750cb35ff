package mentor.gui.model;

public class OptionMenu {
}
