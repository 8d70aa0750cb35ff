package mentor.service.impl.sped;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.InventarioSped;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SecfLivroCaixa;
import com.touchcomp.basementor.model.vo.SecfReceitaVendaCnae;
import com.touchcomp.basementor.model.vo.SecfVersao;
import com.touchcomp.basementor.model.vo.SpedContabil;
import com.touchcomp.basementor.model.vo.SpedEcf;
import com.touchcomp.basementor.model.vo.SpedFiscal;
import com.touchcomp.basementor.model.vo.SpedPisCofins;
import com.touchcomp.basementor.model.vo.ValoresNfPropria;
import com.touchcomp.basementor.model.vo.VersaoLayoutSpedPisConfins;
import com.touchcomp.basementor.model.vo.VersaoSpedFiscal;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.auxmain.TestStart;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

import org.junit.jupiter.api.Test;

/**
 * The SPED files as their screens generate them: each file's registers from the records handed
 * to it, and its block and file totals (X990, 9900, 9999) matching its lines.
 */
class ArquivosSpedTest {

    private static final Date INICIO = new GregorianCalendar(2004, 0, 1).getTime();
    private static final Date FIM = new GregorianCalendar(2004, 0, 31).getTime();

    /**
     * The file's lines, after checking each block's X990, each 9900 and the 9999 against them;
     * also the count of each register.
     */
    private static Map<String, Integer> verificar(File f, List<String> linhas) throws Exception {
        linhas.addAll(Files.readAllLines(f.toPath(), StandardCharsets.ISO_8859_1));
        Map<String, Integer> regs = new HashMap<>();
        Map<String, Integer> blocos = new HashMap<>();
        for (String l : linhas) {
            String reg = l.split("\\|")[1];
            regs.merge(reg, 1, Integer::sum);
            blocos.merge(reg.substring(0, 1), 1, Integer::sum);
            if (reg.endsWith("990") && reg.length() == 4) {
                // block 9's total counts the 9999 that follows it
                int n = blocos.get(reg.substring(0, 1)) + (reg.equals("9990") ? 1 : 0);
                assertEquals(String.valueOf(n), l.split("\\|")[2], reg);
            }
        }
        for (String l : linhas) {
            String[] c = l.split("\\|");
            if (c[1].equals("9900")) {
                assertEquals(regs.get(c[2]).toString(), c[3], "9900 de " + c[2]);
            }
        }
        assertEquals("|9999|" + linhas.size() + "|", linhas.get(linhas.size() - 1));
        return regs;
    }

    private static File arquivo() throws Exception {
        File f = File.createTempFile("sped", ".txt");
        f.deleteOnExit();
        return f;
    }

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
        ServiceFactory.getServiceSped().execute(r, "gerarSpedFiscal");

