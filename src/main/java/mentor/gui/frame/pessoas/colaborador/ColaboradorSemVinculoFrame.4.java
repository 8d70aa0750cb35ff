package mentor.gui.frame.pessoas.colaborador;

import com.touchcomp.basementor.constants.enums.cnab.pagamento.EnumConstCnabPagamento;
import com.touchcomp.basementor.model.vo.CadastroMultiplosVinculos;
import com.touchcomp.basementor.model.vo.CategoriaSefip;
import com.touchcomp.basementor.model.vo.CategoriaTrabalhador;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ClassificacaoColaborador;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.DepartamentoColaborador;
import com.touchcomp.basementor.model.vo.EsocCadastroEstabelcimento;
import com.touchcomp.basementor.model.vo.EsocCadastroLotacaoTributaria;
import com.touchcomp.basementor.model.vo.EsocCategoriaTrabalhador;
import com.touchcomp.basementor.model.vo.EsocGrauExpAgentNocivos;
import com.touchcomp.basementor.model.vo.EsocIndInssMultVinculos;
import com.touchcomp.basementor.model.vo.EsocNaturezaAtividade;
import com.touchcomp.basementor.model.vo.EsocNivelEstagio;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.EstadoCivil;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.GrauInstrucao;
import com.touchcomp.basementor.model.vo.InstituicaoEnsino;
import com.touchcomp.basementor.model.vo.LocalTrabalhoColaboradorCidade;
import com.touchcomp.basementor.model.vo.Nacionalidade;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RacaCor;
import com.touchcomp.basementor.model.vo.Sindicato;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementor.model.vo.TipoDeficiencia;
import com.touchcomp.basementor.model.vo.TipoLogradouroEndereco;
import com.touchcomp.basementor.model.vo.TipoPagamentoFolha;
import com.touchcomp.basementor.model.vo.TipoRegimePrevidenciario;
import com.touchcomp.basementor.model.vo.TipoRegimeTrabalhista;
import com.touchcomp.basementor.model.vo.TipoSalario;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPasswordField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoStringUtil;
import java.sql.Timestamp;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.PlanoContaFindPanel;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.pessoas.pessoa.PessoaFrame;
import mentor.gui.frame.rh.colaborador.CadastroMutiplosVinculosFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

/**
 * Form panel that edits a Colaborador with its Pessoa, events, multiple bonds and eSocial
 * pre-events. The field set is kept in step with screenToCurrentObject, which reads every control.
 */
public class ColaboradorSemVinculoFrame extends BasePanel implements LinkedClass, OptionMenuClass, EntityChangedListener {

    /**
     * Carried through unchanged into the built object by screenToCurrentObject; no control on this
     * screen edits it.
     */
    private Timestamp dataAtualizacao;

    private PessoaFrame pnlPessoa;
    private EventoColaboradorFrame pnlEventoColaborador = new EventoColaboradorFrame();

    /**
     * Pre-events attached to the colaborador being edited. When null or empty they are left off
     * the built object.
     */
    List<EsocPreEvento> preEventosEsocial;

