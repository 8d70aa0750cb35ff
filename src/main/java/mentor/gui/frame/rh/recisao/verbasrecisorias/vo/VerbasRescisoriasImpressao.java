package mentor.gui.frame.rh.recisao.verbasrecisorias.vo;

/**
 * A termination item as the termination's printed text shows it.
 */
public class VerbasRescisoriasImpressao {

    private Double referencia;

    public Double getReferencia() {
        return referencia;
    }

    public void setReferencia(Double referencia) {
        this.referencia = referencia;
    }
}
