package mentor.gui.frame.framework.main.simultaneostasks;

import javax.swing.JComponent;

/**
 * A task that runs in the background while the user goes on working; the main window starts it.
 * With LOCK_SCREEN the component given stays disabled until the task ends.
 */
public abstract class MentorRunnable implements Runnable {

    public static final int LOCK_SCREEN = 1;

    private final String identificador;
    private final String descricao;
    private JComponent component;
    private int stateScreen;

    public MentorRunnable(String identificador, String descricao) {
        this.identificador = identificador;
        this.descricao = descricao;
    }

    public MentorRunnable(String identificador, String descricao, int stateScreen, JComponent component) {
        this(identificador, descricao);
        this.stateScreen = stateScreen;
        this.component = component;
    }

    public String getIdentificador() {
        return identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public JComponent getComponent() {
        return component;
    }

    public void setComponent(JComponent component) {
        this.component = component;
    }

    public int getStateScreen() {
        return stateScreen;
    }

    public void setStateScreen(int stateScreen) {
        this.stateScreen = stateScreen;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
