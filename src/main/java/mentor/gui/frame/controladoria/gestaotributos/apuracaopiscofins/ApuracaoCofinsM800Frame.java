package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins;

public class ApuracaoCofinsM800Frame {
}
