/*
 * Checks how the title utility turns a bill, a rental contract note and a purchase order due date
 * into titles. Values are split by the parcels or payment condition, and due dates are offset from
 * the issue date. The commission base comes from the representative contract. The errors that
 * callers handle are thrown for bad parcels or a missing condition, and titles with value 0 are
 * dropped.
 */
package mentorcore.utilities.impl.titulos;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.FaturaTitulos;
import com.touchcomp.basementor.model.vo.NotaContratoLocacao;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.OrdemCompraVencimentos;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.RepresentanteContratoComissao;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorservice.components.titulos.impl.CompGerarTitulosOrdemCompra;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mentor.utilities.representante.RepresentanteUtilities;
import mentorcore.utilities.CoreUtilityFactory;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class UtilityTitulosTest {

    /**
     * Every due date in these tests is counted in days from this fixed issue date.
     */
    private static final Date EMISSAO = new Date(1767225600000L); // 2026-01-01 UTC

    @Test
    void faturaTitulosNasParcelasDigitadas() throws Exception {
        FaturaTitulos fatura = new FaturaTitulos();
        fatura.setPessoa(new Pessoa());
        fatura.setPagRec((short) 1);
        fatura.setDataFatura(EMISSAO);
        fatura.setCondicoesPagamento(new CondicoesPagamento());
        fatura.setParcelas("30;60;90;");

        // "30;60;90;" gives three parcels; the trailing separator does not add an empty fourth.
        List<Titulo> titulos = CoreUtilityFactory.getUtilityTitulos().criarTitulos(fatura, 100.0, null);

        assertEquals(3, titulos.size());
        // Worked: 100.00 / 3 rounds to 33.33 twice, and the last parcel takes the rest, 100.00 -
        // 66.66 = 33.34.
        assertEquals(Arrays.asList(33.33, 33.33, 33.34), Arrays.asList(titulos.get(0).getValor(), titulos.get(1).getValor(), titulos.get(2).getValor()));
        assertEquals(100.0, CoreUtilityFactory.getUtilityTitulos().getValorTotalTitulos(titulos), 0.001);
        assertEquals(diasDepois(30), titulos.get(0).getDataVencimento());
        assertEquals(diasDepois(90), titulos.get(2).getDataVencimento());
        assertSame(fatura.getPessoa(), titulos.get(2).getPessoa());
        assertSame(fatura, titulos.get(0).getFaturaTitulos());
    }

    @Test
    void notaContratoLocacaoNaCondicaoComComissao() throws Exception {
        CondicoesPagamento cond = new CondicoesPagamento();
        cond.setNumeroParcelas(2);
        cond.setNumeroDiasVencimento(30);
        // With an entry set, the first title is expected on the issue day and the second 30 days
        // later.
        cond.setEntrada(1);
        NotaContratoLocacao nota = novaNota(cond);

        List<Titulo> titulos = CoreUtilityFactory.getUtilityTitulos().criarTitulos(nota, null, null, null);
        RepresentanteContratoComissao rep = new RepresentanteContratoComissao();
        rep.setRepresentante(new Representante());
        rep.setPercComissao(5.0);
        // Each of the two titles is 250.00 / 2 = 125.00, and with 50.0 passed the expected
        // commission base is 62.50, half of the title.
        AuxTitulos.buildTitulos(Arrays.asList(rep), titulos, 50.0);

        assertEquals(2, titulos.size());
        assertEquals(250.0, CoreUtilityFactory.getUtilityTitulos().getValorTotalTitulos(titulos), 0.001);
        assertEquals(diasDepois(0), titulos.get(0).getDataVencimento());
        assertEquals(diasDepois(30), titulos.get(1).getDataVencimento());
        assertEquals(Short.valueOf((short) 1), titulos.get(0).getPagRec());
        assertEquals(62.50, titulos.get(0).getRepresentantes().get(0).getVrBCComissao(), 0.001);
        assertEquals(5.0, titulos.get(0).getRepresentantes().get(0).getPercComissao(), 0.001);
    }

    @Test
    void errosQueOsChamadoresTratam() {
        NotaContratoLocacao nota = novaNota(new CondicoesPagamento());
        // A parcel list with a non-numeric day must fail with the invalid-data exception.
        nota.setParcelas("30;x");
        assertThrows(ExceptionInvalidData.class, () -> CoreUtilityFactory.getUtilityTitulos().criarTitulos(nota, null, null, null));

        FaturaTitulos semCondicao = new FaturaTitulos();
        semCondicao.setPessoa(new Pessoa());
        // A bill without a payment condition must fail with the title-generation exception.
        assertThrows(ExceptionGeracaoTitulos.class, () -> CoreUtilityFactory.getUtilityTitulos().criarTitulos(semCondicao, 10.0, null));

        RepresentanteContratoComissao a = new RepresentanteContratoComissao();
        a.setPercComissao(60.0);
        RepresentanteContratoComissao b = new RepresentanteContratoComissao();
        b.setPercComissao(50.0);
        // Commissions of 60 and 50 add up to 110 and are rejected, while 60 alone passes.
        assertFalse(RepresentanteUtilities.validarComissaoRepresentantes(Arrays.asList(a, b)));
        assertTrue(RepresentanteUtilities.validarComissaoRepresentantes(Arrays.asList(a)));
    }

    @Test
    void titulosDaOrdemCompraNaRecepcao() throws Exception {
        OrdemCompra oc = new OrdemCompra();
        oc.setUnidadeFatFornecedor(new UnidadeFatFornecedor());
        oc.getUnidadeFatFornecedor().setPessoa(new Pessoa());
        OrdemCompraVencimentos venc = new OrdemCompraVencimentos();
        venc.setOrdemCompra(oc);
        venc.setDataVencimento(diasDepois(45));

        // No value is set on the order, so the title is expected at 0.00 with the due date copied
        // from the due-date record.
        Titulo t = new CompGerarTitulosOrdemCompra().criarTitulos(venc, null, null);
        assertEquals(0.0, t.getValor(), 0.0);
        assertEquals(diasDepois(45), t.getDataVencimento());
        assertEquals(Short.valueOf((short) 0), t.getPagRec());

        Titulo pago = new Titulo();
        pago.setValor(12.5);
        List<Titulo> titulos = new ArrayList<>(Arrays.asList(t, pago));
        // The list is changed in place: the zero-value title is removed and the 12.50 one stays.
        CoreUtilityFactory.getUtilityTitulos().removerTitulosValor0(titulos);
        assertEquals(Arrays.asList(pago), titulos);
    }

    /**
     * Builds a contract note with a billing unit person, the fixed issue date and a net total of
     * 250.00, which the titles must add up to.
     */
    private static NotaContratoLocacao novaNota(CondicoesPagamento cond) {
        NotaContratoLocacao nota = new NotaContratoLocacao();
        nota.setUnidadeFatCliente(new UnidadeFatCliente());
        nota.getUnidadeFatCliente().setPessoa(new Pessoa());
        nota.setDataEmissao(EMISSAO);
        nota.setValorTotalLiquido(250.0);
        nota.setCondicoesPagamento(cond);
        return nota;
    }

    /**
     * Adds whole days on a calendar in the default time zone, the same way the expected due dates
     * are built.
     */
    private static Date diasDepois(int dias) {
        Calendar c = Calendar.getInstance();
        c.setTime(EMISSAO);
        c.add(Calendar.DAY_OF_MONTH, dias);
        return c.getTime();
    }
}
