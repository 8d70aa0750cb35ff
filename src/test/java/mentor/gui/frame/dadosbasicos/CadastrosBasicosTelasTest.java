/*
 * Integration tests that drive the program's Swing screens as a user would and then read back from
 * the database what those screens stored. Screens are built directly or opened from the main menu
 * tree. Their private fields are reached by reflection through campo, and records are saved either
 * through the screen's own methods or through the main toolbar's Confirm button. Every screen call
 * runs on the event dispatch thread through emTela, while the test thread waits and polls. A
 * daemon thread answers each JOptionPane dialog with Yes and collects its text, which
 * salvarPelaBarra reports when a save does not finish. The tests share the logged session opened
 * once by iniciar, the MainFrame singleton and sufixo, and many of them delete what they created
 * in their finally blocks.
 */
package mentor.gui.frame.dadosbasicos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.constants.enums.EnumConstSinteticoAnalitico;
import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoa;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ContaBancariaPessoa;
import com.touchcomp.basementor.model.vo.Cooperado;
import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.ItemLogDadosTitulo;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LogTitulos;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesContabeisFiscal;
import com.touchcomp.basementor.model.vo.OpcoesContabeisGNREUF;
import com.touchcomp.basementor.model.vo.OpcoesTicketFiscalClienteObsFaturamento;
import com.touchcomp.basementor.model.vo.PedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PessoaTransporte;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.ReinfCodAtividadeEconomica;
import com.touchcomp.basementor.model.vo.ReinfR2099;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoa;
import com.touchcomp.basementor.model.vo.TipoAlteracaoTitulo;
import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TransportadorRedespacho;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorservice.service.impl.meiopagamento.ServiceMeioPagamentoImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import mentor.auxmain.TestStart;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.contasbancarias.ContasBancariasFrame;
import mentor.gui.frame.dadosbasicos.condicoespagamento.CondicoesPagamentoFrame;
import mentor.gui.frame.dadosbasicos.embalagem.EmbalagemFrame;
import mentor.gui.frame.cadastros.controladoria.contabilidadefinanceira.opcoescontabeisfiscal.OpcoesContabeisFrame;
import mentor.gui.frame.cadastros.transportes.pessoatransporte.PessoaTransporteFrame;
import mentor.gui.frame.contabilidadefinanceira.lancamento.LancamentoFrame;
import mentor.gui.frame.contabilidadefinanceira.planoconta.PlanoContaSaldoFrame;
import mentor.gui.frame.controladoria.gestaotributos.reinf.codatividadeeconomica.ReinfCodigoAtividadeEconFrame;
import mentor.gui.frame.controladoria.gestaotributos.reinf.r2099.R2099Frame;
import mentor.gui.frame.dadosbasicos.meiopagamento.MeioPagamentoFrame;
import mentor.gui.frame.dadosbasicos.modeloemail.ModeloEmailFrame;
import mentor.gui.frame.dadosbasicos.obsFaturamento.ObsFaturamentoFrame;
import mentor.gui.frame.dadosbasicos.opcoesticketfiscal.OpcoesTicketFiscalFrame;
import mentor.gui.frame.dadosendereco.unidadefederativa.UnidadeFederativaFrame;
import mentor.gui.frame.financeiro.grupologtitulos.GrupoLogTitulosFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.ImagePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.model.NodoMenuTree;
import mentor.gui.frame.marketing.relacionamentopessoa.RelacionamentoPessoaFrame;
import mentor.gui.frame.pessoas.cooperado.CooperadoFrame;
import mentor.gui.frame.pessoas.empresa.EmpresaContabilidadeFrame;
import mentor.gui.frame.pessoas.pessoa.PessoaFrame;
import mentor.gui.frame.pessoas.representante.RepresentanteFrame;
import mentor.gui.frame.pessoas.transportador.TransportadorFrame;
import mentor.gui.frame.pessoas.transportadorredespacho.TransportadorRedespachoFrame;
import mentor.gui.frame.suprimentos.pedidoalmoxarifado.PedidoAlmoxarifadoFrame;
import mentor.gui.frame.vendas.expedicao.EmbalagemExpedicaoFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.transportador.TransportadorUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The basic registration screens that other screens send the user to ("Primeiro, cadastre ..."):
 * a record typed into one of them is saved and then found by the screen that asked for it.
 */
@Timeout(300)
class CadastrosBasicosTelasTest {

    /**
     * Set once for the whole class from System.nanoTime, so it differs from one run to the next.
     * Appended to descriptions, names and codes so that rows left by an earlier run do not clash
     * with this run's. Several tests cut fixed-length pieces from it.
     */
    private static String sufixo;

    /**
     * Runs once before every test in the class: TestStart.logar comes first, so the logged company
     * that StaticObjects hands out is in place for all tests.
     */
    @BeforeAll
    static void iniciar() throws Exception {
        TestStart.logar();
        sufixo = String.valueOf(System.nanoTime());
    }

    /**
     * A payment mean registered through its screen, with the NF-e payment type that the payment
     * screens read, is offered where the titles' renegotiation asks for one.
     */
    @Test
    void meioPagamentoCadastradoEOferecidoNaRenegociacao() throws Exception {
        // Used both to save the type and, in finally, to look it up again by key before deleting
        // it.
        CoreBaseDAO daoTipo = new CoreBaseDAO(TipoPagamentoNFe.class);
        TipoPagamentoNFe tipo = new TipoPagamentoNFe();
        // The code is taken as it stands; only the description carries sufixo, so the description
        // is what makes each run's type distinct.
        tipo.setCodigo("17");
        tipo.setDescricao("PIX " + sufixo);
        // saveOrUpdate returns the stored instance, and tipo is reassigned to it so that the
        // comparison at the assertion and the delete use the persisted identifier.
        tipo = (TipoPagamentoNFe) daoTipo.saveOrUpdate(tipo);
        // salvar sees that pnlTipoPagamentoNFe is a search panel and sets the entity on it, while
        // txtDescricao gets plain text. The result is the object returned by Service.simpleSave.
        MeioPagamento meio = (MeioPagamento) salvar(new MeioPagamentoFrame(), "txtDescricao", "pix " + sufixo, "pnlTipoPagamentoNFe", tipo);
        try {
            assertEquals("pix " + sufixo, meio.getDescricao());
            assertEquals(tipo, meio.getTipoPagamentoNFe());
            // the lookup of the renegotiation screen, which refused to open without one
            List meios = Context.get(ServiceMeioPagamentoImpl.class).getAllAtivos();
            // contains relies on the entities' equals, so the saved payment mean must compare
            // equal to the one the service returns.
            assertTrue(meios.contains(meio), "the renegotiation screen offers the new payment mean");
        } finally {
            // The payment mean refers to the type, so it is removed before the type. Each record
            // is fetched again by key before simpleDelete.
            apagar(new MeioPagamentoFrame(), meio.getIdentificador());
            Service.simpleDelete(daoTipo, Service.simpleFindByPrimaryKey(daoTipo, tipo.getIdentificador(), null, null));
        }
    }

    /**
     * A federative unit and a packaging registered through their screens let the carrier and the
     * shipping-packing screens open, which asked for them first.
     */
    @Test
    void ufEEmbalagemCadastradasAbremAsTelasQueAsPedem() throws Exception {
        // The same frame instance is kept for apagar in finally, which only needs its DAO.
        UnidadeFederativaFrame telaUf = new UnidadeFederativaFrame();
        // The three pairs are all text fields, so salvar's last branch sets each one with setText.
        UnidadeFederativa uf = (UnidadeFederativa) salvar(telaUf, "txtSigla", "ZX", "txtDescricao", "Estado " + sufixo, "txtCodIbge", "99");
        EmbalagemFrame telaEmb = new EmbalagemFrame();
        // 0.25 and 0.002 autobox to Double, which salvar's ContatoDoubleTextField branch casts and
        // passes to setDouble.
        Embalagem emb = (Embalagem) salvar(telaEmb, "txtDescricao", "caixa " + sufixo, "txtPeso", 0.25, "txtVolume", 0.002);
        try {
            // Read from the object that simpleSave returned, with a tolerance of 1e-9 for the
            // double comparison.
            assertEquals(0.25, emb.getPeso(), 1e-9);
            TransportadorFrame transportador = new TransportadorFrame();
            // afterShow is the step that fills the carrier screen's private ufs list. It runs on
            // the event thread, and any exception it throws fails the test.
            emTela(transportador::afterShow);
            // The list is private, so it is reached through campo. contains uses the entity's
            // equals against the unit just saved.
            assertTrue(((List) campo(transportador, "ufs")).contains(uf));
            // Only checks that afterShow completes without an exception on a fresh
            // shipping-packing screen.
            emTela(new EmbalagemExpedicaoFrame()::afterShow);
        } finally {
            apagar(telaUf, uf.getIdentificador());
            apagar(telaEmb, emb.getIdentificador());
        }
    }

