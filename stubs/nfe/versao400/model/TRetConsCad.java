/*
 * Stand-in for the NF-e client library (the tax authority's invoice web services), which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package nfe.versao400.model;

/**
 * In this stub the answer holds only some of the taxpayer's fields; the public retConsCad schema
 * also gives the query's status code and reason (cStat, xMotivo), and each infCad also carries the
 * registration's state and situation (UF, cSit). None of these exist here.
 */
public class TRetConsCad {

    /**
     * The answer of a taxpayer registry query.
     */
    public static class InfCons {

        /**
         * One taxpayer found by the query, with the fields of the registry's answer.
         */
        public static class InfCad {

            private String cnpj;
            private String ie;
            private String ieAtual;
            private String ieUnica;
            private String xNome;
            private String xFant;
            private Ender ender;

            public String getCNPJ() {
                return cnpj;
            }

            public void setCNPJ(String cnpj) {
                this.cnpj = cnpj;
            }

            public String getIE() {
                return ie;
            }

            public void setIE(String ie) {
                this.ie = ie;
            }

            public String getIEAtual() {
                return ieAtual;
            }

            public void setIEAtual(String ieAtual) {
                this.ieAtual = ieAtual;
            }

            public String getIEUnica() {
                return ieUnica;
            }

            public void setIEUnica(String ieUnica) {
                this.ieUnica = ieUnica;
            }

            public String getXNome() {
                return xNome;
            }

            public void setXNome(String xNome) {
                this.xNome = xNome;
            }

            public String getXFant() {
                return xFant;
            }

            public void setXFant(String xFant) {
                this.xFant = xFant;
            }

            public Ender getEnder() {
                return ender;
            }

            public void setEnder(Ender ender) {
                this.ender = ender;
            }

            /**
             * The taxpayer's address as the registry gives it.
             */
            public static class Ender {

                private String xLgr;
                private String nro;
                private String xCpl;
                private String xBairro;
                private String cMun;
                private String cep;

                public String getXLgr() {
                    return xLgr;
                }

                public void setXLgr(String xLgr) {
                    this.xLgr = xLgr;
                }

                public String getNro() {
                    return nro;
                }

                public void setNro(String nro) {
                    this.nro = nro;
                }

                public String getXCpl() {
                    return xCpl;
                }

                public void setXCpl(String xCpl) {
                    this.xCpl = xCpl;
                }

                public String getXBairro() {
                    return xBairro;
                }

                public void setXBairro(String xBairro) {
                    this.xBairro = xBairro;
                }

                public String getCMun() {
                    return cMun;
                }

                public void setCMun(String cMun) {
                    this.cMun = cMun;
                }

                public String getCEP() {
                    return cep;
                }

                public void setCEP(String cep) {
                    this.cep = cep;
                }
            }
        }
    }
}
