package mentor.gui.frame;

import static mentor.gui.frame.BaseTelasTest.campo;
import static mentor.gui.frame.BaseTelasTest.clicar;
import static mentor.gui.frame.BaseTelasTest.naTela;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.constants.enums.paramcentroestoque.EnumConstParamCenEstEntSai;
import com.touchcomp.basementor.model.vo.BloqueioMovimentoBancario;
import com.touchcomp.basementor.model.vo.BloqueioMovimentoBancarioConta;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ConciliacaoBancaria;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.ItemConciliacaoMovimento;
import com.touchcomp.basementor.model.vo.ParamCentroEstoque;
import com.touchcomp.basementor.model.vo.ParamCentroEstoqueUsuario;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;
import com.touchcomp.basementor.model.vo.TransferenciaContaValor;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.UsuarioBasico;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import mentor.auxmain.TestStart;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.auxiliar.ShowErrorMsgLogFrame;
import mentor.gui.frame.contabilidadefinanceira.bloqueiomovbancario.BloqueioMovBancarioFrame;
import mentor.gui.frame.estoque.produto.ProdutoFrame;
import mentor.gui.frame.estoque.transferenciaestoque.TransferenciaEstoqueFrame;
import mentor.gui.frame.financeiro.conciliacaobancaria.ConciliacaoBancariaFrame;
import mentor.gui.frame.financeiro.transferenciacontavalor.TransferenciaContaValorFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.LinkClass;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Session;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Value and stock transfers and the bank reconciliation, typed on their screens opened from the
 * menu and saved with the main window's toolbar (needs a display). Message boxes are answered Yes
 * and their text kept.
 */
@Timeout(300)
class TransferenciasConciliacaoTest {

    private static final List<String> mensagens = new CopyOnWriteArrayList<>();
    // the file that the next file chooser gets
    private static volatile File arquivo;
    // the records that the next finder returns
    private static volatile List<?> escolhidos;

    @BeforeAll
    static void iniciar() throws Exception {
        TestStart.logar();
        SwingUtilities.invokeAndWait(MainFrame::getInstance);
        Thread t = new Thread(TransferenciasConciliacaoTest::responderMensagens);
        t.setDaemon(true);
        t.start();
    }

    /**
     * A transfer from the seeded bank account to the seeded "Caixa" saves its debit and credit
     * movements, each with the company (read through the account's branch).
     */
    @Test
    void transferenciaParaOCaixaGeraOsMovimentosComAEmpresa() throws Exception {
        Long id = transferir(conta("Itaú 1234-5 / 12345-6"), conta("Caixa"), 100.0, new Date());
        assertEquals(Collections.nCopies(2, StaticObjects.getLogedEmpresa()),
                hql("select m.empresa from MovimentoBancario m where m.transferenciaValor.identificador = :id", id));
    }

    /**
     * A transfer saved with two own cheques, then, after Novo on the same
     * screen, another with its own cheque: each keeps its own cheques.
     */
    @Test
    void novaTransferenciaNaoLevaOsChequesDaAnterior() throws Exception {
        BasePanel frame = abrirDoMenu(TransferenciaContaValorFrame.class);
        int nr = (int) (System.nanoTime() % 100000000);
        Long primeira = transferir(frame, conta("Itaú 1234-5 / 12345-6"), conta("Caixa"), 100.0, new Date(), nr, nr + 1);
        Long segunda = transferir(frame, conta("Itaú 1234-5 / 12345-6"), conta("Caixa"), 100.0, new Date(), nr + 2);
        String hql = "select c.numero from TransferenciaContaValor t join t.cheque c where t.identificador = :id order by c.numero";
        assertEquals(Arrays.asList(nr, nr + 1), hql(hql, primeira), "mensagens: " + mensagens);
        assertEquals(Arrays.asList(nr + 2), hql(hql, segunda));
    }

