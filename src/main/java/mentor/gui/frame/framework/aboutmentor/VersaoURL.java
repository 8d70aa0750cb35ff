/*
 * Holds a version's code, sub-code and address. Only the beta flag can change after construction,
 * and it starts as false.
 */
package mentor.gui.frame.framework.aboutmentor;

/**
 * A published version of the program and the address of its change report.
 */
public class VersaoURL {

    private Integer codigoVersao;
    private Integer subCodigoVersao;
    private String url;
    private Boolean beta = false;

    public VersaoURL(Integer codigoVersao, Integer subCodigoVersao, String url) {
        this.codigoVersao = codigoVersao;
        this.subCodigoVersao = subCodigoVersao;
        this.url = url;
    }

    public Integer getCodigoVersao() {
        return codigoVersao;
    }

    public Integer getSubCodigoVersao() {
        return subCodigoVersao;
    }

    public String getUrl() {
        return url;
    }

    public Boolean getBeta() {
        return beta;
    }

    public void setBeta(Boolean beta) {
        this.beta = beta;
    }

    @Override
    public String toString() {
        // Example: code 5, sub-code 12 and beta true give "Versão 5.12 (beta)". A null beta counts
        // as not beta.
        return "Versão " + codigoVersao + "." + subCodigoVersao + (Boolean.TRUE.equals(beta) ? " (beta)" : "");
    }
}
