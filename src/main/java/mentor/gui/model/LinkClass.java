package mentor.gui.model;

public class LinkClass {
}
