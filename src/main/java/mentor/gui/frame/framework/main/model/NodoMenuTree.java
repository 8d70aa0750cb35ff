package mentor.gui.frame.framework.main.model;

public class NodoMenuTree {
}
