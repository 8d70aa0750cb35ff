/*
 * Stand-in for the NF-e schema bindings (the tax authority's invoice documents), which no registry serves: declared with what the program's
 * files use of it and what the program writes into the note's XML (layout 4.00, in its element order).
 */
package nfe.versao400.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The NF-e document (element NFe).
 */
@XmlRootElement(name = "NFe")
@XmlAccessorType(XmlAccessType.FIELD)
public class TNFe {

    /**
     * Only infNFe is declared, so a marshalled TNFe has no Signature element, unlike the 4.00
     * schema, where NFe carries the signature after infNFe.
     */
    private InfNFe infNFe;

    public InfNFe getInfNFe() {
        return infNFe;
    }

    public void setInfNFe(InfNFe infNFe) {
        this.infNFe = infNFe;
    }

    /**
     * The 4.00 schema's infNFe also requires pag after transp, and allows retirada, autXML, cobr,
     * exporta and compra. This stub declares none of them, so a note built on it has no payment
     * group.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class InfNFe {

        @XmlAttribute(name = "versao")
        private String versao;

        @XmlAttribute(name = "Id")
        private String Id;

        private Ide ide;

        private Emit emit;

        private Dest dest;

        /**
         * TLocal in this stub holds only cMun and has no setter, so nothing here can fill an
         * entrega beyond that code. The schema's TLocal also has CNPJ or CPF, xLgr, nro, xBairro,
         * xMun and UF.
         */
        private TLocal entrega;

        private List<Det> det = new ArrayList<Det>();

        private Total total;

        private Transp transp;

        private InfAdic infAdic;

        public String getVersao() {
            return versao;
        }

