/*
 * Stand-in for the CT-e client library (the tax authority's transport document web services), which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package cteapplication2.versao300.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Unlike the schema-generated class, this stub fixes no element order (no propOrder) in TImp or in
 * any of its ICMS classes, and none of them has a getter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class TImp {

    private ICMS00 ICMS00;

    private ICMS20 ICMS20;

    private ICMS45 ICMS45;

    private ICMS60 ICMS60;

    private ICMS90 ICMS90;

    private ICMSOutraUF ICMSOutraUF;

    private ICMSSN ICMSSN;

    public void setICMS00(ICMS00 ICMS00) {
        this.ICMS00 = ICMS00;
    }

    public void setICMS20(ICMS20 ICMS20) {
        this.ICMS20 = ICMS20;
    }

    public void setICMS45(ICMS45 ICMS45) {
        this.ICMS45 = ICMS45;
    }

    public void setICMS60(ICMS60 ICMS60) {
        this.ICMS60 = ICMS60;
    }

    public void setICMS90(ICMS90 ICMS90) {
        this.ICMS90 = ICMS90;
    }

    public void setICMSOutraUF(ICMSOutraUF ICMSOutraUF) {
        this.ICMSOutraUF = ICMSOutraUF;
    }

    public void setICMSSN(ICMSSN ICMSSN) {
        this.ICMSSN = ICMSSN;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class ICMS00 {

        private String CST;

        private String vBC;

        private String pICMS;

        private String vICMS;

        public void setCST(String CST) {
            this.CST = CST;
        }

        public void setVBC(String vBC) {
            this.vBC = vBC;
        }

        public void setPICMS(String pICMS) {
            this.pICMS = pICMS;
        }

        public void setVICMS(String vICMS) {
            this.vICMS = vICMS;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class ICMS20 {

        private String CST;

        private String pRedBC;

        private String vBC;

        private String pICMS;

        private String vICMS;

        public void setCST(String CST) {
            this.CST = CST;
        }

        public void setPRedBC(String pRedBC) {
            this.pRedBC = pRedBC;
        }

        public void setVBC(String vBC) {
            this.vBC = vBC;
        }

        public void setPICMS(String pICMS) {
            this.pICMS = pICMS;
        }

        public void setVICMS(String vICMS) {
            this.vICMS = vICMS;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class ICMS45 {

        private String CST;

        public void setCST(String CST) {
            this.CST = CST;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class ICMS60 {

        private String CST;

        private String vBCSTRet;

        private String vICMSSTRet;

        private String pICMSSTRet;

        public void setCST(String CST) {
            this.CST = CST;
        }

        public void setVBCSTRet(String vBCSTRet) {
            this.vBCSTRet = vBCSTRet;
        }

        public void setVICMSSTRet(String vICMSSTRet) {
            this.vICMSSTRet = vICMSSTRet;
        }

        public void setPICMSSTRet(String pICMSSTRet) {
            this.pICMSSTRet = pICMSSTRet;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class ICMS90 {

        private String CST;

        private String pRedBC;

        private String vBC;

        private String pICMS;

        private String vICMS;

        public void setCST(String CST) {
            this.CST = CST;
        }

        public void setPRedBC(String pRedBC) {
            this.pRedBC = pRedBC;
        }

        public void setVBC(String vBC) {
            this.vBC = vBC;
        }

        public void setPICMS(String pICMS) {
            this.pICMS = pICMS;
        }

        public void setVICMS(String vICMS) {
            this.vICMS = vICMS;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class ICMSOutraUF {

        private String CST;

        private String pRedBCOutraUF;

        private String vBCOutraUF;

        private String pICMSOutraUF;

        private String vICMSOutraUF;

        public void setCST(String CST) {
            this.CST = CST;
        }

        public void setPRedBCOutraUF(String pRedBCOutraUF) {
            this.pRedBCOutraUF = pRedBCOutraUF;
        }

        public void setVBCOutraUF(String vBCOutraUF) {
            this.vBCOutraUF = vBCOutraUF;
        }

        public void setPICMSOutraUF(String pICMSOutraUF) {
            this.pICMSOutraUF = pICMSOutraUF;
        }

        public void setVICMSOutraUF(String vICMSOutraUF) {
            this.vICMSOutraUF = vICMSOutraUF;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class ICMSSN {

        private String CST;

        private String indSN;

        public void setCST(String CST) {
            this.CST = CST;
        }

        public void setIndSN(String indSN) {
            this.indSN = indSN;
        }
    }
}