    private ContatoCheckBox chcGerarFinanceiro;
    private ContatoCheckBox chkAtivo;
    private ContatoCheckBox chkEstagioObrigatorio;
    private ContatoCheckBox chkGerarArredondamento;
    private ContatoComboBox cmbCategoriaSefip;
    private ContatoComboBox cmbCategoriaTrabalhador;
    private ContatoComboBox cmbCategoriaTrabalhadorEsoc;
    private ContatoComboBox cmbClassificacaoColaborador;
    private ContatoComboBox cmbEstadoCivil;
    private ContatoComboBox cmbGrauExposicao;
    private ContatoComboBox cmbGrauInstrucao;
    private ContatoComboBox cmbIndInssMV;
    private ContatoComboBox cmbInstituicaoEnsinoEstagio;
    private ContatoComboBox cmbNacionalidade;
    private ContatoComboBox cmbNaturezaAtividade;
    private ContatoComboBox cmbNivelEstagio;
    private ContatoComboBox cmbRacaCor;
    private ContatoComboBox cmbRegimePrevidenciario;
    private ContatoComboBox cmbRegimeTrabalhista;
    private MentorComboBox cmbSindicato;
    private ContatoComboBox cmbTipoColaborador;
    private ContatoComboBox cmbTipoDeficiencia;
    private ContatoComboBox cmbTipoLogradouro;
    private ContatoComboBox cmbTipoPagamentoFolha;
    private ContatoComboBox cmbTipoSalario;
    private ContatoComboBox cmbUFCarteiraProfissional;
    private ContatoComboBox cmbUFOrgaoClasse;
    private ContatoComboBox cmbUfCnh;
    private PlanoContaFindPanel planoContaCredito;
    private PlanoContaFindPanel planoContaDebito;
    private AutoCompleteSearchEntityFrame pnlAgenteEstagio;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private CentroCustoSearchFrame pnlCentroCusto;
    private SearchEntityFrame pnlCidade;
    private AutoCompleteSearchEntityFrame pnlDepartamento;
    private AutoCompleteSearchEntityFrame pnlEstabelecimento;
    private AutoCompleteSearchEntityFrame pnlFuncao;
    private AutoCompleteSearchEntityFrame pnlLocalTrabalhoColaboradorCidade;
    private AutoCompleteSearchEntityFrame pnlLotacaoTributaria;
    private CadastroMutiplosVinculosFrame pnlMutiplosVinculos;
    private ContatoRadioButton rdbNaoFGTS;
    private ContatoRadioButton rdbPagBanco;
    private ContatoRadioButton rdbPagDinheiro;
    private ContatoRadioButton rdbSexoFeminino;
    private ContatoRadioButton rdbSexoMasculino;
    private ContatoRadioButton rdbSimFGTS;
    private ContatoRadioButton rdbTipoEnderecoComercial;
    private ContatoRadioButton rdbTipoEnderecoResidencial;
    private ContatoTextField txtAreaAtuacao;
    private ContatoTextField txtCarteiraHabilitacao;
    private ContatoTextField txtCarteiraProfissional;
    private ContatoTextField txtCategoriaCNH;
    private ContatoPasswordField txtCodigoSeguranca;
    
    protected ContatoMaskTextField txtCpfSupervisorEstagio;

    private ContatoDateTextField txtDataAdmissao;
    private ContatoDateTextField txtDataDemissao;
    private ContatoDateTextField txtDataEmissaoCTPS;
    private ContatoDateTextField txtDataExpedicaoCnh;
    private ContatoDateTextField txtDataOrgaoClasse;
    private ContatoDateTextField txtDataPrimeiraCNH;
    private ContatoDateTextField txtDataTerminoEstagio;
    private ContatoDateTextField txtDataValidadeCNH;
    private ContatoDateTextField txtDataVencimentoOrgaoClasse;
    private ContatoTextField txtDescricaoSalario;

    private ContatoTextField txtNomeMae;
    private ContatoTextField txtNomePai;
    private ContatoTextField txtNomeSocialTravesti;
    private ContatoTextField txtNomeSupervisorEstagio;
    private ContatoTextField txtNrApoliceSeguro;
    
    protected ContatoTextField txtNumeroOrgaoClasse;
    
    private ContatoTextField txtNumeroPis;
    private ContatoTextField txtNumeroRegistro;
    private ContatoTextField txtNumeroRegistroEsocial;
    private ContatoTextComponent txtObservacao;
    private ContatoTextField txtOrgaoEmissorClasse;
    private ContatoMaskTextField txtPeriodoAdmissao;
    private ContatoTextField txtSerieCarteira;
    private ContatoDoubleTextField txtValorBolsa;

