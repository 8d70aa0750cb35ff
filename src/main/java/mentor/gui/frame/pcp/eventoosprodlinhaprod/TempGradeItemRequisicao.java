/*
 * Holds one requisition grade line during weighing: the grade, its position, the reference and
 * accumulated quantities, the weighed and accumulated weighed quantities, and a flag named for
 * allowing a zero quantity. The class has only plain getters and setters, with no rule joining the
 * values; whoever fills it decides how they relate.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod;

import com.touchcomp.basementor.model.vo.GradeItemRequisicao;

/**
 * A requisition grade line while it is being weighed: the reference quantity, what has been
 * weighed so far and the accumulated totals.
 */
public class TempGradeItemRequisicao {

    private GradeItemRequisicao gradeItemRequisicao;
    private int indice;
    /**
     * The quantities start at 0.0 and the flag at false, so a new instance reads zero or false
     * until a setter stores another value, including null.
     */
    private Double qtdeReferencia = 0.0;
    private Double qtdeAcumulada = 0.0;
    private Double qtdePesada = 0.0;
    private Double qtdeAcumPesada = 0.0;
    private Boolean permitirQtdeZerada = false;

    public GradeItemRequisicao getGradeItemRequisicao() {
        return gradeItemRequisicao;
    }

    public void setGradeItemRequisicao(GradeItemRequisicao gradeItemRequisicao) {
        this.gradeItemRequisicao = gradeItemRequisicao;
    }

    public int getIndice() {
        return indice;
    }

    public void setIndice(int indice) {
        this.indice = indice;
    }

    public Double getQtdeReferencia() {
        return qtdeReferencia;
    }

    public void setQtdeReferencia(Double qtdeReferencia) {
        this.qtdeReferencia = qtdeReferencia;
    }

    public Double getQtdeAcumulada() {
        return qtdeAcumulada;
    }

    public void setQtdeAcumulada(Double qtdeAcumulada) {
        this.qtdeAcumulada = qtdeAcumulada;
    }

    public Double getQtdePesada() {
        return qtdePesada;
    }

    public void setQtdePesada(Double qtdePesada) {
        this.qtdePesada = qtdePesada;
    }

    public Double getQtdeAcumPesada() {
        return qtdeAcumPesada;
    }

    public void setQtdeAcumPesada(Double qtdeAcumPesada) {
        this.qtdeAcumPesada = qtdeAcumPesada;
    }

    public Boolean getPermitirQtdeZerada() {
        return permitirQtdeZerada;
    }

    public void setPermitirQtdeZerada(Boolean permitirQtdeZerada) {
        this.permitirQtdeZerada = permitirQtdeZerada;
    }
}
