/*
 * Drives menu screens of the running main window against a live database. The tests save what they
 * need through CoreBaseDAO, open each screen by finding its class in the menu tree, and fill
 * private fields by reflection on the Swing event thread. They then press the main window's New
 * and Confirm buttons and read back what was saved. Static state links the pieces: sufixo keeps
 * names and numbers apart between runs, mensagens collects option-pane texts captured by the
 * daemon dialog thread, and arquivoEscolhido is the file that thread gives to file choosers. edt
 * runs calls on the event thread, and esperar polls until a condition holds.
 */
package mentor.gui.frame.fiscal.ticketfiscalterceiros;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.constants.enums.modelofichatecnica.EnumConstTipoModFichaTec;
import com.touchcomp.basementor.model.vo.ArquivamentoDoc;
import com.touchcomp.basementor.model.vo.ArquivamentoDocItens;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteVlrImpostos;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.EventoOsProdSobEnc;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.FaseComercial;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.FormulacaoFases;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormProdTpSpedProd;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.ItemConfModeloFichaTecnicaProduto;
import com.touchcomp.basementor.model.vo.ItemExportacaoImportacao;
import com.touchcomp.basementor.model.vo.ItemFormulacaoFases;
import com.touchcomp.basementor.model.vo.ItemModeloQrCode;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;
import com.touchcomp.basementor.model.vo.ModeloExportacaoImportacao;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.OpcoesQrCode;
import com.touchcomp.basementor.model.vo.OpcoesTicketFiscal;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.OrigemProspeccaoPessoas;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoCTe;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.ProspeccaoPessoas;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.RoteiroProducaoTpProdSped;
import com.touchcomp.basementor.model.vo.StatusLoteFabricacao;
import com.touchcomp.basementor.model.vo.TicketFiscalTerceiros;
import com.touchcomp.basementor.model.vo.TipoEvento;
import com.touchcomp.basementor.model.vo.TipoProducaoSped;
import com.touchcomp.basementor.model.vo.TurnoDeTrabalho;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementor.model.vo.VersaoCTe;
import com.touchcomp.basementorservice.helpers.impl.lotefabricacao.HelperLoteFabricacao;
import com.touchcomp.basementorservice.model.genericmap.GenericMapValues;
import com.touchcomp.basementorservice.model.genericmap.impl.GenMapMuralAtendDetail;
import com.touchcomp.basementorservice.service.impl.arquivamentodoc.ServiceArquivamentoDocImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import mentor.auxmain.TestStart;
import mentor.gui.components.swing.contatoleitorbalanca.ContatoLeitorBalanca;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.arquivamentodoc.PanelArquivamentoDocFrame;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.exportacaoimportacao.PlayExportarImportarBIFrame;
import mentor.gui.frame.controleinterno.relpessoacontato.MuralRelPessoaContatoFrame;
import mentor.gui.frame.controleinterno.relpessoacontato.RelPessoaContatoFrame;
import mentor.gui.frame.estoque.produto.ProdutoFrame;
import mentor.gui.frame.framework.main.BodyPanel;
import mentor.gui.frame.framework.main.ImagePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.model.NodoMenuTree;
import mentor.gui.frame.marketing.prospeccaopessoas.ProspeccaoPessoasEventoFrame;
import mentor.gui.frame.marketing.prospeccaopessoas.ProspeccaoPessoasFrame;
import mentor.gui.frame.patrimonio.depreciacaociap.DepreciacaoCiapFrame2;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.EvtOSProdSimpLinhaProdFrame;
import mentor.gui.frame.pcp.eventoosprodsobenc.EventoOsProdSobEncFrame;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.OrdemServicoProdLinhaProdFrame;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.OrdemServicoProdSobEncFrame;
import mentor.gui.frame.transportador.lotefaturamentocte.LoteFaturamentoCTeFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The three screens that came last into the build, opened from the main window's menu on the
 * Firebird database (needs a display): the third-party fiscal ticket saved by hand and from a QR
 * code, a record's document archive, and the contact wall. Message boxes are answered and their
 * text kept; a file chooser is answered with the test's file.
 */
@Timeout(300)
class TicketArquivoMuralFrameTest {

    /**
     * Copy-on-write, because the dialog thread appends while the test thread reads and clears the
     * list. Most assertions put its content into their failure text.
     */
    private static final List<String> mensagens = new CopyOnWriteArrayList<>();
    /**
     * volatile, so the dialog thread sees the file the test thread sets. While it is null, a
     * chooser is left unanswered.
     */
    private static volatile File arquivoEscolhido;
    /**
     * At most eight decimal digits of nanoTime, appended to names, codes and numbers so that rows
     * of earlier runs do not clash.
     */
    private static String sufixo;
    /**
     * The logged company, read once in iniciar and set on the records the tests save.
     */
    private static Empresa empresa;

    /**
     * Runs once before all tests: it logs in, then starts the single dialog-answering thread that
     * the whole class shares.
     */
    @BeforeAll
    static void iniciar() throws Exception {
        TestStart.logar();
        empresa = StaticObjects.getLogedEmpresa();
        // Example: nanoTime 1234567890123 leaves remainder 67890123, so sufixo is "67890123".
        sufixo = String.valueOf(System.nanoTime() % 100000000L);
        Thread t = new Thread(TicketArquivoMuralFrameTest::responderMensagens);
        // Daemon, so the endless answering loop does not hold the JVM open after the tests.
        t.setDaemon(true);
        t.start();
    }

    /**
     * A ticket saved twice through the main window: first typed by hand, then filled from a QR
     * code that follows the company's model. Both are read back from the database.
     */
    @Test
    void ticketDigitadoEDoQrCode() throws Exception {
        // The company's ticket options are set before the screen opens.
        opcoesTicket();
        // "77" followed by sufixo zero-padded to twelve digits, fourteen digits in all. sufixo
        // "67890123" gives "77000067890123".
        String cnpj = "77" + String.format("%012d", Long.parseLong(sufixo));
        // The supplier carries this CNPJ, so the QR code's FORN field can find it.
        UnidadeFatFornecedor unidade = novoFornecedor(cnpj);
        // A new product with one colour grade; cmbGradeCor later takes its first grade.
        Produto produto = novoProduto();
        // Lot "T" plus sufixo for the product, not single-use.
        LoteFabricacao lote = new LoteFabricacao();
        lote.setLoteFabricacao("T" + sufixo);
        lote.setProduto(produto);
        lote.setUnico((short) 0);
        // salvar returns the persisted object, and that object is used from here on.
        lote = salvar(lote);
        // A new active stock centre of the company for the ticket.
        CentroEstoque centro = new CentroEstoque();
        centro.setEmpresa(empresa);
        centro.setAtivo((short) 1);
        centro.setTipoCentroEstoque((short) 1);
        centro.setTipoEstProprioTerceiros((short) 0);
        centro = salvar(centro);
        // The company's QR-code model for the ticket
        OpcoesQrCode opcoes = new OpcoesQrCode();
        // The options and their model are saved together through the options object.
        opcoes.setEmpresa(empresa);
        ItemModeloQrCode modelo = new ItemModeloQrCode();
        modelo.setOpcoesQrCode(opcoes);
        modelo.setDescricao("Balança " + sufixo);
        // The model applies to TicketFiscalTerceiros, named by its class name.
        modelo.setClasse(TicketFiscalTerceiros.class.getName());
        // A fixed "BAL" plus sufixo prefix, then placeholders in braces naming ticket fields. The
        // QR text below follows this layout.
        modelo.setModelo("BAL" + sufixo + "|FORN:{fornecedor};PLACA:{placa};CPF:{cpfMotorista};PB:{pesoBruto};PL:{pesoLiquido};PROD:{produto}");
        opcoes.getModelos().add(modelo);
        // Saved before the screen opens, so the screen can find the model when it reads the code.
        salvar(opcoes);

        MainFrame main = MainFrame.getInstance();
        // abrirTela opens the screen through the menu tree, and the body panel's content is the
        // frame itself.
        BodyPanel body = abrirTela(TicketFiscalTerceirosFrame.class);
        TicketFiscalTerceirosFrame frame = (TicketFiscalTerceirosFrame) body.getContent();

        // By hand
        clicar(main.getBtnNew());
        final UnidadeFatFornecedor u = unidade;
        // The supplier, plate and weights go into the screen's private components, looked up by
        // name and set on the event thread.
        edt(() -> {
            ((SearchEntityFrame) campo(frame, "pnlFornecedor")).setAndShowCurrentObject(u);
            ((ContatoTextField) campo(frame, "txtPlaca")).setText("abc1d23");
            ((ContatoDoubleTextField) campo(frame, "txtPesoBruto")).setDouble(12000.0);
            ((ContatoDoubleTextField) campo(frame, "txtPesoLiquido")).setDouble(11000.0);
            return null;
        });
        // Ticket number 1001 plus sufixo mod 1000, so between 1001 and 2000. sufixo "67890123"
        // gives 1001 + 123 = 1124.
        completar(frame, produto, lote, centro, 1001L + Long.parseLong(sufixo) % 1000);
        // Confirm saves. clicar first asserts that the button is enabled.
        clicar(main.getBtnConfirm());
        // Body state 0 is taken as the end of the save.
        esperar(() -> body.getCurrentState() == 0);
        // lido asserts the screen got an identifier, then reloads the ticket from the database.
        TicketFiscalTerceiros manual = lido(frame);
        // The plate was typed in lower case and is expected back upper-cased: "abc1d23" becomes
        // "ABC1D23".
        assertEquals("ABC1D23", manual.getPlaca());
        // The supplier's billing unit set on the search panel must be the one stored.
        assertEquals(unidade, manual.getUnidadeFatFornecedor());
        assertEquals(12000.0, manual.getPesoBruto(), 0.0);
        // The lot chosen in completar is kept on the saved ticket.
        assertEquals(lote, manual.getLoteFabricacao());

        // From the QR code
        clicar(main.getBtnNew());
        // Fields in the model's order: supplier CNPJ, plate, driver CPF, gross weight written
        // "15.000,5", net weight, and product identifier.
        String qr = "BAL" + sufixo + "|FORN:" + cnpj + ";PLACA:XYZ9K87;CPF:52998224725;PB:15.000,5;PL:14000;PROD:" + produto.getIdentificador();
        // The QR text is typed, then the field's focus-lost handler runs, in the same event-thread
        // call.
        edt(() -> {
            ((ContatoTextField) campo(frame, "txtLeituraQrCode")).setText(qr);
            // The parsing sits in a private focus-lost handler, so it is invoked by reflection
            // with a synthetic FOCUS_LOST event whose source is the QR field.
            Method m = TicketFiscalTerceirosFrame.class.getDeclaredMethod("txtLeituraQrCodeFocusLost", java.awt.event.FocusEvent.class);
            m.setAccessible(true);
            m.invoke(frame, new java.awt.event.FocusEvent(campo(frame, "txtLeituraQrCode"), java.awt.event.FocusEvent.FOCUS_LOST));
            return null;
        });
        // No product is passed: it must come from the QR code, so completar leaves the product
        // panel alone. Number 2001 plus sufixo mod 1000 keeps it apart from the typed ticket's
        // range of 1001 to 2000.
        completar(frame, null, lote, centro, 2001L + Long.parseLong(sufixo) % 1000);
        clicar(main.getBtnConfirm());
        esperar(() -> body.getCurrentState() == 0);
        // The second save is read back the same way as the first.
        TicketFiscalTerceiros doQr = lido(frame);
        assertEquals("XYZ9K87", doQr.getPlaca());
        assertEquals("52998224725", doQr.getCpfMotorista());
        assertEquals(unidade, doQr.getUnidadeFatFornecedor());
        assertEquals(produto, doQr.getProduto());
        // "15.000,5", with a dot for thousands and a comma for decimals, is expected to read as
        // 15000.5.
        assertEquals(15000.5, doQr.getPesoBruto(), 0.0);
        assertEquals(14000.0, doQr.getPesoLiquido(), 0.0);
    }

