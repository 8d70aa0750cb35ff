package mentor.gui.model;

/**
 * One entry of a screen's options menu; the screen tells the entries apart by their id.
 */
public class OptionMenu {

    private int idOption;
    private String texto;

    public static OptionMenu newInstance() {
        return new OptionMenu();
    }

    public int getIdOption() {
        return idOption;
    }

    public OptionMenu setIdOption(int idOption) {
        this.idOption = idOption;
        return this;
    }

    public String getTexto() {
        return texto;
    }

    public OptionMenu setTexto(String texto) {
        this.texto = texto;
        return this;
    }

    @Override
    public String toString() {
        return texto;
    }
}
