package mentor.gui.frame.rh.calculodecimoterceiro;

public class EscolherColaboradorSalario13Frame {
}
