/*
 * Feeds tax models and items straight into the tax calculators, with no database, and checks the
 * computed values.
 */
package mentorcore.utilities.impl.calculoimpostos;

import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedidoFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalIcms;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;
import com.touchcomp.basementor.model.vo.ModeloFiscalPisCofins;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.Collections;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The first test runs an order item through ICMS with base reduction, IPI at the product's rate,
 * and PIS/COFINS. The second runs an own-invoice item whose ICMS-ST is reduced by its own ICMS.
 */
class CalculosImpFiscaisPedidosTest {

    @Test
    void icmsReduzidoIpiPisCofinsDoItemPedido() throws Exception {
        ModeloFiscalIcms icms = new ModeloFiscalIcms();
        // The base includes freight and subtracts the discount, and 10 percent of it is then
        // reduced away.
        icms.setIncidenciaIcms(incidenciaIcms("020"));
        icms.setTipoAliquotaIcms((short) 2);
        icms.setAliquotaIcms(18.0);
        icms.setTipoPercReducaoBaseCalcIcms((short) 2);
        icms.setReducaoBaseCalcIcms(10.0);
        icms.setIncluiFrete((short) 1);
        icms.setIncluiDesconto((short) 1);
        ModeloFiscalIpi ipi = new ModeloFiscalIpi();
        IncidenciaIpi incIpi = new IncidenciaIpi();
        incIpi.setCodigo("50");
        ipi.setIncidenciaIpi(incIpi);
        ipi.setTipoAliquotaIpi((short) 1);
        ModeloFiscalPisCofins pisCofins = new ModeloFiscalPisCofins();
        IncidenciaPisCofins incPisCofins = new IncidenciaPisCofins();
        incPisCofins.setCodigo("01");
        pisCofins.setIncidenciaPisCofins(incPisCofins);
        pisCofins.setTipoAliquotaPisCofins((short) 1);
        pisCofins.setCalcularPisNormal((short) 1);
        pisCofins.setAliquotaPis(1.65);
        pisCofins.setCalcularCofinsNormal((short) 1);
        pisCofins.setAliquotaCofins(7.6);
        ModeloFiscal modelo = new ModeloFiscal();
        modelo.setModeloFiscalIcms(icms);
        modelo.setModeloFiscalIpi(ipi);
        modelo.setModeloFiscalPisCofins(pisCofins);
        Produto produto = new Produto();
        // The IPI model sets no rate, and the 50.0 asserted later is 5 percent of 1000, so the
        // rate is taken from the product.
        produto.setAliquotaIpi(5.0);

        ItemPedido item = new ItemPedido();
        item.setProduto(produto);
        item.setModeloFiscal(modelo);
        item.setQuantidadeTotal(10.0);
        item.setValorUnitario(100.0);
        item.setValorDesconto(50.0);
        item.setValorFrete(30.0);

        // Only the item list is given; every other argument is null.
        CalculosImpFiscaisPedidos.calcularImpostosFiscaisItemPedido(Collections.singletonList(item), null, null, null, null, null, null, null,
                null, null, null, null);

        // ICMS base 1000 + 30 freight - 50 discount = 980, reduced by 10% to 882; IPI 5% of 1000.
        ItemPedidoFiscal f = item.getItemPedidoFiscal();
        assertEquals(882.0, f.getVrBcCalculoIcms(), 0.001);
        // 882 × 18% = 158.76.
        assertEquals(158.76, f.getVrIcms(), 0.001);
        // The 98 cut from the base, 10 percent of 980, is reported as exempt.
        assertEquals(98.0, f.getVrIcmsIsento(), 0.001);
        // IPI works on the plain product value, 10 × 100, without freight or discount.
        assertEquals(1000.0, f.getVrIpiTributado(), 0.001);
        assertEquals(50.0, f.getVrIpiIndustria(), 0.001);
        // PIS/COFINS share the ICMS base before reduction, 980.
        assertEquals(980.0, f.getVrBCPis(), 0.001);
        // 980 × 1.65% = 16.17, and COFINS 980 × 7.6% = 74.48.
        assertEquals(16.17, f.getVrPis(), 0.001);
        assertEquals(74.48, f.getVrCofins(), 0.001);
        assertEquals(0.0, f.getVrIcmsSt(), 0.001);
        // 1000 − 50 + 30 + 50 IPI = 1030; ICMS is not added on top.
        assertEquals(1030.0, item.getValorTotalComImpostos(), 0.001);
    }

    @Test
    void icmsStDoCst90DeduzOIcmsProprioComAReducao() throws Exception {
        IncidenciaIcms cst90 = incidenciaIcms("090");
        cst90.setIcmsSt(1);
        ModeloFiscal modelo = new ModeloFiscal();
        // The fiscal sub-models are empty, so every rate used comes from the fiscal book line.
        modelo.setModeloFiscalIcms(new ModeloFiscalIcms());
        modelo.setModeloFiscalIpi(new ModeloFiscalIpi());
        modelo.setModeloFiscalPisCofins(new ModeloFiscalPisCofins());
        ItemNotaLivroFiscal livro = new ItemNotaLivroFiscal();
        livro.setAliquotaIcms(18.0);
        livro.setPercReducaoBCIcms(20.0);
        livro.setAliquotaIcmsST(18.0);
        // The ST base is raised by 40 percent and, unlike the own ICMS, is not reduced: 1000 × 1.4
        // = 1400, and 1400 × 18% = 252.
        livro.setIndiceAlteracaoIcmsST(40.0);
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setModeloFiscal(modelo);
        item.setIncidenciaIcms(cst90);
        item.setVrProduto(1000.0);
        item.setItemNotaLivroFiscal(livro);

        new CalculosImpFiscaisNotaPropria().calcularImpostosFiscaisItNotaPropria(Collections.singletonList(item), null, null, null, null, null,
                null, null, null, null, null);

        // Own ICMS 18% of 1000 reduced by 20%: 144; ST 18% of 1000 plus 40%: 252, less the own 144.
        assertEquals(144.0, livro.getVrIcms(), 0.001);
        assertEquals(108.0, livro.getVrIcmsSt(), 0.001);
    }

    private static IncidenciaIcms incidenciaIcms(String codigo) {
        IncidenciaIcms inc = new IncidenciaIcms();
        inc.setCodigo(codigo);
        return inc;
    }
}
