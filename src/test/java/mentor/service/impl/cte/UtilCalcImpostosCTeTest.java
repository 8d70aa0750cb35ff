/*
 * Calculates a CT-e's taxes on objects built in memory, without saving anything. The item helper
 * makes service items whose freight component flags whether tax is calculated; modeloIcms makes a
 * fiscal model with an ICMS incidence and base reduction and zero PIS/COFINS rates. The first test
 * loads CBS/IBS rates from the setting onto the CT-e through the two params services before
 * calculating; the second recalculates one CT-e under two models to compare the ICMS base.
 */
package mentor.service.impl.cte;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteVlrImpostos;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ItemCte;
import com.touchcomp.basementor.model.vo.ModeloFiscalCte;
import com.touchcomp.basementor.model.vo.ParamTribCbsIbsClass;
import com.touchcomp.basementor.model.vo.TipoCTE;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.ValoresCbsIbs;
import com.touchcomp.basementorservice.service.impl.impostos.cbs.params.SCompCBSParams;
import com.touchcomp.basementorservice.service.impl.impostos.ibs.params.SCompIBSParams;
import com.touchcomp.basementorspringcontext.Context;

import java.util.Arrays;

import mentor.auxmain.TestStart;

import org.junit.jupiter.api.Test;

/**
 * The taxes of a CT-e as its generation calculates them: the CBS/IBS setting's rates loaded on the
 * CT-e, then CBS and IBS on the whole service value (taxed and untaxed components), PIS/COFINS on
 * the taxed part.
 */
class UtilCalcImpostosCTeTest {

    @Test
    void cbsIbsSobreValorPrestacao() throws Exception {
        // Only the Spring context is started, which Context.get needs; the second test logs in
        // instead.
        TestStart.iniciarSpring();
        ParamTribCbsIbsClass param = new ParamTribCbsIbsClass();
        param.setAliquotaCbs(0.9);
        param.setAliquotaIbsUf(0.1);
        IncidenciaPisCofins incPisCofins = new IncidenciaPisCofins();
        incPisCofins.setCodigo("01");
        ModeloFiscalCte modelo = new ModeloFiscalCte();
        modelo.setIncidenciaPisCofins(incPisCofins);
        modelo.setAliquotaPis(1.65);
        modelo.setAliquotaCofins(7.6);
        modelo.setIncluirVrIcmsBc((short) 1);
        modelo.setReembolso((short) 0);
        modelo.setAcrescentarIcmsCte((short) 0);
        TipoCTE tipo = new TipoCTE();
        tipo.setCodigo((short) 0);
        CteVlrImpostos imp = new CteVlrImpostos();
        // Flag 1 here, where the second test sets 0 and gets an ICMS base calculated from the
        // model.
        imp.setInfManualIcms((short) 1);
        Cte cte = new Cte();
        cte.setTipoCte(tipo);
        cte.setModeloFiscalCte(modelo);
        cte.setCteVlrImpostos(imp);
        cte.setParamTribCbsIbsClass(param);
        // One taxed item of 100 and one untaxed item of 20, a service value of 100 + 20 = 120.
        cte.setItemCte(Arrays.asList(item(100.0, (short) 1), item(20.0, (short) 0)));

        // The rates are copied from the setting onto the CT-e before the calculation reads them,
        // so these two calls come first.
        Context.get(SCompCBSParams.class).setParams(cte);
        Context.get(SCompIBSParams.class).setParams(cte);
        new UtilCalcImpostosCTe().calcularValoresImpostos(cte);

        assertEquals(120.0, imp.getVrPrestacao(), 0.001);
        assertEquals(120.0, imp.getValorTotalDoc(), 0.001);
        // PIS and COFINS fall on the taxed 100 alone: 100 × 1.65% = 1.65 and 100 × 7.6% = 7.6.
        assertEquals(1.65, imp.getVrPis(), 0.001);
        assertEquals(7.6, imp.getVrCofins(), 0.001);
        ValoresCbsIbs v = imp.getValoresCbsIbs();
        // CBS and IBS fall on the whole 120, taxed and untaxed: 120 × 0.9% = 1.08 of CBS and 120 ×
        // 0.1% = 0.12 of state IBS.
        assertEquals(120.0, v.getVrBcCbsIbs(), 0.001);
        assertEquals(1.08, v.getValorCbs(), 0.001);
        assertEquals(0.12, v.getValorIbsUf(), 0.001);
        // The setting has no municipal IBS rate, and that value stays null.
        assertNull(v.getValorIbsMun());
    }

