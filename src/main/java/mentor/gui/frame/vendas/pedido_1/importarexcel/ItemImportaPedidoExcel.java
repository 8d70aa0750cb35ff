package mentor.gui.frame.vendas.pedido_1.importarexcel;

/**
 * A field the spreadsheet import reads: its description, its type and the row and column (both
 * 1-based) where it is found.
 */
public class ItemImportaPedidoExcel {

    private final String descricao;
    private final short tipo;
    private Integer linha = 1;
    private Integer coluna = 1;

    public ItemImportaPedidoExcel(String descricao, short tipo) {
        this.descricao = descricao;
        this.tipo = tipo;
    }

    public String getDescricao() {
        return descricao;
    }

    public short getTipo() {
        return tipo;
    }

    public Integer getLinha() {
        return linha;
    }

    public void setLinha(Integer linha) {
        this.linha = linha;
    }

    public Integer getColuna() {
        return coluna;
    }

    public void setColuna(Integer coluna) {
        this.coluna = coluna;
    }
}
