package mentor.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ArquivoDirf;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import mentor.auxmain.TestStart;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.service.CoreRequestContext;

import org.junit.jupiter.api.Test;

/**
 * The DIRF files as the DIRF screen asks for them, for the year that picks each layout.
 */
class ServiceDirfTest {

    /**
     * The DIRF of 2022 for individual beneficiaries, in a year with no payroll: the file opens with
     * its Dirf record and closes with FIMDirf.
     */
    @Test
    void dirf2022DePessoasFisicasGeraOArquivo() throws Exception {
        TestStart.logar();
        List<String> linhas = gerar(dirf(2022L), "gerarArquivoDirf2022");
        assertTrue(linhas.get(0).startsWith("Dirf|2023|2022|"), linhas.toString());
        assertEquals("FIMDirf|", linhas.get(linhas.size() - 1));
    }

    private static ArquivoDirf dirf(Long anoBase) {
        Pessoa responsavel = new Pessoa();
        responsavel.setNome("Responsavel Dirf");
        responsavel.setComplemento(new Complemento());
        responsavel.getComplemento().setCnpj("12345678909");
        responsavel.getComplemento().setFone1("1133334444");
        ArquivoDirf dirf = new ArquivoDirf();
        dirf.setAnoBase(anoBase);
        dirf.setEmpresaRh(StaticObjects.getEmpresaRh());
        dirf.setResponsavelArquivo(responsavel);
        dirf.setResponsavelEmpresa(responsavel);
        dirf.setTipoEscrituracao((short) 0);
        dirf.setNaturezaDeclarante((short) 0);
        dirf.setIndicadorDeclaracao((short) 0);
        dirf.setIndicadorSocioOstensivo((short) 0);
        dirf.setIndicadorPlanoSaude((short) 0);
        dirf.setTipoBeneficiario((short) 0);
        return dirf;
    }

    private static List<String> gerar(ArquivoDirf dirf, String metodo) throws Exception {
        File arquivo = Files.createTempFile("dirf", ".txt").toFile();
        ServiceFactory.getServiceDirf().execute(CoreRequestContext.newInstance().setAttribute("arquivoDirf", dirf)
                .setAttribute("file", arquivo), metodo);
        return Files.readAllLines(arquivo.toPath());
    }
}
