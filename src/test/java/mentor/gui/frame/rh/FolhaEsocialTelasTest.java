/*
 * UI tests that drive the payroll and eSocial screens like a user and then check what reached the
 * database: payroll items and salary advances, FGTS, the proventos/descontos listing, health and
 * safety records, lots, payroll closing, rural acquisition, legal processes, admission parameters
 * and consigned events. Most tests seed what they need with CoreBaseDAO, open a screen with abrir,
 * press MainFrame's toolbar buttons and set private widgets found with campo inside naTela. They
 * then clear the session and query the stored rows. A daemon thread started once for the class
 * answers every finder window with whatever procurado holds, and records error frames and
 * option-pane texts in MENSAGENS, which each assertion message prints. So procurado must be set
 * before the click that opens a finder, and MENSAGENS is emptied before each test.
 */
package mentor.gui.frame.rh;

import static mentor.gui.frame.rh.DecimoTerceiroEAfastamentoTelasTest.abrir;
import static mentor.gui.frame.rh.DecimoTerceiroEAfastamentoTelasTest.campo;
import static mentor.gui.frame.rh.DecimoTerceiroEAfastamentoTelasTest.colaborador;
import static mentor.gui.frame.rh.DecimoTerceiroEAfastamentoTelasTest.escolher;
import static mentor.gui.frame.rh.DecimoTerceiroEAfastamentoTelasTest.naTela;
import static mentor.gui.frame.rh.DecimoTerceiroEAfastamentoTelasTest.primeiro;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoOcorrenciaEvtColaborador;
import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.CadastroEventoConsignado;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.EsocAmbienteTrabalho;
import com.touchcomp.basementor.model.vo.EsocCadastroEstabelcimento;
import com.touchcomp.basementor.model.vo.EsocCadastroLotacaoTributaria;
import com.touchcomp.basementor.model.vo.EsocCadastroMedicoResponsavel;
import com.touchcomp.basementor.model.vo.EsocCategoriaTrabalhador;
import com.touchcomp.basementor.model.vo.EsocCondicoesAmbientaisTrabalho;
import com.touchcomp.basementor.model.vo.EsocEvento;
import com.touchcomp.basementor.model.vo.EsocFechamentoFolha;
import com.touchcomp.basementor.model.vo.EsocMonSaudeDadosExame;
import com.touchcomp.basementor.model.vo.EsocMonitoramentoSaude;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.EsocProcedimentosDiagnosticos;
import com.touchcomp.basementor.model.vo.EsocResultadoAso;
import com.touchcomp.basementor.model.vo.EsocTipoExameOcupacional;
import com.touchcomp.basementor.model.vo.EstadoCivil;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.IdentificacaoAmbienteEsocial;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.ItemSaneamentoDadosColaborador;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.ParametrizacaoEventosAdmissao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ReinfAquisicaoProdRural;
import com.touchcomp.basementor.model.vo.Sindicato;
import com.touchcomp.basementor.model.vo.TabelaProcessosEsoc;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementor.model.vo.TipoEventoAdmissao;
import com.touchcomp.basementor.model.vo.TipoSalario;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import mentor.auxmain.TestStart;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.auxiliar.ShowErrorMsgLogFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pessoas.colaborador.ColaboradorFrame;
import mentor.gui.frame.pessoas.colaborador.EventoColaboradorFrame;
import mentor.gui.frame.pessoas.pessoa.PessoaFrame;
import mentor.gui.frame.rh.aberturaperiodo.AberturaPeriodoFrame;
import mentor.gui.frame.rh.aquisicaoprodrural.EsocAquisicaoProducaoRuralFrame;
import mentor.gui.frame.rh.atestado.LancamentoAtestadoFrame;
import mentor.gui.frame.rh.cadastroprocessojudicial.TabelaProcessosEsocFrame;
import mentor.gui.frame.rh.colaborador.ParametrizacaoEventosAdmissaoFrame;
import mentor.gui.frame.rh.evento.CadastroEventoConsignadoFrame;
import mentor.gui.frame.rh.evento.EventoFrame;
import mentor.gui.frame.rh.eventosesocial.EventosAlteracaoColaboradorESocialPanel;
import mentor.gui.frame.rh.eventosesocial.EventosRetificacaoEsocialPanel;
import mentor.gui.frame.rh.eventosesocial.LoteEventosEsocialFrame;
import mentor.gui.frame.rh.eventosesocial.TipoEventoEsocialColaboradorFrame;
import mentor.gui.frame.rh.eventosesocial.fechamentofolha.EsocFechamentoFolhaFrame;
import mentor.gui.frame.rh.horariotrabalho.HorarioTrabalhoFrame;
import mentor.gui.frame.rh.manutencaoaddsalario.ManutencaoAdiantamentoSalarioFrame;
import mentor.gui.frame.rh.movimentofolha.ItemMovimentoFolhaFrame;
import mentor.gui.frame.rh.movimentofolha.MovimentoFolhaFrame;
import mentor.gui.frame.rh.qualificacaocadastral.saneamentodadoscolaborador.SaneamentoDadosColaboradorFrame;
import mentor.gui.frame.rh.relatorios.ListagemProventosDescontosFrame;
import mentor.gui.frame.rh.sesmt.esoccondicoesambientaistrabalho.EsocCondAmbTrabAtividFrame;
import mentor.gui.frame.rh.sesmt.esoccondicoesambientaistrabalho.EsocCondAmbTrabFatRiscoFrame;
import mentor.gui.frame.rh.sesmt.esoccondicoesambientaistrabalho.EsocCondicoesAmbientaisTrabalhoFrame;
import mentor.gui.frame.rh.sesmt.esocmonitoramentosaude.EsocMonSaudeDadosExameFrame;
import mentor.gui.frame.rh.sesmt.esocmonitoramentosaude.EsocMonitoramentoSaudeFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The payroll's items and salary advance and the eSocial's health and safety records, lots and
 * payroll closing, each screen opened from its menu node.
 */
@Timeout(300)
class FolhaEsocialTelasTest {

    /**
     * Texts seen by the responder thread and read by the test thread. A copy-on-write list lets
     * both threads touch it without locking. Assertion messages append it so a failure shows what
     * the screens said.
     */
    private static final List<String> MENSAGENS = new CopyOnWriteArrayList<>();
    /**
     * Random number from 0 to 999999, appended to every name and description the tests type, so
     * records from different runs against the same database can be told apart, e.g. "Admissao
     * 48213".
     */
    private static final String SUFIXO = String.valueOf(new Random().nextInt(1000000));
    /**
     * The record the responder hands to any finder that opens. It is volatile because the test
     * thread writes it and the responder thread reads it every 150 ms.
     */
    private static volatile Object procurado;
    /**
     * Polling thread created in logar and interrupted in pararRespondedor.
     */
    private static Thread respondedor;

