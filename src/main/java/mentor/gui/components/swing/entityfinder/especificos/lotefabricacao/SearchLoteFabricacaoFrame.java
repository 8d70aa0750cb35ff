package mentor.gui.components.swing.entityfinder.especificos.lotefabricacao;

public class SearchLoteFabricacaoFrame {
}
