package mentor.gui.frame.cadastros.controladoria.tributos.codigoatividadeevpiscofins.model;

public class NcmColumnModel {
}
