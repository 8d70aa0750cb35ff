/*
 * Edits one Colaborador record through a form whose lookup panels, combos, checkboxes and embedded
 * event panel map onto the object's fields. The constructor binds each lookup panel to its DAO and
 * lays the fields out on a GridBagLayout; afterShow then fills the combos from the database and
 * refuses to open while any required list is empty. currentObjectToScreen and
 * screenToCurrentObject copy between the object and the fields, the latter building a fresh object
 * stamped with the logged company and linking each event to it. isValidBeforeSave checks that
 * object, and newAction sets the defaults of a new record.
 */
package mentor.gui.frame.pessoas.colaborador;

import com.touchcomp.basementor.model.vo.CategoriaSefip;
import com.touchcomp.basementor.model.vo.CategoriaTrabalhador;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EsocCadastroEstabelcimento;
import com.touchcomp.basementor.model.vo.EsocCadastroLotacaoTributaria;
import com.touchcomp.basementor.model.vo.EsocCategoriaTrabalhador;
import com.touchcomp.basementor.model.vo.EstadoCivil;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.GrauInstrucao;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.Nacionalidade;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RacaCor;
import com.touchcomp.basementor.model.vo.Sindicato;
import com.touchcomp.basementor.model.vo.TipoAdmissaoRais;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementor.model.vo.TipoSalario;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPasswordField;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.PlanoContaFindPanel;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.pessoas.colaborador.relatorios.RelatorioAtualizacaoDadosCTPSFrame;
import mentor.gui.frame.pessoas.colaborador.relatorios.RelatorioDeclaracaoIRFrame;
import mentor.gui.frame.pessoas.colaborador.relatorios.RelatorioEmpregadoFrame;
import mentor.gui.frame.pessoas.colaborador.relatorios.RelatorioIndividualSalarioFamiliaFrame;
import mentor.gui.frame.pessoas.sindicato.SindicatoFrame;
import mentor.gui.frame.rh.estadocivil.EstadoCivilFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Register of an employee (the collaborator with employment bond): the person, the registration,
 * admission, function, cost centre, union, salary and the public classifications that the payroll,
 * SEFIP and the employee reports read. The person screen opens it for its person.
 */
public class ColaboradorFrame extends BasePanel {

    /**
     * Shows the identifier and registration date of the record; screenToCurrentObject reads both
     * back from here.
     */
    private final ContatoCabecalhoPadrao pnlCabecalho = new ContatoCabecalhoPadrao();
    private final SearchEntityFrame pnlPessoa = new SearchEntityFrame();
    private final ContatoTextField txtNumeroRegistro = new ContatoTextField();
    private final ContatoTextField txtNumeroPis = new ContatoTextField();
    private final ContatoDateTextField txtDataAdmissao = new ContatoDateTextField();
    private final ContatoDateTextField txtDataDemissao = new ContatoDateTextField();
    /**
     * Gets its items in afterShow through carregar, as do the other combos built with no list.
     */
    private final ContatoComboBox cmbTipoColaborador = new ContatoComboBox();
    private final SearchEntityFrame pnlFuncao = new SearchEntityFrame();
    private final CentroCustoSearchFrame pnlCentroCusto = new CentroCustoSearchFrame();
    private final ContatoComboBox cmbSindicato = new ContatoComboBox();
    private final ContatoComboBox cmbTipoSalario = new ContatoComboBox();
    private final ContatoDoubleTextField txtValorSalario = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorPorHora = new ContatoDoubleTextField();
    // The salary advance's kind (EnumConstTipoAdiantamento: 0 by percentage, 1 by value) and its percentage or value.
    private final ContatoComboBox cmbTipoAdiantamento = new ContatoComboBox(new String[]{"Percentual", "Valor"});
    private final ContatoDoubleTextField txtPercValorAdiantamento = new ContatoDoubleTextField();
    private final ContatoComboBox cmbCategoriaTrabalhador = new ContatoComboBox();
    private final ContatoComboBox cmbCategoriaSefip = new ContatoComboBox();
    private final ContatoComboBox cmbCategoriaTrabalhadorEsoc = new ContatoComboBox();
    private final ContatoComboBox cmbRacaCor = new ContatoComboBox();
    private final ContatoComboBox cmbGrauInstrucao = new ContatoComboBox();
    private final ContatoComboBox cmbNacionalidade = new ContatoComboBox();
    private final ContatoComboBox cmbEstadoCivil = new ContatoComboBox();
    // The sex, 0 male and 1 female, by which the payroll's listings filter the employees.
    private final ContatoComboBox cmbSexo = new ContatoComboBox(new String[]{"Masculino", "Feminino"});
    private final ContatoCheckBox chkAtivo = new ContatoCheckBox();
    private final ContatoCheckBox chkOptanteFgts = new ContatoCheckBox();
    private final ContatoCheckBox chkGerarArredondamento = new ContatoCheckBox();
    /**
     * Keeps the collaborator's event list; its toolbar state also gates saving in
     * isValidBeforeSave.
     */
    private final EventoColaboradorFrame pnlEventoColaborador = new EventoColaboradorFrame();
    private final ContatoTextField txtCarteiraProfissional = new ContatoTextField();
    private final ContatoTextField txtSerieCarteiraProfissional = new ContatoTextField();
    private final ContatoComboBox cmbUfCarteiraProfissional = new ContatoComboBox();
    private final ContatoComboBox cmbTipoAdmissaoRais = new ContatoComboBox();
    private final SearchEntityFrame pnlCidadeNascimento = new SearchEntityFrame();
    private final SearchEntityFrame pnlHorarioTrabalho = new SearchEntityFrame();
    private final SearchEntityFrame pnlEstabelecimento = new SearchEntityFrame();
    private final SearchEntityFrame pnlLotacaoTributaria = new SearchEntityFrame();
    // The code that the simple production event screens ask of the employee.
    private final ContatoPasswordField txtCodigoAcesso = new ContatoPasswordField();
    private final PlanoContaFindPanel planoContaDebito = new PlanoContaFindPanel();
    private final PlanoContaFindPanel planoContaCredito = new PlanoContaFindPanel();

