package mentor.gui.frame.vendas.tabelaprecobase.operacoesbalanca;

/**
 * A file the scale's software imports: its type (0 items, 1 sectors) and its description.
 */
public class OperacoesBalanca {

    private final Short tipo;
    private final String descricao;

    public OperacoesBalanca(Short tipo, String descricao) {
        this.tipo = tipo;
        this.descricao = descricao;
    }

    public Short getTipo() {
        return tipo;
    }

    public String getDescricao() {
        return descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
