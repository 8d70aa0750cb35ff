package mentor.gui.frame.pessoas.colaborador;

import com.touchcomp.basementor.constants.enums.EnumConstSinteticoAnalitico;
import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoColaborador;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.DepartamentoColaborador;
import com.touchcomp.basementor.model.vo.DepartamentoEmpresa;
import com.touchcomp.basementor.model.vo.TipoSalario;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import javax.swing.ImageIcon;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.pessoas.colaborador.relatorios.RelatorioValeTransporte;
import mentor.gui.frame.pessoas.pessoa.PessoaFrame;
import mentor.gui.frame.rh.colaborador.CadastroMutiplosVinculosFrame;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.util.CoreStringUtil;
import mentorcore.utilities.impl.rh.folhapagamento.ValidacaoDadosFolhaPagamentoUtilities;

public class ColaboradorSemVinculoFrame extends BasePanel implements LinkedClass, OptionMenuClass,
        EntityChangedListener {

    private PessoaFrame pnlPessoa;
    private EventoColaboradorFrame pnlEventoColaborador = new EventoColaboradorFrame();
    private static TLogger logger = TLogger.get(ColaboradorSemVinculoFrame.class);
    private byte[] fotoColaborador;

    private ContatoComboBox cmbCategoriaSefip;
    private ContatoComboBox cmbCategoriaTrabalhador;
    private ContatoComboBox cmbCategoriaTrabalhadorEsoc;
    private ContatoComboBox cmbGrauExposicao;
    private ContatoComboBox cmbNaturezaAtividade;
    private ContatoComboBox cmbRegimePrevidenciario;
    private ContatoComboBox cmbRegimeTrabalhista;
    private MentorComboBox cmbSindicato;
    private ContatoComboBox cmbTipoColaborador;
    private ContatoComboBox cmbTipoPagamentoFolha;
    private ContatoComboBox cmbTipoSalario;
    private ContatoPanel contatoPanel1;
    private ContatoLabel lblfotoColaborador;
    private CentroCustoSearchFrame pnlCentroCusto;
    private SearchEntityFrame pnlCidade;
    private AutoCompleteSearchEntityFrame pnlDepartamento;
    private AutoCompleteSearchEntityFrame pnlEstabelecimento;
    private AutoCompleteSearchEntityFrame pnlFuncao;
    private AutoCompleteSearchEntityFrame pnlLocalTrabalhoColaboradorCidade;
    private AutoCompleteSearchEntityFrame pnlLotacaoTributaria;
    private CadastroMutiplosVinculosFrame pnlMutiplosVinculos;
    private ContatoPanel pnlPessoa1;
    private ContatoRadioButton rdbNaoFGTS;
    private ContatoRadioButton rdbSexoMasculino;
    private ContatoTabbedPane tagPageColaborador;
    private ContatoDateTextField txtDataAdmissao;
    private ContatoTextField txtDescricaoSalario;
    private ContatoTextField txtNomeMae;
    private ContatoTextField txtNumeroPis;
    private ContatoTextField txtNumeroRegistro;
    private ContatoTextField txtPathImagem;
    private ContatoMaskTextField txtPeriodoAdmissao;

    /**
     * Checks the current Colaborador before saving. The checks run in a fixed order, and the first
     * one that fails shows a message, focuses the field and returns false. Some failures are
     * questions instead of errors, and the save then goes on unless the answer is 1.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        Colaborador vo = (Colaborador) this.currentObject;
        if (vo == null)
            return false;
        // toolbar states 1 and 2: an operation is still open in the sub-panel
        int currentState = pnlEventoColaborador.getToolbarItensBasicButtons1().getState();
        if (currentState == 1 || (currentState == 2)) {
            DialogsHelper.showError("Primeiro, conclua a operação no recurso de Eventos.");
            return false;
        } else {
            currentState = pnlMutiplosVinculos.getToolbarItensBasicButtons1().getState();
            if (currentState == 1 || (currentState == 2)) {
                DialogsHelper.showError("Primeiro, conclua a operação no recurso de Multiplos Vinculos.");
                return false;
            }
        }
        if ((vo.getAtivo() == null) || (vo.getAtivo().equals((short) 0))) {
            int resposta = DialogsHelper.showQuestion("Colaborador esta inativo, nao sera possivel gerar Folha para o mesmo. Deseja continuar?");
            // An answer of 1 stops the save on the person tab, so an inactive colaborador is kept
            // only when the user chooses to continue.
            if (resposta == 1) {
                tagPageColaborador.setSelectedComponent(this.pnlPessoa1);
                return false;
            }
        }
        // The person tab is selected first, so that the Pessoa and CPF errors below show the field
        // they refer to.
        tagPageColaborador.setSelectedComponent(this.pnlPessoa1);
        if (vo.getPessoa() == null) {
            ContatoDialogsHelper.showError("Pessoa e Obrigatorio!");
            tagPageColaborador.setSelectedComponent(this.pnlPessoa1);
            return false;
        }
        // The CPF is read from the complement's CNPJ field. Both null and an empty string block
        // the save, and the complement tab of the person panel is opened so the field can take
        // focus.
        if (vo.getPessoa().getComplemento().getCnpj() == null || vo.getPessoa().getComplemento().getCnpj().isEmpty()) {
            DialogsHelper.showError("CPF é obrigatorio para o cadastro de Colaborador");
            tagPageColaborador.setSelectedComponent(this.pnlPessoa1);
            pnlPessoa.getTabDadosPessoa().setSelectedComponent(pnlPessoa.getPnlComplemento());
            pnlPessoa.getPnlComplemento().getTxtCGC().requestFocus();
            return false;
        }
        // Switches to the second tab before the following checks, so that the focus requests land
        // on visible fields.
        tagPageColaborador.setSelectedComponent(this.contatoPanel1);
        retValue = TextValidation.validateRequired(vo.getNumeroRegistro());
        if (!retValue) {
            ContatoDialogsHelper.showError("Numero Registro e obrigatorio!");
            txtNumeroRegistro.requestFocus();
            return false;
        }
        // An empty PIS is allowed. A PIS longer than 11 characters is always refused. A PIS that
        // fails validation only asks the user, and an answer of 1 stops the save.
        if (txtNumeroPis.getText() != null && (txtNumeroPis.getText().length() > 0)) {
            if (txtNumeroPis.getText().length() > 11) {
                DialogsHelper.showError("Numero de Pis esta maior que o Permitido!");
                return false;
            }
            ValidacaoDadosFolhaPagamentoUtilities validacaoFolha = new ValidacaoDadosFolhaPagamentoUtilities();
            retValue = validacaoFolha.validarNumeroPis(txtNumeroPis.getText());
            if (!retValue) {
                int resposta = DialogsHelper.showQuestion("Numero PIS Invalido. Deseja continuar?");
                if (resposta == 1) {
                    txtNumeroPis.requestFocus();
                    return false;
                }
            }
        }
        retValue = TextValidation.validateRequired(vo.getEstabelecimento());
        if (!retValue) {
            ContatoDialogsHelper.showError("Estabelecimento e obrigatorio!");
            pnlEstabelecimento.requestFocus();
            return false;
        }
        // Runs only after the required check on Numero Registro, so the value is not null here. A
        // plain "0" is rejected, while "00" still passes this test and the numeric check further
        // down.
        if (vo.getNumeroRegistro().equals("0")){
            ContatoDialogsHelper.showError("Numero Registro nao pode ser igual a zero (0)!");
            txtNumeroRegistro.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCentroCusto());
        if (!retValue) {
            ContatoDialogsHelper.showError("Centro de Custo e obrigatorio!");
            pnlCentroCusto.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoColaborador());
        if (!retValue) {
            ContatoDialogsHelper.showError("Tipo de Colaborador e obrigatorio!");
            cmbTipoColaborador.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCidadeNascimento());
        if (!retValue) {
            ContatoDialogsHelper.showError("Cidade de Nascimento e obrigatorio!");
            pnlCidade.requestFocus();
            return false;
        }
        // Relies on the Tipo de Colaborador check above, so getTipoColaborador() is not null here.
        // Socio diretor, autonomo and autonomo frete are the only types that may be saved without
        // the mother's name.
        if (!(vo.getTipoColaborador().getIdentificador().equals(EnumConstTipoColaborador.SOCIO_DIRETOR.getValue()))
                && !(vo.getTipoColaborador().getIdentificador().equals(EnumConstTipoColaborador.AUTONOMO_FRETE.getValue()))
                && !(vo.getTipoColaborador().getIdentificador().equals(EnumConstTipoColaborador.AUTONOMO.getValue()))) {
            retValue = TextValidation.validateRequired(vo.getNomeMae());
            if (!retValue) {
                DialogsHelper.showError("Primeiro, informe o nome da Mae");
                txtNomeMae.requestFocus();
                return false;
            }
        }
        retValue = TextValidation.validateRequired(vo.getSexo());
        if (!retValue) {
            ContatoDialogsHelper.showError("Sexo e obrigatorio!");
            rdbSexoMasculino.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getEsocCategoriaTrabalhador());
        if (!retValue) {
            DialogsHelper.showError("Categoria do Trabalhar para o eSocial é obrigatorio.");
            cmbCategoriaTrabalhadorEsoc.requestFocus();
            return false;
        }
        // The registration number must parse as an integer, so "12A" is refused even though it
        // passed the required check.
        retValue = CoreStringUtil.stringIsANumberInteger(vo.getNumeroRegistro());
        if (!retValue) {
            DialogsHelper.showError("Numero de Matricula deve conter apenas numeros.");
            txtNumeroRegistro.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getLotacaoTributaria());
        if (!retValue) {
            DialogsHelper.showError("Informe a Lotação Tributaria.");
            pnlLotacaoTributaria.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataAdmissao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Data de Admissao e obrigatorio!");
            txtDataAdmissao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getFuncao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Funcao e obrigatorio!");
            pnlFuncao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoSalario());
        if (!retValue) {
            ContatoDialogsHelper.showError("Tipo Salario e obrigatorio!");
            cmbTipoSalario.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCategoriaSefip());
        // Estagiario is exempt from Categoria Sefip and Categoria Trabalhador. The Sefip result is
        // computed first but only acted on for other types.
        if (!vo.getTipoColaborador().getIdentificador().equals(EnumConstTipoColaborador.ESTAGIARIO.getValue())) {
            if (!retValue) {
                DialogsHelper.showError("Categoria Sefip e obrigatorio!");
                cmbCategoriaSefip.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getCategoriaTrabalhador());
            if (!retValue) {
                DialogsHelper.showError("Categoria Trabalhador e obrigatorio!");
                cmbCategoriaTrabalhador.requestFocus();
                return false;
            }
        }
        if (!vo.getTipoColaborador().getIdentificador().equals(EnumConstTipoColaborador.ESTAGIARIO.getValue())) {
            retValue = TextValidation.validateRequired(vo.getRegimePrevidenciario());
        }
        retValue = TextValidation.validateRequired(vo.getNaturezaAtividade());
        if (!retValue) {
            DialogsHelper.showError("Natureza da Atividade e obrigatorio!");
            cmbNaturezaAtividade.requestFocus();
            return false;
        }
        // Relies on the Tipo Salario check above for a non-null type. Only the eSocial code "7"
        // requires a salary description.
        if (vo.getTipoSalario().getCodigoEsocial().equals("7")) {
            retValue = TextValidation.validateRequired(vo.getDescricaoSalario());
            if (!retValue) {
                DialogsHelper.showError("Informe a descrição do Salario, na aba dados Pagamento");
                txtDescricaoSalario.requestFocus();
                return retValue;
            }
        }
        // Tipo de Pagamento Folha is required only when the company's RH settings exist and their
        // variacao de pagamento flag equals 1. Without those settings the check is skipped.
        if ((StaticObjects.getEmpresaRh() != null) && (StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha() != null) &&
                (StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha().shortValue() == (short) 1)) {
            retValue = TextValidation.validateRequired(vo.getTipoPagamentoFolha());
            if (!retValue) {
                DialogsHelper.showError("Informe o Tipo de Pagamento Folha, na aba dados Pagamento");
                cmbTipoPagamentoFolha.requestFocus();
                return retValue;
            }
        }
        return true;
    }


    /**
     * Copies the admission date into the admission period by dropping the first three characters
     * of the formatted date. For example, "15/03/2024" becomes "03/2024". It also selects the "no
     * FGTS" option. Nothing changes when no date is set.
     */
    private void tranferirDataAdmissao() {
        if (txtDataAdmissao.getCurrentDate() != null) {
            String dataAdmissaoS = DateUtil.dateToStr(txtDataAdmissao.getCurrentDate());

            txtPeriodoAdmissao.setText(dataAdmissaoS.substring(3, dataAdmissaoS.length()));
            rdbNaoFGTS.setSelected(true);
        }
    }

    /**
     * A department is accepted only if it is analytic and is linked to the logged company.
     * Otherwise the panel is cleared, so an invalid department never stays selected.
     */
    private void verificarDepartamento() {
        if (pnlDepartamento.getCurrentObject() == null)
            return;
        DepartamentoColaborador vo = (DepartamentoColaborador) pnlDepartamento.getCurrentObject();
        // A synthetic department is rejected outright. The company list is searched only for
        // analytic ones.
        if (!vo.getTipo().equals(EnumConstSinteticoAnalitico.SINTETICO.getValue())) {
            boolean achouEmpresa = false;
            for (DepartamentoEmpresa empresa : vo.getEmpresas()) {
                // Stops at the first link to the logged company. Duplicates in the list do not
                // change the result.
                if (empresa.getEmpresa().equals(StaticObjects.getLogedEmpresa())) {
                    achouEmpresa = true;
                    break;
                }
            }
            if (!achouEmpresa) {
                DialogsHelper.showError("Departamento não esta permitido para Empresa");
                pnlDepartamento.clearScreen();
                return;
            }
        } else {
            DialogsHelper.showError("Informe um Departamento Analitico");
            pnlDepartamento.clearScreen();
        }
    }

    @Override
    public void objectChanged(Object change, Object source) {
        // Only a change in the department panel is validated here. Changes in other panels pass
        // through.
        if (source.equals(pnlDepartamento))
            verificarDepartamento();
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
    }

    /**
     * When the RH setting for fetching the last autonomo equals 1, the new record's fields are
     * prefilled from the last autonomo registered for the logged company. If the service returns
     * null, nothing is filled.
     */
    private void buscarDadosUltimoAutonomo() throws ExceptionService {
        if (StaticObjects.getEmpresaRh().getBuscarDadosUltimoAutomo().equals((short) 1)) {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            Colaborador vo = (Colaborador) CoreServiceFactory.getServiceColaborador().execute(r, "buscarUltimoAutonomo");
            if (vo != null) {
                pnlLotacaoTributaria.setCurrentObject(vo.getLotacaoTributaria());
                pnlLotacaoTributaria.currentObjectToScreen();
                pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
                pnlCentroCusto.currentObjectToScreen();
                pnlFuncao.setCurrentObject(vo.getFuncao());
                pnlFuncao.currentObjectToScreen();
                cmbTipoColaborador.setSelectedItem(vo.getTipoColaborador());
                cmbCategoriaSefip.setSelectedItem(vo.getCategoriaSefip());
                pnlDepartamento.setCurrentObject(vo.getDepartamento());
                pnlDepartamento.currentObjectToScreen();
                cmbRegimePrevidenciario.setSelectedItem(vo.getRegimePrevidenciario());
                cmbRegimeTrabalhista.setSelectedItem(vo.getRegimeTrabalhista());
                cmbGrauExposicao.setSelectedItem(vo.getGrauExposicao());
                cmbNaturezaAtividade.setSelectedItem(vo.getNaturezaAtividade());
                cmbSindicato.setSelectedItem(vo.getSindicato());
                cmbCategoriaTrabalhador.setSelectedItem(vo.getCategoriaTrabalhador());
                cmbCategoriaTrabalhadorEsoc.setSelectedItem(vo.getEsocCategoriaTrabalhador());
                pnlLocalTrabalhoColaboradorCidade.setCurrentObject(vo.getLocalTrabalhoColaboradorCidade());
                pnlLocalTrabalhoColaboradorCidade.currentObjectToScreen();
                // The last autonomo's event list is handed to the events panel as it is.
                pnlEventoColaborador.setList(vo.getEventos());
                pnlEventoColaborador.currentObjectToScreen();
                // Selecting the salary type also sets the salary description to "AUTONOMO" as a
                // side effect. If no type has code "7", the selection is set to null.
                cmbTipoSalario.setSelectedItem(getNaoAplicavel());
            }
        }
    }

    /**
     * Returns the first salary type with code "7", or null when there is none. It writes
     * "AUTONOMO" into the description field only when a match is found.
     */
    private TipoSalario getNaoAplicavel() {
        List list = cmbTipoSalario.getObjects();
        for (Object object : list) {
            TipoSalario tp = (TipoSalario) object;
            if (tp.getCodigo().equals("7")) {
                txtDescricaoSalario.setText("AUTONOMO");
                return tp;
            }
        }
        return null;
    }

    /**
     * Shows the chosen path and keeps the file's bytes in fotoColaborador, which salvarLogo later
     * writes out. If the chooser is cancelled, the previous photo stays. Any error is printed and
     * reported, and the previous photo is left as it was.
     */
    private void buscarFotoColaborador() {
        try {
            File f = ContatoFileChooserUtilities.getImageFile();
            if (f != null) {
                txtPathImagem.setText(f.getAbsolutePath());
                FileInputStream inputStream = new FileInputStream(f);
                byte[] byteArray = new byte[inputStream.available()];
                inputStream.read(byteArray);
                fotoColaborador = byteArray;
                putImage(byteArray, lblfotoColaborador);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
    }

    /**
     * Writes the photo bytes held in memory to a file the user picks, replacing its contents. It
     * refuses to run before a photo has been loaded.
     */
    private void salvarLogo() {
        if (this.fotoColaborador == null) {
            DialogsHelper.showError("Nenhuma imagem informada.");
            return;
        }
        try {
            File f = ContatoFileChooserUtilities.getImageFile();
            if (f != null) {
                FileOutputStream out = new FileOutputStream(f);
                out.write(fotoColaborador);
                out.flush();
                out.close();
            }
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar a Imagem.");
        }
    }


    /**
     * Null image data clears the label's icon, so a label never keeps the previous colaborador's
     * photo.
     */
    private void putImage(byte[] imgData, ContatoLabel lbl) {
        if (imgData != null) {
            lbl.setIcon(new ImageIcon(imgData));
            lbl.repaint();
        } else {
            lbl.setIcon(null);
        }

    }

    public void inserirColaboradorSalario(){
        if (isAllowAction()) {
			ColaboradorSalario d = new ColaboradorSalario();
			d.setDataCadastro(new Date());
        }
    }
    
    @Override
    public void print() {
        // A report needs a loaded record. Without one, only a hint is shown.
        if (this.currentObject == null) {
            DialogsHelper.showInfo("Pesquise um registro.");
            return;
        }

        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        Colaborador colaborador = (Colaborador) this.currentObject;
        relatorio.putPanel("Termo Vale Transporte", new RelatorioValeTransporte());
        relatorio.setTitle("RELATORIOS ADMISSIONAIS");
        relatorio.setSize(1300, 400);
        relatorio.setLocationRelativeTo(null);
        relatorio.setVisible(true);
    }

    @Override
    public void editAction() throws ExceptionService {
        // The function cannot be changed while editing an existing record. It stays locked after
        // the base edit setup has run.
        super.editAction();
        this.pnlFuncao.setEnabled(false);
    }
}
