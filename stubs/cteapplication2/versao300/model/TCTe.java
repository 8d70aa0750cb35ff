/*
 * Stand-in for the CT-e client library (the tax authority's transport document web services), which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package cteapplication2.versao300.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CTe")
@XmlAccessorType(XmlAccessType.FIELD)
public class TCTe {

    private InfCte infCte;

    private InfCTeSupl infCTeSupl;

    public InfCte getInfCte() {
        return infCte;
    }

    public void setInfCte(InfCte infCte) {
        this.infCte = infCte;
    }

    public void setInfCTeSupl(InfCTeSupl infCTeSupl) {
        this.infCTeSupl = infCTeSupl;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class InfCTeSupl {

        private String qrCodCTe;

        public void setQrCodCTe(String qrCodCTe) {
            this.qrCodCTe = qrCodCTe;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class InfCte {

        @XmlAttribute(name = "versao")
        private String versao;

        @XmlAttribute(name = "Id")
        private String id;

        private Ide ide;

        private Compl compl;

        private Emit emit;

        private Rem rem;

        private Exped exped;

        private Receb receb;

        private Dest dest;

        private VPrest vPrest;

        private Imp imp;

        private InfCTeNorm infCTeNorm;

        private InfCteComp infCteComp;

        private InfCteAnu infCteAnu;

        private List<AutXML> autXML = new ArrayList<>();

        private TRespTec infRespTec;

        public Exped getExped() {
            return exped;
        }

        public Receb getReceb() {
            return receb;
        }

        public VPrest getVPrest() {
            return vPrest;
        }

        public InfCTeNorm getInfCTeNorm() {
            return infCTeNorm;
        }

        public void setVersao(String versao) {
            this.versao = versao;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Ide getIde() {
            return ide;
        }

        public void setIde(Ide ide) {
            this.ide = ide;
        }

        public Compl getCompl() {
            return compl;
        }

        public void setCompl(Compl compl) {
            this.compl = compl;
        }

        public Emit getEmit() {
            return emit;
        }

        public void setEmit(Emit emit) {
            this.emit = emit;
        }

        public Rem getRem() {
            return rem;
        }

        public void setRem(Rem rem) {
            this.rem = rem;
        }

        public void setExped(Exped exped) {
            this.exped = exped;
        }

        public void setReceb(Receb receb) {
            this.receb = receb;
        }

        public Dest getDest() {
            return dest;
        }

        public void setDest(Dest dest) {
            this.dest = dest;
        }

        public void setVPrest(VPrest vPrest) {
            this.vPrest = vPrest;
        }

        public void setImp(Imp imp) {
            this.imp = imp;
        }

        public void setInfCTeNorm(InfCTeNorm infCTeNorm) {
            this.infCTeNorm = infCTeNorm;
        }

        public void setInfCteComp(InfCteComp infCteComp) {
            this.infCteComp = infCteComp;
        }

        public void setInfCteAnu(InfCteAnu infCteAnu) {
            this.infCteAnu = infCteAnu;
        }

        public List<AutXML> getAutXML() {
            return autXML;
        }

        public void setInfRespTec(TRespTec infRespTec) {
            this.infRespTec = infRespTec;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        public static class Ide {

            private String cUF;

            private String cCT;

            private String CFOP;

            private String natOp;

            private String mod;

            private String serie;

            private String nCT;

            private String dhEmi;

            private String tpImp;

            private String tpEmis;

            private String cDV;

            private String tpAmb;

            private String tpCTe;

            private String procEmi;

            private String verProc;

            private String indGlobalizado;

            private String cMunEnv;

            private String xMunEnv;

            private TUf UFEnv;

            private String modal;

            private String tpServ;

            private String cMunIni;

            private String xMunIni;

            private TUf UFIni;

            private String cMunFim;

            private String xMunFim;

            private TUf UFFim;

            private String retira;

            private String indIEToma;

            private Toma3 toma3;

            private Toma4 toma4;

            public String getCMunFim() {
                return cMunFim;
            }

            public String getCMunIni() {
                return cMunIni;
            }

            public void setCUF(String cUF) {
                this.cUF = cUF;
            }

            public void setCCT(String cCT) {
                this.cCT = cCT;
            }

            public void setCFOP(String CFOP) {
                this.CFOP = CFOP;
            }

            public void setNatOp(String natOp) {
                this.natOp = natOp;
            }

            public void setMod(String mod) {
                this.mod = mod;
            }

            public String getSerie() {
                return serie;
            }

            public void setSerie(String serie) {
                this.serie = serie;
            }

            public String getNCT() {
                return nCT;
            }

            public void setNCT(String nCT) {
                this.nCT = nCT;
            }

            public String getDhEmi() {
                return dhEmi;
            }

            public void setDhEmi(String dhEmi) {
                this.dhEmi = dhEmi;
            }

            public void setTpImp(String tpImp) {
                this.tpImp = tpImp;
            }

            public void setTpEmis(String tpEmis) {
                this.tpEmis = tpEmis;
            }

            public void setCDV(String cDV) {
                this.cDV = cDV;
            }

            public void setTpAmb(String tpAmb) {
                this.tpAmb = tpAmb;
            }

            public void setTpCTe(String tpCTe) {
                this.tpCTe = tpCTe;
            }

            public void setProcEmi(String procEmi) {
                this.procEmi = procEmi;
            }

            public void setVerProc(String verProc) {
                this.verProc = verProc;
            }

            public void setIndGlobalizado(String indGlobalizado) {
                this.indGlobalizado = indGlobalizado;
            }

            public void setCMunEnv(String cMunEnv) {
                this.cMunEnv = cMunEnv;
            }

            public void setXMunEnv(String xMunEnv) {
                this.xMunEnv = xMunEnv;
            }

            public void setUFEnv(TUf UFEnv) {
                this.UFEnv = UFEnv;
            }

            public void setModal(String modal) {
                this.modal = modal;
            }

            public void setTpServ(String tpServ) {
                this.tpServ = tpServ;
            }

            public void setCMunIni(String cMunIni) {
                this.cMunIni = cMunIni;
            }

            public void setXMunIni(String xMunIni) {
                this.xMunIni = xMunIni;
            }

            public void setUFIni(TUf UFIni) {
                this.UFIni = UFIni;
            }

            public void setCMunFim(String cMunFim) {
                this.cMunFim = cMunFim;
            }

            public void setXMunFim(String xMunFim) {
                this.xMunFim = xMunFim;
            }

            public void setUFFim(TUf UFFim) {
                this.UFFim = UFFim;
            }

            public void setRetira(String retira) {
                this.retira = retira;
            }

            public void setIndIEToma(String indIEToma) {
                this.indIEToma = indIEToma;
            }

            public Toma3 getToma3() {
                return toma3;
            }

            public void setToma3(Toma3 toma3) {
                this.toma3 = toma3;
            }

            public void setToma4(Toma4 toma4) {
                this.toma4 = toma4;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            public static class Toma3 {

                private String toma;

                public void setToma(String toma) {
                    this.toma = toma;
                }
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            public static class Toma4 {

                private String toma;

                private String CNPJ;

                private String CPF;

                private String IE;

                private String xNome;

                private String xFant;

                private String fone;

                private TEndereco enderToma;

                private String email;

                public void setToma(String toma) {
                    this.toma = toma;
                }

                public void setCNPJ(String CNPJ) {
                    this.CNPJ = CNPJ;
                }

                public void setCPF(String CPF) {
                    this.CPF = CPF;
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

                public void setFone(String fone) {
                    this.fone = fone;
                }

                public void setEnderToma(TEndereco enderToma) {
                    this.enderToma = enderToma;
                }

                public void setEmail(String email) {
                    this.email = email;
                }
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        public static class Compl {

            private String xCaracAd;

            private String xObs;

            private List<ObsCont> obsCont = new ArrayList<>();

            private List<ObsFisco> obsFisco = new ArrayList<>();

            public void setXCaracAd(String xCaracAd) {
                this.xCaracAd = xCaracAd;
            }

            public String getXObs() {
                return xObs;
            }

            public void setXObs(String xObs) {
                this.xObs = xObs;
            }

            public List<ObsCont> getObsCont() {
                return obsCont;
            }

            public List<ObsFisco> getObsFisco() {
                return obsFisco;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            public static class ObsCont {

                private String xTexto;

                @XmlAttribute(name = "xCampo")
                private String xCampo;

                public String getXTexto() {
                    return xTexto;
                }

                public void setXTexto(String xTexto) {
                    this.xTexto = xTexto;
                }

                public void setXCampo(String xCampo) {
                    this.xCampo = xCampo;
                }
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            public static class ObsFisco {

                private String xTexto;

                @XmlAttribute(name = "xCampo")
                private String xCampo;

                public String getXTexto() {
                    return xTexto;
                }

                public void setXTexto(String xTexto) {
                    this.xTexto = xTexto;
                }

                public void setXCampo(String xCampo) {
                    this.xCampo = xCampo;
                }
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        public static class Emit {

            private String CNPJ;

            private String IE;

            private String xNome;

            private String xFant;

            private TEndeEmi enderEmit;

            public String getCNPJ() {
                return CNPJ;
            }

            public void setCNPJ(String CNPJ) {
                this.CNPJ = CNPJ;
            }

            public String getIE() {
                return IE;
            }

            public void setIE(String IE) {
                this.IE = IE;
            }

            public String getXNome() {
                return xNome;
            }

            public void setXNome(String xNome) {
                this.xNome = xNome;
            }

            public void setXFant(String xFant) {
                this.xFant = xFant;
            }

            public TEndeEmi getEnderEmit() {
                return enderEmit;
            }

            public void setEnderEmit(TEndeEmi enderEmit) {
                this.enderEmit = enderEmit;
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        public static class Rem {

            private String CNPJ;

            private String CPF;

            private String IE;

            private String xNome;

            private String xFant;

            private String fone;

            private TEndereco enderReme;

            private String email;

            public String getCNPJ() {
                return CNPJ;
            }

            public void setCNPJ(String CNPJ) {
                this.CNPJ = CNPJ;
            }

            public void setCPF(String CPF) {
                this.CPF = CPF;
            }

            public String getIE() {
                return IE;
            }

            public void setIE(String IE) {
                this.IE = IE;
            }

            public String getXNome() {
                return xNome;
            }

            public void setXNome(String xNome) {
                this.xNome = xNome;
            }

            public void setXFant(String xFant) {
                this.xFant = xFant;
            }

            public String getFone() {
                return fone;
            }

            public void setFone(String fone) {
                this.fone = fone;
            }

            public TEndereco getEnderReme() {
                return enderReme;
            }

            public void setEnderReme(TEndereco enderReme) {
                this.enderReme = enderReme;
            }

            public void setEmail(String email) {
                this.email = email;
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        public static class Exped {

            private String CNPJ;

            private String CPF;

            private String IE;

            private String xNome;

            private String fone;

            private TEndereco enderExped;

            private String email;

            public void setCNPJ(String CNPJ) {
                this.CNPJ = CNPJ;
            }

            public void setCPF(String CPF) {
                this.CPF = CPF;
            }

            public void setIE(String IE) {
                this.IE = IE;
            }

            public void setXNome(String xNome) {
                this.xNome = xNome;
            }

            public void setFone(String fone) {
                this.fone = fone;
            }

            public void setEnderExped(TEndereco enderExped) {
                this.enderExped = enderExped;
            }

            public void setEmail(String email) {
                this.email = email;
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        public static class Receb {

            private String CNPJ;

            private String CPF;

            private String IE;

            private String xNome;

            private String fone;

            private TEndereco enderReceb;

            private String email;

            public String getCNPJ() {
                return CNPJ;
            }

            public void setCNPJ(String CNPJ) {
                this.CNPJ = CNPJ;
            }

            public String getCPF() {
                return CPF;
            }

            public void setCPF(String CPF) {
                this.CPF = CPF;
            }

            public String getIE() {
                return IE;
            }

            public void setIE(String IE) {
                this.IE = IE;
            }

            public String getXNome() {
                return xNome;
            }

            public void setXNome(String xNome) {
                this.xNome = xNome;
            }

            public String getFone() {
                return fone;
            }

            public void setFone(String fone) {
                this.fone = fone;
            }

            public TEndereco getEnderReceb() {
                return enderReceb;
            }

            public void setEnderReceb(TEndereco enderReceb) {
                this.enderReceb = enderReceb;
            }

            public void setEmail(String email) {
                this.email = email;
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        public static class Dest {

            private String CNPJ;

            private String CPF;

            private String IE;

            private String xNome;

            private String fone;

            private String ISUF;

            private TEndereco enderDest;

            private String email;

            public String getCNPJ() {
                return CNPJ;
            }

            public void setCNPJ(String CNPJ) {
                this.CNPJ = CNPJ;
            }

            public String getCPF() {
                return CPF;
            }

            public void setCPF(String CPF) {
                this.CPF = CPF;
            }

            public String getIE() {
                return IE;
            }

            public void setIE(String IE) {
                this.IE = IE;
            }

            public String getXNome() {
                return xNome;
            }

            public void setXNome(String xNome) {
                this.xNome = xNome;
            }

            public String getFone() {
                return fone;
            }

            public void setFone(String fone) {
                this.fone = fone;
            }

            public void setISUF(String ISUF) {
                this.ISUF = ISUF;
            }

            public TEndereco getEnderDest() {
                return enderDest;
            }

            public void setEnderDest(TEndereco enderDest) {
                this.enderDest = enderDest;
            }

            public void setEmail(String email) {
                this.email = email;
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        public static class VPrest {

            private String vTPrest;

            private String vRec;

            private List<Comp> comp = new ArrayList<>();

            public String getVTPrest() {
                return vTPrest;
            }

            public void setVTPrest(String vTPrest) {
                this.vTPrest = vTPrest;
            }

            public String getVRec() {
                return vRec;
            }

            public void setVRec(String vRec) {
                this.vRec = vRec;
            }

            public List<Comp> getComp() {
                return comp;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            public static class Comp {

                private String xNome;

                private String vComp;

                public String getXNome() {
                    return xNome;
                }

                public void setXNome(String xNome) {
                    this.xNome = xNome;
                }

                public String getVComp() {
                    return vComp;
                }

                public void setVComp(String vComp) {
                    this.vComp = vComp;
                }
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        public static class Imp {

            private TImp ICMS;

            public void setICMS(TImp ICMS) {
                this.ICMS = ICMS;
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        public static class InfCTeNorm {

            private InfCarga infCarga;

            private InfDoc infDoc;

            private DocAnt docAnt;

            private InfModal infModal;

            private InfCteSub infCteSub;

            public InfModal getInfModal() {
                return infModal;
            }

            public InfDoc getInfDoc() {
                return infDoc;
            }

            public InfCarga getInfCarga() {
                return infCarga;
            }

            public void setInfCarga(InfCarga infCarga) {
                this.infCarga = infCarga;
            }

            public void setInfDoc(InfDoc infDoc) {
                this.infDoc = infDoc;
            }

            public void setDocAnt(DocAnt docAnt) {
                this.docAnt = docAnt;
            }

            public void setInfModal(InfModal infModal) {
                this.infModal = infModal;
            }

            public void setInfCteSub(InfCteSub infCteSub) {
                this.infCteSub = infCteSub;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            public static class InfCarga {

                private String vCarga;

                private String proPred;

                private String xOutCat;

                private List<InfQ> infQ = new ArrayList<>();

                private String vCargaAverb;

                public String getXOutCat() {
                    return xOutCat;
                }

                public String getProPred() {
                    return proPred;
                }

                public String getVCarga() {
                    return vCarga;
                }

                public void setVCarga(String vCarga) {
                    this.vCarga = vCarga;
                }

                public void setProPred(String proPred) {
                    this.proPred = proPred;
                }

                public void setXOutCat(String xOutCat) {
                    this.xOutCat = xOutCat;
                }

                public List<InfQ> getInfQ() {
                    return infQ;
                }

                public void setVCargaAverb(String vCargaAverb) {
                    this.vCargaAverb = vCargaAverb;
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                public static class InfQ {

                    private String cUnid;

                    private String tpMed;

                    private String qCarga;

                    public String getCUnid() {
                        return cUnid;
                    }

                    public void setCUnid(String cUnid) {
                        this.cUnid = cUnid;
                    }

                    public void setTpMed(String tpMed) {
                        this.tpMed = tpMed;
                    }

                    public String getQCarga() {
                        return qCarga;
                    }

                    public void setQCarga(String qCarga) {
                        this.qCarga = qCarga;
                    }
                }
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            public static class InfDoc {

                private List<InfNF> infNF = new ArrayList<>();

                private List<InfNFe> infNFe = new ArrayList<>();

                private List<InfOutros> infOutros = new ArrayList<>();

                public List<InfNF> getInfNF() {
                    return infNF;
                }

                public List<InfNFe> getInfNFe() {
                    return infNFe;
                }

                public List<InfOutros> getInfOutros() {
                    return infOutros;
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                public static class InfNF {

                    private String nRoma;

                    private String nPed;

                    private String mod;

                    private Integer serie;

                    private String nDoc;

                    private String dEmi;

                    private String vBC;

                    private String vICMS;

                    private String vBCST;

                    private String vST;

                    private String vProd;

                    private String vNF;

                    private String nCFOP;

                    private String nPeso;

                    private String PIN;

                    public String getNRoma() {
                        return nRoma;
                    }

                    public void setNRoma(String nRoma) {
                        this.nRoma = nRoma;
                    }

                    public String getNPed() {
                        return nPed;
                    }

                    public void setNPed(String nPed) {
                        this.nPed = nPed;
                    }

                    public String getMod() {
                        return mod;
                    }

                    public void setMod(String mod) {
                        this.mod = mod;
                    }

                    public Integer getSerie() {
                        return serie;
                    }

                    public void setSerie(Integer serie) {
                        this.serie = serie;
                    }

                    public String getNDoc() {
                        return nDoc;
                    }

                    public void setNDoc(String nDoc) {
                        this.nDoc = nDoc;
                    }

                    public String getDEmi() {
                        return dEmi;
                    }

                    public void setDEmi(String dEmi) {
                        this.dEmi = dEmi;
                    }

                    public String getVBC() {
                        return vBC;
                    }

                    public void setVBC(String vBC) {
                        this.vBC = vBC;
                    }

                    public String getVICMS() {
                        return vICMS;
                    }

                    public void setVICMS(String vICMS) {
                        this.vICMS = vICMS;
                    }

                    public String getVBCST() {
                        return vBCST;
                    }

                    public void setVBCST(String vBCST) {
                        this.vBCST = vBCST;
                    }

                    public String getVST() {
                        return vST;
                    }

                    public void setVST(String vST) {
                        this.vST = vST;
                    }

                    public String getVProd() {
                        return vProd;
                    }

                    public void setVProd(String vProd) {
                        this.vProd = vProd;
                    }

                    public String getVNF() {
                        return vNF;
                    }

                    public void setVNF(String vNF) {
                        this.vNF = vNF;
                    }

                    public String getNCFOP() {
                        return nCFOP;
                    }

                    public void setNCFOP(String nCFOP) {
                        this.nCFOP = nCFOP;
                    }

                    public String getNPeso() {
                        return nPeso;
                    }

                    public void setNPeso(String nPeso) {
                        this.nPeso = nPeso;
                    }

                    public String getPIN() {
                        return PIN;
                    }

                    public void setPIN(String PIN) {
                        this.PIN = PIN;
                    }
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                public static class InfNFe {

                    private String chave;

                    private String PIN;

                    public String getChave() {
                        return chave;
                    }

                    public void setChave(String chave) {
                        this.chave = chave;
                    }

                    public void setPIN(String PIN) {
                        this.PIN = PIN;
                    }
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                public static class InfOutros {

                    private String tpDoc;

                    private String descOutros;

                    private String nDoc;

                    private String dEmi;

                    private String vDocFisc;

                    public void setTpDoc(String tpDoc) {
                        this.tpDoc = tpDoc;
                    }

                    public String getDescOutros() {
                        return descOutros;
                    }

                    public void setDescOutros(String descOutros) {
                        this.descOutros = descOutros;
                    }

                    public String getNDoc() {
                        return nDoc;
                    }

                    public void setNDoc(String nDoc) {
                        this.nDoc = nDoc;
                    }

                    public String getDEmi() {
                        return dEmi;
                    }

                    public void setDEmi(String dEmi) {
                        this.dEmi = dEmi;
                    }

                    public String getVDocFisc() {
                        return vDocFisc;
                    }

                    public void setVDocFisc(String vDocFisc) {
                        this.vDocFisc = vDocFisc;
                    }
                }
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            public static class DocAnt {

                private List<EmiDocAnt> emiDocAnt = new ArrayList<>();

                public List<EmiDocAnt> getEmiDocAnt() {
                    return emiDocAnt;
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                public static class EmiDocAnt {

                    private String CNPJ;

                    private String CPF;

                    private String IE;

                    private TUf UF;

                    private String xNome;

                    private List<IdDocAnt> idDocAnt = new ArrayList<>();

                    public void setCNPJ(String CNPJ) {
                        this.CNPJ = CNPJ;
                    }

                    public void setCPF(String CPF) {
                        this.CPF = CPF;
                    }

                    public void setIE(String IE) {
                        this.IE = IE;
                    }

                    public void setUF(TUf UF) {
                        this.UF = UF;
                    }

                    public void setXNome(String xNome) {
                        this.xNome = xNome;
                    }

                    public List<IdDocAnt> getIdDocAnt() {
                        return idDocAnt;
                    }

                    @XmlAccessorType(XmlAccessType.FIELD)
                    public static class IdDocAnt {

                        private List<IdDocAntPap> idDocAntPap = new ArrayList<>();

                        private List<IdDocAntEle> idDocAntEle = new ArrayList<>();

                        public List<IdDocAntPap> getIdDocAntPap() {
                            return idDocAntPap;
                        }

                        public List<IdDocAntEle> getIdDocAntEle() {
                            return idDocAntEle;
                        }

                        @XmlAccessorType(XmlAccessType.FIELD)
                        public static class IdDocAntPap {

                            private String tpDoc;

                            private Integer serie;

                            private String subser;

                            private String nDoc;

                            private String dEmi;

                            public void setTpDoc(String tpDoc) {
                                this.tpDoc = tpDoc;
                            }

                            public void setSerie(Integer serie) {
                                this.serie = serie;
                            }

                            public void setSubser(String subser) {
                                this.subser = subser;
                            }

                            public void setNDoc(String nDoc) {
                                this.nDoc = nDoc;
                            }

                            public void setDEmi(String dEmi) {
                                this.dEmi = dEmi;
                            }
                        }

                        @XmlAccessorType(XmlAccessType.FIELD)
                        public static class IdDocAntEle {

                            private String chCTe;

                            public void setChCTe(String chCTe) {
                                this.chCTe = chCTe;
                            }
                        }
                    }
                }
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            public static class InfModal {

                private Rodo rodo;

                @XmlAttribute(name = "versaoModal")
                private String versaoModal;

                public Rodo getRodo() {
                    return rodo;
                }

                public void setRodo(Rodo rodo) {
                    this.rodo = rodo;
                }

                public void setVersaoModal(String versaoModal) {
                    this.versaoModal = versaoModal;
                }
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            public static class InfCteSub {

                private String chCte;

                private String refCteAnu;

                private TomaICMS tomaICMS;

                public void setChCte(String chCte) {
                    this.chCte = chCte;
                }

                public void setRefCteAnu(String refCteAnu) {
                    this.refCteAnu = refCteAnu;
                }

                public void setTomaICMS(TomaICMS tomaICMS) {
                    this.tomaICMS = tomaICMS;
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                public static class TomaICMS {

                    private String refNFe;

                    private String refCte;

                    public void setRefNFe(String refNFe) {
                        this.refNFe = refNFe;
                    }

                    public void setRefCte(String refCte) {
                        this.refCte = refCte;
                    }
                }
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        public static class InfCteComp {

            private String chCTe;

            public void setChCTe(String chCTe) {
                this.chCTe = chCTe;
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        public static class InfCteAnu {

            private String chCte;

            private String dEmi;

            public void setChCte(String chCte) {
                this.chCte = chCte;
            }

            public void setDEmi(String dEmi) {
                this.dEmi = dEmi;
            }
        }

        @XmlAccessorType(XmlAccessType.FIELD)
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
    }
}
