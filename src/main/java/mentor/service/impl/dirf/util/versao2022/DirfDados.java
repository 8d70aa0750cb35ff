/*
 * Holds the lists that make up one data set: event groups, INSS and IRRF amounts per person and
 * payment date, dependant counts and collaborator blocks. It computes nothing. Each setter keeps
 * the list reference it is given, so later changes to that list show through the getter, and every
 * field stays null until it is set.
 */
package mentor.service.impl.dirf.util.versao2022;

import mentor.service.impl.dirf.util.model.BlocoBPFDEC;

import java.util.List;

public class DirfDados {

    private List<DifTipoEventosRemPeriodo> tiposEventos;
    /**
     * INSS and IRRF amounts sit in separate lists, and each entry carries its own CPF, payment
     * date and collaborator type.
     */
    private List<DirfValoresInssPer> valoresINSS;
    private List<DirfValoresIRRFPer> valoresIRRF;
    private List<DirfDependentes> dependentes;
    private List<BlocoBPFDEC> colaboradores;

    public List<DifTipoEventosRemPeriodo> getTiposEventos() {
        return tiposEventos;
    }

    public void setTiposEventos(List<DifTipoEventosRemPeriodo> tiposEventos) {
        this.tiposEventos = tiposEventos;
    }

    public List<DirfValoresInssPer> getValoresINSS() {
        return valoresINSS;
    }

    public void setValoresINSS(List<DirfValoresInssPer> valoresINSS) {
        this.valoresINSS = valoresINSS;
    }

    public List<DirfValoresIRRFPer> getValoresIRRF() {
        return valoresIRRF;
    }

    public void setValoresIRRF(List<DirfValoresIRRFPer> valoresIRRF) {
        this.valoresIRRF = valoresIRRF;
    }

    public List<DirfDependentes> getDependentes() {
        return dependentes;
    }

    public void setDependentes(List<DirfDependentes> dependentes) {
        this.dependentes = dependentes;
    }

    public List<BlocoBPFDEC> getColaboradores() {
        return colaboradores;
    }

    public void setColaboradores(List<BlocoBPFDEC> colaboradores) {
        this.colaboradores = colaboradores;
    }
}
