/*
 * Holds a cpfTitular, a nomeTitular, a yearly amount and an Evento; it is the entry type of the
 * titularesPlano list in BlocoPSE.
 */
package mentor.service.impl.dirf.util.model;

import com.touchcomp.basementor.model.vo.Evento;

public class BlocoTPSE {

    private String cpfTitular;
    private String nomeTitular;
    /**
     * Starts at 0.0, so a yearly sum can be built by adding to it from the first value onward.
     */
    private Double valorPagoAno = 0.0;
    private Evento evento;

    public String getCpfTitular() {
        return cpfTitular;
    }

    public void setCpfTitular(String cpfTitular) {
        this.cpfTitular = cpfTitular;
    }

    public String getNomeTitular() {
        return nomeTitular;
    }

    public void setNomeTitular(String nomeTitular) {
        this.nomeTitular = nomeTitular;
    }

    public Double getValorPagoAno() {
        return valorPagoAno;
    }

    public void setValorPagoAno(Double valorPagoAno) {
        this.valorPagoAno = valorPagoAno;
    }

    public Evento getEvento() {
        return evento;
    }
}
