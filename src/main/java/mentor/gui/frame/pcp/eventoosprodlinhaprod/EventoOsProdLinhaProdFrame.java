package mentor.gui.frame.pcp.eventoosprodlinhaprod;

public class EventoOsProdLinhaProdFrame {

    /**
     * Called when the communiqué items change; this placeholder frame holds no OS/SubOS code
     * fields to enable or disable.
     */
    public void habilitarDesabilitarCodOsSubOs() {
    }
}
