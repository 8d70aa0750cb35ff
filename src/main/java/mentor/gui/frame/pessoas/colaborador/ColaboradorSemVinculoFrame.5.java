package mentor.gui.frame.pessoas.colaborador;

import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementor.model.vo.TipoSalario;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorvalidator.others.cpfcnpj.ValidadeCPFCNPJ;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoStringUtil;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pessoas.pessoa.PessoaFrame;
import mentor.gui.frame.pessoas.sindicato.SindicatoFrame;
import mentor.gui.frame.rh.colaborador.CadastroMutiplosVinculosFrame;
import mentor.gui.frame.rh.estadocivil.EstadoCivilFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.util.FormatUtil;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

public class ColaboradorSemVinculoFrame extends BasePanel implements LinkedClass, OptionMenuClass, EntityChangedListener {

    private static TLogger logger = TLogger.get(ColaboradorSemVinculoFrame.class);
    private PessoaFrame pnlPessoa;
    private CadastroMutiplosVinculosFrame pnlMutiplosVinculos;
    private EventoColaboradorFrame pnlEventoColaborador = new EventoColaboradorFrame();
    private MentorComboBox cmbSindicato;
    private ContatoComboBox cmbTipoPagamentoFolha;
    private ContatoComboBox cmbCategoriaTrabalhador;
    private ContatoComboBox cmbCategoriaTrabalhadorEsoc;
    private ContatoComboBox cmbNaturezaAtividade;
    private ContatoComboBox cmbUFCarteiraProfissional;
    private ContatoComboBox cmbUFOrgaoClasse;
    private ContatoComboBox cmbTipoColaborador;
    private ContatoComboBox cmbRacaCor;
    private ContatoComboBox cmbTipoDeficiencia;
    private ContatoComboBox cmbNacionalidade;
    private ContatoComboBox cmbGrauInstrucao;
    private ContatoComboBox cmbTipoSalario;
    private ContatoComboBox cmbTipoLogradouro;
    private ContatoComboBox cmbEstadoCivil;
    private ContatoComboBox cmbCategoriaSefip;
    private ContatoComboBox cmbRegimePrevidenciario;
    private ContatoComboBox cmbRegimeTrabalhista;
    private ContatoComboBox cmbClassificacaoColaborador;
    private ContatoComboBox cmbInstituicaoEnsinoEstagio;
    private ContatoComboBox cmbNivelEstagio;
    private ContatoComboBox cmbGrauExposicao;
    private ContatoComboBox cmbIndInssMV;
    private ContatoComboBox cmbUfCnh;
    private ContatoTextField txtNumeroRegistro;
    protected ContatoMaskTextField txtCpfSupervisorEstagio;
    private ContatoTextField txtDescricaoSalario;
    private ContatoLabel lblDescricaoSalario;
    private Timestamp dataAtualizacao;
    List<EsocPreEvento> preEventosEsocial;

