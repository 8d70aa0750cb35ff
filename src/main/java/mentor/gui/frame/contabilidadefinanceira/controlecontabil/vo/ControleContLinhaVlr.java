/*
 * Holds one period's figures for a line: the realized and goal amounts, the goal-versus-realized
 * percentage, the difference stored as text, and the period it belongs to. Every field may be
 * null, since the setters do no checks. The chart, the export and the table model read the fields
 * as stored.
 */
package mentor.gui.frame.contabilidadefinanceira.controlecontabil.vo;

import com.touchcomp.basementor.model.vo.IntervaloControleContPer;

/**
 * The values of a line of the index in one period.
 */
public class ControleContLinhaVlr {

    private Double valorRealizado;
    private Double valorMeta;
    private Double percMetaReal;
    /**
     * Kept as a String, so the export writes it as a text cell rather than a number.
     */
    private String difMetaReal;
    private IntervaloControleContPer intervaloControleCont;

    public Double getValorRealizado() {
        return valorRealizado;
    }

    public void setValorRealizado(Double valorRealizado) {
        this.valorRealizado = valorRealizado;
    }

    public Double getValorMeta() {
        return valorMeta;
    }

    public void setValorMeta(Double valorMeta) {
        this.valorMeta = valorMeta;
    }

    public Double getPercMetaReal() {
        return percMetaReal;
    }

    public void setPercMetaReal(Double percMetaReal) {
        this.percMetaReal = percMetaReal;
    }

    public String getDifMetaReal() {
        return difMetaReal;
    }

    public void setDifMetaReal(String difMetaReal) {
        this.difMetaReal = difMetaReal;
    }

    public IntervaloControleContPer getIntervaloControleCont() {
        return intervaloControleCont;
    }

    public void setIntervaloControleCont(IntervaloControleContPer intervaloControleCont) {
        this.intervaloControleCont = intervaloControleCont;
    }
}
