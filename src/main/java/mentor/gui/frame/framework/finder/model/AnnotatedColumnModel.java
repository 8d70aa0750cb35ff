package mentor.gui.frame.framework.finder.model;

public class AnnotatedColumnModel {
}