    /**
     * A saved transfer shown again, Editar, its value changed, Salvar: its debit and
     * credit are the same bank movements as before, with the new value.
     */
    @Test
    void transferenciaEditadaMantemSeusMovimentos() throws Exception {
        Long id = transferir(conta("Itaú 1234-5 / 12345-6"), conta("Caixa"), 100.0, new Date());
        String hql = "select m.identificador from MovimentoBancario m where m.transferenciaValor.identificador = :id order by m.identificador";
        List antes = hql(hql, id);
        Object salva = new CoreBaseDAO(TransferenciaContaValor.class).findByPrimaryKey(id);
        naTela(() -> {
            MenuDispatcher.gotToResource(LinkClass.newInstance(TransferenciaContaValorFrame.class).setCurrentObject(salva));
            return null;
        });
        BasePanel tela = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
        clicar(MainFrame.getInstance().getBtnEdit());
        naTela(() -> {
            ((ContatoDoubleTextField) campo(tela, "txtvalor")).setDouble(120.0);
            return null;
        });
        clicar(MainFrame.getInstance().getBtnConfirm());
        assertEquals(antes, hql(hql, id), "mensagens: " + mensagens);
        assertEquals(Arrays.asList(120.0, 120.0), hql("select m.valor from MovimentoBancario m where m.transferenciaValor.identificador = :id", id));
    }

