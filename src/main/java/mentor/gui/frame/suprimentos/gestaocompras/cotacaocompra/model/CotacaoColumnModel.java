package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

public class CotacaoColumnModel {
}