    /**
     * The accounting firm registered through its screen is the one that the program reads for the
     * logged company, where it stopped at "Primeiro, cadastre uma Empresa Contábil".
     */
    @Test
    void empresaContabilCadastradaELidaParaAEmpresaLogada() throws Exception {
        EmpresaContabilidadeFrame tela = new EmpresaContabilidadeFrame();
        // The accounting firm is bound to the logged company's own person. Its CRC is "SP"
        // followed by the first six digits of sufixo, so a sufixo of "123456789012" gives
        // "SP123456".
        EmpresaContabilidade salva = (EmpresaContabilidade) salvar(tela, "pnlPessoa", StaticObjects.getLogedEmpresa().getPessoa(), "txtCrc", "SP" + sufixo.substring(0, 6));
        StaticObjects.clear();
        try {
            EmpresaContabilidade lida = StaticObjects.getEmpresaContabil();
            // The record read through StaticObjects must be the very row saved by the screen,
            // compared by equals.
            assertEquals(salva, lida);
            assertEquals(StaticObjects.getLogedEmpresa(), lida.getEmpresa());
            assertEquals("SP" + sufixo.substring(0, 6), lida.getCrc());
        } finally {
            apagar(tela, salva.getIdentificador());
            StaticObjects.clear();
        }
    }

    /**
     * The client screen's "Cadastrar como Cooperado" opens a new cooperative member with its client,
     * which Salvar keeps.
     */
    @Test
    void cooperadoSalvoComOClienteDoLink() throws Exception {
        // The client is saved directly through the DAO, because only the cooperative screen's
        // handling of it is under check.
        CoreBaseDAO daoCliente = new CoreBaseDAO(Cliente.class);
        Cliente cliente = new Cliente();
        cliente.setPessoa(StaticObjects.getLogedEmpresa().getPessoa());
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        cliente.setAtivo((short) 1);
        // The billing data is saved first and then attached to the client, so the client refers to
        // a stored row when it is saved.
        cliente.setFaturamento((ClienteFaturamento) Service.simpleSave(new CoreBaseDAO(ClienteFaturamento.class), new ClienteFaturamento()));
        cliente = (Cliente) Service.simpleSave(daoCliente, cliente);
        // cliente is reassigned after the save, so a second local that is never reassigned is
        // needed for the lambda to capture it.
        Cliente doLink = cliente;
        CooperadoFrame tela = new CooperadoFrame();
        // A one-element array lets the lambda on the event thread hand the saved object back to
        // the test thread.
        Object[] salvo = new Object[1];
        emTela(() -> {
            // newAction prepares a new record before setPnlCliente fills the client, in the way
            // the client screen's link does.
            tela.newAction();
            tela.setPnlCliente(doLink);
            // screenToCurrentObject copies the panel into the current object; without it
            // isValidBeforeSave and the save would see an empty record.
            tela.screenToCurrentObject();
            assertTrue(tela.isValidBeforeSave());
            // Saved straight through Service with the screen's DAO, which is what the screen's
            // save does, without the main toolbar.
            salvo[0] = Service.simpleSave(tela.getDAO(), tela.getCurrentObject());
        });
        try {
            // Read back by key, so the check is on the stored row and not on the in-memory object.
            Cooperado lido = (Cooperado) Service.simpleFindByPrimaryKey(tela.getDAO(), ((Cooperado) salvo[0]).getIdentificador(), null, null);
            assertEquals(cliente, lido.getCliente());
        } finally {
            apagar(tela, ((Cooperado) salvo[0]).getIdentificador());
            // The cooperative member refers to the client, so it goes first. The client is then
            // looked up again by key and deleted.
            Service.simpleDelete(daoCliente, Service.simpleFindByPrimaryKey(daoCliente, cliente.getIdentificador(), null, null));
        }
    }

    /** A warehouse order saved from its screen is shown again as the attendance screen shows it. */
    @Test
    void pedidoAlmoxarifadoSalvoEMostrado() throws Exception {
        // Built directly and not opened from the menu, so no MainFrame state is involved.
        PedidoAlmoxarifadoFrame tela = new PedidoAlmoxarifadoFrame();
        // A single text pair: salvar types the text into txtUtilidade and saves the new order.
        PedidoAlmoxarifado salvo = (PedidoAlmoxarifado) salvar(tela, "txtUtilidade", "Uso " + sufixo);
        try {
            emTela(() -> {
                // The screen is cleared first, so the text checked afterwards can only come from
                // the record loaded next.
                tela.clearScreen();
                // Loaded from the database by key, then shown with currentObjectToScreen, the path
                // the attendance screen takes.
                tela.setCurrentObject(Service.simpleFindByPrimaryKey(tela.getDAO(), salvo.getIdentificador(), null, null));
                tela.currentObjectToScreen();
            });
            // The text field is private and reached through campo; its text must equal what was
            // typed before the save.
            assertEquals("Uso " + sufixo, ((ContatoTextField) campo(tela, "txtUtilidade")).getText());
        } finally {
            apagar(tela, salvo.getIdentificador());
        }
    }

    /** A contact saved with the person the order screens' link hands in is listed for that person. */
    @Test
    void relacionamentoSalvoEListadoParaAPessoa() throws Exception {
        RelacionamentoPessoaFrame tela = new RelacionamentoPessoaFrame();
        Object[] salvo = new Object[1];
        emTela(() -> {
            tela.newAction();
            // pessoaToScreen receives the logged company's person, the same person that the order
            // screens' link hands in.
            tela.pessoaToScreen(StaticObjects.getLogedEmpresa().getPessoa());
            tela.screenToCurrentObject();
            salvo[0] = Service.simpleSave(tela.getDAO(), tela.getCurrentObject());
            // initFieldsData runs after the save, so getList is checked as the screen fills it
            // once the new contact exists.
            tela.initFieldsData();
        });
        try {
            // contains uses equals between the listed contacts and the saved one.
            assertTrue(tela.getList().contains(salvo[0]));
        } finally {
            apagar(tela, ((RelacionamentoPessoa) salvo[0]).getIdentificador());
        }
    }

    /**
     * The collection centre's title change log, kind "00": the new due date typed on the screen is
     * kept on the log and moves the title's due date.
     */
    @Test
    void logDeTituloMudaOVencimento() throws Exception {
        CoreBaseDAO daoTitulo = new CoreBaseDAO(Titulo.class);
        Titulo titulo = new Titulo();
        // The flags are set to 1 without further meaning here; the title only needs to be storable
        // and open for the log.
        titulo.setPagRec((short) 1);
        titulo.setProvisao((short) 1);
        titulo.setValor(100.0);
        titulo.setValorSaldo(100.0);
        // GregorianCalendar months are zero-based, so the 0 here is the first month of the year.
        titulo.setDataEmissao(new GregorianCalendar(2026, 0, 10).getTime());
        titulo.setDataVencimento(new GregorianCalendar(2026, 0, 10).getTime());
        titulo.setDataCadastro(new Date());
        titulo.setEmpresa(StaticObjects.getLogedEmpresa());
        titulo.setPessoa(StaticObjects.getLogedEmpresa().getPessoa());
        // Only the identifier is kept from the save. The title is then read again by key, so the
        // screen works on the stored instance.
        Long id = ((Titulo) Service.simpleSave(daoTitulo, titulo)).getIdentificador();
        Titulo salvo = (Titulo) Service.simpleFindByPrimaryKey(daoTitulo, id, null, null);
        // Month 1 is the second month, so the new due date lies after the emission and original
        // due date set above.
        Date novo = new GregorianCalendar(2026, 1, 20).getTime();
        GrupoLogTitulosFrame tela = new GrupoLogTitulosFrame();
        Object[] log = new Object[1];
        emTela(() -> {
            // afterShow runs before newAction, and carregarDadosNewLogCentralCobranca then fills
            // the new log from the title, in the order the screen uses.
            tela.afterShow();
            tela.newAction();
            tela.carregarDadosNewLogCentralCobranca(salvo);
            MentorComboBox cmb = (MentorComboBox) campo(tela, "cmbTipoAlteracao");
            // Walks every item and selects each one whose code is "00". If several match, the last
            // one stays selected; if none match, the combo keeps its earlier selection.
            for (int i = 0; i < cmb.getItemCount(); i++) {
                if ("00".equals(((TipoAlteracaoTitulo) cmb.getItemAt(i)).getCodigo())) {
                    cmb.setSelectedIndex(i);
                }
            }
            ((ContatoDateTextField) campo(tela, "txtDataVencimentoNovo")).setCurrentDate(novo);
            ((ContatoTextComponent) campo(tela, "txtMotivo")).setText("Prorrogado");
            // The typed date and reason reach the log object only after this copy;
            // isValidBeforeSave checks the copy.
            tela.screenToCurrentObject();
            assertTrue(tela.isValidBeforeSave());
            // confirmAction does the saving, so the current object read next carries the
            // identifier used at the database read below.
            tela.confirmAction();
            log[0] = tela.getCurrentObject();
        });
        CoreBaseDAO daoLog = new CoreBaseDAO(LogTitulos.class);
        // Read from the database by key so the item checked is the stored one.
        LogTitulos lido = (LogTitulos) Service.simpleFindByPrimaryKey(daoLog, ((LogTitulos) log[0]).getIdentificador(), null, null);
        ItemLogDadosTitulo item = lido.getItemLogDadosTitulo();
        try {
            assertEquals(novo, item.getDataVencimentoNovo());
            // The item keeps the title's original due date next to the new one.
            assertEquals(titulo.getDataVencimento(), item.getDataVencimento());
            // The title itself is read again by key: the log's save must have moved its due date
            // to the new one.
            assertEquals(novo, ((Titulo) Service.simpleFindByPrimaryKey(daoTitulo, salvo.getIdentificador(), null, null)).getDataVencimento());
        } finally {
            // The log holds its item, so the link is cleared and saved before the item is deleted.
            // Then the log is deleted, and the title last.
            lido.setItemLogDadosTitulo(null);
            // The returned instance replaces lido, so the delete below works on the state just
            // stored.
            lido = (LogTitulos) Service.simpleSave(daoLog, lido);
            Service.simpleDelete(new CoreBaseDAO(ItemLogDadosTitulo.class), item);
            Service.simpleDelete(daoLog, lido);
            Service.simpleDelete(daoTitulo, Service.simpleFindByPrimaryKey(daoTitulo, salvo.getIdentificador(), null, null));
        }
    }

