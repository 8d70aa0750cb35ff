package mentor.gui.frame.rh.recisao.homolognet;

public class BuscarFormulaFrame {
}