        List<String> linhas = new ArrayList<>();
        Map<String, Integer> regs = verificar(f, linhas);
        assertTrue(linhas.get(0).startsWith("|0000|017|0|01012004|31012004|"));
        assertEquals(1, regs.get("0200"));
        assertTrue(linhas.contains("|H005|31012004|10,00|01|"));
        assertTrue(linhas.contains("|H010|77||4,000|2,50|10,00|0|||||"));
    }

    @Test
    void gerarSpedContabilDosLancamentos() throws Exception {
        TestStart.logar();
        GrupoEmpresa grupo = new GrupoEmpresa();
        grupo.setDescricao("Grupo SPED");
        grupo = (GrupoEmpresa) CoreService.simpleSave(new CoreBaseDAO(GrupoEmpresa.class), grupo);
        String raiz = "97" + System.currentTimeMillis() % 100000;
        PlanoConta sintetica = conta(raiz);
        PlanoConta caixa = conta(raiz + "01");
        PlanoConta capital = conta(raiz + "02");
        Lancamento l = new Lancamento();
        l.setGrupoEmpresa(grupo);
        l.setEmpresa(StaticObjects.getLogedEmpresa());
        l.setDataLancamento(new GregorianCalendar(2004, 0, 10).getTime());
        l.setDataCadastro(new Date());
        l.setPlanoContaDeb(caixa);
        l.setPlanoContaCred(capital);
        l.setValor(150.0);
        l.setHistorico("Integralizacao");
        CoreService.simpleSave(new CoreBaseDAO(Lancamento.class), l);

        SpedContabil sped = new SpedContabil();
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
        CoreServiceFactory.getServiceSpedContabil().execute(r, "gerarSpedContabil2021");

        List<String> linhas = new ArrayList<>();
        Map<String, Integer> regs = verificar(f, linhas);
        assertTrue(linhas.get(0).startsWith("|0000|LECD|01012004|31012004|"));
        assertEquals(3, regs.get("I050"));
        assertTrue(linhas.contains("|I155|" + raiz + "01||0,00|D|150,00|0,00|150,00|D|"));
        assertTrue(linhas.contains("|I155|" + raiz + "02||0,00|D|0,00|150,00|150,00|C|"));
        assertEquals(1, regs.get("I200"));
        assertEquals(2, regs.get("I250"));
        assertTrue(sintetica.getIdentificador() != null);
    }

    private static PlanoConta conta(String codigo) throws Exception {
        PlanoConta p = new PlanoConta();
        p.setCodigo(codigo);
        p.setDescricao("Conta " + codigo);
        p.setAtivo((short) 1);
        p.setDataCadastro(new Date());
        return (PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), p);
    }

    @Test
    void gerarSpedPisCofins() throws Exception {
        TestStart.logar();
        VersaoLayoutSpedPisConfins versao = new VersaoLayoutSpedPisConfins();
        versao.setCodigo("006");
        SpedPisCofins sped = new SpedPisCofins();
        sped.setEmpresa(StaticObjects.getLogedEmpresa());
        sped.setPeriodo(new GregorianCalendar(2004, 1, 10).getTime());
        sped.setVersaoPisCofins(versao);
        File f = arquivo();
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("spedPisCofins", sped);
        r.setAttribute("file", f);
        r.setAttribute("novaVersaoArquivo", false);
        ServiceFactory.getServiceSpedPisCofins().execute(r, "gerarSpedPisCofins006");

        List<String> linhas = new ArrayList<>();
        Map<String, Integer> regs = verificar(f, linhas);
        assertTrue(linhas.get(0).startsWith("|0000|006|0|||01022004|29022004|"));
        assertEquals(1, regs.get("0110"));
        assertTrue(linhas.contains("|M001|1|"));
    }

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
        sped.getLivroCaixa().add(l);

        // a company of a new group with one sale, whose revenue the screen loads into Y540
        GrupoEmpresa grupo = new GrupoEmpresa();
        grupo.setDescricao("Grupo ECF");
        grupo = (GrupoEmpresa) CoreService.simpleSave(new CoreBaseDAO(GrupoEmpresa.class), grupo);
        Empresa empresa = new Empresa();
        empresa.setPessoa(StaticObjects.getLogedEmpresa().getPessoa());
        empresa.setGrupoEmpresa(grupo);
        // inactive, so that the login list of other tests stays as the seed makes it
        empresa.setAtivo((short) 0);
        empresa.setCnae("4744-0/01");
        empresa = (Empresa) CoreService.simpleSave(new CoreBaseDAO(Empresa.class), empresa);
        NaturezaOperacao venda = new NaturezaOperacao();
        venda.setEntradaSaida((short) 1);
        venda = (NaturezaOperacao) CoreService.simpleSave(new CoreBaseDAO(NaturezaOperacao.class), venda);
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(empresa);
        nota.setNaturezaOperacao(venda);
        nota.setDataEmissaoNota(new GregorianCalendar(2004, 0, 20).getTime());
        nota.setDataCadastro(new Date());
        ValoresNfPropria valores = new ValoresNfPropria();
        valores.setValorTotal(500.0);
        valores.setNotaFiscalPropria(nota);
        nota.setValoresNfPropria(valores);
        CoreService.simpleSave(new CoreBaseDAO(NotaFiscalPropria.class), nota);
        CoreRequestContext rc = new CoreRequestContext();
        rc.setAttribute("grupoEmpresa", grupo);
        rc.setAttribute("dataInicial", INICIO);
        rc.setAttribute("dataFinal", FIM);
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
        String cnpj = ArquivoSped.dadosEmpresa(empresa)[1];
        assertTrue(linhas.contains("|Y540|" + (cnpj != null ? cnpj : "") + "|500,00|4744001|"));
    }
}
