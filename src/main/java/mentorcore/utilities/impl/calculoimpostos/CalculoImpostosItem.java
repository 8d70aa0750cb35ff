package mentorcore.utilities.impl.calculoimpostos;

import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalICMSSTItem;
import com.touchcomp.basementor.model.vo.ModeloFiscalIcms;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorservice.components.calculovalores.BaseCalculoValores;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * ICMS, ICMS ST, IPI, PIS and COFINS of one item, from its values, its rates and the ICMS settings
 * of its fiscal model. The caller fills the inputs, runs calcular() and copies the results into
 * the item's fiscal object. Nothing here reads the database.
 */
class CalculoImpostosItem {

    // Inputs: item values.
    double valorProduto;
    double valorDesconto;
    double valorFrete;
    double valorSeguro;
    double valorDespAcessoria;

    // Inputs: rates (percentages) and incidences.
    double aliquotaIcms;
    double percReducaoBCIcms;
    double aliquotaIcmsST;
    double indiceAlteracaoIcmsST;
    double aliquotaIpi;
    double aliquotaPis;
    double aliquotaCofins;
    boolean consumidorFinal;
    ModeloFiscalIcms modeloIcms;
    IncidenciaIcms incidenciaIcms;
    IncidenciaIpi incidenciaIpi;
    IncidenciaPisCofins incidenciaPisCofins;

    // Results.
    double vrBcCalculoIcms;
    double vrIcms;
    double vrIcmsTributado;
    double vrIcmsIsento;
    double vrIcmsOutros;
    double vrBcCalculoIcmsSt;
    double vrIcmsSt;
    double vrIpiTributado;
    double vrIpiIsento;
    double vrIpiOutros;
    double vrIpiIndustria;
    double vrBCPis;
    double vrPis;
    double vrBCCofins;
    double vrCofins;
    double valorTotal;

    CalculoImpostosItem(double valorProduto, Double valorDesconto, Double valorFrete, Double valorSeguro, Double valorDespAcessoria) {
        this.valorProduto = valorProduto;
        this.valorDesconto = valor(valorDesconto);
        this.valorFrete = valor(valorFrete);
        this.valorSeguro = valor(valorSeguro);
        this.valorDespAcessoria = valor(valorDespAcessoria);
    }

    /**
     * Rates of an order or quotation item as its fiscal model says (see BaseCalculoValores); the
     * ICMS base reduction is the model's when its type is 2, else the product's.
     */
    void setAliquotasModeloFiscal(ModeloFiscal modelo, Produto produto, UnidadeFederativa ufDestino) {
        modeloIcms = modelo.getModeloFiscalIcms();
        incidenciaIcms = modeloIcms.getIncidenciaIcms();
        incidenciaIpi = modelo.getModeloFiscalIpi().getIncidenciaIpi();
        incidenciaPisCofins = modelo.getModeloFiscalPisCofins().getIncidenciaPisCofins();
        aliquotaIcms = BaseCalculoValores.getAliquotaIcms(modeloIcms, produto, ufDestino);
        percReducaoBCIcms = ToolMethods.isEquals(modeloIcms.getTipoPercReducaoBaseCalcIcms(), (short) 2)
                ? valor(modeloIcms.getReducaoBaseCalcIcms()) : valor(produto.getReducaoBaseCalcIcms());
        aliquotaIpi = BaseCalculoValores.getAliquotaIpi(produto, modelo.getModeloFiscalIpi());
        aliquotaPis = BaseCalculoValores.getAliquotaPis(modelo.getModeloFiscalPisCofins(), produto);
        aliquotaCofins = BaseCalculoValores.getAliquotaCofins(modelo.getModeloFiscalPisCofins(), produto);
    }

    void setRegraST(ModeloFiscalICMSSTItem regra) {
        aliquotaIcmsST = valor(regra.getAliquotaIcms());
        indiceAlteracaoIcmsST = valor(regra.getIndiceAlteracao());
    }

    void calcular() {
        calcularIpi();
        calcularIcms();
        calcularIcmsSt();
        calcularPisCofins();
        valorTotal = arredondar(valorProduto - valorDesconto + valorFrete + valorSeguro + valorDespAcessoria + vrIpiIndustria + vrIcmsSt);
    }