    /**
     * Logs in through TestStart before any screen is opened, then starts the responder. Every test
     * relies on this session and on the responder being up.
     */
    @BeforeAll
    static void logar() throws Exception {
        TestStart.logar();
        // The loop runs until interrupted. Each pass inspects every open window once through
        // naTela.
        respondedor = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    // Polls every 150 ms. An interrupt while sleeping throws InterruptedException,
                    // which the catch below turns into the end of the thread.
                    Thread.sleep(150);
                    naTela(() -> {
                        // Walks every window the JVM knows of, so finders, error frames and
                        // dialogs opened by any screen are seen.
                        for (Window w : Window.getWindows()) {
                            if (w.isShowing() && w instanceof FinderFrame) {
                                // the record looked for is the one chosen
                                Field f = FinderFrame.class.getDeclaredField("selectedRecords");
                                // selectedRecords is private in FinderFrame, so it is opened up by
                                // reflection before it is written.
                                f.setAccessible(true);
                                // The finder's selection becomes a one-element list holding
                                // procurado. Disposing it next makes the screen read that list as
                                // if the user had picked the row.
                                f.set(w, new ArrayList<>(Arrays.asList(procurado)));
                                // Closing the finder releases the screen that opened it, so the
                                // test's click can go on.
                                w.dispose();
                            } else if (w.isShowing() && w instanceof ShowErrorMsgLogFrame) {
                                // The text of the error frame's first JLabel, as primeiro finds
                                // it, is kept for assertion messages, and the frame is closed so
                                // it blocks nothing.
                                MENSAGENS.add(primeiro((JDialog) w, JLabel.class).getText());
                                w.dispose();
                            }
                            // Any other showing dialog is searched for a JOptionPane. Windows that
                            // are not dialogs, or are not showing, give null.
                            JOptionPane p = w.isShowing() && w instanceof JDialog ? primeiro((JDialog) w, JOptionPane.class) : null;
                            // UNINITIALIZED_VALUE means the pane has not been answered yet.
                            // Checking it keeps a pane that is still closing from being recorded
                            // twice on the next 150 ms pass.
                            if (p != null && p.getValue() == JOptionPane.UNINITIALIZED_VALUE) {
                                MENSAGENS.add(String.valueOf(p.getMessage()));
                                // Every question is answered yes, so confirmations such as "save?"
                                // or "generate?" go ahead without a person.
                                p.setValue(JOptionPane.YES_OPTION);
                            }
                        }
                        // naTela needs a returned value. The loop has nothing to return.
                        return null;
                    });
                } catch (Exception ex) {
                    // Any failure, an interrupt included, ends the responder silently. Later
                    // finders and dialogs would then stay open until the test's timeout.
                    return;
                }
            }
        });
        // A daemon thread does not keep the JVM alive if pararRespondedor is never reached.
        respondedor.setDaemon(true);
        respondedor.start();
    }

    @BeforeEach
    void esquecerMensagens() {
        // Texts from an earlier test would otherwise show up in this test's assertion messages,
        // and would make contains checks such as "Evento já Gerado" pass by accident.
        MENSAGENS.clear();
    }

    @AfterAll
    static void pararRespondedor() {
        // Ends the responder's loop. If it is sleeping, the sleep throws and the catch returns.
        respondedor.interrupt();
    }

    /**
     * A prize event typed on Evento as a user leaves it (its eSocial rubric kind chosen), on
     * Helena's record at 400.00: on her payroll's Item Movimento Folha the event's code brings it,
     * Confirmar lists it and Salvar saves the item with the payroll's net recalculated.
     */
    @Test
    void itemAdicionadoAFolhaPeloCodigoDoEvento() throws Exception {
        // Calculation type of payroll kind 0: the row with the lowest identifier, as tipoCalculo
        // picks it.
        TipoCalculo folha = tipoCalculo((short) 0);
        // The event is made through the Evento screen with formula "@valor_evento@". The value
        // therefore comes from the employee's record, 400.0 below.
        TipoCalculoEvento premio = eventoDigitado("Premio produtividade " + SUFIXO, "@valor_evento@", folha);
        // colaborador builds the employee with 0L as its second argument.
        Colaborador helena = colaborador("Helena Premio " + SUFIXO, 0L);
        EventoColaborador doRegistro = new EventoColaborador();
        doRegistro.setColaborador(helena);
        doRegistro.setTipoCalculoEvento(premio);
        doRegistro.setValor(400.0);
        doRegistro.setAtivo((short) 1);
        // The employee's event is stored active with value 400.0. The item screen later finds it
        // from the event's code.
        new CoreBaseDAO(EventoColaborador.class).saveOrUpdate(doRegistro);
        AberturaPeriodo abertura = new AberturaPeriodo();
        abertura.setEmpresa(StaticObjects.getLogedEmpresa());
        abertura.setTipoCalculo(folha);
        // GregorianCalendar counts months from zero, so month index 11 is the last month of the
        // year. The opening covers days 1 to 31 and pays on day 20.
        abertura.setDataInicio(new GregorianCalendar(2026, 11, 1).getTime());
        abertura.setDataFinal(new GregorianCalendar(2026, 11, 31).getTime());
        abertura.setDataPagamento(new GregorianCalendar(2026, 11, 20).getTime());
        // An empty payroll for the employee in that opening. The item list starts empty so the
        // screen's new item is the only one.
        MovimentoFolha mov = new MovimentoFolha();
        mov.setAberturaPeriodo(abertura);
        mov.setColaborador(helena);
        mov.setEmpresa(StaticObjects.getLogedEmpresa());
        mov.setItensMovimentoFolha(new ArrayList<>());
        // The opening holds its payroll and the payroll points back at the opening, so saving the
        // opening stores both.
        abertura.setMovimentoFolha(new ArrayList<>(Arrays.asList(mov)));
        // The saved instance is kept because its payroll is the one the finder must return.
        abertura = (AberturaPeriodo) new CoreBaseDAO(AberturaPeriodo.class).saveOrUpdate(abertura);
        // When Pesquisar opens its finder, the responder selects this payroll.
        procurado = abertura.getMovimentoFolha().get(0);

        MovimentoFolhaFrame tela = (MovimentoFolhaFrame) abrir(MovimentoFolhaFrame.class);
        // The items panel is the frame's private field pnlItens.
        ItemMovimentoFolhaFrame itens = (ItemMovimentoFolhaFrame) campo(tela, "pnlItens");
        boolean confirmado = naTela(() -> {
            // Pesquisar loads the payroll through the responder, and Editar opens it. Items can
            // only be added while the record is being edited.
            MainFrame.getInstance().getBtnFind().doClick();
            MainFrame.getInstance().getBtnEdit().doClick();
            itens.getToolbarItensBasicButtons1().newAction();
            // digitar sets the code and fires the screen's own focus-lost listeners, which is how
            // the item panel looks up the event by its code.
            digitar(campo(itens, "txtCodEvento"), premio.getEvento().getCodigo());
            // confirmAction's boolean is whether the item was accepted into the list. It is
            // returned so the test fails here if the panel refused it.
            return itens.getToolbarItensBasicButtons1().confirmAction();
        });
        assertTrue(confirmado, "mensagens: " + MENSAGENS);
        naTela(() -> {
            // Salvar stores the payroll together with its new item.
            MainFrame.getInstance().getBtnConfirm().doClick();
            return null;
        });
        // Clearing the session drops cached objects, so the query below reads what the database
        // holds.
        CoreBdUtil.getInstance().getSession().clear();
        // uniqueResult expects exactly one item for this employee. A second item would throw
        // instead of returning.
        Object[] salvo = (Object[]) CoreBdUtil.getInstance().getSession().createQuery("select i.valor, m.vrSalarioLiquido from ItemMovimentoFolha i"
                + " join i.movimentoFolha m where m.colaborador = :c").setParameter("c", helena).uniqueResult();
        assertNotNull(salvo, "mensagens: " + MENSAGENS);
        // The item's value is the 400.0 on the employee's record, within 0.001.
        assertEquals(400.0, (Double) salvo[0], 0.001);
        // Only a positive net is required. With a single 400.0 proventos item and no discounts
        // typed, any positive result shows the net was recalculated on save.
        assertTrue((Double) salvo[1] > 0.0, "liquido: " + salvo[1]);
    }

    /**
     * An employee typed on Colaborador with her salary advance by percentage at 40 %, which
     * Editar and Salvar keep; Manutencao Adiantamento Salario changes the percentage employees to
     * 35 %; with the advance event on her record, the period opening "Adiantamento Salarial" with
     * Criar/Reprocessar Folha and Salvar pays her 35 % of the salary.
     */
    @Test
    void adiantamentoSalarialPeloPercentualDigitadoNoColaborador() throws Exception {
        // An employee typed on Colaborador with a 5000.00 salary and a salary advance of the kind
        // "Percentual" at 40.
        Colaborador c = colaboradorDigitado("Igor Adiantamento " + SUFIXO, "Percentual", 40.0);
        naTela(() -> {
            // Editar and Salvar on the employee just saved. The stored advance must survive a
            // second save through the screen.
            MainFrame.getInstance().getBtnEdit().doClick();
            MainFrame.getInstance().getBtnConfirm().doClick();
            return null;
        });
        // A null identifier means the first save did not happen. MENSAGENS then says why.
        assertNotNull(c.getIdentificador(), "mensagens: " + MENSAGENS);
        // adiantamento reads the stored kind and figure: kind 0 with 40.0 for a percentage
        // advance.
        assertEquals(Arrays.asList((short) 0, 40.0), adiantamento(c));

        ManutencaoAdiantamentoSalarioFrame manutencao = (ManutencaoAdiantamentoSalarioFrame) abrir(ManutencaoAdiantamentoSalarioFrame.class);
        naTela(() -> {
            // Novo starts a maintenance record. The percentage radio and 35.0 make it change
            // percentage advances to 35, with month index 10 and day 20 as the change date.
            MainFrame.getInstance().getBtnNew().doClick();
            ((ContatoTextField) campo(manutencao, "txtDescricao")).setText("Adiantamento de 35 " + SUFIXO);
            ((AbstractButton) campo(manutencao, "rdbPercentual")).doClick();
            ((ContatoDoubleTextField) campo(manutencao, "txtValorAjuste")).setDouble(35.0);
            ((ContatoDateTextField) campo(manutencao, "txtDataAlteracao")).setCurrentDate(new GregorianCalendar(2026, 10, 20).getTime());
            ((AbstractButton) campo(manutencao, "btnBuscarColaborador")).doClick();
            // btnBuscarColaborador loads the employees before Salvar, so the save applies the new
            // percentage to them, this employee included.
            MainFrame.getInstance().getBtnConfirm().doClick();
            return null;
        });
        // The employee keeps kind 0 and now holds 35.0 instead of 40.0.
        assertEquals(Arrays.asList((short) 0, 35.0), adiantamento(c), "mensagens: " + MENSAGENS);
        // The advance payroll of month index 11 pays 35 % of the 5000.00 salary: 0.35 × 5000 =
        // 1750.0, as the only item.
        assertEquals(Arrays.asList(1750.0), adiantamentoPago(c, 11), "mensagens: " + MENSAGENS);
    }

    /**
     * An employee with her salary advance by value, 600.00; Manutencao Adiantamento
     * Salario by value with an ajuste of 10 % and no rounding chosen saves her 660.00, her advance
     * plus the ajuste, not the 60.00 of the ajuste alone.
     */
    @Test
    void adiantamentoPorValorSemArredondamentoSomaOAjuste() throws Exception {
        // An advance of the kind "Valor" with 600.0 as an amount, not a percentage.
        Colaborador c = colaboradorDigitado("Igor Ajuste " + SUFIXO, "Valor", 600.0);
        assertNotNull(c.getIdentificador(), "mensagens: " + MENSAGENS);
        // The employee is made inactive in the finally block whether the check passes or not.
        try {
            ManutencaoAdiantamentoSalarioFrame manutencao = (ManutencaoAdiantamentoSalarioFrame) abrir(ManutencaoAdiantamentoSalarioFrame.class);
            naTela(() -> {
                // A by-value maintenance with 10 typed as the adjustment and no rounding option
                // touched.
                MainFrame.getInstance().getBtnNew().doClick();
                ((ContatoTextField) campo(manutencao, "txtDescricao")).setText("Ajuste de 10 " + SUFIXO);
                ((AbstractButton) campo(manutencao, "rdbValor")).doClick();
                ((ContatoDoubleTextField) campo(manutencao, "txtValorAjuste")).setDouble(10.0);
                ((ContatoDateTextField) campo(manutencao, "txtDataAlteracao")).setCurrentDate(new GregorianCalendar(2026, 10, 20).getTime());
                ((AbstractButton) campo(manutencao, "btnBuscarColaborador")).doClick();
                // As in the percentage test, btnBuscarColaborador picks up the by-value employees
                // before Salvar.
                MainFrame.getInstance().getBtnConfirm().doClick();
                return null;
            });
            // 600.00 plus 10 % of it gives 600 + 60 = 660.0, checked within 0.001. The adjustment
            // alone, 60.0, fails this check.
            assertEquals(660.0, (Double) adiantamento(c).get(1), 0.001, "mensagens: " + MENSAGENS);
        } finally {
            // inactive, so that later searches by value leave her out
            CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                    .createQuery("update Colaborador c set c.ativo = 0 where c.identificador = :id").setParameter("id", c.getIdentificador()).executeUpdate());
        }
    }

    /**
     * An employee typed on Colaborador with her salary advance by value, 600.00: the advance
     * opening of 10/2026 pays her 600.00, not 600 % of her salary.
     */
    @Test
    void adiantamentoSalarialPeloValorDigitadoNoColaborador() throws Exception {
        // A by-value advance of 600.0 on a 5000.00 salary.
        Colaborador c = colaboradorDigitado("Helena Adiantamento " + SUFIXO, "Valor", 600.0);
        // Month index 9 is used so this opening does not meet the one at index 11 from the
        // percentage test. Exactly one item of 600.0 is expected, not 600 % of 5000 = 30000.0.
        assertEquals(Arrays.asList(600.0), adiantamentoPago(c, 9), "mensagens: " + MENSAGENS);
    }

    /**
     * A salary event typed on Evento with FGTS incidence and an allowance of 100.00 without it on
     * an employee's record; the payroll opening of 08/2026 with the employee added and Salvar store
     * her FGTS base, 5000.00, and 8 % of it.
     */
    @Test
    void folhaDaAberturaGuardaBaseEValorDoFgts() throws Exception {
        // Calculation type of payroll kind 0, shared by both events below.
        TipoCalculo folha = tipoCalculo((short) 0);
        // The employee gets null as the advance kind and 0.0 as its figure, so no advance is
        // involved.
        Colaborador c = colaboradorDigitado("Helena FGTS " + SUFIXO, null, 0.0);
        // The salary event has formula "@salario@" with incidence column 3 ticked on its
        // calculation-type row. The allowance has formula "100" with no columns ticked.
        for (TipoCalculoEvento t : new TipoCalculoEvento[]{eventoDigitado("Salario FGTS " + SUFIXO, "@salario@", folha, 3),
            eventoDigitado("Ajuda de custo " + SUFIXO, "100", folha)}) {
            // Each event is linked to the employee and stored active, so the payroll built by the
            // opening calculates both.
            EventoColaborador e = new EventoColaborador();
            e.setColaborador(c);
            e.setTipoCalculoEvento(t);
            e.setAtivo((short) 1);
            new CoreBaseDAO(EventoColaborador.class).saveOrUpdate(e);
        }
        // Opens the period-opening screen. Its add-employee button is answered by the responder.
        AberturaPeriodoFrame abertura = (AberturaPeriodoFrame) abrir(AberturaPeriodoFrame.class);
        // Set before the add button is pressed, so any finder the button opens returns this
        // employee.
        procurado = c;
        naTela(() -> {
            MainFrame.getInstance().getBtnNew().doClick();
            ((ContatoComboBox) campo(abertura, "cmbTipoCalculo")).setSelectedItem(folha);
            // The period is typed with digitar, so the screen's focus-lost listeners react as
            // after typing. Month index 7, paid on day 5 of month index 8.
            digitar(campo(abertura, "txtPeriodoApuracao"), new GregorianCalendar(2026, 7, 1).getTime());
            ((ContatoDateTextField) campo(abertura, "txtDataPagamento")).setCurrentDate(new GregorianCalendar(2026, 8, 5).getTime());
            ((AbstractButton) campo(abertura, "chcPersonalizarPesquisa")).doClick();
            ((AbstractButton) campo(abertura, "btnAdicionarColaborador")).doClick();
            MainFrame.getInstance().getBtnConfirm().doClick();
            return null;
        });
        CoreBdUtil.getInstance().getSession().clear();
        // uniqueResult expects one payroll for the employee. The employee is new, so only this
        // opening's payroll is hers.
        Object[] fgts = (Object[]) CoreBdUtil.getInstance().getSession().createQuery("select m.bcFgtsSalario, m.vrFgtsSalario from MovimentoFolha m"
                + " where m.colaborador = :c").setParameter("c", c).uniqueResult();
        assertNotNull(fgts, "mensagens: " + MENSAGENS);
        // The FGTS base is the 5000.00 salary only: the 100.00 allowance has no incidence ticked.
        // The value is 8 % of it, 0.08 × 5000 = 400.0.
        assertEquals(Arrays.asList("5000.0", 400.0), Arrays.asList(fgts));
    }

    /**
     * An employee's advance payroll (2.345,67) and salary payroll (5.123,45) of a month: Listagem
     * Proventos Descontos of her with "Folha de Pagamento" prints the salary payroll's item only.
     */
    @Test
    void listagemProventosDescontosSoDoTipoDeFolhaEscolhido() throws Exception {
        // An employee made by colaborador with 0L, as in the other payroll tests.
        Colaborador c = colaborador("Helena Listagem " + SUFIXO, 0L);
        // Any event serves, since the listing is checked only by the values printed. The one with
        // the lowest identifier is used.
        TipoCalculoEvento evento = (TipoCalculoEvento) CoreBdUtil.getInstance().getSession().createQuery("from TipoCalculoEvento t order by t.identificador")
                .setMaxResults(1).uniqueResult();
        // A random year from 2100 to 2899. Openings from different runs are then unlikely to share
        // a month.
        int ano = 2100 + new Random().nextInt(800);
        // Each row holds a calculation type, the item's value and the opening's index: the advance
        // type (kind 4) with 2345.67 and index 1, then the payroll type (kind 0) with 5123.45 and
        // index 2.
        for (Object[] folha : new Object[][]{{tipoCalculo((short) 4), 2345.67, (short) 1}, {tipoCalculo((short) 0), 5123.45, (short) 2}}) {
            AberturaPeriodo abertura = new AberturaPeriodo();
            abertura.setEmpresa(StaticObjects.getLogedEmpresa());
            abertura.setTipoCalculo((TipoCalculo) folha[0]);
            // Month index 2, days 1 to 31, in the random year, for both openings.
            abertura.setDataInicio(new GregorianCalendar(ano, 2, 1).getTime());
            abertura.setDataFinal(new GregorianCalendar(ano, 2, 31).getTime());
            abertura.setIndice((Short) folha[2]);
            MovimentoFolha mov = new MovimentoFolha();
            mov.setAberturaPeriodo(abertura);
            mov.setColaborador(c);
            mov.setEmpresa(StaticObjects.getLogedEmpresa());
            // Each payroll gets its own employee event, saved first, so the item refers to a
            // stored row.
            EventoColaborador e = new EventoColaborador();
            e.setColaborador(c);
            e.setTipoCalculoEvento(evento);
            ItemMovimentoFolha item = new ItemMovimentoFolha();
            item.setMovimentoFolha(mov);
            item.setEventoColaborador((EventoColaborador) new CoreBaseDAO(EventoColaborador.class).saveOrUpdate(e));
            item.setValor((Double) folha[1]);
            mov.setItensMovimentoFolha(new ArrayList<>(Arrays.asList(item)));
            abertura.setMovimentoFolha(new ArrayList<>(Arrays.asList(mov)));
            // Saving the opening stores its payroll and the payroll's single item.
            new CoreBaseDAO(AberturaPeriodo.class).saveOrUpdate(abertura);
        }
        ListagemProventosDescontosFrame tela = (ListagemProventosDescontosFrame) abrir(ListagemProventosDescontosFrame.class);
        // The print panel is a private field of the screen. Its own widgets are reached through it
        // with campo.
        Object impressao = campo(tela, "printReportPanel1");
        // The report is looked for in the JVM's temporary folder.
        File pasta = new File(System.getProperty("java.io.tmpdir"));
        // Files already in the folder are noted, so only reports written by this print are read.
        List<File> antes = Arrays.asList(pasta.listFiles());
        naTela(() -> {
            ((AbstractButton) campo(tela, "chkColaborador")).doClick();
            ((AutoCompleteSearchColaboradorEntityFrame) campo(tela, "pnlColaborador")).setAndShowCurrentObject(c);
            ((ContatoComboBox) campo(tela, "cmbTipoCalculoFolha")).setSelectedItem(tipoCalculo((short) 0));
            ((ContatoComboBox) campo(impressao, "cmbOpcoes")).setSelectedIndex(5);
            ((AbstractButton) campo(impressao, "btnImprimir")).doClick();
            return null;
        });
        String impresso = "";
        // Only new files named Mentordoc*.html are read, as UTF-8, and joined. Files that were
        // already there add an empty string.
        for (File f : pasta.listFiles((d, n) -> n.startsWith("Mentordoc") && n.endsWith(".html"))) {
            impresso += antes.contains(f) ? "" : new String(Files.readAllBytes(f.toPath()), "UTF-8");
        }
        // The amount is formatted with the default locale's separators, e.g. "5,123.45" under an
        // English locale or "5.123,45" under a Brazilian one, and must appear in the report.
        assertTrue(impresso.contains(new DecimalFormat("#,##0.00").format(5123.45)), "mensagens: " + MENSAGENS + "; impresso: " + impresso);
        // The advance payroll's 2345.67 must be absent, since only payroll kind 0 was chosen.
        assertTrue(!impresso.contains(new DecimalFormat("#,##0.00").format(2345.67)), impresso);
    }

    /**
     * Esoc Condicoes Ambientais Trabalho of an employee: a working environment and a doctor
     * picked, two activities and two risk factors confirmed in their sub-panels, Salvar, then
     * "Gerar Evento": the record with its rows and its S-2240 pre-event.
     */
    @Test
    void condicoesAmbientaisComAtividadesEFatoresDeRiscoSalvasComS2240() throws Exception {
        // The employee whose working conditions are recorded.
        Colaborador c = colaborador("Helena Ambiente " + SUFIXO, 0L);
        // An empty working environment is saved so the finder can return a stored record.
        EsocAmbienteTrabalho ambiente = (EsocAmbienteTrabalho) new CoreBaseDAO(EsocAmbienteTrabalho.class).saveOrUpdate(new EsocAmbienteTrabalho());
        EsocCadastroMedicoResponsavel medico = medico();
        // The activities and risk-factor sub-panels are private fields of this screen, fetched
        // once before typing.
        EsocCondicoesAmbientaisTrabalhoFrame tela = (EsocCondicoesAmbientaisTrabalhoFrame) abrir(EsocCondicoesAmbientaisTrabalhoFrame.class);
        EsocCondAmbTrabAtividFrame atividades = (EsocCondAmbTrabAtividFrame) campo(tela, "esocCondAmbTrabAtividFrame");
        EsocCondAmbTrabFatRiscoFrame fatores = (EsocCondAmbTrabFatRiscoFrame) campo(tela, "esocCondAmbTrabFatRiscoFrame");
        EsocCondicoesAmbientaisTrabalho salvo = naTela(() -> {
            MainFrame.getInstance().getBtnNew().doClick();
            ((ContatoDateTextField) campo(tela, "txtDataInicio")).setCurrentDate(new GregorianCalendar(2026, 1, 1).getTime());
            ((AutoCompleteSearchColaboradorEntityFrame) campo(tela, "pnlColaborador")).setAndShowCurrentObject(c);
            // Set just before the search button, so the finder it opens returns the environment.
            // It is changed to the doctor before that search.
            procurado = ambiente;
            ((AbstractButton) campo(tela, "btnPesquisarAmbienteTrabalho")).doClick();
            ((JTextComponent) campo(tela, "txtDescricaoAtividades")).setText("Operacao de maquinas");
            // Two activities, each with Novo, text and Confirmar in the sub-panel's toolbar. A
            // refused confirm fails inside naTela with the messages attached.
            for (String a : new String[]{"Solda", "Pintura"}) {
                ((ContatoToolbarItens) campo(atividades, "toolbar")).newAction();
                ((ContatoTextField) campo(atividades, "txtAtividade")).setText(a);
                assertTrue(((ContatoToolbarItens) campo(atividades, "toolbar")).confirmAction(), "mensagens: " + MENSAGENS);
            }
            // Two risk-factor codes added the same way as the activities.
            for (String f : new String[]{"01.01.001", "02.01.001"}) {
                ((ContatoToolbarItens) campo(fatores, "toolbar")).newAction();
                ((ContatoTextField) campo(fatores, "txtFatorRisco")).setText(f);
                assertTrue(((ContatoToolbarItens) campo(fatores, "toolbar")).confirmAction(), "mensagens: " + MENSAGENS);
            }
            // escolher selects the "0" entries of both protection-equipment combos.
            escolher((ContatoComboBox) campo(tela, "cmbUtilizaEpc"), "0");
            escolher((ContatoComboBox) campo(tela, "cmbUtilizaEpi"), "0");
            // The second search returns the doctor made by medico.
            procurado = medico;
            ((AbstractButton) campo(tela, "btnPesquisarMedicoResponsavel")).doClick();
            ((JTextComponent) campo(tela, "txtDescricaoMetodologia")).setText("Avaliacao quantitativa");
            MainFrame.getInstance().getBtnConfirm().doClick();
            // "Gerar Evento" runs after Salvar, on the record just stored.
            opcao(tela, "Gerar Evento");
            return (EsocCondicoesAmbientaisTrabalho) tela.getCurrentObject();
        });
        assertNotNull(salvo.getIdentificador(), "mensagens: " + MENSAGENS);
        CoreBdUtil.getInstance().getSession().clear();
        // The record is read again from the database, with the session cleared, so its collections
        // are the stored rows.
        EsocCondicoesAmbientaisTrabalho lido = CoreBdUtil.getInstance().getSession().get(EsocCondicoesAmbientaisTrabalho.class, salvo.getIdentificador());
        assertEquals(2, lido.getEsocCondAmbTrabAtivid().size());
        assertEquals(2, lido.getEsocCondAmbTrabFatRisco().size());
        // Exactly one pre-event hangs off the record, and its event type code must be "S-2240".
        assertEquals(1, lido.getPreEventosEsocial().size(), "mensagens: " + MENSAGENS);
        assertEquals("S-2240", lido.getPreEventosEsocial().get(0).getTipoEventoEsocial().getCodigo());
    }

    /**
     * Esoc Monitoramento Saude of an employee with two exams, Salvar and at once "Gerar Evento":
     * its S-2220 pre-event.
     */
    @Test
    void monitoramentoSaudeGeraS2220LogoDepoisDeSalvo() throws Exception {
        Colaborador c = colaborador("Igor Exames " + SUFIXO, 0L);
        // medico stores a new doctor. The same one fills both doctor panels below.
        EsocCadastroMedicoResponsavel medico = medico();
        // Two empty diagnostic procedures are saved, one for each exam row.
        EsocProcedimentosDiagnosticos[] procedimentos = {
            (EsocProcedimentosDiagnosticos) new CoreBaseDAO(EsocProcedimentosDiagnosticos.class).saveOrUpdate(new EsocProcedimentosDiagnosticos()),
            (EsocProcedimentosDiagnosticos) new CoreBaseDAO(EsocProcedimentosDiagnosticos.class).saveOrUpdate(new EsocProcedimentosDiagnosticos())};
        EsocMonitoramentoSaudeFrame tela = (EsocMonitoramentoSaudeFrame) abrir(EsocMonitoramentoSaudeFrame.class);
        // The exams sub-panel is a private field of the screen.
        EsocMonSaudeDadosExameFrame exames = (EsocMonSaudeDadosExameFrame) campo(tela, "esocMonSaudeDadosExameFrame");
        EsocMonitoramentoSaude salvo = naTela(() -> {
            // The first entry of each combo is taken: exam type, ASO result, exam order and
            // results indication. Only that the record can be saved matters here.
            MainFrame.getInstance().getBtnNew().doClick();
            ((AutoCompleteSearchColaboradorEntityFrame) campo(tela, "pnlColaborador")).setAndShowCurrentObject(c);
            ((ContatoComboBox) campo(tela, "cmbTipoExameOcupacional")).setSelectedIndex(0);
            ((ContatoDateTextField) campo(tela, "txtDataEmissaoAso")).setCurrentDate(new GregorianCalendar(2026, 1, 10).getTime());
            ((ContatoComboBox) campo(tela, "cmbResultadoAso")).setSelectedIndex(0);
            ((SearchEntityFrame) campo(tela, "pnlEsocCadastroMedicoResponsavel")).setAndShowCurrentObject(medico);
            ((SearchEntityFrame) campo(tela, "pnlMedicoResponsavelPcmso")).setAndShowCurrentObject(medico);
            // One exam row per procedure, each dated on day 9 of month index 1, the day before the
            // ASO day 10.
            for (EsocProcedimentosDiagnosticos p : procedimentos) {
                ((ContatoToolbarItens) campo(exames, "toolbarItensBasicButtons")).newAction();
                ((ContatoDateTextField) campo(exames, "txtDataExame")).setCurrentDate(new GregorianCalendar(2026, 1, 9).getTime());
                ((SearchEntityFrame) campo(exames, "pnlProcDiagnostico")).setAndShowCurrentObject(p);
                ((ContatoComboBox) campo(exames, "cmbOrdemExame")).setSelectedIndex(0);
                ((ContatoComboBox) campo(exames, "cmbIndicacaoResultados")).setSelectedIndex(0);
                // A refused row stops the test here with the messages attached.
                assertTrue(((ContatoToolbarItens) campo(exames, "toolbarItensBasicButtons")).confirmAction(), "mensagens: " + MENSAGENS);
            }
            MainFrame.getInstance().getBtnConfirm().doClick();
            // "Gerar Evento" right after Salvar, with no search in between, on the object the
            // screen still holds.
            opcao(tela, "Gerar Evento");
            return (EsocMonitoramentoSaude) tela.getCurrentObject();
        });
        assertNotNull(salvo.getIdentificador(), "mensagens: " + MENSAGENS);
        CoreBdUtil.getInstance().getSession().clear();
        EsocMonitoramentoSaude lido = CoreBdUtil.getInstance().getSession().get(EsocMonitoramentoSaude.class, salvo.getIdentificador());
        // Both exam rows are stored, and one pre-event with code "S-2220".
        assertEquals(2, lido.getEsocMonSaudeDadosExame().size());
        assertEquals(1, lido.getPreEventosEsocial().size(), "mensagens: " + MENSAGENS);
        assertEquals("S-2220", lido.getPreEventosEsocial().get(0).getTipoEventoEsocial().getCodigo());
    }

    /**
     * An employee's health monitoring found on Esoc Monitoramento Saude, "Gerar Evento", then
     * Editar, the ASO date changed, Salvar: the record keeps its S-2220, and "Gerar Evento" says
     * that the event is already made.
     */
    @Test
    void monitoramentoSaudeEditadoGuardaSeuS2220() throws Exception {
        EsocCadastroMedicoResponsavel medico = medico();
        // The monitoring record is built in code with a single exam. The test then only drives
        // search, event generation and editing on the screen.
        EsocMonitoramentoSaude m = new EsocMonitoramentoSaude();
        m.setEmpresa(StaticObjects.getLogedEmpresa());
        m.setColaborador(colaborador("Igor Editado " + SUFIXO, 0L));
        // The exam type with codigo "1" and the first ASO result stored are used.
        m.setEsocTipoExameOcupacional((EsocTipoExameOcupacional) new CoreBaseDAO(EsocTipoExameOcupacional.class).findByCriteriaUniqueResult("codigo", "1", 0));
        m.setDataEmissaoAso(new GregorianCalendar(2026, 1, 10).getTime());
        m.setEsocResultadoAso((EsocResultadoAso) new CoreBaseDAO(EsocResultadoAso.class).findAll().get(0));
        m.setEsocCadastroMedicoResponsavel(medico);
        m.setMedicoResponsavelPcmso(medico);
        EsocMonSaudeDadosExame exame = new EsocMonSaudeDadosExame();
        exame.setEsocMonitoramentoSaude(m);
        exame.setEsocProcedimentosDiagnosticos((EsocProcedimentosDiagnosticos) new CoreBaseDAO(EsocProcedimentosDiagnosticos.class)
                .saveOrUpdate(new EsocProcedimentosDiagnosticos()));
        m.setEsocMonSaudeDadosExame(new ArrayList<>(Arrays.asList(exame)));
        // The saved record is what Pesquisar's finder returns through the responder.
        procurado = new CoreBaseDAO(EsocMonitoramentoSaude.class).saveOrUpdate(m);
        EsocMonitoramentoSaudeFrame tela = (EsocMonitoramentoSaudeFrame) abrir(EsocMonitoramentoSaudeFrame.class);
        naTela(() -> {
            // Pesquisar, then "Gerar Evento" makes the first S-2220. Editar, a new ASO day (12
            // instead of 10) and Salvar follow, then a second "Gerar Evento" on the edited record.
            MainFrame.getInstance().getBtnFind().doClick();
            opcao(tela, "Gerar Evento");
            MainFrame.getInstance().getBtnEdit().doClick();
            ((ContatoDateTextField) campo(tela, "txtDataEmissaoAso")).setCurrentDate(new GregorianCalendar(2026, 1, 12).getTime());
            MainFrame.getInstance().getBtnConfirm().doClick();
            opcao(tela, "Gerar Evento");
            return null;
        });
        // TestStart.aguardarMensagens is called before the database is read, so the screen's
        // messages arrive first.
        TestStart.aguardarMensagens();
        CoreBdUtil.getInstance().getSession().clear();
        EsocMonitoramentoSaude lido = CoreBdUtil.getInstance().getSession().get(EsocMonitoramentoSaude.class, m.getIdentificador());
        // The edit was saved: the ASO date is now day 12 of month index 1.
        assertEquals(new GregorianCalendar(2026, 1, 12).getTime(), lido.getDataEmissaoAso(), "mensagens: " + MENSAGENS);
        // The edited record still lists exactly one pre-event.
        assertEquals(1, lido.getPreEventosEsocial().size(), "mensagens: " + MENSAGENS);
        // One pre-event in all for this employee shows that the second "Gerar Evento" made none.
        assertEquals(1L, CoreBdUtil.getInstance().getSession().createQuery("select count(p) from EsocPreEvento p where p.colaborador = :c")
                .setParameter("c", m.getColaborador()).uniqueResult());
        // The second request must have shown this text, which the responder took from a dialog or
        // error frame.
        assertTrue(MENSAGENS.contains("Evento já Gerado"), "mensagens: " + MENSAGENS);
    }

    /**
     * Lancamento Atestado of an employee, Salvar and at once "Gerar Evento (2230)": the note's
     * S-2230 pre-event.
     */
    @Test
    void atestadoGeraS2230LogoDepoisDeSalvo() throws Exception {
        // The employee whose medical note is recorded.
        Colaborador c = colaborador("Helena Atestado " + SUFIXO, 0L);
        LancamentoAtestadoFrame tela = (LancamentoAtestadoFrame) abrir(LancamentoAtestadoFrame.class);
        naTela(() -> {
            // A note starting on day 2 of month index 2 for 3 days away, saved, then its option
            // "Gerar Evento (2230)".
            MainFrame.getInstance().getBtnNew().doClick();
            ((AutoCompleteSearchColaboradorEntityFrame) campo(tela, "pnlColaborador")).setAndShowCurrentObject(c);
            ((ContatoDateTextField) campo(tela, "txtInicio")).setCurrentDate(new GregorianCalendar(2026, 2, 2).getTime());
            ((ContatoIntegerTextField) campo(tela, "txtDiasAfastamento")).setInteger(3);
            MainFrame.getInstance().getBtnConfirm().doClick();
            opcao(tela, "Gerar Evento (2230)");
            return null;
        });
        // TestStart.aguardarMensagens runs before the query.
        TestStart.aguardarMensagens();
        CoreBdUtil.getInstance().getSession().clear();
        // The list must be exactly ["S-2230"]. A second pre-event, or none, fails the check.
        assertEquals(Arrays.asList("S-2230"), CoreBdUtil.getInstance().getSession().createQuery("select p.tipoEventoEsocial.codigo from EsocPreEvento p"
                + " where p.lancamentoAtestado.colaborador = :c").setParameter("c", c).list(), "mensagens: " + MENSAGENS);
    }

    /**
     * Lote Eventos Esocial of the pending S-2220 pre-events in production, among them an
     * employee's health monitoring: the lot saved (its sending refused by the stand-in), a new lot
     * no longer offers that pre-event.
     */
    @Test
    void loteSalvoNaoOfereceDeNovoSeusPreEventos() throws Exception {
        // A minimal monitoring record with company, employee and ASO date is enough for the
        // service to make a pre-event.
        EsocMonitoramentoSaude m = new EsocMonitoramentoSaude();
        m.setEmpresa(StaticObjects.getLogedEmpresa());
        m.setColaborador(colaborador("Igor Lote " + SUFIXO, 0L));
        m.setDataEmissaoAso(new GregorianCalendar(2026, 1, 1).getTime());
        m = (EsocMonitoramentoSaude) new CoreBaseDAO(EsocMonitoramentoSaude.class).saveOrUpdate(m);
        // The service's "gerarEventoMonitoramento" builds the S-2220 pre-event directly from the
        // record and the logged company, with no screen involved.
        CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(CoreRequestContext.newInstance().setAttribute("vo", m)
                .setAttribute("empresa", StaticObjects.getLogedEmpresa()), "gerarEventoMonitoramento");
        // uniqueResult expects exactly one pre-event for this new employee.
        EsocPreEvento pre = (EsocPreEvento) CoreBdUtil.getInstance().getSession().createQuery("from EsocPreEvento p where p.colaborador = :c")
                .setParameter("c", m.getColaborador()).uniqueResult();
        LoteEventosEsocialFrame tela = (LoteEventosEsocialFrame) abrir(LoteEventosEsocialFrame.class);
        // preEventosOferecidos starts a new lot and lists the pending pre-events. The new one must
        // be among them.
        assertTrue(preEventosOferecidos(tela).contains(pre), "mensagens: " + MENSAGENS);
        naTela(() -> {
            // Salvar stores the lot that preEventosOferecidos filled, pre-event included. Its
            // sending can fail without changing the check below.
            MainFrame.getInstance().getBtnConfirm().doClick();
            return null;
        });
        // The save's messages are awaited before the lot screen is used again.
        TestStart.aguardarMensagens();
        // A second new lot of the same kind must no longer offer the pre-event once it belongs to
        // a saved lot.
        assertTrue(!preEventosOferecidos(tela).contains(pre), "mensagens: " + MENSAGENS);
    }

    /**
     * Esoc Fechamento Folha of a month with an employee's payroll: Preencher Dados lists her,
     * Salvar and "Gerar Eventos Esocial" make her S-1200 and S-1210 pre-events.
     */
    @Test
    void fechamentoFolhaPreencheOColaboradorEGeraS1200ES1210() throws Exception {
        // Calculation type of payroll kind 0.
        TipoCalculo folha = tipoCalculo((short) 0);
        Colaborador c = colaborador("Helena Fechamento " + SUFIXO, 0L);
        // The employee's person gets a complement with an 11-digit number in its CNPJ field:
        // 10000000000 plus a random value below 999999999, e.g. 10000000000 + 123 = 10000000123.
        c.getPessoa().setComplemento(new Complemento());
        c.getPessoa().getComplemento().setCnpj(String.valueOf(10000000000L + new Random().nextInt(999999999)));
        new CoreBaseDAO(Pessoa.class).saveOrUpdate(c.getPessoa());
        // The category with codigo "101" is set on the employee, and the employee is saved again.
        c.setEsocCategoriaTrabalhador((EsocCategoriaTrabalhador) new CoreBaseDAO(EsocCategoriaTrabalhador.class).findByCriteriaUniqueResult("codigo", "101", 0));
        c = (Colaborador) new CoreBaseDAO(Colaborador.class).saveOrUpdate(c);
        // The salary event is made through the Evento screen and linked to the employee, active.
        EventoColaborador salario = new EventoColaborador();
        salario.setColaborador(c);
        salario.setTipoCalculoEvento(eventoDigitado("Salario fechamento " + SUFIXO, "@salario@", folha));
        salario.setAtivo((short) 1);
        AberturaPeriodo abertura = new AberturaPeriodo();
        abertura.setEmpresa(StaticObjects.getLogedEmpresa());
        abertura.setTipoCalculo(folha);
        // An opening for month index 6 of 2037, days 1 to 31, paid on day 31, far from the months
        // other tests use.
        abertura.setDataInicio(new GregorianCalendar(2037, 6, 1).getTime());
        abertura.setDataFinal(new GregorianCalendar(2037, 6, 31).getTime());
        abertura.setDataPagamento(new GregorianCalendar(2037, 6, 31).getTime());
        MovimentoFolha mov = new MovimentoFolha();
        mov.setAberturaPeriodo(abertura);
        mov.setColaborador(c);
        mov.setEmpresa(StaticObjects.getLogedEmpresa());
        // One item of 5000.0 using the salary event, saved inline so the item refers to a stored
        // employee event.
        ItemMovimentoFolha item = new ItemMovimentoFolha();
        item.setMovimentoFolha(mov);
        item.setEventoColaborador((EventoColaborador) new CoreBaseDAO(EventoColaborador.class).saveOrUpdate(salario));
        item.setValor(5000.0);
        mov.setItensMovimentoFolha(new ArrayList<>(Arrays.asList(item)));
        abertura.setMovimentoFolha(new ArrayList<>(Arrays.asList(mov)));
        // The opening, its payroll and the item are stored together.
        new CoreBaseDAO(AberturaPeriodo.class).saveOrUpdate(abertura);

        EsocFechamentoFolhaFrame tela = (EsocFechamentoFolhaFrame) abrir(EsocFechamentoFolhaFrame.class);
        EsocFechamentoFolha salvo = naTela(() -> {
            MainFrame.getInstance().getBtnNew().doClick();
            ((ContatoPeriodTextField) campo(tela, "txtPeriodoReferencia")).setPeriod(new GregorianCalendar(2037, 6, 1).getTime());
            ((ContatoCheckBox) campo(tela, "chcGerarEventos1200")).setSelected(true);
            ((ContatoCheckBox) campo(tela, "chcGerarEventos1210")).setSelected(true);
            ((AbstractButton) campo(tela, "contatoButton1")).doClick();
            // Salvar stores the closing, then "Gerar Eventos Esocial" makes the ticked events.
            MainFrame.getInstance().getBtnConfirm().doClick();
            opcao(tela, "Gerar Eventos Esocial");
            return (EsocFechamentoFolha) tela.getCurrentObject();
        });
        assertNotNull(salvo.getIdentificador(), "mensagens: " + MENSAGENS);
        CoreBdUtil.getInstance().getSession().clear();
        // The employee's pre-event codes, sorted, so the expected list does not depend on the
        // order they were made in.
        List tipos = CoreBdUtil.getInstance().getSession().createQuery("select p.tipoEventoEsocial.codigo from EsocPreEvento p"
                + " where p.colaborador = :c order by p.tipoEventoEsocial.codigo").setParameter("c", c).list();
        // Exactly the two codes, one S-1200 and one S-1210. A duplicate or a missing one fails.
        assertEquals(Arrays.asList("S-1200", "S-1210"), tipos, "mensagens: " + MENSAGENS);
    }

    /**
     * Esoc Aquisicao Producao Rural of a month, the seed company's establishment and the
     * acquisition indicator 1 chosen, Salvar: its Reinf pre-events, one of each environment
     * (production and restricted production).
     */
    @Test
    void aquisicaoProducaoRuralSalvaComPreEventosReinfDosDoisAmbientes() throws Exception {
        // The first establishment stored is used. findAll on an empty table makes get(0) throw.
        Object estabelecimento = new CoreBaseDAO(EsocCadastroEstabelcimento.class).findAll().get(0);
        EsocAquisicaoProducaoRuralFrame tela = (EsocAquisicaoProducaoRuralFrame) abrir(EsocAquisicaoProducaoRuralFrame.class);
        ReinfAquisicaoProdRural salvo = naTela(() -> {
            MainFrame.getInstance().getBtnNew().doClick();
            ((ContatoPeriodTextField) campo(tela, "txtPeriodoReferencia")).setPeriod(new GregorianCalendar(2045, new Random().nextInt(12), 1).getTime());
            ((SearchEntityFrame) campo(tela, "pnlEstabelecimento")).setAndShowCurrentObject(estabelecimento);
            // escolher takes acquisition indicator "1", and Salvar stores the record.
            escolher((ContatoComboBox) campo(tela, "cmbIndicativoAquisicao"), "1");
            MainFrame.getInstance().getBtnConfirm().doClick();
            return (ReinfAquisicaoProdRural) tela.getCurrentObject();
        });
        assertNotNull(salvo.getIdentificador(), "mensagens: " + MENSAGENS);
        CoreBdUtil.getInstance().getSession().clear();
        // The environment codes of the record's Reinf pre-events, sorted.
        List ambientes = CoreBdUtil.getInstance().getSession().createQuery("select p.tipoAmbiente.codigo from ReinfAquisicaoProdRural a"
                + " join a.preEventosReinf p where a.identificador = :id order by p.tipoAmbiente.codigo").setParameter("id", salvo.getIdentificador()).list();
        // One pre-event per environment: codes 1 and 2, no more.
        assertEquals(Arrays.asList((short) 1, (short) 2), ambientes, "mensagens: " + MENSAGENS);
    }

    /**
     * Tabela Processos Esoc: two administrative processes of matter 7 typed one after the other,
     * Novo between them: both saved, each with its own S-1070 pre-event.
     */
    @Test
    void doisProcessosSeguidosSalvosCadaUmComSeuS1070() throws Exception {
        TabelaProcessosEsocFrame tela = (TabelaProcessosEsocFrame) abrir(TabelaProcessosEsocFrame.class);
        // A 16-digit zero-padded number from the clock, e.g. nanoTime 123456789 gives
        // "0000000123456789". The loop appends "1" and "2" for two 17-character process numbers
        // that share a prefix.
        String base = String.format("%016d", System.nanoTime() % 10_000_000_000_000_000L);
        // The two processes are typed one after the other, with Novo each time and no reopening of
        // the screen.
        for (String numero : new String[]{base + "1", base + "2"}) {
            TabelaProcessosEsoc salvo = naTela(() -> {
                MainFrame.getInstance().getBtnNew().doClick();
                // Process type "1" and matter "7" come from escolher. The number is typed between
                // them.
                escolher((ContatoComboBox) campo(tela, "cmbTipoProcesso"), "1");
                ((ContatoTextField) campo(tela, "txtNumeroProcesso")).setText(numero);
                escolher((ContatoComboBox) campo(tela, "cmbMateria"), "7");
                MainFrame.getInstance().getBtnConfirm().doClick();
                // The loop variable is final per pass, so the lambda captures each number as it
                // was.
                return (TabelaProcessosEsoc) tela.getCurrentObject();
            });
            // Each record must be saved, the second included after Novo.
            assertNotNull(salvo.getIdentificador(), "mensagens: " + MENSAGENS);
            CoreBdUtil.getInstance().getSession().clear();
            // The pre-events of the process with this number. It must be exactly one S-1070 for
            // each.
            List tipos = CoreBdUtil.getInstance().getSession().createQuery("select p.tipoEventoEsocial.codigo from EsocPreEvento p"
                    + " where p.tabelaProcesso.numeroProcesso = :n").setParameter("n", numero).list();
            assertEquals(Arrays.asList("S-1070"), tipos, "mensagens: " + MENSAGENS);
        }
    }

    /**
     * Parametrizacao Eventos Admissao from its node, two events' calculation
     * types added through its search: both rows show their event's code, description and kind;
     * each given the occurrence "Todo Mês", Salvar saves both.
     */
    @Test
    void parametrizacaoAdmissaoListaESalvaDoisEventos() throws Exception {
        // The two event calculation types with the lowest identifiers. The saved items are
        // compared with them in the same order.
        List tipos = CoreBdUtil.getInstance().getSession().createQuery("from TipoCalculoEvento t order by t.identificador").setMaxResults(2).list();
        // The admission event kind with occurrence 0, used for both rows.
        Object todoMes = new CoreBaseDAO(TipoEventoAdmissao.class).findByCriteriaUniqueResult("tipoOcorrencia", (short) 0, 0);
        ParametrizacaoEventosAdmissaoFrame tela = (ParametrizacaoEventosAdmissaoFrame) abrir(ParametrizacaoEventosAdmissaoFrame.class);
        // The events table is a private field of the screen.
        ContatoTable eventos = (ContatoTable) campo(tela, "tblEventos");
        ParametrizacaoEventosAdmissao salvo = naTela(() -> {
            MainFrame.getInstance().getBtnNew().doClick();
            ((ContatoTextField) campo(tela, "txtDescricao")).setText("Admissao " + SUFIXO);
            // For each type, procurado is set before the add button, so the finder returns that
            // type. Rows are added in the list's order.
            for (Object t : tipos) {
                procurado = t;
                ((AbstractButton) campo(tela, "btnAddEvento")).doClick();
            }
            for (int i = 0; i < tipos.size(); i++) {
                // Row i must show code, description and "Provento" if the event's kind equals
                // EVENTO_PROVENTO's value, otherwise "Desconto".
                Evento e = ((TipoCalculoEvento) tipos.get(i)).getEvento();
                assertEquals(Arrays.asList(e.getCodigo(), e.getDescricao(), EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue() == e.getTipoEvento() ? "Provento" : "Desconto"),
                        Arrays.asList(eventos.getValueAt(i, 0), eventos.getValueAt(i, 1), eventos.getValueAt(i, 2)));
                // Column 3 takes the occurrence kind, set through the table as an edit would.
                eventos.setValueAt(todoMes, i, 3);
            }
            MainFrame.getInstance().getBtnConfirm().doClick();
            return (ParametrizacaoEventosAdmissao) tela.getCurrentObject();
        });
        assertNotNull(salvo.getIdentificador(), "mensagens: " + MENSAGENS);
        CoreBdUtil.getInstance().getSession().clear();
        // Both sides are ordered by the calculation type's identifier, so equal lists mean both
        // types and nothing else were saved.
        assertEquals(tipos, CoreBdUtil.getInstance().getSession().createQuery("select i.tipoCalculo from ItemParametrizacaoEventosAdmissao i"
                + " where i.parametrizacao.identificador = :id order by i.tipoCalculo.identificador").setParameter("id", salvo.getIdentificador()).list());
    }

    /**
     * Cadastro Evento Consignado: the installments typed and the discount's start left empty, the
     * final date stays empty.
     */
    @Test
    void consignadoSemInicioDoDescontoDeixaODataFinalVazio() throws Exception {
        // The frame is built directly rather than through its menu node. Only its field logic is
        // exercised.
        assertNull(naTela(() -> {
            CadastroEventoConsignadoFrame tela = new CadastroEventoConsignadoFrame();
            ((ContatoIntegerTextField) campo(tela, "txtQtdadeParcelas")).setInteger(3);
            // The frame's focusLost is called as if the empty start-date field had been left. That
            // is where the final date is worked out.
            tela.focusLost(new FocusEvent((Component) campo(tela, "txtDateInicioDesconto"), FocusEvent.FOCUS_LOST));
            // The final-date field's initial date must stay null, since there is no start to count
            // from.
            return ((ContatoPeriodTextField) campo(tela, "txtDataFinalDesconto")).getInitialDate();
        }));
    }

    /**
     * Cadastro Evento Consignado: a record with its employee and event shown, then the screen
     * cleared for a new one: the new record holds neither, as its fields show.
     */
    @Test
    void consignadoLimpoNaoGuardaColaboradorNemEvento() throws Exception {
        // Person, employee and event are built in memory only. Nothing here is stored.
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Consignado " + SUFIXO);
        Colaborador colaborador = new Colaborador();
        colaborador.setPessoa(pessoa);
        colaborador.setNumeroRegistro(SUFIXO);
        Evento evento = new Evento();
        // Event code 9001 with a description, wrapped in a calculation type as the consigned
        // event.
        evento.setCodigo(9001L);
        evento.setDescricao("Emprestimo");
        TipoCalculoEvento tipo = new TipoCalculoEvento();
        tipo.setEvento(evento);
        CadastroEventoConsignado novo = naTela(() -> {
            CadastroEventoConsignadoFrame tela = new CadastroEventoConsignadoFrame();
            CadastroEventoConsignado mostrado = new CadastroEventoConsignado();
            mostrado.setEmpresa(StaticObjects.getLogedEmpresa());
            mostrado.setColaborador(colaborador);
            mostrado.setEventoConsignado(tipo);
            mostrado.setEventoColaborador(new ArrayList<>());
            // The record is shown on the screen, the screen cleared, then read back. The read-back
            // object shows what the cleared fields hand to the record.
            tela.setCurrentObject(mostrado);
            tela.currentObjectToScreen();
            tela.clearScreen();
            tela.screenToCurrentObject();
            return (CadastroEventoConsignado) tela.getCurrentObject();
        });
        // After clearing, the record must hold neither the employee nor the event.
        assertNull(novo.getColaborador());
        assertNull(novo.getEventoConsignado());
    }

    /**
     * Cadastro Evento Consignado: a record's event shown, then a code of no event typed: the
     * record no longer holds the old event behind the emptied fields.
     */
    @Test
    void consignadoComEventoNaoAchadoFicaSemEvento() throws Exception {
        // An unsaved event with code 9001 is shown as the record's consigned event.
        Evento evento = new Evento();
        evento.setCodigo(9001L);
        evento.setDescricao("Emprestimo");
        TipoCalculoEvento tipo = new TipoCalculoEvento();
        tipo.setEvento(evento);
        CadastroEventoConsignado editado = naTela(() -> {
            CadastroEventoConsignadoFrame tela = new CadastroEventoConsignadoFrame();
            CadastroEventoConsignado mostrado = new CadastroEventoConsignado();
            mostrado.setEmpresa(StaticObjects.getLogedEmpresa());
            mostrado.setEventoConsignado(tipo);
            mostrado.setEventoColaborador(new ArrayList<>());
            tela.setCurrentObject(mostrado);
            tela.currentObjectToScreen();
            // Code 987654321 is typed in the event field, and focusLost runs the lookup as if the
            // user had left it. No event is expected to have this code.
            ContatoLongTextField codigo = (ContatoLongTextField) campo(tela, "txtCodEvento");
            codigo.setLong(987654321L);
            tela.focusLost(new FocusEvent(codigo, FocusEvent.FOCUS_LOST));
            // Reading the screen back into the record shows whether the failed lookup cleared the
            // event.
            tela.screenToCurrentObject();
            return (CadastroEventoConsignado) tela.getCurrentObject();
        });
        // The record must not keep the old event once the lookup found none.
        assertNull(editado.getEventoConsignado());
    }

    /**
     * The eSocial options of a self-employed collaborator (kind 10): Gerar Evento on the contract
     * change (2306) makes its S-2306; the rectification of the TSV start opens on the 2300 record.
     */
    @Test
    void opcoesESocialDoTrabalhadorSemVinculo() throws Exception {
        // An employee made by colaborador with 10L as its second argument.
        Colaborador c = colaborador("Igor Autonomo " + SUFIXO, 10L);
        naTela(() -> {
            // The alteration panel is built with this employee and the arguments shown, and the
            // 2306 option is selected.
            EventosAlteracaoColaboradorESocialPanel alteracao = new EventosAlteracaoColaboradorESocialPanel(c, (short) 0, (short) 1, "", "");
            ((AbstractButton) campo(alteracao, "rdbGerar2306")).setSelected(true);
            // gerarEvento is private, so it is called by reflection, inside naTela like the clicks
            // elsewhere.
            Method gerar = EventosAlteracaoColaboradorESocialPanel.class.getDeclaredMethod("gerarEvento");
            gerar.setAccessible(true);
            return gerar.invoke(alteracao);
        });
        CoreBdUtil.getInstance().getSession().clear();
        // The employee's pre-events must be exactly one S-2306.
        assertEquals(Arrays.asList("S-2306"), CoreBdUtil.getInstance().getSession().createQuery("select p.tipoEventoEsocial.codigo from EsocPreEvento p"
                + " where p.colaborador = :c").setParameter("c", c).list());

        // The event-kind dialog's constructor is not public. It is opened with reflection and
        // built inside naTela with false as its boolean argument.
        java.lang.reflect.Constructor<TipoEventoEsocialColaboradorFrame> nova = TipoEventoEsocialColaboradorFrame.class
                .getDeclaredConstructor(JFrame.class, boolean.class, Colaborador.class);
        nova.setAccessible(true);
        TipoEventoEsocialColaboradorFrame tipos = naTela(() -> nova.newInstance(new JFrame(), false, c));
        ((AbstractButton) campo(tipos, "rdbRet2300")).setSelected(true);
        // gerarEvento is private and is invoked by reflection.
        Method gerar = TipoEventoEsocialColaboradorFrame.class.getDeclaredMethod("gerarEvento");
        gerar.setAccessible(true);
        // Queued with invokeLater rather than run through naTela, so the test thread does not wait
        // for the call and can look for the window it opens.
        SwingUtilities.invokeLater(() -> {
            try {
                gerar.invoke(tipos);
            } catch (ReflectiveOperationException ex) {
                // Reflection errors are rethrown unchecked, since the Runnable cannot throw
                // checked exceptions.
                throw new IllegalStateException(ex);
            }
        });
        // Up to 100 tries, 100 ms apart, about ten seconds, stopping at the first rectification
        // window found.
        Object registro = null;
        for (int i = 0; i < 100 && registro == null; i++) {
            Thread.sleep(100);
            registro = naTela(() -> {
                for (Window w : Window.getWindows()) {
                    // The rectification window is closed and its private field tipoRet returned.
                    // It tells which record the rectification opened on.
                    if (w.isShowing() && w instanceof EventosRetificacaoEsocialPanel) {
                        w.dispose();
                        return campo(w, "tipoRet");
                    }
                }
                return null;
            });
        }
        // The rectification of the 2300 option must open on ConstantsESocial.REGISTRO_2300.
        assertEquals(ConstantsESocial.REGISTRO_2300, registro);
    }

    /**
     * Parametrizacao Eventos Admissao: an event of kind "Mês Específico" with 12 typed in its month
     * cell, another of kind "Todo Mês": Salvar saves both, the first with its month.
     */
    @Test
    void parametrizacaoAdmissaoGuardaOMesDoEventoAnual() throws Exception {
        // The two calculation types with the lowest identifiers, added in that order.
        List tipos = CoreBdUtil.getInstance().getSession().createQuery("from TipoCalculoEvento t order by t.identificador").setMaxResults(2).list();
        ParametrizacaoEventosAdmissaoFrame tela = (ParametrizacaoEventosAdmissaoFrame) abrir(ParametrizacaoEventosAdmissaoFrame.class);
        ContatoTable eventos = (ContatoTable) campo(tela, "tblEventos");
        ParametrizacaoEventosAdmissao salvo = naTela(() -> {
            MainFrame.getInstance().getBtnNew().doClick();
            ((ContatoTextField) campo(tela, "txtDescricao")).setText("Admissao anual " + SUFIXO);
            // As in the other admission test, each type is returned by the finder that its add
            // click opens.
            for (Object t : tipos) {
                procurado = t;
                ((AbstractButton) campo(tela, "btnAddEvento")).doClick();
            }
            // Row 0 gets the occurrence kind 2 and row 1 the kind 0, each looked up by its
            // tipoOcorrencia.
            eventos.setValueAt(new CoreBaseDAO(TipoEventoAdmissao.class).findByCriteriaUniqueResult("tipoOcorrencia", (short) 2, 0), 0, 3);
            eventos.setValueAt(new CoreBaseDAO(TipoEventoAdmissao.class).findByCriteriaUniqueResult("tipoOcorrencia", (short) 0, 0), 1, 3);
            // The month cell of row 0 is edited through its editor, as a user types.
            // stopCellEditing commits "12" to the table. Without it the text would stay in the
            // editor.
            eventos.editCellAt(0, 4);
            ((JTextComponent) eventos.getEditorComponent()).setText("12");
            eventos.getCellEditor().stopCellEditing();
            MainFrame.getInstance().getBtnConfirm().doClick();
            return (ParametrizacaoEventosAdmissao) tela.getCurrentObject();
        });
        assertNotNull(salvo.getIdentificador(), "mensagens: " + MENSAGENS);
        CoreBdUtil.getInstance().getSession().clear();
        // Kind and month of each saved item, ordered by calculation type, so the rows come in the
        // order they were added.
        List meses = CoreBdUtil.getInstance().getSession().createQuery("select i.tipoEventoAdmissao.tipoOcorrencia, i.mes from ItemParametrizacaoEventosAdmissao i"
                + " where i.parametrizacao.identificador = :id order by i.tipoCalculo.identificador").setParameter("id", salvo.getIdentificador()).list();
        // The first item keeps kind 2 with month 12. The second has kind 0 and no month, null.
        assertEquals(Arrays.asList(Arrays.asList((short) 2, (short) 12), Arrays.asList((short) 0, null)),
                Arrays.asList(Arrays.asList((Object[]) meses.get(0)), Arrays.asList((Object[]) meses.get(1))));
    }

    /**
     * An employee typed with all that the S-2200 asks, her birth date on
     * Pessoa and her sex, establishment and tax allocation on Colaborador: Saneamento Dados
     * Colaborador lists her released for the S-2200 and Salvar saves her so.
     */
    @Test
    void colaboradorCompletoLiberadoNoSaneamentoS2200() throws Exception {
        // A union and a marital status must exist before the employee screen can offer them.
        sindicatoEEstadoCivil();
        Funcao funcao = new Funcao();
        funcao.setDescricao("Auxiliar " + SUFIXO);
        HorarioTrabalho horario = new HorarioTrabalho();
        horario.setDescricao("Comercial " + SUFIXO);
        EsocCadastroLotacaoTributaria lotacao = new EsocCadastroLotacaoTributaria();
        lotacao.setCodigo("L" + SUFIXO);
        // Function, schedule and tax allocation are saved new. The first establishment and the
        // city with codIbgeCompleto "3550308" are looked up. Indexes 0 to 3 fill the employee's
        // panels, and index 4 is the address city.
        Object[] cadastros = {new CoreBaseDAO(Funcao.class).saveOrUpdate(funcao), new CoreBaseDAO(HorarioTrabalho.class).saveOrUpdate(horario),
            new CoreBaseDAO(EsocCadastroLotacaoTributaria.class).saveOrUpdate(lotacao), new CoreBaseDAO(EsocCadastroEstabelcimento.class).findAll().get(0),
            new CoreBaseDAO(Cidade.class).findByCriteriaUniqueResult("codIbgeCompleto", "3550308", 0)};
        PessoaFrame cadPessoa = (PessoaFrame) abrir(PessoaFrame.class);
        Pessoa pessoa = naTela(() -> {
            // A person typed on the Pessoa screen with address, city, the number "10831083107" in
            // its CNPJ field and a birth date in month index 2.
            MainFrame.getInstance().getBtnNew().doClick();
            ((ContatoTextField) campo(cadPessoa, "txtNome")).setText("Carla Saneada " + SUFIXO);
            Object endereco = campo(cadPessoa, "pnlEndereco");
            ((ContatoTextField) campo(endereco, "txtCep")).setText("01001000");
            ((ContatoTextField) campo(endereco, "txtLogradouro")).setText("Praca da Se");
            ((ContatoTextField) campo(endereco, "txtNumero")).setText("100");
            ((SearchEntityFrame) campo(endereco, "pnlCidade")).setCurrentObject(cadastros[4]);
            Object complemento = campo(cadPessoa, "pnlComplemento");
            ((ContatoTextField) campo(complemento, "txtCnpj")).setText("10831083107");
            ((ContatoDateTextField) campo(complemento, "txtDataNascimento")).setCurrentDate(new GregorianCalendar(1995, 2, 15).getTime());
            MainFrame.getInstance().getBtnConfirm().doClick();
            // The saved person, as the screen holds it, feeds preencherPessoa on the employee
            // screen.
            return (Pessoa) cadPessoa.getCurrentObject();
        });
        ColaboradorFrame cadastro = (ColaboradorFrame) abrir(ColaboradorFrame.class);
        Colaborador c = naTela(() -> {
            MainFrame.getInstance().getBtnNew().doClick();
            // preencherPessoa ties the new employee to that person. The registration number is the
            // clock modulo 100000000, at most eight digits.
            cadastro.preencherPessoa(pessoa);
            cadastro.setTxtNumeroRegistro(String.valueOf(System.nanoTime() % 100000000L));
            ((ContatoTextField) campo(cadastro, "txtNumeroPis")).setText("12345678919");
            ((ContatoDateTextField) campo(cadastro, "txtDataAdmissao")).setCurrentDate(new GregorianCalendar(2026, 0, 2).getTime());
            ((ContatoComboBox) campo(cadastro, "cmbTipoColaborador")).setSelectedItem(new CoreBaseDAO(TipoColaborador.class).findByPrimaryKey(0L));
            ((ContatoComboBox) campo(cadastro, "cmbTipoSalario")).setSelectedIndex(0);
            ((ContatoDoubleTextField) campo(cadastro, "txtValorSalario")).setDouble(3500.0);
            // The first entry of each of these combos is taken. Only that a value is chosen
            // matters for the S-2200.
            for (String combo : new String[]{"cmbRacaCor", "cmbGrauInstrucao", "cmbNacionalidade", "cmbEstadoCivil", "cmbCategoriaTrabalhadorEsoc"}) {
                ((ContatoComboBox) campo(cadastro, combo)).setSelectedIndex(0);
            }
            // Sex by its text, then function, schedule, tax allocation and establishment from
            // cadastros[0] to cadastros[3], in step with paineis.
            escolher((ContatoComboBox) campo(cadastro, "cmbSexo"), "Feminino");
            String[] paineis = {"pnlFuncao", "pnlHorarioTrabalho", "pnlLotacaoTributaria", "pnlEstabelecimento"};
            for (int i = 0; i < paineis.length; i++) {
                ((SearchEntityFrame) campo(cadastro, paineis[i])).setAndShowCurrentObject(cadastros[i]);
            }
            MainFrame.getInstance().getBtnConfirm().doClick();
            return (Colaborador) cadastro.getCurrentObject();
        });
        // A null identifier means the employee screen refused the save.
        assertNotNull(c.getIdentificador(), "mensagens: " + MENSAGENS);

        SaneamentoDadosColaboradorFrame saneamento = (SaneamentoDadosColaboradorFrame) abrir(SaneamentoDadosColaboradorFrame.class);
        ContatoTable itens = (ContatoTable) campo(saneamento, "tblItemSaneamento");
        naTela(() -> {
            MainFrame.getInstance().getBtnNew().doClick();
            // A new cleanup of type "S-2200". btnCarregarColaborador loads the employees with
            // their checks.
            escolher((ContatoComboBox) campo(saneamento, "cmbTipoEvento"), "S-2200");
            ((AbstractButton) campo(saneamento, "btnCarregarColaborador")).doClick();
            return null;
        });
        // TestStart.aguardarMensagens runs before the table is read.
        TestStart.aguardarMensagens();
        Object liberado = naTela(() -> {
            // Finds this employee's row by equals. Null means the employee was not loaded.
            for (Object o : itens.getObjects()) {
                if (c.equals(((ItemSaneamentoDadosColaborador) o).getColaborador())) {
                    return ((ItemSaneamentoDadosColaborador) o).getLiberado();
                }
            }
            return null;
        });
        // liberado is 1 when the employee has all that the S-2200 asks.
        assertEquals((short) 1, liberado, "mensagens: " + MENSAGENS);
        naTela(() -> {
            // Salvar stores the cleanup with its rows.
            MainFrame.getInstance().getBtnConfirm().doClick();
            return null;
        });
        TestStart.aguardarMensagens();
        CoreBdUtil.getInstance().getSession().clear();
        // Only rows attached to a saved cleanup are counted. There must be exactly one, released.
        assertEquals(Arrays.asList((short) 1), CoreBdUtil.getInstance().getSession().createQuery("select i.liberado from ItemSaneamentoDadosColaborador i"
                + " where i.colaborador = :c and i.saneamentoDadosColaborador is not null").setParameter("c", c).list(), "mensagens: " + MENSAGENS);
    }

    /**
     * An employee with two events on her record; Colaborador from its node,
     * Pesquisar, Editar, one event's Excluir in the events' panel, Salvar: that event is gone from
     * the database, the other kept.
     */
    @Test
    void eventoExcluidoNoPainelSaiDoColaborador() throws Exception {
        TipoCalculo folha = tipoCalculo((short) 0);
        // An employee with no advance, on whose record the two events go.
        Colaborador c = colaboradorDigitado("Igor Eventos " + SUFIXO, null, 0.0);
        List<EventoColaborador> eventos = new ArrayList<>();
        // Two events of formula "100", each of the "always calculate" kind and value 100.0, stored
        // in order. Index 0 is deleted below and index 1 kept.
        for (String descricao : new String[]{"Vale excluido ", "Ajuda mantida "}) {
            EventoColaborador e = new EventoColaborador();
            e.setColaborador(c);
            e.setTipoCalculoEvento(eventoDigitado(descricao + SUFIXO, "100", folha));
            e.setTipoOcorrencia(EnumConstTipoOcorrenciaEvtColaborador.TP_OCORRENCIA_SEMPRE_CALCULAR_EVENTO.getEnumId());
            e.setValor(100.0);
            eventos.add((EventoColaborador) new CoreBaseDAO(EventoColaborador.class).saveOrUpdate(e));
        }
        ColaboradorFrame cadastro = (ColaboradorFrame) abrir(ColaboradorFrame.class);
        EventoColaboradorFrame painel = (EventoColaboradorFrame) campo(cadastro, "pnlEventoColaborador");
        // The employee is reloaded by key so the finder hands the screen a stored object.
        procurado = new CoreBaseDAO(Colaborador.class).findByPrimaryKey(c.getIdentificador());
        naTela(() -> {
            MainFrame.getInstance().getBtnFind().doClick();
            MainFrame.getInstance().getBtnEdit().doClick();
            ContatoTable tabela = (ContatoTable) campo(painel, "tblEventosFolha");
            // The row is found by equals against the stored event. A -1 from indexOf makes
            // setRowSelectionInterval throw IllegalArgumentException.
            int linha = tabela.getObjects().indexOf(eventos.get(0));
            tabela.setRowSelectionInterval(linha, linha);
            // The panel's delete button removes the selected event, and Salvar stores the employee
            // without it.
            painel.getToolbarItensBasicButtons1().getBtnDelete().doClick();
            MainFrame.getInstance().getBtnConfirm().doClick();
            return null;
        });
        CoreBdUtil.getInstance().getSession().clear();
        // Only the kept event remains on the employee in the database.
        assertEquals(Arrays.asList(eventos.get(1)), CoreBdUtil.getInstance().getSession().createQuery("from EventoColaborador e where e.colaborador = :c")
                .setParameter("c", c).list(), "mensagens: " + MENSAGENS);
    }

    /**
     * The night hours (22:00 to 05:00) that Horario Trabalho counts in a shift: half an
     * hour for 14:00 to 22:30, six hours for 23:00 to 07:30 of the next day.
     */
    @Test
    void horasNoturnasDoHorarioDeTrabalho() throws Exception {
        HorarioTrabalhoFrame tela = (HorarioTrabalhoFrame) abrir(HorarioTrabalhoFrame.class);
        // The screen's private night-hours method, called by reflection with a shift's start and
        // end.
        Method noturnas = HorarioTrabalhoFrame.class.getDeclaredMethod("getQuantidadeHorasNoturnasAux", Date.class, Date.class);
        noturnas.setAccessible(true);
        // 14:00 to 22:30 meets the 22:00 to 05:00 window for 22:00 to 22:30: 0.5 hours.
        Object tarde = noturnas.invoke(tela, new GregorianCalendar(2035, 2, 10, 14, 0).getTime(), new GregorianCalendar(2035, 2, 10, 22, 30).getTime());
        // 23:00 to 07:30 of the next day meets the window from 23:00 to 05:00: 6 hours.
        Object noite = noturnas.invoke(tela, new GregorianCalendar(2035, 2, 10, 23, 0).getTime(), new GregorianCalendar(2035, 2, 11, 7, 30).getTime());
        // The method's results are compared as doubles: 0.5 and 6.0.
        assertEquals(Arrays.asList(0.5, 6.0), Arrays.asList(tarde, noite));
    }

    /**
     * An employee's event of a month, with no end date, on her record; Colaborador from
     * its node, Pesquisar, Editar, the event's Editar and Confirmar in the events' panel: the event
     * is taken, not refused as a second event without an end date.
     */
    @Test
    void eventoSemDataFinalEditadoNoPainelEAceito() throws Exception {
        TipoCalculo folha = tipoCalculo((short) 0);
        // An employee with no advance, whose single event is edited below.
        Colaborador c = colaboradorDigitado("Joana Eventos " + SUFIXO, null, 0.0);
        EventoColaborador e = new EventoColaborador();
        e.setColaborador(c);
        e.setTipoCalculoEvento(eventoDigitado("Ajuda de marco " + SUFIXO, "100", folha));
        // The event recurs yearly in month 3, has value 100.0 and no end date.
        e.setTipoOcorrencia(EnumConstTipoOcorrenciaEvtColaborador.TP_OCORRENCIA_ANUALMENTE_PERIODO.getEnumId());
        e.setMes((short) 3);
        e.setValor(100.0);
        EventoColaborador evento = (EventoColaborador) new CoreBaseDAO(EventoColaborador.class).saveOrUpdate(e);
        ColaboradorFrame cadastro = (ColaboradorFrame) abrir(ColaboradorFrame.class);
        EventoColaboradorFrame painel = (EventoColaboradorFrame) campo(cadastro, "pnlEventoColaborador");
        // The finder returns the employee reloaded by key.
        procurado = new CoreBaseDAO(Colaborador.class).findByPrimaryKey(c.getIdentificador());
        boolean confirmado = naTela(() -> {
            MainFrame.getInstance().getBtnFind().doClick();
            MainFrame.getInstance().getBtnEdit().doClick();
            ContatoTable tabela = (ContatoTable) campo(painel, "tblEventosFolha");
            // The event's row is found by equals and selected for the panel's Editar.
            int linha = tabela.getObjects().indexOf(evento);
            tabela.setRowSelectionInterval(linha, linha);
            painel.getToolbarItensBasicButtons1().editAction();
            // confirmAction's answer is whether the panel took the edited event. Refusing it as a
            // second event without an end date gives false.
            boolean aceito = painel.getToolbarItensBasicButtons1().confirmAction();
            // Cancelar leaves the employee unsaved. Only the panel's answer is checked.
            MainFrame.getInstance().getBtnCancel().doClick();
            return aceito;
        });
        assertTrue(confirmado, "mensagens: " + MENSAGENS);
    }

    // Novo lot of the S-2220 events in production: the pre-events that "Eventos nao Gerados" lists.
    private static List preEventosOferecidos(LoteEventosEsocialFrame tela) throws Exception {
        // Each call presses Novo, so it always lists for a fresh lot and drops whatever the screen
        // held.
        return naTela(() -> {
            MainFrame.getInstance().getBtnNew().doClick();
            // Environment "1" and event type "S-2220" are chosen by escolher before the pending
            // events are asked for.
            escolher((ContatoComboBox) campo(tela, "cmbIdentificacaoAmbiente"), "1");
            escolher((ContatoComboBox) campo(tela, "cmbTipoEvento"), "S-2220");
            ((AbstractButton) campo(tela, "btnEventosNaoGerados")).doClick();
            // Each table row is an EsocEvento. Its pre-event is collected so callers can test
            // membership with contains.
            List pre = new ArrayList();
            for (Object e : ((ContatoTable) campo(tela, "tblEventos")).getObjects()) {
                pre.add(((EsocEvento) e).getPreEvento());
            }
            return pre;
        });
    }

    // The union and the marital status that the employee screen offers, which their screens register first.
    private static void sindicatoEEstadoCivil() throws Exception {
        // A union is stored only when none exists, so repeated calls add nothing once the table
        // has a row.
        if (new CoreBaseDAO(Sindicato.class).findAll().isEmpty()) {
            Pessoa p = new Pessoa();
            p.setNome("Sindicato " + SUFIXO);
            Sindicato s = new Sindicato();
            s.setPessoa((Pessoa) new CoreBaseDAO(Pessoa.class).saveOrUpdate(p));
            new CoreBaseDAO(Sindicato.class).saveOrUpdate(s);
        }
        // Likewise, a marital status is added only to an empty table.
        if (new CoreBaseDAO(EstadoCivil.class).findAll().isEmpty()) {
            EstadoCivil e = new EstadoCivil();
            e.setNome("Solteiro(a)");
            new CoreBaseDAO(EstadoCivil.class).saveOrUpdate(e);
        }
    }

    // The doctor, whom no screen of the menu registers: a natural person with a CPF.
    private static EsocCadastroMedicoResponsavel medico() throws Exception {
        // Each call stores a new person and doctor. The person's CNPJ field gets 10000000000 plus
        // a random value below 999999999, 11 digits.
        Pessoa p = new Pessoa();
        p.setNome("Medico " + SUFIXO);
        p.setComplemento(new Complemento());
        p.getComplemento().setCnpj(String.valueOf(10000000000L + new Random().nextInt(999999999)));
        EsocCadastroMedicoResponsavel m = new EsocCadastroMedicoResponsavel();
        m.setPessoa((Pessoa) new CoreBaseDAO(Pessoa.class).saveOrUpdate(p));
        // The person is saved first so the doctor refers to a stored row.
        return (EsocCadastroMedicoResponsavel) new CoreBaseDAO(EsocCadastroMedicoResponsavel.class).saveOrUpdate(m);
    }

    // Chooses the entry of the screen's Opções menu with that text.
    private static void opcao(OptionMenuClass tela, String texto) {
        // Every option whose trimmed text equals the given one is processed, so two entries with
        // the same text would both run. No match does nothing, without error.
        for (Object o : tela.getOptions()) {
            if (texto.equals(((OptionMenu) o).getTexto().trim())) {
                tela.processOption((OptionMenu) o);
            }
        }
    }

    // The event typed on Evento with its calculation type, as a user leaves it with the eSocial rubric kind 1,
    // the incidence columns given ticked.
    private static TipoCalculoEvento eventoDigitado(String descricao, String formula, TipoCalculo tipo, int... incidencias) throws Exception {
        // Each call opens the Evento screen and saves a new event with one calculation-type row.
        EventoFrame cadEvento = (EventoFrame) abrir(EventoFrame.class);
        Evento evento = naTela(() -> {
            // The code is the clock modulo 10^9 plus 10^9, e.g. 5123456789 gives 123456789 +
            // 1000000000 = 1123456789. Codes then fall from 10^9 up, clear of short seeded codes.
            MainFrame.getInstance().getBtnNew().doClick();
            ((ContatoLongTextField) campo(cadEvento, "txtCodigo")).setLong(System.nanoTime() % 1_000_000_000L + 1_000_000_000L);
            ((ContatoTextField) campo(cadEvento, "txtDescricao")).setText(descricao);
            ((ContatoShortTextField) campo(cadEvento, "txtTipoEvento")).setShort((short) 0);
            ((ContatoTextField) campo(cadEvento, "txtFormula")).setText(formula);
            ((SearchEntityFrame) campo(cadEvento, "pnlTipoCalculo")).setAndShowCurrentObject(tipo);
            // Event kind 0, the formula and the calculation type are typed, and rubric kind "1"
            // chosen, before the add button puts the type in the table.
            escolher((ContatoComboBox) campo(cadEvento, "cmbEsocTipoRubrica"), "1");
            ((AbstractButton) campo(cadEvento, "btnAdicionarTipoCalculo")).doClick();
            // The added type is row 0. Each given column is ticked in the model. With no columns
            // given, none is ticked.
            for (int coluna : incidencias) {
                ((ContatoTable) campo(cadEvento, "tblTipoCalculoEvento")).getModel().setValueAt(true, 0, coluna);
            }
            MainFrame.getInstance().getBtnConfirm().doClick();
            return (Evento) cadEvento.getCurrentObject();
        });
        // A null identifier means Evento refused the save. MENSAGENS explains why.
        assertNotNull(evento.getIdentificador(), "mensagens: " + MENSAGENS);
        // The event's first calculation-type row is the one this helper added.
        return (TipoCalculoEvento) evento.getTipoCalculoEvento().get(0);
    }

    // The seed's calculation type of that kind of payroll.
    private static TipoCalculo tipoCalculo(short tipoFolha) {
        // The calculation type of that payroll kind with the lowest identifier. uniqueResult
        // returns null if the kind has none.
        return (TipoCalculo) CoreBdUtil.getInstance().getSession().createQuery("from TipoCalculo t where t.tipoFolha = :t order by t.identificador")
                .setParameter("t", tipoFolha).setMaxResults(1).uniqueResult();
    }

    // The employee typed on Colaborador (salary 5000.00) with the advance's kind and figure, Novo and Salvar.
    private static Colaborador colaboradorDigitado(String nome, String tipo, double valor) throws Exception {
        // The union and marital status the screen offers must exist before Salvar.
        sindicatoEEstadoCivil();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        pessoa.setComplemento(new Complemento());
        // The person, with a random 11-digit CNPJ field, is stored through the DAO first. The
        // screen then only ties the employee to it.
        pessoa.getComplemento().setCnpj(String.valueOf(10000000000L + new Random().nextInt(999999999)));
        Pessoa salva = (Pessoa) new CoreBaseDAO(Pessoa.class).saveOrUpdate(pessoa);
        ColaboradorFrame cadastro = (ColaboradorFrame) abrir(ColaboradorFrame.class);
        return naTela(() -> {
            MainFrame.getInstance().getBtnNew().doClick();
            cadastro.preencherPessoa(salva);
            // The registration number is the clock modulo 100000000. The admission date is day 2
            // of month index 0, and the salary 5000.0.
            cadastro.setTxtNumeroRegistro(String.valueOf(System.nanoTime() % 100000000L));
            ((ContatoDateTextField) campo(cadastro, "txtDataAdmissao")).setCurrentDate(new GregorianCalendar(2026, 0, 2).getTime());
            ((ContatoDoubleTextField) campo(cadastro, "txtValorSalario")).setDouble(5000.0);
            ((ContatoComboBox) campo(cadastro, "cmbTipoColaborador")).setSelectedItem(new CoreBaseDAO(TipoColaborador.class).findByPrimaryKey(0L));
            ((ContatoComboBox) campo(cadastro, "cmbTipoSalario")).setSelectedItem(new CoreBaseDAO(TipoSalario.class).findByCriteriaUniqueResult("codigo", "1", 0));
            ((ContatoComboBox) campo(cadastro, "cmbCategoriaTrabalhadorEsoc")).setSelectedItem(
                    new CoreBaseDAO(EsocCategoriaTrabalhador.class).findByCriteriaUniqueResult("codigo", "101", 0));
            // The advance kind is chosen by its text ("Percentual" or "Valor"), and its percentage
            // or amount typed in the same field.
            escolher((ContatoComboBox) campo(cadastro, "cmbTipoAdiantamento"), tipo);
            ((ContatoDoubleTextField) campo(cadastro, "txtPercValorAdiantamento")).setDouble(valor);
            MainFrame.getInstance().getBtnConfirm().doClick();
            // The returned object carries an identifier only if Salvar stored it. Callers assert
            // this.
            return (Colaborador) cadastro.getCurrentObject();
        });
    }

    // The advance event on the employee's record; the opening "Adiantamento Salarial" of the month
    // of 2026 with Criar/Reprocessar Folha and Salvar: the employee's advance items.
    private static List adiantamentoPago(Colaborador c, int mes) throws Exception {
        // The advance uses the calculation type of payroll kind 4.
        TipoCalculo tipoAdiantamento = tipoCalculo((short) 4);
        EventoColaborador evento = new EventoColaborador();
        evento.setColaborador(c);
        // The event's formula "@adiantamento_salario@" takes the advance from the employee's
        // record. Each call makes a new event and links it, active.
        evento.setTipoCalculoEvento(eventoDigitado("Adiantamento salarial " + SUFIXO, "@adiantamento_salario@", tipoAdiantamento));
        evento.setAtivo((short) 1);
        new CoreBaseDAO(EventoColaborador.class).saveOrUpdate(evento);
        AberturaPeriodoFrame abertura = (AberturaPeriodoFrame) abrir(AberturaPeriodoFrame.class);
        naTela(() -> {
            MainFrame.getInstance().getBtnNew().doClick();
            ((ContatoComboBox) campo(abertura, "cmbTipoCalculo")).setSelectedItem(tipoAdiantamento);
            // The period is typed with digitar, so its listeners run. Month index mes of 2026,
            // paid on day 20 of that month.
            digitar(campo(abertura, "txtPeriodoApuracao"), new GregorianCalendar(2026, mes, 1).getTime());
            ((ContatoDateTextField) campo(abertura, "txtDataPagamento")).setCurrentDate(new GregorianCalendar(2026, mes, 20).getTime());
            ((AbstractButton) campo(abertura, "btnPreencherTabela")).doClick();
            MainFrame.getInstance().getBtnConfirm().doClick();
            return null;
        });
        CoreBdUtil.getInstance().getSession().clear();
        // Every item of the employee's payrolls under the advance type. Callers expect a single
        // item, for an employee with one advance opening.
        return CoreBdUtil.getInstance().getSession().createQuery("select i.valor from ItemMovimentoFolha i"
                + " where i.movimentoFolha.colaborador = :c and i.movimentoFolha.aberturaPeriodo.tipoCalculo = :t")
                .setParameter("c", c).setParameter("t", tipoAdiantamento).list();
    }

    /**
     * Reads the stored advance kind and figure, with the session cleared first so the screen's
     * save is what is seen. If no row matches, the null array makes Arrays.asList throw.
     */
    private static List adiantamento(Colaborador c) {
        CoreBdUtil.getInstance().getSession().clear();
        Object[] a = (Object[]) CoreBdUtil.getInstance().getSession().createQuery("select c.tipoAdiantamento, c.percValorAdiantamento from Colaborador c"
                + " where c = :c").setParameter("c", c).uniqueResult();
        return Arrays.asList(a);
    }

    // Types the value into the field and leaves it, as the user does.
    private static void digitar(Object campo, Object valor) {
        // A period field gets the value as a date. Any other field is taken as a long field, so
        // other field types or values throw ClassCastException.
        if (campo instanceof ContatoPeriodTextField) {
            ((ContatoPeriodTextField) campo).setPeriod((java.util.Date) valor);
        } else {
            ((ContatoLongTextField) campo).setLong((Long) valor);
        }
        // Only listeners whose class is under "mentor." get focusLost, so the screen's own lookup
        // runs and Swing's own focus handlers are left alone.
        for (FocusListener l : ((Component) campo).getFocusListeners()) {
            if (l.getClass().getName().startsWith("mentor.")) {
                l.focusLost(new FocusEvent((Component) campo, FocusEvent.FOCUS_LOST));
            }
        }
    }
}
