/*
 * Stand-in for the MDF-e schema bindings (the tax authority's cargo manifest documents), which no registry serves: declared with what the program's
 * files use of it.
 */
package manifestocteeletronico.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.w3c.dom.Element;

/**
 * The MDF-e document (element MDFe).
 */
@XmlRootElement(name = "MDFe")
@XmlAccessorType(XmlAccessType.FIELD)
public class TMDFe {

    private InfMDFe infMDFe;

    /**
     * No field follows infMDFeSupl for the XML signature that the generated TMDFe carries, and
     * neither infMDFe nor infMDFeSupl has a getter here, unlike the generated class.
     */
    private InfMDFeSupl infMDFeSupl;

    public void setInfMDFe(InfMDFe infMDFe) {
        this.infMDFe = infMDFe;
    }

    public void setInfMDFeSupl(InfMDFeSupl infMDFeSupl) {
        this.infMDFeSupl = infMDFeSupl;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class InfMDFe {

        private Ide ide;

        private Emit emit;

        private InfModal infModal;

        private InfDoc infDoc;

        private List<Seg> seg = new ArrayList<Seg>();

        private ProdPred prodPred;

        private Tot tot;

        private List<Lacres> lacres = new ArrayList<Lacres>();

        private List<AutXML> autXML = new ArrayList<AutXML>();

        private InfAdic infAdic;

        private TRespTec infRespTec;

        @XmlAttribute(name = "versao")
        private String versao;

        @XmlAttribute(name = "Id")
        private String Id;

        /**
         * Single-valued properties here have setters only, whereas the generated class also has a
         * getter for each one, such as getIde.
         */
        public void setIde(Ide ide) {
            this.ide = ide;
        }

        public void setEmit(Emit emit) {
            this.emit = emit;
        }

        public void setInfModal(InfModal infModal) {
            this.infModal = infModal;
        }

        public void setInfDoc(InfDoc infDoc) {
            this.infDoc = infDoc;
        }

        public List<Seg> getSeg() {
            return seg;
        }

        public void setProdPred(ProdPred prodPred) {
            this.prodPred = prodPred;
        }

        public void setTot(Tot tot) {
            this.tot = tot;
        }

        public List<Lacres> getLacres() {
            return lacres;
        }

        public List<AutXML> getAutXML() {
            return autXML;
        }

        public void setInfAdic(InfAdic infAdic) {
            this.infAdic = infAdic;
        }

        public void setInfRespTec(TRespTec infRespTec) {
            this.infRespTec = infRespTec;
        }

        public void setVersao(String versao) {
            this.versao = versao;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Ide {

            private String cUF;

            private String tpAmb;

            private String tpEmit;

            private String tpTransp;

            private String mod;

            private String serie;

            private String nMDF;

            private String cMDF;

            private String cDV;

            private String modal;

            private String dhEmi;

            private String tpEmis;

            private String procEmi;

            private String verProc;

            private TUf UFIni;

            private TUf UFFim;

            private List<InfMunCarrega> infMunCarrega = new ArrayList<InfMunCarrega>();

            private List<InfPercurso> infPercurso = new ArrayList<InfPercurso>();

            public void setCUF(String cUF) {
                this.cUF = cUF;
            }

            public void setTpAmb(String tpAmb) {
                this.tpAmb = tpAmb;
            }

            public void setTpEmit(String tpEmit) {
                this.tpEmit = tpEmit;
            }

            public void setTpTransp(String tpTransp) {
                this.tpTransp = tpTransp;
            }

            public void setMod(String mod) {
                this.mod = mod;
            }

            public void setSerie(String serie) {
                this.serie = serie;
            }

            public void setNMDF(String nMDF) {
                this.nMDF = nMDF;
            }

            public void setCMDF(String cMDF) {
                this.cMDF = cMDF;
            }

            public void setCDV(String cDV) {
                this.cDV = cDV;
            }

            public void setModal(String modal) {
                this.modal = modal;
            }

            public void setDhEmi(String dhEmi) {
                this.dhEmi = dhEmi;
            }

            public void setTpEmis(String tpEmis) {
                this.tpEmis = tpEmis;
            }

            public void setProcEmi(String procEmi) {
                this.procEmi = procEmi;
            }

            public void setVerProc(String verProc) {
                this.verProc = verProc;
            }

            public void setUFIni(TUf UFIni) {
                this.UFIni = UFIni;
            }

            public void setUFFim(TUf UFFim) {
                this.UFFim = UFFim;
            }

            public List<InfMunCarrega> getInfMunCarrega() {
                return infMunCarrega;
            }

            public List<InfPercurso> getInfPercurso() {
                return infPercurso;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class InfMunCarrega {

                private String cMunCarrega;

                private String xMunCarrega;

                public void setCMunCarrega(String cMunCarrega) {
                    this.cMunCarrega = cMunCarrega;
                }

                public void setXMunCarrega(String xMunCarrega) {
                    this.xMunCarrega = xMunCarrega;
                }
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class InfPercurso {

                private TUf UFPer;

                public void setUFPer(TUf UFPer) {
                    this.UFPer = UFPer;
                }
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Emit {

            private String CNPJ;

            private String IE;

            private String xNome;

            private String xFant;

            private TEndeEmi enderEmit;

            public void setCNPJ(String CNPJ) {
                this.CNPJ = CNPJ;
            }

            public void setIE(String IE) {
                this.IE = IE;
            }

            public void setXNome(String xNome) {
                this.xNome = xNome;
            }

            public void setXFant(String xFant) {
                this.xFant = xFant;
            }

            public void setEnderEmit(TEndeEmi enderEmit) {
                this.enderEmit = enderEmit;
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class InfModal {

            @XmlAnyElement
            private Element any;

            @XmlAttribute(name = "versaoModal")
            private String versaoModal;

            public void setAny(Element any) {
                this.any = any;
            }

            public void setVersaoModal(String versaoModal) {
                this.versaoModal = versaoModal;
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class InfDoc {

            private List<InfMunDescarga> infMunDescarga = new ArrayList<InfMunDescarga>();

            public List<InfMunDescarga> getInfMunDescarga() {
                return infMunDescarga;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class InfMunDescarga {

                private String cMunDescarga;

                private String xMunDescarga;

                private List<InfCTe> infCTe = new ArrayList<InfCTe>();

                private List<InfNFe> infNFe = new ArrayList<InfNFe>();

                public String getCMunDescarga() {
                    return cMunDescarga;
                }

                public void setCMunDescarga(String cMunDescarga) {
                    this.cMunDescarga = cMunDescarga;
                }

                public void setXMunDescarga(String xMunDescarga) {
                    this.xMunDescarga = xMunDescarga;
                }

                public List<InfCTe> getInfCTe() {
                    return infCTe;
                }

                public List<InfNFe> getInfNFe() {
                    return infNFe;
                }

                /**
                 * Only the key and the barcode segment are kept here; the generated InfCTe also
                 * has the further optional children that the schema's infCTe allows.
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class InfCTe {

                    private String chCTe;

                    private String SegCodBarra;

                    public void setChCTe(String chCTe) {
                        this.chCTe = chCTe;
                    }

                    public void setSegCodBarra(String SegCodBarra) {
                        this.SegCodBarra = SegCodBarra;
                    }
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class InfNFe {

                    private String chNFe;

                    private String SegCodBarra;

                    public void setChNFe(String chNFe) {
                        this.chNFe = chNFe;
                    }

                    public void setSegCodBarra(String SegCodBarra) {
                        this.SegCodBarra = SegCodBarra;
                    }
                }
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Seg {

            private InfResp infResp;

            private InfSeg infSeg;

            private String nApol;

            private List<String> nAver = new ArrayList<String>();

            public void setInfResp(InfResp infResp) {
                this.infResp = infResp;
            }

            public void setInfSeg(InfSeg infSeg) {
                this.infSeg = infSeg;
            }

            public void setNApol(String nApol) {
                this.nApol = nApol;
            }

            public List<String> getNAver() {
                return nAver;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class InfResp {

                private String respSeg;

                private String CNPJ;

                private String CPF;

                public void setRespSeg(String respSeg) {
                    this.respSeg = respSeg;
                }

                public void setCNPJ(String CNPJ) {
                    this.CNPJ = CNPJ;
                }

                public void setCPF(String CPF) {
                    this.CPF = CPF;
                }
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class InfSeg {

                private String xSeg;

                private String CNPJ;

                public void setXSeg(String xSeg) {
                    this.xSeg = xSeg;
                }

                public void setCNPJ(String CNPJ) {
                    this.CNPJ = CNPJ;
                }
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class ProdPred {

            private String tpCarga;

            private String xProd;

            private String cEAN;

            private String NCM;

            private InfLotacao infLotacao;

            public void setTpCarga(String tpCarga) {
                this.tpCarga = tpCarga;
            }

            public void setXProd(String xProd) {
                this.xProd = xProd;
            }

            public void setCEAN(String cEAN) {
                this.cEAN = cEAN;
            }

            public void setNCM(String NCM) {
                this.NCM = NCM;
            }

            public void setInfLotacao(InfLotacao infLotacao) {
                this.infLotacao = infLotacao;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class InfLotacao {

                private InfLocalCarrega infLocalCarrega;

                private InfLocalDescarrega infLocalDescarrega;

                public void setInfLocalCarrega(InfLocalCarrega infLocalCarrega) {
                    this.infLocalCarrega = infLocalCarrega;
                }

                public void setInfLocalDescarrega(InfLocalDescarrega infLocalDescarrega) {
                    this.infLocalDescarrega = infLocalDescarrega;
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class InfLocalCarrega {

                    private String CEP;

                    public void setCEP(String CEP) {
                        this.CEP = CEP;
                    }
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class InfLocalDescarrega {

                    private String CEP;

                    public void setCEP(String CEP) {
                        this.CEP = CEP;
                    }
                }
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Tot {

            private String qCTe;

            private String qNFe;

            private String vCarga;

            private String cUnid;

            private String qCarga;

            public void setQCTe(String qCTe) {
                this.qCTe = qCTe;
            }

            public void setQNFe(String qNFe) {
                this.qNFe = qNFe;
            }

            public void setVCarga(String vCarga) {
                this.vCarga = vCarga;
            }

            public void setCUnid(String cUnid) {
                this.cUnid = cUnid;
            }

            public void setQCarga(String qCarga) {
                this.qCarga = qCarga;
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Lacres {

            private String nLacre;

            public void setNLacre(String nLacre) {
                this.nLacre = nLacre;
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class AutXML {

            private String CNPJ;

            private String CPF;

            public void setCNPJ(String CNPJ) {
                this.CNPJ = CNPJ;
            }

            public void setCPF(String CPF) {
                this.CPF = CPF;
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class InfAdic {

            private String infAdFisco;

            private String infCpl;

            public String getInfAdFisco() {
                return infAdFisco;
            }

            public void setInfAdFisco(String infAdFisco) {
                this.infAdFisco = infAdFisco;
            }

            public String getInfCpl() {
                return infCpl;
            }

            public void setInfCpl(String infCpl) {
                this.infCpl = infCpl;
            }
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class InfMDFeSupl {

        private String qrCodMDFe;

        public void setQrCodMDFe(String qrCodMDFe) {
            this.qrCodMDFe = qrCodMDFe;
        }
    }
}
