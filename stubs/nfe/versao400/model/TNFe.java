/*
 * Stand-in for the NF-e schema bindings (the tax authority's invoice documents), which no registry serves: declared with what the program's
 * files use of it.
 */
package nfe.versao400.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * The NF-e document (element NFe), with the parts of infNFe that the program reads.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class TNFe {

    private InfNFe infNFe;

    public InfNFe getInfNFe() {
        return infNFe;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class InfNFe {

        @XmlAttribute(name = "Id")
        private String Id;

        private Ide ide;

        private Emit emit;

        private Dest dest;

        private TLocal entrega;

        private List<Det> det = new ArrayList<Det>();

        private Transp transp;

        private InfAdic infAdic;

        public String getId() {
            return Id;
        }

        public Ide getIde() {
            return ide;
        }

        public Emit getEmit() {
            return emit;
        }

        public Dest getDest() {
            return dest;
        }

        public TLocal getEntrega() {
            return entrega;
        }

        public List<Det> getDet() {
            return det;
        }

        public Transp getTransp() {
            return transp;
        }

        public InfAdic getInfAdic() {
            return infAdic;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        public static class Ide {

            private String serie;

            private String nNF;

            private String dhEmi;

            public String getSerie() {
                return serie;
            }

            public String getNNF() {
                return nNF;
            }

            public String getDhEmi() {
                return dhEmi;
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        public static class Emit {

            private String CNPJ;

            private String CPF;

            private String xNome;

            private TEnderEmi enderEmit;

            private String IE;

            public String getCNPJ() {
                return CNPJ;
            }

            public String getCPF() {
                return CPF;
            }

            public String getXNome() {
                return xNome;
            }

            public TEnderEmi getEnderEmit() {
                return enderEmit;
            }

            public String getIE() {
                return IE;
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        public static class Dest {

            private String CNPJ;

            private String CPF;

            private String idEstrangeiro;

            private String xNome;

            private TEndereco enderDest;

            private String indIEDest;

            private String IE;

            public String getCNPJ() {
                return CNPJ;
            }

            public String getCPF() {
                return CPF;
            }

            public String getIdEstrangeiro() {
                return idEstrangeiro;
            }

            public String getXNome() {
                return xNome;
            }

            public TEndereco getEnderDest() {
                return enderDest;
            }

            public String getIndIEDest() {
                return indIEDest;
            }

            public String getIE() {
                return IE;
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        public static class Det {

            private Prod prod;

            public Prod getProd() {
                return prod;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            public static class Prod {

                private String cProd;

                private String xProd;

                private String uCom;

                private String qCom;

                private String vProd;

                public String getCProd() {
                    return cProd;
                }

                public String getXProd() {
                    return xProd;
                }

                public String getUCom() {
                    return uCom;
                }

                public String getQCom() {
                    return qCom;
                }

                public String getVProd() {
                    return vProd;
                }
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        public static class Transp {

            private String modFrete;

            private Transporta transporta;

            public String getModFrete() {
                return modFrete;
            }

            public Transporta getTransporta() {
                return transporta;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            public static class Transporta {

                private String CNPJ;

                private String CPF;

                private String xNome;

                private String IE;

                private String xEnder;

                public String getCNPJ() {
                    return CNPJ;
                }

                public String getCPF() {
                    return CPF;
                }

                public String getXNome() {
                    return xNome;
                }

                public String getIE() {
                    return IE;
                }

                public String getXEnder() {
                    return xEnder;
                }
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        public static class InfAdic {

            private String infCpl;

            public String getInfCpl() {
                return infCpl;
            }
        }
    }
}
