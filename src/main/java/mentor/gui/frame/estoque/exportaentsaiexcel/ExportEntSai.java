package mentor.gui.frame.estoque.exportaentsaiexcel;

/**
 * A column that an export to a spreadsheet may write: its position, its heading and whether the
 * user chose it.
 */
public class ExportEntSai {

    private int index;

    private String descricao;

    private boolean export;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public boolean getExport() {
        return export;
    }

    public void setExport(boolean export) {
        this.export = export;
    }
}