    /**
     * A stock transfer of two items typed and saved, then found again, shows both items with
     * their quantities in its items table.
     */
    @Test
    void transferenciaDeEstoqueAchadaMostraOsDoisItens() throws Exception {
        Produto parafuso = produto("PARAFUSO");
        Produto porca = produto("PORCA");
        BasePanel frame = digitarTransferencia(centro("Origem"), centro("Destino"), parafuso, 30.0, porca, 15.0);
        clicar(MainFrame.getInstance().getBtnConfirm());
        Object salva = new CoreBaseDAO(TransferenciaCentroEstoque.class)
                .findByPrimaryKey(((TransferenciaCentroEstoque) frame.getCurrentObject()).getIdentificador());
        // found again as the go-to-record link of the menu shows a record
        naTela(() -> {
            MenuDispatcher.gotToResource(LinkClass.newInstance(TransferenciaEstoqueFrame.class).setCurrentObject(salva));
            return null;
        });
        ContatoTable itens = campo(campo(MainFrame.getInstance().getBodyPanel().getContent(), "pnlItemTransfEstFrame"), "tblItens");
        List<Object> quantidades = naTela(() -> {
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < itens.getRowCount(); i++) {
                l.add(itens.getValueAt(i, 4));
            }
            return l;
        });
        quantidades.sort(null);
        assertEquals(Arrays.asList(15.0, 30.0), quantidades);
    }

    /**
     * A saved transfer of two items found again, Editar, the item shown removed with the items
     * toolbar's Excluir (Yes), Salvar: saved, the other item left with its grade row.
     */
    @Test
    void itemRemovidoDaTransferenciaSalvaSaiDoBanco() throws Exception {
        BasePanel frame = digitarTransferencia(centro("Origem"), centro("Destino"), produto("PARAFUSO"), 30.0, produto("PORCA"), 15.0);
        clicar(MainFrame.getInstance().getBtnConfirm());
        Long id = ((TransferenciaCentroEstoque) frame.getCurrentObject()).getIdentificador();
        Object salva = new CoreBaseDAO(TransferenciaCentroEstoque.class).findByPrimaryKey(id);
        naTela(() -> {
            MenuDispatcher.gotToResource(LinkClass.newInstance(TransferenciaEstoqueFrame.class).setCurrentObject(salva));
            return null;
        });
        BasePanel item = campo(MainFrame.getInstance().getBodyPanel().getContent(), "pnlItemTransfEstFrame");
        clicar(MainFrame.getInstance().getBtnEdit());
        clicar(((ContatoToolbarItens) campo(item, "toolbarItens")).getBtnDelete());
        clicar(MainFrame.getInstance().getBtnConfirm());
        assertEquals(Arrays.asList(1L), hql("select count(g) from GradeItemTransfCentroEstoque g"
                + " where g.itemTransfCentroEst.transfCentroEstoque.identificador = :id", id), "mensagens: " + mensagens);
        // saved: the screen left the edit
        assertTrue(naTela(() -> MainFrame.getInstance().getBtnNew().isEnabled()), "mensagens: " + mensagens);
    }

    /**
     * A transfer into a centre whose parameters allow only another user: Salvar shows the refusal
     * and saves nothing; with the logged user allowed too, the same transfer saves.
     */
    @Test
    void usuarioRecusadoNoCentroNaoSalvaATransferencia() throws Exception {
        Produto parafuso = produto("PARAFUSO");
        CentroEstoque destino = centro("Restrito");
        // a user as its screen registers it, with its person
        UsuarioBasico basico = new UsuarioBasico();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("ALMOXARIFE");
        basico.setPessoa(salvar(pessoa));
        basico = salvar(basico);
        Usuario outro = new Usuario();
        outro.setUsuarioBasico(basico);
        outro.setAtivo((short) 1);
        ParamCentroEstoque param = new ParamCentroEstoque();
        param.setDescricao("RESTRITO");
        param.setEmpresa(StaticObjects.getLogedEmpresa());
        param.setCentroEstoque(destino);
        param.setTipoParamEntSai(EnumConstParamCenEstEntSai.AMBOS.value);
        param.setUsuarios(new ArrayList<>(Arrays.asList(usuario(param, salvar(outro)))));
        param = salvar(param);
        digitarTransferencia(centro("Origem"), destino, parafuso, 5.0);
        String hql = "select count(t) from TransferenciaCentroEstoque t where t.destino.identificador = :id";

        clicar(MainFrame.getInstance().getBtnConfirm());
        assertTrue(mensagens.contains("Usuário não possui permissão para movimentação neste centro de estoque"), "mensagens: " + mensagens);
        assertEquals(Arrays.asList(0L), hql(hql, destino.getIdentificador()));

        Long id = param.getIdentificador();
        // the logged user added on the event thread, as the parameters' screen adds it: its session
        // has read the parameters
        naTela(() -> {
            ParamCentroEstoque p = (ParamCentroEstoque) new CoreBaseDAO(ParamCentroEstoque.class).findByPrimaryKey(id);
            p.getUsuarios().add(usuario(p, StaticObjects.getUsuario()));
            return salvar(p);
        });
        clicar(MainFrame.getInstance().getBtnConfirm());
        assertEquals(Arrays.asList(1L), hql(hql, destino.getIdentificador()), "mensagens: " + mensagens);
        // the other classes' screens take the logged user's stock centre from its parameters
        new CoreBaseDAO(ParamCentroEstoque.class).delete(new CoreBaseDAO(ParamCentroEstoque.class).findByPrimaryKey(id));
    }

    /**
     * A bank block of the seed's two value accounts saved on Bloqueio Mov Bancario; shown again as
     * after a new start, Editar, the Caixa row removed with the screen's button (Yes), Salvar: the
     * Caixa row is gone from the database.
     */
    @Test
    void contaRemovidaDoBloqueioSaiDoBanco() throws Exception {
        BasePanel frame = abrirDoMenu(BloqueioMovBancarioFrame.class);
        clicar(MainFrame.getInstance().getBtnNew());
        naTela(() -> {
            // a block before every movement of the other tests
            ((ContatoDateTextField) campo(frame, "txtDataFinal")).setCurrentDate(new GregorianCalendar(1990, 0, 1).getTime());
            return null;
        });
        escolhidos = Arrays.asList(conta("Itaú 1234-5 / 12345-6"), conta("Caixa"));
        clicar(campo(frame, "btnPesquisarContas"));
        clicar(MainFrame.getInstance().getBtnConfirm());
        Long id = ((BloqueioMovimentoBancario) frame.getCurrentObject()).getIdentificador();
        try {
            Object salvo = new CoreBaseDAO(BloqueioMovimentoBancario.class).findByPrimaryKey(id);
            naTela(() -> {
                MenuDispatcher.gotToResource(LinkClass.newInstance(BloqueioMovBancarioFrame.class).setCurrentObject(salvo));
                return null;
            });
            BasePanel tela = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
            clicar(MainFrame.getInstance().getBtnEdit());
            ContatoTable contas = campo(tela, "tblContas");
            naTela(() -> {
                int caixa = contas.getObjects().indexOf(contas.getObjects().stream()
                        .filter(c -> ((BloqueioMovimentoBancarioConta) c).getContaValores().getDescricao().equals("Caixa")).findFirst().get());
                contas.setRowSelectionInterval(caixa, caixa);
                return null;
            });
            clicar(campo(tela, "btnRemoverContas"));
            clicar(MainFrame.getInstance().getBtnConfirm());
            assertEquals(Arrays.asList("Itaú 1234-5 / 12345-6"), hql("select c.contaValores.descricao from BloqueioMovimentoBancarioConta c"
                    + " where c.bloqueioMovBancario.identificador = :id", id), "mensagens: " + mensagens);
        } finally {
            new CoreBaseDAO(BloqueioMovimentoBancario.class).delete(new CoreBaseDAO(BloqueioMovimentoBancario.class).findByPrimaryKey(id));
        }
    }

    /**
     * A statement with one (150,00) of the day's two credits (150,00 and 300,00): the matched
     * statement line unticked, Salvar is refused; ticked again, and the 300,00 movement ticked by
     * hand, Salvar asks about the divergent totals and, answered Yes, saves both movements
     * reconciled.
     */
    @Test
    void conciliadoMarcadoEDesmarcadoAMao() throws Exception {
        Date dia = new GregorianCalendar(2000, 0, 1 + (int) (System.nanoTime() % 9000)).getTime();
        transferir(conta("Caixa"), conta("Itaú 1234-5 / 12345-6"), 150.0, dia);
        transferir(conta("Caixa"), conta("Itaú 1234-5 / 12345-6"), 300.0, dia);
        File ofx = File.createTempFile("extrato", ".ofx");
        ofx.deleteOnExit();
        Files.write(ofx.toPath(), ("OFXHEADER:100\n<OFX><BANKTRANLIST><STMTTRN><TRNTYPE>CREDIT<DTPOSTED>"
                + new SimpleDateFormat("yyyyMMdd").format(dia) + "<TRNAMT>150.00<MEMO>DEPOSITO</STMTTRN></BANKTRANLIST></OFX>").getBytes());
        BasePanel frame = abrirDoMenu(ConciliacaoBancariaFrame.class);
        clicar(MainFrame.getInstance().getBtnNew());
        naTela(() -> {
            ((ContatoDateTextField) campo(frame, "txtDataInicial")).setCurrentDate(dia);
            ((ContatoDateTextField) campo(frame, "txtDataFinal")).setCurrentDate(dia);
            ((SearchEntityFrame) campo(frame, "pnlContaValor")).setAndShowCurrentObject(conta("Itaú 1234-5 / 12345-6"));
            return null;
        });
        arquivo = ofx;
        clicar(campo(frame, "btnPesquisarArquivo"));
        ContatoTable extrato = campo(frame, "tblItensExtrato");
        ContatoTable movimentos = campo(frame, "tblItensMovimento");
        int linha300 = naTela(() -> movimentos.getObjects().indexOf(movimentos.getObjects().stream()
                .filter(i -> ((ItemConciliacaoMovimento) i).getMovimentoBancario().getValor() == 300.0).findFirst().get()));

        clicarMarca(extrato, 0);
        clicar(MainFrame.getInstance().getBtnConfirm());
        assertTrue(mensagens.stream().anyMatch(m -> m.startsWith("Existem movimentos do extrato do dia")), "mensagens: " + mensagens);
        clicarMarca(extrato, 0);
        clicarMarca(movimentos, linha300);
        clicar(MainFrame.getInstance().getBtnConfirm());
        assertTrue(mensagens.stream().anyMatch(m -> m.contains("divergente do total de Credito")), "mensagens: " + mensagens);
        assertEquals(Arrays.asList((short) 1, (short) 1), hql("select i.conciliado from ItemConciliacaoMovimento i"
                + " where i.conciliacaoBancariaDia.conciliacaoBancaria.identificador = :id",
                ((ConciliacaoBancaria) frame.getCurrentObject()).getIdentificador()));
    }

    /**
     * Clicks the reconciled tick box of the row, as the user does.
     */
    private static void clicarMarca(ContatoTable tabela, int linha) throws Exception {
        naTela(() -> {
            assertTrue(tabela.editCellAt(linha, 2), "a marca de conciliado não se edita");
            ((AbstractButton) tabela.getEditorComponent()).doClick();
            return null;
        });
    }

    private static Long transferir(ContaValores origem, ContaValores destino, double valor, Date dia) throws Exception {
        return transferir(abrirDoMenu(TransferenciaContaValorFrame.class), origem, destino, valor, dia);
    }

    /**
     * Novo on the transfer screen, the transfer typed with own cheques of 10,00 of the numbers
     * given (each confirmed on the cheque tab's toolbar), Salvar.
     */
    private static Long transferir(BasePanel frame, ContaValores origem, ContaValores destino, double valor, Date dia, Integer... cheques) throws Exception {
        clicar(MainFrame.getInstance().getBtnNew());
        naTela(() -> {
            ((SearchEntityFrame) campo(frame, "pnlContaOrigem")).setAndShowCurrentObject(origem);
            ((SearchEntityFrame) campo(frame, "pnlContaDestino")).setAndShowCurrentObject(destino);
            ((ContatoDateTextField) campo(frame, "txtDataTransferencia")).setCurrentDate(dia);
            ((ContatoDoubleTextField) campo(frame, "txtvalor")).setDouble(valor);
            ((JTextComponent) campo(campo(frame, "pnlHistorico"), "txtComplementoHistorico")).setText("Transferencia de teste");
            // the value accounts have no ledger account
            ((AbstractButton) campo(frame, "chcNaoContabilizar")).setSelected(true);
            BasePanel pnlCheques = campo(frame, "pnlChequeProprio");
            for (Integer numero : cheques) {
                ((ContatoToolbarItens) campo(pnlCheques, "contatoToolbarItens1")).getBtnNew().doClick();
                ((ContatoIntegerTextField) campo(pnlCheques, "txtNumero")).setInteger(numero);
                ((ContatoDoubleTextField) campo(pnlCheques, "txtValor")).setDouble(10.0);
                ((ContatoToolbarItens) campo(pnlCheques, "contatoToolbarItens1")).getBtnConfirm().doClick();
            }
            return null;
        });
        clicar(MainFrame.getInstance().getBtnConfirm());
        assertNotNull(frame.getCurrentObject(), "mensagens: " + mensagens);
        return ((TransferenciaContaValor) frame.getCurrentObject()).getIdentificador();
    }

    /**
     * The transfer screen with the centres and the items typed (each a product found by its code
     * and the quantity of its first grade, confirmed on the items toolbar), not saved.
     */
    private static BasePanel digitarTransferencia(CentroEstoque origem, CentroEstoque destino, Object... itens) throws Exception {
        BasePanel frame = abrirDoMenu(TransferenciaEstoqueFrame.class);
        BasePanel item = campo(frame, "pnlItemTransfEstFrame");
        ContatoToolbarItens barra = campo(item, "toolbarItens");
        clicar(MainFrame.getInstance().getBtnNew());
        naTela(() -> {
            ((SearchEntityFrame) campo(frame, "pnlCentroOrigem")).setAndShowCurrentObject(origem);
            ((SearchEntityFrame) campo(frame, "pnlCentroDestino")).setAndShowCurrentObject(destino);
            for (int i = 0; i < itens.length; i += 2) {
                barra.getBtnNew().doClick();
                SearchEntityFrame produto = campo(item, "pnlProduto");
                JTextComponent codigo = campo(produto, "txtIdentificador");
                codigo.setText(String.valueOf(((Produto) itens[i]).getIdentificador()));
                produto.focusLost(new FocusEvent(codigo, FocusEvent.FOCUS_LOST));
                ((ContatoTable) campo(item, "tblGradeItem")).setValueAt(itens[i + 1], 0, 7);
                barra.getBtnConfirm().doClick();
            }
            return null;
        });
        return frame;
    }

    /**
     * A product of one colour and a single lot, typed on the product screen.
     */
    private static Produto produto(String nome) throws Exception {
        BasePanel frame = abrirDoMenu(ProdutoFrame.class);
        Object un = new CoreBaseDAO(UnidadeMedida.class).findByCriteria("sigla", "UN", 0, "identificador", true).get(0);
        clicar(MainFrame.getInstance().getBtnNew());
        naTela(() -> {
            ((JTextComponent) campo(frame, "txtNome")).setText(nome + " " + System.nanoTime());
            ((SearchEntityFrame) campo(frame, "pnlUnidadeMedida")).setAndShowCurrentObject(un);
            ((AbstractButton) campo(frame, "chcLoteUnico")).setSelected(true);
            ((JTextComponent) campo(frame, "txtCor")).setText("AZUL");
            ((AbstractButton) campo(frame, "btnAdicionarCor")).doClick();
            return null;
        });
        clicar(MainFrame.getInstance().getBtnConfirm());
        return (Produto) frame.getCurrentObject();
    }

    /**
     * A stock centre of the company; no screen of the menu registers one.
     */
    private static CentroEstoque centro(String nome) throws Exception {
        Object id = CoreBdUtil.getInstance().executeInTransaction(() -> {
            Session s = CoreBdUtil.getInstance().getSession();
            Object novo = s.createSQLQuery("select next value for hibernate_sequence from rdb$database").uniqueResult();
            s.createSQLQuery("insert into centro_estoque (id_centro_estoque, descricao, ativo, tipo_centro_estoque,"
                    + " tipo_est_proprio_terceiros, id_empresa) values (:id, :descricao, 1, 0, 0, :empresa)")
                    .setParameter("id", novo).setParameter("descricao", nome + " " + System.nanoTime())
                    .setParameter("empresa", StaticObjects.getLogedEmpresa().getIdentificador()).executeUpdate();
            return novo;
        });
        return (CentroEstoque) new CoreBaseDAO(CentroEstoque.class).findByPrimaryKey(((Number) id).longValue());
    }

    private static ParamCentroEstoqueUsuario usuario(ParamCentroEstoque param, Usuario usuario) {
        ParamCentroEstoqueUsuario u = new ParamCentroEstoqueUsuario();
        u.setParamCentroEstoque(param);
        u.setUsuario(usuario);
        return u;
    }

    private static ContaValores conta(String descricao) throws Exception {
        return (ContaValores) new CoreBaseDAO(ContaValores.class).findByCriteria("descricao", descricao, 0, "identificador", true).get(0);
    }

    private static List hql(String hql, Object id) {
        return new CoreBaseDAO(ContaValores.class).executeHQL(Collections.singletonMap("id", id), hql);
    }

    private static <T> T salvar(T vo) throws Exception {
        return (T) new CoreBaseDAO(vo.getClass()).saveOrUpdate(vo);
    }

    private static BasePanel abrirDoMenu(Class<?> classe) throws Exception {
        return (BasePanel) BaseTelasTest.abrirDoMenu(classe.getName()).getContent();
    }

    /**
     * Answers each message box (Yes) and closes each error box, keeping their texts; gives the
     * file chooser the file set in arquivo.
     */
    private static void responderMensagens() {
        JOptionPane[] vista = new JOptionPane[1];
        while (true) {
            try {
                Thread.sleep(100);
                SwingUtilities.invokeAndWait(() -> {
                    for (Window w : Window.getWindows()) {
                        JOptionPane pane = w.isShowing() ? primeiro(w, JOptionPane.class) : null;
                        JFileChooser chooser = w.isShowing() && arquivo != null ? primeiro(w, JFileChooser.class) : null;
                        if (w instanceof FinderFrame && w.isShowing() && escolhidos != null) {
                            // the records looked for are the ones chosen
                            try {
                                Field f = FinderFrame.class.getDeclaredField("selectedRecords");
                                f.setAccessible(true);
                                f.set(w, new ArrayList<>(escolhidos));
                            } catch (ReflectiveOperationException ex) {
                                throw new IllegalStateException(ex);
                            }
                            escolhidos = null;
                            w.dispose();
                        } else if (w instanceof ShowErrorMsgLogFrame && w.isShowing()) {
                            mensagens.add(primeiro(w, JLabel.class).getText().replaceAll("<[^>]+>", ""));
                            w.dispose();
                        } else if (chooser != null) {
                            chooser.setSelectedFile(arquivo);
                            arquivo = null;
                            chooser.approveSelection();
                        } else if (pane != null && pane == vista[0]) {
                            // answered when seen the second time: a box that has just shown still
                            // resets its value
                            mensagens.add(String.valueOf(pane.getMessage()));
                            pane.setValue(JOptionPane.YES_OPTION);
                        } else if (pane != null) {
                            vista[0] = pane;
                        }
                    }
                });
            } catch (Exception ex) {
                return;
            }
        }
    }

    private static <T> T primeiro(Container c, Class<T> tipo) {
        for (Component filho : c.getComponents()) {
            T t = tipo.isInstance(filho) ? (T) filho : filho instanceof Container ? primeiro((Container) filho, tipo) : null;
            if (t != null) {
                return t;
            }
        }
        return null;
    }
}