    /**
     * The person screen's links "Cadastrar como Pessoa Transporte" and "Cadastrar como Transportador
     * Redespachado" open their screens on the person: the transport person is saved with a billing
     * unit made from it, the redispatch carrier with its name, and the client screen's look-up finds it.
     */
    @Test
    void pessoaTransporteERedespachoPeloLinkDaPessoa() throws Exception {
        // The person screen is never shown. It only supplies its current person and its
        // processLink routine to the two other screens.
        PessoaFrame pessoaFrame = new PessoaFrame();
        PessoaTransporteFrame transporte = new PessoaTransporteFrame();
        TransportadorRedespachoFrame redespacho = new TransportadorRedespachoFrame();
        Object[] salvos = new Object[2];
        emTela(() -> {
            // processLink reads the person screen's current object, so it is set before either
            // link is processed.
            pessoaFrame.setCurrentObject(StaticObjects.getLogedEmpresa().getPessoa());
            // newAction runs before processLink, so the link fills a fresh transport person.
            transporte.newAction();
            // LinkClass names the target screen and carries link id 12, and processLink fills the
            // target panel passed as the second argument.
            pessoaFrame.processLink(LinkClass.newInstance(PessoaTransporteFrame.class).setIdLink(12), transporte);
            transporte.screenToCurrentObject();
            assertTrue(transporte.isValidBeforeSave());
            // Saved straight through the screen's DAO once the screen accepts the record.
            salvos[0] = Service.simpleSave(transporte.getDAO(), transporte.getCurrentObject());
            // The redispatch screen gets its own new record before the second link, with id 14, is
            // processed.
            redespacho.newAction();
            pessoaFrame.processLink(LinkClass.newInstance(TransportadorRedespachoFrame.class).setIdLink(14), redespacho);
            ((ContatoCheckBox) campo(redespacho, "chkAtivo")).setSelected(true);
            // The check box is set before this copy, so the active flag reaches the saved record.
            redespacho.screenToCurrentObject();
            assertTrue(redespacho.isValidBeforeSave());
            salvos[1] = Service.simpleSave(redespacho.getDAO(), redespacho.getCurrentObject());
        });
        // The casts run on the test thread after emTela returns, reading the objects that the
        // lambda stored.
        PessoaTransporte pt = (PessoaTransporte) salvos[0];
        TransportadorRedespacho tr = (TransportadorRedespacho) salvos[1];
        try {
            String nome = StaticObjects.getLogedEmpresa().getPessoa().getNome();
            // Exactly one billing unit, named after the person: a person named "ACME" gives one
            // unit described "ACME".
            assertEquals(1, pt.getUnidadeFatTransporte().size());
            assertEquals(nome, pt.getUnidadeFatTransporte().get(0).getDescricao());
            // The name is read back through the look-up that the client screen uses, by the
            // redispatch carrier's identifier.
            assertEquals(nome, TransportadorUtilities.findTransportadorRedespacho(tr.getIdentificador()).getNome());
        } finally {
            // Each record is deleted with its own screen's DAO.
            apagar(transporte, pt.getIdentificador());
            apagar(redespacho, tr.getIdentificador());
        }
    }

    /**
     * Contas Bancarias from its node, the person found by its code: two accounts typed in the
     * account panel through its own Novo and Confirmar (Itaú with finalidade 00, Banco do Brasil
     * with 01) are saved for the person, and the screen opened again for the person lists both.
     */
    @Test
    void contasBancariasSalvasEListadasDeNovoParaAPessoa() throws Exception {
        // A fresh person, so the accounts read back by person can only be the two typed here.
        Pessoa nova = new Pessoa();
        nova.setNome("Correntista " + sufixo);
        nova.setTipoPessoa(EnumConstTipoPessoa.PESSOA_PRIMARIA.value);
        CoreBaseDAO daoPessoa = new CoreBaseDAO(Pessoa.class);
        Pessoa pessoa = (Pessoa) Service.simpleSave(daoPessoa, nova);
        // Copy-on-write because the event thread adds messages while the test thread reads the
        // list.
        List<String> mensagens = new CopyOnWriteArrayList<>();
        // The answering thread clicks Yes on any dialog that shows, so a confirmation cannot stop
        // the event thread. It is a daemon, so it never keeps the JVM alive.
        Thread respostas = new Thread(() -> responderMensagens(mensagens));
        respostas.setDaemon(true);
        respostas.start();
        try {
            // The helper opens Contas Bancarias from the menu, loads the person and returns the
            // account panel whose Novo and Confirmar are used below.
            Object painel = contasDaPessoa(pessoa);
            // The account panel's own toolbar, separate from the main frame's toolbar.
            ContatoToolbarItens barra = (ContatoToolbarItens) campo(painel, "toolbarItensBasicButtons1");
            // Each row holds the bank label, the finalidade, the agency, the account number and
            // its check digit, in that order.
            for (String[] conta : new String[][] {{"Itaú Unibanco S.A.", "00", "1234", "55667", "8"}, {"Banco do Brasil S.A.", "01", "4321", "99887", "1"}}) {
                emTela(() -> {
                    barra.getBtnNew().doClick();
                    for (int c = 0; c < 2; c++) {
                        // Pass 0 picks the bank and pass 1 the finalidade. An item is matched by
                        // the text String.valueOf gives it, so the label must equal the item's
                        // toString. With no match, the combo keeps its selection.
                        JComboBox cmb = (JComboBox) campo(painel, c == 0 ? "cmbBancos" : "cmbFinalidadeContaBancaria");
                        for (int i = 0; i < cmb.getItemCount(); i++) {
                            if (conta[c].equals(String.valueOf(cmb.getItemAt(i)))) {
                                cmb.setSelectedIndex(i);
                            }
                        }
                    }
                    ((ContatoMaskTextField) campo(painel, "txtAgencia")).setText(conta[2]);
                    ((ContatoMaskTextField) campo(painel, "txtContaCorrente")).setText(conta[3]);
                    ((ContatoMaskTextField) campo(painel, "txtDvContaCorrente")).setText(conta[4]);
                    ((AbstractButton) campo(painel, "rdbContaCorrente")).doClick();
                    // Confirmar on the panel's own toolbar adds the account to the person.
                    barra.getBtnConfirm().doClick();
                });
            }
            // Compared with an empty list, so any dialog text collected by the answering thread
            // shows up in the failure.
            assertEquals(new ArrayList<>(), mensagens);
            // Every account stored for the person, found through the pessoa property.
            List<ContaBancariaPessoa> salvas = Service.simpleFindByCriteria(new CoreBaseDAO(ContaBancariaPessoa.class), "pessoa", pessoa, 0, null, true);
            List<String> lidas = new ArrayList<>();
            for (ContaBancariaPessoa c : salvas) {
                // Each account becomes one line: bank number, classification code, agency,
                // account-check digit and the preferencial flag.
                lidas.add(c.getInstituicaoValor().getNrBanco() + " " + c.getClassificacaoContaBancaria().getCodigo() + " " + c.getAgencia()
                        + " " + c.getContaCorrente() + "-" + c.getDvContaCorrente() + " preferencial " + c.getPreferencial());
            }
            // Sorted, so the check does not depend on the order the database returns.
            Collections.sort(lidas);
            // After sorting, the line starting "001" comes before the one starting "341". The
            // first account typed is the one with preferencial 1, the second has 0.
            assertEquals(Arrays.asList("001 01 4321 99887-1 preferencial 0", "341 00 1234 55667-8 preferencial 1"), lidas);
            // The screen is opened again for the person. Comparing as sets ignores the table's row
            // order.
            assertEquals(new HashSet<>(salvas), new HashSet<>(((ContatoTable) campo(contasDaPessoa(pessoa), "tblContas")).getObjects()));
        } finally {
            // Stops the answering thread; its sleep then throws InterruptedException and the loop
            // returns.
            respostas.interrupt();
            // The person is read again by key before simpleDelete.
            Service.simpleDelete(daoPessoa, Service.simpleFindByPrimaryKey(daoPessoa, pessoa.getIdentificador(), null, null));
        }
    }