    /**
     * A record's document archive through PanelArquivamentoDocFrame. A new group is created and a
     * file is added from the chooser and checked in the database; then the file is removed with
     * confirmation and no item of the group remains.
     */
    @Test
    void arquivoDoRegistroGanhaGrupoComArquivoEPerdeUm() throws Exception {
        // A contact record to archive files for. Its identifier and class name key the lookups of
        // the archive.
        RelPessoaContato registro = new RelPessoaContato();
        registro.setAssunto("Arquivo " + sufixo);
        registro = salvar(registro);
        // A temporary file with known UTF-8 text, compared after the save.
        File f = Files.createTempFile("doc" + sufixo, ".txt").toFile();
        Files.write(f.toPath(), "conteudo do documento".getBytes("UTF-8"));
        final RelPessoaContato r = registro;
        // The panel is built on the event thread for the record, with the menu node of
        // RelPessoaContatoFrame.
        PanelArquivamentoDocFrame panel = edt(() -> {
            PanelArquivamentoDocFrame p = new PanelArquivamentoDocFrame();
            p.buildPanel(r, MenuDispatcher.getNodoGrupo(RelPessoaContatoFrame.class).getNodo());
            return p;
        });
        // Private tables and the action combo, reached by reflection.
        ContatoTable grupos = campo(panel, "tblArquivamentos");
        ContatoTable arquivos = campo(panel, "tblArquivos");
        ContatoComboBox opcoes = campo(panel, "cmbTodos");

        // The new-group button runs inside a waited event-thread call.
        edt(() -> {
            ((JButton) campo(panel, "btnNovoArquivamento")).doClick();
            return null;
        });
        // The size is read on the event thread, and one group is expected.
        assertEquals(1, (int) edt(() -> grupos.getObjects().size()));
        // Set before the action is queued, so the dialog thread answers the chooser with this
        // file.
        arquivoEscolhido = f;
        // "01- Adicionar arquivos", answered with the file
        SwingUtilities.invokeLater(() -> opcoes.setSelectedIndex(1));
        // The action was queued with invokeLater because it opens a modal chooser. This polls
        // until the table shows the added file.
        esperar(() -> arquivos.getObjects().size() == 1);
        // Reads the archive back through the service, by record identifier and canonical class
        // name.
        List<ArquivamentoDoc> salvos = Context.get(ServiceArquivamentoDocImpl.class)
                .findArquivamentoDoc(r.getIdentificador(), RelPessoaContato.class.getCanonicalName());
        assertEquals(1, salvos.size());
        // The group belongs to the logged company.
        assertEquals(empresa, salvos.get(0).getEmpresa());
        // The group's first item must carry the file's name and bytes.
        ArquivamentoDocItens item = salvos.get(0).getItensDoc().get(0);
        assertEquals(f.getName(), item.getNomeArquivo());
        assertEquals("conteudo do documento", new String(item.getArquivo(), "UTF-8"));

        // "02- Remover arquivos" on the selected file, confirmed
        edt(() -> {
            // Row 0 is selected so the remove action has a file to act on.
            arquivos.setSelectRows(0, 0);
            return null;
        });
        // Queued as well: the removal asks for confirmation, and the dialog thread answers it with
        // YES.
        SwingUtilities.invokeLater(() -> opcoes.setSelectedIndex(2));
        esperar(() -> arquivos.getObjects().isEmpty());
        // Checks in the database, not on the screen, that no item still points to the group.
        List restantes = new CoreBaseDAO(ArquivamentoDocItens.class).executeHQL(java.util.Collections.singletonMap("grupo", salvos.get(0)),
                "select i.identificador from ArquivamentoDocItens i where i.arquivamentoDoc = :grupo");
        assertTrue(restantes.isEmpty());
    }

    /**
     * A record's archived file, its names cleaned ("13- Limpar Caracteres
     * Especiais(Todos)") and then changed on disk, is stored again from its path ("09- Recarregar
     * de acordo com caminho"): the path keeps its separators, so the new content is read.
     */
    @Test
    void arquivoLimpoERecarregadoDoSeuCaminho() throws Exception {
        // The record is kept final so the lambdas below can capture it.
        RelPessoaContato registro = new RelPessoaContato();
        registro.setAssunto("Caminho " + sufixo);
        final RelPessoaContato r = salvar(registro);
        // The file first holds "primeira versao" and is rewritten later.
        File f = Files.createTempFile("doc" + sufixo, ".txt").toFile();
        Files.write(f.toPath(), "primeira versao".getBytes("UTF-8"));
        // The panel is built and its first group created in one event-thread call.
        PanelArquivamentoDocFrame panel = edt(() -> {
            PanelArquivamentoDocFrame p = new PanelArquivamentoDocFrame();
            p.buildPanel(r, MenuDispatcher.getNodoGrupo(RelPessoaContatoFrame.class).getNodo());
            ((JButton) campo(p, "btnNovoArquivamento")).doClick();
            return p;
        });
        // Tables and combo are read after the panel exists.
        ContatoTable arquivos = campo(panel, "tblArquivos");
        ContatoComboBox opcoes = campo(panel, "cmbTodos");
        // The file the chooser will be answered with.
        arquivoEscolhido = f;
        SwingUtilities.invokeLater(() -> opcoes.setSelectedIndex(1));
        esperar(() -> arquivos.getObjects().size() == 1);
        // Index 13 is selected within a waited call, while indexes 1 and 9 are queued.
        edt(() -> {
            opcoes.setSelectedIndex(13);
            return null;
        });
        // The file changes on disk after it was stored, so the expected content can only come from
        // reading the path again.
        Files.write(f.toPath(), "segunda versao".getBytes("UTF-8"));
        // Cleared so that any message the reload raises can end the wait below.
        mensagens.clear();
        SwingUtilities.invokeLater(() -> opcoes.setSelectedIndex(9));
        // Reads the stored item's content again on each call, so it reflects the latest save.
        Callable<String> guardado = () -> new String(Context.get(ServiceArquivamentoDocImpl.class)
                .findArquivamentoDoc(r.getIdentificador(), RelPessoaContato.class.getCanonicalName())
                .get(0).getItensDoc().get(0).getArquivo(), "UTF-8");
        // Stops on either the new content or any message box. The assertion then names the
        // messages if it was a message.
        esperar(() -> !mensagens.isEmpty() || "segunda versao".equals(guardado.call()));
        assertEquals("segunda versao", guardado.call(), "mensagens: " + mensagens);
    }

