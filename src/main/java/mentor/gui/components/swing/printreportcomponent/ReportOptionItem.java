package mentor.gui.components.swing.printreportcomponent;

/**
 * A way to put a report out: its name and its code for RelatorioService.export.
 */
public class ReportOptionItem {

    private final String descricao;
    private final int opcao;

    public ReportOptionItem(String descricao, int opcao) {
        this.descricao = descricao;
        this.opcao = opcao;
    }

    public String getDescricao() {
        return descricao;
    }

    public int getOpcao() {
        return opcao;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
