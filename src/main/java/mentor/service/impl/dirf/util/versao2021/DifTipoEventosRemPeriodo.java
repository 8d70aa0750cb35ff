/*
 * Groups payment records under one TipoEventoDirf value, using four separate lists of
 * DirfRemuneracoesPeriodo entries. A caller fills the lists through the setters and reads them
 * back through the getters. The class does no computation and keeps no state beyond its five
 * fields.
 */
package mentor.service.impl.dirf.util.versao2021;

import com.touchcomp.basementor.model.vo.TipoEventoDirf;

import java.util.List;

public class DifTipoEventosRemPeriodo {

    private TipoEventoDirf tipoEventoDirf;
    /**
     * Each list field starts as null, and the setters store the caller's list reference directly.
     * Later changes the caller makes to that list therefore show up through the getter, and
     * callers must check for null before iterating.
     */
    private List<DirfRemuneracoesPeriodo> basesTrib;
    private List<DirfRemuneracoesPeriodo> valoresIndenizatorios;
    private List<DirfRemuneracoesPeriodo> outrasBases;
    private List<DirfRemuneracoesPeriodo> valores13;

    public TipoEventoDirf getTipoEventoDirf() {
        return tipoEventoDirf;
    }

    public void setTipoEventoDirf(TipoEventoDirf tipoEventoDirf) {
        this.tipoEventoDirf = tipoEventoDirf;
    }

    public List<DirfRemuneracoesPeriodo> getBasesTrib() {
        return basesTrib;
    }

    public void setBasesTrib(List<DirfRemuneracoesPeriodo> basesTrib) {
        this.basesTrib = basesTrib;
    }

    public List<DirfRemuneracoesPeriodo> getValoresIndenizatorios() {
        return valoresIndenizatorios;
    }

    public void setValoresIndenizatorios(List<DirfRemuneracoesPeriodo> valoresIndenizatorios) {
        this.valoresIndenizatorios = valoresIndenizatorios;
    }

    public List<DirfRemuneracoesPeriodo> getOutrasBases() {
        return outrasBases;
    }

    public void setOutrasBases(List<DirfRemuneracoesPeriodo> outrasBases) {
        this.outrasBases = outrasBases;
    }

    public List<DirfRemuneracoesPeriodo> getValores13() {
        return valores13;
    }

    public void setValores13(List<DirfRemuneracoesPeriodo> valores13) {
        this.valores13 = valores13;
    }
}