    /**
     * Exports, through PlayExportarImportarBIFrame, a model saved here of units of measure with
     * their acronyms. The success message is expected, and the folder must then hold the data file
     * with an acronym tag and the map file.
     */
    @Test
    void exportacaoBIDoModeloEscolhido() throws Exception {
        // no menu screen registers the export model: the units' acronyms, as XML
        ItemExportacaoImportacao sigla = new ItemExportacaoImportacao();
        // The child item: attribute sigla, written under the tag of the same name, with isEntity
        // 0, where the root has 1.
        sigla.setAtributo("sigla");
        sigla.setFullPathAtributo("");
        sigla.setXmlTag("sigla");
        sigla.setIsEntity(0);
        sigla.setTipoAcaoRegistro(0);
        // Empty child and filter lists are set rather than left unset.
        sigla.setItemExpImp(new ArrayList<>());
        sigla.setWhereExpImp(new ArrayList<>());
        // The root item: the UnidadeMedida class under the tag "unidade".
        ItemExportacaoImportacao raiz = new ItemExportacaoImportacao();
        raiz.setClasse(UnidadeMedida.class.getName());
        raiz.setXmlTag("unidade");
        raiz.setIsEntity(1);
        raiz.setTipoAcaoRegistro(0);
        // The child is saved first and then linked to the root in a list.
        raiz.setItemExpImp(new ArrayList<>(Arrays.asList(salvar(sigla))));
        raiz.setWhereExpImp(new ArrayList<>());
        ModeloExportacaoImportacao modelo = new ModeloExportacaoImportacao();
        // The root is saved before the model that refers to it.
        modelo.setItemExportacaoImportacao(salvar(raiz));
        modelo.setTipoArquivo((short) 0);
        // Final, so the lambda can use its identifier.
        final ModeloExportacaoImportacao salvo = salvar(modelo);
        // The export folder: dados_<id>.xml and mapa_<id>.xml are expected in it.
        File dir = Files.createTempDirectory("bi").toFile();
        // Cleared so that the first captured message is the export's.
        mensagens.clear();
        BodyPanel body = abrirTela(PlayExportarImportarBIFrame.class);
        // On failure, the messages show what the screen reported while opening.
        assertTrue(body.getContent() instanceof PlayExportarImportarBIFrame, "mensagens: " + mensagens);
        PlayExportarImportarBIFrame bi = (PlayExportarImportarBIFrame) body.getContent();
        // The model is reloaded by primary key, then set on the report panel together with the
        // folder, and the export button is clicked.
        edt(() -> {
            ((SearchEntityFrame) campo(bi, "pnlRelatorio")).setAndShowCurrentObject(new CoreBaseDAO(ModeloExportacaoImportacao.class).findByPrimaryKey(salvo.getIdentificador()));
            ((ContatoTextField) campo(bi, "txtArquivo")).setText(dir.getAbsolutePath());
            ((JButton) campo(bi, "btnExportarBI")).doClick();
            return null;
        });
        // The export's end is signalled by its message box, which the dialog thread captures.
        esperar(() -> !mensagens.isEmpty());
        assertEquals("Arquivo gerado com sucesso.", mensagens.get(0));
        // The data file is named after the model's identifier.
        String dados = new String(Files.readAllBytes(new File(dir, "dados_" + salvo.getIdentificador() + ".xml").toPath()), "UTF-8");
        // Compares against the first unit of measure in the database, whose acronym must appear as
        // a tag.
        UnidadeMedida un = (UnidadeMedida) new CoreBaseDAO(UnidadeMedida.class).findAll().get(0);
        assertTrue(dados.contains("<sigla>" + un.getSigla() + "</sigla>"), dados);
        // The map file is written next to the data file.
        assertTrue(new File(dir, "mapa_" + salvo.getIdentificador() + ".xml").exists());
    }

    /**
     * The BI import: the clean file of a model that creates units of measure ("Gerar Arquivo
     * Limpo" writes its map and an empty data file), one unit typed into the data file, then
     * "Importar" with the default listener saves it.
     */
    @Test
    void importacaoBIDoArquivoLimpo() throws Exception {
        // Imports a unit whose acronym is "I" plus the last four characters of sufixo, with
        // listener index 0, then deletes it. sufixo "67890123" gives "I0123".
        new CoreBaseDAO(UnidadeMedida.class).delete(importarPeloBI(UnidadeMedida.class, "sigla", "I" + sufixo.substring(sufixo.length() - 4), 0));
    }

    /**
     * The same with the managerial posting listener: its check before saving gives the posting
     * read the logged company.
     */
    @Test
    void importacaoBILancamentoGerencialTomaAEmpresa() throws Exception {
        // Listener index 10 of the combo. The historico value is "BI " plus sufixo.
        LancamentoCtbGerencial l = (LancamentoCtbGerencial) importarPeloBI(LancamentoCtbGerencial.class, "historico", "BI " + sufixo, 10);
        new CoreBaseDAO(LancamentoCtbGerencial.class).delete(l);
        // The posting was already deleted, so only the in-memory object is checked, by company
        // identifier.
        assertEquals(empresa.getIdentificador(), l.getEmpresa().getIdentificador());
    }

    // Through the BI screen: a model of the class with one text field, its clean file, one row
    // typed into it, imported with the listener at that index of the combo; the record imported.
    private Object importarPeloBI(Class classe, String campo, String nova, int listener) throws Exception {
        // The child item: the given field as a String, under a tag of the same name.
        ItemExportacaoImportacao sigla = new ItemExportacaoImportacao();
        sigla.setAtributo(campo);
        sigla.setClasse(String.class.getName());
        sigla.setFullPathAtributo("");
        sigla.setXmlTag(campo);
        sigla.setIsEntity(0);
        sigla.setTipoAcaoRegistro(0);
        sigla.setItemExpImp(new ArrayList<>());
        sigla.setWhereExpImp(new ArrayList<>());
        ItemExportacaoImportacao raiz = new ItemExportacaoImportacao();
        // The root takes the class passed in, under the tag "unidade" for any class.
        raiz.setClasse(classe.getName());
        raiz.setXmlTag("unidade");
        raiz.setIsEntity(1);
        // tipoAcaoRegistro is 1 here, where the export test used 0.
        raiz.setTipoAcaoRegistro(1);
        raiz.setItemExpImp(new ArrayList<>(Arrays.asList(salvar(sigla))));
        raiz.setWhereExpImp(new ArrayList<>());
        ModeloExportacaoImportacao modelo = new ModeloExportacaoImportacao();
        modelo.setItemExportacaoImportacao(salvar(raiz));
        modelo.setTipoArquivo((short) 0);
        // Final, so the lambdas can use its identifier.
        final ModeloExportacaoImportacao salvo = salvar(modelo);
        File dir = Files.createTempDirectory("bi").toFile();
        mensagens.clear();
        // A fresh screen opened through the menu for this import.
        BodyPanel body = abrirTela(PlayExportarImportarBIFrame.class);
        PlayExportarImportarBIFrame bi = (PlayExportarImportarBIFrame) body.getContent();
        // The model and folder are set, then the clean file is generated.
        edt(() -> {
            ((SearchEntityFrame) campo(bi, "pnlRelatorio")).setAndShowCurrentObject(new CoreBaseDAO(ModeloExportacaoImportacao.class).findByPrimaryKey(salvo.getIdentificador()));
            ((ContatoTextField) campo(bi, "txtArquivo")).setText(dir.getAbsolutePath());
            ((JButton) campo(bi, "btnGerarArquivoLimpo")).doClick();
            return null;
        });
        // The clean file's message marks the end of generation.
        esperar(() -> !mensagens.isEmpty());
        // The data file to be edited, named after the model's identifier.
        File dados = new File(dir, "dados_" + salvo.getIdentificador() + ".xml");
        String limpo = new String(Files.readAllBytes(dados.toPath()), "UTF-8");
        // Replaces the empty dados element, with or without whitespace before the slash, by one
        // unidade that holds the new value. With campo "sigla" and nova "I0123", the result is
        // <dados><unidade><sigla>I0123</sigla></unidade></dados>.
        Files.write(dados.toPath(), limpo.replaceAll("<dados\\s*/>", "<dados><unidade><" + campo + ">" + nova + "</" + campo + "></unidade></dados>").getBytes("UTF-8"));
        // Cleared, so the import's messages start at index 0.
        mensagens.clear();
        // The map and data paths and the chosen listener are set, then Importar is clicked, in one
        // event-thread call.
        edt(() -> {
            ((ContatoTextField) campo(bi, "txtArquivoMapa")).setText(new File(dir, "mapa_" + salvo.getIdentificador() + ".xml").getAbsolutePath());
            ((ContatoTextField) campo(bi, "txtArquivoDados")).setText(dados.getAbsolutePath());
            ((ContatoComboBox) campo(bi, "cmbListenerImportacao")).setSelectedIndex(listener);
            ((JButton) campo(bi, "btnImportar")).doClick();
            return null;
        });
        // Waits for two messages. The second must be the import's success text, and the clean
        // file's content is the failure text.
        esperar(() -> mensagens.size() > 1);
        assertEquals("A importação dos dados foi completada com sucesso.", mensagens.get(1), limpo);
        // HQL built from the class's simple name and the field. Exactly one row with the typed
        // value must exist.
        List importadas = new CoreBaseDAO(classe).executeHQL(java.util.Collections.singletonMap("v", nova),
                "from " + classe.getSimpleName() + " u where u." + campo + " = :v");
        // A second row with the same value would fail here.
        assertEquals(1, importadas.size());
        return importadas.get(0);
    }

