/*
 * Stand-in for the CT-e client library (the tax authority's transport document web services), which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package cteapplication2.versao300.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "rodo")
@XmlAccessorType(XmlAccessType.FIELD)
public class Rodo {

    private String RNTRC;

    private List<Occ> occ = new ArrayList<>();

    public void setRNTRC(String RNTRC) {
        this.RNTRC = RNTRC;
    }

    public List<Occ> getOcc() {
        return occ;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Occ {

        private String serie;

        private String nOcc;

        private String dEmi;

        private EmiOcc emiOcc;

        public EmiOcc getEmiOcc() {
            return emiOcc;
        }

        public String getDEmi() {
            return dEmi;
        }

        public String getNOcc() {
            return nOcc;
        }

        public String getSerie() {
            return serie;
        }

        public void setSerie(String serie) {
            this.serie = serie;
        }

        public void setNOcc(String nOcc) {
            this.nOcc = nOcc;
        }

        public void setDEmi(String dEmi) {
            this.dEmi = dEmi;
        }

        public void setEmiOcc(EmiOcc emiOcc) {
            this.emiOcc = emiOcc;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        public static class EmiOcc {

            private String CNPJ;

            private String cInt;

            private String IE;

            private TUf UF;

            private String fone;

            public String getCNPJ() {
                return CNPJ;
            }

            public void setCNPJ(String CNPJ) {
                this.CNPJ = CNPJ;
            }

            public void setCInt(String cInt) {
                this.cInt = cInt;
            }

            public void setIE(String IE) {
                this.IE = IE;
            }

            public void setUF(TUf UF) {
                this.UF = UF;
            }

            public void setFone(String fone) {
                this.fone = fone;
            }
        }
    }
}
