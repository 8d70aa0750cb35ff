package mentor.gui.frame.framework.main;

public interface MentorKeyListener {
}
