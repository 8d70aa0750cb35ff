/*
 * Stand-in for the CT-e client library (the tax authority's transport document web services), which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package cteapplication2.versao300.model;

public class TRetConsStatServ {

    private String cStat;
    private String cuf;
    private String tpAmb;
    private String xMotivo;
    private String xObs;

    public String getCStat() {
        return cStat;
    }

    public String getCUF() {
        return cuf;
    }

    public String getTpAmb() {
        return tpAmb;
    }

    public String getXMotivo() {
        return xMotivo;
    }

    public String getXObs() {
        return xObs;
    }
}