    /**
     * IPI on the product value. CST 00/50 is taxed, 49/99 is "other" and still taxed, every
     * other code (exempt, zero rate, not taxed, immune, suspended) carries no IPI.
     */
    private void calcularIpi() {
        vrIpiTributado = 0.0;
        vrIpiIsento = 0.0;
        vrIpiOutros = 0.0;
        vrIpiIndustria = 0.0;
        String cst = cst(incidenciaIpi != null ? incidenciaIpi.getCodigo() : null);
        if (cst.equals("00") || cst.equals("50")) {
            vrIpiTributado = arredondar(valorProduto);
            vrIpiIndustria = arredondar(valorProduto * aliquotaIpi / 100);
        } else if (cst.equals("49") || cst.equals("99")) {
            vrIpiOutros = arredondar(valorProduto);
            vrIpiIndustria = arredondar(valorProduto * aliquotaIpi / 100);
        } else {
            vrIpiIsento = arredondar(valorProduto);
        }
    }

    /**
     * Own ICMS on baseIcms(); the reduction applies to CST 20, 51, 70 and 90.
     */
    private void calcularIcms() {
        double base = baseIcms();
        String cst = cstIcms(incidenciaIcms);
        double baseReduzida = base;
        if (cst.equals("20") || cst.equals("51") || cst.equals("70") || cst.equals("90")) {
            baseReduzida = base * (1 - percReducaoBCIcms / 100);
        }
        vrBcCalculoIcms = 0.0;
        vrIcms = 0.0;
        vrIcmsTributado = 0.0;
        vrIcmsIsento = 0.0;
        vrIcmsOutros = 0.0;
        if (cst.equals("00") || cst.equals("10") || cst.equals("20") || cst.equals("70")) {
            vrBcCalculoIcms = arredondar(baseReduzida);
            vrIcms = arredondar(baseReduzida * aliquotaIcms / 100);
            vrIcmsTributado = vrBcCalculoIcms;
            vrIcmsIsento = arredondar(base - baseReduzida);
        } else if (cst.equals("30") || cst.equals("40") || cst.equals("41")) {
            vrIcmsIsento = arredondar(base);
        } else if (cst.equals("51")) {
            // Deferred ICMS: only the part not deferred is due.
            double percDiferimento = modeloIcms != null && modeloIcms.getPercentualDiferimento() != null ? modeloIcms.getPercentualDiferimento() : 0.0;
            vrBcCalculoIcms = arredondar(baseReduzida);
            vrIcms = arredondar(baseReduzida * aliquotaIcms / 100 * (1 - percDiferimento / 100));
            vrIcmsOutros = arredondar(base);
        } else if (cst.equals("90")) {
            vrBcCalculoIcms = arredondar(baseReduzida);
            vrIcms = arredondar(baseReduzida * aliquotaIcms / 100);
            vrIcmsOutros = arredondar(base);
        } else {
            // 50 (suspended), 60 (ST charged before) and unknown codes.
            vrIcmsOutros = arredondar(base);
        }
    }

    /**
     * ICMS ST, only for an incidence flagged with ST: the ST base (product value with the
     * amounts the model includes for ST, IPI included when asked) grows by the MVA margin and
     * shrinks by the model's ST reduction; the own ICMS on the operation is deducted.
     */
    private void calcularIcmsSt() {
        vrBcCalculoIcmsSt = 0.0;
        vrIcmsSt = 0.0;
        if (!temST(incidenciaIcms)) {
            return;
        }
        double base = valorProduto
                + (inclui(modeloIcms == null ? null : modeloIcms.getIncluiFreteST()) ? valorFrete : 0.0)
                + (inclui(modeloIcms == null ? null : modeloIcms.getIncluiSeguroST()) ? valorSeguro : 0.0)
                + (inclui(modeloIcms == null ? null : modeloIcms.getIncluiDespAcessST()) ? valorDespAcessoria : 0.0)
                - (inclui(modeloIcms == null ? null : modeloIcms.getIncluiDescontoST()) ? valorDesconto : 0.0)
                + (inclui(modeloIcms == null ? null : modeloIcms.getIncluiIPIST()) ? vrIpiIndustria : 0.0);
        double reducaoST = modeloIcms != null && modeloIcms.getReducaoBaseCalcIcmsST() != null ? modeloIcms.getReducaoBaseCalcIcmsST() : 0.0;
        base = base * (1 + indiceAlteracaoIcmsST / 100) * (1 - reducaoST / 100);
        double baseIcmsProprio = baseIcms();
        String cst = cstIcms(incidenciaIcms);
        if (cst.equals("30") || cst.equals("70") || cst.equals("90")) {
            baseIcmsProprio = baseIcmsProprio * (1 - percReducaoBCIcms / 100);
        }
        double icmsProprio = baseIcmsProprio * aliquotaIcms / 100;
        vrBcCalculoIcmsSt = arredondar(base);
        vrIcmsSt = Math.max(0.0, arredondar(base * aliquotaIcmsST / 100 - icmsProprio));
    }

