package mentor.gui.frame.patrimonio.bem;

public class BemFrameMigWEB {
}
