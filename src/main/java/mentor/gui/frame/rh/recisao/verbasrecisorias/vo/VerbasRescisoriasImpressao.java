package mentor.gui.frame.rh.recisao.verbasrecisorias.vo;

public class VerbasRescisoriasImpressao {
}
