/*
 * Stand-in for the CT-e client library (the tax authority's transport document web services), which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package cteapplication2.versao300.model;

/**
 * Unlike the schema-generated class, this stub carries no JAXB annotations, and its InfInut has
 * setters but no getters.
 */
public class TInutCTe {

    private String versao;
    private InfInut infInut;

    public String getVersao() {
        return versao;
    }

    public void setVersao(String versao) {
        this.versao = versao;
    }

    public InfInut getInfInut() {
        return infInut;
    }

    public void setInfInut(InfInut infInut) {
        this.infInut = infInut;
    }

    public static class InfInut {

        private String id;
        private String tpAmb;
        private String xServ;
        private String cuf;
        private Short ano;
        private String cnpj;
        private String mod;
        private String serie;
        private String nctIni;
        private String nctFin;
        private String xJust;

        public void setId(String id) {
            this.id = id;
        }

        public void setTpAmb(String tpAmb) {
            this.tpAmb = tpAmb;
        }

        public void setXServ(String xServ) {
            this.xServ = xServ;
        }

        public void setCUF(String cuf) {
            this.cuf = cuf;
        }

        public void setAno(Short ano) {
            this.ano = ano;
        }

        public void setCNPJ(String cnpj) {
            this.cnpj = cnpj;
        }

        public void setMod(String mod) {
            this.mod = mod;
        }

        public void setSerie(String serie) {
            this.serie = serie;
        }

        public void setNCTIni(String nctIni) {
            this.nctIni = nctIni;
        }

        public void setNCTFin(String nctFin) {
            this.nctFin = nctFin;
        }

        public void setXJust(String xJust) {
            this.xJust = xJust;
        }
    }
}
