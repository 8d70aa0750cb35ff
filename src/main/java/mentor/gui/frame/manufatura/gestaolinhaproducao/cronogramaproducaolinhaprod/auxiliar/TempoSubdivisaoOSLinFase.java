/*
 * A plain mutable holder pairing a FaseProdutiva and a SubdivisaoOSProdLinhaProd with an hour
 * count. Nothing here checks or links the fields, so each stays null until its setter is called.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.auxiliar;

import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;

/**
 * The hours that a production-line suborder spends in one phase of its route.
 */
public class TempoSubdivisaoOSLinFase {

    private FaseProdutiva faseProdutiva;
    /**
     * Boxed Double, so an hour count that was never set reads as null rather than 0.
     */
    private Double nrHoras;
    private SubdivisaoOSProdLinhaProd subDivisaoOsLinhaProd;

    public FaseProdutiva getFaseProdutiva() {
        return faseProdutiva;
    }

    public void setFaseProdutiva(FaseProdutiva faseProdutiva) {
        this.faseProdutiva = faseProdutiva;
    }

    public Double getNrHoras() {
        return nrHoras;
    }

    public void setNrHoras(Double nrHoras) {
        this.nrHoras = nrHoras;
    }

    public SubdivisaoOSProdLinhaProd getSubDivisaoOsLinhaProd() {
        return subDivisaoOsLinhaProd;
    }

    public void setSubDivisaoOsLinhaProd(SubdivisaoOSProdLinhaProd subDivisaoOsLinhaProd) {
        this.subDivisaoOsLinhaProd = subDivisaoOsLinhaProd;
    }
}