    /**
     * A prospection's event from the prospection screen of the menu: the person found by its code,
     * the events tab's Novo presets that person, the commercial phase picked (no menu screen
     * registers phases: saved here), Confirmar; Salvar keeps the event and takes its phase.
     */
    @Test
    void eventoDaProspeccaoLevaAFase() throws Exception {
        // The commercial phase is saved here, and finally deletes it.
        FaseComercial fase = new FaseComercial();
        fase.setDescricao("Contato " + sufixo);
        fase.setPercentual(10.0);
        fase.setStatusProspeccaoComercial((short) 0);
        // Final copies, used by the lambdas and by the cleanup.
        final FaseComercial salva = salvar(fase);
        OrigemProspeccaoPessoas origem = new OrigemProspeccaoPessoas();
        origem.setDescricao("Origem " + sufixo);
        // The origin is saved here and only deleted in finally.
        origem = salvar(origem);
        Pessoa p = new Pessoa();
        p.setNome("PROSPECTO " + sufixo);
        p.setAtivo((short) 1);
        p.setDataCadastro(new Date());
        final Pessoa pessoa = salvar(p);
        // Stays null if the save never happens, so finally deletes only a saved prospection.
        ProspeccaoPessoas vo = null;
        try {
            // Cleared, so the assertion after the event sees only messages raised here.
            mensagens.clear();
            MainFrame main = MainFrame.getInstance();
            BodyPanel body = abrirTela(ProspeccaoPessoasFrame.class);
            assertTrue(body.getContent() instanceof ProspeccaoPessoasFrame, "mensagens: " + mensagens);
            ProspeccaoPessoasFrame tela = (ProspeccaoPessoasFrame) body.getContent();
            clicar(main.getBtnNew());
            edt(() -> {
                // findPessoa is private, so it is invoked by reflection with the person's
                // identifier.
                Method m = ProspeccaoPessoasFrame.class.getDeclaredMethod("findPessoa", Long.class);
                m.setAccessible(true);
                m.invoke(tela, pessoa.getIdentificador());
                // The events tab is a private panel of the prospection screen.
                ProspeccaoPessoasEventoFrame evt = campo(tela, "pnlEventos");
                // The events tab's own toolbar Novo, not the main window's.
                evt.getContatoToolbarItens().getBtnNew().doClick();
                ((ContatoComboBox) campo(evt, "cmbFaseComercial")).setSelectedItem(salva);
                // The tab's Confirmar adds the event to the prospection.
                evt.getBtnConfirmar().doClick();
                return null;
            });
            // No message box may have appeared while the event was filled.
            assertTrue(mensagens.isEmpty(), mensagens.toString());
            // The main window's Confirm saves the prospection with its event.
            clicar(main.getBtnConfirm());
            // Body state 0 is taken as the end of the save.
            esperar(() -> body.getCurrentState() == 0);
            vo = (ProspeccaoPessoas) tela.getCurrentObject();
            // A non-null identifier shows the prospection was saved.
            assertNotNull(vo.getIdentificador(), "mensagens: " + mensagens);
            assertEquals(1, vo.getEventosProspeccao().size());
            // The event's person is the one loaded by findPessoa.
            assertEquals(pessoa, vo.getEventosProspeccao().get(0).getPessoaEvento());
            assertEquals(salva, vo.getFaseComercial());
        } finally {
            // the active origin and the phase would be listed by other classes' screens
            if (vo != null && vo.getIdentificador() != null) {
                // The prospection is reloaded by primary key before it is deleted.
                new CoreBaseDAO(ProspeccaoPessoas.class).delete(new CoreBaseDAO(ProspeccaoPessoas.class).findByPrimaryKey(vo.getIdentificador()));
            }
            // Then the origin, the phase and the person are removed.
            new CoreBaseDAO(OrigemProspeccaoPessoas.class).delete(origem);
            new CoreBaseDAO(FaseComercial.class).delete(salva);
            new CoreBaseDAO(Pessoa.class).delete(pessoa);
        }
    }

    /**
     * The contact wall, opened from the menu, must start on the user's sector and, after Carregar,
     * list a late, unfinished record of the user, with no message box shown.
     */
    @Test
    void muralAbreECarregaOsAtrasados() throws Exception {
        RelPessoaContato atrasado = new RelPessoaContato();
        atrasado.setAssunto("Atrasado " + sufixo);
        // The record belongs to the logged user, as the wall is filtered by the user's sector.
        atrasado.setUsuario(StaticObjects.getUsuario());
        atrasado.setFinalizado((short) 0);
        // Three days ago: 3 × 86,400,000 ms before now. The record is also unfinished.
        atrasado.setDataPrevFinalizacao(new Date(System.currentTimeMillis() - 3 * 86400000L));
        // Reassigned to the saved record, whose identifier is compared below.
        atrasado = salvar(atrasado);
        // Cleared, so the assertions see only messages raised by the wall.
        mensagens.clear();
        BodyPanel body = abrirTela(MuralRelPessoaContatoFrame.class);
        assertTrue(body.getContent() instanceof MuralRelPessoaContatoFrame, "mensagens: " + mensagens);
        // The sector combo is read on the event thread.
        Object setor = edt(() -> ((ContatoComboBox) campo(body.getContent(), "cmbSetorUsuarioMural")).getSelectedItem());
        assertEquals(StaticObjects.getUsuario().getSetorUsuario(), setor);

        // The private details table that Carregar fills.
        ContatoTable detalhes = campo(body.getContent(), "tblDetalhesMuralGeral");
        // Carregar is clicked inside a waited event-thread call.
        edt(() -> {
            ((JButton) campo(body.getContent(), "btnCarregarMural")).doClick();
            return null;
        });
        Long id = atrasado.getIdentificador();
        // Polls until a detail row's attendance identifier equals the late record's.
        esperar(() -> detalhes.getObjects().stream().anyMatch(d -> id.equals(((GenericMapValues) d).getLong(GenMapMuralAtendDetail.ID_ATENDIMENTO))));
        // The load must not have shown any message box.
        assertTrue(mensagens.isEmpty(), mensagens.toString());
    }