    @Override
    public void screenToCurrentObject() {
        // A fresh Colaborador is built on every call, so fields not copied here are not carried
        // over from any object loaded earlier.
        Colaborador vo = new Colaborador();
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        // Only a positive identificador from the header is kept. Null or zero leaves it unset, so
        // the object is treated as new. The logged company is set in both branches.
        if ((pnlCabecalho.getIdentificador() != null) && (pnlCabecalho.getIdentificador() > 0)) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // The person panel must write its screen into its own object before that object is read
        // back. Otherwise the Pessoa would miss the latest edits.
        pnlPessoa.screenToCurrentObject();
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        
        // Each pre-event points back to the new vo, so the link from child to parent matches the
        // list the parent holds.
        if(preEventosEsocial != null && !preEventosEsocial.isEmpty()){
            vo.setPreEventosEsocial(preEventosEsocial);
            for(EsocPreEvento esoc : preEventosEsocial){
                esoc.setColaborador(vo);
            }
        }
        vo.setDataDemissao(txtDataDemissao.getCurrentDate());
        vo.setNumeroRegistro(txtNumeroRegistro.getText());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setDepartamento((DepartamentoColaborador) pnlDepartamento.getCurrentObject());
        vo.setTipoColaborador((TipoColaborador) cmbTipoColaborador.getSelectedItem());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setCarteiraHabilitacao(txtCarteiraHabilitacao.getText());
        vo.setRacaCor((RacaCor) cmbRacaCor.getSelectedItem());
        vo.setTipoDeficiencia((TipoDeficiencia) cmbTipoDeficiencia.getSelectedItem());
        // Sex is stored as 1 for feminine and 0 for masculine. If neither radio is selected, it
        // stays unset on the new object.
        if (rdbSexoFeminino.isSelected()) {
            vo.setSexo((short) 1);
        } else if (rdbSexoMasculino.isSelected()) {
            vo.setSexo((short) 0);
        }
        vo.setNacionalidade((Nacionalidade) cmbNacionalidade.getSelectedItem());
        vo.setGrauInstrucao((GrauInstrucao) cmbGrauInstrucao.getSelectedItem());
        vo.setEstadoCivil((EstadoCivil) cmbEstadoCivil.getSelectedItem());
        vo.setNumeroPis(txtNumeroPis.getText());
        vo.setCarteiraProfissional(txtCarteiraProfissional.getText());
        vo.setSerieCarteiraProfissional(txtSerieCarteira.getText());
        vo.setDataEmissaoCTPS(txtDataEmissaoCTPS.getCurrentDate());
        vo.setNomeMae(txtNomeMae.getText());
        vo.setNomePai(txtNomePai.getText());
        vo.setDataAdmissao(txtDataAdmissao.getCurrentDate());
        vo.setPeriodoAdmissao(txtPeriodoAdmissao.getText());
        // FGTS option is 1 when the yes radio is selected and 0 when no is selected. With neither
        // selected it is left unset.
        if (rdbSimFGTS.isSelected()) {
            vo.setOptanteFgts((short) 1);
        } else if (rdbNaoFGTS.isSelected()) {
            vo.setOptanteFgts((short) 0);
        }
        vo.setFuncao((Funcao) pnlFuncao.getCurrentObject());
        vo.setSindicato((Sindicato) cmbSindicato.getSelectedItem());
        vo.setValorSalario(txtValorSalario.getDouble());
        vo.setTipoSalario((TipoSalario) cmbTipoSalario.getSelectedItem());

        // Events and multiple-bond rows are pointed at the new vo before the lists are attached,
        // so both sides of the relation refer to the same instance.
        for (Object o : pnlEventoColaborador.getList()) {
            EventoColaborador e = (EventoColaborador) o;
            e.setColaborador(vo);
        }
        for (Object obj : pnlMutiplosVinculos.getList()) {
            CadastroMultiplosVinculos c = (CadastroMultiplosVinculos) obj;
            c.setColaborador(vo);
        }
        vo.setEventos(pnlEventoColaborador.getList());
        vo.setMultiplosVinculos(pnlMutiplosVinculos.getList());
        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setCategoriaSefip((CategoriaSefip) cmbCategoriaSefip.getSelectedItem());
        vo.setCategoriaTrabalhador((CategoriaTrabalhador) cmbCategoriaTrabalhador.getSelectedItem());
        // Payment type always gets a value: bank, cash, or PAGAMENTO_OUTROS when neither radio is
        // selected.
        if (rdbPagBanco.isSelected()) {
            vo.setTipoPagamento(EnumConstCnabPagamento.PAGAMENTO_VIA_BANCO.getEnumId());
        } else if (rdbPagDinheiro.isSelected()) {
            vo.setTipoPagamento(EnumConstCnabPagamento.PAGAMENTO_DINHEIRO.getEnumId());
        } else {
            vo.setTipoPagamento(EnumConstCnabPagamento.PAGAMENTO_OUTROS.getEnumId());
        }

        vo.setGerarArredondamento(chkGerarArredondamento.isSelectedFlag());

        // Address type is 1 for residential and 0 for commercial. It stays unset when neither
        // radio is selected.
        if (rdbTipoEnderecoResidencial.isSelected()) {
            vo.setTipoEndereco((short) 1);
        } else if (rdbTipoEnderecoComercial.isSelected()) {
            vo.setTipoEndereco((short) 0);
        }

        vo.setTipoLogradouroEndereco((TipoLogradouroEndereco) cmbTipoLogradouro.getSelectedItem());
        vo.setNumeroOrgaoClasse(txtNumeroOrgaoClasse.getText());
        vo.setDataEmissaoClasse(txtDataOrgaoClasse.getCurrentDate());
        vo.setOrgaoEmissorClasse(txtOrgaoEmissorClasse.getText());
        vo.setDataExpedicaoCNH(txtDataExpedicaoCnh.getCurrentDate());
        vo.setUfCNH((UnidadeFederativa) cmbUfCnh.getSelectedItem());
        vo.setDataValidadeCNH(txtDataValidadeCNH.getCurrentDate());
        vo.setDataPrimeiraCNH(txtDataPrimeiraCNH.getCurrentDate());
        vo.setCategoriaCNH(txtCategoriaCNH.getText());
        vo.setDataValidadeOrgaoClasse(txtDataVencimentoOrgaoClasse.getCurrentDate());
        vo.setRegimePrevidenciario((TipoRegimePrevidenciario) cmbRegimePrevidenciario.getSelectedItem());
        vo.setRegimeTrabalhista((TipoRegimeTrabalhista) cmbRegimeTrabalhista.getSelectedItem());

        vo.setGerarFinanceiro(chcGerarFinanceiro.isSelectedFlag());
        vo.setCidadeNascimento((Cidade) pnlCidade.getCurrentObject());
        vo.setUfOrgaoClasse((UnidadeFederativa) cmbUFOrgaoClasse.getSelectedItem());
        vo.setUfCarteiraProfissional((UnidadeFederativa) cmbUFCarteiraProfissional.getSelectedItem());
        vo.setClassificacaoColaborador((ClassificacaoColaborador) cmbClassificacaoColaborador.getSelectedItem());
        vo.setNaturezaAtividade((EsocNaturezaAtividade) cmbNaturezaAtividade.getSelectedItem());
        vo.setEsocCategoriaTrabalhador((EsocCategoriaTrabalhador) cmbCategoriaTrabalhadorEsoc.getSelectedItem());

        //campos de estagio
        vo.setNivelEstagio((EsocNivelEstagio) cmbNivelEstagio.getSelectedItem());
        vo.setInstituicaoEnsinoEstagio((InstituicaoEnsino) cmbInstituicaoEnsinoEstagio.getSelectedItem());
        vo.setAreaAtuacaoEstagio(txtAreaAtuacao.getText());
        vo.setAgenteEstagio((Pessoa) pnlAgenteEstagio.getCurrentObject());
        vo.setNrApoliceSeguroEstagio(txtNrApoliceSeguro.getText());
        vo.setValorBolsaEstagio(txtValorBolsa.getDouble());
        vo.setDataTerminoEstagio(txtDataTerminoEstagio.getCurrentDate());
        vo.setNomeSupervisorEstagio(txtNomeSupervisorEstagio.getText());
        // A blank or whitespace-only supervisor CPF is stored as null rather than an empty string.
        // Otherwise the trimmed text goes through getClearString before it is stored.
        if (txtCpfSupervisorEstagio.getText().trim().length() == 0) {
            vo.setCpfSupervisorEstagio(null);
        } else {
            String cgc = this.getClearString(txtCpfSupervisorEstagio.getText().trim());
            vo.setCpfSupervisorEstagio(cgc);
        }

        vo.setNaturezaEstagio(chkEstagioObrigatorio.isSelectedFlag());

        vo.setEstabelecimento((EsocCadastroEstabelcimento) pnlEstabelecimento.getCurrentObject());
        vo.setLotacaoTributaria((EsocCadastroLotacaoTributaria) pnlLotacaoTributaria.getCurrentObject());
        vo.setGrauExposicao((EsocGrauExpAgentNocivos) cmbGrauExposicao.getSelectedItem());
        vo.setEsocIndicativoInss((EsocIndInssMultVinculos) cmbIndInssMV.getSelectedItem());
        vo.setDescricaoSalario(txtDescricaoSalario.getText());
        vo.setTipoPagamentoFolha((TipoPagamentoFolha) cmbTipoPagamentoFolha.getSelectedItem());
        vo.setLocalTrabalhoColaboradorCidade((LocalTrabalhoColaboradorCidade) pnlLocalTrabalhoColaboradorCidade.getCurrentObject());
        vo.setPlanoContaDebito(planoContaDebito.getPlanoConta());
        vo.setPlanoContaCredito(planoContaCredito.getPlanoConta());
        vo.setNomeSocialTravesti(txtNomeSocialTravesti.getText());
        vo.setObservacoes(txtObservacao.getText());
        vo.setNumeroRegistroESocial(txtNumeroRegistroEsocial.getText());
        // The password field's char array is turned into a String. An empty field yields an empty
        // string, not null.
        vo.setSenhaAcessoColab(new String(txtCodigoSeguranca.getPassword()));

        // The built object is only published once every field has been copied.
        currentObject = vo;
    }