    /**
     * Pessoa from its node, a person typed with a CPF and one with a CNPJ, are
     * saved natural and legal; R2099's look-up of the person responsible, which takes natural
     * persons only, finds the first and not the second, and the closing is saved with her.
     */
    @Test
    void pessoaDoCpfResponsavelPeloR2099() throws Exception {
        // The same answering-thread setup as the other menu-driven tests, stopped in finally.
        List<String> mensagens = new CopyOnWriteArrayList<>();
        Thread respostas = new Thread(() -> responderMensagens(mensagens));
        respostas.setDaemon(true);
        respostas.start();
        try {
            MainFrame main = MainFrame.getInstance();
            Pessoa[] pessoas = new Pessoa[2];
            // The first document has 11 digits and the second 14. Both are typed into the same
            // txtCnpj field.
            String[] documentos = {"10821082191", "10821082000199"};
            for (int i = 0; i < 2; i++) {
                // The screen is opened from the menu on each pass; the main toolbar's Novo then
                // acts on whatever screen the body panel shows.
                PessoaFrame tela = (PessoaFrame) abrirPeloMenu(PessoaFrame.class);
                emTela(main.getBtnNew()::doClick);
                String documento = documentos[i];
                emTela(() -> {
                    ((ContatoTextField) campo(tela, "txtNome")).setText("Responsavel " + documento);
                    ((ContatoTextField) campo(campo(tela, "pnlEndereco"), "txtLogradouro")).setText("Rua Reinf");
                    ((ContatoTextField) campo(campo(tela, "pnlComplemento"), "txtCnpj")).setText(documento);
                });
                // Waits until the save ends and fails with the collected dialog texts if it does
                // not.
                salvarPelaBarra(main, mensagens);
                // The current object after the save is the stored person, used below by identifier
                // and by equals.
                pessoas[i] = (Pessoa) tela.getCurrentObject();
            }
            // Sorted by document descending. "10821082191" and "10821082000199" first differ at
            // the tenth character, 1 against 0, so the 11-digit document comes first.
            List tipos = new CoreBaseDAO(Pessoa.class).executeHQL(Collections.singletonMap("ids", Arrays.asList(pessoas)),
                    "select p.complemento.tipoPessoa from Pessoa p where p in (:ids) order by p.complemento.cnpj desc");
            // Short values, because the mapped type is compared with list equality: the 11-digit
            // person has type 0 and the 14-digit one type 1.
            assertEquals(Arrays.asList((short) 0, (short) 1), tipos);

            R2099Frame r2099 = (R2099Frame) abrirPeloMenu(R2099Frame.class);
            emTela(main.getBtnNew()::doClick);
            // The responsible person's search panel, driven by typing a code and leaving the
            // field.
            SearchEntityFrame responsavel = (SearchEntityFrame) campo(r2099, "pnlPessoaContato");
            // The 14-digit person is tried first and the 11-digit one second, so the last accepted
            // value is the one the save keeps.
            for (Pessoa p : new Pessoa[]{pessoas[1], pessoas[0]}) {
                emTela(() -> {
                    ((ContatoPeriodTextField) campo(r2099, "txtPeriodo")).setPeriod(new GregorianCalendar(2031, 2, 1).getTime());
                    responsavel.getTxtIdentificadorCodigo().setText(p.getIdentificador().toString());
                    // Firing focusLost runs the panel's look-up of the typed code, as leaving the
                    // field would.
                    sair(responsavel.getTxtIdentificadorCodigo());
                });
                // After the first pass the panel must hold null, as the legal person is refused.
                // After the second it must hold the natural person.
                assertEquals(p == pessoas[0] ? p : null, responsavel.getCurrentObject());
            }
            salvarPelaBarra(main, mensagens);
            // Read back by key so the responsible person checked is the stored one.
            ReinfR2099 salvo = (ReinfR2099) Service.simpleFindByPrimaryKey(r2099.getDAO(), ((ReinfR2099) r2099.getCurrentObject()).getIdentificador(), null, null);
            assertEquals(pessoas[0], salvo.getPessoaRespInf());
        } finally {
            respostas.interrupt();
        }
    }

    /** Contas Bancarias opened from its node, the person's code typed and left: its account panel. */
    private static Object contasDaPessoa(Pessoa pessoa) throws Exception {
        // Returned as Object, because only private fields of the screen are used.
        Object tela = abrirPeloMenu(ContasBancariasFrame.class);
        emTela(() -> {
            ContatoMaskTextField codigo = ((SearchEntityFrame) campo(tela, "pnlPessoa")).getTxtIdentificadorCodigo();
            codigo.setText(pessoa.getIdentificador().toString());
            // Leaving the code field loads the person into the search panel, which fills the
            // account panel for that person.
            sair(codigo);
        });
        // The account panel is a private field of the screen, returned as it stands.
        return campo(tela, "contaSalarioColaboradorFrame");
    }

    /**
     * The chart of accounts from its node: each level of a group typed through the mask
     * "#.#.#.##" and saved as a synthetic account, then an analytic account under them, whose code
     * takes the group's next sequence; the posting screen from its node saves a posting on it,
     * registered today.
     */
    @Test
    void contasDoPlanoPeloGrupoELancamentoNaAnalitica() throws Exception {
        List<String> mensagens = new CopyOnWriteArrayList<>();
        Thread respostas = new Thread(() -> responderMensagens(mensagens));
        respostas.setDaemon(true);
        respostas.start();
        MainFrame main = MainFrame.getInstance();
        List<PlanoConta> contas = new ArrayList<>();
        Lancamento lancamento = null;
        try {
            // Each group is saved as a synthetic account under the previous one, for instance
            // 80000 with 81000 below it.
            for (String grupo : new String[] {"80000", "81000", "81100", "81101"}) {
                contas.add(salvarConta(main, grupo, "rdbSintetica", null, mensagens));
                // A synthetic account's code is the group followed by five zeros, so "81101" gives
                // "8110100000".
                assertEquals(grupo + "00000", contas.get(contas.size() - 1).getCodigo());
            }
            // The reduced code is the last five digits of sufixo, so a sufixo ending in "98765"
            // gives "98765".
            String reduzida = sufixo.substring(sufixo.length() - 5);
            PlanoConta analitica = salvarConta(main, "81101", "rdbAnalitica", reduzida, mensagens);
            contas.add(analitica);
            // The analytic account under group 81101 takes the next sequence after the synthetic
            // 8110100000, which is 8110100001.
            assertEquals("8110100001", analitica.getCodigo());
            assertEquals(reduzida, analitica.getReduzida());

            LancamentoFrame tela = (LancamentoFrame) abrirPeloMenu(LancamentoFrame.class);
            emTela(main.getBtnNew()::doClick);
            emTela(() -> {
                // The debit account's code field is typed and left, so the search panel looks up
                // the analytic account.
                ContatoMaskTextField conta = ((SearchEntityFrame) campo(tela, "pnlPlanoContaDeb")).getTxtIdentificadorCodigo();
                conta.setText(analitica.getIdentificador().toString());
                sair(conta);
                ((ContatoDoubleTextField) campo(tela, "txtValorLancamento")).setDouble(100.0);
                ((ContatoTextArea) campo(campo(tela, "pnlHistoricoPadraoFrame"), "txtHistoricoFinal")).setText("Saldo inicial");
            });
            // If the save does not end, the failure message carries the dialog texts collected
            // since the click.
            salvarPelaBarra(main, mensagens);
            // lancamento stays null until this read, so finally only deletes a batch once a
            // posting was stored.
            lancamento = (Lancamento) Service.simpleFindByPrimaryKey(tela.getDAO(), ((Lancamento) tela.getCurrentObject()).getIdentificador(), null, null);
            assertEquals(analitica, lancamento.getPlanoContaDeb());
            assertEquals(100.0, lancamento.getValor(), 0.001);
            // the registration date that the field took on Novo
            SimpleDateFormat dia = new SimpleDateFormat("dd/MM/yyyy");
            // Compared as day-level text, so the time part of the registration date does not
            // matter.
            assertEquals(dia.format(new Date()), dia.format(lancamento.getDataCadastro()));
        } finally {
            if (lancamento != null) {
                CoreBaseDAO daoLote = new CoreBaseDAO(LoteContabil.class);
                // The posting's batch is looked up again by key and deleted.
                Service.simpleDelete(daoLote, Service.simpleFindByPrimaryKey(daoLote, lancamento.getLoteContabil().getIdentificador(), null, null));
            }
            // Accounts were added parent-first, so going backwards deletes the analytic account
            // and each deeper level before the one it sits under.
            for (int i = contas.size() - 1; i >= 0; i--) {
                Service.simpleDelete(new CoreBaseDAO(PlanoConta.class), contas.get(i));
            }
            // The answering thread is stopped only after all deletes, so any dialog they raise is
            // still answered.
            respostas.interrupt();
        }
    }