    /**
     * A made-to-order production order typed on its menu screen: the product's grade, the
     * quantity, the route (no menu screen registers routes or formulations: saved here), its
     * formulation, a new lot and the centres; "Gerar SubOS" lays out the route's phase; then an
     * event saved on that sub-order from the event screen, and a production-line order of the
     * same grade and route with the grade's formula.
     */
    @Test
    void ordensDeProducaoEEventoPeloMenu() throws Exception {
        // A production period of the company, active and covering today.
        PeriodoProducao periodo = new PeriodoProducao();
        periodo.setEmpresa(empresa);
        periodo.setAtivo((short) 1);
        // From a day before now to thirty days after it.
        periodo.setDataInicial(new Date(System.currentTimeMillis() - 86400000L));
        periodo.setDataFinal(new Date(System.currentTimeMillis() + 30 * 86400000L));
        final PeriodoProducao per = salvar(periodo);
        // A work shift of the company, used by the simplified event's shift combo.
        TurnoDeTrabalho turno = new TurnoDeTrabalho();
        turno.setDescricao("Turno " + sufixo);
        turno.setEmpresa(empresa);
        salvar(turno);
        // An event type whose identifier is later typed as the event code.
        TipoEvento tipo = new TipoEvento();
        tipo.setDescricao("Corte " + sufixo);
        final TipoEvento tipoEvt = salvar(tipo);
        // the company's options, where another class left them, as the screens read those
        OpcoesPCP existentes = (OpcoesPCP) new CoreBaseDAO(OpcoesPCP.class).findByCriteriaUniqueResult("empresa", empresa, 0);
        // Reuses the existing options, or creates new ones that finally will delete.
        OpcoesPCP opcoes = existentes != null ? existentes : new OpcoesPCP();
        opcoes.setEmpresa(empresa);
        opcoes.setDataCadastro(new Date());
        // Flags set for this run, overwriting whatever existing options held.
        opcoes.setFiltrarRoteiroProducaoPorEmpresa((short) 0);
        opcoes.setNaoAtDtPorDtSubOSSobEnc((short) 1);
        opcoes.setSalvarEvtLinhaProdSimplesSemColaborador((short) 1);
        opcoes.setManterDadosUltEvtSimpLinhaProd((short) 0);
        // Saved options are used from here on.
        opcoes = salvar(opcoes);
        // the product from its menu screen, with the seeded free-lot status that the lot look-up reads
        BodyPanel bodyProd = abrirTela(ProdutoFrame.class);
        // The product screen, opened from the menu.
        ProdutoFrame prod = (ProdutoFrame) bodyProd.getContent();
        clicar(MainFrame.getInstance().getBtnNew());
        // Name, unit of measure, lot status and one colour are filled, and Adicionar cor creates
        // the grade.
        edt(() -> {
            ((ContatoTextField) campo(prod, "txtNome")).setText("PECA " + sufixo);
            ((SearchEntityFrame) campo(prod, "pnlUnidadeMedida")).setAndShowCurrentObject(new CoreBaseDAO(UnidadeMedida.class).findAll().get(0));
            ((ContatoComboBox) campo(prod, "cmbStatusLoteFabricacao")).setSelectedItem(new CoreBaseDAO(StatusLoteFabricacao.class).findByPrimaryKey(23001L));
            ((ContatoTextField) campo(prod, "txtCor")).setText("COR " + sufixo);
            ((JButton) campo(prod, "btnAdicionarCor")).doClick();
            return null;
        });
        // Confirm saves the product, and the state returning to 0 ends the wait.
        clicar(MainFrame.getInstance().getBtnConfirm());
        esperar(() -> bodyProd.getCurrentState() == 0);
        Produto produto = (Produto) prod.getCurrentObject();
        // The status with identifier 23001 must exist in the database and be kept on the product.
        assertEquals(23001L, produto.getStatusLoteFabricacao().getIdentificador(), "mensagens: " + mensagens);
        // The first colour grade of the first product grade, as built on the screen.
        GradeCor grade = produto.getGradesProduto().get(0).getGradesCores().get(0);
        RoteiroProducao roteiro = new RoteiroProducao();
        roteiro.setDescricao("Roteiro " + sufixo);
        roteiro.setAtivo((short) 1);
        roteiro.setEmpresa(empresa);
        // The route is tied to that grade.
        roteiro.setRoteiroProducaoGrCor(new ArrayList<>(Arrays.asList(grade)));
        // The SPED production type with the lowest identifier.
        TipoProducaoSped sped = (TipoProducaoSped) new CoreBaseDAO(TipoProducaoSped.class).executeHQL(new java.util.HashMap(), "from TipoProducaoSped t order by t.identificador").get(0);
        // The SPED link points back to the route before the route is saved.
        RoteiroProducaoTpProdSped spedRoteiro = new RoteiroProducaoTpProdSped();
        spedRoteiro.setRoteiroProducao(roteiro);
        spedRoteiro.setTipoProducaoSped(sped);
        roteiro.setTiposProducaoSped(new ArrayList<>(Arrays.asList(spedRoteiro)));
        // The saved route is used by the phase and the formulation.
        roteiro = salvar(roteiro);
        // The route's only phase: order 1, 10 per hour, 100% expected efficiency.
        FaseProdutiva fase = new FaseProdutiva();
        fase.setRoteiroProducao(roteiro);
        fase.setAtivo((short) 1);
        fase.setNumeroOrdem(1);
        fase.setQtdePorHora(10.0);
        fase.setEficienciaEsperada(100.0);
        fase.setDescricaoAuxiliar("Corte");
        fase = salvar(fase);
        // A formulation of the route with one item, for that phase.
        FormulacaoFases formulacao = new FormulacaoFases();
        formulacao.setRoteiroProducao(roteiro);
        ItemFormulacaoFases itemFormulacao = new ItemFormulacaoFases();
        itemFormulacao.setFormulacaoFases(formulacao);
        itemFormulacao.setFaseProdutiva(fase);
        // Item and formulation refer to each other before the save.
        formulacao.setItemFormulacaoFases(new ArrayList<>(Arrays.asList(itemFormulacao)));
        salvar(formulacao);
        // A new active stock centre of the company for the order.
        CentroEstoque centro = new CentroEstoque();
        centro.setEmpresa(empresa);
        centro.setAtivo((short) 1);
        centro.setTipoCentroEstoque((short) 1);
        centro.setTipoEstProprioTerceiros((short) 0);
        centro = salvar(centro);
        // The cost centre whose code is '1' must already exist.
        CentroCusto custo = (CentroCusto) new CoreBaseDAO(CentroCusto.class).executeHQL(new java.util.HashMap(), "from CentroCusto c where c.codigo = '1'").get(0);
        // finally deletes only options this test created.
        try {
            mensagens.clear();
            MainFrame main = MainFrame.getInstance();
            BodyPanel body = abrirTela(OrdemServicoProdSobEncFrame.class);
            assertTrue(body.getContent() instanceof OrdemServicoProdSobEncFrame, "mensagens: " + mensagens);
            OrdemServicoProdSobEncFrame os = (OrdemServicoProdSobEncFrame) body.getContent();
            clicar(main.getBtnNew());
            // Final copy, for the lambda.
            final CentroEstoque c = centro;
            // Every field of the made-to-order order is filled in one event-thread call, in the
            // order the screen needs.
            edt(() -> {
                ((ContatoComboBox) campo(os, "cmbPeriodoPRoducao")).setSelectedItem(per);
                ((ContatoComboBox) campo(os, "cmbTipoProducaoSped")).setSelectedIndex(0);
                ((ContatoDateTimeTextField) campo(os, "txtDataInicioProducao")).setCurrentDate(new Date());
                ((ContatoDateTimeTextField) campo(os, "txtDataPrevFechamento")).setCurrentDate(new Date(System.currentTimeMillis() + 5 * 86400000L));
                ((ContatoDoubleTextField) campo(os, "txtQtdPrevProd")).setDouble(40.0);
                ((ContatoLongTextField) campo(os, "txtIdGradeCor")).setLong(grade.getIdentificador());
                // The grade and lot fields' private focus-lost handlers are invoked by name, as if
                // the user had left each field.
                chamar(os, "txtIdGradeCorFocusLost");
                ((ContatoComboBox) campo(os, "cmbRoteiroProducao")).setSelectedIndex(0);
                ((ContatoTextField) campo(os, "txtLoteFabricacao")).setText("op" + sufixo);
                // Run after the lot text is typed.
                chamar(os, "txtLoteFabricacaoFocusLost");
                ((SearchEntityFrame) campo(os, "pnlCentroCusto")).setAndShowCurrentObject(custo);
                ((SearchEntityFrame) campo(os, "pnlCentroEstoque")).setAndShowCurrentObject(c);
                ((JButton) campo(os, "btnGerarSubOS")).doClick();
                return null;
            });
            // Confirm saves the order, and state 0 ends the wait.
            clicar(main.getBtnConfirm());
            esperar(() -> body.getCurrentState() == 0);
            OrdemServicoProdSobEnc salva = (OrdemServicoProdSobEnc) os.getCurrentObject();
            // The messages explain a failed save.
            assertNotNull(salva.getIdentificador(), "mensagens: " + mensagens);
            // The route picked at index 0 is the one saved here.
            assertEquals(roteiro, salva.getRoteiroProducao());
            assertEquals(40.0, salva.getQuantidadePrevProd(), 0.0);
            // "Gerar SubOS" produced one sub-order from the route's single phase.
            assertEquals(1, salva.getSubDivisoesOS().size());

            // The event screen, opened from the menu.
            BodyPanel bodyEvt = abrirTela(EventoOsProdSobEncFrame.class);
            assertTrue(bodyEvt.getContent() instanceof EventoOsProdSobEncFrame, "mensagens: " + mensagens);
            EventoOsProdSobEncFrame evt = (EventoOsProdSobEncFrame) bodyEvt.getContent();
            clicar(main.getBtnNew());
            // The order's code and sub-order 1 are typed, and procuraOsProducao loads them,
            // followed by the event's dates.
            edt(() -> {
                ((ContatoLongTextField) campo(evt, "txtCodOS")).setLong(salva.getCodigo());
                ((ContatoShortTextField) campo(evt, "txtSubCodOS")).setShort((short) 1);
                // Private, invoked by reflection after both codes are typed.
                chamar(evt, "procuraOsProducao");
                ((ContatoDateTimeTextField) campo(evt, "txtDataAbertura")).setCurrentDate(new Date(System.currentTimeMillis() - 3600000L));
                ((ContatoDateTimeTextField) campo(evt, "txtDataFechamento")).setCurrentDate(new Date());
                return null;
            });
            clicar(main.getBtnConfirm());
            // Confirm saves the event.
            esperar(() -> bodyEvt.getCurrentState() == 0);
            EventoOsProdSobEnc evento = (EventoOsProdSobEnc) evt.getCurrentObject();
            assertNotNull(evento.getIdentificador(), "mensagens: " + mensagens);
            // The event belongs to the order's first sub-order.
            assertEquals(salva.getSubDivisoesOS().get(0), evento.getSubdivisaoOSProdSobEnc());

            // the production-line order of the same grade, route and the grade's formula
            GradeFormulaProduto formula = new GradeFormulaProduto();
            // An active formula of the grade with a reference quantity of 1.
            formula.setAtivo((short) 1);
            formula.setDescricao("Formula " + sufixo);
            formula.setGradeCor(grade);
            // Empty item, loss and leftover lists, set rather than left unset.
            formula.setQuantidadeReferenciaProd(1.0);
            formula.setItemGradeFormulaProduto(new ArrayList<>());
            formula.setItemPerda(new ArrayList<>());
            formula.setItemSobra(new ArrayList<>());
            // The formula's SPED link points back to it before it is saved.
            GradeFormProdTpSpedProd spedFormula = new GradeFormProdTpSpedProd();
            spedFormula.setGradeFormulaProduto(formula);
            spedFormula.setTipoProducaoSped(sped);
            formula.setGradeFormProdTpSpedProd(new ArrayList<>(Arrays.asList(spedFormula)));
            // Saved before the line screen opens, so cmbFormulacao can list it.
            salvar(formula);
            // The production-line order screen, opened from the menu.
            BodyPanel bodyLp = abrirTela(OrdemServicoProdLinhaProdFrame.class);
            assertTrue(bodyLp.getContent() instanceof OrdemServicoProdLinhaProdFrame, "mensagens: " + mensagens);
            OrdemServicoProdLinhaProdFrame lp = (OrdemServicoProdLinhaProdFrame) bodyLp.getContent();
            clicar(main.getBtnNew());
            // Period, SPED type, dates, grade, route and formula are filled, then the quantity,
            // then Gerar SubOS.
            edt(() -> {
                ((ContatoComboBox) campo(lp, "cmbPeriodoProducao")).setSelectedItem(per);
                ((ContatoComboBox) campo(lp, "cmbTipoProducaoSped")).setSelectedItem(sped);
                ((ContatoDateTimeTextField) campo(lp, "txtDataInicioProducao")).setCurrentDate(new Date());
                ((ContatoDateTimeTextField) campo(lp, "txtDataPrevisao")).setCurrentDate(new Date(System.currentTimeMillis() + 5 * 86400000L));
                ((ContatoLongTextField) campo(lp, "txtIdGradeCor")).setLong(grade.getIdentificador());
                // The grade's focus-lost handler runs before the route and formula combos are
                // chosen.
                chamar(lp, "txtIdGradeCorFocusLost");
                ((ContatoComboBox) campo(lp, "cmbRoteiroProducao")).setSelectedIndex(0);
                ((ContatoComboBox) campo(lp, "cmbFormulacao")).setSelectedIndex(0);
                // The reference quantity field, filled with 20.
                ContatoDoubleTextField qtd = campo(lp, "txtQtdReferenciaPrevProd");
                qtd.setDouble(20.0);
                // The screen itself is the focus listener. Calling focusLost with the quantity
                // field as source makes it handle leaving that field before Gerar SubOS.
                lp.focusLost(new java.awt.event.FocusEvent(qtd, java.awt.event.FocusEvent.FOCUS_LOST));
                ((JButton) campo(lp, "btnGerarSubOS")).doClick();
                return null;
            });
            // Confirm saves the line order.
            clicar(main.getBtnConfirm());
            esperar(() -> bodyLp.getCurrentState() == 0);
            OrdemServicoProdLinhaProd linha = (OrdemServicoProdLinhaProd) lp.getCurrentObject();
            assertNotNull(linha.getIdentificador(), "mensagens: " + mensagens);
            assertEquals(20.0, linha.getQuantidadePrevProd(), 0.0);
            // Both orders must have received positive codes.
            assertTrue(linha.getCodigo() > 0 && salva.getCodigo() > 0, "código da OS gerado");

            // the simplified event on the line order's sub-order, through the screen's own Confirmar
            BodyPanel bodySimp = abrirTela(EvtOSProdSimpLinhaProdFrame.class);
            // The simplified event screen, opened from the menu.
            assertTrue(bodySimp.getContent() instanceof EvtOSProdSimpLinhaProdFrame, "mensagens: " + mensagens);
            EvtOSProdSimpLinhaProdFrame simp = (EvtOSProdSimpLinhaProdFrame) bodySimp.getContent();
            clicar(main.getBtnNew());
            // The order and sub-order are loaded, then the event code, shift, first cell and dates
            // are set, and the screen's own Confirmar is clicked.
            edt(() -> {
                ((ContatoLongTextField) campo(simp, "txtCodOS")).setLong(linha.getCodigo());
                ((ContatoShortTextField) campo(simp, "txtSubCodOS")).setShort((short) 1);
                // Loads the line order and its sub-order 1.
                chamar(simp, "procuraOsProducao");
                ((ContatoLongTextField) campo(simp, "txtCodigoEvento")).setLong(tipoEvt.getIdentificador());
                // Focus-lost on the event code loads the event type.
                chamar(simp, "txtCodigoEventoFocusLost");
                ((ContatoComboBox) campo(simp, "cmbTurnoTrabalho")).setSelectedIndex(0);
                ((javax.swing.JList) campo(simp, "listCelulas")).setSelectedIndex(0);
                ((ContatoDateTimeTextField) campo(simp, "txtDataAbertura")).setCurrentDate(new Date(System.currentTimeMillis() - 3600000L));
                ((ContatoDateTimeTextField) campo(simp, "txtDataFechamento")).setCurrentDate(new Date());
                ((JButton) campo(simp, "btnConfirmar")).doClick();
                return null;
            });
            // The main window's Confirm is not used here. The event is read right after the waited
            // click.
            EventoOsProducaoLinhaProd evtLinha = (EventoOsProducaoLinhaProd) simp.getCurrentObject();
            assertNotNull(evtLinha.getIdentificador(), "mensagens: " + mensagens);
            // The event belongs to the line order's first sub-order.
            assertEquals(linha.getSubDivisoesOS().get(0), evtLinha.getSubdivisaoOSProd());
            // The event takes the route's only phase.
            assertEquals(fase, evtLinha.getFaseProdutiva());
        } finally {
            // Options that existed before stay, with the flags changed above.
            if (existentes == null) {
                new CoreBaseDAO(OpcoesPCP.class).delete(opcoes);
            }
        }
    }

