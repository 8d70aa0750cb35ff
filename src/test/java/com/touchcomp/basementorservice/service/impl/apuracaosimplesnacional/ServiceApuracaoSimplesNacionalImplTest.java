/*
 * Runs against the Spring context and database started by TestStart. It saves an annex with two
 * revenue bands, then asks the ServiceApuracaoSimplesNacional bean for the band that matches a
 * given twelve-month revenue. 180000 falls in the first band and 240000 in the second. 400000,
 * beyond the last final value, gets no band.
 */
package com.touchcomp.basementorservice.service.impl.apuracaosimplesnacional;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.AnexoSimplesNacional;
import com.touchcomp.basementor.model.vo.TabelaSimplesNacional;
import com.touchcomp.basementorservice.service.interfaces.ServiceApuracaoSimplesNacional;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import mentor.auxmain.TestStart;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Test;

/**
 * The Simples Nacional band that the annex assessment screen looks up: the band of the annex whose
 * revenue range holds the twelve months' revenue; none above the last band.
 */
class ServiceApuracaoSimplesNacionalImplTest {

    @Test
    void faixaPelaReceitaAcumulada() throws Exception {
        // Must run before the saves and the getBean call, which rely on the started context and
        // database.
        TestStart.iniciarSpring();
        // with its description, which the screens' annex lists show
        AnexoSimplesNacional novo = new AnexoSimplesNacional();
        novo.setDescricao("Anexo das faixas");
        // The band rows point at this annex, so it is saved first and its stored instance is what
        // they reference.
        AnexoSimplesNacional anexo = (AnexoSimplesNacional) CoreService.simpleSave(new CoreBaseDAO(AnexoSimplesNacional.class), novo);
        TabelaSimplesNacional primeira = faixa(anexo, 1, 0.0, 180000.0, 4.0, 0.0);
        // Starts one cent above the first band's end, so the two ranges do not overlap.
        TabelaSimplesNacional segunda = faixa(anexo, 2, 180000.01, 360000.0, 7.3, 5940.0);
        ServiceApuracaoSimplesNacional service = ConfApplicationContext.getBean(ServiceApuracaoSimplesNacional.class);

        // 180000 is the first band's final value and still belongs to it, so a band's upper limit
        // is inclusive.
        assertEquals(primeira.getIdentificador(), service.findAliquotaSimples(anexo, 180000.0).getIdentificador());
        TabelaSimplesNacional t = service.findAliquotaSimples(anexo, 240000.0);
        assertEquals(segunda.getIdentificador(), t.getIdentificador());
        assertEquals(5940.0, t.getValorDeducao(), 0.0);
        // 400000 is above the last final value of 360000, so no band matches and the lookup
        // returns null rather than the last band.
        assertNull(service.findAliquotaSimples(anexo, 400000.0));
    }

    private static TabelaSimplesNacional faixa(AnexoSimplesNacional anexo, int faixa, double inicial, double fim, double aliquota,
            double deducao) throws Exception {
        TabelaSimplesNacional t = new TabelaSimplesNacional();
        t.setAnexoSimplesNacional(anexo);
        t.setFaixa((short) faixa);
        t.setValorInicial(inicial);
        t.setValorFinal(fim);
        t.setAliquota(aliquota);
        t.setValorDeducao(deducao);
        // Returns the stored band; the test compares bands by identifier, not by instance.
        return (TabelaSimplesNacional) CoreService.simpleSave(new CoreBaseDAO(TabelaSimplesNacional.class), t);
    }
}