    private boolean addNoturnoHabitualmente;
    private boolean horasExtrasHabitualmente;

    /**
     * Each lookup panel gets the DAO it searches with before layout; labelled fields go through
     * adicionar, which uses two grid rows each, so field rows advance by two (2, 4, 9, 11, 15)
     * while full-width panels take one row each.
     */
    public ColaboradorFrame() {
        setLayout(new GridBagLayout());
        pnlPessoa.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlFuncao.setBaseDAO(DAOFactory.getInstance().getFuncaoDAO());
        pnlCidadeNascimento.setBaseDAO(CoreDAOFactory.getInstance().getDAOCidade());
        pnlHorarioTrabalho.setBaseDAO(new CoreBaseDAO(HorarioTrabalho.class));
        pnlEstabelecimento.setBaseDAO(CoreDAOFactory.getInstance().getDAOEsocCadastroEstabelecimento());
        pnlLotacaoTributaria.setBaseDAO(CoreDAOFactory.getInstance().getDAOEsocCadastroTipoLotacao());
        // The access code field gets a FixedLengthDocument sized 5 as its document, in place of
        // the default one.
        txtCodigoAcesso.setDocument(new FixedLengthDocument(5));
        chkAtivo.setText("Ativo");
        chkOptanteFgts.setText("Optante FGTS");
        chkGerarArredondamento.setText("Gerar Arredondamento");
        txtNumeroRegistro.setColuns(10);
        txtNumeroPis.setColuns(11);
        // Header and person search span four grid columns in rows 0 and 1.
        add(pnlCabecalho, constraints(0, 0, 4));
        add(pnlPessoa, constraints(0, 1, 4));
        adicionar("Numero Registro", txtNumeroRegistro, 0, 2);
        adicionar("Numero PIS", txtNumeroPis, 1, 2);
        adicionar("Data Admissao", txtDataAdmissao, 2, 2);
        adicionar("Data Demissao", txtDataDemissao, 3, 2);
        adicionar("Tipo Colaborador", cmbTipoColaborador, 0, 4);
        adicionar("Sindicato", cmbSindicato, 1, 4);
        adicionar("Tipo Salario", cmbTipoSalario, 2, 4);
        adicionar("Valor Salario", txtValorSalario, 3, 4);
        adicionar("Valor por Hora", txtValorPorHora, 4, 4);
        adicionar("Tipo Adiantamento", cmbTipoAdiantamento, 5, 4);
        adicionar("Perc./Valor Adiantamento", txtPercValorAdiantamento, 6, 4);
        // Function takes a separate label row 6 and panel row 7; the cost-centre panel follows in
        // row 8 with no label of its own.
        add(new ContatoLabel("Funcao"), constraints(0, 6, 4));
        add(pnlFuncao, constraints(0, 7, 4));
        add(pnlCentroCusto, constraints(0, 8, 4));
        adicionar("Categoria Trabalhador", cmbCategoriaTrabalhador, 0, 9);
        adicionar("Ocorrencia Sefip", cmbCategoriaSefip, 1, 9);
        adicionar("Raca/Cor", cmbRacaCor, 2, 9);
        adicionar("Grau Instrucao", cmbGrauInstrucao, 0, 11);
        adicionar("Nacionalidade", cmbNacionalidade, 1, 11);
        adicionar("Estado Civil", cmbEstadoCivil, 2, 11);
        adicionar("Categoria eSocial", cmbCategoriaTrabalhadorEsoc, 3, 11);
        adicionar("Sexo", cmbSexo, 4, 11);
        // The three checkboxes share row 13, below the label and field pairs in rows 11 and 12.
        add(chkAtivo, constraints(0, 13, 1));
        add(chkOptanteFgts, constraints(1, 13, 1));
        add(chkGerarArredondamento, constraints(2, 13, 1));
        // The collaborator's payroll events, saved with it.
        pnlEventoColaborador.setColaboradorFrame(this);
        add(pnlEventoColaborador, constraints(0, 14, 4));
        // The work card, birth and schedule data that the employee's registration sheet prints.
        adicionar("Carteira Profissional", txtCarteiraProfissional, 0, 15);
        adicionar("Serie", txtSerieCarteiraProfissional, 1, 15);
        adicionar("UF Carteira", cmbUfCarteiraProfissional, 2, 15);
        adicionar("Tipo Admissao RAIS", cmbTipoAdmissaoRais, 3, 15);
        adicionar("Codigo de Acesso", txtCodigoAcesso, 4, 15);
        // Birth city and work schedule each use a label row above a full-width lookup row, rows 17
        // to 20.
        add(new ContatoLabel("Cidade de Nascimento"), constraints(0, 17, 4));
        add(pnlCidadeNascimento, constraints(0, 18, 4));
        add(new ContatoLabel("Horario de Trabalho"), constraints(0, 19, 4));
        add(pnlHorarioTrabalho, constraints(0, 20, 4));
        // The ledger accounts of the payroll's accounting integration.
        planoContaDebito.setBorder(BorderFactory.createTitledBorder("Plano de Conta Debito"));
        add(planoContaDebito, constraints(0, 21, 4));
        planoContaCredito.setBorder(BorderFactory.createTitledBorder("Plano Conta de Credito"));
        add(planoContaCredito, constraints(0, 22, 4));
        // The eSocial establishment and tax allocation that the payroll and the S-2200 take.
        add(new ContatoLabel("Estabelecimento"), constraints(0, 23, 4));
        add(pnlEstabelecimento, constraints(0, 24, 4));
        add(new ContatoLabel("Lotacao Tributaria"), constraints(0, 25, 4));
        add(pnlLotacaoTributaria, constraints(0, 26, 4));
    }