    /**
     * The CT-e billing lot from its menu screen: Novo takes the transport options' version and the
     * active emission period, the CT-e found goes into the table, Salvar sends the lot (the CT-e
     * 4.00 stand-in answers unavailable) and saves it with its CT-e; the status query of a lot
     * without a receipt answers that it was not sent.
     */
    @Test
    void loteDeCTePeloMenu() throws Exception {
        // The CT-e version with code '4.00' must exist in the database.
        VersaoCTe versao = (VersaoCTe) new CoreBaseDAO(VersaoCTe.class).executeHQL(new java.util.HashMap(), "from VersaoCTe v where v.codigo = '4.00'").get(0);
        // The company's active CT-e emission period must exist.
        PeriodoEmissaoCTe periodo = (PeriodoEmissaoCTe) new CoreBaseDAO(PeriodoEmissaoCTe.class).executeHQL(
                java.util.Collections.singletonMap("empresa", empresa), "from PeriodoEmissaoCTe p where p.empresa = :empresa and p.ativo = 1").get(0);
        // Transport billing options of the company with that version; finally deletes them.
        OpcoesFaturamentoTransp opcoes = new OpcoesFaturamentoTransp();
        opcoes.setEmpresa(empresa);
        opcoes.setDataCadastro(new Date());
        opcoes.setVersaoCTe(versao);
        opcoes = salvar(opcoes);
        // The amount to receive, 80.0, saved before the CT-e that refers to it.
        CteVlrImpostos valores = new CteVlrImpostos();
        valores.setVrReceber(80.0);
        Cte cte = new Cte();
        cte.setEmpresa(empresa);
        cte.setDataEmissao(new Date());
        cte.setSerie("1");
        // CT-e number from the last six characters of sufixo: "67890123" gives 890123.
        cte.setNumero(Long.valueOf(sufixo.substring(sufixo.length() - 6)));
        cte.setPeriodoEmissaoCte(periodo);
        cte.setVersaoCte(versao);
        // The saved taxes are set on the CT-e.
        cte.setCteVlrImpostos(salvar(valores));
        // The CT-e is saved, then reloaded by primary key; that copy goes into the lot's table.
        final Cte salvo = (Cte) new CoreBaseDAO(Cte.class).findByPrimaryKey(salvar(cte).getIdentificador());
        // StaticObjects is cleared here and again in finally, around the address change below.
        StaticObjects.clear();
        // the query asks for the company's state (SP, whose web-service addresses are seeded); the
        // seed company has no address
        Pessoa pessoaEmpresa = StaticObjects.getLogedEmpresa().getPessoa();
        // The current address, restored in finally.
        Endereco enderecoAntes = pessoaEmpresa.getEndereco();
        Endereco endereco = new Endereco();
        endereco.setCidade(new Cidade());
        // Only the state is filled: a city whose UF is SP.
        endereco.getCidade().setUf((UnidadeFederativa) new CoreBaseDAO(UnidadeFederativa.class).executeHQL(new java.util.HashMap(), "from UnidadeFederativa u where u.sigla = 'SP'").get(0));
        // Set on the in-memory person of the logged company, not saved.
        pessoaEmpresa.setEndereco(endereco);
        // Stays null unless the lot gets saved, so finally cleans only a saved lot.
        LoteFaturamentoCTe lote = null;
        try {
            // Cleared, so the wait below only sees messages from this screen.
            mensagens.clear();
            MainFrame main = MainFrame.getInstance();
            BodyPanel body = abrirTela(LoteFaturamentoCTeFrame.class);
            assertTrue(body.getContent() instanceof LoteFaturamentoCTeFrame, "mensagens: " + mensagens);
            LoteFaturamentoCTeFrame tela = (LoteFaturamentoCTeFrame) body.getContent();
            clicar(main.getBtnNew());
            // Novo is expected to preselect the options' CT-e version.
            assertEquals(versao, edt(() -> ((ContatoComboBox) campo(tela, "cmbVersaoCTe")).getSelectedItem()));
            // The CT-e is added straight to the table, as a search would add it.
            edt(() -> {
                ((ContatoTable) campo(tela, "tblCte")).addRows(new ArrayList<>(Arrays.asList(salvo)), true);
                return null;
            });
            clicar(main.getBtnConfirm());
            // Waits both for the save to finish and for the unavailable-service message.
            esperar(() -> body.getCurrentState() == 0 && mensagens.contains("O serviço de CT-e da Sefaz não está disponível."));
            // The lot as the screen holds it after the save.
            lote = (LoteFaturamentoCTe) tela.getCurrentObject();
            assertNotNull(lote.getIdentificador(), "mensagens: " + mensagens);
            Cte doLote = (Cte) new CoreBaseDAO(Cte.class).findByPrimaryKey(salvo.getIdentificador());
            // The CT-e in the database now points to the lot.
            assertEquals(lote.getIdentificador(), doLote.getLoteFaturamentoCTe().getIdentificador());
            // Cleared, so the status query's message is checked alone.
            mensagens.clear();
            // The status query button is private and reached by name.
            clicar(campo(tela, "btnConsultarStatusLote"));
            // With no receipt, the query reports that the lot was not sent.
            esperar(() -> mensagens.contains("Lote ainda não enviado Sefaz."));
        } finally {
            // Runs only when the lot was saved.
            if (lote != null && lote.getIdentificador() != null) {
                // The CT-e is detached from the lot and saved before the lot is deleted.
                Cte c = (Cte) new CoreBaseDAO(Cte.class).findByPrimaryKey(salvo.getIdentificador());
                c.setLoteFaturamentoCTe(null);
                salvar(c);
                new CoreBaseDAO(LoteFaturamentoCTe.class).delete(new CoreBaseDAO(LoteFaturamentoCTe.class).findByPrimaryKey(lote.getIdentificador()));
            }
            // Then the CT-e, its taxes and the options are deleted.
            new CoreBaseDAO(Cte.class).delete(new CoreBaseDAO(Cte.class).findByPrimaryKey(salvo.getIdentificador()));
            new CoreBaseDAO(CteVlrImpostos.class).delete(new CoreBaseDAO(CteVlrImpostos.class).findByPrimaryKey(salvo.getCteVlrImpostos().getIdentificador()));
            new CoreBaseDAO(OpcoesFaturamentoTransp.class).delete(opcoes);
            // The company's address is put back and StaticObjects cleared once more.
            pessoaEmpresa.setEndereco(enderecoAntes);
            StaticObjects.clear();
        }
    }

