/*
 * Holds IRRF amounts for one CPF, payment date and tipoColaborador code, kept in four separate
 * amount fields. getMes derives the payment month from the stored date.
 */
package mentor.service.impl.dirf.util.versao2019;

import java.util.Calendar;
import java.util.Date;

public class DirfValoresIRRFPer {

    private String cpf;
    private Date dataPagamento;
    private Long tipoColaborador;
    /**
     * All four amounts start at 0.0, so an untouched record reads as zero rather than null.
     */
    private Double valorIRRF = 0.0;
    private Double valorIRRF13 = 0.0;
    private Double valorIRRFFerias = 0.0;
    private Double valorIRRFRescisao = 0.0;

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public Long getTipoColaborador() {
        return tipoColaborador;
    }

    public void setTipoColaborador(Long tipoColaborador) {
        this.tipoColaborador = tipoColaborador;
    }

    public Double getValorIRRF() {
        return valorIRRF;
    }

    public void setValorIRRF(Double valorIRRF) {
        this.valorIRRF = valorIRRF;
    }

    public Double getValorIRRF13() {
        return valorIRRF13;
    }

    public void setValorIRRF13(Double valorIRRF13) {
        this.valorIRRF13 = valorIRRF13;
    }

    public Double getValorIRRFFerias() {
        return valorIRRFFerias;
    }

    public void setValorIRRFFerias(Double valorIRRFFerias) {
        this.valorIRRFFerias = valorIRRFFerias;
    }

    public Double getValorIRRFRescisao() {
        return valorIRRFRescisao;
    }

    /**
     * Month of the payment date, 1 to 12; 0 when there is no date.
     */
    public int getMes() {
        if (dataPagamento == null) {
            return 0;
        }
        // Calendar.getInstance uses the JVM's default time zone, so a date near midnight at a
        // month boundary can land in different months on machines set to different zones.
        Calendar c = Calendar.getInstance();
        c.setTime(dataPagamento);
        // Calendar.MONTH counts from 0, hence the +1: a date in March yields 2 here and the method
        // returns 3.
        return c.get(Calendar.MONTH) + 1;
    }
}
