package mentor.gui.frame.controladoria.gestaotributos.reinf.r2060;

public class R2060ItemFrame {
}
