/*
 * Drives the SPED generation services and a few of their screens end to end against the database,
 * then reads each produced text file back and checks its lines. Each test logs in with
 * TestStart.logar and builds the records a screen would hand over, some only in memory and some
 * saved through salvar. It puts them with a temporary file into a CoreRequestContext and calls the
 * service by operation name. verificar rechecks the X990, 9900 and 9999 counts and returns
 * per-register counts for the specific assertions. Records saved through salvar go into the shared
 * salvos list, which apagar empties in reverse after each test, and Swing screens are driven on
 * the event thread through invokeAndWait, with private fields reached by reflection via campo.
 */
package mentor.service.impl.sped;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorStatus;
import com.touchcomp.basementor.model.vo.ApuracaoCofins;
import com.touchcomp.basementor.model.vo.ApuracaoCofinsM600;
import com.touchcomp.basementor.model.vo.ApuracaoCofinsM605;
import com.touchcomp.basementor.model.vo.ApuracaoPis;
import com.touchcomp.basementor.model.vo.ApuracaoPisCofins;
import com.touchcomp.basementor.model.vo.ApuracaoPisM200;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.CodigoDCTF;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteVlrImpostos;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EsocCadastroEstabelcimento;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.EstoqueEscrituradoSped;
import com.touchcomp.basementor.model.vo.FuncaoAssinanteSped;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.InventarioSped;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LancamentoSpedPisCofins;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesImpostos;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SecfAssinanteArq;
import com.touchcomp.basementor.model.vo.SecfCalculoIrpjLucroPresumido;
import com.touchcomp.basementor.model.vo.SecfCalculoIrpjLucroReal;
import com.touchcomp.basementor.model.vo.SecfCalculoMensalCsllEstimativaLucroReal;
import com.touchcomp.basementor.model.vo.SecfCalculoMensalIprjEstimativaLucroReal;
import com.touchcomp.basementor.model.vo.SecfContaParteBLalur;
import com.touchcomp.basementor.model.vo.SecfContabilParteALalur;
import com.touchcomp.basementor.model.vo.SecfFormaTributacaoLucro;
import com.touchcomp.basementor.model.vo.SecfIdentDonDestDeducoesLucroReal;
import com.touchcomp.basementor.model.vo.SecfInfComposicaoCustosLucroReal;
import com.touchcomp.basementor.model.vo.SecfInfPeriodoAnterior;
import com.touchcomp.basementor.model.vo.SecfLancParteALalur;
import com.touchcomp.basementor.model.vo.SecfLivroCaixa;
import com.touchcomp.basementor.model.vo.SecfPagamentosRemessasBrasilExterior;
import com.touchcomp.basementor.model.vo.SecfParteBLalurLacs;
import com.touchcomp.basementor.model.vo.SecfReceitaVendaCnae;
import com.touchcomp.basementor.model.vo.SecfSociosTitularEmpresa;
import com.touchcomp.basementor.model.vo.SecfTabelaDinamica;
import com.touchcomp.basementor.model.vo.SecfVersao;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.SpedContabil;
import com.touchcomp.basementor.model.vo.SpedContabilAssinante;
import com.touchcomp.basementor.model.vo.SpedEcf;
import com.touchcomp.basementor.model.vo.SpedFiscal;
import com.touchcomp.basementor.model.vo.SpedFiscalOperacaoDebCred;
import com.touchcomp.basementor.model.vo.SpedFiscalOperacaoPagEletronico;
import com.touchcomp.basementor.model.vo.SpedFiscalValorAgregado;
import com.touchcomp.basementor.model.vo.SpedPisCofins;
import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.ValoresNfPropria;
import com.touchcomp.basementor.model.vo.ValoresNfTerceiros;
import com.touchcomp.basementor.model.vo.VersaoLayoutSpedPisConfins;
import com.touchcomp.basementor.model.vo.VersaoSpedFiscal;
import com.touchcomp.basementorfiles.result.FileResultParser;
import com.touchcomp.basementorfiles.spedfiscal.FilesImportarEstoqueSped;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoToolbarItens;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import mentor.auxmain.TestStart;
import mentor.gui.frame.contabilidadefinanceira.lancamento.LancamentoPisCofinsFrame;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroM300Frame;
import mentor.gui.frame.contabilidadefinanceira.planoconta.PlanoContaSaldoFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The SPED files as their screens generate them: each file's registers from the records handed
 * to it, and its block and file totals (X990, 9900, 9999) matching its lines.
 */
class ArquivosSpedTest {

    /**
     * Month 0 is January in GregorianCalendar, so the period runs from 1 to 31 January 2004, which
     * the files write as 01012004 and 31012004.
     */
    private static final Date INICIO = new GregorianCalendar(2004, 0, 1).getTime();
    private static final Date FIM = new GregorianCalendar(2004, 0, 31).getTime();

    /**
     * The file's lines, after checking each block's X990, each 9900 and the 9999 against them;
     * also the count of each register.
     */
    private static Map<String, Integer> verificar(File f, List<String> linhas) throws Exception {
        // Lines are read as ISO-8859-1 and appended to the caller's list, so the caller keeps them
        // in file order for positional checks; an empty file leaves the list empty, and the 9999
        // check below then throws on index -1.
        linhas.addAll(Files.readAllLines(f.toPath(), StandardCharsets.ISO_8859_1));
        Map<String, Integer> regs = new HashMap<>();
        Map<String, Integer> blocos = new HashMap<>();
        for (String l : linhas) {
            // Each line starts with the delimiter, so index 0 is the empty text before it and
            // index 1 is the register name; a line with no delimiter at all would throw here.
            String reg = l.split("\\|")[1];
            regs.merge(reg, 1, Integer::sum);
            // The block is the register's first character, so 0000 and 0990 share block 0, and
            // each 9900 counts under block 9.
            blocos.merge(reg.substring(0, 1), 1, Integer::sum);
            // Only four-character names ending in 990 are block totals, and the count at this
            // point already includes the X990 line itself; for example M001, M200, M600, two M605
            // and M990 give 6.
            if (reg.endsWith("990") && reg.length() == 4) {
                // block 9's total counts the 9999 that follows it
                int n = blocos.get(reg.substring(0, 1)) + (reg.equals("9990") ? 1 : 0);
                assertEquals(String.valueOf(n), l.split("\\|")[2], reg);
            }
        }
        // A second pass is needed because a 9900 can only be compared once every register has been
        // counted; a 9900 naming a register that never appears gets null from the map and the call
        // throws a NullPointerException rather than an assertion failure.
        for (String l : linhas) {
            String[] c = l.split("\\|");
            if (c[1].equals("9900")) {
                assertEquals(regs.get(c[2]).toString(), c[3], "9900 de " + c[2]);
            }
        }
        // The final line must be exactly the 9999 carrying the file's total line count, the 9999
        // itself included.
        assertEquals("|9999|" + linhas.size() + "|", linhas.get(linhas.size() - 1));
        // The map lets each test assert how many times a register occurs, such as two C170 lines,
        // without scanning the lines again.
        return regs;
    }

    // what a test saves, deleted after it (last first) so that other classes find the database as it was
    private static final List<Object> salvos = new ArrayList<>();

    /**
     * Callers reassign their variable to the returned object, which is the instance tracked here
     * and later deleted, and which later records then reference.
     */
    private static Object salvar(Object vo) throws Exception {
        salvos.add(CoreBaseDAO.GENERIC_DAO.saveOrUpdate(vo));
        return salvos.get(salvos.size() - 1);
    }

    /**
     * Runs after every test, whether it passed or failed, so the next test starts with an empty
     * list.
     */
    @AfterEach
    void apagar() throws Exception {
        // Deleting from the end undoes the saves in reverse, so a record goes before the records
        // it was saved to reference, e.g. a note before its nature of operation; remove(i) also
        // empties the static list.
        for (int i = salvos.size() - 1; i >= 0; i--) {
            CoreBaseDAO.GENERIC_DAO.delete(salvos.remove(i));
        }
    }

    private static File arquivo() throws Exception {
        // Each call yields a fresh empty file in the system temp directory, which is removed when
        // the JVM exits.
        File f = File.createTempFile("sped", ".txt");
        f.deleteOnExit();
        return f;
    }

