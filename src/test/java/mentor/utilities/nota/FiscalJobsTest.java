package mentor.utilities.nota;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.EvtNFeCartaCorrecao;
import com.touchcomp.basementor.model.vo.GuiaGNRE;
import com.touchcomp.basementor.model.vo.ItemDuplicataTransporte;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.LoteEventosNFe;
import com.touchcomp.basementor.model.vo.ModeloGNRE;
import com.touchcomp.basementor.model.vo.ModeloGNREUF;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.ValoresNfPropria;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import mentor.auxmain.TestStart;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.gnre.GNREUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;

import org.junit.jupiter.api.Test;

/**
 * The fiscal jobs as their screens call them: the NF-e XML and its DANFE preview, the XML of a lot
 * of NF-e events, the GNRE guides, the tax book of outputs and the transport duplicates.
 */
class FiscalJobsTest {

    /**
     * The preview of the DANFE: the note's XML is built by ServiceSefazNFe as NotaUtilities asks for
     * it, and the preview template is filled from it at "/NFe/infNFe", with the note's items and total.
     */
    @Test
    void preVisualizarDanfeDaNotaPeloXML() throws Exception {
        TestStart.logar();
        NotaFiscalPropria nf = new NotaFiscalPropria();
        nf.setNumeroNota(123);
        nf.setSerie("1");
        nf.setDataEmissaoNota(new Date());
        Pessoa cliente = new Pessoa();
        cliente.setNome("Cliente da Nota");
        UnidadeFatCliente un = new UnidadeFatCliente();
        un.setPessoa(cliente);
        nf.setUnidadeFatCliente(un);
        Produto p = new Produto();
        p.setNome("Parafuso sextavado");
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setProduto(p);
        item.setQuantidadeTotal(10.0);
        item.setValorUnitario(2.5);
        item.setVrProduto(25.0);
        nf.setItensNotaPropria(new ArrayList<>());
        nf.getItensNotaPropria().add(item);
        ValoresNfPropria v = new ValoresNfPropria();
        v.setValorProduto(25.0);
        v.setValorTotal(25.0);
        nf.setValoresNfPropria(v);

        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("notaFiscal", nf);
        c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        nf.setChaveNFE("null");
        String xml = (String) ServiceFactory.getServiceSefazNFe().execute(c, "gerarXMLSemValidadeNF");
        assertTrue(xml.contains("<nNF>123</nNF>"), xml);
        assertTrue(xml.contains("<vNF>25.00</vNF>"), xml);

        File jasper = File.createTempFile("danfe", ".jasper");
        try (InputStream jrxml = getClass().getResourceAsStream("/relatorios/outros/OUTROS_PRE_VISUALIZAR_NFE_RETRATO_A4_XML.jrxml")) {
            JasperCompileManager.compileReportToStream(jrxml, new java.io.FileOutputStream(jasper));
        }
        JasperPrint jp = RelatorioService.getJasperPrintXMLSource(jasper.getAbsolutePath(), new HashMap(),
                new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), "/NFe/infNFe");
        String pagina = JasperExportManager.exportReportToXml(jp);
        assertTrue(pagina.contains("Parafuso sextavado"));
        assertTrue(pagina.contains("Cliente da Nota"));
        assertTrue(pagina.contains("Total da nota: 25.00"));
        assertEquals(1, jp.getPages().size());
        jasper.delete();
    }

    /**
     * The tax book of outputs as LivroFiscalSaidaFrame asks for it: the company's own note of the
     * period comes out with its tax-book values; a period without notes gives no report.
     */
    @Test
    void gerarLivroFiscalSaida() throws Exception {
        TestStart.logar();
        LivroFiscal lf = new LivroFiscal();
        lf.setValorTotal(1234.56);
        lf.setValorIcmsTributado(1000.0);
        lf.setAliquotaIcms(18.0);
        lf.setValorIcms(180.0);
        lf.setEmpresa(StaticObjects.getLogedEmpresa());
        lf = (LivroFiscal) CoreService.simpleSave(new CoreBaseDAO(LivroFiscal.class), lf);
        Date emissao = new GregorianCalendar(2001, 2, 15).getTime();
        NotaFiscalPropria nf = new NotaFiscalPropria();
        nf.setNumeroNota(98765);
        nf.setSerie("7");
        nf.setDataEmissaoNota(emissao);
        nf.setEmpresa(StaticObjects.getLogedEmpresa());
        nf.setLivrosFiscais(new ArrayList<>());
        nf.getLivrosFiscais().add(lf);
        CoreService.simpleSave(new CoreBaseDAO(NotaFiscalPropria.class), nf);

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("DATA_INICIAL", new GregorianCalendar(2001, 2, 1).getTime());
        r.setAttribute("DATA_FINAL", new GregorianCalendar(2001, 2, 31).getTime());
        r.setAttribute("ID_EMPRESA", StaticObjects.getLogedEmpresa().getIdentificador());
        r.setAttribute("FILTRAR_SERIE", (short) 1);
        r.setAttribute("SERIE", "7");
        r.setAttribute("FILTRAR_NOTAS_FISCAIS", (short) 1);
        r.setAttribute("IMPRIMIR_NOME_CLIENTE", (short) 1);
        JasperPrint jp = (JasperPrint) CoreServiceFactory.getServiceListagensFiscal().execute(r, "gerarLivroFiscalSaida");
        String pagina = JasperExportManager.exportReportToXml(jp);
        assertTrue(pagina.contains("98765"));
        assertTrue(pagina.contains("1.234,56") || pagina.contains("1,234.56"), pagina);

        r.setAttribute("SERIE", "nenhuma");
        assertNull(CoreServiceFactory.getServiceListagensFiscal().execute(r, "gerarLivroFiscalSaida"));
    }

    /**
     * The GNRE guides as GNREUtilities asks for them: the models of the client's state are found,
     * and a guide of one of them is written as the national lot XML and as the São Paulo TXT with
     * its trailer's count and total.
     */
    @Test
    void gerarGuiasGNRE() throws Exception {
        TestStart.logar();
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setSigla("GN");
        uf.setDescricao("UF da guia");
        uf = (UnidadeFederativa) CoreService.simpleSave(new CoreBaseDAO(UnidadeFederativa.class), uf);
        ModeloGNRE modelo = new ModeloGNRE();
        modelo.setCodigoReceita("100099");
        modelo.setTipoGNRE(GNREUtilities.NACIONAL);
        modelo = (ModeloGNRE) CoreService.simpleSave(new CoreBaseDAO(ModeloGNRE.class), modelo);
        ModeloGNREUF modeloUF = new ModeloGNREUF();
        modeloUF.setModeloGNRE(modelo);
        modeloUF.setUnidadeFederativa(uf);
        modeloUF.setGerarGuia((short) 1);
        CoreService.simpleSave(new CoreBaseDAO(ModeloGNREUF.class), modeloUF);

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("uf", uf);
        r.setAttribute("naoDestacado", GNREUtilities.DESTACADO);
        List modelos = (List) ServiceFactory.getGNREService().execute(r, "findModelosGNRE");
        assertEquals(1, modelos.size());

        GuiaGNRE guia = new GuiaGNRE();
        guia.setModeloGNREUF((ModeloGNREUF) modelos.get(0));
        guia.setUnidadeFederativa(uf);
        guia.setEmpresa(StaticObjects.getLogedEmpresa());
        guia.setDataVencimento(new GregorianCalendar(2001, 2, 20).getTime());
        guia.setValorTotal(150.75);
        File dir = java.nio.file.Files.createTempDirectory("gnre").toFile();
        r = new CoreRequestContext();
        r.setAttribute("guias", Arrays.asList(guia));
        r.setAttribute("path", dir.getAbsolutePath());
        r.setAttribute("program", false);
        File xml = (File) ServiceFactory.getGNREService().execute(r, "gerarGuiaNacional");
        String conteudo = new String(java.nio.file.Files.readAllBytes(xml.toPath()), StandardCharsets.UTF_8);
        assertTrue(conteudo.contains("<ufFavorecida>GN</ufFavorecida>"), conteudo);
        assertTrue(conteudo.contains("<receita>100099</receita>"), conteudo);
        assertTrue(conteudo.contains("<valorGNRE>150.75</valorGNRE>"), conteudo);
        File txt = (File) ServiceFactory.getGNREService().execute(r, "gerarGuiaSaoPauloTxt");
        List<String> linhas = java.nio.file.Files.readAllLines(txt.toPath());
        assertEquals(3, linhas.size());
        assertEquals("9000001000000000015075", linhas.get(2));
    }

    /**
     * A carrier's CT-e of a freight bill saved and deleted as ItemDuplicataTransporteFrame does it.
     */
    @Test
    void salvarEExcluirDuplicataTransporte() throws Exception {
        TestStart.logar();
        ItemDuplicataTransporte item = new ItemDuplicataTransporte();
        item.setSerie("1");
        item.setNumeroNota(4455L);
        item.setDataEmissao(new Date());
        item.setDataEntradaSaida(new Date());
        item.setValorInformadoCte(320.0);
        item.setValorFreteST(12.5);
        item.setItemDuplicataTransNF(new ArrayList<>());
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("itemDuplicataTransporte", item);
        item = (ItemDuplicataTransporte) CoreServiceFactory.getServiceDuplicataTransporte().execute(r, "salvarDuplicataTransporte");
        Long id = item.getIdentificador();
        assertNotNull(CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(ItemDuplicataTransporte.class), id));

        r.setAttribute("itemDuplicataTransporte", item);
        assertNull(CoreServiceFactory.getServiceDuplicataTransporte().execute(r, "excluirDuplicataTransporte"));
        assertNull(CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(ItemDuplicataTransporte.class), id));
    }

    /**
     * The XML of a lot of NF-e events as LoteEventosNFeFrame saves it: a correction letter becomes
     * an evento of type 110110 whose Id joins the type, the note's key and the sequence.
     */
    @Test
    void gerarXMLLoteEventos() throws Exception {
        TestStart.logar();
        String chave = "35010112345678000199550010000012341000012345";
        EvtNFeCartaCorrecao carta = new EvtNFeCartaCorrecao();
        carta.setChave(chave);
        carta.setNumSeqEvento(1L);
        carta.setDataEvento(new Date());
        carta.setJustificativaEvento("Corrige o peso bruto da carga");
        LoteEventosNFe lote = new LoteEventosNFe();
        lote.setEventosNFe(new ArrayList<>());
        lote.getEventosNFe().add(carta);
        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("loteEventos", lote);
        c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        String xml = (String) ServiceFactory.getServiceSefazNFe().execute(c, "gerarXMLSemValidadeLoteEventos");
        assertTrue(xml.contains("Id=\"ID110110" + chave + "01\""), xml);
        assertTrue(xml.contains("<xCorrecao>Corrige o peso bruto da carga</xCorrecao>"), xml);
    }
}
