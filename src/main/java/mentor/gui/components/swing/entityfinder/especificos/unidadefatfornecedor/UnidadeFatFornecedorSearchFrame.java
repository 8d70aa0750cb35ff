package mentor.gui.components.swing.entityfinder.especificos.unidadefatfornecedor;

public class UnidadeFatFornecedorSearchFrame {
}
