package mentor.gui.frame.controleinterno.suiteversao.auxiliar;

public class TestarBIsFrame {
}
