package mentor.gui.frame.rh.provisao.relatorio;

/**
 * Listing of the vacation provisions (vacation and its third) accumulated by each collaborator
 * of the logged company over the provisions of a period.
 */
public class ListagemProvisaoFeriasAcumuladaFrame extends ListagemProvisaoDecAcumuladaFrame {

    public ListagemProvisaoFeriasAcumuladaFrame() {
        super("ItemProvisaoFerias", "i.vlrFerias + i.vlrFerias13", "Provisão de Férias Acumulada");
    }
}
