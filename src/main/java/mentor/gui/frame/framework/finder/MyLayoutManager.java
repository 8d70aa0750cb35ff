package mentor.gui.frame.framework.finder;

public class MyLayoutManager {
}