    /**
     * Passes the text to ContatoStringUtil.refina; used here to normalise the supervisor CPF
     * before storage.
     */
    private String getClearString(String st) {
        return ContatoStringUtil.refina(st);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOColaborador();
    }

    @Override
    public void getFirstFocus() {
        pnlPessoa.requestFocus();
    }

    /**
     * Prepares the screen for a new record. Defaults come from the company HR settings and from
     * the database, so this depends on StaticObjects.getEmpresaRh() being non-null.
     */
    @Override
    public void newAction() throws ExceptionService {
        pnlPessoa.newAction();
        chkAtivo.setSelected(true);

        // Salary input starts disabled on a new record.
        txtValorSalario.setEnabled(false);
        // Rounding defaults to checked only when the company HR flag equals 1; any other value
        // leaves it unchecked.
        boolean arred = StaticObjects.getEmpresaRh().getGerarArredondamento().equals((short) 1) ? true : false;
        chkGerarArredondamento.setSelected(arred);

        verificarClassificacaoLocalTrabColaborador();
        buscarEstabelecimento();
        buscarDadosUltimoAutonomo();
        pnlFuncao.setEnabled(true);
    }

    /**
     * Presets classification, work location and department when the company HR settings use a
     * single value for each. Classification and location also require a configured non-null value.
     * The department is applied whenever its flag is 1, even if that value is null.
     */
    private void verificarClassificacaoLocalTrabColaborador() {
        if ((StaticObjects.getEmpresaRh().getUtilizarClassificacaoUnica().equals((short) 1)) && (StaticObjects.getEmpresaRh().getClassificacaoColaborador() != null)) {
            cmbClassificacaoColaborador.setSelectedItem(StaticObjects.getEmpresaRh().getClassificacaoColaborador());
        }
        
        if ((StaticObjects.getEmpresaRh().getUtilizaLocalUnicoTrab().equals((short) 1)) && (StaticObjects.getEmpresaRh().getLocalTrabalhoColaboradorCidade()!= null)) {
            pnlLocalTrabalhoColaboradorCidade.setAndShowCurrentObject(StaticObjects.getEmpresaRh().getLocalTrabalhoColaboradorCidade());
        }
        
        if (StaticObjects.getEmpresaRh().getUtilizarUnicoDepartamento().equals((short)1)){
            pnlDepartamento.setAndShowCurrentObject(StaticObjects.getEmpresaRh().getDepartamentoColaborador());
        }
    }