    /**
     * Besides the base fields, this resets the child panels' lists, the eSocial pre-events and the
     * update timestamp, so nothing from the previously shown record carries over to a new one.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        pnlEventoColaborador.clearScreen();
        pnlEventoColaborador.setList(new ArrayList<>());
        pnlMutiplosVinculos.clearScreen();
        pnlMutiplosVinculos.setList(new ArrayList<>());
        preEventosEsocial = new ArrayList();
        dataAtualizacao = null;
    }

    /**
     * commitEdit must run first so that the formatting and validation work on the value the user
     * has just typed; a parse failure is only logged and leaves the field unchanged.
     */
    public void cgcFocusCPFSupervisor() {
        try {

            txtCpfSupervisorEstagio.commitEdit();
            mascaraCgcCPFSupervisor();
        } catch (ParseException ex) {

            Logger.getLogger(ColaboradorFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Reformats the supervisor CPF after editing and validates it; a blank field is cleared to
     * null rather than left holding an empty mask.
     */
    public void mascaraCgcCPFSupervisor() {

        // The text is stripped by refina before formatting, so both a masked and a bare CPF give
        // the same formatted result.
        String string = ContatoStringUtil.refina(txtCpfSupervisorEstagio.getText());
        if (string != null && string.trim().length() > 0) {
            txtCpfSupervisorEstagio.setText(FormatUtil.formatCNPJCPF(string));
            validarMascaraCgcCPFSupervisor();
        } else {
            txtCpfSupervisorEstagio.setText(null);
        }
    }

    /**
     * Returns true only for a non-blank value that passes the check; a blank field returns false
     * without showing an error.
     */
    public boolean validarMascaraCgcCPFSupervisor() {
        String string = ContatoStringUtil.refina(txtCpfSupervisorEstagio.getString());
        if (string != null && string.trim().length() > 0) {
            // The all-zero fourteen-digit value is accepted without running the CPF/CNPJ check, so
            // the field can hold a placeholder document.
            if (string.equalsIgnoreCase("00000000000000") || ValidadeCPFCNPJ.isValid(string)) {
                txtCpfSupervisorEstagio.setText(FormatUtil.formatCNPJCPF(string));
                return true;
            }
            // Both the committed value and the visible text are cleared, so an invalid CPF can
            // neither stay on screen nor be committed later.
            txtCpfSupervisorEstagio.setValue(null);
            txtCpfSupervisorEstagio.setText(null);
            ContatoDialogsHelper.showError("CPF inválido.");
        }
        return false;
    }

    private void buscarNrRegistro() {
        try {
            TipoColaborador tipo;

            // Without a selected type there is no identifier to send to the service, so the lookup
            // is skipped.
            if (cmbTipoColaborador.getSelectedItem() == null) {
                return;
            }

            // A number longer than one character counts as already entered and is never
            // overwritten, so a user who typed a registration number keeps it when the
            // collaborator type changes.
            if (txtNumeroRegistro.getText() != null && txtNumeroRegistro.getText().length() > 1) {
                return;
            }

            tipo = (TipoColaborador) cmbTipoColaborador.getSelectedItem();

            // The number is filled in only when the company's RH settings have
            // getBuscarNumeroRegistro equal to 1 and the frame is in state 2; in any other state
            // the typed value is left as is.
            if (StaticObjects.getEmpresaRh().getBuscarNumeroRegistro().equals((short) 1) && (getCurrentState() == 2)) {
                String numeroRegistro = (String) CoreServiceFactory.getServiceColaborador().execute(CoreRequestContext.newInstance()
                        .setAttribute("idEmpresa", StaticObjects.getLogedEmpresa().getIdentificador()).setAttribute("tipo", tipo.getIdentificador()), "findUltimoRegistroColaboradorAutonomo");

                txtNumeroRegistro.setText(numeroRegistro);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    private void liberarDescricaoSalario() {
        if (cmbTipoSalario.getSelectedItem() == null) {
            lblDescricaoSalario.setVisible(false);
            txtDescricaoSalario.setVisible(false);
            return;
        }

        TipoSalario tipoSalario = (TipoSalario) cmbTipoSalario.getSelectedItem();
        // The free-text salary description is shown only for the salary type whose eSocial code is
        // "7"; with no type selected, the description field and its label are hidden.
        if (tipoSalario.getCodigoEsocial().equals("7")) {
            txtDescricaoSalario.setVisible(true);
            lblDescricaoSalario.setVisible(true);
        } else {
            txtDescricaoSalario.setVisible(false);
            lblDescricaoSalario.setVisible(false);
        }
    }

    /**
     * Fills every combo before the frame opens. Required tables throw FrameDependenceException
     * when their query fails or returns nothing, which stops the frame from opening; optional
     * tables only log the error and show it to the user.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        Collection lista = null;
        Boolean obrigatorio = true;

        String msgTipoColaborador = "Primeiro cadastre os Tipos de Colaborador!";
        String msgRacaCor = "Primeiro cadastre as Racas/Cor!";
        String msgTipoDeficiencia = "Primeiro cadastre os Tipos de Deficienncia!";
        String msgNacionalidade = "Primeiro cadastre as Nacionalidades!";
        String msgGrauInstrucao = "Primeiro cadastre os Graus de Instrucaoo!";
        String msgTipoAdmissaoRais = "Primeiro cadastre os Tipos de Admissao Rais!";
        String msgVinculoEmpregaticio = "Primeiro cadastre os Vinculos Empregaticios";
        String msgTipoSalario = "Primeiro cadastre os Tipos de Salario!";
        String msgTipoAdmissaoCaged = "Primeiro informe os Tipos de Admissoes de Caged";
        String msgCategoriaTrabalhador = "Primeiro informe as Categorias de Trabalhador";
        String msgOcorrenciaSefip = "Primeiro informe as Ocorrencias da Sefip";

        try {
            lista = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoLogradouroEndereco());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao buscar os Tipos de Logradouros." + ex.getMessage());
        }
        // A query error here only shows a dialog and leaves lista null, so the check below still
        // turns it into a FrameDependenceException.
        if ((lista == null) || (lista.isEmpty())) {
            throw new FrameDependenceException("Nenhum Tipo de Logradouro encontrado. Entre em contato com o suporte tecnico!");
        }
        cmbTipoLogradouro.setModel(new DefaultComboBoxModel(lista.toArray()));

        cmbTipoLogradouro.setModel(new DefaultComboBoxModel(lista.toArray()));
        try {
            // Only collaborator types whose compoe2200 flag is 0 are listed, ordered by
            // identificador.
            lista = Service.simpleFindByCriteria(DAOFactory.getInstance().getTipoColaboradorDAO(), "compoe2200", (short) 0, 0, "identificador", true);
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os tipos de colaborador.");
        }
        if ((lista == null) || (lista.isEmpty())) {
            throw new FrameDependenceException(msgTipoColaborador);
        }
        DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
        cmbTipoColaborador.setModel(model);
        try {
            // This result is read into lista but set on no combo; the next query overwrites it.
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getRatDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getRacaCorDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Racas/Cor .");
        }
        if ((lista == null) || (lista.isEmpty())) {
            throw new FrameDependenceException(msgRacaCor);
        }
        DefaultComboBoxModel model1 = new DefaultComboBoxModel(lista.toArray());
        cmbRacaCor.setModel(model1);
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoDeficienciaDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Deficiencia.");
        }
        if ((lista == null) || (lista.isEmpty())) {
            throw new FrameDependenceException(msgTipoDeficiencia);
        }
        DefaultComboBoxModel model2 = new DefaultComboBoxModel(lista.toArray());
        cmbTipoDeficiencia.setModel(model2);
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getNacionalidadeDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Nacionalidades.");
        }
        if ((lista == null) || (lista.isEmpty())) {
            throw new FrameDependenceException(msgNacionalidade);
        }
        DefaultComboBoxModel model3 = new DefaultComboBoxModel(lista.toArray());
        cmbNacionalidade.setModel(model3);
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getGrauInstrucaoDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Graus de Instrucao.");
        }
        if ((lista == null) || (lista.isEmpty())) {
            throw new FrameDependenceException(msgGrauInstrucao);
        }
        DefaultComboBoxModel model4 = new DefaultComboBoxModel(lista.toArray());
        cmbGrauInstrucao.setModel(model4);

        List estadoCivil;
        try {
            estadoCivil = (List) Service.simpleFindAll(DAOFactory.getInstance().getEstadoCivilDAO());
            // The exception thrown here carries a link to the marital-status register, so the user
            // can go straight to the missing data.
            if ((estadoCivil == null) || (estadoCivil.isEmpty())) {
                LinkClass l = new LinkClass(EstadoCivilFrame.class).setTexto("Primeiro cadastre os Estados Civis!");
                throw new FrameDependenceException(l);
            }
            cmbEstadoCivil.setModel(new DefaultComboBoxModel(estadoCivil.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Estados Civis!");
        }

        List sindicato;
        try {
            sindicato = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOSindicato(), "pessoa");
            if ((sindicato == null) || (sindicato.isEmpty())) {
                LinkClass l = new LinkClass(SindicatoFrame.class).setTexto("Primeiro cadastre os Sindicatos!");
                throw new FrameDependenceException(l);
            }
            // The unions are passed through getSindicatoOrdenados before they go into the combo,
            // so the combo shows that order rather than the raw query order.
            sindicato = getSindicatoOrdenados(sindicato);
            cmbSindicato.setModel(new DefaultComboBoxModel(sindicato.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Sindicatos!");
        }
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoSalarioDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os tipos de salario.");
        }
        if ((lista == null) || (lista.isEmpty())) {
            throw new FrameDependenceException(msgTipoSalario);
        }
        DefaultComboBoxModel model5 = new DefaultComboBoxModel(lista.toArray());
        cmbTipoSalario.setModel(model5);

        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOCategoriaTrabalhador());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Buscar a Categoria de Trablhador.");
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Buscar a Categoria de Trabalhador." + ex.getMessage());
        }
        // As with the street types, a query failure only shows a dialog and leaves lista holding
        // the previous result (salary types), so this check alone does not catch the failure.
        if ((lista == null) || (lista.isEmpty())) {
            throw new FrameDependenceException(msgCategoriaTrabalhador);
        }
        cmbCategoriaTrabalhador.setModel(new DefaultComboBoxModel(lista.toArray()));

        try {
            lista = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOCategoriaSEFIP());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Buscar as Ocorrencias da Sefip." + ex.getMessage());
        }
        // After a failed query, lista still holds the worker categories, which then fill the SEFIP
        // combo.
        if ((lista == null) || (lista.isEmpty())) {
            throw new FrameDependenceException(msgOcorrenciaSefip);
        }
        cmbCategoriaSefip.setModel(new DefaultComboBoxModel(lista.toArray()));
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        // The same state list feeds three combos, and each gets its own model so their selections
        // stay independent. If the query fails, lista keeps the SEFIP categories.
        cmbUfCnh.setModel(new DefaultComboBoxModel(lista.toArray()));
        cmbUFCarteiraProfissional.setModel(new DefaultComboBoxModel(lista.toArray()));
        cmbUFOrgaoClasse.setModel(new DefaultComboBoxModel(lista.toArray()));
        // The child panels load their own data after the shared lists are ready. Any
        // FrameDependenceException they throw also stops this frame from opening.
        pnlEventoColaborador.afterShow();
        pnlMutiplosVinculos.afterShow();

        try {
            lista = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoRegimePrevidenciario());
            // Each optional combo below gets its model inside its own try block, so a failed query
            // leaves only that combo without a model, and the remaining ones still load.
            cmbRegimePrevidenciario.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        try {
            lista = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoRegimeTrabalhista());
            cmbRegimeTrabalhista.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        try {
            lista = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOClassificacaoColaborador());
            cmbClassificacaoColaborador.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        try {
            lista = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocNaturezaAtividade());
            cmbNaturezaAtividade.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        try {
            lista = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocCategoriaTrabalhador());
            cmbCategoriaTrabalhadorEsoc.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getInstituicaoEnsinoDAO());
            cmbInstituicaoEnsinoEstagio.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        try {
            lista = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocNivelEstagio());
            cmbNivelEstagio.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        try {
            // This result is set on no combo here.
            lista = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoPagamentoPensao());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        try {
            lista = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocGrauExpAgentNocivos());
            cmbGrauExposicao.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }        
        try {
            lista = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocIndInssMultVinculos());
            cmbIndInssMV.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }        
        // The payroll payment types are required only when the company's RH settings have
        // getVariacaoPagamentoFolha set to 1. In that case an empty list or a query error stops
        // the frame from opening; otherwise the combo is left unloaded.
        if ((StaticObjects.getEmpresaRh() != null)
                && (StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha() != null)
                && (StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha().shortValue() == 1)) {
            try {
                List ret = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoPagamentoFolha());
                if ((ret == null) || (ret.isEmpty())) {
                    throw new FrameDependenceException("Primeiro cadastre os Tipos de Pagamento Folha!");
                }
                cmbTipoPagamentoFolha.setModel(new DefaultComboBoxModel(ret.toArray()));
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                throw new FrameDependenceException("Erro ao pesquisar os Tipos de Pagamento Folha." + ex.getMessage());
            }
        }
        // The person panel loads last, so its dependency errors are reported only after all the
        // collaborator lists have loaded.
        pnlPessoa.afterShow();
    }

}