    /** Novo on the chart of accounts, the group typed and left, its kind, a description, a nature and a classification, Salvar. */
    private static PlanoConta salvarConta(MainFrame main, String grupo, String tipo, String reduzida, List<String> mensagens) throws Exception {
        // Opened from the menu on each call, so each account starts from the screen's state after
        // opening.
        PlanoContaSaldoFrame tela = (PlanoContaSaldoFrame) abrirPeloMenu(PlanoContaSaldoFrame.class);
        emTela(main.getBtnNew()::doClick);
        emTela(() -> {
            ContatoMaskTextField txtGrupo = (ContatoMaskTextField) campo(tela, "txtGrupo");
            txtGrupo.setText(grupo);
            // Leaving the group field runs its focus listeners, which use the typed group before
            // the kind and description are set.
            sair(txtGrupo);
            ((AbstractButton) campo(tela, tipo)).doClick();
            // Only the analytic call passes a reduced code; the synthetic calls pass null and
            // leave the field as it is.
            if (reduzida != null) {
                ((ContatoTextField) campo(tela, "txtReduzida")).setText(reduzida);
            }
            ((ContatoTextField) campo(tela, "txtDescricao")).setText("Conta " + grupo);
            ((JComboBox) campo(tela, "cmbNaturezaOperacao")).setSelectedIndex(0);
            ((JComboBox) campo(tela, "cmbClassificacaoPlanoConta")).setSelectedIndex(0);
        });
        salvarPelaBarra(main, mensagens);
        // Read back by key, so the code that the caller checks is the stored one.
        return (PlanoConta) Service.simpleFindByPrimaryKey(tela.getDAO(), ((PlanoConta) tela.getCurrentObject()).getIdentificador(), null, null);
    }

    /**
     * Opcoes Ticket Fiscal from its node, Editar (Novo where the company has
     * none), two clients added, an observation added to each (its row selected, Adicionar); the
     * first row selected again still lists its own, and Salvar keeps both with their observation.
     */
    @Test
    void clientesAdicionadosAoTicketSalvosComSuasObservacoes() throws Exception {
        List<Object> clientes = new ArrayList<>();
        List<Object> observacoes = new ArrayList<>();
        // Two clients, each on its own new person with stored billing data, and two observations,
        // one for each client.
        for (int i = 0; i < 2; i++) {
            Pessoa p = new Pessoa();
            p.setNome("Cliente ticket " + i + " " + sufixo);
            Cliente c = new Cliente();
            c.setPessoa((Pessoa) Service.simpleSave(new CoreBaseDAO(Pessoa.class), p));
            c.setEmpresa(StaticObjects.getLogedEmpresa());
            c.setFaturamento((ClienteFaturamento) Service.simpleSave(new CoreBaseDAO(ClienteFaturamento.class), new ClienteFaturamento()));
            clientes.add(Service.simpleSave(new CoreBaseDAO(Cliente.class), c));
            ObsFaturamento o = new ObsFaturamento();
            o.setNome("Obs ticket " + i + " " + sufixo);
            o.setObservacao("Pesar de novo " + i);
            observacoes.add(Service.simpleSave(new CoreBaseDAO(ObsFaturamento.class), o));
        }
        List<String> mensagens = new CopyOnWriteArrayList<>();
        Thread respostas = new Thread(() -> responderMensagens(mensagens));
        respostas.setDaemon(true);
        respostas.start();
        try {
            MainFrame main = MainFrame.getInstance();
            OpcoesTicketFiscalFrame tela = (OpcoesTicketFiscalFrame) abrirPeloMenu(OpcoesTicketFiscalFrame.class);
            // Novo when the company has no options yet, Editar otherwise; getCurrentObject tells
            // which after the screen opens.
            emTela((tela.getCurrentObject() == null ? main.getBtnNew() : main.getBtnEdit())::doClick);
            ContatoTable linhas = (ContatoTable) campo(tela, "tblOpcoesTicketFiscalCliente");
            // Both clients are added at once through the finder opened by btnAdicionarCliente.
            escolherNoFinder((AbstractButton) campo(tela, "btnAdicionarCliente"), clientes);
            // The two new rows are the table's last two. With three rows already there, the table
            // has five and the first new row is index 3.
            int primeira = linhas.getObjects().size() - 2;
            for (int i = 0; i < 2; i++) {
                int linha = primeira + i;
                // Selecting the row first ties the observation added next to that client.
                emTela(() -> linhas.setRowSelectionInterval(linha, linha));
                // subList(i, i + 1) passes exactly one observation: the first client gets the
                // first and the second the second.
                escolherNoFinder((AbstractButton) campo(tela, "btnAdicionarObsFaturamento"), observacoes.subList(i, i + 1));
            }
            // Selecting the first row again must refresh the observation table to that client's
            // own list.
            emTela(() -> linhas.setRowSelectionInterval(primeira, primeira));
            List<OpcoesTicketFiscalClienteObsFaturamento> mostradas = ((ContatoTable) campo(tela, "tblOpcoesTicketFiscalClienteObsFaturamento")).getObjects();
            // Only the first observation may be shown, so one client's addition did not spill into
            // the other's list.
            assertEquals(observacoes.subList(0, 1), Arrays.asList(mostradas.stream().map(o -> o.getObsFaturamento()).toArray()));
            salvarPelaBarra(main, mensagens);
            // Ordered by name, "Obs ticket 0" before "Obs ticket 1", which matches the order of
            // observacoes.
            assertEquals(observacoes, new CoreBaseDAO(Cliente.class).executeHQL(Collections.singletonMap("clientes", clientes),
                    "select o.obsFaturamento from OpcoesTicketFiscalClienteObsFaturamento o where o.opcoesTicketFiscalCliente.cliente in (:clientes)"
                    + " order by o.obsFaturamento.nome"));
        } finally {
            respostas.interrupt();
        }
    }

