package mentor.gui.components.swing.rangeentityfinder;

public class RangeEntityFinderFrame {
}
