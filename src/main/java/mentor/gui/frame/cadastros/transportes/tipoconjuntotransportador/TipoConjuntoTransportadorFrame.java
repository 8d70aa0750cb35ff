package mentor.gui.frame.cadastros.transportes.tipoconjuntotransportador;

import mentor.gui.frame.BasePanel;

public class TipoConjuntoTransportadorFrame extends BasePanel {
}
