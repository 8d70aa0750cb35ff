package mentor.gui.frame.cadastros.transportes.tipomedidacarga;

import mentor.gui.frame.BasePanel;

public class TipoMedidaCargaCteFrame extends BasePanel {
}
