package mentor.gui.frame.fiscal.spedfiscal;

public class RegSpedFiscal1400Frame {
}
