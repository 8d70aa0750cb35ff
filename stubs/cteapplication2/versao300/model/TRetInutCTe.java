/*
 * Stand-in for the CT-e client library (the tax authority's transport document web services), which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package cteapplication2.versao300.model;

public class TRetInutCTe {

    private InfInut infInut;

    public InfInut getInfInut() {
        return infInut;
    }

    public static class InfInut {

        private Short cStat;
        private String cuf;
        private String mod;
        private String nctIni;
        private String nctFin;
        private String tpAmb;
        private String xMotivo;
        private String nProt;

        public Short getCStat() {
            return cStat;
        }

        public String getCUF() {
            return cuf;
        }

        public String getMod() {
            return mod;
        }

        public String getNCTIni() {
            return nctIni;
        }

        public String getNCTFin() {
            return nctFin;
        }

        public String getTpAmb() {
            return tpAmb;
        }

        public String getXMotivo() {
            return xMotivo;
        }

        public String getNProt() {
            return nProt;
        }
    }
}