    /**
     * Reinf Codigo Atividade Econ from its node, a code with two NCMs (Adicionar),
     * Salvar; Editar, the first NCM removed, Salvar: that NCM is kept, unlinked, the other stays
     * linked; a second code typed with it, Salvar, takes it.
     */
    @Test
    void ncmRemovidoDoCodigoReinfFicaEVaiParaOutroCodigo() throws Exception {
        // Two NCMs, coded "9" plus the index plus the last six digits of sufixo, so a sufixo
        // ending "456789" gives "90456789" and "91456789".
        List<Object> ncms = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Ncm n = new Ncm();
            n.setCodigo("9" + i + sufixo.substring(sufixo.length() - 6));
            ncms.add(Service.simpleSave(new CoreBaseDAO(Ncm.class), n));
        }
        List<String> mensagens = new CopyOnWriteArrayList<>();
        Thread respostas = new Thread(() -> responderMensagens(mensagens));
        respostas.setDaemon(true);
        respostas.start();
        try {
            MainFrame main = MainFrame.getInstance();
            ReinfCodigoAtividadeEconFrame tela = (ReinfCodigoAtividadeEconFrame) abrirPeloMenu(ReinfCodigoAtividadeEconFrame.class);
            // The table object is kept across both passes, since the same screen instance stays
            // open.
            ContatoTable linhas = (ContatoTable) campo(tela, "tblNcm");
            Long[] codigos = new Long[2];
            for (int c = 0; c < 2; c++) {
                // The leading digit 1 or 2 keeps the two codes apart, with the last seven digits
                // of sufixo behind it.
                String codigo = (c + 1) + sufixo.substring(sufixo.length() - 7);
                emTela(main.getBtnNew()::doClick);
                emTela(() -> {
                    ((ContatoTextArea) campo(tela, "txtDescricao")).setText("Atividade " + codigo);
                    ((ContatoTextField) campo(tela, "txtCodigo")).setText(codigo);
                    ((ContatoDoubleTextField) campo(tela, "txtAliquota")).setDouble(1.5);
                    ((ContatoDateTextField) campo(tela, "txtDataInicial")).setCurrentDate(new Date());
                });
                // The first code takes both NCMs and the second only the first NCM.
                escolherNoFinder((AbstractButton) campo(tela, "btnAdicionarNcm"), c == 0 ? ncms : ncms.subList(0, 1));
                salvarPelaBarra(main, mensagens);
                // The identifiers are kept to compare with what each NCM row holds in the
                // database.
                codigos[c] = ((ReinfCodAtividadeEconomica) tela.getCurrentObject()).getIdentificador();
                if (c == 0) {
                    emTela(main.getBtnEdit()::doClick);
                    // The row of the first NCM is found with indexOf, which uses the entities'
                    // equals.
                    emTela(() -> linhas.setRowSelectionInterval(linhas.getObjects().indexOf(ncms.get(0)), linhas.getObjects().indexOf(ncms.get(0))));
                    emTela(() -> ((AbstractButton) campo(tela, "btnRemoverNcm")).doClick());
                    salvarPelaBarra(main, mensagens);
                    // After the removal the first NCM's column is empty, read as 0, while the
                    // second still points to the first code.
                    assertEquals(Arrays.asList(0L, codigos[0]), codigosDosNcms(ncms));
                }
            }
            // The second code has now taken the first NCM, and the second NCM still points to the
            // first code.
            assertEquals(Arrays.asList(codigos[1], codigos[0]), codigosDosNcms(ncms));
        } finally {
            respostas.interrupt();
        }
    }

    /**
     * Opcoes Contabeis from its node, Novo, Contabilizar ticked, an account
     * on SP and one on RS through their rows' Pesquisar, Salvar: saved with its GNRE options and
     * the two state rows; opened again, shown; Editar, RS's account changed, Salvar: saved.
     */
    @Test
    void opcoesContabeisSalvasComAsContasDosEstados() throws Exception {
        // The same answering-thread setup, started before anything that can raise a dialog.
        List<String> mensagens = new CopyOnWriteArrayList<>();
        Thread respostas = new Thread(() -> responderMensagens(mensagens));
        respostas.setDaemon(true);
        respostas.start();
        MainFrame main = MainFrame.getInstance();
        List<PlanoConta> contas = new ArrayList<>();
        // A one-element array, filled inside the try, so finally can see whether the options were
        // ever saved.
        Long[] id = new Long[1];
        try {
            // Three analytic accounts: the first two are used on SP and RS, the third when RS is
            // changed.
            contasAnaliticas(contas, "ICMS ST a pagar");
            OpcoesContabeisFrame tela = (OpcoesContabeisFrame) abrirPeloMenu(OpcoesContabeisFrame.class);
            emTela(main.getBtnNew()::doClick);
            // Contabilizar is ticked, which the state rows need in order to be read by
            // contasDasUfs.
            emTela(() -> ((ContatoCheckBox) campo(tela, "chcContabilizar")).setSelected(true));
            contaNaUf(tela, "SP", contas.get(0));
            contaNaUf(tela, "RS", contas.get(1));
            salvarPelaBarra(main, mensagens);
            // Identifier of the stored options, used by contasDasUfs and by the cleanup.
            id[0] = ((OpcoesContabeisFiscal) tela.getCurrentObject()).getIdentificador();
            // contasDasUfs orders by the trimmed state code, so RS comes before SP. The collected
            // dialog texts are the failure message.
            assertEquals(Arrays.asList("RS=" + contas.get(1).getIdentificador(), "SP=" + contas.get(0).getIdentificador()), contasDasUfs(id[0]), mensagens.toString());

            // Opening the screen again must load the existing options and not start a new record.
            OpcoesContabeisFrame reaberta = (OpcoesContabeisFrame) abrirPeloMenu(OpcoesContabeisFrame.class);
            assertEquals(id[0], ((OpcoesContabeisFiscal) reaberta.getCurrentObject()).getIdentificador());
            // Compared by reduced code, the value the reopened row holds for its account.
            assertEquals(contas.get(1).getReduzida(), linhaDaUf(reaberta, "RS").getPlanoConta().getReduzida());
            emTela(main.getBtnEdit()::doClick);
            // Only RS's account changes, to the third account; SP must keep the first.
            contaNaUf(reaberta, "RS", contas.get(2));
            salvarPelaBarra(main, mensagens);
            assertEquals(Arrays.asList("RS=" + contas.get(2).getIdentificador(), "SP=" + contas.get(0).getIdentificador()), contasDasUfs(id[0]), mensagens.toString());
        } finally {
            respostas.interrupt();
            // apagarOpcoesContabeis does nothing on a null identifier, so a failure before the
            // save skips it.
            apagarOpcoesContabeis(id[0]);
            // The accounts are deleted after the options that referred to them.
            for (PlanoConta conta : contas) {
                Service.simpleDelete(new CoreBaseDAO(PlanoConta.class), conta);
            }
        }
    }

    /**
     * Opcoes Contabeis from its node with three states' accounts; Editar,
     * Contabilizar unticked, Salvar: no state row left; Editar, ticked again, one state's account,
     * Salvar: its row alone, and alone shown when opened again.
     */
    @Test
    void opcoesContabeisDesmarcadasPerdemAsContasDosEstados() throws Exception {
        List<String> mensagens = new CopyOnWriteArrayList<>();
        Thread respostas = new Thread(() -> responderMensagens(mensagens));
        respostas.setDaemon(true);
        respostas.start();
        MainFrame main = MainFrame.getInstance();
        List<PlanoConta> contas = new ArrayList<>();
        Long[] id = new Long[1];
        try {
            contasAnaliticas(contas, "GNRE a pagar");
            OpcoesContabeisFrame tela = (OpcoesContabeisFrame) abrirPeloMenu(OpcoesContabeisFrame.class);
            // The check box is kept so it can be unticked and ticked again on the same screen.
            ContatoCheckBox contabilizar = (ContatoCheckBox) campo(tela, "chcContabilizar");
            emTela(main.getBtnNew()::doClick);
            emTela(() -> contabilizar.setSelected(true));
            contaNaUf(tela, "MG", contas.get(0));
            contaNaUf(tela, "PR", contas.get(1));
            contaNaUf(tela, "BA", contas.get(2));
            salvarPelaBarra(main, mensagens);
            id[0] = ((OpcoesContabeisFiscal) tela.getCurrentObject()).getIdentificador();
            // Three rows stored with Contabilizar ticked, one for each state given an account.
            assertEquals(3, contasDasUfs(id[0]).size(), mensagens.toString());

            emTela(main.getBtnEdit()::doClick);
            // Unticking Contabilizar, then saving, must drop every state row.
            emTela(() -> contabilizar.setSelected(false));
            salvarPelaBarra(main, mensagens);
            // Counts the rows with no filter on contabilizar, unlike contasDasUfs, so rows left
            // behind would still be counted.
            Number linhas = CoreBdUtil.getInstance().executeInTransaction(() -> (Number) CoreBdUtil.getInstance().getSession().createNativeQuery(
                    "select count(*) from opcoes_contabeis_gnreuf g join opcoes_contabeis_fiscal f on f.id_opcoes_contabeis_gnre = g.id_opcoes_contabeis_gnre"
                    + " where f.id_opcoes_contabeis_fiscal = :id").setParameter("id", id[0]).uniqueResult());
            assertEquals(0, linhas.intValue());
            emTela(main.getBtnEdit()::doClick);
            emTela(() -> contabilizar.setSelected(true));
            // MG gets the second account this time, so the check shows that a new row is written
            // and not an old one brought back.
            contaNaUf(tela, "MG", contas.get(1));
            salvarPelaBarra(main, mensagens);
            assertEquals(Arrays.asList("MG=" + contas.get(1).getIdentificador()), contasDasUfs(id[0]));

            OpcoesContabeisFrame reaberta = (OpcoesContabeisFrame) abrirPeloMenu(OpcoesContabeisFrame.class);
            List<String> comConta = new ArrayList<>();
            // Rows for states without an account are skipped. The state code is trimmed before it
            // is added to the list.
            for (Object o : ((ContatoTable) campo(reaberta, "tblPlanoContaUF")).getObjects()) {
                if (((OpcoesContabeisGNREUF) o).getPlanoConta() != null) {
                    comConta.add(((OpcoesContabeisGNREUF) o).getUnidadeFederativa().getSigla().trim());
                }
            }
            // Only MG has an account after opening again.
            assertEquals(Arrays.asList("MG"), comConta);
        } finally {
            respostas.interrupt();
            apagarOpcoesContabeis(id[0]);
            for (PlanoConta conta : contas) {
                Service.simpleDelete(new CoreBaseDAO(PlanoConta.class), conta);
            }
        }
    }

    /** The debit shift days typed on a payment condition's screen are saved with it. */
    @Test
    void condicaoPagamentoSalvaComOsDiasDeDeslocamento() throws Exception {
        CondicoesPagamentoFrame tela = new CondicoesPagamentoFrame();
        Object[] salvo = new Object[1];
        emTela(() -> {
            // Clearing the current object and the screen before newAction leaves no earlier values
            // behind.
            tela.setCurrentObject(null);
            tela.clearScreen();
            tela.newAction();
            ((ContatoTextField) campo(tela, "txtDescricao")).setText("Debito " + sufixo);
            ((AbstractButton) campo(tela, "chcTipoCondSaida")).setSelected(true);
            ((AbstractButton) campo(tela, "rdbCondicaoDiasFixos")).setSelected(true);
            ((ContatoIntegerTextField) campo(tela, "txtNumParcelas")).setInteger(1);
            ((ContatoIntegerTextField) campo(tela, "txtDiasDeslocamento")).setInteger(3);
            // The typed fields reach the record here, before the validity check and the save.
            tela.screenToCurrentObject();
            assertTrue(tela.isValidBeforeSave());
            salvo[0] = Service.simpleSave(tela.getDAO(), tela.getCurrentObject());
        });
        Long id = ((CondicoesPagamento) salvo[0]).getIdentificador();
        try {
            // The Hibernate session is cleared, so the find below reads the row from the database
            // rather than returning the cached instance.
            CoreBdUtil.getInstance().getSession().clear();
            // The three shift days typed must be the value stored.
            assertEquals(3, ((CondicoesPagamento) Service.simpleFindByPrimaryKey(tela.getDAO(), id, null, null)).getDiasDeslocamento());
        } finally {
            apagar(tela, id);
        }
    }

    /** An e-mail model opened and saved again keeps the date it was registered on. */
    @Test
    void modeloEmailSalvoDeNovoMantemADataDeCadastro() throws Exception {
        ModeloEmailFrame tela = new ModeloEmailFrame();
        // A fixed date in the past, so it cannot be confused with the current day set by a fresh
        // registration.
        Date cadastro = new GregorianCalendar(2020, 0, 15).getTime();
        ModeloEmail modelo = new ModeloEmail();
        modelo.setEmpresa(StaticObjects.getLogedEmpresa());
        modelo.setDataCadastro(cadastro);
        modelo.setDescricao("Aviso " + sufixo);
        modelo.setTituloEmail("Aviso");
        modelo.setModelo("Corpo do aviso");
        // Saved directly, so the registration date is set by the code rather than by the screen.
        Long id = ((ModeloEmail) Service.simpleSave(tela.getDAO(), modelo)).getIdentificador();
        try {
            // The record goes through the screen both ways (load, show, read back, save), as
            // opening and saving it again does.
            emTela(() -> {
                tela.clearScreen();
                tela.setCurrentObject(Service.simpleFindByPrimaryKey(tela.getDAO(), id, null, null));
                tela.currentObjectToScreen();
                tela.screenToCurrentObject();
                assertTrue(tela.isValidBeforeSave());
                Service.simpleSave(tela.getDAO(), tela.getCurrentObject());
            });
            // Cleared so the date is read from the database after the second save.
            CoreBdUtil.getInstance().getSession().clear();
            assertEquals(cadastro, ((ModeloEmail) Service.simpleFindByPrimaryKey(tela.getDAO(), id, null, null)).getDataCadastro());
        } finally {
            apagar(tela, id);
        }
    }

    /** Three analytic accounts (plan accounts, which no screen of the menu registers). */
    private static void contasAnaliticas(List<PlanoConta> contas, String descricao) throws Exception {
        // The accounts are added to the caller's list one by one, so an account saved before a
        // failure is still deleted by the caller's finally.
        for (int i = 0; i < 3; i++) {
            PlanoConta conta = new PlanoConta();
            conta.setDescricao(descricao + " " + i);
            // Marked with the integer value of the analytic constant, the kind the options' state
            // rows take.
            conta.setMarca(EnumConstSinteticoAnalitico.ANALITICO.getValueInt());
            contas.add((PlanoConta) Service.simpleSave(new CoreBaseDAO(PlanoConta.class), conta));
        }
    }

    /**
     * Deletes the saved options in one transaction; a null identifier or an already deleted row
     * leaves the database untouched.
     */
    private static void apagarOpcoesContabeis(Long id) throws Exception {
        if (id != null) {
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                OpcoesContabeisFiscal salvas = CoreBdUtil.getInstance().getSession().get(OpcoesContabeisFiscal.class, id);
                if (salvas != null) {
                    // The GNRE options' link back to these options is cleared and flushed, so that
                    // update reaches the database before the delete.
                    salvas.getOpcoesContabeisGNRE().setOpcoesContabeisFiscal(null);
                    CoreBdUtil.getInstance().getSession().flush();
                    CoreBdUtil.getInstance().getSession().delete(salvas);
                }
                // executeInTransaction takes a value-returning lambda, so null is returned.
                return null;
            });
        }
    }

    /**
     * Returns the first row of the state table whose state code equals the given one exactly.
     */
    private static OpcoesContabeisGNREUF linhaDaUf(OpcoesContabeisFrame tela, String uf) throws Exception {
        for (Object o : ((ContatoTable) campo(tela, "tblPlanoContaUF")).getObjects()) {
            if (uf.equals(((OpcoesContabeisGNREUF) o).getUnidadeFederativa().getSigla())) {
                return (OpcoesContabeisGNREUF) o;
            }
        }
        // AssertionError fails the calling test outright when the state has no row.
        throw new AssertionError("sem linha da UF " + uf);
    }

    /** The state's row's Pesquisar, the account taken in the finder. */
    private static void contaNaUf(OpcoesContabeisFrame tela, String uf, PlanoConta conta) throws Exception {
        // Looked up on each call, so it works for the first screen and for the one opened again.
        ContatoTable tabela = (ContatoTable) campo(tela, "tblPlanoContaUF");
        // Row index of the state's row, via equals on the row objects.
        int linha = tabela.getObjects().indexOf(linhaDaUf(tela, uf));
        // Column 4's cell editor is started on the event thread; its editor component is the
        // button that opens the finder.
        emTela(() -> tabela.editCellAt(linha, 4));
        // Only one account is taken in the finder, for that row.
        escolherNoFinder((AbstractButton) tabela.getEditorComponent(), Arrays.asList(conta));
    }

    /** The saved options' state rows, "UF=account" (SQL). */
    private static List<String> contasDasUfs(Long id) throws Exception {
        // Only rows of options with contabilizar = 1 are returned, ordered by the trimmed state
        // code in the first column.
        List<Object[]> linhas = CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession().createNativeQuery(
                "select trim(u.sigla), g.id_plano_conta from opcoes_contabeis_fiscal f join opcoes_contabeis_gnre n on n.id_opcoes_contabeis_gnre = f.id_opcoes_contabeis_gnre"
                + " join opcoes_contabeis_gnreuf g on g.id_opcoes_contabeis_gnre = n.id_opcoes_contabeis_gnre"
                + " join unidade_federativa u on u.id_unidade_federativa = g.id_unidade_federativa"
                + " where f.id_opcoes_contabeis_fiscal = :id and n.contabilizar = 1 order by 1").setParameter("id", id).getResultList());
        List<String> ret = new ArrayList<>();
        for (Object[] l : linhas) {
            // Joined into "UF=account", for example "SP=42" for SP linked to account 42.
            ret.add(l[0] + "=" + l[1]);
        }
        return ret;
    }

    /** The Reinf code that each NCM's row in ncm holds, in the list's order (0: none; null: no row). */
    private static List<Object> codigosDosNcms(List<Object> ncms) throws Exception {
        // One entry per NCM, in the order of ncms, so two NCMs always give a list of two.
        List<Object> ret = new ArrayList<>();
        for (Object n : ncms) {
            // Each NCM is read in its own transaction with a native query.
            Number codigo = (Number) CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                    .createNativeQuery("select coalesce(id_reinf_cod_atividade_economic, 0) from ncm where id_ncm = :id")
                    .setParameter("id", ((Ncm) n).getIdentificador()).uniqueResult());
            // Turned into long because the native query's numeric type depends on the database,
            // while the expected lists hold Long values.
            ret.add(codigo == null ? null : codigo.longValue());
        }
        return ret;
    }

    /** Clicks the button that opens a finder and takes these records in it. */
    private static void escolherNoFinder(AbstractButton botao, List escolhidos) throws Exception {
        // Posted with invokeLater, so the test thread is not held while the click's code waits for
        // the finder to close.
        SwingUtilities.invokeLater(botao::doClick);
        boolean[] escolhido = new boolean[1];
        // Polls every 100 ms, at most 300 times, about 30 seconds in all, until a shown finder is
        // found.
        for (int i = 0; i < 300 && !escolhido[0]; i++) {
            Thread.sleep(100);
            emTela(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof FinderFrame && w.isShowing()) {
                        // The finder's private selectedRecords is set to a copy of the chosen
                        // records before the window is disposed, so closing it hands them to the
                        // click's code.
                        Field f = FinderFrame.class.getDeclaredField("selectedRecords");
                        f.setAccessible(true);
                        f.set(w, new ArrayList<>(escolhidos));
                        w.dispose();
                        escolhido[0] = true;
                    }
                }
            });
        }
        // the click's own code goes on after the finder closes
        emTela(() -> { });
        // Fails when no finder was seen within the polling time.
        assertTrue(escolhido[0], "finder não aberto");
    }

    /**
     * The class is compared by name with each menu leaf's frame class. Every matching leaf is
     * dispatched to MenuDispatcher on the event thread.
     */
    private static Object abrirPeloMenu(Class tela) throws Exception {
        emTela(() -> {
            DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) ImagePanel.getInstance().getMenuTree().getModel().getRoot();
            for (DefaultMutableTreeNode n = raiz.getFirstLeaf(); n != null; n = n.getNextLeaf()) {
                NodoMenuTree nodo = (NodoMenuTree) n.getUserObject();
                if (tela.getName().equals(nodo.getNodo().getNodo().getFrameClass())) {
                    MenuDispatcher.getInstance().changeResource(nodo);
                }
            }
        });
        // TestStart.aguardarMensagens runs before the body panel is read.
        TestStart.aguardarMensagens();
        // The body panel's content is the screen just opened, cast by the caller.
        return MainFrame.getInstance().getBodyPanel().getContent();
    }

    /**
     * The message list is cleared, so a failure reports only dialogs raised by this save.
     */
    private static void salvarPelaBarra(MainFrame main, List<String> mensagens) throws Exception {
        mensagens.clear();
        emTela(main.getBtnConfirm()::doClick);
        // Waits at most 300 times 100 ms for the body panel's state to become 0 after Confirm.
        for (int i = 0; i < 300 && MainFrame.getInstance().getBodyPanel().getCurrentState() != 0; i++) {
            Thread.sleep(100);
        }
        // Fails with the collected dialog texts as its message when the state is still not 0.
        assertEquals(0, MainFrame.getInstance().getBodyPanel().getCurrentState(), mensagens.toString());
    }

    /** The user leaving a field: its focus listeners, in their order. */
    private static void sair(JComponent c) {
        // Each listener gets focusLost directly, so no real focus change or visible window is
        // needed.
        for (FocusListener l : c.getFocusListeners()) {
            l.focusLost(new FocusEvent(c, FocusEvent.FOCUS_LOST));
        }
    }

    /**
     * Runs until interrupted. Every 100 ms it scans the shown dialogs on the event thread and
     * answers the first JOptionPane in each with Yes.
     */
    private static void responderMensagens(List<String> mensagens) {
        while (!Thread.currentThread().isInterrupted()) {
            try {
                // An interrupt during the sleep throws InterruptedException, which the catch turns
                // into a return.
                Thread.sleep(100);
                SwingUtilities.invokeAndWait(() -> {
                    for (Window w : Window.getWindows()) {
                        if (w instanceof JDialog && w.isShowing()) {
                            JOptionPane pane = (JOptionPane) primeiro(w, JOptionPane.class);
                            if (pane != null) {
                                // The message is kept as text, so the tests can compare or print
                                // it.
                                mensagens.add(String.valueOf(pane.getMessage()));
                                // Setting the value answers the dialog as a click on Yes would.
                                pane.setValue(JOptionPane.YES_OPTION);
                            }
                        }
                    }
                });
            } catch (Exception ex) {
                // Any exception ends the thread, including the interrupt sent from each test's
                // finally.
                return;
            }
        }
    }

    /**
     * Depth-first search in child order; returns the first component of the given type, or null
     * when there is none.
     */
    private static Object primeiro(Container c, Class tipo) {
        for (Component filho : c.getComponents()) {
            // A matching child is returned itself; otherwise, if it is a container, the search
            // goes on inside it.
            Object o = tipo.isInstance(filho) ? filho : filho instanceof Container ? primeiro((Container) filho, tipo) : null;
            if (o != null) {
                return o;
            }
        }
        return null;
    }

    /** Types the pairs field/value (a text, a number or a found entity) into a new record of the screen and saves it as Salvar does. */
    private static Object salvar(BasePanel tela, Object... valores) throws Exception {
        // A holder lets the lambda on the event thread pass the saved object back.
        Object[] salvo = new Object[1];
        emTela(() -> {
            // With no current object and a cleared screen, newAction starts from a blank record.
            tela.setCurrentObject(null);
            tela.clearScreen();
            tela.newAction();
            // Values come in name/value pairs, so valores must have an even length, and each value
            // must fit its field's kind or the cast throws.
            for (int i = 0; i < valores.length; i += 2) {
                Object c = campo(tela, (String) valores[i]);
                // Search panels get the entity, double fields a Double, and any other field must
                // be a ContatoTextField taking a String.
                if (c instanceof SearchEntityFrame) {
                    ((SearchEntityFrame) c).setCurrentObject(valores[i + 1]);
                } else if (c instanceof ContatoDoubleTextField) {
                    ((ContatoDoubleTextField) c).setDouble((Double) valores[i + 1]);
                } else {
                    ((ContatoTextField) c).setText((String) valores[i + 1]);
                }
            }
            // The typed values reach the record only through this copy, before validation and the
            // save.
            tela.screenToCurrentObject();
            if (!tela.isValidBeforeSave()) {
                // A refused record fails the caller through the exception that emTela passes on.
                throw new IllegalStateException("the screen refused the record");
            }
            // Saved straight through the screen's DAO; the returned object carries the identifier.
            salvo[0] = Service.simpleSave(tela.getDAO(), tela.getCurrentObject());
        });
        return salvo[0];
    }

    /**
     * The record is read again by key with the screen's DAO and then deleted.
     */
    private static void apagar(BasePanel tela, Long id) throws Exception {
        Service.simpleDelete(tela.getDAO(), Service.simpleFindByPrimaryKey(tela.getDAO(), id, null, null));
    }

    /**
     * On the representative screen a commission split of 33.4, 33.3 and 33.3 per cent,
     * which closes at 100 per cent, passes the split's check.
     */
    @Test
    void comissaoDoRepresentanteEmTercosFechaEmCem() throws Exception {
        // The screen is built but not shown; only the three fields and the check are used.
        RepresentanteFrame tela = new RepresentanteFrame();
        boolean[] valida = new boolean[1];
        emTela(() -> {
            ((ContatoDoubleTextField) campo(tela, "txtComissaoFaturamento")).setDouble(33.4);
            ((ContatoDoubleTextField) campo(tela, "txtComissaoPagamento")).setDouble(33.3);
            ((ContatoDoubleTextField) campo(tela, "txtComissaoVencimento")).setDouble(33.3);
            // isValidComissao is private, so it is reached by reflection and called on the event
            // thread.
            Method m = RepresentanteFrame.class.getDeclaredMethod("isValidComissao");
            m.setAccessible(true);
            // The three values add up to 100 in decimal, but a double holds neither 33.3 nor 33.4
            // exactly, so the sum the check sees is only close to 100.
            valida[0] = (Boolean) m.invoke(tela);
        });
        assertTrue(valida[0]);
    }

    /**
     * Obs Faturamento from its node, Novo, and the container quantity, customs clearance and
     * container number buttons of the import process: each writes its own token.
     */
    @Test
    void botoesDoProcessoImportacaoEscrevemSeuToken() throws Exception {
        // The same answering-thread setup, stopped in finally.
        List<String> mensagens = new CopyOnWriteArrayList<>();
        Thread respostas = new Thread(() -> responderMensagens(mensagens));
        respostas.setDaemon(true);
        respostas.start();
        try {
            ObsFaturamentoFrame tela = (ObsFaturamentoFrame) abrirPeloMenu(ObsFaturamentoFrame.class);
            // Novo on the main toolbar opens a new observation, so the token buttons act on an
            // editable record.
            emTela(MainFrame.getInstance().getBtnNew()::doClick);
            // Kept once and reused for all three buttons.
            ContatoTextComponent conteudo = (ContatoTextComponent) campo(tela, "txtConteudo");
            List<String> tokens = new ArrayList<>();
            for (String botao : new String[]{"btnQtdContainer", "btnNomeDembaracoAduaneiro", "btnNrContainer"}) {
                emTela(() -> {
                    // The content is emptied before each click, so the text read afterwards is
                    // that button's token alone.
                    conteudo.setText("");
                    ((AbstractButton) campo(tela, botao)).doClick();
                    // Read on the event thread right after the click, so the token is captured
                    // before the next button's turn.
                    tokens.add(conteudo.getText());
                });
            }
            // Cancel leaves the new observation unsaved, so nothing has to be deleted.
            emTela(MainFrame.getInstance().getBtnCancel()::doClick);
            // The tokens are compared in the order the buttons were clicked.
            assertEquals(Arrays.asList("@processo importacao qtd container@", "@processo importacao nome desembaraco aduaneiro@",
                    "@processo importacao nr container@"), tokens);
        } finally {
            respostas.interrupt();
        }
    }

    /**
     * Like Runnable, but allowed to throw checked exceptions, which emTela passes back to the
     * calling thread.
     */
    private interface Passo {
        void executar() throws Exception;
    }

    /**
     * Runs the step on the event dispatch thread and waits for it. Must not be called from that
     * thread, where invokeAndWait itself throws.
     */
    private static void emTela(Passo passo) throws Exception {
        // A holder for an exception thrown inside the step, since the Runnable cannot throw
        // checked exceptions.
        Exception[] erro = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                passo.executar();
            } catch (Exception ex) {
                // Only Exception is caught. An Error such as a failed assertion escapes the
                // Runnable, and invokeAndWait reports it as an InvocationTargetException.
                erro[0] = ex;
            }
        });
        if (erro[0] != null) {
            // Thrown again on the calling thread, so failures inside the step fail the test there.
            throw erro[0];
        }
    }

    /**
     * Searches the runtime class and then each superclass for a declared field with the name,
     * private ones included, and returns its value.
     */
    private static Object campo(Object o, String nome) throws Exception {
        // The subclass is searched first, so a field it declares hides one of the same name
        // further up.
        for (Class c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(nome);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException ex) {
                // declared further up
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new NoSuchFieldException(nome);
    }
}
