package mentor.gui.frame.patrimonio.baixabem;

public class BaixaBemFrame2 {
}
