package mentor.gui.frame.framework.wait;

/**
 * A task that runs while a wait message is shown; see ThreadExecuteWithWait.
 */
public abstract class ExecuteWithWait {

    public abstract void execute();
}
