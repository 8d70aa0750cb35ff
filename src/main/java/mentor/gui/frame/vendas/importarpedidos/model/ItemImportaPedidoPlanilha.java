package mentor.gui.frame.vendas.importarpedidos.model;

/**
 * One field of the order spreadsheet: its description, its type code and where it is read, line
 * and column as the user counts them (from 1; 0 when not mapped).
 */
public class ItemImportaPedidoPlanilha {

    private String descricao;

    private short tipo;

    private Integer linha = 0;

    private Integer coluna = 0;

    public ItemImportaPedidoPlanilha(String descricao, short tipo) {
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
