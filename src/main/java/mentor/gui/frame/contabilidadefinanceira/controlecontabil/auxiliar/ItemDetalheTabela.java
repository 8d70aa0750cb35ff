package mentor.gui.frame.contabilidadefinanceira.controlecontabil.auxiliar;

import java.awt.Color;

/**
 * A column of the control table: its header (html), width and colour, and the getter of the
 * period values (methodName) read from the value at indexList of each line.
 */
public class ItemDetalheTabela {

    private final int indexColumn;
    private final String header;
    private final boolean resizable;
    private final int width;
    private final String methodName;
    private final int indexList;
    private final Color color;

    public ItemDetalheTabela(int indexColumn, String header, boolean resizable, int width, String methodName, int indexList, Color color) {
        this.indexColumn = indexColumn;
        this.header = header;
        this.resizable = resizable;
        this.width = width;
        this.methodName = methodName;
        this.indexList = indexList;
        this.color = color;
    }

    public int getIndexColumn() {
        return indexColumn;
    }

    public String getHeader() {
        return header;
    }

    public boolean isResizable() {
        return resizable;
    }

    public int getWidth() {
        return width;
    }

    public String getMethodName() {
        return methodName;
    }

    public int getIndexList() {
        return indexList;
    }

    public Color getColor() {
        return color;
    }
}