        public void setVersao(String versao) {
            this.versao = versao;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public Ide getIde() {
            return ide;
        }

        public void setIde(Ide ide) {
            this.ide = ide;
        }

        public Emit getEmit() {
            return emit;
        }

        public void setEmit(Emit emit) {
            this.emit = emit;
        }

        public Dest getDest() {
            return dest;
        }

        public void setDest(Dest dest) {
            this.dest = dest;
        }

        public TLocal getEntrega() {
            return entrega;
        }

        public void setEntrega(TLocal entrega) {
            this.entrega = entrega;
        }

        public List<Det> getDet() {
            return det;
        }

        public void setDet(List<Det> det) {
            this.det = det;
        }

        public Total getTotal() {
            return total;
        }

        public void setTotal(Total total) {
            this.total = total;
        }

        public Transp getTransp() {
            return transp;
        }

        public void setTransp(Transp transp) {
            this.transp = transp;
        }

        public InfAdic getInfAdic() {
            return infAdic;
        }

        public void setInfAdic(InfAdic infAdic) {
            this.infAdic = infAdic;
        }

        /**
         * The schema's ide also allows NFref (referenced documents) and the contingency pair
         * dhCont and xJust; neither is declared here.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        public static class Ide {

            private String cUF;

            private String cNF;

            private String natOp;

            private String mod;

            private String serie;

            private String nNF;

            private String dhEmi;

            private String dhSaiEnt;

            private String tpNF;

            private String idDest;

            private String cMunFG;

            private String tpImp;

            private String tpEmis;

            private String cDV;

            private String tpAmb;

            private String finNFe;

            private String indFinal;

            private String indPres;

            private String procEmi;

            private String verProc;

            public String getCUF() {
                return cUF;
            }

            public void setCUF(String cUF) {
                this.cUF = cUF;
            }

            public String getCNF() {
                return cNF;
            }

            public void setCNF(String cNF) {
                this.cNF = cNF;
            }

            public String getNatOp() {
                return natOp;
            }

            public void setNatOp(String natOp) {
                this.natOp = natOp;
            }

            public String getMod() {
                return mod;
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

            public String getNNF() {
                return nNF;
            }

            public void setNNF(String nNF) {
                this.nNF = nNF;
            }

            public String getDhEmi() {
                return dhEmi;
            }

            public void setDhEmi(String dhEmi) {
                this.dhEmi = dhEmi;
            }

            public String getDhSaiEnt() {
                return dhSaiEnt;
            }

            public void setDhSaiEnt(String dhSaiEnt) {
                this.dhSaiEnt = dhSaiEnt;
            }

            public String getTpNF() {
                return tpNF;
            }

            public void setTpNF(String tpNF) {
                this.tpNF = tpNF;
            }

            public String getIdDest() {
                return idDest;
            }

            public void setIdDest(String idDest) {
                this.idDest = idDest;
            }

            public String getCMunFG() {
                return cMunFG;
            }

            public void setCMunFG(String cMunFG) {
                this.cMunFG = cMunFG;
            }

            public String getTpImp() {
                return tpImp;
            }

            public void setTpImp(String tpImp) {
                this.tpImp = tpImp;
            }

            public String getTpEmis() {
                return tpEmis;
            }

            public void setTpEmis(String tpEmis) {
                this.tpEmis = tpEmis;
            }

            public String getCDV() {
                return cDV;
            }

            public void setCDV(String cDV) {
                this.cDV = cDV;
            }

            public String getTpAmb() {
                return tpAmb;
            }

            public void setTpAmb(String tpAmb) {
                this.tpAmb = tpAmb;
            }

            public String getFinNFe() {
                return finNFe;
            }

            public void setFinNFe(String finNFe) {
                this.finNFe = finNFe;
            }

            public String getIndFinal() {
                return indFinal;
            }

            public void setIndFinal(String indFinal) {
                this.indFinal = indFinal;
            }

            public String getIndPres() {
                return indPres;
            }

            public void setIndPres(String indPres) {
                this.indPres = indPres;
            }

            public String getProcEmi() {
                return procEmi;
            }

            public void setProcEmi(String procEmi) {
                this.procEmi = procEmi;
            }

            public String getVerProc() {
                return verProc;
            }

            public void setVerProc(String verProc) {
                this.verProc = verProc;
            }
        }

        /**
         * The schema's emit also allows IEST, IM and CNAE between IE and CRT; they are absent
         * here.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        public static class Emit {

            private String CNPJ;

            private String CPF;

            private String xNome;

            private String xFant;

            private TEnderEmi enderEmit;

            private String IE;

            private String CRT;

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

            public TEnderEmi getEnderEmit() {
                return enderEmit;
            }

            public void setEnderEmit(TEnderEmi enderEmit) {
                this.enderEmit = enderEmit;
            }

            public String getIE() {
                return IE;
            }

            public void setIE(String IE) {
                this.IE = IE;
            }

            public String getCRT() {
                return CRT;
            }

            public void setCRT(String CRT) {
                this.CRT = CRT;
            }
        }

        /**
         * The schema's dest also allows ISUF and IM before email; they are absent here.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        public static class Dest {

            private String CNPJ;

            private String CPF;

            private String idEstrangeiro;

            private String xNome;

            private TEndereco enderDest;

            private String indIEDest;

            private String IE;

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

            public String getIdEstrangeiro() {
                return idEstrangeiro;
            }

            public void setIdEstrangeiro(String idEstrangeiro) {
                this.idEstrangeiro = idEstrangeiro;
            }

            public String getXNome() {
                return xNome;
            }

            public void setXNome(String xNome) {
                this.xNome = xNome;
            }

            public TEndereco getEnderDest() {
                return enderDest;
            }

            public void setEnderDest(TEndereco enderDest) {
                this.enderDest = enderDest;
            }

            public String getIndIEDest() {
                return indIEDest;
            }

            public void setIndIEDest(String indIEDest) {
                this.indIEDest = indIEDest;
            }

            public String getIE() {
                return IE;
            }

            public void setIE(String IE) {
                this.IE = IE;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }
        }

        /**
         * The schema's det requires an imposto group after prod. This stub has none, so items
         * carry no tax data.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        public static class Det {

            @XmlAttribute(name = "nItem")
            private String nItem;

            private Prod prod;

            private String infAdProd;

            public String getNItem() {
                return nItem;
            }

            public void setNItem(String nItem) {
                this.nItem = nItem;
            }

            public Prod getProd() {
                return prod;
            }

            public void setProd(Prod prod) {
                this.prod = prod;
            }

            public String getInfAdProd() {
                return infAdProd;
            }

            public void setInfAdProd(String infAdProd) {
                this.infAdProd = infAdProd;
            }

            /**
             * This stub lacks optional prod fields of the schema, such as CEST, cBenef, EXTIPI,
             * xPed and nItemPed. It also lacks the schema's specific groups for vehicles,
             * medicines, weapons and fuel.
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            public static class Prod {

                private String cProd;

                private String cEAN;

                private String xProd;

                private String NCM;

                private String CFOP;

                private String uCom;

                private String qCom;

                private String vUnCom;

                private String vProd;

                private String cEANTrib;

                private String uTrib;

                private String qTrib;

                private String vUnTrib;

                private String vFrete;

                private String vSeg;

                private String vDesc;

                private String vOutro;

                private String indTot;

                public String getCProd() {
                    return cProd;
                }

                public void setCProd(String cProd) {
                    this.cProd = cProd;
                }

                public String getCEAN() {
                    return cEAN;
                }

                public void setCEAN(String cEAN) {
                    this.cEAN = cEAN;
                }

                public String getXProd() {
                    return xProd;
                }

                public void setXProd(String xProd) {
                    this.xProd = xProd;
                }

                public String getNCM() {
                    return NCM;
                }

                public void setNCM(String NCM) {
                    this.NCM = NCM;
                }

                public String getCFOP() {
                    return CFOP;
                }

                public void setCFOP(String CFOP) {
                    this.CFOP = CFOP;
                }

                public String getUCom() {
                    return uCom;
                }

                public void setUCom(String uCom) {
                    this.uCom = uCom;
                }

                public String getQCom() {
                    return qCom;
                }

                public void setQCom(String qCom) {
                    this.qCom = qCom;
                }

                public String getVUnCom() {
                    return vUnCom;
                }

                public void setVUnCom(String vUnCom) {
                    this.vUnCom = vUnCom;
                }

                public String getVProd() {
                    return vProd;
                }

                public void setVProd(String vProd) {
                    this.vProd = vProd;
                }

                public String getCEANTrib() {
                    return cEANTrib;
                }

                public void setCEANTrib(String cEANTrib) {
                    this.cEANTrib = cEANTrib;
                }

                public String getUTrib() {
                    return uTrib;
                }

                public void setUTrib(String uTrib) {
                    this.uTrib = uTrib;
                }

                public String getQTrib() {
                    return qTrib;
                }

                public void setQTrib(String qTrib) {
                    this.qTrib = qTrib;
                }

                public String getVUnTrib() {
                    return vUnTrib;
                }

                public void setVUnTrib(String vUnTrib) {
                    this.vUnTrib = vUnTrib;
                }

                public String getVFrete() {
                    return vFrete;
                }

                public void setVFrete(String vFrete) {
                    this.vFrete = vFrete;
                }

                public String getVSeg() {
                    return vSeg;
                }

                public void setVSeg(String vSeg) {
                    this.vSeg = vSeg;
                }

                public String getVDesc() {
                    return vDesc;
                }

                public void setVDesc(String vDesc) {
                    this.vDesc = vDesc;
                }

                public String getVOutro() {
                    return vOutro;
                }

                public void setVOutro(String vOutro) {
                    this.vOutro = vOutro;
                }

                public String getIndTot() {
                    return indTot;
                }

                public void setIndTot(String indTot) {
                    this.indTot = indTot;
                }
            }
        }

        /**
         * The schema's total also allows ISSQNtot and retTrib after ICMSTot; neither is declared
         * here.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        public static class Total {

            private ICMSTot ICMSTot;

            public ICMSTot getICMSTot() {
                return ICMSTot;
            }

            public void setICMSTot(ICMSTot ICMSTot) {
                this.ICMSTot = ICMSTot;
            }

            /**
             * The 4.00 schema's ICMSTot also has the optional vFCPUFDest, vICMSUFDest and
             * vICMSUFRemet after vICMSDeson; they are absent here.
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            public static class ICMSTot {

                private String vBC;

                private String vICMS;

                private String vICMSDeson;

                private String vFCP;

                private String vBCST;

                private String vST;

                private String vFCPST;

                private String vFCPSTRet;

                private String vProd;

                private String vFrete;

                private String vSeg;

                private String vDesc;

                private String vII;

                private String vIPI;

                private String vIPIDevol;

                private String vPIS;

                private String vCOFINS;

                private String vOutro;

                private String vNF;

                private String vTotTrib;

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

                public String getVICMSDeson() {
                    return vICMSDeson;
                }

                public void setVICMSDeson(String vICMSDeson) {
                    this.vICMSDeson = vICMSDeson;
                }

                public String getVFCP() {
                    return vFCP;
                }

                public void setVFCP(String vFCP) {
                    this.vFCP = vFCP;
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

                public String getVFCPST() {
                    return vFCPST;
                }

                public void setVFCPST(String vFCPST) {
                    this.vFCPST = vFCPST;
                }

                public String getVFCPSTRet() {
                    return vFCPSTRet;
                }

                public void setVFCPSTRet(String vFCPSTRet) {
                    this.vFCPSTRet = vFCPSTRet;
                }

                public String getVProd() {
                    return vProd;
                }

                public void setVProd(String vProd) {
                    this.vProd = vProd;
                }

                public String getVFrete() {
                    return vFrete;
                }

                public void setVFrete(String vFrete) {
                    this.vFrete = vFrete;
                }

                public String getVSeg() {
                    return vSeg;
                }

                public void setVSeg(String vSeg) {
                    this.vSeg = vSeg;
                }

                public String getVDesc() {
                    return vDesc;
                }

                public void setVDesc(String vDesc) {
                    this.vDesc = vDesc;
                }

                public String getVII() {
                    return vII;
                }

                public void setVII(String vII) {
                    this.vII = vII;
                }

                public String getVIPI() {
                    return vIPI;
                }

                public void setVIPI(String vIPI) {
                    this.vIPI = vIPI;
                }

                public String getVIPIDevol() {
                    return vIPIDevol;
                }

                public void setVIPIDevol(String vIPIDevol) {
                    this.vIPIDevol = vIPIDevol;
                }

                public String getVPIS() {
                    return vPIS;
                }

                public void setVPIS(String vPIS) {
                    this.vPIS = vPIS;
                }

                public String getVCOFINS() {
                    return vCOFINS;
                }

                public void setVCOFINS(String vCOFINS) {
                    this.vCOFINS = vCOFINS;
                }

                public String getVOutro() {
                    return vOutro;
                }

                public void setVOutro(String vOutro) {
                    this.vOutro = vOutro;
                }

                public String getVNF() {
                    return vNF;
                }

                public void setVNF(String vNF) {
                    this.vNF = vNF;
                }

                public String getVTotTrib() {
                    return vTotTrib;
                }

                public void setVTotTrib(String vTotTrib) {
                    this.vTotTrib = vTotTrib;
                }
            }
        }

        /**
         * The schema's transp also allows retTransp, the vehicle and trailer groups and vol after
         * transporta; none is declared here.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        public static class Transp {

            private String modFrete;

            private Transporta transporta;

            public String getModFrete() {
                return modFrete;
            }

            public void setModFrete(String modFrete) {
                this.modFrete = modFrete;
            }

            public Transporta getTransporta() {
                return transporta;
            }

            public void setTransporta(Transporta transporta) {
                this.transporta = transporta;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            public static class Transporta {

                private String CNPJ;

                private String CPF;

                private String xNome;

                private String IE;

                private String xEnder;

                private String xMun;

                private String UF;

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

                public String getXNome() {
                    return xNome;
                }

                public void setXNome(String xNome) {
                    this.xNome = xNome;
                }

                public String getIE() {
                    return IE;
                }

                public void setIE(String IE) {
                    this.IE = IE;
                }

                public String getXEnder() {
                    return xEnder;
                }

                public void setXEnder(String xEnder) {
                    this.xEnder = xEnder;
                }

                public String getXMun() {
                    return xMun;
                }

                public void setXMun(String xMun) {
                    this.xMun = xMun;
                }

                public String getUF() {
                    return UF;
                }

                public void setUF(String UF) {
                    this.UF = UF;
                }
            }
        }

        /**
         * The schema's infAdic also allows obsCont, obsFisco and procRef after infCpl; they are
         * absent here.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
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
}