    /**
     * Nothing is saved here: the version, product and inventory live only in memory and reach the
     * service inside the SpedFiscal, with the inventory date set to the period's last day.
     */
    @Test
    void gerarSpedFiscalComInventario() throws Exception {
        TestStart.logar();
        VersaoSpedFiscal versao = new VersaoSpedFiscal();
        versao.setCodigo("017");
        Produto produto = new Produto();
        produto.setIdentificador(77L);
        produto.setNome("Parafuso");
        SpedFiscal sped = new SpedFiscal();
        sped.setEmpresa(StaticObjects.getLogedEmpresa());
        sped.setVersaoSpedFiscal(versao);
        sped.setDataInicial(INICIO);
        sped.setDataFinal(FIM);
        sped.setDataInventario(FIM);
        InventarioSped item = new InventarioSped();
        item.setProduto(produto);
        // 4 units at 2.50 give the 10.00 stored as the item value, which H005 reports as the
        // inventory total and H010 as the item's value.
        item.setQuantidade(4.0);
        item.setValorUnitario(2.5);
        item.setVlrItem(10.0);
        item.setIndicadorPropriedade((short) 0);
        List<InventarioSped> inventario = new ArrayList<>();
        inventario.add(item);
        sped.setInventarioSped(inventario);

        File f = arquivo();
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("sped", sped);
        r.setAttribute("file", f);
        // The service writes into the file passed as "file", and the operation name chooses the
        // generator to run.
        ServiceFactory.getServiceSped().execute(r, "gerarSpedFiscal");

        List<String> linhas = new ArrayList<>();
        Map<String, Integer> regs = verificar(f, linhas);
        // The header carries version 017 and the period from INICIO to FIM, each written as
        // ddMMyyyy.
        assertTrue(linhas.get(0).startsWith("|0000|017|0|01012004|31012004|"));
        assertTrue(linhas.get(2).startsWith("|0005|"));
        assertEquals(1, regs.get("0200"));
        // Decimals are written with a comma, quantities with three places and money with two, as
        // 4,000 and 2,50 show.
        assertTrue(linhas.contains("|H005|31012004|10,00|01|"));
        assertTrue(linhas.contains("|H010|77||4,000|2,50|10,00|0|||||"));
    }

    /**
     * The product must be saved because the sheet identifies it by its database identifier in the
     * first column.
     */
    @Test
    void importarInventarioComQuantidadeEmFormula() throws Exception {
        TestStart.logar();
        Produto produto = new Produto();
        produto.setNome("Porca SPED");
        produto = (Produto) salvar(produto);
        File f = File.createTempFile("inventario", ".xls");
        f.deleteOnExit();
        // Try-with-resources closes the workbook and the stream, so the file is complete before
        // the import reads it.
        try (HSSFWorkbook wb = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(f)) {
            Row row = wb.createSheet().createRow(0);
            // The identifier goes into the cell as text, not as a number.
            row.createCell(0).setCellValue(produto.getIdentificador().toString());
            // the quantity as a spreadsheet computes it, its result kept as the spreadsheet saves it
            row.createCell(1).setCellFormula("2*2");
            // The third column holds 2.5, which with the quantity 4 gives the 10.0 checked as the
            // item value.
            row.createCell(2).setCellValue(2.5);
            // evaluateAll computes the formula cell in memory before the write, so the file
            // carries 4 as the cell's result next to the formula 2*2.
            wb.getCreationHelper().createFormulaEvaluator().evaluateAll();
            wb.write(out);
        }

        // Identification by identifier matches column 0 against product identifiers; the result
        // wraps a status, the errors and the list of inventory lines read.
        FileResultParser<List<InventarioSped>> res = Context.get(FilesImportarEstoqueSped.class)
                .importarEstoqueSped(f, new SpedFiscal(), FilesImportarEstoqueSped.TipoIdentificacaoProd.IDENTIFICADOR, 0, 0, false);
        // The error list is the assertion message, so a failed import shows its reasons.
        assertEquals(EnumConstantsMentorStatus.SUCESSO, res.getStatus(), String.valueOf(res.getErros()));
        assertEquals(1, res.getResult().size());
        assertEquals(4.0, res.getResult().get(0).getQuantidade());
        assertEquals(10.0, res.getResult().get(0).getVlrItem());
        // the product that the import read stays in the session; the delete after the test brings its own copy
        CoreBdUtil.getInstance().getSession().clear();
    }

    /**
     * The group is new, so the postings that fall in the file are the ones this test saves for it.
     */
    @Test
    void gerarSpedContabilDosLancamentos() throws Exception {
        TestStart.logar();
        GrupoEmpresa grupo = new GrupoEmpresa();
        grupo.setDescricao("Grupo SPED");
        grupo = (GrupoEmpresa) salvar(grupo);
        // codes of the chart's levels (#.#.#.##.#####): two analytic accounts under one synthetic
        String raiz = "97" + (System.currentTimeMillis() % 900 + 100);
        PlanoConta sintetica = conta(raiz + "00000");
        PlanoConta caixa = conta(raiz + "00001");
        PlanoConta capital = conta(raiz + "00002");
        Lancamento l = new Lancamento();
        l.setGrupoEmpresa(grupo);
        l.setEmpresa(StaticObjects.getLogedEmpresa());
        // 10 January 2004, inside the file's period.
        l.setDataLancamento(new GregorianCalendar(2004, 0, 10).getTime());
        l.setDataCadastro(new Date());
        l.setPlanoContaDeb(caixa);
        l.setPlanoContaCred(capital);
        // A single posting of 150.00 debiting caixa and crediting capital, which yields one I200
        // with two I250 lines below it.
        l.setValor(150.0);
        l.setHistorico("Integralizacao");
        salvar(l);

        SpedContabil sped = new SpedContabil();
        // The year 2021 is set both on the record and in the request, matching the operation
        // gerarSpedContabil2021, while the dates keep the file in January 2004, as the header
        // check shows.
        sped.setAno(2021);
        sped.setDataAbertura(INICIO);
        sped.setDataFinal(FIM);
        File f = arquivo();
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("diretorioArquivo", f.getAbsolutePath());
        r.setAttribute("ano", 2021);
        r.setAttribute("spedContabil", sped);
        r.setAttribute("grupoEmpresa", grupo);
        r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        // The order number 3 and the nature "Livro Diario" reappear in the I030 and J900 terms.
        r.setAttribute("numOrdem", 3);
        r.setAttribute("natOperacao", "Livro Diario");
        SpedContabilAssinante contador = new SpedContabilAssinante("CONTADOR", "SP123456", "123.456.789-09", "c@x.com", "(11) 3333-4444", null, "SP");
        // Function code 900 is fetched from the database or created by porCodigo, and J930 writes
        // it after the function's description.
        contador.setFuncaoAssinanteSped(porCodigo(FuncaoAssinanteSped.class, "900"));
        r.setAttribute("assinantes", Arrays.asList(contador));
        CoreServiceFactory.getServiceSpedContabil().execute(r, "gerarSpedContabil2021");

        List<String> linhas = new ArrayList<>();
        Map<String, Integer> regs = verificar(f, linhas);
        assertTrue(linhas.get(0).startsWith("|0000|LECD|01012004|31012004|"));
        // the book's opening and closing terms carry the file's line count; the signatory follows
        assertTrue(linhas.get(linhas.indexOf("|I010|G|9.00|") + 1).startsWith("|I030|TERMO DE ABERTURA|3|Livro Diario|" + linhas.size() + "|"));
        // The closing term is expected on the line right after J001.
        int j900 = linhas.indexOf("|J001|0|") + 1;
        assertTrue(linhas.get(j900).startsWith("|J900|TERMO DE ENCERRAMENTO|3|Livro Diario|"));
        assertTrue(linhas.get(j900).endsWith("|" + linhas.size() + "|01012004|31012004|"));
        // CPF and phone are written as digits only, without the dots, dash, parentheses and space
        // given above.
        assertEquals("|J930|CONTADOR|12345678909|Contador|900|SP123456|c@x.com|1133334444|SP|||N|", linhas.get(j900 + 1));
        // only the test's own accounts: other classes may leave accounts whose codes prefix these
        assertEquals(3, linhas.stream().filter(x -> x.startsWith("|I050|") && x.split("\\|")[6].startsWith(raiz)).count());
        // The analytic account is written at level 5 with the synthetic one as its parent, and its
        // description is the one conta builds.
        assertTrue(linhas.contains("|I050|01012004||A|5|" + raiz + "00001|" + raiz + "00000|Conta " + raiz + "00001|"));
        // The 150,00 posting shows in the fifth field for the debited caixa and in the sixth for
        // the credited capital, which closes at 150,00 C.
        assertTrue(linhas.contains("|I155|" + raiz + "00001||0,00|D|150,00|0,00|150,00|D|"));
        assertTrue(linhas.contains("|I155|" + raiz + "00002||0,00|D|0,00|150,00|150,00|C|"));
        assertEquals(1, regs.get("I200"));
        assertEquals(2, regs.get("I250"));
        // The synthetic account takes part only as the parent code of the other two, so its save
        // is checked here.
        assertTrue(sintetica.getIdentificador() != null);
    }

