/*
 * Has the same shape as TipoEventoBlocoBPFDEC: a tipoEvento label plus thirteen Double amounts,
 * valorJaneiro to valorDezembro and valorDecimoTerceiro. The two classes share no supertype, so
 * code that fills one cannot take the other without copying field by field.
 */
package mentor.service.impl.dirf.util.model;

public class TipoEventoBlocoBPJDEC {

    /**
     * Null until set, as the only field without an initial value.
     */
    private String tipoEvento;
    /**
     * Each amount begins at 0.0. With valorJaneiro set to 100.0, valorDezembro to 20.0 and the
     * rest left alone, the thirteen getters sum to 120.0. Storing null through a setter leaves a
     * field that throws NullPointerException when unboxed.
     */
    private Double valorJaneiro = 0.0;
    private Double valorFevereiro = 0.0;
    private Double valorMarco = 0.0;
    private Double valorAbril = 0.0;
    private Double valorMaio = 0.0;
    private Double valorJunho = 0.0;
    private Double valorJulho = 0.0;
    private Double valorAgosto = 0.0;
    private Double valorSetembro = 0.0;
    private Double valorOutubro = 0.0;
    private Double valorNovembro = 0.0;
    private Double valorDezembro = 0.0;
    /**
     * Separate from the twelve monthly fields, so a twelve-month sum leaves it out.
     */
    private Double valorDecimoTerceiro = 0.0;

    public String getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(String tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public Double getValorJaneiro() {
        return valorJaneiro;
    }

    /**
     * No validation on set: negative values, NaN and null are all stored as given.
     */
    public void setValorJaneiro(Double valorJaneiro) {
        this.valorJaneiro = valorJaneiro;
    }

    public Double getValorFevereiro() {
        return valorFevereiro;
    }

    public void setValorFevereiro(Double valorFevereiro) {
        this.valorFevereiro = valorFevereiro;
    }

    public Double getValorMarco() {
        return valorMarco;
    }

    public void setValorMarco(Double valorMarco) {
        this.valorMarco = valorMarco;
    }

    public Double getValorAbril() {
        return valorAbril;
    }

    public void setValorAbril(Double valorAbril) {
        this.valorAbril = valorAbril;
    }

    public Double getValorMaio() {
        return valorMaio;
    }

    public void setValorMaio(Double valorMaio) {
        this.valorMaio = valorMaio;
    }

    public Double getValorJunho() {
        return valorJunho;
    }

    public void setValorJunho(Double valorJunho) {
        this.valorJunho = valorJunho;
    }

    public Double getValorJulho() {
        return valorJulho;
    }

    public void setValorJulho(Double valorJulho) {
        this.valorJulho = valorJulho;
    }

    public Double getValorAgosto() {
        return valorAgosto;
    }

    public void setValorAgosto(Double valorAgosto) {
        this.valorAgosto = valorAgosto;
    }

    public Double getValorSetembro() {
        return valorSetembro;
    }

    public void setValorSetembro(Double valorSetembro) {
        this.valorSetembro = valorSetembro;
    }

    public Double getValorOutubro() {
        return valorOutubro;
    }

    public void setValorOutubro(Double valorOutubro) {
        this.valorOutubro = valorOutubro;
    }

    public Double getValorNovembro() {
        return valorNovembro;
    }

    public void setValorNovembro(Double valorNovembro) {
        this.valorNovembro = valorNovembro;
    }

    public Double getValorDezembro() {
        return valorDezembro;
    }

    public void setValorDezembro(Double valorDezembro) {
        this.valorDezembro = valorDezembro;
    }

    public Double getValorDecimoTerceiro() {
        return valorDecimoTerceiro;
    }

    public void setValorDecimoTerceiro(Double valorDecimoTerceiro) {
        this.valorDecimoTerceiro = valorDecimoTerceiro;
    }
}