    /**
     * "Calcular" of the CIAP depreciation screen, opened from the menu: the month's output books
     * summed by the incidences of the seeded asset options (no menu screen writes them): the
     * total of every output CST, the taxed ones plus exports.
     */
    @Test
    void calcularCiapPeloMenu() throws Exception {
        // The saved entries, deleted in finally.
        List<LivroFiscal> livros = new ArrayList<>();
        // Three output entries: CST 000 with CFOP 5101 for 1000, CST 041 with CFOP 5101 for 500,
        // and CST 041 with CFOP 7101 for 300.
        for (Object[] l : new Object[][]{{"000", "5101", 1000.0}, {"041", "5101", 500.0}, {"041", "7101", 300.0}}) {
            LivroFiscal livro = new LivroFiscal();
            livro.setEmpresa(empresa);
            // GregorianCalendar months count from 0, so month 1 is the second month. All three
            // entries share this day.
            livro.setDataLivro(new java.util.GregorianCalendar(1995, 1, 10).getTime());
            livro.setEntradaSaidaNaturezaOp((short) 1);
            livro.setValorTotal((Double) l[2]);
            // The incidence and CFOP rows are looked up by code through porCodigo.
            livro.setIncidenciaIcms((IncidenciaIcms) porCodigo("IncidenciaIcms", (String) l[0]));
            livro.setCfop((Cfop) porCodigo("Cfop", (String) l[1]));
            livros.add(salvar(livro));
        }
        // The entries are deleted in finally whatever the outcome.
        try {
            mensagens.clear();
            BodyPanel body = abrirTela(DepreciacaoCiapFrame2.class);
            assertTrue(body.getContent() instanceof DepreciacaoCiapFrame2, "mensagens: " + mensagens);
            DepreciacaoCiapFrame2 tela = (DepreciacaoCiapFrame2) body.getContent();
            // New is pressed on the main window before the period is typed.
            clicar(MainFrame.getInstance().getBtnNew());
            // The period is set from the first entry's date, then Calcular runs, in one waited
            // call.
            edt(() -> {
                ((ContatoPeriodTextField) campo(tela, "txtPeriodo")).setPeriod(livros.get(0).getDataLivro());
                ((JButton) campo(tela, "btnCalcular")).doClick();
                return null;
            });
            // The calculation must not have shown any message box.
            assertTrue(mensagens.isEmpty(), mensagens.toString());
            // Total of outputs: 1000 + 500 + 300 = 1800.
            assertEquals(1800.0, edt(() -> ((ContatoDoubleTextField) campo(tela, "txtTotalSaidas")).getDouble()), 0.001);
            // 1300 = 1000 (CST 000) + 300 (CFOP 7101), so the 500 of CST 041 on CFOP 5101 is the
            // amount left out.
            assertEquals(1300.0, edt(() -> ((ContatoDoubleTextField) campo(tela, "txtVrTributadaExportacao")).getDouble()), 0.001);
        } finally {
            // Each saved entry is deleted, even when an assertion failed.
            for (LivroFiscal l : livros) {
                new CoreBaseDAO(LivroFiscal.class).delete(l);
            }
        }
    }

    /**
     * Finds a row of any class by its codigo, taking the lowest identifier when several match.
     */
    private static Object porCodigo(String classe, String codigo) {
        // The DAO is built for IncidenciaIcms, but the HQL names the class it reads, so the same
        // call serves Cfop.
        return new CoreBaseDAO(IncidenciaIcms.class).executeHQL(java.util.Collections.singletonMap("codigo", codigo),
                "from " + classe + " o where o.codigo = :codigo order by o.identificador").get(0);
    }

    /**
     * The sheets prepared for the analysis of the ticket's lot: one for each model configured for
     * the product, also for those after a model whose sheet the lot already has.
     */
    @Test
    void analiseDoLoteGanhaTodasAsFichasQueFaltam() throws Exception {
        // The company's ticket options are set as for the ticket test.
        opcoesTicket();
        // a product of its own, with no colour: the product screen of another case looks its colour up by name
        Produto produto = new Produto();
        produto.setNome("FICHAS " + sufixo);
        produto.setAtivo((short) 1);
        produto.setLoteUnico((short) 0);
        produto.setPesoUnitario(0.0);
        produto.setPesoEmbalagem(0.0);
        produto = salvar(produto);
        // Two active lot-type models of the company, each linked to the product.
        ModeloFichaTecnica[] modelos = new ModeloFichaTecnica[2];
        for (int i = 0; i < 2; i++) {
            ModeloFichaTecnica m = new ModeloFichaTecnica();
            m.setDescricao("LOTE " + i + " " + sufixo);
            m.setAtivo((short) 1);
            m.setEmpresa(empresa);
            // Both are for manufacturing lots.
            m.setTipoUsoFichaTecnica(EnumConstTipoModFichaTec.LOTE_FABRICACAO.getValue());
            modelos[i] = salvar(m);
            // Each link ties one model to the product for the company.
            ItemConfModeloFichaTecnicaProduto conf = new ItemConfModeloFichaTecnicaProduto();
            conf.setModeloFichaTecnica(modelos[i]);
            conf.setProduto(produto);
            conf.setEmpresa(empresa);
            salvar(conf);
        }
        // An unsaved lot with one sheet, for the first model only.
        LoteFabricacao lote = new LoteFabricacao();
        // The sheet list is created before the helper adds to it.
        lote.setFichaTecnica(new ArrayList<>());
        // The helper builds the sheet for modelos[0], with null as the second argument.
        lote.getFichaTecnica().add(new HelperLoteFabricacao().build(lote).novaFichaTecnica(modelos[0], null));
        TicketFiscalTerceiros ticket = new TicketFiscalTerceiros();
        ticket.setProduto(produto);
        ticket.setEmpresa(empresa);
        ticket.setLoteFabricacao(lote);
        // Net scale weight of 1000 on the ticket.
        ticket.setPesoLiquidoBalanca(1000.0);
        // The private method is called on a new frame, on the event thread.
        edt(() -> {
            Method m = TicketFiscalTerceirosFrame.class.getDeclaredMethod("definirInfoAnaliseLote", TicketFiscalTerceiros.class);
            m.setAccessible(true);
            // definirInfoAnaliseLote must add the sheet the lot lacks.
            m.invoke(new TicketFiscalTerceirosFrame(), ticket);
            return null;
        });
        // One sheet existed, and one more is expected.
        assertEquals(2, lote.getFichaTecnica().size());
        // The added sheet comes after the existing one and belongs to the second model.
        assertEquals(modelos[1], lote.getFichaTecnica().get(1).getModeloFichaTecnica());
    }

    /**
     * Invokes a no-argument method declared on the object's own class, private ones included.
     * getDeclaredMethod does not find inherited methods.
     */
    private static void chamar(Object o, String metodo) throws ReflectiveOperationException {
        // Throws NoSuchMethodException for a name that is not declared on that class.
        Method m = o.getClass().getDeclaredMethod(metodo);
        m.setAccessible(true);
        m.invoke(o);
    }

    /**
     * The fields that both tickets fill by hand: the product (as a find picks it) and its grade,
     * lot, stock centre, number and the scale's gross weight.
     */
    private static void completar(TicketFiscalTerceirosFrame frame, Produto produto, LoteFabricacao lote, CentroEstoque centro, Long numero)
            throws Exception {
        // Everything is filled in one event-thread call.
        edt(() -> {
            // With produto null, the product set from the QR code stays as it is.
            if (produto != null) {
                SearchEntityFrame pnlProduto = campo(frame, "pnlProduto");
                pnlProduto.setAndShowCurrentObject(produto);
                // The screen is told of the change as a find would tell it, before the grade combo
                // is set to index 0.
                frame.objectFindChanged(produto, pnlProduto);
            }
            ((ContatoComboBox) campo(frame, "cmbGradeCor")).setSelectedIndex(0);
            ((SearchEntityFrame) campo(frame, "pnlLoteFabricacao")).setAndShowCurrentObject(lote);
            ((SearchEntityFrame) campo(frame, "pnlCentroEstoque")).setAndShowCurrentObject(centro);
            ((ContatoLongTextField) campo(frame, "txtNumero")).setLong(numero);
            ((ContatoLeitorBalanca) campo(frame, "txtPesoBrutoBalanca")).setPeso(16000.0);
            return null;
        });
    }

