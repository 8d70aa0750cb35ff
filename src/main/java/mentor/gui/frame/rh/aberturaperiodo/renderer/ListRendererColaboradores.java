package mentor.gui.frame.rh.aberturaperiodo.renderer;

public class ListRendererColaboradores {
}
