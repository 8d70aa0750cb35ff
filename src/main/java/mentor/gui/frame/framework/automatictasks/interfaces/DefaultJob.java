package mentor.gui.frame.framework.automatictasks.interfaces;

public interface DefaultJob {
}
