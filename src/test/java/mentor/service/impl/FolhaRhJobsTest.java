/*
 * Each test logs in, builds its data and asserts the numbers and records that come back. Data is
 * built in two ways: saved directly with CoreBaseDAO, or typed into a Swing screen's private
 * fields, which campo reads by reflection, followed by the screen's own actions. Services are
 * called by method name with a CoreRequestContext holding named attributes. All tests share the
 * logged company and its EmpresaRh from StaticObjects; tests that change an EmpresaRh flag or rate
 * put the old value back in a finally block. The private helpers at the end build collaborators,
 * events, payroll items, openings and DIRF files.
 */
package mentor.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.constants.enums.provisao.EnumConsiderarEmpresa;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.ArquivoDirf;
import com.touchcomp.basementor.model.vo.BeneficiarioPensao;
import com.touchcomp.basementor.model.vo.Ano13oSalario;
import com.touchcomp.basementor.model.vo.CadastroBeneficioRefeicaoCesta;
import com.touchcomp.basementor.model.vo.CadastroConvencaoColetiva;
import com.touchcomp.basementor.model.vo.CadastroRateioPensaoAlimenticia;
import com.touchcomp.basementor.model.vo.CadastroRateioValorPlanoSaude;
import com.touchcomp.basementor.model.vo.CadastroRecisao;
import com.touchcomp.basementor.model.vo.CadastroEventoConsignado;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ConvenioPlanoSaude;
import com.touchcomp.basementor.model.vo.DeParaTipoEventoDirf;
import com.touchcomp.basementor.model.vo.EmissaoAvisoTrabalhado;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.EsocCadastroEstabelcimento;
import com.touchcomp.basementor.model.vo.EsocCategoriaTrabalhador;
import com.touchcomp.basementor.model.vo.EsocIndInssMultVinculos;
import com.touchcomp.basementor.model.vo.EstadoCivil;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.GeracaoReciboRpa;
import com.touchcomp.basementor.model.vo.GeracaoTitulosFolhaPagamento;
import com.touchcomp.basementor.model.vo.ItemCadastroRateioValorPlanoSaude;
import com.touchcomp.basementor.model.vo.ItemLeituraArquivoPonto;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.ItemProvisaoDec;
import com.touchcomp.basementor.model.vo.ItemProvisaoFerias;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.PeriodoFolhaPagamento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.PontoColaborador;
import com.touchcomp.basementor.model.vo.ProvisaoDec;
import com.touchcomp.basementor.model.vo.ProvisaoFerias;
import com.touchcomp.basementor.model.vo.RateioValoresDirf;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.Salario13oColaborador;
import com.touchcomp.basementor.model.vo.Sindicato;
import com.touchcomp.basementor.model.vo.StatusFolhaPagamento;
import com.touchcomp.basementor.model.vo.StatusIntegracaoPonto;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementor.model.vo.TipoEventoDirf;
import com.touchcomp.basementor.model.vo.TipoOcorrenciaPonto;
import com.touchcomp.basementor.model.vo.TipoRecisaoContratual;
import com.touchcomp.basementor.model.vo.TipoSalario;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TransferenciaColaborador;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.ValoresNfTerceiros;
import com.touchcomp.basementorservice.helpers.impl.leituraarquivoponto.HelperLeituraArquivoPonto;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.date.ToolDate;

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
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;

import mentor.auxmain.TestStart;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.opcoesfinanceiras.OpcoesFinanceirasFrame;
import mentor.gui.frame.pessoas.colaborador.ColaboradorFrame;
import mentor.gui.frame.pessoas.colaborador.EventoColaboradorFrame;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.rh.aberturaperiodo.AberturaPeriodoFrame;
import mentor.gui.frame.rh.evento.EventoFrame;
import mentor.gui.frame.rh.provisao.ProvisaoDecFrame;
import mentor.gui.frame.rh.provisao.ProvisaoFeriasFrame;
import mentor.gui.frame.rh.integracoes.financeira.GeracaoTitulosFolhaFrame;
import mentor.gui.frame.rh.rateiovalorespensao.CadastroRateioValoresPensaoFrame;
import mentor.gui.frame.rh.rateiovaloresdirf.RateioValoresDirfFrame;
import mentor.gui.frame.rh.rateiovalorplanosaude.CadastroRateioValorPlanoSaudeFrame;
import mentor.gui.frame.rh.recisao.CadastroRecisaoFrame;
import mentor.gui.frame.rh.recisao.EmissaoAvisoTrabalhadoFrame;
import mentor.gui.frame.rh.tipoeventodirf.TipoEventoDirfFrame;
import mentor.gui.frame.rh.transferenciacolaborador.TransferenciaColaboradorFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.geracaoreciborpa.GeracaoReciboRPAUtilities;
import mentor.utilities.salario13.Salario13oConstants;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.pagamentodecimoterceiro.UtilPagamentoDecTerceiroSalario;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

/**
 * The payroll jobs as their screens call them: the 13th salary assessment, the 13th salary
 * provision, the time clock import, the payroll and RPA postings and the holiday check.
 */
class FolhaRhJobsTest {

    /**
     * Shared payment date of the 13th salary tests; GregorianCalendar counts months from 0, so
     * month 11 is December.
     */
    private static final Date PAGAMENTO = new GregorianCalendar(2030, 11, 15).getTime();

    /**
     * The 13th salary of a collaborator admitted on 10 March pays 10 avos of the salary; once
     * saved, the collaborator is no longer offered for the year and the payment is listed.
     */
    @Test
    void apuracaoDecimoTerceiroPagaAvosESaiDaListaDepoisDeSalva() throws Exception {
        // Comes first in every logged test, before StaticObjects is read for the logged company,
        // its RH settings or the user.
        TestStart.logar();
        // Month index 2 is March. Admitted on the 10th, the collaborator works March to December,
        // which is the 10 avos asserted below.
        Colaborador c = colaborador(new GregorianCalendar(2030, 2, 10).getTime(), 1200.0);
        // an employee: the 13th salary is not offered to the other kinds of collaborator
        c.setTipoColaborador((TipoColaborador) new CoreBaseDAO(TipoColaborador.class).findByPrimaryKey(0L));
        // Saved again so that the kind set above is stored before the service's search for the
        // year runs.
        new CoreBaseDAO(Colaborador.class).saveOrUpdate(c);
        // The same context is reused for the search before and after saving, so the two results
        // differ only through the save in between.
        CoreRequestContext r = CoreRequestContext.newInstance()
                .setAttribute("idEmpresa", StaticObjects.getLogedEmpresa().getIdentificador())
                .setAttribute("ano", 2030)
                .setAttribute("dataPagamento", PAGAMENTO);
        // Before the save the collaborator must be offered, or the later assertFalse would prove
        // nothing.
        assertTrue(((List) servico13().execute(r, "findColaboradoresPagamentoDecimoTerceiro")).contains(c));

        // Builds one unsaved Salario13oColaborador per collaborator in the list. With one
        // collaborator, get(0) is that collaborator's record.
        List salarios = (List) servico13().execute(CoreRequestContext.newInstance().setAttribute("colaboradores", Arrays.asList(c))
                .setAttribute("dataPrevisaoPagamento", PAGAMENTO), "createDecimoTerceiroSalario");
        Salario13oColaborador s = (Salario13oColaborador) salarios.get(0);
        // Must run before calcularLancamentoPagDec, which works from the avos this call stores on
        // the record.
        new UtilPagamentoDecTerceiroSalario().calcularAvosPagamentoDec(s, 2030);
        // percCalculo 100.0 pays the whole amount for the avos. The event is a new "13o Salario"
        // TipoCalculoEvento, and maternidade "0" is passed as a string.
        servico13().execute(CoreRequestContext.newInstance().setAttribute("vo", s).setAttribute("percCalculo", 100.0)
                .setAttribute("eventoPagDecimoTerceiro", tipoCalculo("13o Salario")).setAttribute("maternidade", "0"), "calcularLancamentoPagDec");
        // 1200.00 × 10 / 12 = 1000.00, which is both the single item's value and the net, because
        // this item has no discounts.
        assertEquals(10, s.getNrAvos().intValue());
        assertEquals(1, s.getItemMovimentoFolha().size());
        assertEquals(1000.0, s.getItemMovimentoFolha().get(0).getValor(), 0.001);
        assertEquals(1000.0, s.getVrLiquido(), 0.001);

        // The year record owns the collaborator records. Both sides of the link are set, s to ano
        // and ano to its list, before the save.
        Ano13oSalario ano = new Ano13oSalario();
        ano.setEmpresa(StaticObjects.getLogedEmpresa());
        ano.setAno(2030);
        ano.setTipoCalculo(Salario13oConstants.SALARIO13o);
        ano.setDataPagamento(PAGAMENTO);
        ano.setDataCadastro(new Date());
        ano.setPercentualCalculo(100.0);
        s.setAno13Salario(ano);
        ano.setSalario13oColaborador(new ArrayList<>(Arrays.asList(s)));
        // The service returns the saved year. The lookup below reads it back through the 13th
        // salary DAO by its new identifier.
        Ano13oSalario salvo = (Ano13oSalario) servico13().execute(CoreRequestContext.newInstance().setAttribute("vo", ano), "salvarFolhaDecimoTerceiro");
        assertNotNull(salvo.getIdentificador());
        assertNotNull(CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOApuracaoValoresDecimoTerceiro(), salvo.getIdentificador()));