    /**
     * Fails with the captured messages when the screen did not save. Otherwise it reloads the
     * ticket by its new identifier.
     */
    private static TicketFiscalTerceiros lido(TicketFiscalTerceirosFrame frame) throws Exception {
        Long id = ((TicketFiscalTerceiros) frame.getCurrentObject()).getIdentificador();
        assertNotNull(id, "mensagens: " + mensagens);
        // The reloaded copy reflects what the database holds.
        return (TicketFiscalTerceiros) new CoreBaseDAO(TicketFiscalTerceiros.class).findByPrimaryKey(id);
    }

    /**
     * The ticket options that the user registers first on their screen: the number typed on the
     * ticket, weights above zero, weights read from the scale.
     */
    private static void opcoesTicket() throws Exception {
        // The company's ticket options, if any exist.
        List<OpcoesTicketFiscal> existentes = new CoreBaseDAO(OpcoesTicketFiscal.class).executeHQL(
                java.util.Collections.singletonMap("empresa", empresa), "from OpcoesTicketFiscal o where o.empresa = :empresa");
        // The first existing row is updated, or a new one is created.
        OpcoesTicketFiscal o = existentes.isEmpty() ? new OpcoesTicketFiscal() : existentes.get(0);
        o.setEmpresa(empresa);
        o.setDataCadastro(new Date());
        // Flags overwritten on each call, so both ticket tests run with the same options.
        o.setInformarNrManualTicketEnt((short) 1);
        o.setPesosZeradosTicEnt((short) 0);
        o.setDesabilitarinformarManualPesoTaraTotal((short) 0);
        o.setHabilitarMaisTicketNota((short) 1);
        o.setMovimentarEstoqueTicketEnt((short) 0);
        // The result is not kept; the screens read the options from the database.
        salvar(o);
    }

    /**
     * Saves complement, person and supplier in that order, each saved object feeding the next. The
     * supplier's single billing unit is marked as the default.
     */
    private static UnidadeFatFornecedor novoFornecedor(String cnpj) throws Exception {
        Complemento c = new Complemento();
        c.setCnpj(cnpj);
        c.setAtivo((short) 1);
        // The saved complement is set on the person.
        c = salvar(c);
        Pessoa p = new Pessoa();
        p.setNome("FORNECEDOR " + sufixo);
        p.setAtivo((short) 1);
        p.setDataCadastro(new Date());
        p.setComplemento(c);
        p = salvar(p);
        // The supplier of the person for the logged company.
        Fornecedor f = new Fornecedor();
        f.setPessoa(p);
        f.setAtivo((short) 1);
        f.setEmpresa(empresa);
        f.setDataCadastro(new Date());
        UnidadeFatFornecedor u = new UnidadeFatFornecedor();
        u.setFornecedor(f);
        u.setPessoa(p);
        // Marked as the supplier's default billing unit.
        u.setUnidadeFatPadrao((short) 1);
        f.setUnidadesFatForn(new ArrayList<>(Arrays.asList(u)));
        f = salvar(f);
        // The unit is taken from the saved supplier, so the stored object is returned.
        return f.getUnidadesFatForn().get(0);
    }

    /**
     * A product with one product grade and one colour grade of a new colour.
     */
    private static Produto novoProduto() throws Exception {
        Cor cor = new Cor();
        cor.setNome("COR " + sufixo);
        cor = salvar(cor);
        Produto produto = new Produto();
        produto.setNome("GRAO " + sufixo);
        produto.setAtivo((short) 1);
        produto.setLoteUnico((short) 0);
        produto.setPesoUnitario(0.0);
        produto.setPesoEmbalagem(0.0);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(pg);
        grade.setCor(cor);
        grade.setAtivo((short) 1);
        // Grade and product grade refer to each other before the product is saved.
        pg.setGradesCores(new ArrayList<>(Arrays.asList(grade)));
        produto.setGradesProduto(new ArrayList<>(Arrays.asList(pg)));
        // The whole tree is saved through the product.
        return salvar(produto);
    }

    /**
     * Saves through a DAO of the object's runtime class and returns what saveOrUpdate returns,
     * cast to the same type.
     */
    private static <T> T salvar(T vo) throws Exception {
        return (T) new CoreBaseDAO(vo.getClass()).saveOrUpdate(vo);
    }

    /**
     * Walks the menu tree's leaves for the node whose frame class has tela's name, opens it
     * through the dispatcher and returns the main window's body panel. Without such a leaf it
     * throws.
     */
    private static BodyPanel abrirTela(Class tela) throws Exception {
        BodyPanel aberta = edt(() -> {
            DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) ImagePanel.getInstance().getMenuTree().getModel().getRoot();
            // Only leaves are visited, from the first to the last.
            for (DefaultMutableTreeNode n = raiz.getFirstLeaf(); n != null; n = n.getNextLeaf()) {
                NodoMenuTree nodo = (NodoMenuTree) n.getUserObject();
                // The nested node's frame class is compared with tela's fully qualified name.
                if (tela.getName().equals(nodo.getNodo().getNodo().getFrameClass())) {
                    // changeResource opens the screen, and the tests then read it from the body
                    // panel returned here.
                    MenuDispatcher.getInstance().changeResource(nodo);
                    return MainFrame.getInstance().getBodyPanel();
                }
            }
            // The exception passes through edt to the test.
            throw new IllegalStateException(tela.getSimpleName() + " não está no menu.");
        });
        TestStart.aguardarMensagens();
        return aberta;
    }

    /**
     * Fails early, with the tooltip and the messages, when the button is disabled, since doClick
     * on a disabled button fires no action.
     */
    private static void clicar(JButton botao) throws Exception {
        // isEnabled is read on the event thread.
        assertTrue(edt(botao::isEnabled), "botão desabilitado: " + botao.getToolTipText() + "; mensagens: " + mensagens);
        edt(() -> {
            botao.doClick();
            return null;
        });
    }

    /**
     * Runs c on the event thread and waits for it. Its result is returned, and any exception it
     * throws is rethrown on the caller's thread.
     */
    private static <T> T edt(Callable<T> c) throws Exception {
        Object[] ret = new Object[1];
        Exception[] erro = new Exception[1];
        // invokeAndWait throws an Error when called on the event thread itself, so edt is only for
        // other threads, here the test thread.
        SwingUtilities.invokeAndWait(() -> {
            try {
                ret[0] = c.call();
            } catch (Exception ex) {
                erro[0] = ex;
            }
        });
        // The callable's own exception is rethrown as it is, not wrapped.
        if (erro[0] != null) {
            throw erro[0];
        }
        return (T) ret[0];
    }

    /**
     * Polls condicao on the event thread until it is true.
     */
    private static void esperar(Callable<Boolean> condicao) throws Exception {
        // Up to 600 checks at 100 ms, about a minute.
        for (int i = 0; i < 600; i++) {
            if (edt(condicao)) {
                return;
            }
            // Sleeps off the event thread, so the screens keep running between checks.
            Thread.sleep(100);
        }
        // After the last check, the captured messages go into the error.
        throw new AssertionError("condição não atingida; mensagens: " + mensagens);
    }

    /**
     * Reads a field declared on the object's own class, private ones included. Superclass fields
     * are not found.
     */
    private static <T> T campo(Object o, String nome) throws ReflectiveOperationException {
        // Throws NoSuchFieldException for a name not declared on that class.
        Field f = o.getClass().getDeclaredField(nome);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    /**
     * Every 100 ms, scans the showing dialogs. A file chooser gets arquivoEscolhido; otherwise, an
     * option pane has its text recorded in mensagens and is answered with YES.
     */
    private static void responderMensagens() {
        // a dialog is answered from its second sighting on: an answer given before the option
        // pane's shown event is reset by it, and the question returns "closed"
        java.util.Set<Window> vistos = new java.util.HashSet<>();
        // Loops until an exception, such as an interrupt, ends it.
        while (true) {
            try {
                Thread.sleep(100);
                // Windows are inspected and answered on the event thread.
                SwingUtilities.invokeAndWait(() -> {
                    for (Window w : Window.getWindows()) {
                        // A showing dialog already in vistos is on at least its second sighting.
                        if (w instanceof JDialog && w.isShowing() && !vistos.add(w)) {
                            JFileChooser chooser = procurar(JFileChooser.class, (Container) w);
                            // Choosers are answered only while a file is set.
                            if (chooser != null && arquivoEscolhido != null) {
                                // Both the multiple and single selections are set, so a chooser in
                                // either mode gets the file.
                                chooser.setSelectedFiles(new File[]{arquivoEscolhido});
                                chooser.setSelectedFile(arquivoEscolhido);
                                chooser.approveSelection();
                                continue;
                            }
                            JOptionPane pane = procurar(JOptionPane.class, (Container) w);
                            if (pane != null) {
                                // The text is recorded before the answer, for the tests'
                                // assertions.
                                mensagens.add(String.valueOf(pane.getMessage()));
                                // YES_OPTION and OK_OPTION are both 0 in JOptionPane, so this also
                                // answers OK dialogs.
                                pane.setValue(JOptionPane.YES_OPTION);
                            }
                        }
                    }
                });
            } catch (Exception ex) {
                // Any exception ends the thread.
                return;
            }
        }
    }

    /**
     * Depth-first search for the first component of the given type, searching each child's subtree
     * before its next sibling. It returns null when none is found.
     */
    private static <T> T procurar(Class<T> tipo, Container c) {
        for (Component filho : c.getComponents()) {
            if (tipo.isInstance(filho)) {
                return (T) filho;
            }
            if (filho instanceof Container) {
                T p = procurar(tipo, (Container) filho);
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }
}