    /**
     * Only the screen is exercised here; no record is saved.
     */
    @Test
    void lancamentoParteAAbreAsContasDaParteB() throws Exception {
        TestStart.logar();
        SecfRegistroM300Frame m300 = new SecfRegistroM300Frame();
        // a new Part A entry related to Part B accounts (indicator 1) opens its M305 item toolbar
        SwingUtilities.invokeAndWait(() -> {
            try {
                ContatoToolbarItens itens = (ContatoToolbarItens) campo(m300, "toolbarItensBasicButtons1");
                // as the ECF screen's Editar turns it on
                itens.setEnabled(true);
                // New runs before the relation radio is clicked, the same order a user follows to
                // add an entry.
                itens.getBtnNew().doClick();
                ((ContatoRadioButton) campo(m300, "rdbIndRelacao1")).doClick();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // The M305 panel has its own toolbar under the same field name, reached through
        // pnlRegistroM305, and it must now offer New.
        assertTrue(((ContatoToolbarItens) campo(campo(m300, "pnlRegistroM305"), "toolbarItensBasicButtons1")).getBtnNew().isEnabled());
    }

    /**
     * getDeclaredField looks only at the object's exact class, so a field inherited from a
     * superclass throws NoSuchFieldException; setAccessible opens private fields for reading.
     */
    private static Object campo(Object o, String nome) throws Exception {
        Field f = o.getClass().getDeclaredField(nome);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Another screen-only test: the three private fields are opened once, before the work on the
     * event thread.
     */
    @Test
    void contaSinteticaComOCodigoDoGrupo() throws Exception {
        TestStart.logar();
        PlanoContaSaldoFrame tela = new PlanoContaSaldoFrame();
        Field grupo = PlanoContaSaldoFrame.class.getDeclaredField("txtGrupo");
        Field sintetica = PlanoContaSaldoFrame.class.getDeclaredField("rdbSintetica");
        Field codigo = PlanoContaSaldoFrame.class.getDeclaredField("txtCodigo");
        for (Field c : Arrays.asList(grupo, sintetica, codigo)) {
            c.setAccessible(true);
        }
        // a synthetic account of level 1 typed as its group: the code is the group followed by zeros
        SwingUtilities.invokeAndWait(() -> {
            try {
                // afterShow runs first so the screen is prepared as when it is shown, before the
                // group is typed.
                tela.afterShow();
                ((ContatoMaskTextField) grupo.get(tela)).setValue("90000");
                ((ContatoRadioButton) sintetica.get(tela)).doClick();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Group 90000 followed by five zeros gives the ten-digit code 9000000000.
        assertEquals("9000000000", ((ContatoMaskTextField) codigo.get(tela)).getValue());
    }

    /**
     * Each account is saved and tracked so it is deleted after the test; its description is
     * derived from the code, which the I050 check relies on.
     */
    private static PlanoConta conta(String codigo) throws Exception {
        PlanoConta p = new PlanoConta();
        p.setCodigo(codigo);
        p.setDescricao("Conta " + codigo);
        p.setAtivo((short) 1);
        p.setDataCadastro(new Date());
        return (PlanoConta) salvar(p);
    }

    /**
     * An inactive company of the test's own keeps the notes in the February 2004 file to those
     * saved here.
     */
    @Test
    void gerarSpedPisCofins() throws Exception {
        TestStart.logar();
        VersaoLayoutSpedPisConfins versao = new VersaoLayoutSpedPisConfins();
        // Not saved; the version only travels inside the SpedPisCofins.
        versao.setCodigo("006");
        // an inactive company of the seed's person with its accounting firm, for register 0100
        Empresa empresa = new Empresa();
        empresa.setPessoa(StaticObjects.getLogedEmpresa().getPessoa());
        empresa.setGrupoEmpresa(StaticObjects.getLogedEmpresa().getGrupoEmpresa());
        empresa.setAtivo((short) 0);
        empresa = (Empresa) salvar(empresa);
        EmpresaContabilidade contabilidade = new EmpresaContabilidade();
        contabilidade.setEmpresa(empresa);
        contabilidade.setPessoa(empresa.getPessoa());
        contabilidade.setCrc("SP123456");
        salvar(contabilidade);
        // a sale of the month, with one item whose tax book carries its PIS
        NaturezaOperacao venda = new NaturezaOperacao();
        venda.setEntradaSaida((short) 1);
        Produto produto = new Produto();
        produto.setNome("Parafuso EFD");
        ItemNotaLivroFiscal livroItem = new ItemNotaLivroFiscal();
        livroItem.setVrBCPis(200.0);
        livroItem.setAliquotaPis(1.65);
        // PIS 3.30 is 1.65% of the 200.00 base, the three values the sale item's C170 repeats.
        livroItem.setVrPis(3.3);
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setProduto((Produto) salvar(produto));
        item.setNumeroItem(1);
        item.setQuantidadeTotal(2.0);
        item.setVrProduto(200.0);
        item.setItemNotaLivroFiscal(livroItem);
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(empresa);
        nota.setNaturezaOperacao((NaturezaOperacao) salvar(venda));
        nota.setModeloDocFiscal(porCodigo(ModeloDocFiscal.class, "55"));
        nota.setSituacaoDocumento(porCodigo(SituacaoDocumento.class, "00"));
        nota.setNumeroNota(11);
        nota.setSerie("1");
        // Month 1 is February, so 15 February 2004, inside the period 01022004 to 29022004 of the
        // leap year.
        nota.setDataEmissaoNota(new GregorianCalendar(2004, 1, 15).getTime());
        nota.setDataCadastro(new Date());
        ValoresNfPropria valores = new ValoresNfPropria();
        valores.setValorTotal(200.0);
        valores.setValorProduto(200.0);
        valores.setNotaFiscalPropria(nota);
        nota.setValoresNfPropria(valores);
        item.setNotaFiscalPropria(nota);
        // The note holds the item and the item points back to the note, both sides set before the
        // single save of the note.
        nota.setItensNotaPropria(new ArrayList<>(Arrays.asList(item)));
        salvar(nota);
        SpedPisCofins sped = new SpedPisCofins();
        sped.setEmpresa(empresa);
        // Only the month of this date counts: 10 February gives the file period 01022004 to
        // 29022004.
        sped.setPeriodo(new GregorianCalendar(2004, 1, 10).getTime());
        sped.setVersaoPisCofins(versao);
        // an entry of the month: an item with PIS credit and one of an excluded incidence, which stays out
        IncidenciaPisCofins excluida = porCodigo(IncidenciaPisCofins.class, "98");
        // Entry 12 of 20 February totals 130.00 with one book of CFOP 1102 and no ICMS; its items
        // are appended to the empty list terceiros creates.
        NotaFiscalTerceiros entrada = terceiros(empresa, "55", 12, new GregorianCalendar(2004, 1, 20).getTime(), 130.0, livro("1102", 130.0, 0.0));
        for (IncidenciaPisCofins inc : Arrays.asList(porCodigo(IncidenciaPisCofins.class, "50"), excluida)) {
            ItemNotaLivroFiscal l = new ItemNotaLivroFiscal();
            // Only the item of incidence 50 carries PIS 1.65; the excluded one carries none.
            l.setVrPis(inc == excluida ? 0.0 : 1.65);
            ItemNotaTerceiros it = new ItemNotaTerceiros();
            it.setNotaFiscalTerceiros(entrada);
            it.setProduto(item.getProduto());
            it.setIncidenciaPisCofins(inc);
            it.setVrProduto(100.0);
            // Each book item is saved and tracked before the note, so it is deleted after the
            // note.
            it.setItemNotaLivroFiscal((ItemNotaLivroFiscal) salvar(l));
            entrada.getItemNotaTerceiros().add(it);
        }
        salvar(entrada);
        // Items of incidence 98 are left out, so the entry's C100 shows 100,00 of items against
        // its 130,00 total and only one of its two items reaches C170.
        sped.setIncidenciaPisCofinsExcluidas(Arrays.asList(excluida));
        // millis % 100000 has at most five digits, so the default account code is 96 followed by
        // them; every C170 must end with it.
        PlanoConta padrao = conta("96" + System.currentTimeMillis() % 100000);
        sped.setPlanoConta(padrao);
        File f = arquivo();
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("spedPisCofins", sped);
        r.setAttribute("file", f);
        r.setAttribute("novaVersaoArquivo", false);
        ServiceFactory.getServiceSpedPisCofins().execute(r, "gerarSpedPisCofins006");

        List<String> linhas = new ArrayList<>();
        Map<String, Integer> regs = verificar(f, linhas);
        // The header's period comes from the month of setPeriodo.
        assertTrue(linhas.get(0).startsWith("|0000|006|0|||01022004|29022004|"));
        assertTrue(linhas.stream().anyMatch(x -> x.startsWith("|C100|0|1||55|00||12||20022004|20022004|130,00|2|0,00|0,00|100,00|")));
        assertEquals(2, regs.get("C170"));
        // The entry's item: quantity 0,00000 since none was set, value 100,00, incidence 50 and
        // PIS rate 1,65.
        assertTrue(linhas.stream().anyMatch(x -> x.startsWith("|C170|1|" + produto.getIdentificador() + "||0,00000||100,00|") && x.contains("|50|0,00|0,00|||1,65|")));
        assertTrue(linhas.stream().filter(x -> x.startsWith("|C170|")).allMatch(x -> x.endsWith("|" + padrao.getCodigo() + "|")));
        assertEquals(1, regs.get("0110"));
        // Fields 0 and 1 of ArquivoSped.dadosPessoa for the company's person; the second field is
        // expected in 0100 only when it has 11 characters, otherwise empty.
        String[] contador = ArquivoSped.dadosPessoa(empresa.getPessoa());
        assertTrue(linhas.get(2).startsWith("|0100|" + contador[0] + "|" + (contador[1] != null && contador[1].length() == 11 ? contador[1] : "") + "|SP123456|"));
        // No assessment is saved for this company's month, and block M opens with indicator 1.
        assertTrue(linhas.contains("|M001|1|"));
        assertEquals(1, regs.get("0200"));
        // The sale: note 11 of 15 February with 200,00, followed by zero tax totals.
        assertTrue(linhas.contains("|C100|1|0||55|00|1|11||15022004||200,00|2|0,00|0,00|200,00|9|0,00|0,00|0,00|0,00|0,00|0,00|0,00|0,00|0,00|0,00|0,00|0,00|"));
        assertTrue(linhas.stream().anyMatch(x -> x.startsWith("|C170|1|" + produto.getIdentificador() + "||2,00000||200,00|") && x.contains("|200,00|1,65|||3,30|")));
    }

    /**
     * Version 0012 with the cash book held in memory on the record; only the revenue source for
     * Y540 is saved.
     */
    @Test
    void gerarSpedEcfComLivroCaixa() throws Exception {
        TestStart.logar();
        SecfVersao versao = new SecfVersao();
        versao.setCodigo("0012");
        SpedEcf sped = new SpedEcf();
        sped.setEmpresa(StaticObjects.getLogedEmpresa());
        sped.setVersao(versao);
        sped.setTipoApuracao((short) 0);
        sped.setDataInicial(INICIO);
        sped.setDataFinal(FIM);
        SecfLivroCaixa l = new SecfLivroCaixa();
        l.setData(new GregorianCalendar(2004, 0, 5).getTime());
        l.setNumeroDocumento("12");
        l.setHistorico("Venda");
        l.setValorEntrada(80.0);
        l.setValorSaida(0.0);
        l.setSaldoFinal(80.0);
        // The line is added to the record's own list, which the generator writes as Q100.
        sped.getLivroCaixa().add(l);

        // a company of a new group with one sale, whose revenue the screen loads into Y540
        GrupoEmpresa grupo = new GrupoEmpresa();
        grupo.setDescricao("Grupo ECF");
        grupo = (GrupoEmpresa) salvar(grupo);
        Empresa empresa = new Empresa();
        empresa.setPessoa(StaticObjects.getLogedEmpresa().getPessoa());
        empresa.setGrupoEmpresa(grupo);
        // inactive, so that the login list of other tests stays as the seed makes it
        empresa.setAtivo((short) 0);
        empresa = (Empresa) salvar(empresa);
        EsocCadastroEstabelcimento estabelecimento = new EsocCadastroEstabelcimento();
        estabelecimento.setEmpresa(empresa);
        // The CNAE 4744-0/01 is written in Y540 without punctuation, as 4744001.
        estabelecimento.setCnae("4744-0/01");
        salvar(estabelecimento);
        NaturezaOperacao venda = new NaturezaOperacao();
        venda.setEntradaSaida((short) 1);
        venda = (NaturezaOperacao) salvar(venda);
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(empresa);
        nota.setNaturezaOperacao(venda);
        nota.setDataEmissaoNota(new GregorianCalendar(2004, 0, 20).getTime());
        nota.setDataCadastro(new Date());
        ValoresNfPropria valores = new ValoresNfPropria();
        valores.setValorTotal(500.0);
        valores.setNotaFiscalPropria(nota);
        nota.setValoresNfPropria(valores);
        // The note's 500.00 total is the revenue the calculation returns for the group in January
        // 2004.
        salvar(nota);
        CoreRequestContext rc = new CoreRequestContext();
        rc.setAttribute("grupoEmpresa", grupo);
        rc.setAttribute("dataInicial", INICIO);
        rc.setAttribute("dataFinal", FIM);
        // The calculation is asked by group and period and returns one row here, which is put on
        // the record as the screen would.
        List<SecfReceitaVendaCnae> receitas = (List<SecfReceitaVendaCnae>) CoreServiceFactory.getServiceSpedEcf().execute(rc, "calcularReceitaVendaCnaeY540");
        assertEquals(1, receitas.size());
        sped.getRegistrosY540().addAll(receitas);

        File f = arquivo();
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("spedEcf", sped);
        r.setAttribute("arquivo", f);
        CoreServiceFactory.getServiceSpedEcf().execute(r, "gerarArquivoSpedEcf012");

        List<String> linhas = new ArrayList<>();
        verificar(f, linhas);
        assertTrue(linhas.get(0).startsWith("|0000|LECF|0012|"));
        assertTrue(linhas.contains("|Q001|0|"));
        assertTrue(linhas.contains("|Q100|05012004|12|Venda|80,00|0,00|80,00|"));
        // Index 1 of ArquivoSped.dadosEmpresa; a null value leaves the field empty in Y540.
        String cnpj = ArquivoSped.dadosEmpresa(empresa)[1];
        assertTrue(linhas.contains("|Y540|" + (cnpj != null ? cnpj : "") + "|500,00|4744001|"));
    }

    /**
     * Looks up the first row whose codigo equals the given text, using the class's simple name as
     * the entity name; when none exists it builds one through the public no-argument constructor
     * and setCodigo(String) and saves it with salvar, so only rows created here are deleted after
     * the test while rows already in the database stay.
     */
    private static <T> T porCodigo(Class<T> classe, String codigo) throws Exception {
        Object o = CoreBdUtil.getInstance().getSession().createQuery("from " + classe.getSimpleName() + " x where x.codigo = :c")
                .setParameter("c", codigo).setMaxResults(1).uniqueResult();
        if (o != null) {
            return (T) o;
        }
        T novo = classe.getDeclaredConstructor().newInstance();
        classe.getMethod("setCodigo", String.class).invoke(novo, codigo);
        return (T) salvar(novo);
    }

    /**
     * Saves a new CFOP and a book with ICMS incidence 000; the rate is the ICMS as a percentage of
     * the total, so 18 on 100 gives 18 and 4.8 on 40 gives 12, while a zero total would give NaN
     * or infinity.
     */
    private static LivroFiscal livro(String cfop, double total, double icms) throws Exception {
        Cfop c = new Cfop();
        c.setCodigo(cfop);
        LivroFiscal l = new LivroFiscal();
        l.setCfop((Cfop) salvar(c));
        l.setIncidenciaIcms(porCodigo(IncidenciaIcms.class, "000"));
        l.setAliquotaIcms(icms * 100 / total);
        l.setValorTotal(total);
        // The whole total counts as the ICMS-taxed amount, which is why C190 and D190 show the
        // total twice.
        l.setValorIcmsTributado(total);
        l.setValorIcms(icms);
        return (LivroFiscal) salvar(l);
    }

    /**
     * An own company in March 2003 with one own sale, one model 55 purchase and one model 57
     * document, plus stock and electronic payment input, then the card and electronic-payment
     * queries for the same period.
     */
    @Test
    void gerarSpedFiscalBlocosCDEK() throws Exception {
        TestStart.logar();
        // a company of its own, so that only the documents made here fall in the file
        Empresa empresa = new Empresa();
        empresa.setPessoa(StaticObjects.getLogedEmpresa().getPessoa());
        empresa.setGrupoEmpresa(StaticObjects.getLogedEmpresa().getGrupoEmpresa());
        empresa.setAtivo((short) 0);
        empresa = (Empresa) salvar(empresa);
        // Month 2 is March: 10 March 2003.
        Date dia = new GregorianCalendar(2003, 2, 10).getTime();
        NaturezaOperacao venda = new NaturezaOperacao();
        venda.setEntradaSaida((short) 1);
        venda = (NaturezaOperacao) salvar(venda);

        NotaFiscalPropria propria = new NotaFiscalPropria();
        propria.setEmpresa(empresa);
        propria.setNaturezaOperacao(venda);
        propria.setModeloDocFiscal(porCodigo(ModeloDocFiscal.class, "55"));
        propria.setSituacaoDocumento(porCodigo(SituacaoDocumento.class, "00"));
        propria.setNumeroNota(10);
        propria.setSerie("1");
        propria.setDataEmissaoNota(dia);
        propria.setDataCadastro(new Date());
        ValoresNfPropria vp = new ValoresNfPropria();
        vp.setValorTotal(100.0);
        vp.setValorProduto(100.0);
        vp.setNotaFiscalPropria(propria);
        propria.setValoresNfPropria(vp);
        // A book of CFOP 5102 with 18.00 ICMS on 100.00, rate 18, which C190 repeats.
        propria.setLivrosFiscais(new ArrayList<>(Arrays.asList(livro("5102", 100.0, 18.0))));
        // paid by credit and debit card through the same operator (register 1600)
        propria.setInfPagamentoNfPropria(new ArrayList<>(Arrays.asList(pagamento(propria, "03", 70.0), pagamento(propria, "04", 30.0))));
        // The note is saved with its books and payments; its books, saved earlier by livro, then
        // leave salvos, as deleting the note removes them.
        salvar(propria);
        // the note's book is deleted with it
        salvos.removeAll(propria.getLivrosFiscais());

        Produto produto = new Produto();
        produto.setNome("Arruela SPED");
        produto = (Produto) salvar(produto);
        // Purchase 20 with CFOP 1102 and 4.80 ICMS on 40.00, rate 12.
        NotaFiscalTerceiros compra = terceiros(empresa, "55", 20, dia, 40.0, livro("1102", 40.0, 4.8));
        ItemNotaTerceiros item = new ItemNotaTerceiros();
        item.setNotaFiscalTerceiros(compra);
        item.setProduto(produto);
        item.setNumeroItem(1);
        item.setQuantidadeTotal(2.0);
        item.setVrProduto(40.0);
        // The item is attached before the save so that it is stored with the note and written as
        // C170.
        compra.setItemNotaTerceiros(new ArrayList<>(Arrays.asList(item)));
        salvar(compra);
        // The model 57 document goes to block D: one D100 and a D190 with 1.20 on 10.00, rate 12.
        salvar(terceiros(empresa, "57", 30, dia, 10.0, livro("1352", 10.0, 1.2)));

        VersaoSpedFiscal versao = new VersaoSpedFiscal();
        versao.setCodigo("017");
        SpedFiscal sped = new SpedFiscal();
        sped.setEmpresa(empresa);
        sped.setVersaoSpedFiscal(versao);
        sped.setDataInicial(new GregorianCalendar(2003, 2, 1).getTime());
        sped.setDataFinal(new GregorianCalendar(2003, 2, 31).getTime());
        sped.setGerarBlocoC100((short) 1);
        sped.setGerarBlocoC170((short) 1);
        sped.setGerarBlocoC190((short) 1);
        // Flag value 1 switches on C100, C170, C190, block K and K200.
        sped.setGerarBlocoK((short) 1);
        sped.setGerarBlocoK200((short) 1);
        EstoqueEscrituradoSped estoque = new EstoqueEscrituradoSped();
        estoque.setIdProduto(produto.getIdentificador());
        estoque.setQuantidade(5.0);
        // A stock of 5 for the purchased product, written at the period's end as K200 with three
        // decimals.
        sped.setEstoqueEscrituradoSped(new ArrayList<>(Arrays.asList(estoque)));
        // An electronic payment line of 25.00 for the logged company's person, which appears as
        // 1601 and makes that person a 0150 participant.
        SpedFiscalOperacaoPagEletronico pix = new SpedFiscalOperacaoPagEletronico();
        pix.setPessoaInstituicaoPagamento(StaticObjects.getLogedEmpresa().getPessoa());
        pix.setValorTotalVendaPrestacaoServicos(25.0);
        sped.setOperacoesPagEletronico(new ArrayList<>(Arrays.asList(pix)));

        File f = arquivo();
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("sped", sped);
        r.setAttribute("file", f);
        ServiceFactory.getServiceSped().execute(r, "gerarSpedFiscal");

        List<String> linhas = new ArrayList<>();
        Map<String, Integer> regs = verificar(f, linhas);
        String id = produto.getIdentificador().toString();
        assertEquals(1, regs.get("0200"));
        assertTrue(linhas.contains("|C100|1|0||55|00|1|10||10032003||100,00|2|0,00|0,00|100,00|9|0,00|0,00|0,00|100,00|18,00|0,00|0,00|0,00|0,00|0,00|0,00|0,00|"));
        // Two C100 lines, the own sale and the model 55 purchase; the model 57 document goes to
        // D100 instead.
        assertEquals(2, regs.get("C100"));
        assertTrue(linhas.stream().anyMatch(x -> x.startsWith("|C170|1|" + id + "||2,00000||40,00|")));
        assertTrue(linhas.contains("|C190|000|5102|18,00|100,00|100,00|18,00|0,00|0,00|0,00|0,00||"));
        assertEquals(2, regs.get("C190"));
        assertEquals(1, regs.get("D100"));
        assertTrue(linhas.contains("|D190|000|1352|12,00|10,00|10,00|1,20|0,00||"));
        // E110: 18.00 of debits from the sale, 6.00 of credits (4.80 plus 1.20), and 12.00 to pay,
        // 18 minus 6.
        assertTrue(linhas.contains("|E110|18,00|0,00|0,00|0,00|6,00|0,00|0,00|0,00|0,00|12,00|0,00|12,00|0,00|0,00|"));
        assertTrue(linhas.contains("|K100|01032003|31032003|"));
        assertTrue(linhas.contains("|K200|31032003|" + id + "|5,000|0||"));
        assertTrue(linhas.contains("|1010|N|N|N|N|N|N|S|N|N|N|N|N|N|"));
        Long ip = StaticObjects.getLogedEmpresa().getPessoa().getIdentificador();
        assertTrue(linhas.contains("|1601|" + ip + "||25,00|0,00|0,00|"));
        assertTrue(linhas.stream().anyMatch(x -> x.startsWith("|0150|" + ip + "|")));

        CoreRequestContext rc = new CoreRequestContext();
        rc.setAttribute("empresa", empresa);
        rc.setAttribute("dataInicial", sped.getDataInicial());
        rc.setAttribute("dataFinal", sped.getDataFinal());
        // Both card payments share one operator, so the query returns a single row carrying credit
        // 70 and debit 30.
        List<SpedFiscalOperacaoDebCred> cartoes = (List<SpedFiscalOperacaoDebCred>) ServiceFactory.getServiceSped().execute(rc, "getDadosOperacaoCartaoDebitoCredito");
        assertEquals(1, cartoes.size());
        assertEquals(70.0, cartoes.get(0).getValorTotalCredito());
        assertEquals(30.0, cartoes.get(0).getValorTotalDebito());
        List<SpedFiscalOperacaoPagEletronico> eletronicos = (List<SpedFiscalOperacaoPagEletronico>) ServiceFactory.getServiceSped().execute(rc, "getDadosOperacaoPagEletronico");
        assertEquals(1, eletronicos.size());
        // This total is 100.00, the note's value, not the 25.00 set on the record above.
        assertEquals(100.0, eletronicos.get(0).getValorTotalVendaPrestacaoServicos());
    }

    /**
     * May 2002: the aggregated values come from saved CT-es and a producer purchase, are then
     * saved with a SpedFiscal and written as 1400.
     */
    @Test
    void gerarSpedFiscalValoresAgregados() throws Exception {
        TestStart.logar();
        Empresa empresa = new Empresa();
        empresa.setPessoa(StaticObjects.getLogedEmpresa().getPessoa());
        empresa.setGrupoEmpresa(StaticObjects.getLogedEmpresa().getGrupoEmpresa());
        empresa.setAtivo((short) 0);
        empresa = (Empresa) salvar(empresa);
        Cidade cidade = new Cidade();
        cidade.setDescricao("Origem SPED");
        cidade.setCodIbgeCompleto("3550308");
        cidade = (Cidade) salvar(cidade);
        // Month 4 is May: 10 May 2002.
        Date dia = new GregorianCalendar(2002, 4, 10).getTime();
        // two transport services begun in the city, and a cancelled one that does not count
        cte(empresa, cidade, dia, 300.0, "00");
        cte(empresa, cidade, dia, 200.0, "00");
        // Situation 02 stays out, so transport totals 300 plus 200, that is 500.
        cte(empresa, cidade, dia, 900.0, "02");
        // a farm product bought from a producer (a natural person) of the same city
        Complemento cpf = new Complemento();
        // The producer's 11-digit number is kept in Complemento's cnpj field.
        cpf.setCnpj("12345678909");
        Endereco endereco = new Endereco();
        endereco.setCidade(cidade);
        Pessoa produtor = new Pessoa();
        produtor.setNome("Produtor SPED");
        produtor.setComplemento(cpf);
        produtor.setEndereco(endereco);
        UnidadeFatFornecedor unidade = new UnidadeFatFornecedor();
        unidade.setPessoa((Pessoa) salvar(produtor));
        // A model 04 purchase of 80.00 with CFOP 1101 and no ICMS, billed by the producer's unit.
        NotaFiscalTerceiros compra = terceiros(empresa, "04", 40, dia, 80.0, livro("1101", 80.0, 0.0));
        compra.setUnidadeFatFornecedor((UnidadeFatFornecedor) salvar(unidade));
        salvar(compra);

        OpcoesImpostos op = new OpcoesImpostos();
        // These codes become each value's item code, transport in the first row and farm products
        // in the second.
        op.setConfigArqFiscaisReg1400ServicosTransporte("SPTR01");
        op.setConfigArqFiscaisReg1400ProdAgropecuarios("SPAG01");
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("empresa", empresa);
        r.setAttribute("dataInicial", new GregorianCalendar(2002, 4, 1).getTime());
        r.setAttribute("dataFinal", new GregorianCalendar(2002, 4, 31).getTime());
        r.setAttribute("opcoesTributarias", op);
        List<SpedFiscalValorAgregado> valores = (List<SpedFiscalValorAgregado>) ServiceFactory.getServiceSped().execute(r, "getDadosValoresAgregados");
        // Two rows in order: 500 for transport, then 80 for the farm purchase.
        assertEquals(2, valores.size());
        assertEquals(500.0, valores.get(0).getValor());
        assertEquals("SPAG01", valores.get(1).getCodigoItem());
        assertEquals(80.0, valores.get(1).getValor());

        // the lines kept with the file's record, as its screen saves them, and read back
        SpedFiscal sped = new SpedFiscal();
        sped.setEmpresa(empresa);
        // The version goes through porCodigo because the record that holds it is saved.
        sped.setVersaoSpedFiscal(porCodigo(VersaoSpedFiscal.class, "017"));
        sped.setDataInicial((Date) r.getAttribute("dataInicial"));
        sped.setDataFinal((Date) r.getAttribute("dataFinal"));
        sped.setSpedFiscalValorAgregado(valores);
        // Each line points back to the record before the save, so the lines are stored with it.
        valores.forEach(v -> v.setSpedFiscal(sped));
        Long id = ((SpedFiscal) salvar(sped)).getIdentificador();
        // Clearing the session makes the get below read the record and its lines from the database
        // instead of returning the instance just saved.
        CoreBdUtil.getInstance().getSession().clear();
        SpedFiscal salvo = CoreBdUtil.getInstance().getSession().get(SpedFiscal.class, id);
        File f = arquivo();
        CoreRequestContext g = new CoreRequestContext();
        g.setAttribute("sped", salvo);
        g.setAttribute("file", f);
        ServiceFactory.getServiceSped().execute(g, "gerarSpedFiscal");

        List<String> linhas = new ArrayList<>();
        verificar(f, linhas);
        assertTrue(linhas.contains("|1010|N|N|N|N|S|N|N|N|N|N|N|N|N|"));
        // 1400 follows 1010 directly; the fifth indicator of 1010 is S and the other twelve N.
        assertEquals("|1400|SPTR01|3550308|500,00|", linhas.get(linhas.indexOf("|1010|N|N|N|N|S|N|N|N|N|N|N|N|N|") + 1));
        assertTrue(linhas.contains("|1400|SPAG01|3550308|80,00|"));
    }

    /**
     * Saves a CT-e and its values for a company, starting city, date and situation; the values are
     * saved first, so apagar removes the CT-e before them, and the number is the clock's
     * nanoseconds modulo 1,000,000,000.
     */
    private static void cte(Empresa empresa, Cidade inicio, Date dia, double valor, String situacao) throws Exception {
        Cte c = new Cte();
        c.setEmpresa(empresa);
        c.setNumero(System.nanoTime() % 1000000000L);
        c.setCidadeInicio(inicio);
        c.setDataEmissao(dia);
        c.setSituacaoDocumento(porCodigo(SituacaoDocumento.class, situacao));
        CteVlrImpostos v = new CteVlrImpostos();
        v.setVrPrestacao(valor);
        c.setCteVlrImpostos((CteVlrImpostos) salvar(v));
        salvar(c);
    }

    /**
     * Not saved: the payment reaches the database with the note that lists it; its type is fetched
     * or created by code, and the operator is the logged company's person.
     */
    private static InfPagamentoNfPropria pagamento(NotaFiscalPropria nota, String tipo, double valor) throws Exception {
        InfPagamentoNfPropria p = new InfPagamentoNfPropria();
        p.setNotaFiscalPropria(nota);
        p.setTipoPagamentoNFe(porCodigo(TipoPagamentoNFe.class, tipo));
        p.setCredenciadoraCreditoDebito(StaticObjects.getLogedEmpresa().getPessoa());
        p.setValor(valor);
        return p;
    }

    /**
     * Builds an unsaved third-party note with one book, the same day as emission and entry, the
     * total in its values and an empty item list for callers to fill; the caller saves it.
     */
    private static NotaFiscalTerceiros terceiros(Empresa empresa, String modelo, int numero, Date dia, double total, LivroFiscal livro) throws Exception {
        NotaFiscalTerceiros n = new NotaFiscalTerceiros();
        n.setEmpresa(empresa);
        n.setModeloDocFiscal(porCodigo(ModeloDocFiscal.class, modelo));
        n.setNumeroNota(numero);
        n.setDataEmissao(dia);
        n.setDataEntrada(dia);
        n.setDataCadastro(new Date());
        ValoresNfTerceiros v = new ValoresNfTerceiros();
        v.setValorTotal(total);
        v.setNotaFiscalTerceiros(n);
        n.setValoresNfTerceiros(v);
        n.setItemNotaTerceiros(new ArrayList<>());
        n.setLivrosFiscais(new ArrayList<>(Arrays.asList(livro)));
        return n;
    }

    /**
     * Block M from a saved assessment of a new group in February 2004: PIS through M200, COFINS
     * through M600 with two M605 rows.
     */
    @Test
    void gerarSpedPisCofinsBlocoM() throws Exception {
        TestStart.logar();
        GrupoEmpresa grupo = new GrupoEmpresa();
        grupo.setDescricao("Grupo PIS/COFINS");
        grupo = (GrupoEmpresa) salvar(grupo);
        ApuracaoPis pis = new ApuracaoPis();
        ApuracaoPisM200 m200 = new ApuracaoPisM200();
        m200.setApuracaoPis(pis);
        m200.setValorContribNaoCumulativaPeriodo(165.0);
        m200.setValorContribNaoCumulativaRecolher(165.0);
        m200.setValorTotalRecolher(165.0);
        pis.setApuracaoPisM200(new ArrayList<>(Arrays.asList(m200)));
        ApuracaoCofins cofins = new ApuracaoCofins();
        ApuracaoCofinsM600 m600 = new ApuracaoCofinsM600();
        m600.setApuracaoCofins(cofins);
        m600.setValorContribNaoCumulativaPeriodo(760.0);
        m600.setValorCreditoDescontado(60.0);
        // 760 of contribution minus 60 of credit leaves the 700 to pay, the last M600 field.
        m600.setValorTotalRecolher(700.0);
        // its rows by revenue code (the seed's 5856 and 2172): of the non-cumulative and the cumulative field
        m600.setApuracaoCofinsM605(new ArrayList<>());
        for (String codigo : new String[]{"5856", "2172"}) {
            ApuracaoCofinsM605 m605 = new ApuracaoCofinsM605();
            m605.setApuracaoCofinsM600(m600);
            // The DCTF codes must already exist in the database; get(0) throws when the lookup
            // finds none.
            m605.setCodigoDCTF((CodigoDCTF) new CoreBaseDAO(CodigoDCTF.class).findByCriteria("codigo", codigo, 0, "identificador", true).get(0));
            // Type 0 is written as 08 and type 1 as 12 in M605.
            m605.setTipo(codigo.equals("5856") ? (short) 0 : (short) 1);
            m605.setValorDebito(codigo.equals("5856") ? 500.0 : 200.0);
            m600.getApuracaoCofinsM605().add(m605);
        }
        cofins.setApuracaoCofinsM600(new ArrayList<>(Arrays.asList(m600)));
        ApuracaoPisCofins ap = new ApuracaoPisCofins();
        ap.setGrupoEmpresa(grupo);
        ap.setPeriodo(new GregorianCalendar(2004, 1, 1).getTime());
        ap.setDataCadastro(new Date());
        // the parts are saved and deleted with the assessment
        ap.setApuracaoPis(pis);
        ap.setApuracaoCofins(cofins);
        salvar(ap);

        VersaoLayoutSpedPisConfins versao = new VersaoLayoutSpedPisConfins();
        versao.setCodigo("006");
        SpedPisCofins sped = new SpedPisCofins();
        sped.setEmpresa(StaticObjects.getLogedEmpresa());
        sped.setGrupoEmpresa(grupo);
        sped.setPeriodo(new GregorianCalendar(2004, 1, 10).getTime());
        sped.setVersaoPisCofins(versao);
        // Flag 1 asks for block M, and the group and month tie the file to the assessment saved
        // above.
        sped.setGerarBlocoM((short) 1);
        File f = arquivo();
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("spedPisCofins", sped);
        r.setAttribute("file", f);
        r.setAttribute("novaVersaoArquivo", false);
        ServiceFactory.getServiceSpedPisCofins().execute(r, "gerarSpedPisCofins006");

        List<String> linhas = new ArrayList<>();
        verificar(f, linhas);
        assertTrue(linhas.contains("|M001|0|"));
        assertTrue(linhas.contains("|M200|165,00|0,00|0,00|0,00|0,00|0,00|165,00|0,00|0,00|0,00|0,00|165,00|"));
        int linhaM600 = linhas.indexOf("|M600|760,00|60,00|0,00|0,00|0,00|0,00|0,00|0,00|0,00|0,00|0,00|700,00|");
        // The two M605 rows follow their M600 directly, in list order.
        assertEquals(Arrays.asList("|M605|08|5856|500,00|", "|M605|12|2172|200,00|"), linhas.subList(linhaM600 + 1, linhaM600 + 3));
        assertTrue(linhas.contains("|9900|M605|2|"));
        // 6 lines: M001, M200, M600, two M605 and M990.
        assertTrue(linhas.contains("|M990|6|"));
    }

    /**
     * The month's postings typed on Lancamento Pis Cofins (revenue subject to the
     * contribution, CST 01: 1,200.00 with PIS 19.80 and COFINS 91.20, 300.00 with 4.95 and 22.80)
     * go into block F as two F100 lines after F010 (block F was written from F150 alone).
     */
    @Test
    void gerarSpedPisCofinsComLancamentosF100() throws Exception {
        TestStart.logar();
        // Two postings saved through the screen, 1,200.00 on 5 March 2036 and 300.00 on 20 March
        // 2036; the returned objects join salvos so they are deleted after the test.
        for (double valor : new double[]{1200.0, 300.0}) {
            salvos.add(lancamentoPisCofinsPelaTela(valor, new GregorianCalendar(2036, 2, valor > 1000 ? 5 : 20).getTime()));
        }
        VersaoLayoutSpedPisConfins versao = new VersaoLayoutSpedPisConfins();
        versao.setCodigo("006");
        SpedPisCofins sped = new SpedPisCofins();
        sped.setEmpresa(StaticObjects.getLogedEmpresa());
        sped.setGrupoEmpresa(StaticObjects.getLogedEmpresa().getGrupoEmpresa());
        // 10 March 2036 selects March 2036, the month of both postings.
        sped.setPeriodo(new GregorianCalendar(2036, 2, 10).getTime());
        sped.setVersaoPisCofins(versao);
        File f = arquivo();
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("spedPisCofins", sped);
        r.setAttribute("file", f);
        r.setAttribute("novaVersaoArquivo", false);
        ServiceFactory.getServiceSpedPisCofins().execute(r, "gerarSpedPisCofins006");

        List<String> linhas = new ArrayList<>();
        Map<String, Integer> regs = verificar(f, linhas);
        assertTrue(linhas.contains("|F001|0|"));
        assertEquals(2, regs.get("F100"));
        // Each line gives the value, then for PIS and for COFINS the CST, the base equal to the
        // full value, the rate and the tax.
        assertTrue(linhas.stream().anyMatch(x -> x.startsWith("|F100|1|||05032036|1200,00|01|1200,00|1,65|19,80|01|1200,00|7,60|91,20|")));
        assertTrue(linhas.stream().anyMatch(x -> x.startsWith("|F100|1|||20032036|300,00|01|300,00|1,65|4,95|01|300,00|7,60|22,80|")));
    }

    // A posting typed on Lancamento Pis Cofins: Novo, revenue subject to the contribution, the
    // first CST it then offers for PIS and COFINS (01), the first credit base nature, domestic
    // origin, the date, the value and the rates 1.65 and 7.60 (each field left), Salvar.
    private static LancamentoSpedPisCofins lancamentoPisCofinsPelaTela(double valor, Date dia) throws Exception {
        // The one-slot array lets an error on the event thread reach the caller, since the lambda
        // cannot assign a local variable.
        LancamentoPisCofinsFrame tela = new LancamentoPisCofinsFrame();
        Exception[] erro = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                tela.afterShow();
                // The current object is cleared and the screen emptied before Novo, so the posting
                // starts blank.
                tela.setCurrentObject(null);
                tela.clearScreen();
                tela.newAction();
                ((JComboBox) campo(tela, "cmbTipoOperacao")).setSelectedIndex(1);
                // These combos are filled after the operation type, so the first entry is the one
                // that type offers.
                for (String combo : new String[]{"cmbIncidenciaPis", "cmbIncidenciaCofins", "cmbNatBCCredito", "cmbIndOrigCred"}) {
                    ((JComboBox) campo(tela, combo)).setSelectedIndex(0);
                }
                ((ContatoDateTextField) campo(tela, "txtDataOperacao")).setCurrentDate(dia);
                // Field name and value pairs, filled in this order: value, then the PIS and COFINS
                // rates.
                Object[][] valores = {{"txtVrOperacao", valor}, {"txtAliquotaPis", 1.65}, {"txtAliquotaCofins", 7.6}};
                for (Object[] v : valores) {
                    ContatoDoubleTextField campo = (ContatoDoubleTextField) campo(tela, (String) v[0]);
                    // setDouble does not leave the field, so each of its focus listeners gets a
                    // FOCUS_LOST event, as when the user tabs out.
                    campo.setDouble((Double) v[1]);
                    for (FocusListener l : campo.getFocusListeners()) {
                        l.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
                    }
                }
                // Screen values are copied into the object before validation; if validation fails
                // nothing is saved and the exception reaches the test.
                tela.screenToCurrentObject();
                if (!tela.isValidBeforeSave()) {
                    throw new IllegalStateException("the screen refused the posting");
                }
                // confirmAction saves the posting; the current object afterwards is what the
                // helper returns.
                tela.confirmAction();
            } catch (Exception ex) {
                erro[0] = ex;
            }
        });
        // Rethrown on the test thread once invokeAndWait has returned.
        if (erro[0] != null) {
            throw erro[0];
        }
        return (LancamentoSpedPisCofins) tela.getCurrentObject();
    }

    /**
     * An annual 2004 file of version 0011 with one line each of L210, M300 (with M305 and M310),
     * N630 and P300, all held in memory.
     */
    @Test
    void gerarSpedEcfBlocosLMNP() throws Exception {
        TestStart.logar();
        SecfVersao versao = new SecfVersao();
        versao.setCodigo("0011");
        SpedEcf sped = new SpedEcf();
        sped.setEmpresa(StaticObjects.getLogedEmpresa());
        sped.setVersao(versao);
        sped.setTipoApuracao((short) 0);
        sped.setDataInicial(INICIO);
        sped.setDataFinal(new GregorianCalendar(2004, 11, 31).getTime());
        SecfInfComposicaoCustosLucroReal l210 = new SecfInfComposicaoCustosLucroReal();
        l210.setTabelaDinamica(dinamica("L210", "2", "Custo das Mercadorias Revendidas"));
        l210.setValor(300.0);
        sped.getRegistrosL210().add(l210);
        SecfLancParteALalur m300 = new SecfLancParteALalur();
        m300.setTabelaDinamica(dinamica("M300", "93", "Outras Adições"));
        m300.setTipoLancamento((short) 1);
        // Indicator 3 gives the M300 both an M305 and an M310 line directly below it.
        m300.setIndicadorRelacao((short) 3);
        m300.setValor(50.0);
        m300.setHistorico("Multa");
        SecfContaParteBLalur m305 = new SecfContaParteBLalur();
        m305.setCodigoConta("B1");
        m305.setValor(50.0);
        m305.setIndicadorDebitoCredito((short) 0);
        m300.setRegistrosM305(new ArrayList<>(Arrays.asList(m305)));
        // indicator 3: the Part B account and the accounting account (M310) of the entry
        SecfContabilParteALalur m310 = new SecfContabilParteALalur();
        m310.setPlanoConta(new PlanoConta());
        m310.getPlanoConta().setCodigo("1110100001");
        m310.setValor(50.0);
        // Indicator 0 is written D and 1 C, as the M305 and M310 lines show.
        m310.setIndicadorDebitoCredito((short) 1);
        m300.setRegistrosM310(new ArrayList<>(Arrays.asList(m310)));
        sped.getRegistrosM300().add(m300);
        SecfCalculoIrpjLucroReal n630 = new SecfCalculoIrpjLucroReal();
        n630.setTabelaDinamica(dinamica("N630", "1", "Base de Cálculo do IRPJ"));
        n630.setValor(1000.0);
        sped.getRegistrosN630().add(n630);
        SecfCalculoIrpjLucroPresumido p300 = new SecfCalculoIrpjLucroPresumido();
        p300.setTabelaDinamica(dinamica("P300", "1", "Base de Cálculo do IRPJ"));
        p300.setValor(800.0);
        sped.getRegistrosP300().add(p300);

        File f = arquivo();
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("spedEcf", sped);
        r.setAttribute("arquivo", f);
        CoreServiceFactory.getServiceSpedEcf().execute(r, "gerarArquivoSpedEcf011");

        List<String> linhas = new ArrayList<>();
        verificar(f, linhas);
        // Each register is expected right after its period register, L030 or M030, with A00 for
        // the annual period.
        int l030 = linhas.indexOf("|L030|01012004|31122004|A00|");
        assertEquals("|L210|2|Custo das Mercadorias Revendidas|300,00|", linhas.get(l030 + 1));
        int m030 = linhas.indexOf("|M030|01012004|31122004|A00|");
        assertEquals("|M300|93|Outras Adições|A|3|50,00|Multa|", linhas.get(m030 + 1));
        assertEquals("|M305|B1|50,00|D|", linhas.get(m030 + 2));
        assertEquals("|M310|1110100001||50,00|C|", linhas.get(m030 + 3));
        assertTrue(linhas.contains("|N630|1|Base de Cálculo do IRPJ|1000,00|"));
        assertTrue(linhas.contains("|P300|1|Base de Cálculo do IRPJ|800,00|"));
        assertTrue(linhas.contains("|N990|4|"));
    }

    /**
     * Header parameters, Y registers, M010, the N estimates, X450 and a signatory for the annual
     * 2004 file.
     */
    @Test
    void gerarSpedEcfParametrosEstimativasExterior() throws Exception {
        TestStart.logar();
        SecfVersao versao = new SecfVersao();
        versao.setCodigo("0011");
        SecfFormaTributacaoLucro forma = new SecfFormaTributacaoLucro();
        forma.setCodigo("1");
        SpedEcf sped = new SpedEcf();
        sped.setEmpresa(StaticObjects.getLogedEmpresa());
        sped.setVersao(versao);
        sped.setTipoApuracao((short) 0);
        sped.setDataInicial(INICIO);
        sped.setDataFinal(new GregorianCalendar(2004, 11, 31).getTime());
        sped.setFormaTributacaoLucro(forma);
        sped.setOptanteRefis((short) 1);
        sped.setOptantePaes((short) 0);
        // One character per month, twelve in all, copied as given into 0010.
        sped.setIndicadorFormaApuracaoEstimativaDetalhado("EEBBBBBBBBBB");
        sped.setIndicadorAliquotaCSLL((short) 1);
        sped.setIndicadorOperacoesExterior((short) 1);
        sped.setIndicadorPJHabilitada((short) 1);
        sped.setIndicadorRepes((short) 1);
        sped.setIndicadorReporto((short) 0);
        SecfIdentDonDestDeducoesLucroReal y730 = new SecfIdentDonDestDeducoesLucroReal();
        // Punctuation is removed in Y730 as in Y600.
        y730.setCpfCnpj("12.345.678/0001-95");
        y730.setNome("Fundo da Criança");
        y730.setValor(55.0);
        sped.getRegistrosY730().add(y730);
        SecfInfPeriodoAnterior y720 = new SecfInfPeriodoAnterior();
        y720.setValorLucroLiquido(700.0);
        y720.setDataLucroLiquido(new GregorianCalendar(2003, 11, 31).getTime());
        y720.setValorReceitaBrutaAnterior(9000.0);
        y720.setTermoIntimacaoRfbEntregaECF((short) 0);
        y720.setTransmEcfPrazoPrevIntimacao((short) 0);
        sped.getRegistrosY720().add(y720);
        SecfSociosTitularEmpresa y600 = new SecfSociosTitularEmpresa();
        y600.setDataAlteracao(INICIO);
        y600.setIndicadorQualificacao("PF");
        y600.setCpfCnpj("123.456.789-09");
        y600.setNome("SOCIO");
        y600.setPercentualCapitalTotal(100.0);
        sped.getRegistrosY600().add(y600);
        SecfParteBLalurLacs m010 = new SecfParteBLalurLacs();
        m010.setCodigoConta("B7");
        m010.setDescricao("Prejuízo fiscal");
        m010.setDataCriacao(INICIO);
        m010.setTributo("I");
        m010.setValorSaldoInicial(900.0);
        m010.setIndicadorSaldoInicial("D");
        sped.getRegistrosM010().add(m010);
        SecfCalculoMensalIprjEstimativaLucroReal n620 = new SecfCalculoMensalIprjEstimativaLucroReal();
        n620.setTabelaDinamica(dinamica("N620", "3", "Imposto sobre a Receita Bruta"));
        n620.setValor(150.0);
        // Both estimates fall in March 2004, so they sit under the N030 of 01012004 to 31032004
        // with period A03.
        n620.setPeriodo(new GregorianCalendar(2004, 2, 1).getTime());
        sped.getRegistrosN620().add(n620);
        SecfCalculoMensalCsllEstimativaLucroReal n660 = new SecfCalculoMensalCsllEstimativaLucroReal();
        n660.setTabelaDinamica(dinamica("N660", "2", "CSLL sobre a Receita Bruta"));
        n660.setValor(90.0);
        n660.setPeriodo(new GregorianCalendar(2004, 2, 15).getTime());
        sped.getRegistrosN660().add(n660);
        FuncaoAssinanteSped contador = new FuncaoAssinanteSped();
        contador.setCodigo("900");
        SecfAssinanteArq assinante = new SecfAssinanteArq();
        assinante.setNome("CONTADOR");
        assinante.setCpf("123.456.789-09");
        assinante.setCrc("SP123456");
        assinante.setFuncaoAssinanteSpedEcf(contador);
        sped.getAssinanteArqSpedEcf().add(assinante);
        SecfPagamentosRemessasBrasilExterior x450 = new SecfPagamentosRemessasBrasilExterior();
        x450.setValorServicosAssistencia(40.0);
        sped.getRegistrosX450().add(x450);

        File f = arquivo();
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("spedEcf", sped);
        r.setAttribute("arquivo", f);
        CoreServiceFactory.getServiceSpedEcf().execute(r, "gerarArquivoSpedEcf011");

        List<String> linhas = new ArrayList<>();
        Map<String, Integer> regs = verificar(f, linhas);
        // 0010 is the line right after 0001, and 0020 the next one.
        assertEquals("|0010||S|N|1|A|||EEBBBBBBBBBB||||||", linhas.get(linhas.indexOf("|0001|0|") + 1));
        assertTrue(linhas.get(linhas.indexOf("|0001|0|") + 2).startsWith("|0020|1||||S|"));
        assertEquals("|M010|B7|Prejuízo fiscal|01012004||||I|900,00|D||", linhas.get(linhas.indexOf("|M001|0|") + 1));
        int n030 = linhas.indexOf("|N030|01012004|31032004|A03|");
        assertEquals("|N620|3|Imposto sobre a Receita Bruta|150,00|", linhas.get(n030 + 1));
        assertEquals("|N660|2|CSLL sobre a Receita Bruta|90,00|", linhas.get(n030 + 2));
        assertTrue(linhas.contains("|X450||40,00|0,00|0,00|0,00|0,00|0,00|0,00|0,00|"));
        assertEquals(1, regs.get("X450"));
        // 3 lines: M001, M010 and M990.
        assertTrue(linhas.contains("|M990|3|"));
        assertEquals("|0021|S|||||||N|||||||||", linhas.get(linhas.indexOf("|0001|0|") + 3));
        // The signatory is the last line before 0990, and block 0 holds 7 lines in all.
        assertEquals("|0930|CONTADOR|12345678909|900|SP123456|||", linhas.get(linhas.indexOf("|0990|7|") - 1));
        assertEquals("|Y600|01012004|||PF|12345678909|SOCIO||100,00|||||||||", linhas.get(linhas.indexOf("|Y001|0|") + 1));
        // Y720 sits right before Y730.
        assertEquals("|Y720|700,00|31122003|9000,00|N|N|", linhas.get(linhas.indexOf("|Y730|12345678000195|Fundo da Criança|55,00|") - 1));
        assertTrue(linhas.contains("|Y001|0|"));
    }

    /**
     * Builds an unsaved dynamic-table row: tipo names the register, and codigo and descricao
     * become the first fields after the register name, as the L210 line with 2 and its description
     * shows.
     */
    private static SecfTabelaDinamica dinamica(String tipo, String codigo, String descricao) {
        SecfTabelaDinamica t = new SecfTabelaDinamica();
        t.setTipo(tipo);
        t.setCodigo(codigo);
        t.setDescricao(descricao);
        return t;
    }
}
