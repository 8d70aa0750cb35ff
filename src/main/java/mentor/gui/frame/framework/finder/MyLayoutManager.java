package mentor.gui.frame.framework.finder;

import ar.com.fdvs.dj.core.layout.ClassicLayoutManager;

/**
 * Lays out the printed search: a plain DynamicJasper layout.
 */
public class MyLayoutManager extends ClassicLayoutManager {
}