    /**
     * Puts the label at (x, y) and the field under it at (x, y + 1), each one grid column wide;
     * for example the PIS field sits in column 1 with its label in row 2 and the field in row 3.
     */
    private void adicionar(String rotulo, java.awt.Component campo, int x, int y) {
        add(new ContatoLabel(rotulo), constraints(x, y, 1));
        add(campo, constraints(x, y + 1, 1));
    }

    /**
     * Builds fresh constraints anchored top-left with 3 pixels above and 5 to the left; weights
     * stay at zero, so GridBagLayout keeps each cell at its preferred size.
     */
    private GridBagConstraints constraints(int x, int y, int largura) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = largura;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        return c;
    }

    /**
     * Copies the current Colaborador into the fields; a null current object leaves every field as
     * it was. The combo selections look up items in the lists that afterShow loaded.
     */
    @Override
    public void currentObjectToScreen() {
        Colaborador vo = (Colaborador) currentObject;
        if (vo != null) {
            pnlCabecalho.setIdentificador(vo.getIdentificador());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlPessoa.setAndShowCurrentObject(vo.getPessoa());
            txtNumeroRegistro.setText(vo.getNumeroRegistro());
            txtNumeroPis.setText(vo.getNumeroPis());
            txtDataAdmissao.setCurrentDate(vo.getDataAdmissao());
            txtDataDemissao.setCurrentDate(vo.getDataDemissao());
            cmbTipoColaborador.setSelectedItem(vo.getTipoColaborador());
            pnlFuncao.setAndShowCurrentObject(vo.getFuncao());
            pnlCentroCusto.setAndShowCurrentObject(vo.getCentroCusto());
            cmbSindicato.setSelectedItem(vo.getSindicato());
            cmbTipoSalario.setSelectedItem(vo.getTipoSalario());
            txtValorSalario.setDouble(vo.getValorSalario());
            txtValorPorHora.setDouble(vo.getValorPorHora());
            // The stored advance kind is the combo index: 0 selects Percentual, 1 selects Valor,
            // and null becomes -1, which clears the selection.
            cmbTipoAdiantamento.setSelectedIndex(vo.getTipoAdiantamento() == null ? -1 : vo.getTipoAdiantamento());
            txtPercValorAdiantamento.setDouble(vo.getPercValorAdiantamento());
            cmbCategoriaTrabalhador.setSelectedItem(vo.getCategoriaTrabalhador());
            cmbCategoriaSefip.setSelectedItem(vo.getCategoriaSefip());
            cmbRacaCor.setSelectedItem(vo.getRacaCor());
            cmbGrauInstrucao.setSelectedItem(vo.getGrauInstrucao());
            cmbNacionalidade.setSelectedItem(vo.getNacionalidade());
            cmbEstadoCivil.setSelectedItem(vo.getEstadoCivil());
            cmbCategoriaTrabalhadorEsoc.setSelectedItem(vo.getEsocCategoriaTrabalhador());
            // Same index mapping as the advance kind, with null shown as no selection.
            cmbSexo.setSelectedIndex(vo.getSexo() == null ? -1 : vo.getSexo());
            chkAtivo.setSelectedFlag(vo.getAtivo());
            chkOptanteFgts.setSelectedFlag(vo.getOptanteFgts());
            chkGerarArredondamento.setSelectedFlag(vo.getGerarArredondamento());
            pnlEventoColaborador.setList(vo.getEventos());
            txtCarteiraProfissional.setText(vo.getCarteiraProfissional());
            txtSerieCarteiraProfissional.setText(vo.getSerieCarteiraProfissional());
            cmbUfCarteiraProfissional.setSelectedItem(vo.getUfCarteiraProfissional());
            cmbTipoAdmissaoRais.setSelectedItem(vo.getTipoAdmissaoRais());
            pnlCidadeNascimento.setAndShowCurrentObject(vo.getCidadeNascimento());
            pnlHorarioTrabalho.setAndShowCurrentObject(vo.getHorarioTrabalho());
            pnlEstabelecimento.setAndShowCurrentObject(vo.getEstabelecimento());
            pnlLotacaoTributaria.setAndShowCurrentObject(vo.getLotacaoTributaria());
            txtCodigoAcesso.setText(vo.getSenhaAcessoColab());
            // Each ledger account is set on its panel and then planoContaToScreen is called to
            // show it; the debit and credit panels are handled the same way.
            planoContaDebito.setPlanoConta(vo.getPlanoContaDebito());
            planoContaDebito.planoContaToScreen();
            planoContaCredito.setPlanoConta(vo.getPlanoContaCredito());
            planoContaCredito.planoContaToScreen();
            // Called last, after setList above, so the events panel acts on the list just loaded.
            pnlEventoColaborador.first();
        }
    }

    /**
     * A new Colaborador is built on every call, so the object handed on holds only what is copied
     * below; identifier and registration date come back from the header.
     */
    @Override
    public void screenToCurrentObject() {
        Colaborador vo = new Colaborador();
        vo.setIdentificador(pnlCabecalho.getIdentificador());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        // The company is always the logged one, whatever company the header showed.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        vo.setNumeroRegistro(txtNumeroRegistro.getText());
        vo.setNumeroPis(txtNumeroPis.getText());
        vo.setDataAdmissao(txtDataAdmissao.getCurrentDate());
        vo.setDataDemissao(txtDataDemissao.getCurrentDate());
        vo.setTipoColaborador((TipoColaborador) cmbTipoColaborador.getSelectedItem());
        vo.setFuncao((Funcao) pnlFuncao.getCurrentObject());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setSindicato((Sindicato) cmbSindicato.getSelectedItem());
        vo.setTipoSalario((TipoSalario) cmbTipoSalario.getSelectedItem());
        vo.setValorSalario(txtValorSalario.getDouble());
        vo.setValorPorHora(txtValorPorHora.getDouble());
        // No selection (index -1) becomes null; otherwise the index is stored as a short, so Valor
        // is saved as 1.
        vo.setTipoAdiantamento(cmbTipoAdiantamento.getSelectedIndex() < 0 ? null : (short) cmbTipoAdiantamento.getSelectedIndex());
        vo.setPercValorAdiantamento(txtPercValorAdiantamento.getDouble());
        vo.setCategoriaTrabalhador((CategoriaTrabalhador) cmbCategoriaTrabalhador.getSelectedItem());
        vo.setCategoriaSefip((CategoriaSefip) cmbCategoriaSefip.getSelectedItem());
        vo.setRacaCor((RacaCor) cmbRacaCor.getSelectedItem());
        vo.setGrauInstrucao((GrauInstrucao) cmbGrauInstrucao.getSelectedItem());
        vo.setNacionalidade((Nacionalidade) cmbNacionalidade.getSelectedItem());
        vo.setEstadoCivil((EstadoCivil) cmbEstadoCivil.getSelectedItem());
        vo.setEsocCategoriaTrabalhador((EsocCategoriaTrabalhador) cmbCategoriaTrabalhadorEsoc.getSelectedItem());
        // Sex is stored the same way, the index as a short or null when nothing is selected.
        vo.setSexo(cmbSexo.getSelectedIndex() < 0 ? null : (short) cmbSexo.getSelectedIndex());
        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setOptanteFgts(chkOptanteFgts.isSelectedFlag());
        vo.setGerarArredondamento(chkGerarArredondamento.isSelectedFlag());
        vo.setCarteiraProfissional(txtCarteiraProfissional.getText());
        vo.setSerieCarteiraProfissional(txtSerieCarteiraProfissional.getText());
        vo.setUfCarteiraProfissional((UnidadeFederativa) cmbUfCarteiraProfissional.getSelectedItem());
        vo.setTipoAdmissaoRais((TipoAdmissaoRais) cmbTipoAdmissaoRais.getSelectedItem());
        vo.setCidadeNascimento((Cidade) pnlCidadeNascimento.getCurrentObject());
        vo.setHorarioTrabalho((HorarioTrabalho) pnlHorarioTrabalho.getCurrentObject());
        vo.setEstabelecimento((EsocCadastroEstabelcimento) pnlEstabelecimento.getCurrentObject());
        vo.setLotacaoTributaria((EsocCadastroLotacaoTributaria) pnlLotacaoTributaria.getCurrentObject());
        // The access code comes from getPassword's characters made into a String.
        vo.setSenhaAcessoColab(new String(txtCodigoAcesso.getPassword()));
        vo.setPlanoContaDebito(planoContaDebito.getPlanoConta());
        vo.setPlanoContaCredito(planoContaCredito.getPlanoConta());
        // The events are copied into a new list, and a null list from the panel becomes an empty
        // one, so setEventos never gets null.
        List eventos = pnlEventoColaborador.getList() == null ? new ArrayList() : new ArrayList(pnlEventoColaborador.getList());
        // Each event is pointed at the new object, since the object it referenced before is
        // replaced at the end of this method.
        for (Object o : eventos) {
            ((EventoColaborador) o).setColaborador(vo);
        }
        vo.setEventos(eventos);
        currentObject = vo;
    }

    /**
     * Checks the object screenToCurrentObject last built, in order: pending events operation,
     * person, the person's document, registration number, admission date; the first failure shows
     * its message and stops the save, and three of them move focus to the field concerned.
     */
    @Override
    public boolean isValidBeforeSave() {
        Colaborador vo = (Colaborador) currentObject;
        // While the events toolbar reports state 1 or 2 the save is refused, and the message asks
        // that the events operation be finished first.
        int estado = pnlEventoColaborador.getToolbarItensBasicButtons1().getState();
        if (estado == 1 || estado == 2) {
            DialogsHelper.showError("Primeiro, conclua a operação no recurso de Eventos.");
            return false;
        }
        if (vo.getPessoa() == null) {
            DialogsHelper.showError("Pessoa e Obrigatorio!");
            pnlPessoa.requestFocus();
            return false;
        }
        // The document is read from the person's complemento through getCnpj; a missing
        // complemento, or null or empty text, fails, but unlike the registration check below the
        // text is not trimmed.
        if (vo.getPessoa().getComplemento() == null || vo.getPessoa().getComplemento().getCnpj() == null
                || vo.getPessoa().getComplemento().getCnpj().isEmpty()) {
            DialogsHelper.showError("CPF é obrigatorio para o cadastro de Colaborador");
            return false;
        }
        // The registration is trimmed first, so a value of only spaces is rejected like an empty
        // one.
        if (vo.getNumeroRegistro() == null || vo.getNumeroRegistro().trim().isEmpty()) {
            DialogsHelper.showError("Numero Registro e obrigatorio!");
            txtNumeroRegistro.requestFocus();
            return false;
        }
        if (vo.getDataAdmissao() == null) {
            DialogsHelper.showError("Informe a Data de Admissao!");
            txtDataAdmissao.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Sets the defaults of a new record: active and FGTS ticked, and rounding ticked only when the
     * RH company exists and its flag equals 1; a flag of 0 or null, or no RH company, leaves it
     * unticked.
     */
    @Override
    public void newAction() throws ExceptionService {
        chkAtivo.setSelected(true);
        chkOptanteFgts.setSelected(true);
        chkGerarArredondamento.setSelected(StaticObjects.getEmpresaRh() != null
                && Short.valueOf((short) 1).equals(StaticObjects.getEmpresaRh().getGerarArredondamento()));
    }

    /**
     * Loads the combos from the database in the order written; the first list found empty throws a
     * FrameDependenceException with that list's message, and the later combos and the events panel
     * are not loaded. A query failure is logged and rethrown as a FrameDependenceException
     * carrying its message.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // Collaborator types are queried with the criteria field compoe2200 and value 1 along
            // with identificador, so only the types that query returns can be chosen.
            carregar(cmbTipoColaborador, Service.simpleFindByCriteria(DAOFactory.getInstance().getTipoColaboradorDAO(), "compoe2200", (short) 1, 0, "identificador", true),
                    "Primeiro cadastre os Tipos de Colaborador!");
            // Sindicato and Estado Civil pass a LinkClass naming the screen where the missing
            // register is kept; the other combos pass plain text.
            carregar(cmbSindicato, (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOSindicato(), "pessoa"),
                    new LinkClass(SindicatoFrame.class).setTexto("Primeiro cadastre os Sindicatos!"));
            carregar(cmbTipoSalario, (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoSalarioDAO()), "Primeiro cadastre os Tipos de Salario!");
            carregar(cmbCategoriaTrabalhador, (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOCategoriaTrabalhador()),
                    "Primeiro informe as Categorias de Trabalhador");
            carregar(cmbCategoriaSefip, (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOCategoriaSEFIP()), "Primeiro informe as Ocorrencias da Sefip");
            carregar(cmbRacaCor, (Collection) Service.simpleFindAll(DAOFactory.getInstance().getRacaCorDAO()), "Primeiro cadastre as Racas/Cor!");
            carregar(cmbGrauInstrucao, (Collection) Service.simpleFindAll(DAOFactory.getInstance().getGrauInstrucaoDAO()), "Primeiro cadastre os Graus de Instrucao!");
            carregar(cmbNacionalidade, (Collection) Service.simpleFindAll(DAOFactory.getInstance().getNacionalidadeDAO()), "Primeiro cadastre as Nacionalidades!");
            carregar(cmbEstadoCivil, (Collection) Service.simpleFindAll(DAOFactory.getInstance().getEstadoCivilDAO()),
                    new LinkClass(EstadoCivilFrame.class).setTexto("Primeiro cadastre os Estados Civis!"));
            carregar(cmbCategoriaTrabalhadorEsoc, (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocCategoriaTrabalhador()),
                    "Primeiro informe as Categorias de Trabalhador do eSocial");
            carregar(cmbUfCarteiraProfissional, (Collection) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO(), "sigla"),
                    "Primeiro cadastre as Unidades Federativas!");
            carregar(cmbTipoAdmissaoRais, (Collection) Service.simpleFindAll(new CoreBaseDAO(TipoAdmissaoRais.class)), "Primeiro cadastre os Tipos de Admissao Rais!");
            // The events panel loads its own data only after all the combos have loaded.
            pnlEventoColaborador.afterShow();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os dados do Colaborador. " + ex.getMessage());
        }
    }

    /**
     * After the base clearing, the events panel is cleared and given a new empty list, so a
     * following screenToCurrentObject finds no events from the previous record.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        pnlEventoColaborador.clearScreen();
        pnlEventoColaborador.setList(new ArrayList());
    }

    /**
     * A null or empty list throws, with faltando turned into the exception as a LinkClass or else
     * cast to String, so it must be one of the two; a filled list replaces the combo's model with
     * one built from an array copy of the list.
     */
    private void carregar(ContatoComboBox cmb, Collection lista, Object faltando) throws FrameDependenceException {
        if (lista == null || lista.isEmpty()) {
            throw faltando instanceof LinkClass ? new FrameDependenceException((LinkClass) faltando) : new FrameDependenceException((String) faltando);
        }
        cmb.setModel(new DefaultComboBoxModel(lista.toArray()));
    }

    /**
     * The employee's reports, for the record shown.
     */
    @Override
    public void print() {
        // Reports need a loaded record; with none the user is told to search and nothing opens.
        if (currentObject == null) {
            DialogsHelper.showInfo("Pesquise um registro.");
            return;
        }
        // The report frame comes from getInstance and gets the four employee report panels put
        // again under their titles on each call, before being sized 1000 by 500 and centred on
        // screen.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Ficha de Registro", new RelatorioEmpregadoFrame());
        relatorio.putPanel("Atualizacao CTPS", new RelatorioAtualizacaoDadosCTPSFrame());
        relatorio.putPanel("Declaracao IR", new RelatorioDeclaracaoIRFrame());
        relatorio.putPanel("Salario Familia", new RelatorioIndividualSalarioFamiliaFrame());
        relatorio.setSize(1000, 500);
        relatorio.setLocationRelativeTo(null);
        relatorio.setVisible(true);
    }

    @Override
    public void getFirstFocus() {
        // The registration number gets focus first, not the person search at the top.
        txtNumeroRegistro.requestFocus();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOColaborador();
    }

    /**
     * Reads the person from the lookup panel, which may differ from the current object's until
     * screenToCurrentObject runs.
     */
    public Pessoa getPessoa() {
        return (Pessoa) pnlPessoa.getCurrentObject();
    }

    /**
     * setPessoa only calls setCurrentObject on the panel, while preencherPessoa below uses
     * setAndShowCurrentObject.
     */
    public void setPessoa(Pessoa pessoa) {
        pnlPessoa.setCurrentObject(pessoa);
    }

    /**
     * Takes the person the record is made for.
     */
    public void preencherPessoa(Pessoa p) {
        pnlPessoa.setAndShowCurrentObject(p);
    }

    public void setChkAtivo(boolean ativo) {
        chkAtivo.setSelected(ativo);
    }

    public void setChkAddNoturnoHabitualmente(boolean addNoturnoHabitualmente) {
        this.addNoturnoHabitualmente = addNoturnoHabitualmente;
    }

    public void setChcHorasExtrasHabitualmente(boolean horasExtrasHabitualmente) {
        this.horasExtrasHabitualmente = horasExtrasHabitualmente;
    }

    /**
     * Sets the checkbox directly, so a caller can change it after newAction has set its default.
     */
    public void setChkGerarArredondamento(boolean gerarArredondamento) {
        chkGerarArredondamento.setSelected(gerarArredondamento);
    }

    public void setTxtNumeroRegistro(String numeroRegistro) {
        txtNumeroRegistro.setText(numeroRegistro);
    }
}
