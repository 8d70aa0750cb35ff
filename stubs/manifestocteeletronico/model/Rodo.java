/*
 * Stand-in for the MDF-e schema bindings (the tax authority's cargo manifest documents), which no registry serves: declared with what the program's
 * files use of it.
 */
package manifestocteeletronico.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The road modal of an MDF-e (element rodo), sent inside infModal.
 */
@XmlRootElement(name = "rodo")
@XmlAccessorType(XmlAccessType.FIELD)
public class Rodo {

    private InfANTT infANTT;

    private VeicTracao veicTracao;

    private List<VeicReboque> veicReboque = new ArrayList<VeicReboque>();

    /**
     * Set-only in this stub: a schema-generated JAXB binding pairs each single-valued property
     * with a getter as well (here getInfANTT), so code that reads a value back after setting it
     * works there but not here.
     */
    public void setInfANTT(InfANTT infANTT) {
        this.infANTT = infANTT;
    }

    public void setVeicTracao(VeicTracao veicTracao) {
        this.veicTracao = veicTracao;
    }

    public List<VeicReboque> getVeicReboque() {
        return veicReboque;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class InfANTT {

        private String RNTRC;

        private List<InfCIOT> infCIOT = new ArrayList<InfCIOT>();

        private ValePed valePed;

        private List<InfContratante> infContratante = new ArrayList<InfContratante>();

        public void setRNTRC(String RNTRC) {
            this.RNTRC = RNTRC;
        }

        public List<InfCIOT> getInfCIOT() {
            return infCIOT;
        }

        public void setValePed(ValePed valePed) {
            this.valePed = valePed;
        }

        public List<InfContratante> getInfContratante() {
            return infContratante;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class InfCIOT {

            private String CIOT;

            private String CPF;

            private String CNPJ;

            public void setCIOT(String CIOT) {
                this.CIOT = CIOT;
            }

            public void setCPF(String CPF) {
                this.CPF = CPF;
            }

            public void setCNPJ(String CNPJ) {
                this.CNPJ = CNPJ;
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class ValePed {

            private List<Disp> disp = new ArrayList<Disp>();

            public List<Disp> getDisp() {
                return disp;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Disp {

                private String CNPJForn;

                private String CNPJPg;

                private String CPFPg;

                private String nCompra;

                private String vValePed;

                public void setCNPJForn(String CNPJForn) {
                    this.CNPJForn = CNPJForn;
                }

                public void setCNPJPg(String CNPJPg) {
                    this.CNPJPg = CNPJPg;
                }

                public void setCPFPg(String CPFPg) {
                    this.CPFPg = CPFPg;
                }

                public void setNCompra(String nCompra) {
                    this.nCompra = nCompra;
                }

                public void setVValePed(String vValePed) {
                    this.vValePed = vValePed;
                }
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class InfContratante {

            private String CPF;

            private String CNPJ;

            public void setCPF(String CPF) {
                this.CPF = CPF;
            }

            public void setCNPJ(String CNPJ) {
                this.CNPJ = CNPJ;
            }
        }
    }

    /**
     * VeicTracao, VeicReboque and their Prop types keep only setters for single values, while a
     * generated binding also has a getter for each of these fields.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class VeicTracao {

        private String cInt;

        private String placa;

        private String tara;

        private String capKG;

        private String capM3;

        private Prop prop;

        private List<Condutor> condutor = new ArrayList<Condutor>();

        private String tpRod;

        private String tpCar;

        private TUf UF;

        public void setCInt(String cInt) {
            this.cInt = cInt;
        }

        public void setPlaca(String placa) {
            this.placa = placa;
        }

        public void setTara(String tara) {
            this.tara = tara;
        }

        public void setCapKG(String capKG) {
            this.capKG = capKG;
        }

        public void setCapM3(String capM3) {
            this.capM3 = capM3;
        }

        public void setProp(Prop prop) {
            this.prop = prop;
        }

        public List<Condutor> getCondutor() {
            return condutor;
        }

        public void setTpRod(String tpRod) {
            this.tpRod = tpRod;
        }

        public void setTpCar(String tpCar) {
            this.tpCar = tpCar;
        }

        public void setUF(TUf UF) {
            this.UF = UF;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Prop {

            private String CPF;

            private String CNPJ;

            private String RNTRC;

            private String xNome;

            private String IE;

            private TUf UF;

            private String tpProp;

            public void setCPF(String CPF) {
                this.CPF = CPF;
            }

            public void setCNPJ(String CNPJ) {
                this.CNPJ = CNPJ;
            }

            public void setRNTRC(String RNTRC) {
                this.RNTRC = RNTRC;
            }

            public void setXNome(String xNome) {
                this.xNome = xNome;
            }

            public void setIE(String IE) {
                this.IE = IE;
            }

            public void setUF(TUf UF) {
                this.UF = UF;
            }

            public void setTpProp(String tpProp) {
                this.tpProp = tpProp;
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Condutor {

            private String xNome;

            private String CPF;

            public void setXNome(String xNome) {
                this.xNome = xNome;
            }

            public void setCPF(String CPF) {
                this.CPF = CPF;
            }
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class VeicReboque {

        private String cInt;

        private String placa;

        private String tara;

        private String capKG;

        private String capM3;

        private Prop prop;

        private String tpCar;

        private TUf UF;

        public void setCInt(String cInt) {
            this.cInt = cInt;
        }

        public void setPlaca(String placa) {
            this.placa = placa;
        }

        public void setTara(String tara) {
            this.tara = tara;
        }

        public void setCapKG(String capKG) {
            this.capKG = capKG;
        }

        public void setCapM3(String capM3) {
            this.capM3 = capM3;
        }

        public void setProp(Prop prop) {
            this.prop = prop;
        }

        public void setTpCar(String tpCar) {
            this.tpCar = tpCar;
        }

        public void setUF(TUf UF) {
            this.UF = UF;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Prop {

            private String CPF;

            private String CNPJ;

            private String RNTRC;

            private String xNome;

            private String IE;

            private TUf UF;

            private String tpProp;

            public void setCPF(String CPF) {
                this.CPF = CPF;
            }

            public void setCNPJ(String CNPJ) {
                this.CNPJ = CNPJ;
            }

            public void setRNTRC(String RNTRC) {
                this.RNTRC = RNTRC;
            }

            public void setXNome(String xNome) {
                this.xNome = xNome;
            }

            public void setIE(String IE) {
                this.IE = IE;
            }

            public void setUF(TUf UF) {
                this.UF = UF;
            }

            public void setTpProp(String tpProp) {
                this.tpProp = tpProp;
            }
        }
    }
}