    /**
     * A CT-e of 100.00 at 12% ICMS calculated under a full-base model, then under a model of
     * incidence 020 that reduces the base by 40%: base 60.00, ICMS 7.20.
     */
    @Test
    void icmsComBaseReduzidaDoModelo() throws Exception {
        TestStart.logar();
        Cidade cidade = new Cidade();
        cidade.setUf(new UnidadeFederativa());
        CteVlrImpostos imp = new CteVlrImpostos();
        // With flag 0 the ICMS base is calculated from the model's incidence and reduction.
        imp.setInfManualIcms((short) 0);
        imp.setAliqIcms(12.0);
        TipoCTE tipo = new TipoCTE();
        tipo.setCodigo((short) 0);
        Cte cte = new Cte();
        cte.setTipoCte(tipo);
        cte.setCidadeInicio(cidade);
        cte.setCidadeFim(cidade);
        cte.setCteVlrImpostos(imp);
        cte.setItemCte(Arrays.asList(item(100.0, (short) 1)));

        cte.setModeloFiscalCte(modeloIcms("000", 0.0));
        new UtilCalcImpostosCTe().calcularValoresImpostos(cte);
        // Incidence 000 with no reduction keeps the whole 100 as the base.
        assertEquals(100.0, imp.getBaseCalcIcms(), 0.001);
        cte.setModeloFiscalCte(modeloIcms("020", 40.0));
        // The same CT-e is recalculated on the same tax record, so the values below replace those
        // of the first model.
        new UtilCalcImpostosCTe().calcularValoresImpostos(cte);

        // Under 020, 100 less 40% is a base of 60, the 40 taken off is reported as exempt, and 60
        // × 12% = 7.20 of ICMS.
        assertEquals(60.0, imp.getBaseCalcIcms(), 0.001);
        assertEquals(40.0, imp.getVrIcmsIsento(), 0.001);
        assertEquals(7.2, imp.getVrIcms(), 0.001);
    }

    private static ModeloFiscalCte modeloIcms(String incidencia, double reducao) {
        IncidenciaIcms incIcms = new IncidenciaIcms();
        incIcms.setCodigo(incidencia);
        IncidenciaPisCofins incPisCofins = new IncidenciaPisCofins();
        incPisCofins.setCodigo("01");
        ModeloFiscalCte modelo = new ModeloFiscalCte();
        modelo.setIncidenciaIcms(incIcms);
        modelo.setReducaoBaseCalcIcms(reducao);
        modelo.setIncidenciaPisCofins(incPisCofins);
        // Zero PIS and COFINS rates keep those taxes out of the ICMS comparison.
        modelo.setAliquotaPis(0.0);
        modelo.setAliquotaCofins(0.0);
        modelo.setIncluirVrIcmsBc((short) 1);
        modelo.setReembolso((short) 0);
        modelo.setAcrescentarIcmsCte((short) 0);
        return modelo;
    }

    /**
     * calcularImposto 1 makes a taxed item and 0 an untaxed one.
     */
    private static ItemCte item(double valor, short calcularImposto) {
        ComponenteFrete comp = new ComponenteFrete();
        comp.setCalcularImposto(calcularImposto);
        ItemCte item = new ItemCte();
        item.setComponenteFrete(comp);
        item.setValor(valor);
        return item;
    }
}
