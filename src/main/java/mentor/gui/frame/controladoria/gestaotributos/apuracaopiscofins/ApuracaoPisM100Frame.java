package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins;

public class ApuracaoPisM100Frame {
}
