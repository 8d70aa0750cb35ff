package mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente;

public class UnidadeFatClienteSearchFrame {
}
