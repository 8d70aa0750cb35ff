package mentor.gui.frame.vendas.pedidocomerciobalcao;

public interface OuvirEventosTeclado {
}
