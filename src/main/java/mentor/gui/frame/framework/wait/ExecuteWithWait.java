package mentor.gui.frame.framework.wait;

public class ExecuteWithWait {
}