        // The saved payment takes the collaborator out of the year's offer list, while
        // findPagamentosDecEfetuados now lists it.
        assertFalse(((List) servico13().execute(r, "findColaboradoresPagamentoDecimoTerceiro")).contains(c));
        List pagos = (List) servico13().execute(r, "findPagamentosDecEfetuados");
        // Entries of the paid list are matched by text: each one's toString must begin with the
        // collaborator's toString.
        assertTrue(pagos.stream().anyMatch(p -> p.toString().startsWith(c.toString())));
        // HQL count of the stored 13th items of this collaborator. Exactly one means the item was
        // saved once with the year.
        Number itens = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(i) from ItemMovimentoFolhaDec i where i.salarioDec.colaborador = :c")
                .setParameter("c", c).uniqueResult();
        assertEquals(1, itens.intValue());
    }

    /**
     * The accumulated 13th salary provision up to June of a collaborator admitted on 10 March:
     * 4 avos of the salary, with the employer's charges; saved with its items.
     */
    @Test
    void provisaoDecimoTerceiroAcumulaAvosComEncargosESalvaItens() throws Exception {
        TestStart.logar();
        // Admitted in March (month index 2), so the provision up to June covers March to June: 4
        // avos.
        Colaborador c = colaborador(new GregorianCalendar(2030, 2, 10).getTime(), 1200.0);
        // A transient EmpresaRh that only carries the employer's rates for the calculation; it is
        // never saved.
        EmpresaRh rh = new EmpresaRh();
        rh.setPercEmpresa(20.0);
        rh.setPercRat(2.0);
        rh.setPercTerceiros(5.8);
        // Period from June 1 to June 30 (month index 5). filtroColaborador picks collaborators by
        // their own company inside the logged company's group.
        List itens = (List) CoreServiceFactory.getServiceProvisaoDecimoTerceiro().execute(CoreRequestContext.newInstance()
                .setAttribute("dataInicial", new GregorianCalendar(2030, 5, 1).getTime())
                .setAttribute("dataFinal", new GregorianCalendar(2030, 5, 30).getTime())
                .setAttribute("percDesoneracao", 0.0)
                .setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getGrupoEmpresa())
                .setAttribute("empresaRh", rh)
                .setAttribute("filtroColaborador", EnumConsiderarEmpresa.CONSIDERAR_EMPRESA_COLABORADOR), "calcularProvisaoDecimoTerceiro");
        // findFirst().get() throws NoSuchElementException when the collaborator is missing from
        // the result, which fails the test.
        ItemProvisaoDec item = (ItemProvisaoDec) itens.stream().filter(i -> c.equals(((ItemProvisaoDec) i).getColaborador())).findFirst().get();
        assertEquals(4.0, item.getAvos(), 0.001);
        // 1200.00 × 4 / 12 = 400.00. The charges are percentages of it: 20% is 80.00, 2% RAT is
        // 8.00, and FGTS 32.00 is 8% of 400.00.
        assertEquals(400.0, item.getVlrDec(), 0.001);
        assertEquals(80.0, item.getVlrInssEmpresa(), 0.001);
        assertEquals(32.0, item.getVlrFgts(), 0.001);
        assertEquals(8.0, item.getVlrRat(), 0.001);

        // The provision header takes the calculated item. Linking both sides lets the save write
        // the item under the header.
        ProvisaoDec p = new ProvisaoDec();
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setPeriodo(new GregorianCalendar(2030, 5, 30).getTime());
        p.setDataCadastro(new Date());
        item.setProvisao(p);
        p.setItensProvisoes(new ArrayList<>(Arrays.asList(item)));
        // The same EmpresaRh goes with the save, which also posts the provision.
        ProvisaoDec salva = (ProvisaoDec) CoreServiceFactory.getServiceProvisaoDecimoTerceiro().execute(CoreRequestContext.newInstance()
                .setAttribute("provisaoDec", p).setAttribute("empresaRh", rh), "salvarAndContabilizarProvisaoDec");
        // Counts the items stored under the saved header's identifier; one item was added, so one
        // is expected.
        Number n = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(i) from ItemProvisaoDec i where i.provisao.identificador = :id")
                .setParameter("id", salva.getIdentificador()).uniqueResult();
        assertEquals(1, n.intValue());
        // Removes the saved provision so it is not left behind for later runs.
        new CoreBaseDAO(ProvisaoDec.class).delete(salva);
    }

    /**
     * The payroll from the period opening: the collaborator of a union and a work schedule, with
     * a salary event of the payroll's calculation type, is offered for the period, its payroll is
     * calculated and saved with the opening, and the holiday provision of the month lists it. The
     * salary event is registered in the event screen with its calculation type's INSS and IRRF
     * incidence, and typed in the collaborator screen's events part. A
     * salary of 5000.00 in January 2025, paid on 5 February (the IRRF table of February 2024),
     * withholds the INSS bracket by bracket (509.60) and IRRF on 5000.00 less the simplified
     * discount 564.80 (larger than the INSS), 4435.20 at 22.5% less 662.77 (335.15).
     */
    @Test
    void folhaDaAberturaDoPeriodoCalculadaSalvaEProvisionada() throws Exception {
        TestStart.logar();
        Pessoa pessoaSindicato = new Pessoa();
        pessoaSindicato.setNome("Sindicato dos Comerciarios");
        Sindicato sindicato = new Sindicato();
        // The union's person is saved first, and the saved instance is set on the union before the
        // union itself is saved.
        sindicato.setPessoa((Pessoa) new CoreBaseDAO(Pessoa.class).saveOrUpdate(pessoaSindicato));
        new CoreBaseDAO(Sindicato.class).saveOrUpdate(sindicato);
        EstadoCivil estadoCivil = new EstadoCivil();
        estadoCivil.setNome("Solteiro(a)");
        new CoreBaseDAO(EstadoCivil.class).saveOrUpdate(estadoCivil);
        Pessoa pessoa = new Pessoa();
        // A random suffix keeps collaborator names apart from run to run.
        pessoa.setNome("Colaborador Folha " + new Random().nextInt(100000));
        pessoa.setComplemento(new Complemento());
        // 10000000000 plus a number below 999999999 always has 11 digits, so this can act as the
        // person's document number.
        pessoa.getComplemento().setCnpj(String.valueOf(10000000000L + new Random().nextInt(999999999)));
        pessoa.getComplemento().setFone1("1133334444");
        TipoCalculo folha = new TipoCalculo();
        folha.setDescricao("Folha de Pagamento");
        // Payroll kind 0. The search for collaborators further down filters with the same
        // tipoFolha 0.
        folha.setTipoFolha((short) 0);
        new CoreBaseDAO(TipoCalculo.class).saveOrUpdate(folha);
        // The salary event registered in its screen, of the payroll's calculation type with INSS and IRRF.
        EventoFrame cadEvento = new EventoFrame();
        // afterShow sets up the screen, clearScreen empties it and newAction starts a new Evento;
        // the typed fields below belong to that new object.
        cadEvento.afterShow();
        cadEvento.clearScreen();
        cadEvento.newAction();
        // the eSocial rubric kinds that the calculation types take: 1 an earning, 2 a discount
        ((ContatoComboBox) campo(cadEvento, "cmbEsocTipoRubrica")).setSelectedIndex(0);
        ((ContatoTextField) campo(cadEvento, "txtDescricao")).setText("Salario");
        ((ContatoLongTextField) campo(cadEvento, "txtCodigo")).setLong(System.nanoTime() % 1_000_000_000L + 1_000_000_000L);
        ((ContatoShortTextField) campo(cadEvento, "txtTipoEvento")).setShort((short) 0);
        ((ContatoTextField) campo(cadEvento, "txtFormula")).setText("@salario@");
        ((SearchEntityFrame) campo(cadEvento, "pnlTipoCalculo")).setAndShowCurrentObject(folha);
        ((AbstractButton) campo(cadEvento, "btnAdicionarTipoCalculo")).doClick();
        ((ContatoTable) campo(cadEvento, "tblTipoCalculoEvento")).getModel().setValueAt(true, 0, 1);
        ((ContatoTable) campo(cadEvento, "tblTipoCalculoEvento")).getModel().setValueAt(true, 0, 2);
        // Copies the screen into the Evento. isValidBeforeSave and confirmAction both work on that
        // object, so this call must come before them.
        cadEvento.screenToCurrentObject();
        assertTrue(cadEvento.isValidBeforeSave());
        cadEvento.confirmAction();
        // The saved event's only calculation-type row, which the collaborator's events part is
        // typed with below.
        TipoCalculoEvento salario = (TipoCalculoEvento) ((Evento) cadEvento.getCurrentObject()).getTipoCalculoEvento().get(0);
        // A pension discount of 10% with IRRF, mapped to the DIRF's RTPA: a deduction beside the INSS.
        cadEvento.newAction();
        ((ContatoTextField) campo(cadEvento, "txtDescricao")).setText("Pensao Alimenticia");
        ((ContatoComboBox) campo(cadEvento, "cmbEsocTipoRubrica")).setSelectedIndex(1);
        ((ContatoLongTextField) campo(cadEvento, "txtCodigo")).setLong(System.nanoTime() % 1_000_000_000L + 1_000_000_000L);
        ((ContatoShortTextField) campo(cadEvento, "txtTipoEvento")).setShort((short) 1);
        ((ContatoTextField) campo(cadEvento, "txtFormula")).setText("@salario@*0.1");
        ((SearchEntityFrame) campo(cadEvento, "pnlTipoCalculo")).setAndShowCurrentObject(folha);
        ((AbstractButton) campo(cadEvento, "btnAdicionarTipoCalculo")).doClick();
        ((ContatoTable) campo(cadEvento, "tblTipoCalculoEvento")).getModel().setValueAt(false, 0, 1);
        ((ContatoTable) campo(cadEvento, "tblTipoCalculoEvento")).getModel().setValueAt(true, 0, 2);
        cadEvento.screenToCurrentObject();
        cadEvento.confirmAction();
        TipoCalculoEvento pensao = (TipoCalculoEvento) ((Evento) cadEvento.getCurrentObject()).getTipoCalculoEvento().get(0);
        // Maps the pension event to RTPA on the DIRF screen. The DIRF below reads the 500.00
        // through this mapping, and the finally block clears it again.
        mapearDirf("RTPA", pensao.getEvento(), null);
        Date inicio = new GregorianCalendar(2025, 0, 1).getTime();
        Date fim = new GregorianCalendar(2025, 0, 31).getTime();
        // The collaborator registered as its screen's Salvar does: an employee on a monthly salary.
        ColaboradorFrame cadastro = new ColaboradorFrame();
        cadastro.afterShow();
        cadastro.newAction();
        // preencherPessoa takes the saved person, so the collaborator screen links to a stored
        // record.
        cadastro.preencherPessoa((Pessoa) new CoreBaseDAO(Pessoa.class).saveOrUpdate(pessoa));
        // A random registration number, so repeated runs can still save.
        cadastro.setTxtNumeroRegistro(String.valueOf(new Random().nextInt(100000)));
        ((ContatoDateTextField) campo(cadastro, "txtDataAdmissao")).setCurrentDate(new GregorianCalendar(2024, 0, 2).getTime());
        ((ContatoDoubleTextField) campo(cadastro, "txtValorSalario")).setDouble(5000.0);
        ((ContatoComboBox) campo(cadastro, "cmbTipoColaborador")).setSelectedItem(new CoreBaseDAO(TipoColaborador.class).findByPrimaryKey(0L));
        ((ContatoComboBox) campo(cadastro, "cmbTipoSalario")).setSelectedItem(
                CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(TipoSalario.class), "codigo", "1", 0));
        ((ContatoComboBox) campo(cadastro, "cmbCategoriaTrabalhadorEsoc")).setSelectedItem(
                CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(EsocCategoriaTrabalhador.class), "codigo", "101", 0));
        // Its salary event from January 2025, typed in its events part and saved with it.
        EventoColaboradorFrame eventos = (EventoColaboradorFrame) campo(cadastro, "pnlEventoColaborador");
        // The events part has its own toolbar. newAction there starts an EventoColaborador row,
        // not a new collaborator.
        eventos.getToolbarItensBasicButtons1().newAction();
        ((ContatoLongTextField) campo(eventos, "txtCodEvento")).setLong(salario.getEvento().getCodigo());
        // Calling focusLost on the code field does what leaving the field does: the screen looks
        // up the event by the code just typed.
        eventos.focusLost(new FocusEvent((Component) campo(eventos, "txtCodEvento"), FocusEvent.FOCUS_LOST));
        ((AbstractButton) campo(eventos, "rdbPeriodo")).doClick();
        ((ContatoPeriodTextField) campo(eventos, "txtDataInicial")).setPeriod(inicio);
        // The toolbar's confirmAction returns true when the events part accepts the row; a false
        // value here means the row was refused.
        assertTrue(eventos.getToolbarItensBasicButtons1().confirmAction());
        eventos.getToolbarItensBasicButtons1().newAction();
        ((ContatoLongTextField) campo(eventos, "txtCodEvento")).setLong(pensao.getEvento().getCodigo());
        eventos.focusLost(new FocusEvent((Component) campo(eventos, "txtCodEvento"), FocusEvent.FOCUS_LOST));
        ((AbstractButton) campo(eventos, "rdbPeriodo")).doClick();
        ((ContatoPeriodTextField) campo(eventos, "txtDataInicial")).setPeriod(inicio);
        assertTrue(eventos.getToolbarItensBasicButtons1().confirmAction());
        // The collaborator, with its two event rows, is copied from the screen and saved by
        // confirmAction.
        cadastro.screenToCurrentObject();
        assertTrue(cadastro.isValidBeforeSave());
        cadastro.confirmAction();
        Colaborador c = (Colaborador) cadastro.getCurrentObject();
        // Asks for the collaborators that a kind 0 payroll of January 2025 offers, paid in
        // February (month index 1), across the logged company only. buscarRescisaoComplementar 0
        // leaves complementary terminations out.
        List colaboradores = (List) ServiceFactory.getColaboradorService().execute(CoreRequestContext.newInstance()
                .setAttribute("dataFinal", fim).setAttribute("tipoFolha", (short) 0).setAttribute("dataInicial", inicio)
                .setAttribute("dataPagamento", new GregorianCalendar(2025, 1, 5).getTime())
                .setAttribute("idEmpresaInicial", StaticObjects.getLogedEmpresa().getIdentificador())
                .setAttribute("idEmpresaFinal", StaticObjects.getLogedEmpresa().getIdentificador())
                .setAttribute("filtrarPorGrupo", StaticObjects.getEmpresaRh().getCriarFolhaPorGrupoEmpresa())
                .setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getGrupoEmpresa())
                .setAttribute("buscarRescisaoComplementar", (short) 0), "findTipoColaborador");
        assertTrue(colaboradores.contains(c));

        // The opening is built in memory; the screen's confirmAction below saves it together with
        // its payroll.
        AberturaPeriodo abertura = new AberturaPeriodo();
        abertura.setEmpresa(StaticObjects.getLogedEmpresa());
        abertura.setTipoCalculo(folha);
        abertura.setDataInicio(inicio);
        abertura.setDataFinal(fim);
        abertura.setDataPagamento(new GregorianCalendar(2025, 1, 5).getTime());
        // Index 1 is the first opening of this kind in the period.
        abertura.setIndice((short) 1);
        // The screen's "Criar/Reprocessar Folha" makes each collaborator's payroll from its fields:
        // a monthly worker is paid 30 days less the rest days and holidays. With the registration
        // date in the period's year it asks nothing.
        AberturaPeriodoFrame tela = new AberturaPeriodoFrame();
        ((ContatoPeriodTextField) campo(tela, "txtPeriodoApuracao")).setPeriod(inicio);
        ((ContatoDateTextField) campo(tela, "txtDataInicial")).setCurrentDate(inicio);
        ((ContatoDateTextField) campo(tela, "txtDataFinal")).setCurrentDate(fim);
        ((ContatoDateTextField) campo(tela, "txtDataPagamento")).setCurrentDate(abertura.getDataPagamento());
        ((ContatoDateTextField) campo(tela, "txtDataCadastro")).setCurrentDate(inicio);
        ((ContatoIntegerTextField) campo(tela, "txtIndice")).setInteger(1);
        ((ContatoDoubleTextField) campo(tela, "txtNumeroDiasUteis")).setDouble(21.0);
        ((ContatoDoubleTextField) campo(tela, "txtNumeroFeriado")).setDouble(1.0);
        ((ContatoDoubleTextField) campo(tela, "txtNumeroFolgas")).setDouble(9.0);
        ((ContatoComboBox) campo(tela, "cmbTipoCalculo")).setModel(new DefaultComboBoxModel(new Object[]{folha}));
        // Fills the screen's table with a payroll for each collaborator of kind 0, working out the
        // days from the fields above.
        tela.adicionarColaboradorTipoCalculoFolha((short) 0);
        MovimentoFolha mov = (MovimentoFolha) ((ContatoTable) campo(tela, "tblAberturaColaborador")).getObjects().stream()
                .filter(m -> c.equals(((MovimentoFolha) m).getColaborador())).findFirst().get();
        // 30 days less 9 rest days less 1 holiday gives 20 days worked; the 21 working days are
        // not part of this sum.
        assertEquals(20.0, mov.getDiasTrabalhados(), 0.001);
        // The payroll picked from the table is linked to the opening on both sides, so the save
        // writes it under the opening.
        mov.setAberturaPeriodo(abertura);
        abertura.setMovimentoFolha(new ArrayList<>(Arrays.asList(mov)));
        // Salvar calculates the payrolls and saves them with the opening.
        tela.setCurrentObject(abertura);
        tela.confirmAction();
        // The screen holds the saved opening after confirmAction, which is why the object is read
        // back from it.
        abertura = (AberturaPeriodo) tela.getCurrentObject();
        MovimentoFolha salvo = abertura.getMovimentoFolha().get(0);
        assertNotNull(salvo.getIdentificador());
        // Two items: the salary of 5000.00 and the 10% pension of 500.00.
        assertEquals(2, salvo.getItensMovimentoFolha().size());
        assertEquals(509.60, salvo.getVrInssSalario(), 0.001);
        // 5000.00 less INSS 509.60 and the pension 500.00 (more than the simplified 564.80), at 22.5% less 662.77
        assertEquals("3990.4", salvo.getBcIrrfSalario());
        // 3990.40 × 22.5% = 897.84, less 662.77 = 235.07. The net is 5000.00 − 509.60 − 500.00 −
        // 235.07 = 3755.33.
        assertEquals(235.07, salvo.getVrIrrfSalario(), 0.001);
        assertEquals(3755.33, salvo.getVrSalarioLiquido(), 0.001);

        // The holiday provision of the same January, with the logged company's RH rates.
        List itens = (List) CoreServiceFactory.getServiceProvisaoFerias().execute(CoreRequestContext.newInstance()
                .setAttribute("dataInicial", inicio).setAttribute("dataFinal", fim).setAttribute("percDesoneracao", 0.0)
                .setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getGrupoEmpresa())
                .setAttribute("empresaRh", StaticObjects.getEmpresaRh())
                .setAttribute("filtroColaborador", EnumConsiderarEmpresa.CONSIDERAR_EMPRESA_COLABORADOR), "calcularProvisaoFerias");
        ItemProvisaoFerias item = (ItemProvisaoFerias) itens.stream().filter(i -> c.equals(((ItemProvisaoFerias) i).getColaborador())).findFirst().get();
        assertTrue(item.getVlrFerias() > 0.0);
        // The one-third holiday bonus: whatever the holiday value is, its third must come back
        // within 0.01.
        assertEquals(item.getVlrFerias() / 3.0, item.getVlrFerias13(), 0.01);
        ProvisaoFerias p = new ProvisaoFerias();
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setPeriodo(fim);
        p.setDataCadastro(new Date());
        item.setProvisao(p);
        p.setItensProvisoes(new ArrayList<>(Arrays.asList(item)));
        // Saved and posted with its item, linked both ways like the 13th salary provision above.
        ProvisaoFerias salva = (ProvisaoFerias) CoreServiceFactory.getServiceProvisaoFerias().execute(CoreRequestContext.newInstance()
                .setAttribute("provisaoFerias", p).setAttribute("empresaRh", StaticObjects.getEmpresaRh()), "salvarAndContabilizarProvisaoFerias");
        assertNotNull(salva.getIdentificador());
        // The salary event mapped to the DIRF's taxable income in its screen; the DIRF of 2025 sums it
        // in February, the month the payroll was paid, beside the INSS and IRRF withheld.
        TipoEventoDirfFrame dePara = new TipoEventoDirfFrame();
        // TipoEventoDirf with identifier 1 is shown on the screen, and the salary event is added
        // to its table.
        TipoEventoDirf rtrt = (TipoEventoDirf) new CoreBaseDAO(TipoEventoDirf.class).findByPrimaryKey(1L);
        dePara.setCurrentObject(rtrt);
        dePara.currentObjectToScreen();
        ((SearchEntityFrame) campo(dePara, "pnlEvento")).setAndShowCurrentObject(salario.getEvento());
        ((AbstractButton) campo(dePara, "btnAdicionar")).doClick();
        dePara.screenToCurrentObject();
        dePara.confirmAction();
        ArquivoDirf dirf = new ArquivoDirf();
        dirf.setAnoBase(2025L);
        dirf.setEmpresaRh(StaticObjects.getEmpresaRh());
        dirf.setResponsavelArquivo(c.getPessoa());
        dirf.setResponsavelEmpresa(c.getPessoa());
        dirf.setTipoEscrituracao((short) 0);
        dirf.setNaturezaDeclarante((short) 0);
        dirf.setIndicadorDeclaracao((short) 0);
        dirf.setIndicadorSocioOstensivo((short) 0);
        dirf.setIndicadorPlanoSaude((short) 0);
        dirf.setTipoBeneficiario((short) 0);
        // The DIRF writer receives the file through the "file" attribute, and the assertions below
        // read it back line by line.
        File arquivo = Files.createTempFile("dirf", ".txt").toFile();
        try {
            // gerarArquivoDirf2023 writes the 2025 declaration from the saved payroll and the
            // mappings.
            ServiceFactory.getServiceDirf().execute(CoreRequestContext.newInstance().setAttribute("arquivoDirf", dirf)
                    .setAttribute("file", arquivo), "gerarArquivoDirf2023");
        } finally {
            // Runs even when the file fails: it empties the table of type 1 and the RTPA mapping,
            // so DIRFs of other tests do not pick up this test's events.
            dePara.setCurrentObject(new CoreBaseDAO(TipoEventoDirf.class).findByPrimaryKey(1L));
            ((ContatoTable) campo(dePara, "tblEventos")).clear();
            dePara.screenToCurrentObject();
            dePara.confirmAction();
            mapearDirf("RTPA", null, null);
        }
        List<String> linhas = Files.readAllLines(arquivo.toPath());
        // Amounts are written in cents with no separator: 500000 is 5000.00, in the second of the
        // line's monthly fields.
        assertTrue(linhas.contains("RTRT|000|500000|000|000|000|000|000|000|000|000|000|000|000|"), linhas.toString());
        // 50000 is the 500.00 pension, in the same field as the income.
        assertTrue(linhas.contains("RTPA|000|50000|000|000|000|000|000|000|000|000|000|000|000|"), linhas.toString());
        // The period's payroll would make the next opening of January 2025 ask whether to go on.
        new CoreBaseDAO(AberturaPeriodo.class).delete(abertura);
    }

    /**
     * A 13th salary payroll of the period opening (the seed's kind "13º Salário"), its salary event
     * of that kind with INSS and IRRF: 5000.00 paid in December 2025 withholds INSS 509.60 and
     * IRRF 312.89 (4392.80 at 22.5% less 675.49) in the 13th's fields, none in the salary's.
     */
    @Test
    void folhaDecimoTerceiroDaAberturaRetemInssEIrrfNosCamposDoDecimo() throws Exception {
        TestStart.logar();
        // Uses the seed's "13º Salário" calculation type. The third argument 0 is passed as
        // simpleFindByCriteriaUniqueResult expects it.
        TipoCalculo dec = (TipoCalculo) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(TipoCalculo.class), "descricao", "13º Salário", 0);
        Colaborador c = colaborador(new GregorianCalendar(2024, 0, 2).getTime(), 5000.0);
        // A fresh event with the salary as its formula, then tied to the 13th kind with INSS and
        // IRRF incidence.
        TipoCalculoEvento t = tipoCalculo("13o Salario");
        t.getEvento().setFormula("@salario@");
        new CoreBaseDAO(Evento.class).saveOrUpdate(t.getEvento());
        t.setTipoCalculo(dec);
        t.setIncidenciaInss((short) 1);
        t.setIncidenciaIrrf((short) 1);
        new CoreBaseDAO(TipoCalculoEvento.class).saveOrUpdate(t);
        EventoColaborador e = new EventoColaborador();
        e.setColaborador(c);
        e.setTipoCalculoEvento(t);
        // Active and fixed, so the 13th payroll takes this event without typing it on the screen.
        e.setAtivo((short) 1);
        e.setEventoFixo((short) 1);
        new CoreBaseDAO(EventoColaborador.class).saveOrUpdate(e);
        AberturaPeriodo abertura = new AberturaPeriodo();
        abertura.setEmpresa(StaticObjects.getLogedEmpresa());
        abertura.setTipoCalculo(dec);
        abertura.setDataInicio(new GregorianCalendar(2025, 11, 1).getTime());
        abertura.setDataFinal(new GregorianCalendar(2025, 11, 31).getTime());
        // Month index 11, so the period is all of December and the payment falls on the 19th.
        abertura.setDataPagamento(new GregorianCalendar(2025, 11, 19).getTime());
        abertura.setIndice((short) 1);
        MovimentoFolha mov = new MovimentoFolha();
        mov.setColaborador(c);
        mov.setEmpresa(StaticObjects.getLogedEmpresa());
        mov.setAberturaPeriodo(abertura);
        abertura.setMovimentoFolha(new ArrayList<>(Arrays.asList(mov)));
        AberturaPeriodoFrame tela = new AberturaPeriodoFrame();
        tela.setCurrentObject(abertura);
        // The screen's confirmAction calculates and saves the opening's payroll; its result is
        // read back from the screen.
        tela.confirmAction();
        abertura = (AberturaPeriodo) tela.getCurrentObject();
        MovimentoFolha salvo = abertura.getMovimentoFolha().get(0);
        assertEquals(509.60, salvo.getVrInss13Sal(), 0.001);
        // The IRRF base 4392.80 is 5000.00 less 607.20, a discount larger than the INSS 509.60.
        // 4392.80 × 22.5% = 988.38, less 675.49 = 312.89.
        assertEquals(312.89, salvo.getVrIrrf13Sal(), 0.001);
        // Nothing goes to the ordinary salary fields. The net is 5000.00 − 509.60 − 312.89 =
        // 4177.51.
        assertEquals(0.0, salvo.getVrInssSalario(), 0.001);
        assertEquals(4177.51, salvo.getVrSalarioLiquido(), 0.001);
        // Deleted at the end so later openings of the same period do not find this one.
        new CoreBaseDAO(AberturaPeriodo.class).delete(abertura);
    }

    /**
     * The event screen: a calculation type taken off the table of a saved event is deleted when
     * the event is saved again.
     */
    /**
     * The 13th salary assessed on its screen's service (5000.00, 12 avos of 2025) comes into the
     * 13th salary payroll of December 2025 with its value, posted once; the payroll withholds
     * INSS 509.60 and IRRF 312.89 on it.
     */
    @Test
    void decimoTerceiroApuradoEntraNaFolhaDoDecimoComInssEIrrf() throws Exception {
        TestStart.logar();
        TipoCalculo dec = (TipoCalculo) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(TipoCalculo.class), "descricao", "13º Salário", 0);
        Colaborador c = colaborador(new GregorianCalendar(2024, 0, 2).getTime(), 5000.0);
        // Unlike the previous test, the formula is not set here. The payroll's item comes from the
        // assessed 13th salary.
        TipoCalculoEvento t = tipoCalculo("13o Salario");
        t.setTipoCalculo(dec);
        t.setIncidenciaInss((short) 1);
        t.setIncidenciaIrrf((short) 1);
        new CoreBaseDAO(TipoCalculoEvento.class).saveOrUpdate(t);
        Date pagamento = new GregorianCalendar(2025, 11, 19).getTime();
        // The 13th salary is assessed for the December payment date, which is also the date of the
        // opening below.
        Salario13oColaborador s = (Salario13oColaborador) ((List) servico13().execute(CoreRequestContext.newInstance()
                .setAttribute("colaboradores", Arrays.asList(c)).setAttribute("dataPrevisaoPagamento", pagamento), "createDecimoTerceiroSalario")).get(0);
        // Admitted before 2025, the collaborator earns 12 avos of 2025, so 5000.00 is due in full.
        new UtilPagamentoDecTerceiroSalario().calcularAvosPagamentoDec(s, 2025);
        servico13().execute(CoreRequestContext.newInstance().setAttribute("vo", s).setAttribute("percCalculo", 100.0)
                .setAttribute("eventoPagDecimoTerceiro", t).setAttribute("maternidade", "0"), "calcularLancamentoPagDec");
        Ano13oSalario ano = new Ano13oSalario();
        ano.setEmpresa(StaticObjects.getLogedEmpresa());
        ano.setAno(2025);
        ano.setTipoCalculo(Salario13oConstants.SALARIO13o);
        ano.setDataPagamento(pagamento);
        ano.setDataCadastro(new Date());
        ano.setPercentualCalculo(100.0);
        s.setAno13Salario(ano);
        ano.setSalario13oColaborador(new ArrayList<>(Arrays.asList(s)));
        // The saved year replaces ano, so the finally block deletes the stored record.
        ano = (Ano13oSalario) servico13().execute(CoreRequestContext.newInstance().setAttribute("vo", ano), "salvarFolhaDecimoTerceiro");

        AberturaPeriodo abertura = new AberturaPeriodo();
        abertura.setEmpresa(StaticObjects.getLogedEmpresa());
        abertura.setTipoCalculo(dec);
        abertura.setDataInicio(new GregorianCalendar(2025, 11, 1).getTime());
        abertura.setDataFinal(new GregorianCalendar(2025, 11, 31).getTime());
        abertura.setDataPagamento(pagamento);
        // Index 2: this opening is for the same kind and period as the previous test's index 1
        // opening.
        abertura.setIndice((short) 2);
        MovimentoFolha mov = new MovimentoFolha();
        mov.setColaborador(c);
        mov.setEmpresa(StaticObjects.getLogedEmpresa());
        mov.setAberturaPeriodo(abertura);
        abertura.setMovimentoFolha(new ArrayList<>(Arrays.asList(mov)));
        AberturaPeriodoFrame tela = new AberturaPeriodoFrame();
        tela.setCurrentObject(abertura);
        tela.confirmAction();
        abertura = (AberturaPeriodo) tela.getCurrentObject();
        try {
            MovimentoFolha salvo = abertura.getMovimentoFolha().get(0);
            // One item, the assessed 5000.00, taken into the payroll with INSS and IRRF worked out
            // as in the previous test.
            assertEquals(1, salvo.getItensMovimentoFolha().size());
            assertEquals(5000.0, salvo.getItensMovimentoFolha().get(0).getValor(), 0.001);
            assertEquals(509.60, salvo.getVrInss13Sal(), 0.001);
            assertEquals(312.89, salvo.getVrIrrf13Sal(), 0.001);
            // Counts the collaborator's assessed items marked lancado = 1. One means the item was
            // taken into a payroll once.
            Number lancados = (Number) CoreBdUtil.getInstance().getSession()
                    .createQuery("select count(i) from ItemMovimentoFolhaDec i where i.salarioDec.colaborador = :c and i.lancado = 1")
                    .setParameter("c", c).uniqueResult();
            assertEquals(1, lancados.intValue());
        } finally {
            // Deleted in the finally block: the opening first, then the year it took the value
            // from.
            new CoreBaseDAO(AberturaPeriodo.class).delete(abertura);
            new CoreBaseDAO(Ano13oSalario.class).delete(ano);
        }
    }

    /**
     * A calculation type taken off the table of a saved event is deleted when the event is saved
     * again.
     */
    @Test
    void eventoSalvoSemOTipoDeCalculoRemovidoDaTabela() throws Exception {
        TestStart.logar();
        EventoFrame tela = new EventoFrame();
        tela.afterShow();
        tela.clearScreen();
        tela.newAction();
        ((ContatoComboBox) campo(tela, "cmbEsocTipoRubrica")).setSelectedIndex(0);
        ((ContatoTextField) campo(tela, "txtDescricao")).setText("Horas extras");
        // Each seed kind, found by description, is added as a row, so the saved event has two
        // rows.
        for (String tipo : new String[]{"Adiantamento Salarial", "Folha Complementar"}) {
            ((SearchEntityFrame) campo(tela, "pnlTipoCalculo")).setAndShowCurrentObject(
                    CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(TipoCalculo.class), "descricao", tipo, 0));
            ((AbstractButton) campo(tela, "btnAdicionarTipoCalculo")).doClick();
        }
        tela.screenToCurrentObject();
        tela.confirmAction();
        // Shows the saved event again, so the row removed next belongs to stored data.
        tela.callCurrentObjectToScreen();
        ContatoTable tabela = (ContatoTable) campo(tela, "tblTipoCalculoEvento");
        // Selects the second row, "Folha Complementar", for the remove button.
        tabela.setRowSelectionInterval(1, 1);
        ((AbstractButton) campo(tela, "btnRemoverTipoCalculo")).doClick();
        tela.screenToCurrentObject();
        tela.confirmAction();
        // Counts the stored rows for the saved event; only the first kind remains.
        Number n = (Number) CoreBdUtil.getInstance().getSession().createQuery("select count(t) from TipoCalculoEvento t where t.evento = :e")
                .setParameter("e", tela.getCurrentObject()).uniqueResult();
        assertEquals(1, n.intValue());
        // Deletes the event through its screen.
        tela.deleteAction();
    }

    /**
     * The termination kinds' screen: Novo lists the net termination event (code 1019, registered
     * in the event screen); a kind with the seed's TRCT code SJ2 and the CAGED, SEFIP, RAIS and
     * eSocial movements is saved, changed and deleted.
     */
    @Test
    void cadastroRecisaoComEventoLiquidoSalvoAlteradoEExcluido() throws Exception {
        TestStart.logar();
        EventoFrame cadEvento = new EventoFrame();
        cadEvento.afterShow();
        cadEvento.clearScreen();
        cadEvento.newAction();
        ((ContatoComboBox) campo(cadEvento, "cmbEsocTipoRubrica")).setSelectedIndex(0);
        ((ContatoTextField) campo(cadEvento, "txtDescricao")).setText("Liquido de Rescisao");
        ((ContatoLongTextField) campo(cadEvento, "txtCodigo")).setLong(1019L);
        ((SearchEntityFrame) campo(cadEvento, "pnlTipoCalculo")).setAndShowCurrentObject(
                CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(TipoCalculo.class), "descricao", "Rescisão", 0));
        ((AbstractButton) campo(cadEvento, "btnAdicionarTipoCalculo")).doClick();
        cadEvento.screenToCurrentObject();
        cadEvento.confirmAction();
        CadastroRecisaoFrame tela = new CadastroRecisaoFrame();
        tela.afterShow();
        tela.newAction();
        // Novo on the termination screen lists the event just saved.
        assertEquals(1, ((ContatoTable) campo(tela, "tblEventos")).getObjects().size());
        ((SearchEntityFrame) campo(tela, "pnlTipoRecisao")).setAndShowCurrentObject(new CoreBaseDAO(TipoRecisaoContratual.class).findByPrimaryKey(17012L));
        ((ContatoTextField) campo(tela, "txtDescricao")).setText("Dispensa sem justa causa");
        // Index 0 takes the first movement offered in each of the four combos.
        for (String combo : new String[]{"cmbDesligamentoCaged", "cmbDesligamentoSEFIP", "cmbDesligamentoRais", "cmbDesligamentoESocial"}) {
            ((ContatoComboBox) campo(tela, combo)).setSelectedIndex(0);
        }
        tela.screenToCurrentObject();
        assertTrue(tela.isValidBeforeSave());
        tela.confirmAction();
        // Shows the saved record again so that the change below is made to it.
        tela.callCurrentObjectToScreen();
        ((ContatoTextField) campo(tela, "txtDescricao")).setText("Dispensa SJ2");
        tela.screenToCurrentObject();
        tela.confirmAction();
        // Read back through the screen's DAO, not from the screen's object.
        CadastroRecisao lido = (CadastroRecisao) CoreService.simpleFindByPrimaryKey(tela.getDAO(), ((CadastroRecisao) tela.getCurrentObject()).getIdentificador());
        // Typed in lower case and read back in upper case, so the save converts the description.
        assertEquals("DISPENSA SJ2", lido.getDescricao());
        assertEquals(1, lido.getEventos().size());
        // The termination kind is deleted before the event it lists.
        tela.deleteAction();
        cadEvento.deleteAction();
    }

    /**
     * The notice of dismissal's screen saves a worked notice of the seed's eSocial kind 1, and its
     * S-2250 event is created as a pre-event of the notice.
     */
    @Test
    void avisoPrevioSalvoGeraPreEventoS2250() throws Exception {
        TestStart.logar();
        Colaborador c = colaborador(new GregorianCalendar(2024, 0, 2).getTime(), 3000.0);
        EmissaoAvisoTrabalhadoFrame tela = new EmissaoAvisoTrabalhadoFrame();
        tela.afterShow();
        tela.newAction();
        ((AutoCompleteSearchColaboradorEntityFrame) campo(tela, "pnlColaborador")).setAndShowCurrentObject(c);
        // The five date fields are filled in this order with the days of the same index in the
        // dias array.
        String[] datas = {"txtEmissaoAviso", "txtInicioAviso", "txtFinalAviso", "txtDataAfastamento", "txtDataPagamento"};
        // GregorianCalendar is lenient: day 35 of January 2026 becomes 4 February and day 40
        // becomes 9 February.
        int[] dias = {5, 6, 35, 35, 40};
        for (int i = 0; i < datas.length; i++) {
            ((ContatoDateTextField) campo(tela, datas[i])).setCurrentDate(new GregorianCalendar(2026, 0, dias[i]).getTime());
        }
        ((ContatoComboBox) campo(tela, "cmbTipoAviso")).setSelectedIndex(0);
        tela.screenToCurrentObject();
        assertTrue(tela.isValidBeforeSave());
        tela.confirmAction();
        EmissaoAvisoTrabalhado aviso = (EmissaoAvisoTrabalhado) tela.getCurrentObject();
        // The eSocial service builds the notice's pre-event for the saved notice, the logged user
        // and the company.
        CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(CoreRequestContext.newInstance().setAttribute("vo", aviso)
                .setAttribute("usuario", StaticObjects.getUsuario()).setAttribute("empresa", StaticObjects.getLogedEmpresa()), "gerarAvisoPrevio");
        // Reads the notice again, so its pre-event list comes from the stored data.
        aviso = (EmissaoAvisoTrabalhado) CoreService.simpleFindByPrimaryKey(tela.getDAO(), aviso.getIdentificador());
        assertEquals(1, aviso.getPreEventosEsocial().size());
    }

    /**
     * The clock file's punches of the collaborator (by PIS) inside the period are read, and the
     * collaborator gets a record with a day for each day of the period, found again by period.
     */
    @Test
    void importacaoPontoLeMarcacoesDoPeriodoECriaDias() throws Exception {
        TestStart.logar();
        Colaborador c = colaborador(new GregorianCalendar(2029, 0, 2).getTime(), 2000.0);
        // An 11-digit PIS, random so each run has a new one.
        String pis = String.valueOf(10000000000L + new Random().nextInt(999999999));
        c.setNumeroPis(pis);
        new CoreBaseDAO(Colaborador.class).saveOrUpdate(c);
        // The status, and the "Normal" occurrence type that uses it, are saved before the import.
        StatusIntegracaoPonto status = new StatusIntegracaoPonto();
        status.setStatus(0);
        new CoreBaseDAO(StatusIntegracaoPonto.class).saveOrUpdate(status);
        TipoOcorrenciaPonto normal = new TipoOcorrenciaPonto();
        normal.setStatusPonto(status);
        normal.setDescricao("Normal");
        new CoreBaseDAO(TipoOcorrenciaPonto.class).saveOrUpdate(normal);

        File afd = File.createTempFile("afd", ".txt");
        // The temporary file is removed when the JVM exits.
        afd.deleteOnExit();
        // Left-pads the PIS to 12 characters with zeros; an 11-digit PIS gets one leading zero.
        String pis12 = String.format("%12s", pis).replace(' ', '0');
        // A header line and three punch lines of the same PIS. The third punch carries a day after
        // the period's end.
        Files.write(afd.toPath(), Arrays.asList("0000000001" + "00000000000000",
                "000000002302062030" + "0800" + pis12,
                "000000003302062030" + "1200" + pis12,
                "000000004315062030" + "0800" + pis12));
        // The period is not saved. Only its punch dates, from the 1st to the 3rd of month index 5,
        // bound the import.
        PeriodoFolhaPagamento periodo = new PeriodoFolhaPagamento();
        periodo.setEmpresa(StaticObjects.getLogedEmpresa());
        periodo.setDataInicialApPonto(new GregorianCalendar(2030, 5, 1).getTime());
        periodo.setDataFinalApPonto(new GregorianCalendar(2030, 5, 3).getTime());

        HashMap ret = (HashMap) CoreServiceFactory.getServiceApuracaoPontoColaboradorFolha().execute(CoreRequestContext.newInstance()
                .setAttribute("file", afd).setAttribute("empresa", StaticObjects.getLogedEmpresa())
                .setAttribute("periodo", periodo), "efetuarImportacaoPontoTxt");
        // Two of the three punches fall inside the period; the later one is not read.
        assertEquals(2, ((List) ret.get("PONTOS_LIDOS")).size());
        PontoColaborador ponto = (PontoColaborador) ((List) ret.get("PONTOS")).get(0);
        assertEquals(c, ponto.getColaborador());
        // One day record for each of the three days in the period, whether or not it has punches.
        assertEquals(3, ponto.getItensLeitura().size());

        // Index 1 is the second day of the period, the day the two punches fall on.
        ItemLeituraArquivoPonto dia = ponto.getItensLeitura().get(1);
        dia.setEntrada1(new GregorianCalendar(2030, 5, 2, 8, 0).getTime());
        HashMap h = new HashMap();
        h.put("ITEM", dia);
        // The service takes a list of maps, each with the day under "ITEM".
        CoreServiceFactory.getServiceApuracaoPontoColaboradorFolha().execute(CoreRequestContext.newInstance()
                .setAttribute("lista", Arrays.asList(h)), "salvarDadosPonto");
        // The period search finds the record created by the import.
        List achados = (List) CoreServiceFactory.getServiceApuracaoPontoColaboradorFolha().execute(CoreRequestContext.newInstance()
                .setAttribute("periodo", periodo), "findApuracaoPto");
        assertTrue(achados.contains(ponto));
    }

    /**
     * A day of the time clock adjusted by hand, 08:00 to 12:00, saved and read again: its punches
     * keep their time, so its worked hours are 4.
     */
    @Test
    void diaDoPontoSalvoGuardaAHoraDasMarcacoes() throws Exception {
        TestStart.logar();
        ItemLeituraArquivoPonto dia = new ItemLeituraArquivoPonto();
        // A day with no collaborator, saved only to check the time of its punches.
        dia.setDataResumo(new GregorianCalendar(2030, 5, 4).getTime());
        dia.setEntrada1(new GregorianCalendar(2030, 5, 4, 8, 0).getTime());
        dia.setSaida1(new GregorianCalendar(2030, 5, 4, 12, 0).getTime());
        HashMap h = new HashMap();
        h.put("ITEM", dia);
        // The saved day comes back in the list the service returns, first in list order.
        dia = (ItemLeituraArquivoPonto) ((List) CoreServiceFactory.getServiceApuracaoPontoColaboradorFolha().execute(CoreRequestContext.newInstance()
                .setAttribute("lista", Arrays.asList(h)), "salvarDadosPonto")).get(0);
        // Clears the Hibernate session, so the lookup below reads the database and not the cached
        // instance.
        CoreBdUtil.getInstance().getSession().clear();

        dia = (ItemLeituraArquivoPonto) new CoreBaseDAO(ItemLeituraArquivoPonto.class).findByPrimaryKey(dia.getIdentificador());
        // The hour calculation is a Spring bean taken from Context; from 08:00 to 12:00 it works
        // out 4.0 hours.
        Context.get(HelperLeituraArquivoPonto.class).calcularHoras(dia, false, StaticObjects.getEmpresaRh());
        assertEquals(4.0, dia.getTotalHorasTrabalhadas());
    }

    /**
     * The accounting integration of a payroll: a batch whose posting carries the earnings (not
     * the deductions) from the collaborator's debit account to its credit account, both typed on
     * the employee screen.
     */
    @Test
    void integracaoFolhaLancaProventosNasContasDoColaborador() throws Exception {
        TestStart.logar();
        // Ensures a union and a marital status exist before the collaborator screen is used.
        if (new CoreBaseDAO(Sindicato.class).findAll().isEmpty()) {
            Pessoa pessoaSindicato = new Pessoa();
            pessoaSindicato.setNome("Sindicato da Integracao");
            Sindicato sindicato = new Sindicato();
            sindicato.setPessoa((Pessoa) new CoreBaseDAO(Pessoa.class).saveOrUpdate(pessoaSindicato));
            new CoreBaseDAO(Sindicato.class).saveOrUpdate(sindicato);
        }
        if (new CoreBaseDAO(EstadoCivil.class).findAll().isEmpty()) {
            EstadoCivil estadoCivil = new EstadoCivil();
            estadoCivil.setNome("Casado(a)");
            new CoreBaseDAO(EstadoCivil.class).saveOrUpdate(estadoCivil);
        }
        ColaboradorFrame cadastro = new ColaboradorFrame();
        cadastro.afterShow();
        // The screen is given a saved collaborator and shows it, so the accounts typed below are
        // added to existing data.
        cadastro.setCurrentObject(colaborador(new GregorianCalendar(2029, 0, 2).getTime(), 3000.0));
        cadastro.currentObjectToScreen();
        ((SearchEntityFrame) campo(cadastro, "planoContaDebito")).setAndShowCurrentObject(planoConta("3.1.1", "Salarios"));
        ((SearchEntityFrame) campo(cadastro, "planoContaCredito")).setAndShowCurrentObject(planoConta("2.1.1", "Salarios a pagar"));
        cadastro.screenToCurrentObject();
        cadastro.confirmAction();
        Colaborador c = (Colaborador) cadastro.getCurrentObject();
        AberturaPeriodo abertura = new AberturaPeriodo();
        abertura.setEmpresa(StaticObjects.getLogedEmpresa());
        abertura.setDataInicio(new GregorianCalendar(2030, 4, 1).getTime());
        abertura.setDataFinal(new GregorianCalendar(2030, 4, 31).getTime());
        // Saved without a calculation type or payment date; the integration needs only the opening
        // its payroll belongs to.
        new CoreBaseDAO(AberturaPeriodo.class).saveOrUpdate(abertura);
        MovimentoFolha mov = new MovimentoFolha();
        mov.setAberturaPeriodo(abertura);
        mov.setColaborador(c);
        mov.setEmpresa(StaticObjects.getLogedEmpresa());
        mov.setItensMovimentoFolha(new ArrayList<>());
        // An earning of 3000.00 from an event of kind 0.
        mov.getItensMovimentoFolha().add(item(mov, c, tipoCalculo("Salario"), 3000.0));
        TipoCalculoEvento inss = tipoCalculo("INSS");
        // Kind 1 makes INSS a discount, so the integration leaves its 330.00 out of the posting.
        inss.getEvento().setTipoEvento((short) 1);
        new CoreBaseDAO(Evento.class).saveOrUpdate(inss.getEvento());
        mov.getItensMovimentoFolha().add(item(mov, c, inss, 330.0));
        // Saved with its two items; the integration reads the stored payroll.
        mov = (MovimentoFolha) new CoreBaseDAO(MovimentoFolha.class).saveOrUpdate(mov);

        MovimentoFolha integrado = (MovimentoFolha) ServiceFactory.getServiceIntegracaoMovimentoFolha().execute(
                CoreRequestContext.newInstance().setAttribute("movFolha", mov), "gerarLancamentosIntegracaoMovFolha");
        // Only the 3000.00 earning is posted, so the batch holds a single posting.
        assertEquals(1, integrado.getLote().getLancamentos().size());
        Lancamento l = integrado.getLote().getLancamentos().get(0);
        assertEquals(3000.0, l.getValor(), 0.001);
        assertEquals(c.getPlanoContaDebito(), l.getPlanoContaDeb());
        assertEquals(c.getPlanoContaCredito(), l.getPlanoContaCred());
    }

    /**
     * The RPA posting: each receipt paid in the period and not yet posted gets its batch, once.
     */
    @Test
    void contabilizacaoRpaLancaReciboUmaVez() throws Exception {
        TestStart.logar();
        // The salary is 0.00; only the RPA amount matters.
        Colaborador c = colaborador(new GregorianCalendar(2029, 0, 2).getTime(), 0.0);
        c.setPlanoContaDebito(planoConta("3.1.2", "Servicos de autonomos"));
        c.setPlanoContaCredito(planoConta("2.1.2", "Autonomos a pagar"));
        new CoreBaseDAO(Colaborador.class).saveOrUpdate(c);
        GeracaoReciboRpa rpa = new GeracaoReciboRpa();
        rpa.setEmpresa(StaticObjects.getLogedEmpresa());
        rpa.setColaborador(c);
        rpa.setDataPagamento(new GregorianCalendar(2031, 1, 10).getTime());
        rpa.setValorRpa(500.0);
        rpa = (GeracaoReciboRpa) new CoreBaseDAO(GeracaoReciboRpa.class).saveOrUpdate(rpa);
        // Start and end are the same day, the RPA's payment date.
        CoreRequestContext r = CoreRequestContext.newInstance().setAttribute("dataInicio", new GregorianCalendar(2031, 1, 10).getTime())
                .setAttribute("dataFinal", new GregorianCalendar(2031, 1, 10).getTime());

        // The service returns how many receipts it posted: one here.
        assertEquals(1, ((Number) ServiceFactory.getServiceGeracaoReciboRPA().execute(r, "contabilizarRps")).intValue());
        GeracaoReciboRpa lancado = (GeracaoReciboRpa) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(GeracaoReciboRpa.class), rpa.getIdentificador());
        assertNotNull(lancado.getLote());
        assertEquals(500.0, lancado.getLote().getLancamentos().get(0).getValor(), 0.001);
        // The same period run again finds the receipt already posted and posts nothing.
        assertEquals(0, ((Number) ServiceFactory.getServiceGeracaoReciboRPA().execute(r, "contabilizarRps")).intValue());
    }

    /**
     * With the seeded INSS and IRRF tables of 2025, the period opening accepts a payment date of
     * June 2025 (and refuses one of 2031), and an RPA of 5000.00 paid then withholds 11% INSS
     * (550.00) and the IRRF of its base less the simplified discount: 4392.80 at 22.5% less
     * 675.49.
     */
    @Test
    void tabelasInssIrrfDe2025NaAberturaENoRpa() throws Exception {
        TestStart.logar();
        Date pagamento = new GregorianCalendar(2025, 5, 5).getTime();
        // June 2025 (month index 5) has seeded INSS and IRRF tables, so the date is accepted.
        assertTrue((Boolean) ServiceFactory.getAberturaPeriodoService().execute(CoreRequestContext.newInstance()
                .setAttribute("dataPagamento", pagamento), "verificarDataPagamentoEntreIrrfEInss"));
        // 2031 has no such tables in the seed, so the check returns false.
        assertFalse((Boolean) ServiceFactory.getAberturaPeriodoService().execute(CoreRequestContext.newInstance()
                .setAttribute("dataPagamento", new GregorianCalendar(2031, 3, 5).getTime()), "verificarDataPagamentoEntreIrrfEInss"));
        Colaborador c = colaborador(new GregorianCalendar(2024, 0, 2).getTime(), 0.0);
        // Kind 10, the autonomous worker that the next test also uses.
        c.setTipoColaborador((TipoColaborador) new CoreBaseDAO(TipoColaborador.class).findByPrimaryKey(10L));
        GeracaoReciboRpa rpa = new GeracaoReciboRpa();
        rpa.setEmpresa(StaticObjects.getLogedEmpresa());
        rpa.setColaborador((Colaborador) new CoreBaseDAO(Colaborador.class).saveOrUpdate(c));
        rpa.setPeriodoFolha(new GregorianCalendar(2025, 5, 1).getTime());
        rpa.setDataPagamento(pagamento);
        rpa.setValorRpa(5000.0);
        rpa.setInformarImpostoManual((short) 0);
        // Computes the RPA's taxes for the period's first day and last day, month index 5 from the
        // 1st to the 30th.
        GeracaoReciboRPAUtilities.calcularTotalizadores(rpa, rpa.getPeriodoFolha(), new GregorianCalendar(2025, 5, 30).getTime());
        // 11% of 5000.00 = 550.00. The IRRF base 4392.80 is 5000.00 less 607.20. 4392.80 × 22.5% −
        // 675.49 = 312.89, and the net is 5000.00 − 550.00 − 312.89 = 4137.11.
        assertEquals(550.0, rpa.getVlrInss(), 0.001);
        assertEquals(4392.8, rpa.getBcIrrf(), 0.001);
        assertEquals(312.89, rpa.getVlrIrrf(), 0.001);
        assertEquals(4137.11, rpa.getLiquido(), 0.001);
    }

    /**
     * With the taxes entered by hand, the RPA of an autonomous worker, freight or not, keeps the
     * INSS and IRRF typed and takes them off the net.
     */
    @Test
    void rpaComImpostoManualMantemInssEIrrfInformados() throws Exception {
        TestStart.logar();
        // The same check runs for kind 10 and kind 20, the freight kind of the next tests.
        for (long tipo : new long[]{10L, 20L}) {
            Colaborador c = colaborador(new GregorianCalendar(2024, 0, 2).getTime(), 0.0);
            c.setTipoColaborador((TipoColaborador) new CoreBaseDAO(TipoColaborador.class).findByPrimaryKey(tipo));
            GeracaoReciboRpa rpa = new GeracaoReciboRpa();
            rpa.setColaborador((Colaborador) new CoreBaseDAO(Colaborador.class).saveOrUpdate(c));
            rpa.setPeriodoFolha(new GregorianCalendar(2025, 5, 1).getTime());
            rpa.setDataPagamento(new GregorianCalendar(2025, 5, 5).getTime());
            rpa.setValorRpa(5000.0);
            rpa.setVlrInss(100.0);
            rpa.setVlrIrrf(45.5);
            // Flag 1 keeps the typed taxes: the net is 5000.00 − 100.00 − 45.50 = 4854.50.
            rpa.setInformarImpostoManual((short) 1);
            GeracaoReciboRPAUtilities.calcularTotalizadores(rpa, rpa.getPeriodoFolha(), new GregorianCalendar(2025, 5, 30).getTime());
            assertEquals(100.0, rpa.getVlrInss(), 0.001);
            assertEquals(45.5, rpa.getVlrIrrf(), 0.001);
            assertEquals(4854.5, rpa.getLiquido(), 0.001);
        }
    }

    /**
     * A freight worker's RPA of 1000.00, with the RH company's freight base at 20% and its rate at
     * 11%, withholds 22.00 INSS on a base of 200.00.
     */
    @Test
    void rpaFreteCalculaInssSobrePercentualDaBase() throws Exception {
        TestStart.logar();
        // The shared RH settings are changed in memory. The old values are read first and restored
        // in finally, so later tests see the original rates.
        EmpresaRh rh = StaticObjects.getEmpresaRh();
        Integer percBc = rh.getPercBcFrete();
        Double percFrete = rh.getPercFrete();
        try {
            rh.setPercBcFrete(20);
            rh.setPercFrete(11.0);
            Colaborador c = colaborador(new GregorianCalendar(2024, 0, 2).getTime(), 0.0);
            c.setTipoColaborador((TipoColaborador) new CoreBaseDAO(TipoColaborador.class).findByPrimaryKey(20L));
            GeracaoReciboRpa rpa = new GeracaoReciboRpa();
            rpa.setColaborador((Colaborador) new CoreBaseDAO(Colaborador.class).saveOrUpdate(c));
            rpa.setPeriodoFolha(new GregorianCalendar(2025, 5, 1).getTime());
            rpa.setDataPagamento(new GregorianCalendar(2025, 5, 5).getTime());
            rpa.setValorRpa(1000.0);
            rpa.setInformarImpostoManual((short) 0);
            GeracaoReciboRPAUtilities.calcularTotalizadores(rpa, rpa.getPeriodoFolha(), new GregorianCalendar(2025, 5, 30).getTime());
            // 20% of 1000.00 = 200.00, and 11% of 200.00 = 22.00.
            assertEquals(200.0, rpa.getBcInss(), 0.001);
            assertEquals(22.0, rpa.getVlrInss(), 0.001);
        } finally {
            rh.setPercBcFrete(percBc);
            rh.setPercFrete(percFrete);
        }
    }

    /**
     * A freight worker whose INSS indicator is code 3 (already withheld up to the ceiling
     * elsewhere): a new RPA of 1000.00 withholds no INSS, but SEST/SENAT (1.5% and 1.0%) is still
     * taken on the freight base of 200.00.
     */
    @Test
    void rpaFreteComIndicativoInss3CalculaSestSenatSobreABase() throws Exception {
        TestStart.logar();
        EmpresaRh rh = StaticObjects.getEmpresaRh();
        Integer percBc = rh.getPercBcFrete();
        Double percSest = rh.getPercSEST();
        Double percSenat = rh.getPercSENAT();
        try {
            rh.setPercBcFrete(20);
            rh.setPercSEST(1.5);
            rh.setPercSENAT(1.0);
            // The indicator with code 3 is saved and linked to the collaborator before the
            // collaborator is saved.
            EsocIndInssMultVinculos ind = new EsocIndInssMultVinculos();
            ind.setCodigo("3");
            ind.setDescricao("Recolhido pelo teto em outro vinculo");
            Colaborador c = colaborador(new GregorianCalendar(2024, 0, 2).getTime(), 0.0);
            c.setTipoColaborador((TipoColaborador) new CoreBaseDAO(TipoColaborador.class).findByPrimaryKey(20L));
            c.setEsocIndicativoInss((EsocIndInssMultVinculos) new CoreBaseDAO(EsocIndInssMultVinculos.class).saveOrUpdate(ind));
            GeracaoReciboRpa rpa = new GeracaoReciboRpa();
            rpa.setColaborador((Colaborador) new CoreBaseDAO(Colaborador.class).saveOrUpdate(c));
            rpa.setPeriodoFolha(new GregorianCalendar(2025, 5, 1).getTime());
            rpa.setDataPagamento(new GregorianCalendar(2025, 5, 5).getTime());
            rpa.setValorRpa(1000.0);
            rpa.setInformarImpostoManual((short) 0);
            GeracaoReciboRPAUtilities.calcularTotalizadores(rpa, rpa.getPeriodoFolha(), new GregorianCalendar(2025, 5, 30).getTime());
            // No INSS, while SEST 1.5% and SENAT 1.0% of the 200.00 base give 3.00 + 2.00 = 5.00.
            assertEquals(0.0, rpa.getVlrInss(), 0.001);
            assertEquals(5.0, rpa.getSestSenac(), 0.001);
        } finally {
            rh.setPercBcFrete(percBc);
            rh.setPercSEST(percSest);
            rh.setPercSENAT(percSenat);
        }
    }

    /**
     * The schedule screen's holiday check: Christmas and Good Friday are holidays, the day after
     * Good Friday is not.
     */
    @Test
    void feriadosNacionaisEFeriadoDaPascoa() throws Exception {
        // Only the Spring context is started; no login is made before these holiday checks.
        TestStart.iniciarSpring();
        assertTrue(feriado(25, 12, 2030));
        // Good Friday of 2026 falls on 3 April. The holiday check takes months counted from 1,
        // unlike GregorianCalendar.
        assertTrue(feriado(3, 4, 2026));
        assertFalse(feriado(4, 4, 2026));
    }

    /**
     * The worker-credit file (CSV of the credit portal): the contract of the collaborator found by
     * its CPF is saved with an entry a month on the RH company's eConsignado event; the same file
     * read again adds nothing.
     */
    @Test
    void creditoConsignadoImportadoPorCpfComParcelasMensais() throws Exception {
        TestStart.logar();
        Colaborador c = colaborador(new GregorianCalendar(2029, 0, 2).getTime(), 2500.0);
        // An 11-digit number, so the substrings below format it as three groups of three digits
        // and a final pair.
        String cpf = String.valueOf(10000000000L + new Random().nextInt(999999999));
        Complemento comp = new Complemento();
        comp.setCnpj(cpf);
        // The document number goes on a saved Complemento, and the person is saved with it, so the
        // import can find the collaborator by it.
        c.getPessoa().setComplemento((Complemento) new CoreBaseDAO(Complemento.class).saveOrUpdate(comp));
        new CoreBaseDAO(Pessoa.class).saveOrUpdate(c.getPessoa());
        TipoCalculoEvento consignado = tipoCalculo("eConsignado");
        EmpresaRh rh = new EmpresaRh();
        rh.setEmpresa(StaticObjects.getLogedEmpresa());
        // The consignado entries are made on the event set in this field.
        rh.setEventoAjudaCompensatoria(consignado.getEvento());
        File csv = File.createTempFile("consignado", ".csv");
        csv.deleteOnExit();
        // A header line and one contract of 3 instalments of 150,50 (decimal comma) starting in
        // May 2031; the bank text starts with its code before " - ".
        Files.write(csv.toPath(), Arrays.asList("CPF;Nome;Número do Contrato;Instituição Financeira;Valor da Parcela;Quantidade de Parcelas;Competência Início Desconto",
                cpf.substring(0, 3) + "." + cpf.substring(3, 6) + "." + cpf.substring(6, 9) + "-" + cpf.substring(9) + ";X;CT-" + cpf + ";341 - Itau;150,50;3;05/2031"));
        CoreRequestContext r = CoreRequestContext.newInstance().setAttribute("files", Arrays.asList(csv)).setAttribute("empresaRh", rh);

        // The import saves the contract and returns it, so it already has an identifier.
        List lidos = (List) ServiceFactory.getServiceAberturaPeriodo().execute(r, "lerCreditoConsignado");
        assertEquals(1, lidos.size());
        CadastroEventoConsignado vo = (CadastroEventoConsignado) lidos.get(0);
        assertNotNull(vo.getIdentificador());
        assertEquals(c, vo.getColaborador());
        assertEquals("341", vo.getCodigoBanco());
        // 150.50 × 3 = 451.50 in all. Three instalments from May end in July, month index 6, on
        // the 31st.
        assertEquals(451.5, vo.getValor(), 0.001);
        assertEquals(new GregorianCalendar(2031, 6, 31).getTime(), vo.getDataFinalDesconto());
        assertEquals(3, vo.getEventoColaborador().size());
        // The third instalment, for July, begins on 1 July at 150.50 on the consignado event and
        // is active.
        EventoColaborador ultimo = vo.getEventoColaborador().get(2);
        assertEquals(150.5, ultimo.getValor(), 0.001);
        assertEquals(consignado, ultimo.getTipoCalculoEvento());
        assertEquals(new GregorianCalendar(2031, 6, 1).getTime(), ultimo.getDataInicial());
        assertEquals((short) 1, ultimo.getAtivo().shortValue());
        // Reading the same file again finds the contract saved and returns nothing new.
        assertTrue(((List) ServiceFactory.getServiceAberturaPeriodo().execute(r, "lerCreditoConsignado")).isEmpty());
    }

    /**
     * The worker-credit spreadsheet (.xlsx) with the collaborator by registration, the total value
     * and the first discount month as numbers and a date cell: the contract is saved with an entry
     * a month.
     */
    @Test
    void creditoConsignadoLidoDePlanilhaXlsxPorMatricula() throws Exception {
        TestStart.logar();
        Colaborador c = colaborador(new GregorianCalendar(2029, 0, 2).getTime(), 3000.0);
        // A registration number unique to this collaborator, which the spreadsheet uses to find
        // it.
        c.setNumeroRegistro("M" + c.getIdentificador());
        new CoreBaseDAO(Colaborador.class).saveOrUpdate(c);
        TipoCalculoEvento consignado = tipoCalculo("eConsignado");
        EmpresaRh rh = new EmpresaRh();
        rh.setEmpresa(StaticObjects.getLogedEmpresa());
        rh.setEventoAjudaCompensatoria(consignado.getEvento());
        File xlsx = File.createTempFile("consignado", ".xlsx");
        xlsx.deleteOnExit();
        // try-with-resources closes the workbook and the stream after write, so the file is
        // complete before it is read.
        try (XSSFWorkbook wb = new XSSFWorkbook(); OutputStream out = new FileOutputStream(xlsx)) {
            Row titulos = wb.createSheet("Contratos").createRow(0);
            String[] nomes = {"Matrícula", "Contrato", "Banco", "Valor Total", "Parcelas", "Início do Desconto"};
            for (int i = 0; i < nomes.length; i++) {
                // The header row goes in row 0 of the "Contratos" sheet; the contract is in row 1.
                titulos.createCell(i).setCellValue(nomes[i]);
            }
            Row linha = wb.getSheetAt(0).createRow(1);
            linha.createCell(0).setCellValue(c.getNumeroRegistro());
            linha.createCell(1).setCellValue("X-" + c.getIdentificador());
            linha.createCell(2).setCellValue("001 - Banco do Brasil");
            // Total 1200.00 in 4 instalments, each 300.00.
            linha.createCell(3).setCellValue(1200.0);
            linha.createCell(4).setCellValue(4);
            // The dd/mm/yyyy style makes the cell read as a date, not as a plain number.
            CellStyle data = wb.createCellStyle();
            data.setDataFormat(wb.getCreationHelper().createDataFormat().getFormat("dd/mm/yyyy"));
            linha.createCell(5).setCellValue(new GregorianCalendar(2032, 1, 10).getTime());
            linha.getCell(5).setCellStyle(data);
            wb.write(out);
        }
        CoreRequestContext r = CoreRequestContext.newInstance().setAttribute("files", Arrays.asList(xlsx)).setAttribute("empresaRh", rh);

        List lidos = (List) ServiceFactory.getServiceAberturaPeriodo().execute(r, "lerCreditoConsignado");
        assertEquals(1, lidos.size());
        CadastroEventoConsignado vo = (CadastroEventoConsignado) lidos.get(0);
        assertEquals(c, vo.getColaborador());
        assertEquals("001", vo.getCodigoBanco());
        assertEquals(1200.0, vo.getValor(), 0.001);
        // The discount starts on the first of the month of 10 February 2032. Four months from
        // February end on 31 May, month index 4.
        assertEquals(new GregorianCalendar(2032, 1, 1).getTime(), vo.getDataInicioDesconto());
        assertEquals(new GregorianCalendar(2032, 4, 31).getTime(), vo.getDataFinalDesconto());
        assertEquals(4, vo.getEventoColaborador().size());
        assertEquals(300.0, vo.getEventoColaborador().get(0).getValor(), 0.001);
    }

    /**
     * An employee is saved with the seed's kind Empregado, which the code knows by identifier 0
     * (rescission and INSS rules), and keeps it.
     */
    @Test
    void colaboradorEmpregadoGuardaOTipoDeIdentificadorZero() throws Exception {
        TestStart.logar();
        Colaborador c = colaborador(new GregorianCalendar(2030, 0, 7).getTime(), 1800.0);
        // The kind with identifier 0 and the eSocial category found by code "101" are set before
        // the save.
        c.setTipoColaborador((TipoColaborador) new CoreBaseDAO(TipoColaborador.class).findByPrimaryKey(0L));
        c.setEsocCategoriaTrabalhador((EsocCategoriaTrabalhador) CoreService.simpleFindByCriteriaUniqueResult(
                new CoreBaseDAO(EsocCategoriaTrabalhador.class), "codigo", "101", 0));
        new CoreBaseDAO(Colaborador.class).saveOrUpdate(c);
        // Read through the collaborator DAO to check that the stored kind keeps identifier 0.
        Colaborador lido = (Colaborador) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOColaborador(), c.getIdentificador());
        assertEquals(0L, lido.getTipoColaborador().getIdentificador().longValue());
    }

    /**
     * A collaborator of a union that provides the basic food basket, saved with no benefit yet:
     * the benefit made from the union's last agreement marks the basket as received.
     */
    @Test
    void beneficioDoSindicatoComCestaRecebeACesta() throws Exception {
        TestStart.logar();
        Sindicato sindicato = new Sindicato();
        // The union provides the basket and no meal payment.
        sindicato.setPossuiBeneficioCesta((short) 1);
        sindicato.setPossuiPagamentoRefeicao((short) 0);
        new CoreBaseDAO(Sindicato.class).saveOrUpdate(sindicato);
        CadastroConvencaoColetiva convencao = new CadastroConvencaoColetiva();
        // The agreement's basket value, reached through the salary record below.
        convencao.setValorCestaBasica(150.0);
        new CoreBaseDAO(CadastroConvencaoColetiva.class).saveOrUpdate(convencao);
        Colaborador c = colaborador(new GregorianCalendar(2030, 0, 7).getTime(), 1800.0);
        c.setSindicato(sindicato);
        // 0 leaves the collaborator open to food benefit values.
        c.setNaoPossuiValoresVA((short) 0);
        new CoreBaseDAO(Colaborador.class).saveOrUpdate(c);
        ColaboradorSalario salario = new ColaboradorSalario();
        salario.setColaborador(c);
        salario.setConvencao(convencao);
        // The salary record starts at admission and points to the agreement, so it is the
        // collaborator's latest agreement.
        salario.setPeriodo(c.getDataAdmissao());
        new CoreBaseDAO(ColaboradorSalario.class).saveOrUpdate(salario);
        // updateColaborador makes the benefit from the union and agreement; the search right after
        // reads it.
        ServiceFactory.getColaboradorService().execute(CoreRequestContext.newInstance().setAttribute("colaborador", c), "updateColaborador");
        List beneficios = (List) ServiceFactory.getColaboradorService().execute(CoreRequestContext.newInstance().setAttribute("colaborador", c),
                "findBeneficioAlimentacaoByColaborador");
        assertEquals((short) 1, ((CadastroBeneficioRefeicaoCesta) beneficios.get(0)).getRecebeCestaBasica().shortValue());
    }

    /**
     * A collaborator without employment bond, as its screen saves it: the person typed in the
     * screen is saved with it, in the seed company's eSocial establishment, with its admission
     * salary.
     */
    @Test
    void colaboradorSemVinculoSalvoComAPessoaDigitadaNoEstabelecimentoDaEmpresa() throws Exception {
        TestStart.logar();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Autonomo " + new Random().nextInt(100000));
        // The person and its Complemento are not saved here; the service saves them with the
        // collaborator.
        pessoa.setComplemento(new Complemento());
        pessoa.getComplemento().setCnpj(String.valueOf(10000000000L + new Random().nextInt(999999999)));
        Colaborador c = new Colaborador();
        c.setPessoa(pessoa);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setDataAdmissao(new GregorianCalendar(2030, 0, 7).getTime());
        c.setAtivo((short) 1);
        c.setTipoColaborador((TipoColaborador) new CoreBaseDAO(TipoColaborador.class).findByPrimaryKey(10L));
        // The seed's eSocial establishment of the logged company, the first one the search
        // returns.
        c.setEstabelecimento((EsocCadastroEstabelcimento) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAOEsocCadastroEstabelecimento(), "empresa", StaticObjects.getLogedEmpresa(), 0));
        // Saved through the service's salvarColaboradorAutonomo with a salary of 0.00, and the
        // stored collaborator it returns replaces c.
        c = (Colaborador) ServiceFactory.getColaboradorService().execute(CoreRequestContext.newInstance()
                .setAttribute("colaborador", c).setAttribute("valorSalario", 0.0), "salvarColaboradorAutonomo");
        Colaborador lido = (Colaborador) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOColaborador(), c.getIdentificador());
        // The person now has an identifier and keeps the typed document number, so the service
        // saved it.
        assertNotNull(lido.getPessoa().getIdentificador());
        assertEquals(pessoa.getComplemento().getCnpj(), lido.getPessoa().getComplemento().getCnpj());
        // The establishment comes back with its CNAE filled in.
        assertNotNull(lido.getEstabelecimento().getCnae());
    }

    /**
     * A collaborator transferred to a company of another group, as its screen saves it: it moves to
     * the new company with the new registration, and the transfer gets the S-2299 and S-2200.
     * Deleted on its screen, the transfer goes with them and the collaborator moves back.
     */
    @Test
    void transferenciaParaOutroGrupoMoveOColaboradorEGeraS2299ES2200() throws Exception {
        TestStart.logar();
        Colaborador c = colaborador(new GregorianCalendar(2024, 0, 2).getTime(), 3000.0);
        c.setTipoColaborador((TipoColaborador) new CoreBaseDAO(TipoColaborador.class).findByPrimaryKey(0L));
        // A random registration so the transfer screen can find the collaborator by it.
        c.setNumeroRegistro("1" + new Random().nextInt(99999));
        new CoreBaseDAO(Colaborador.class).saveOrUpdate(c);
        GrupoEmpresa grupo = new GrupoEmpresa();
        grupo.setDescricao("Grupo Transferencia");
        new CoreBaseDAO(GrupoEmpresa.class).saveOrUpdate(grupo);
        Pessoa p = new Pessoa();
        p.setNome("Empresa Destino");
        new CoreBaseDAO(Pessoa.class).saveOrUpdate(p);
        // The destination company has its own person and a new group.
        Empresa nova = new Empresa();
        nova.setPessoa(p);
        nova.setGrupoEmpresa(grupo);
        new CoreBaseDAO(Empresa.class).saveOrUpdate(nova);

        // transferir saves the transfer on its screen and returns the screen still holding it, so
        // deleteAction below acts on it.
        TransferenciaColaboradorFrame tela = transferir(c, nova, (EsocCadastroEstabelcimento) CoreService.simpleFindAll(new CoreBaseDAO(EsocCadastroEstabelcimento.class)).get(0));
        TransferenciaColaborador t = (TransferenciaColaborador) tela.getCurrentObject();
        // Two pre-events: the S-2299 and S-2200 named above.
        assertEquals(2, t.getPreEventosEsocial().size());
        Colaborador lido = (Colaborador) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOColaborador(), c.getIdentificador());
        assertEquals(nova, lido.getEmpresa());
        // Deleting the transfer on its screen moves the collaborator back to the logged company.
        tela.deleteAction();
        lido = (Colaborador) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOColaborador(), c.getIdentificador());
        assertEquals(StaticObjects.getLogedEmpresa(), lido.getEmpresa());
        // Removed in dependency order: the collaborator, then the company, then its group.
        new CoreBaseDAO(Colaborador.class).delete(lido);
        new CoreBaseDAO(Empresa.class).delete(nova);
        new CoreBaseDAO(GrupoEmpresa.class).delete(grupo);
    }

    /**
     * A transfer to another establishment of a company of the same group, deleted on its screen,
     * puts the collaborator back in its company and its own establishment.
     */
    @Test
    void transferenciaExcluidaDevolveEmpresaEEstabelecimentoDeOrigem() throws Exception {
        TestStart.logar();
        Colaborador c = colaborador(new GregorianCalendar(2024, 0, 2).getTime(), 3000.0);
        c.setTipoColaborador((TipoColaborador) new CoreBaseDAO(TipoColaborador.class).findByPrimaryKey(0L));
        c.setNumeroRegistro("3" + new Random().nextInt(99999));
        EsocCadastroEstabelcimento origem = (EsocCadastroEstabelcimento) CoreService.simpleFindAll(new CoreBaseDAO(EsocCadastroEstabelcimento.class)).get(0);
        c.setEstabelecimento(origem);
        new CoreBaseDAO(Colaborador.class).saveOrUpdate(c);
        Empresa nova = new Empresa();
        // Shares the logged company's person and group, so the move stays within the group.
        nova.setPessoa(StaticObjects.getLogedEmpresa().getPessoa());
        nova.setGrupoEmpresa(StaticObjects.getLogedEmpresa().getGrupoEmpresa());
        new CoreBaseDAO(Empresa.class).saveOrUpdate(nova);
        // The destination establishment belongs to the new company.
        EsocCadastroEstabelcimento destino = new EsocCadastroEstabelcimento();
        destino.setEmpresa(nova);
        new CoreBaseDAO(EsocCadastroEstabelcimento.class).saveOrUpdate(destino);

        TransferenciaColaboradorFrame tela = transferir(c, nova, destino);
        // Deletes the transfer at once; the checks below read the collaborator from the database.
        tela.deleteAction();
        Colaborador lido = (Colaborador) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOColaborador(), c.getIdentificador());
        assertEquals(StaticObjects.getLogedEmpresa(), lido.getEmpresa());
        assertEquals(origem, lido.getEstabelecimento());
        // Cleanup in order: the collaborator, then the establishment, then the company.
        new CoreBaseDAO(Colaborador.class).delete(lido);
        new CoreBaseDAO(EsocCadastroEstabelcimento.class).delete(destino);
        new CoreBaseDAO(Empresa.class).delete(nova);
    }

    /**
     * After a transfer was edited and its edit cancelled, a new transfer finds its collaborator by
     * the registration number typed.
     */
    @Test
    void novaTransferenciaDepoisDeEditarOutraPesquisaOColaborador() throws Exception {
        TestStart.logar();
        Colaborador c = colaborador(new GregorianCalendar(2024, 0, 2).getTime(), 3000.0);
        c.setTipoColaborador((TipoColaborador) new CoreBaseDAO(TipoColaborador.class).findByPrimaryKey(0L));
        c.setNumeroRegistro("2" + new Random().nextInt(99999));
        new CoreBaseDAO(Colaborador.class).saveOrUpdate(c);

        TransferenciaColaboradorFrame tela = new TransferenciaColaboradorFrame();
        tela.afterShow();
        // Editing and cancelling, then clearing, sets the screen up the way the user reached it
        // before starting a new transfer.
        tela.editAction();
        tela.cancelAction();
        tela.clearScreen();
        tela.newAction();
        ContatoTextField registro = (ContatoTextField) campo(tela, "txtIdColaborador");
        registro.setText(c.getNumeroRegistro());
        // Leaving the registration field makes the screen search for it.
        tela.focusLost(new FocusEvent(registro, FocusEvent.FOCUS_LOST));
        // The screen's private field colaborador holds the collaborator the search found.
        assertEquals(c, campo(tela, "colaborador"));
        new CoreBaseDAO(Colaborador.class).delete(c);
    }

    /**
     * The complementary payroll of the period opening with complementary terminations asked for,
     * as its screen lists the collaborators: one of the company with such a termination paid in the
     * period is listed, one of a company of another group is not.
     */
    @Test
    void folhaComplementarListaSoRescisoesComplementaresDaEmpresa() throws Exception {
        TestStart.logar();
        GrupoEmpresa grupo = new GrupoEmpresa();
        grupo.setDescricao("Grupo Complementar");
        new CoreBaseDAO(GrupoEmpresa.class).saveOrUpdate(grupo);
        // The other company's data and the company both point to the new group.
        EmpresaDados dados = new EmpresaDados();
        dados.setGrupoEmpresa(grupo);
        Empresa outra = new Empresa();
        outra.setGrupoEmpresa(grupo);
        outra.setEmpresaDados(dados);
        new CoreBaseDAO(Empresa.class).saveOrUpdate(outra);
        Colaborador daEmpresa = colaborador(new GregorianCalendar(2024, 0, 2).getTime(), 3000.0);
        Colaborador deOutra = colaborador(new GregorianCalendar(2024, 0, 2).getTime(), 3000.0);
        // The second collaborator is moved to the company of the other group.
        deOutra.setEmpresa(outra);
        new CoreBaseDAO(Colaborador.class).saveOrUpdate(deOutra);
        Date inicio = new GregorianCalendar(2031, 0, 1).getTime();
        Date fim = new GregorianCalendar(2031, 0, 31).getTime();
        // Both terminations are complementary and paid on day 20, inside the January 2031 period.
        Recisao r1 = rescisaoComplementar(daEmpresa, new GregorianCalendar(2031, 0, 20).getTime());
        Recisao r2 = rescisaoComplementar(deOutra, new GregorianCalendar(2031, 0, 20).getTime());

        // A complementary payroll with buscarRescisaoComplementar 1, limited to the logged company
        // as the screen limits it.
        List colaboradores = (List) ServiceFactory.getColaboradorService().execute(CoreRequestContext.newInstance()
                .setAttribute("dataFinal", fim).setAttribute("dataInicial", inicio).setAttribute("dataPagamento", fim)
                .setAttribute("tipoFolha", EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue())
                .setAttribute("idEmpresaInicial", StaticObjects.getLogedEmpresa().getIdentificador())
                .setAttribute("idEmpresaFinal", StaticObjects.getLogedEmpresa().getIdentificador())
                .setAttribute("filtrarPorGrupo", StaticObjects.getEmpresaRh().getCriarFolhaPorGrupoEmpresa())
                .setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getGrupoEmpresa())
                .setAttribute("buscarRescisaoComplementar", (short) 1), "findTipoColaborador");
        assertTrue(colaboradores.contains(daEmpresa));
        assertFalse(colaboradores.contains(deOutra));
        // Cleanup: the terminations first, then the collaborator, company and group.
        new CoreBaseDAO(Recisao.class).delete(r1);
        new CoreBaseDAO(Recisao.class).delete(r2);
        new CoreBaseDAO(Colaborador.class).delete(deOutra);
        new CoreBaseDAO(Empresa.class).delete(outra);
        new CoreBaseDAO(GrupoEmpresa.class).delete(grupo);
    }

    /**
     * Saves a complementary termination of the collaborator paid on the given date and returns the
     * stored record.
     */
    private static Recisao rescisaoComplementar(Colaborador c, Date pagamento) throws Exception {
        Recisao r = new Recisao();
        r.setColaborador(c);
        r.setRecisaoComplementar((short) 1);
        r.setDataPagamento(pagamento);
        return (Recisao) new CoreBaseDAO(Recisao.class).saveOrUpdate(r);
    }

    /**
     * The time clock spreadsheet of the period opening, as its screen asks for it: a line a day of
     * the period for each collaborator of the company admitted by its end.
     */
    @Test
    void planilhaPontoTemUmaLinhaPorDiaDoColaborador() throws Exception {
        TestStart.logar();
        // Admitted before the February 2031 period, so the collaborator counts in it.
        Colaborador c = colaborador(new GregorianCalendar(2031, 0, 2).getTime(), 2000.0);
        CoreRequestContext r = CoreRequestContext.newInstance()
                .setAttribute("periodoInicial", new GregorianCalendar(2031, 1, 1).getTime())
                .setAttribute("periodoFinal", new GregorianCalendar(2031, 1, 28).getTime())
                .setAttribute("empresa", StaticObjects.getLogedEmpresa()).setAttribute("centroCusto", 0L);
        List colaboradores = (List) ServiceFactory.getAberturaPeriodoService().execute(r, "findColaboradoresIntegracaoPonto");
        assertTrue(colaboradores.contains(c));
        // The same context gets the chosen collaborators, a temporary output directory and the end
        // hour 18.0 for the spreadsheet.
        r.setAttribute("colaboradores", Arrays.asList(c)).setAttribute("diretorio", Files.createTempDirectory("ponto").toString())
                .setAttribute("horaFinalInformada", 18.0);
        // The spreadsheet is read with HSSF below, so the service writes the older .xls format.
        File planilha = (File) CoreServiceFactory.getServiceAberturaPeriodo().execute(r, "gerarPlanilhaPonto");
        try (org.apache.poi.hssf.usermodel.HSSFWorkbook wb = new org.apache.poi.hssf.usermodel.HSSFWorkbook(Files.newInputStream(planilha.toPath()))) {
            // getLastRowNum counts from 0: a header in row 0 and February 2031's 28 days in rows 1
            // to 28.
            assertEquals(28, wb.getSheetAt(0).getLastRowNum());
            // Only one collaborator was passed, so every day row, including the last, carries its
            // name in column 1.
            assertEquals(c.getPessoa().getNome(), wb.getSheetAt(0).getRow(28).getCell(1).getStringCellValue());
        }
    }

    /**
     * The payroll's titles from their screen: the financial options with the payroll's document
     * kind saved through their screen, a monthly payroll of net 2750.00 of an employee of the
     * cost centre "Geral", under the seed's financial setting of the payroll; Gerar makes one
     * payable title of the net, Salvar keeps it with its posting to the seed's managerial account;
     * the difference option, run again after each rise of the net, tops up over every saved title.
     */
    @Test
    void titulosDaFolhaGeradosPelaTelaESalvos() throws Exception {
        TestStart.logar();
        // Set only when this test creates the financial options; the finally block deletes them
        // only then.
        OpcoesFinanceiras opcoes = null;
        if (StaticObjects.getOpcaoFinanceira(false) == null) {
            OpcoesFinanceirasFrame opFrame = new OpcoesFinanceirasFrame();
            opFrame.afterShow();
            opFrame.newAction();
            ((SearchEntityFrame) campo(opFrame, "pnlCarteiraCobranca")).setAndShowCurrentObject(
                    CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOCarteiraCobranca()).get(0));
            // Index 0 picks the first document kind of each of the three combos, the payroll's one
            // among them.
            for (String cmb : new String[]{"cmbTipoDocFinanceiro", "cmbTipoDocFinanceiroGnre", "cmbTipoDocFinanceiroFolha"}) {
                ((ContatoComboBox) campo(opFrame, cmb)).setSelectedIndex(0);
            }
            opFrame.screenToCurrentObject();
            assertTrue(opFrame.isValidBeforeSave());
            // Saved through the DAO with simpleSave, after the screen's own validation.
            opcoes = (OpcoesFinanceiras) CoreService.simpleSave(opFrame.getDAO(), opFrame.getCurrentObject());
        }
        GeracaoTitulosFolhaPagamento geracao = null;
        AberturaPeriodo abertura = new AberturaPeriodo();
        try {
            Colaborador c = colaborador(new GregorianCalendar(2031, 0, 2).getTime(), 2750.0);
            // The first seed cost centre named "Geral", since doSeed returns the lowest
            // identifier.
            c.setCentroCusto((CentroCusto) doSeed(CentroCusto.class, "nome", "Geral"));
            c.setTipoColaborador((TipoColaborador) new CoreBaseDAO(TipoColaborador.class).findByPrimaryKey(0L));
            new CoreBaseDAO(Colaborador.class).saveOrUpdate(c);
            abertura.setEmpresa(StaticObjects.getLogedEmpresa());
            abertura.setTipoCalculo((TipoCalculo) doSeed(TipoCalculo.class, "descricao", "Folha de Pagamento"));
            abertura.setDataInicio(new GregorianCalendar(2031, 3, 1).getTime());
            abertura.setDataFinal(new GregorianCalendar(2031, 3, 30).getTime());
            // Month index 4: the April payroll is paid in May.
            abertura.setDataPagamento(new GregorianCalendar(2031, 4, 5).getTime());
            MovimentoFolha mov = new MovimentoFolha();
            mov.setAberturaPeriodo(abertura);
            mov.setColaborador(c);
            mov.setEmpresa(StaticObjects.getLogedEmpresa());
            mov.setVrSalarioLiquido(2750.0);
            // 1 asks for the payroll to make financial titles.
            mov.setGerarFinanceiro((short) 1);
            // Closed, as the screen's question "Existem Folhas em aberto" closes them.
            mov.setFinalizado((short) 1);
            // The StatusFolhaPagamento with code 1.
            mov.setStatusFolha((StatusFolhaPagamento) CoreService.simpleFindByCriteriaUniqueResult(
                    new CoreBaseDAO(StatusFolhaPagamento.class), "codigo", (short) 1, 0));
            abertura.setMovimentoFolha(new ArrayList<>(Arrays.asList(mov)));
            // The opening is saved with its payroll before the titles screen looks for it.
            abertura = (AberturaPeriodo) new CoreBaseDAO(AberturaPeriodo.class).saveOrUpdate(abertura);

            GeracaoTitulosFolhaFrame tela = new GeracaoTitulosFolhaFrame();
            tela.newAction();
            ((SearchEntityFrame) campo(tela, "pnlAberturaPeriodo")).setAndShowCurrentObject(abertura);
            ((ContatoDateTextField) campo(tela, "txtDataPagamento")).setCurrentDate(abertura.getDataPagamento());
            ((AbstractButton) campo(tela, "btnGerarTitulos")).doClick();
            tela.screenToCurrentObject();
            tela.confirmAction();
            geracao = (GeracaoTitulosFolhaPagamento) tela.getCurrentObject();
            assertEquals(1, geracao.getTitulos().size());
            Titulo t = geracao.getTitulos().get(0);
            assertNotNull(t.getIdentificador());
            assertEquals(2750.0, t.getValor(), 0.001);
            assertEquals(c.getPessoa(), t.getPessoa());
            // The title's first managerial posting goes to the seed account found by its code.
            assertEquals(doSeed(PlanoContaGerencial.class, "codigo", "0100000000000000"), t.getLancCtbGerencial().get(0).getPlanoContaGerencial());

            // The difference option on the saved generation, run after each rise of the net: the
            // top-up is the net less all the titles saved for the person, earlier top-ups included.
            Thread fechar = new Thread(() -> {
                while (!Thread.currentThread().isInterrupted()) {
                    Arrays.stream(Window.getWindows()).filter(w -> w instanceof JDialog && w.isShowing()).forEach(Window::dispose);
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            });
            fechar.setDaemon(true);
            fechar.start();
            try {
                // Two rises of the net: 3000.00 gives a top-up of 3000.00 − 2750.00 = 250.00, and
                // 3100.00 gives 3100.00 − 2750.00 − 250.00 = 100.00.
                for (double liquido : new double[]{3000.0, 3100.0}) {
                    ((ContatoLongTextField) campo(tela, "txtIdentificador")).setLong(geracao.getIdentificador());
                    ((AbstractButton) campo(tela, "chcBuscarDiferencaValores")).setSelected(true);
                    ((AberturaPeriodo) ((SearchEntityFrame) campo(tela, "pnlAberturaPeriodo")).getCurrentObject())
                            .getMovimentoFolha().get(0).setVrSalarioLiquido(liquido);
                    ((AbstractButton) campo(tela, "btnGerarTitulos")).doClick();
                    tela.screenToCurrentObject();
                    tela.confirmAction();
                    geracao = (GeracaoTitulosFolhaPagamento) tela.getCurrentObject();
                }
            } finally {
                // Interrupt ends the closing thread; its sleep then throws InterruptedException
                // and the loop returns.
                fechar.interrupt();
            }
            // The first title plus the two top-ups; the third one is 100.00.
            assertEquals(3, geracao.getTitulos().size());
            assertEquals(100.0, geracao.getTitulos().get(2).getValor(), 0.001);
        } finally {
            // Cleanup runs even after a failure, and each part only when it was created.
            if (geracao != null) {
                new CoreBaseDAO(GeracaoTitulosFolhaPagamento.class).delete(geracao);
            }
            if (abertura.getIdentificador() != null) {
                new CoreBaseDAO(AberturaPeriodo.class).delete(abertura);
            }
            if (opcoes != null) {
                CoreService.simpleDelete(new CoreBaseDAO(OpcoesFinanceiras.class), opcoes);
            }
        }
    }

    /**
     * The DIRF apportionment of May 2030 from its menu screen: the pension and health plan
     * discounted in the month's payroll (500.00 and 300.00) found by each tab's search, confirmed
     * and saved with the period, then found again with both tabs; the DIRF of 2030, reading the
     * health plan by apportionment, lists the holder's 300.00 under the plan's operator and, the
     * pension event mapped to RTPA on its screen, the 500.00 in the 13th column (the combo's first
     * kind, "13º Salário").
     */
    @Test
    void rateioValoresDirfSalvoComPensaoEPlanoSaudeDoPeriodo() throws Exception {
        TestStart.logar();
        RateioValoresDirfFrame tela = new RateioValoresDirfFrame();
        tela.afterShow();
        // Both tabs are private panels of the DIRF screen, reached through campo.
        CadastroRateioValoresPensaoFrame pensao = (CadastroRateioValoresPensaoFrame) campo(tela, "pnlPensao");
        CadastroRateioValorPlanoSaudeFrame plano = (CadastroRateioValorPlanoSaudeFrame) campo(tela, "pnlPlanoSaude");
        Colaborador c = colaborador(new GregorianCalendar(2029, 0, 2).getTime(), 3000.0);
        AberturaPeriodo abertura = new AberturaPeriodo();
        abertura.setEmpresa(StaticObjects.getLogedEmpresa());
        // The opening takes the pension tab's first selected calculation type, so the tab's search
        // finds it.
        abertura.setTipoCalculo((TipoCalculo) ((ContatoComboBox) campo(pensao, "cmbTipoCalculoFolha")).getSelectedItem());
        abertura.setDataInicio(new GregorianCalendar(2030, 4, 1).getTime());
        abertura.setDataFinal(new GregorianCalendar(2030, 4, 31).getTime());
        abertura.setDataPagamento(abertura.getDataFinal());
        new CoreBaseDAO(AberturaPeriodo.class).saveOrUpdate(abertura);
        MovimentoFolha mov = new MovimentoFolha();
        mov.setAberturaPeriodo(abertura);
        mov.setColaborador(c);
        mov.setEmpresa(StaticObjects.getLogedEmpresa());
        TipoCalculoEvento eventoPensao = tipoCalculo("Pensao Alimenticia");
        eventoPensao.setTipoCalculo(abertura.getTipoCalculo());
        new CoreBaseDAO(TipoCalculoEvento.class).saveOrUpdate(eventoPensao);
        TipoCalculoEvento eventoPlano = tipoCalculo("Plano de Saude");
        // Two items: the pension of 500.00 and the health plan of 300.00.
        mov.setItensMovimentoFolha(new ArrayList<>(Arrays.asList(item(mov, c, eventoPensao, 500.0), item(mov, c, eventoPlano, 300.0))));
        mov.setVrIrrfSalario(10.0);
        mov.setNrDepIrrf((short) 0);
        // StatusFolhaPagamento code 1, as the other DIRF payrolls use.
        mov.setStatusFolha((StatusFolhaPagamento) CoreService.simpleFindByCriteriaUniqueResult(
                new CoreBaseDAO(StatusFolhaPagamento.class), "codigo", (short) 1, 0));
        mov = (MovimentoFolha) new CoreBaseDAO(MovimentoFolha.class).saveOrUpdate(mov);
        // The document number and phone are what the DIRF uses for the person's lines.
        c.getPessoa().setComplemento(new Complemento());
        c.getPessoa().getComplemento().setCnpj("52998224725");
        c.getPessoa().getComplemento().setFone1("1133334444");
        new CoreBaseDAO(Pessoa.class).saveOrUpdate(c.getPessoa());
        c.setTipoColaborador((TipoColaborador) new CoreBaseDAO(TipoColaborador.class).findByPrimaryKey(0L));
        new CoreBaseDAO(Colaborador.class).saveOrUpdate(c);
        Pessoa pc = new Pessoa();
        pc.setNome("Operadora Saude Teste");
        pc.setComplemento(new Complemento());
        pc.getComplemento().setCnpj("11222333000181");
        ConvenioPlanoSaude conv = new ConvenioPlanoSaude();
        conv.setPessoa((Pessoa) new CoreBaseDAO(Pessoa.class).saveOrUpdate(pc));
        conv.setCodigoANS("123456");
        new CoreBaseDAO(ConvenioPlanoSaude.class).saveOrUpdate(conv);
        // Health-plan mapping with the operator, and RTPA for the pension. The finally block below
        // removes both.
        mapearDirf("PSE", eventoPlano.getEvento(), conv);
        mapearDirf("RTPA", eventoPensao.getEvento(), null);
        // The pension beneficiary, which the pension tab lists for the collaborator.
        BeneficiarioPensao ben = new BeneficiarioPensao();
        ben.setColaborador(c);
        ben.setNomeDependente("Filha Pensao");
        ben.setCpf("11144477735");
        ben.setDataNascimento(new GregorianCalendar(2015, 2, 4).getTime());
        ben = (BeneficiarioPensao) new CoreBaseDAO(BeneficiarioPensao.class).saveOrUpdate(ben);

        tela.newAction();
        ContatoPeriodTextField periodo = (ContatoPeriodTextField) campo(tela, "txtPeriodo");
        periodo.setPeriod(abertura.getDataInicio());
        // Calls the field's last focus listener, as leaving the field does, so the screen takes
        // the period.
        periodo.getFocusListeners()[periodo.getFocusListeners().length - 1].focusLost(new FocusEvent(periodo, FocusEvent.FOCUS_LOST));
        // Each tab keeps its own toolbar in a client property; the toolbar's newAction and
        // confirmAction run that tab's row.
        ContatoToolbarItens barra = (ContatoToolbarItens) pensao.getClientProperty(ContatoToolbarItens.TOOLBAR_ITENS);
        barra.newAction();
        ((SearchEntityFrame) campo(pensao, "pnlEvento")).setAndShowCurrentObject(eventoPensao);
        ((ContatoComboBox) campo(pensao, "cmbTipoCalculoFolha")).setSelectedItem(abertura.getTipoCalculo());
        ((AbstractButton) campo(pensao, "btnPesquisarColaboradores")).doClick();
        ((ContatoTable) campo(pensao, "tblColaborador")).setRowSelectionInterval(0, 0);
        ((ContatoTable) campo(pensao, "tblBeneficiarios")).getModel().setValueAt(200.0, 0, 2);
        assertTrue(barra.confirmAction());
        // The health plan tab's own toolbar replaces the pension one.
        barra = (ContatoToolbarItens) plano.getClientProperty(ContatoToolbarItens.TOOLBAR_ITENS);
        barra.newAction();
        ((SearchEntityFrame) campo(plano, "pnlEvento")).setAndShowCurrentObject(eventoPlano);
        ((AbstractButton) campo(plano, "btnPesquisarColaboradores")).doClick();
        assertTrue(barra.confirmAction());
        tela.screenToCurrentObject();
        assertTrue(tela.isValidBeforeSave());
        // Saves the apportionment with both tabs' rows.
        tela.confirmAction();

        // Clears the session, so the record shown next comes from the database.
        CoreBdUtil.getInstance().getSession().clear();
        tela.setCurrentObject(new CoreBaseDAO(RateioValoresDirf.class).findByPrimaryKey(((RateioValoresDirf) tela.getCurrentObject()).getIdentificador()));
        tela.callCurrentObjectToScreen();
        RateioValoresDirf salvo = (RateioValoresDirf) tela.getCurrentObject();
        try {
            assertEquals(abertura.getDataInicio(), salvo.getPeriodoApuracao());
            assertEquals(500.0, ((CadastroRateioPensaoAlimenticia) pensao.getList().get(0)).getItensCadastroPensao().get(0).getValorTotalPensao(), 0.001);
            ItemCadastroRateioValorPlanoSaude itemPlano = ((CadastroRateioValorPlanoSaude) plano.getList().get(0)).getItensRateio().get(0);
            assertEquals(c, itemPlano.getColaborador());
            assertEquals(300.0, itemPlano.getValorPlanoSaudeTitular(), 0.001);
            // The DIRF reads the health plan from the apportionment while this is 1; the finally
            // block sets it back to 0.
            StaticObjects.getEmpresaRh().setBuscarPlanoSaudePorRateio((short) 1);
            ArquivoDirf dirf = new ArquivoDirf();
            dirf.setAnoBase(2030L);
            dirf.setEmpresaRh(StaticObjects.getEmpresaRh());
            dirf.setResponsavelArquivo(c.getPessoa());
            dirf.setResponsavelEmpresa(c.getPessoa());
            dirf.setTipoEscrituracao((short) 0);
            dirf.setNaturezaDeclarante((short) 0);
            dirf.setIndicadorDeclaracao((short) 0);
            dirf.setIndicadorSocioOstensivo((short) 0);
            // 1 includes health plans in the file.
            dirf.setIndicadorPlanoSaude((short) 1);
            dirf.setTipoBeneficiario((short) 0);
            File arquivo = Files.createTempFile("dirf", ".txt").toFile();
            try {
                ServiceFactory.getServiceDirf().execute(CoreRequestContext.newInstance().setAttribute("arquivoDirf", dirf)
                        .setAttribute("file", arquivo), "gerarArquivoDirf2023");
            } finally {
                StaticObjects.getEmpresaRh().setBuscarPlanoSaudePorRateio((short) 0);
                mapearDirf("PSE", null, null);
                mapearDirf("RTPA", null, null);
                new CoreBaseDAO(ConvenioPlanoSaude.class).delete(conv);
            }
            List<String> linhas = Files.readAllLines(arquivo.toPath());
            // 30000 is 300.00 in cents, next to the holder's document number and name.
            assertTrue(linhas.contains("TPSE|52998224725|" + c.getPessoa().getNome() + "|30000|"), linhas.toString());
            // The RTPA line follows the beneficiary's INFPA line.
            int i = linhas.indexOf("INFPA|11144477735|20150304|Filha Pensao|04|");
            assertTrue(i > 0, linhas.toString());
            // 20000 is the 200.00 typed for the beneficiary, in the fifth of the thirteen value
            // fields.
            assertEquals("RTPA|000|000|000|000|20000|000|000|000|000|000|000|000|000|", linhas.get(i + 1));
        } finally {
            // Cleanup order: the apportionment, the beneficiary, the payroll, then the opening.
            tela.deleteAction();
            new CoreBaseDAO(BeneficiarioPensao.class).delete(ben);
            new CoreBaseDAO(MovimentoFolha.class).delete(mov);
            new CoreBaseDAO(AberturaPeriodo.class).delete(abertura);
        }
    }

    /**
     * The health plan's monthly fee and its co-payment, 150.00 each and both mapped to the plan's
     * operator on the DIRF screen, discounted in the May 2031 payroll: the DIRF of 2031, reading
     * the plan from the payroll, declares the holder's 300.00 under the operator.
     */
    @Test
    void dirfDeclaraMensalidadeECoparticipacaoDeIgualValorDoPlano() throws Exception {
        TestStart.logar();
        Colaborador c = colaboradorDirf("39053344705", null);
        AberturaPeriodo abertura = aberturaDirf("Folha de Pagamento", new GregorianCalendar(2031, 4, 31).getTime());
        TipoCalculoEvento mensalidade = tipoCalculo("Mensalidade Plano");
        TipoCalculoEvento coparticipacao = tipoCalculo("Coparticipacao Plano");
        // IRRF of 10.00 and two items of 150.00 each; together the plan's items make the 300.00
        // declared.
        MovimentoFolha mov = movimentoDirf(abertura, c, 10.0, 0.0, mensalidade, coparticipacao);
        Pessoa pc = new Pessoa();
        pc.setNome("Operadora Plano Dirf");
        pc.setComplemento(new Complemento());
        pc.getComplemento().setCnpj("11222333000181");
        ConvenioPlanoSaude conv = new ConvenioPlanoSaude();
        conv.setPessoa((Pessoa) new CoreBaseDAO(Pessoa.class).saveOrUpdate(pc));
        conv.setCodigoANS("123456");
        new CoreBaseDAO(ConvenioPlanoSaude.class).saveOrUpdate(conv);
        // Both events go to the same operator, so the DIRF sums them under it.
        mapearDirf("PSE", mensalidade.getEvento(), conv);
        mapearDirf("PSE", coparticipacao.getEvento(), conv);
        try {
            List<String> linhas = gerarDirf("gerarArquivoDirf2023", 2031L, c.getPessoa(), (short) 0);
            // 30000 in cents is 150.00 + 150.00.
            assertTrue(linhas.contains("TPSE|39053344705|" + c.getPessoa().getNome() + "|30000|"), linhas.toString());
        } finally {
            mapearDirf("PSE", null, null);
            new CoreBaseDAO(ConvenioPlanoSaude.class).delete(conv);
            new CoreBaseDAO(MovimentoFolha.class).delete(mov);
            new CoreBaseDAO(AberturaPeriodo.class).delete(abertura);
        }
    }

    /**
     * A person with two contracts in the company, each paid its 13th salary on 20 December 2032
     * with 50.00 of IRRF withheld: the DIRF of 2032 declares the 100.00 in the 13th column of the
     * person's RTIRF.
     */
    @Test
    void dirfSomaIrrfDoDecimoTerceiroDeDoisContratos() throws Exception {
        TestStart.logar();
        Colaborador c = colaboradorDirf("86288366757", null);
        // A second contract on the first one's person, so the DIRF sees one person with two
        // payrolls.
        Colaborador outro = colaboradorDirf(null, c.getPessoa());
        AberturaPeriodo abertura = aberturaDirf("13º Salário", new GregorianCalendar(2032, 11, 20).getTime());
        // 50.00 of 13th IRRF on each contract and no salary IRRF.
        MovimentoFolha mov = movimentoDirf(abertura, c, 0.0, 50.0);
        MovimentoFolha movOutro = movimentoDirf(abertura, outro, 0.0, 50.0);
        try {
            List<String> linhas = gerarDirf("gerarArquivoDirf2023", 2032L, c.getPessoa(), (short) 0);
            // 10000 is 100.00 in cents, in the last of the thirteen fields, the 13th salary
            // column.
            assertTrue(linhas.contains("RTIRF|000|000|000|000|000|000|000|000|000|000|000|000|10000|"), linhas.toString());
        } finally {
            new CoreBaseDAO(MovimentoFolha.class).delete(mov);
            new CoreBaseDAO(MovimentoFolha.class).delete(movOutro);
            new CoreBaseDAO(AberturaPeriodo.class).delete(abertura);
        }
    }

    /**
     * The DIRF of 2021 for legal-entity beneficiaries when the year's only invoice withholds IRRF
     * (15.00 on 1000.00 in March) and none has a Lei 10.833 withholding: the file is written with
     * the supplier under receipt code 5952.
     */
    @Test
    void dirfPessoaJuridicaSemNotasDaLei10833() throws Exception {
        TestStart.logar();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Fornecedor Dirf");
        pessoa.setComplemento(new Complemento());
        pessoa.getComplemento().setCnpj("11444777000161");
        pessoa = (Pessoa) new CoreBaseDAO(Pessoa.class).saveOrUpdate(pessoa);
        Fornecedor fornecedor = new Fornecedor();
        fornecedor.setPessoa(pessoa);
        UnidadeFatFornecedor unidade = new UnidadeFatFornecedor();
        unidade.setFornecedor((Fornecedor) new CoreBaseDAO(Fornecedor.class).saveOrUpdate(fornecedor));
        unidade.setPessoa(pessoa);
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        // Month index 2: March.
        nota.setDataEntrada(new GregorianCalendar(2021, 2, 10).getTime());
        nota.setUnidadeFatFornecedor((UnidadeFatFornecedor) new CoreBaseDAO(UnidadeFatFornecedor.class).saveOrUpdate(unidade));
        nota.setValoresNfTerceiros(new ValoresNfTerceiros());
        nota.getValoresNfTerceiros().setNotaFiscalTerceiros(nota);
        nota.getValoresNfTerceiros().setValorTotal(1000.0);
        nota.getValoresNfTerceiros().setValorIrrf(15.0);
        // No Lei 10.833 withholding, only IRRF.
        nota.getValoresNfTerceiros().setValorLei10833(0.0);
        nota = (NotaFiscalTerceiros) new CoreBaseDAO(NotaFiscalTerceiros.class).saveOrUpdate(nota);
        // The responsible person is given a document number through colaboradorDirf.
        Pessoa responsavel = colaboradorDirf("52998224725", null).getPessoa();
        try {
            // Kind 1 writes the legal-entity beneficiaries with the 2021 writer.
            List<String> linhas = gerarDirf("gerarArquivoDirf2021", 2021L, responsavel, (short) 1);
            int i = linhas.indexOf("IDREC|5952|");
            assertTrue(i > 0, linhas.toString());
            // The supplier comes right after the receipt code, by document number and with its
            // name in upper case.
            assertTrue(linhas.get(i + 1).startsWith("BPJDEC|11444777000161|FORNECEDOR DIRF|"), linhas.toString());
        } finally {
            new CoreBaseDAO(NotaFiscalTerceiros.class).delete(nota);
        }
    }

    /** Both provisions filled for a cost centre on their screens ("Preencher Dados") and saved through save-and-post. */
    @Test
    void provisoesPorCentroCustoPelasTelasSalvasEContabilizadas() throws Exception {
        TestStart.logar();
        // The seed cost centre with code 1.
        CentroCusto cc = (CentroCusto) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(CentroCusto.class), "codigo", "1", 0);
        Colaborador c = colaborador(new GregorianCalendar(2030, 0, 2).getTime(), 3600.0);
        c.setCentroCusto(cc);
        new CoreBaseDAO(Colaborador.class).saveOrUpdate(c);
        ProvisaoFerias ferias = null;
        ProvisaoDec dec = null;
        try {
            ferias = (ProvisaoFerias) provisaoPorCentroCusto(new ProvisaoFeriasFrame(), "tblItensProvisao", cc);
            ItemProvisaoFerias f = (ItemProvisaoFerias) ferias.getItensProvisoes().stream().filter(i -> c.equals(((ItemProvisaoFerias) i).getColaborador())).findFirst().get();
            // 3600.00 / 12 = 300.00 a month, so the holiday value is 300.00 times the avos.
            assertEquals(300.0 * f.getAvos(), f.getVlrFerias(), 0.01);
            assertNotNull(ferias.getIdentificador());
            dec = (ProvisaoDec) provisaoPorCentroCusto(new ProvisaoDecFrame(), "tblItensProvisaoAcumulado", cc);
            ItemProvisaoDec d = (ItemProvisaoDec) dec.getItensProvisoes().stream().filter(i -> c.equals(((ItemProvisaoDec) i).getColaborador())).findFirst().get();
            // Admitted in January 2030; up to June that is 6 avos, and 3600.00 × 6 / 12 = 1800.00.
            assertEquals(6.0, d.getAvos(), 0.001);
            assertEquals(1800.0, d.getVlrDec(), 0.01);
            assertNotNull(dec.getIdentificador());
        } finally {
            if (ferias != null) {
                new CoreBaseDAO(ProvisaoFerias.class).delete(ferias);
            }
            if (dec != null) {
                new CoreBaseDAO(ProvisaoDec.class).delete(dec);
            }
            // The collaborator is not deleted; it is saved again as inactive.
            c.setAtivo((short) 0);
            new CoreBaseDAO(Colaborador.class).saveOrUpdate(c);
        }
    }

    /**
     * A holiday provision saved with its cost centre on 10/01/2031, shown on its screen
     * and saved again, keeps its cost centre and its creation date.
     */
    @Test
    void provisaoFeriasSalvaDeNovoGuardaCentroCustoEDataCadastro() throws Exception {
        TestStart.logar();
        CentroCusto cc = (CentroCusto) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(CentroCusto.class), "codigo", "1", 0);
        ContatoPeriodTextField mes = new ContatoPeriodTextField();
        // A random year from 2100 to 2899, so this provision's period rarely meets one saved
        // before.
        mes.setPeriod(new GregorianCalendar(2100 + new Random().nextInt(800), 5, 1).getTime());
        Date cadastro = new GregorianCalendar(2031, 0, 10).getTime();
        ProvisaoFerias p = new ProvisaoFerias();
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        // getFinalDate gives the month's last day, the period the provision is saved for.
        p.setPeriodo(mes.getFinalDate());
        p.setDataCadastro(cadastro);
        p.setFiltrarCentroCusto((short) 1);
        p.setCentroCusto(cc);
        p.setItensProvisoes(new ArrayList<>());
        // Saved directly, with its cost centre and an empty item list, before the screen sees it.
        p = (ProvisaoFerias) new CoreBaseDAO(ProvisaoFerias.class).saveOrUpdate(p);
        try {
            ProvisaoFeriasFrame tela = new ProvisaoFeriasFrame();
            tela.afterShow();
            tela.setCurrentObject(p);
            tela.currentObjectToScreen();
            tela.screenToCurrentObject();
            // Shown and saved again on the screen with nothing changed, to check that the round
            // trip keeps both fields.
            tela.confirmAction();
            ProvisaoFerias lida = (ProvisaoFerias) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(ProvisaoFerias.class), p.getIdentificador());
            assertEquals(cc, lida.getCentroCusto());
            assertEquals(cadastro, lida.getDataCadastro());
        } finally {
            // Deletes the stored record, read back by identifier.
            new CoreBaseDAO(ProvisaoFerias.class).delete(CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(ProvisaoFerias.class), p.getIdentificador()));
        }
    }

    /**
     * Fills either provision screen for June 2030 and the cost centre, then saves. tabela names
     * the screen's item table, which is polled until the fill gives rows.
     */
    private static Object provisaoPorCentroCusto(BasePanel tela, String tabela, CentroCusto cc) throws Exception {
        tela.afterShow();
        ContatoPeriodTextField periodo = (ContatoPeriodTextField) campo(tela, "txtPeriodo");
        periodo.setPeriod(new GregorianCalendar(2030, 5, 1).getTime());
        ((FocusListener) tela).focusLost(new FocusEvent(periodo, FocusEvent.FOCUS_LOST));
        ((AbstractButton) campo(tela, "chkFiltrarCentroCusto")).doClick();
        ((SearchEntityFrame) campo(tela, "pnlCentroCusto")).setAndShowCurrentObject(cc);
        ContatoTable itens = (ContatoTable) campo(tela, tabela);
        ((AbstractButton) campo(tela, "btnPreencherDados")).doClick();
        // The fill ends in its own time, so the table is polled every 200 ms for up to 150 tries,
        // about 30 seconds.
        for (int i = 0; i < 150 && itens.getObjects().isEmpty(); i++) {
            Thread.sleep(200);
        }
        // posting on: Salvar saves and posts (the fill would first ask for a posted payroll)
        Short gerar = StaticObjects.getEmpresaRh().getGerarLancamentosContabeis();
        StaticObjects.getEmpresaRh().setGerarLancamentosContabeis((short) 1);
        try {
            tela.screenToCurrentObject();
            tela.confirmAction();
        } finally {
            StaticObjects.getEmpresaRh().setGerarLancamentosContabeis(gerar);
        }
        // The saved provision, as the screen holds it after confirmAction.
        return tela.getCurrentObject();
    }

    /** The seed's record of that value (the first one: tests register others of the same name). */
    /** A collaborator of the kind with identifier 0, on the given person or on a new one with this CPF and a phone. */
    private static Colaborador colaboradorDirf(String cpf, Pessoa pessoa) throws Exception {
        // With pessoa null the new collaborator's person gets the document number and a phone;
        // otherwise it takes the given person, for a second contract.
        Colaborador c = colaborador(new GregorianCalendar(2030, 0, 2).getTime(), 3000.0);
        if (pessoa == null) {
            c.getPessoa().setComplemento(new Complemento());
            c.getPessoa().getComplemento().setCnpj(cpf);
            c.getPessoa().getComplemento().setFone1("1133334444");
            new CoreBaseDAO(Pessoa.class).saveOrUpdate(c.getPessoa());
        } else {
            c.setPessoa(pessoa);
        }
        c.setTipoColaborador((TipoColaborador) new CoreBaseDAO(TipoColaborador.class).findByPrimaryKey(0L));
        return (Colaborador) new CoreBaseDAO(Colaborador.class).saveOrUpdate(c);
    }

    /** A period opening of the seed's kind, for the month of its payment. */
    private static AberturaPeriodo aberturaDirf(String tipoCalculo, Date pagamento) throws Exception {
        AberturaPeriodo abertura = new AberturaPeriodo();
        abertura.setEmpresa(StaticObjects.getLogedEmpresa());
        abertura.setTipoCalculo((TipoCalculo) doSeed(TipoCalculo.class, "descricao", tipoCalculo));
        // ToolDate gives the first and last day of the payment's month, so the opening covers that
        // whole month.
        abertura.setDataInicio(ToolDate.getDateFirstMonthDay(pagamento));
        abertura.setDataFinal(ToolDate.getDateLastMonthDay(pagamento));
        abertura.setDataPagamento(pagamento);
        return (AberturaPeriodo) new CoreBaseDAO(AberturaPeriodo.class).saveOrUpdate(abertura);
    }

    /** A closed payroll of the opening with the IRRF withheld and an item of 150.00 for each event. */
    private static MovimentoFolha movimentoDirf(AberturaPeriodo abertura, Colaborador c, double irrf, double irrf13, TipoCalculoEvento... eventos) throws Exception {
        MovimentoFolha mov = new MovimentoFolha();
        mov.setAberturaPeriodo(abertura);
        mov.setColaborador(c);
        mov.setEmpresa(StaticObjects.getLogedEmpresa());
        mov.setItensMovimentoFolha(new ArrayList<>());
        for (TipoCalculoEvento evento : eventos) {
            mov.getItensMovimentoFolha().add(item(mov, c, evento, 150.0));
        }
        mov.setVrIrrfSalario(irrf);
        mov.setVrIrrf13Sal(irrf13);
        mov.setNrDepIrrf((short) 0);
        // StatusFolhaPagamento code 1.
        mov.setStatusFolha((StatusFolhaPagamento) CoreService.simpleFindByCriteriaUniqueResult(
                new CoreBaseDAO(StatusFolhaPagamento.class), "codigo", (short) 1, 0));
        return (MovimentoFolha) new CoreBaseDAO(MovimentoFolha.class).saveOrUpdate(mov);
    }

    /** The DIRF of the year from the given writer, for the logged company, with the health plans declared. */
    private static List<String> gerarDirf(String metodo, long ano, Pessoa responsavel, short tipoBeneficiario) throws Exception {
        ArquivoDirf dirf = new ArquivoDirf();
        dirf.setAnoBase(ano);
        dirf.setEmpresaRh(StaticObjects.getEmpresaRh());
        dirf.setResponsavelArquivo(responsavel);
        dirf.setResponsavelEmpresa(responsavel);
        dirf.setTipoEscrituracao((short) 0);
        dirf.setNaturezaDeclarante((short) 0);
        dirf.setIndicadorDeclaracao((short) 0);
        dirf.setIndicadorSocioOstensivo((short) 0);
        dirf.setIndicadorPlanoSaude((short) 1);
        dirf.setTipoBeneficiario(tipoBeneficiario);
        File arquivo = Files.createTempFile("dirf", ".txt").toFile();
        ServiceFactory.getServiceDirf().execute(CoreRequestContext.newInstance().setAttribute("arquivoDirf", dirf)
                .setAttribute("file", arquivo), metodo);
        return Files.readAllLines(arquivo.toPath());
    }

    /**
     * Runs HQL on the class's simple name and field and returns the match with the lowest
     * identifier. get(0) throws IndexOutOfBoundsException when none matches.
     */
    private static Object doSeed(Class classe, String campo, Object valor) {
        return new CoreBaseDAO(classe).executeHQL(java.util.Collections.singletonMap("valor", valor),
                "from " + classe.getSimpleName() + " o where o." + campo + " = :valor order by o.identificador").get(0);
    }

    /** Transfers the collaborator to the company and establishment on its screen, as a user saves it. */
    private static TransferenciaColaboradorFrame transferir(Colaborador c, Empresa nova, EsocCadastroEstabelcimento estabelecimento) throws Exception {
        TransferenciaColaboradorFrame tela = new TransferenciaColaboradorFrame();
        tela.afterShow();
        tela.newAction();
        ContatoTextField registro = (ContatoTextField) campo(tela, "txtIdColaborador");
        registro.setText(c.getNumeroRegistro());
        tela.focusLost(new FocusEvent(registro, FocusEvent.FOCUS_LOST));
        ((SearchEntityFrame) campo(tela, "pnlEmpresaNova")).setAndShowCurrentObject(nova);
        // objectChanged tells the screen the company was chosen, as picking it in the finder
        // would.
        tela.objectChanged(nova, campo(tela, "pnlEmpresaNova"));
        ((SearchEntityFrame) campo(tela, "pnlEstabelecimento")).setAndShowCurrentObject(estabelecimento);
        ((ContatoDateTextField) campo(tela, "txtDataTransferencia")).setCurrentDate(new GregorianCalendar(2026, 0, 31).getTime());
        ((ContatoDateTextField) campo(tela, "txtDataEntrada")).setCurrentDate(new GregorianCalendar(2026, 1, 1).getTime());
        // Index 0 picks the first movement in each CAGED, RAIS, SEFIP and eSocial combo.
        for (String combo : new String[]{"cmbAfastamentoCagedEntrada", "cmbAfastamentoCagedSaida", "cmbDesligamentoRais", "cmbMovimentoSefip",
            "cmbMovimentoSefipEntrada", "cmbDesligamentoEsoc", "cmbIndicativoAdmissao", "cmbTipoAdmissaoEsocial"}) {
            ((ContatoComboBox) campo(tela, combo)).setSelectedIndex(0);
        }
        tela.screenToCurrentObject();
        assertTrue(tela.isValidBeforeSave());
        // Closes the screen's closing notice ("Saia do Sistema...").
        Thread fechar = new Thread(() -> {
            while (true) {
                Arrays.stream(Window.getWindows()).filter(w -> w instanceof JDialog && w.isShowing()).forEach(Window::dispose);
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        fechar.setDaemon(true);
        fechar.start();
        tela.confirmAction();
        // The thread is interrupted right after the save returns.
        fechar.interrupt();
        return tela;
    }

    /**
     * getDeclaredField searches only the object's own class, not its superclasses. setAccessible
     * lets the test read the private field.
     */
    private static Object campo(Object tela, String nome) throws Exception {
        Field f = tela.getClass().getDeclaredField(nome);
        f.setAccessible(true);
        return f.get(tela);
    }

    /** Maps the event to the DIRF type on its screen (the plan's finder column sets the operator); no event clears the type's table. */
    private static void mapearDirf(String codigo, Evento evento, ConvenioPlanoSaude conv) throws Exception {
        // The DIRF type is looked up by its code, such as "RTPA" or "PSE".
        TipoEventoDirfFrame tela = new TipoEventoDirfFrame();
        tela.setCurrentObject(CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(TipoEventoDirf.class), "codigo", codigo, 0));
        tela.currentObjectToScreen();
        ContatoTable tabela = (ContatoTable) campo(tela, "tblEventos");
        if (evento == null) {
            // No event empties the type's table, which removes its earlier mappings.
            tabela.clear();
        } else {
            ((SearchEntityFrame) campo(tela, "pnlEvento")).setAndShowCurrentObject(evento);
            ((AbstractButton) campo(tela, "btnAdicionar")).doClick();
            ((DeParaTipoEventoDirf) tabela.getObjects().get(tabela.getObjects().size() - 1)).setConvenioPlanoSaude(conv);
        }
        tela.screenToCurrentObject();
        tela.confirmAction();
    }

    /**
     * Asks the holiday service whether the day is a holiday and returns its Boolean answer; months
     * here count from 1.
     */
    private static boolean feriado(int dia, int mes, int ano) throws Exception {
        return (Boolean) ServiceFactory.getServiceFeriado().execute(CoreRequestContext.newInstance().setAttribute("dia", dia)
                .setAttribute("mes", mes).setAttribute("ano", ano), "dataEFeriado");
    }

    /**
     * The 13th salary assessment service, shared by the 13th salary tests.
     */
    private static mentorcore.service.CoreService servico13() {
        return CoreServiceFactory.getServiceApuracaoValorDecimoTerceiro();
    }

    /**
     * Saves a new person with a random name and an active collaborator of the logged company with
     * the given admission date and salary. The kind is left unset for callers to choose.
     */
    private static Colaborador colaborador(Date admissao, double salario) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Colaborador Folha " + new Random().nextInt(100000));
        new CoreBaseDAO(Pessoa.class).saveOrUpdate(pessoa);
        Colaborador c = new Colaborador();
        c.setPessoa(pessoa);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setDataAdmissao(admissao);
        c.setAtivo((short) 1);
        c.setValorSalario(salario);
        return (Colaborador) new CoreBaseDAO(Colaborador.class).saveOrUpdate(c);
    }

    /**
     * Saves an active account with the code and description and returns the stored instance.
     */
    private static PlanoConta planoConta(String codigo, String descricao) throws Exception {
        PlanoConta p = new PlanoConta();
        p.setCodigo(codigo);
        p.setDescricao(descricao);
        p.setAtivo((short) 1);
        return (PlanoConta) new CoreBaseDAO(PlanoConta.class).saveOrUpdate(p);
    }

    /**
     * Saves an EventoColaborador of the collaborator and event. The returned item is not saved: it
     * is stored with its payroll.
     */
    private static ItemMovimentoFolha item(MovimentoFolha mov, Colaborador c, TipoCalculoEvento tipo, double valor) throws Exception {
        EventoColaborador e = new EventoColaborador();
        e.setColaborador(c);
        e.setTipoCalculoEvento(tipo);
        new CoreBaseDAO(EventoColaborador.class).saveOrUpdate(e);
        ItemMovimentoFolha i = new ItemMovimentoFolha();
        i.setMovimentoFolha(mov);
        i.setEventoColaborador(e);
        i.setValor(valor);
        return i;
    }

    /**
     * Saves an event of kind 0 with the description and a TipoCalculoEvento for it with no
     * calculation type; callers set the type when they need one.
     */
    private static TipoCalculoEvento tipoCalculo(String descricao) throws Exception {
        Evento evento = new Evento();
        evento.setDescricao(descricao);
        evento.setTipoEvento((short) 0);
        new CoreBaseDAO(Evento.class).saveOrUpdate(evento);
        TipoCalculoEvento tipo = new TipoCalculoEvento();
        tipo.setEvento(evento);
        return (TipoCalculoEvento) new CoreBaseDAO(TipoCalculoEvento.class).saveOrUpdate(tipo);
    }
}
