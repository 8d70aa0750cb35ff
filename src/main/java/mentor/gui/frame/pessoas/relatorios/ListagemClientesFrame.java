package mentor.gui.frame.pessoas.relatorios;

import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;

/**
 * Listing of the clients, printed with the screen's own listing report.
 */
public class ListagemClientesFrame extends RelatorioListagemFrame {
}
