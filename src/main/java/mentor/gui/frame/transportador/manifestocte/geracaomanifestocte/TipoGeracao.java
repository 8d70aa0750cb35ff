/*
 * An empty class: it declares no fields and no methods.
 */
package mentor.gui.frame.transportador.manifestocte.geracaomanifestocte;

public class TipoGeracao {
}
