package mentor.gui.frame.rh.recisao.verbasrecisorias.model;

public class VerbasRescisaoTableModel {
}
