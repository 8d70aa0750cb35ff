package mentor.gui.frame.framework.validacao.inserirserial;

public class AuxInsertSerial {
}