    /**
     * PIS and COFINS on the operation value (product, freight, insurance, other expenses, less the
     * discount). CST 04 to 09 (single-phase, zero rate, exempt, suspended...) carry none.
     */
    private void calcularPisCofins() {
        String cst = cst(incidenciaPisCofins != null ? incidenciaPisCofins.getCodigo() : null);
        boolean semPisCofins = cst.compareTo("04") >= 0 && cst.compareTo("09") <= 0;
        double base = semPisCofins ? 0.0 : arredondar(valorProduto + valorFrete + valorSeguro + valorDespAcessoria - valorDesconto);
        vrBCPis = base;
        vrBCCofins = base;
        vrPis = arredondar(base * aliquotaPis / 100);
        vrCofins = arredondar(base * aliquotaCofins / 100);
    }

    /**
     * The own ICMS base before reduction: the product value plus the freight, insurance and other
     * expenses the model includes, less the discount when the model includes it, plus the IPI
     * when the buyer is a final consumer.
     */
    private double baseIcms() {
        return valorProduto
                + (inclui(modeloIcms == null ? null : modeloIcms.getIncluiFrete()) ? valorFrete : 0.0)
                + (inclui(modeloIcms == null ? null : modeloIcms.getIncluiSeguro()) ? valorSeguro : 0.0)
                + (inclui(modeloIcms == null ? null : modeloIcms.getIncluiDespAcess()) ? valorDespAcessoria : 0.0)
                - (inclui(modeloIcms == null ? null : modeloIcms.getIncluiDesconto()) ? valorDesconto : 0.0)
                + (consumidorFinal ? vrIpiIndustria : 0.0);
    }

    static boolean temST(IncidenciaIcms incidencia) {
        return incidencia != null && incidencia.getIcmsSt() != null && incidencia.getIcmsSt() == 1;
    }

    private static boolean inclui(Short flag) {
        return ToolMethods.isAffirmative(flag);
    }

    /**
     * The ICMS situation code as a CST: "020" gives "20"; a Simples Nacional CSOSN ("0201", origin
     * and CSOSN) maps to the CST that is calculated alike (201-203 ST with no own ICMS as 30, 500 as
     * 60, 900 as 90, the others as no ICMS).
     */
    private static String cstIcms(IncidenciaIcms incidencia) {
        String codigo = incidencia != null && incidencia.getCodigo() != null ? incidencia.getCodigo().trim() : "";
        if (codigo.length() == 4) {
            switch (codigo.substring(1)) {
                case "201":
                case "202":
                case "203":
                    return "30";
                case "500":
                    return "60";
                case "900":
                    return "90";
                default:
                    return "";
            }
        }
        return cst(codigo);
    }

    /**
     * The tax situation code: the last two digits ("020" gives "20"); "" when there is none.
     */
    private static String cst(String codigo) {
        if (codigo == null) {
            return "";
        }
        codigo = codigo.trim();
        return codigo.length() > 2 ? codigo.substring(codigo.length() - 2) : codigo;
    }

    static double valor(Double d) {
        return d != null ? d : 0.0;
    }

    static double arredondar(double valor) {
        return BigDecimal.valueOf(valor).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
