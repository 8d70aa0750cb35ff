/*
 * Drives the DIRF service by method name to write files into temporary files, reads them back as
 * lines, and calls each yearly layout's dependent lookup through reflection. The dirf helper
 * builds an unsaved declaration with one responsible person and its short settings all at 0, and
 * gerar writes and reads the file. The health-plan test first builds its holder, dependent,
 * kinship and split in the database, patches some columns with native SQL, and removes its rows at
 * the end.
 */
package mentor.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ArquivoDirf;
import com.touchcomp.basementor.model.vo.CadastroRateioValorPlanoSaude;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.DependenciaTipoParentesco;
import com.touchcomp.basementor.model.vo.Dependente;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.ItemCadastroDependentePlanoSaude;
import com.touchcomp.basementor.model.vo.ItemCadastroRateioValorPlanoSaude;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RateioValoresDirf;
import com.touchcomp.basementor.model.vo.TipoParentesco;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;

import mentor.auxmain.TestStart;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.dirf.util.model.BlocoDTPSE;
import mentor.service.impl.dirf.util.versao2018.ArquivoDirfWritter2018;
import mentor.service.impl.dirf.util.versao2019.ArquivoDirfWritter2019;
import mentor.service.impl.dirf.util.versao2020.ArquivoDirfWritter2020;
import mentor.service.impl.dirf.util.versao2021.ArquivoDirfWritter2021;
import mentor.service.impl.dirf.util.versao2022.ArquivoDirfWritter2022;
import mentor.service.impl.dirf.util.versao2023.ArquivoDirfWritter2023;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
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
        // The header carries the year after the base year, then the base year: 2023 and 2022 for a
        // base year of 2022.
        assertTrue(linhas.get(0).startsWith("Dirf|2023|2022|"), linhas.toString());
        assertEquals("FIMDirf|", linhas.get(linhas.size() - 1));
    }

    /**
     * The DIRF of 2022 for legal-entity beneficiaries, in a year with no third-party invoice: the
     * generation says that there are no invoices to send.
     */
    @Test
    void dirf2022DePessoasJuridicasSemNotasAvisa() throws Exception {
        TestStart.logar();
        ArquivoDirf dirf = dirf(2031L);
        dirf.setTipoBeneficiario((short) 1);
        // The refusal may reach the test wrapped, so any Exception is accepted here and the
        // message is looked for below.
        Throwable erro = assertThrows(Exception.class, () -> gerar(dirf, "gerarArquivoDirf2022"));
        // Walks down the causes only while the current one has no message, stopping at the first
        // that has one or at the end of the chain; String.valueOf keeps the check from failing on
        // a null message.
        while (erro.getCause() != null && erro.getMessage() == null) {
            erro = erro.getCause();
        }
        assertTrue(String.valueOf(erro.getMessage()).contains("Não existem notas"), String.valueOf(erro));
    }

    /**
     * A holder's dependent on the health plan, of a kinship whose dependency code is 03: each
     * layout reads 03 for its DTPSE record, where it wrote 04, the code left for no kinship.
     */
    @Test
    void dependenteDoPlanoDeSaudeSaiComOCodigoDoParentesco() throws Exception {
        TestStart.logar();
        // An 11-digit number from 10000000000 up to 10999999998, drawn fresh each run, so the
        // holder's document is unlikely to match rows left by other runs.
        String cpf = String.valueOf(10000000000L + new Random().nextInt(999999999));
        DependenciaTipoParentesco dependencia = (DependenciaTipoParentesco) new CoreBaseDAO(DependenciaTipoParentesco.class)
                .saveOrUpdate(new DependenciaTipoParentesco());
        TipoParentesco parentesco = new TipoParentesco();
        parentesco.setDependenciaTipoParentesco(dependencia);
        parentesco = (TipoParentesco) new CoreBaseDAO(TipoParentesco.class).saveOrUpdate(parentesco);
        Dependente dependente = new Dependente();
        dependente.setNomeDependente("Dependente Plano");
        dependente = (Dependente) new CoreBaseDAO(Dependente.class).saveOrUpdate(dependente);
        // the code, the dependent's data and its holder's item, which the entities only read
        Long idDependencia = dependencia.getIdentificador();
        Long idParentesco = parentesco.getIdentificador();
        Long idDependente = dependente.getIdentificador();
        // Both updates run in one transaction; the lambda returns the row count of the second,
        // which the test does not use.
        CoreBdUtil.getInstance().executeInTransaction(() -> {
            CoreBdUtil.getInstance().getSession().createNativeQuery("update dependencia_tipo_parentesco set codigo = '03'"
                    + " where id_dependencia_tipo_parentesco = :id").setParameter("id", idDependencia).executeUpdate();
            // The dependent gets its document, birth date and the kinship saved above, so the
            // kinship's dependency code 03 reaches the dependent through id_tipo_parentesco.
            return CoreBdUtil.getInstance().getSession().createNativeQuery("update dependente set cpf = :cpf, data_nascimnento = :data,"
                    + " id_tipo_parentesco = :parentesco where id_dependente = :id").setParameter("cpf", "98765432100")
                    .setParameter("data", new GregorianCalendar(2015, 4, 10).getTime()).setParameter("parentesco", idParentesco)
                    .setParameter("id", idDependente).executeUpdate();
        });
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Titular Plano");
        pessoa.setComplemento(new Complemento());
        // The holder's document is stored in the person's complement, and it is the value
        // findDependentesPlanoSaude is later called with.
        pessoa.getComplemento().setCnpj(cpf);
        Colaborador titular = new Colaborador();
        titular.setPessoa((Pessoa) new CoreBaseDAO(Pessoa.class).saveOrUpdate(pessoa));
        titular = (Colaborador) new CoreBaseDAO(Colaborador.class).saveOrUpdate(titular);
        RateioValoresDirf rateio = new RateioValoresDirf();
        rateio.setEmpresa(StaticObjects.getLogedEmpresa());
        // The split's period falls in 2031, the base year passed to the lookup below.
        rateio.setPeriodoApuracao(new GregorianCalendar(2031, 2, 1).getTime());
        CadastroRateioValorPlanoSaude plano = new CadastroRateioValorPlanoSaude();
        plano.setRateioValoresDirf(rateio);
        rateio.setRateiosPlanoSaude(Arrays.asList(plano));
        ItemCadastroRateioValorPlanoSaude item = new ItemCadastroRateioValorPlanoSaude();
        item.setRateioPlanoSaude(plano);
        item.setColaborador(titular);
        plano.setItensRateio(Arrays.asList(item));
        ItemCadastroDependentePlanoSaude itemDependente = new ItemCadastroDependentePlanoSaude();
        itemDependente.setDependente(dependente);
        itemDependente.setValorPlanoDependente(150.0);
        item.setItensDepentendes(Arrays.asList(itemDependente));
        // The native update that follows reads the identifiers of item and itemDependente after
        // this save, and sets the dependent item's link to the holder's item row directly in the
        // table.
        new CoreBaseDAO(RateioValoresDirf.class).saveOrUpdate(rateio);
        CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession().createNativeQuery(
                "update item_cadastro_dependente_plano_ set id_item_cadastro_rateio = :item where id_item_cadastro_dependente_pla = :id")
                .setParameter("item", item.getIdentificador()).setParameter("id", itemDependente.getIdentificador()).executeUpdate());

        ArquivoDirf dirf = dirf(2031L);
        try {
            for (Class<?> layout : Arrays.asList(ArquivoDirfWritter2018.class, ArquivoDirfWritter2019.class, ArquivoDirfWritter2020.class,
                    ArquivoDirfWritter2021.class, ArquivoDirfWritter2022.class, ArquivoDirfWritter2023.class)) {
                // Each layout class must declare findDependentesPlanoSaude with exactly these
                // parameter types, or getDeclaredMethod throws and the test fails; setAccessible
                // lets the call go through whatever its access modifier.
                Method dependentes = layout.getDeclaredMethod("findDependentesPlanoSaude", Evento.class, String.class, ArquivoDirf.class);
                dependentes.setAccessible(true);
                // A fresh layout instance is made through its no-argument constructor; the Evento
                // argument is null, and the lookup is driven by the holder's document and the dirf
                // of 2031.
                List<BlocoDTPSE> lidos = (List<BlocoDTPSE>) dependentes.invoke(layout.getDeclaredConstructor().newInstance(), null, cpf, dirf);
                assertEquals("Dependente Plano", lidos.get(0).getNome());
                // The layout's simple name goes in the failure message, so a mismatch shows which
                // year's writer read the wrong code.
                assertEquals("03", lidos.get(0).getRelacaoDependencia(), layout.getSimpleName());
            }
        } finally {
            // the holder, the dependent and the kinship are the test's own: the other tests list them
            for (Object o : Arrays.asList(rateio, titular, titular.getPessoa(), dependente, parentesco, dependencia)) {
                // Rows are deleted in list order, the split first and the dependency code last,
                // each before the rows it points to.
                new CoreBaseDAO(o.getClass()).delete(o);
            }
        }
    }

    /**
     * The responsible person is never saved; it is set as both the file's and the company's
     * responsible. Beneficiary type 0 is the individuals case the first test uses, and the second
     * test switches it to 1.
     */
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
        // Each call gets its own temporary file, which the service writes through the file
        // attribute before every line is read back.
        File arquivo = Files.createTempFile("dirf", ".txt").toFile();
        ServiceFactory.getServiceDirf().execute(CoreRequestContext.newInstance().setAttribute("arquivoDirf", dirf)
                .setAttribute("file", arquivo), metodo);
        return Files.readAllLines(arquivo.toPath());
    }
}