    /**
     * Looks up the eSocial establishment for the logged company. More than one match shows an
     * error but still selects the first. No match shows an error and leaves the panel untouched.
     */
    private void buscarEstabelecimento() {
        try {
            BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOEsocCadastroEstabelecimento().getVOClass());
            bc.and().equal("empresa", StaticObjects.getLogedEmpresa());
            List auxs = Service.executeSearch(bc);
            // This branch does not return, so the code below still uses auxs.get(0) after the
            // warning.
            if ((auxs != null) && (auxs.size() > 1)) {
                DialogsHelper.showError("Existe mais de um estabelecimento para esta empresa. Favor verificar");
            }
            if ((auxs == null) || (auxs.isEmpty())) {
                DialogsHelper.showError("Não existe um estabelecimento para esta empresa. Favor verificar");
                return;
            }
            pnlEstabelecimento.setCurrentObject(auxs.get(0));
            pnlEstabelecimento.currentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        } 
    }

    /**
     * A non-null person sets the active checkbox from the person's own flag before showing it.
     * Null clears the person panel.
     */
    public void preencherPessoa(Pessoa p) {
        if (p != null) {
            chkAtivo.setSelectedFlag(p.getAtivo());
            pnlPessoa.setCurrentObject(p);
            pnlPessoa.callCurrentObjectToScreen();
        } else {
            clearPessoa();
        }
    }

    private void clearPessoa() {
        pnlPessoa.setCurrentObject(null);
        pnlPessoa.clearScreen();
    }

    /**
     * Unlike preencherPessoa, this does not touch the active checkbox and does not handle null by
     * clearing the screen.
     */
    public void setPessoa(Pessoa pessoa) {
        pnlPessoa.setCurrentObject(pessoa);
        pnlPessoa.callCurrentObjectToScreen();
    }

    public Pessoa getPessoa() {
        return (Pessoa) pnlPessoa.getCurrentObject();
    }

    /**
     * Opens a finder for a single Pessoa. Cancelling or finding nothing returns null, and the
     * current person is then kept.
     */
    private void buscarPessoa() {
        Pessoa pessoa = (Pessoa) FinderFrame.findOne(DAOFactory.getInstance().getPessoaDAO());
        if (pessoa != null) {
            preencherPessoa(pessoa);
        }
    }
}
